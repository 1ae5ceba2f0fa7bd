package google_billing;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.map.compass.app.R;
import com.map.compass.utils.DLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's three in-app products over the Play billing client: whether each is owned, its title
 * and price, and the purchase flow. A product becomes owned only from the store's answer (queried
 * purchases or a purchase update), once the purchase is acknowledged. Without a store the owned
 * states get no value at all, so what the app has stored stays as it is.
 */
public class TrivialDriveRepository implements PurchasesUpdatedListener {
    private static final String TAG = "TrivialDriveRepository";

    public static final String SKU_UPGRADE_PRO_VERSION = "item_upgrade_pro_version";
    public static final String SKU_REMOVE_AD = "item_remove_ad";
    public static final String SKU_SHARE_MY_LOCATION = "item_share_my_location";
    /**
     * The products in the order the purchase screen lists them.
     */
    public static final List<String> INAPP_SKUS = Collections.unmodifiableList(Arrays.asList(
            SKU_UPGRADE_PRO_VERSION, SKU_REMOVE_AD, SKU_SHARE_MY_LOCATION));

    private final DLog log = new DLog();
    private final Context context;
    private final BillingClient billingClient;
    private final Map<String, MutableLiveData<Boolean>> purchased = new HashMap<>();
    private final Map<String, MutableLiveData<String>> titles = new HashMap<>();
    private final Map<String, MutableLiveData<String>> prices = new HashMap<>();
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final MutableLiveData<Integer> messages = new MutableLiveData<>();
    // Set when the last connection attempt failed: screens then don't retry on create, a buy does.
    private boolean setupFailed;

    private final LifecycleEventObserver billingLifecycleObserver = this::onLifecycleEvent;

    public TrivialDriveRepository(Context context) {
        this.context = context.getApplicationContext();
        for (String sku : INAPP_SKUS) {
            purchased.put(sku, new MutableLiveData<>());
            MutableLiveData<String> title = new MutableLiveData<>();
            set(title, this.context.getString(defaultTitle(sku)));
            titles.put(sku, title);
            MutableLiveData<String> price = new MutableLiveData<>();
            set(price, this.context.getString(R.string.billing_price_unavailable));
            prices.put(sku, price);
        }
        billingClient = BillingClient.newBuilder(this.context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Connects the billing client when its owner is created and refreshes products and purchases
     * when it resumes.
     */
    public LifecycleObserver getBillingLifecycleObserver() {
        return billingLifecycleObserver;
    }

    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!setupFailed) {
                connect(true);
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (billingClient.isReady()) {
                refresh();
            }
        }
    }

    /**
     * String resource ids of what happened with the store and the purchases.
     */
    public LiveData<Integer> getMessages() {
        return messages;
    }

    /**
     * True once the store reports the product bought and acknowledged; false when the store
     * reports it not owned; no value while the store has not answered.
     */
    public LiveData<Boolean> isPurchased(String sku) {
        MutableLiveData<Boolean> state = purchased.get(sku);
        return state != null ? state : new MutableLiveData<>();
    }

    /**
     * The store's title, or the app's own name of the product while the store has not answered.
     */
    public LiveData<String> getSkuTitle(String sku) {
        MutableLiveData<String> title = titles.get(sku);
        return title != null ? title : new MutableLiveData<>();
    }

    /**
     * The store's price, or "unavailable" while the store has not answered.
     */
    public LiveData<String> getSkuPrice(String sku) {
        MutableLiveData<String> price = prices.get(sku);
        return price != null ? price : new MutableLiveData<>();
    }

    /**
     * Opens the store's purchase flow for the product. Without a connected store or the product's
     * details, nothing is bought: a message says the store is unavailable and a new connection is
     * tried.
     */
    public void launchBillingFlow(Activity activity, String sku) {
        SkuDetails details = skuDetails.get(sku);
        if (!billingClient.isReady() || details == null) {
            set(messages, R.string.billing_store_unavailable);
            connect(false);
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            log.e(TAG, "launchBillingFlow: " + result.getDebugMessage());
            set(messages, R.string.billing_purchase_error);
        }
    }

    /**
     * Purchases the store reports after a purchase flow (or bought elsewhere).
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> list) {
        switch (result.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (list != null) {
                    handlePurchases(list, false);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                set(messages, R.string.billing_purchase_canceled);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                set(messages, R.string.billing_already_owned);
                if (billingClient.isReady()) {
                    refresh();
                }
                break;
            default:
                log.e(TAG, "onPurchasesUpdated: " + result.getDebugMessage());
                set(messages, R.string.billing_purchase_error);
                break;
        }
    }

    private void connect(final boolean tellFailure) {
        if (billingClient.getConnectionState() != BillingClient.ConnectionState.DISCONNECTED) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    setupFailed = false;
                    refresh();
                } else {
                    log.e(TAG, "onBillingSetupFinished: " + result.getDebugMessage());
                    setupFailed = true;
                    if (tellFailure) {
                        set(messages, R.string.billing_store_unavailable);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next screen created or the next buy connects again.
                log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    private void refresh() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(INAPP_SKUS)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
                log.e(TAG, "querySkuDetailsAsync: " + result.getDebugMessage());
                return;
            }
            for (SkuDetails details : list) {
                String sku = details.getSku();
                if (titles.containsKey(sku)) {
                    skuDetails.put(sku, details);
                    set(titles.get(sku), details.getTitle());
                    set(prices.get(sku), details.getPrice());
                }
            }
        });
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
                log.e(TAG, "queryPurchasesAsync: " + result.getDebugMessage());
                return;
            }
            handlePurchases(list, true);
        });
    }

    /**
     * Marks owned what is bought and acknowledged, acknowledging what is not yet. When the list is
     * everything the user owns, the products missing from it are marked not owned.
     */
    private void handlePurchases(List<Purchase> list, boolean complete) {
        Set<String> seen = new HashSet<>();
        for (final Purchase purchase : list) {
            final List<String> skus = purchase.getSkus();
            seen.addAll(skus);
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                set(messages, R.string.billing_purchase_pending);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (purchase.isAcknowledged()) {
                    markOwned(skus, true);
                } else {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(params, result -> {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            markOwned(skus, true);
                            set(messages, R.string.billing_purchase_done);
                        } else {
                            log.e(TAG, "acknowledgePurchase: " + result.getDebugMessage());
                            set(messages, R.string.billing_purchase_error);
                        }
                    });
                }
            }
        }
        if (complete) {
            for (String sku : INAPP_SKUS) {
                if (!seen.contains(sku)) {
                    markOwned(Collections.singletonList(sku), false);
                }
            }
        }
    }

    private void markOwned(List<String> skus, boolean owned) {
        for (String sku : skus) {
            MutableLiveData<Boolean> state = purchased.get(sku);
            if (state != null) {
                set(state, owned);
            }
        }
    }

    private static int defaultTitle(String sku) {
        switch (sku) {
            case SKU_UPGRADE_PRO_VERSION:
                return R.string.billing_title_pro_version;
            case SKU_REMOVE_AD:
                return R.string.billing_title_remove_ad;
            default:
                return R.string.billing_title_share_my_location;
        }
    }

    // The billing client answers on the main thread; anything else is posted there.
    private static <T> void set(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
