/*
 * Builds the purchase screen as a list with one header row and one row per product. Each product
 * row shows its title and price, and its button becomes a disabled "owned" once the store confirms
 * the purchase. onCreate gets the view model over the application's repository, and every title,
 * price and owned-state change redraws the list. Only new store messages are toasted. The billing
 * lifecycle observer connects the store on create and refreshes it on resume.
 */
package google_billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.map.compass.app.MyApplication;
import com.map.compass.app.R;
import com.map.compass.app.databinding.ActivityMainPurchaseBinding;
import com.map.compass.app.databinding.FragmentMakePurchaseBinding;
import com.map.compass.app.databinding.InventoryHeaderBinding;
import com.map.compass.utils.DLog;

import google_billing.MakePurchaseViewModel;

/**
 * The purchase screen: a header and the three products, each with its title, price and a buy
 * button (or "owned"). Messages of the store show as toasts.
 */
public class MainPurchaseActivity extends AppCompatActivity {
    private static final String TAG = "MainPurchaseActivity";
    private final DLog log = new DLog();
    private MakePurchaseViewModel makePurchaseViewModel;
    private InventoryAdapter inventoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainPurchaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_purchase);
        // The toolbar becomes the action bar only if the theme has none; otherwise
        // setSupportActionBar throws.
        try {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.billing_screen_title);
        } catch (Exception e) {
            // The theme brings its own action bar: the toolbar only shows the title.
            binding.toolbar.setTitle(R.string.billing_screen_title);
        }

        // The repository comes from the application's container, so this screen shares owned
        // states and messages with the rest of the app.
        MakePurchaseViewModel.MakePurchaseViewModelFactory factory = new MakePurchaseViewModel.MakePurchaseViewModelFactory(((MyApplication) getApplication()).appContainer.trivialDriveRepository);
        // Scoped to this activity, so a recreated activity gets the same view model back.
        makePurchaseViewModel = new ViewModelProvider(this, factory).get(MakePurchaseViewModel.class);

        FragmentMakePurchaseBinding purchaseBinding = FragmentMakePurchaseBinding.inflate(getLayoutInflater(), binding.mainLayout, true);
        purchaseBinding.setMpvm(makePurchaseViewModel);
        // Lets the layout's bindings to the view model follow its LiveData while this activity
        // lives.
        purchaseBinding.setLifecycleOwner(this);
        inventoryAdapter = new InventoryAdapter();
        purchaseBinding.inappInventory.setLayoutManager(new LinearLayoutManager(this));
        purchaseBinding.inappInventory.setAdapter(inventoryAdapter);

        // Any change to a title, price or owned state redraws every row. Binding then reads the
        // current values, so the adapter keeps no copy of them.
        for (String sku : makePurchaseViewModel.getSkus()) {
            makePurchaseViewModel.getTitle(sku).observe(this, title -> inventoryAdapter.notifyDataSetChanged());
            makePurchaseViewModel.getPrice(sku).observe(this, price -> inventoryAdapter.notifyDataSetChanged());
            makePurchaseViewModel.isPurchased(sku).observe(this, owned -> inventoryAdapter.notifyDataSetChanged());
        }
        // The repository keeps its last message and hands it first to a new observer: one that was
        // there before this screen opened is old, so only the later ones show.
        final boolean[] old = {makePurchaseViewModel.getMessages().getValue() != null};
        // The one-element array lets the lambda change the flag. After the first callback every id
        // shows, even one equal to the last.
        makePurchaseViewModel.getMessages().observe(this, messageId -> {
            if (!old[0]) {
                showMessage(messageId);
            }
            old[0] = false;
        });
        // Registered last, so the connection starts at ON_CREATE and each ON_RESUME refreshes,
        // with the row and message observers already in place.
        getLifecycle().addObserver(makePurchaseViewModel.getBillingLifecycleObserver());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Also logs the text at error level, whatever the message.
     */
    private void showMessage(Integer messageId) {
        log.e(TAG, getString(messageId));
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    /**
     * Row 0 is the header, the next rows are the products in the view model's order.
     */
    private class InventoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // One header row plus one row per product: three products give four rows.
            return makePurchaseViewModel.getSkus().size() + 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                InventoryHeaderBinding headerBinding = InventoryHeaderBinding.inflate(inflater, parent, false);
                headerBinding.headerTitle.setText(R.string.billing_header);
                // RecyclerView.ViewHolder is abstract, so the header gets an empty subclass; it
                // needs no binding.
                return new RecyclerView.ViewHolder(headerBinding.getRoot()) {
                };
            }
            return new ItemHolder(inflater.inflate(R.layout.inventory_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header row has nothing to bind.
            if (!(holder instanceof ItemHolder)) {
                return;
            }
            ItemHolder item = (ItemHolder) holder;
            // Row 0 is the header, so position 2 maps to index 1, the remove-ad product.
            final String sku = makePurchaseViewModel.getSkus().get(position - 1);
            // No value yet, before the store answers, counts as not owned, so the button stays
            // enabled.
            boolean owned = Boolean.TRUE.equals(makePurchaseViewModel.isPurchased(sku).getValue());
            item.title.setText(makePurchaseViewModel.getTitle(sku).getValue());
            item.price.setText(makePurchaseViewModel.getPrice(sku).getValue());
            item.buy.setText(owned ? R.string.billing_owned : R.string.billing_buy);
            item.buy.setEnabled(!owned);
            // Set on every bind because holders are reused for other rows.
            item.buy.setOnClickListener(v -> makePurchaseViewModel.buy(MainPurchaseActivity.this, sku));
        }
    }

    /**
     * Looks up the row's views once, not on every bind.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final Button buy;

        ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.inventory_title);
            price = view.findViewById(R.id.inventory_price);
            buy = view.findViewById(R.id.inventory_buy);
        }
    }
}
