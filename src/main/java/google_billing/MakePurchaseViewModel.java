/*
 * Adds what the purchase screen needs to the map screen's view model: the fixed product list, each
 * product's title and price, and a buy action. All of these are forwarded to the repository that
 * the nested factory passes in.
 */
package google_billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 * What the purchase screen needs beside what the map screen does: the products with their title
 * and price, and the buy action.
 */
public class MakePurchaseViewModel extends MainPurchaseActivityViewModel {

    public MakePurchaseViewModel(TrivialDriveRepository trivialDriveRepository) {
        super(trivialDriveRepository);
    }

    /**
     * The repository's static unmodifiable list; its order is the row order on the purchase
     * screen.
     */
    public List<String> getSkus() {
        return TrivialDriveRepository.INAPP_SKUS;
    }

    public LiveData<String> getTitle(String sku) {
        return trivialDriveRepository.getSkuTitle(sku);
    }

    public LiveData<String> getPrice(String sku) {
        return trivialDriveRepository.getSkuPrice(sku);
    }

    /**
     * Without a connected store or the product's details, nothing opens; the repository posts a
     * store-unavailable message and reconnects instead.
     */
    public void buy(Activity activity, String sku) {
        trivialDriveRepository.launchBillingFlow(activity, sku);
    }

    public static class MakePurchaseViewModelFactory implements ViewModelProvider.Factory {
        private final TrivialDriveRepository trivialDriveRepository;

        public MakePurchaseViewModelFactory(TrivialDriveRepository trivialDriveRepository) {
            this.trivialDriveRepository = trivialDriveRepository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Asking for MainPurchaseActivityViewModel or ViewModel also passes and gets this
            // subclass.
            if (modelClass.isAssignableFrom(MakePurchaseViewModel.class)) {
                return (T) new MakePurchaseViewModel(trivialDriveRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass);
        }
    }
}
