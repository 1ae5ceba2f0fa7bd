/*
 * Hands the shared repository's purchase state to the map screen: message ids, each product's
 * owned state, and the observer that ties billing to a screen's lifecycle. Each getter forwards to
 * the repository, so view models built on the same repository share the same LiveData. The nested
 * factory supplies that repository to each new instance.
 */
package google_billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * What the map screen needs of the purchases: messages, the owned state of each product and the
 * billing client's lifecycle observer.
 */
public class MainPurchaseActivityViewModel extends ViewModel {
    /**
     * Protected so the purchase screen's subclass uses the same repository.
     */
    protected final TrivialDriveRepository trivialDriveRepository;

    public MainPurchaseActivityViewModel(TrivialDriveRepository trivialDriveRepository) {
        this.trivialDriveRepository = trivialDriveRepository;
    }

    public LiveData<Integer> getMessages() {
        return trivialDriveRepository.getMessages();
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return trivialDriveRepository.isPurchased(sku);
    }

    public LifecycleObserver getBillingLifecycleObserver() {
        return trivialDriveRepository.getBillingLifecycleObserver();
    }

    public static class MainPurchaseActivityViewModelFactory implements ViewModelProvider.Factory {
        private final TrivialDriveRepository trivialDriveRepository;

        public MainPurchaseActivityViewModelFactory(TrivialDriveRepository trivialDriveRepository) {
            this.trivialDriveRepository = trivialDriveRepository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Passes only when this class can be assigned to the requested one, so asking for
            // ViewModel passes, while asking for MakePurchaseViewModel fails and throws.
            if (modelClass.isAssignableFrom(MainPurchaseActivityViewModel.class)) {
                return (T) new MainPurchaseActivityViewModel(trivialDriveRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass);
        }
    }
}
