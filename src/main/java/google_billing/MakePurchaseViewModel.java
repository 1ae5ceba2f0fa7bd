package google_billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 * What the purchase screen needs: the products with their title, price and owned state, the buy
 * action, messages and the billing client's lifecycle observer.
 */
public class MakePurchaseViewModel extends ViewModel {
    private final TrivialDriveRepository trivialDriveRepository;

    public MakePurchaseViewModel(TrivialDriveRepository trivialDriveRepository) {
        this.trivialDriveRepository = trivialDriveRepository;
    }

    public List<String> getSkus() {
        return TrivialDriveRepository.INAPP_SKUS;
    }

    public LiveData<String> getTitle(String sku) {
        return trivialDriveRepository.getSkuTitle(sku);
    }

    public LiveData<String> getPrice(String sku) {
        return trivialDriveRepository.getSkuPrice(sku);
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return trivialDriveRepository.isPurchased(sku);
    }

    public LiveData<Integer> getMessages() {
        return trivialDriveRepository.getMessages();
    }

    public LifecycleObserver getBillingLifecycleObserver() {
        return trivialDriveRepository.getBillingLifecycleObserver();
    }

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
            if (modelClass.isAssignableFrom(MakePurchaseViewModel.class)) {
                return (T) new MakePurchaseViewModel(trivialDriveRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass);
        }
    }
}
