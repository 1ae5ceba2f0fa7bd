/*
 * Turns a layout resource id into the generated binding for one of three bound layouts, and a root
 * tag back into its layout id. getDataBinder maps the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected string before
 * building the binding. getLayoutId runs the reverse path from tag to resource id, and
 * convertBrIdToString names the ids from BR. The three tables are filled once in the static block
 * and only read afterwards.
 */
package com.map.compass.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.map.compass.app.databinding.ActivityMainPurchaseBindingImpl;
import com.map.compass.app.databinding.FragmentMakePurchaseBindingImpl;
import com.map.compass.app.databinding.InventoryHeaderBindingImpl;

import java.util.HashMap;

/**
 * Maps the app's bound layouts to their bindings. A bound layout's root carries the tag
 * "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
     * for "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYMAINPURCHASE = 1;
    private static final int LAYOUT_FRAGMENTMAKEPURCHASE = 2;
    private static final int LAYOUT_INVENTORYHEADER = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>(3);
    private static final SparseArray<String> BR_KEYS = new SparseArray<>(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_purchase, LAYOUT_ACTIVITYMAINPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_make_purchase, LAYOUT_FRAGMENTMAKEPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inventory_header, LAYOUT_INVENTORYHEADER);
        TAG_TO_LAYOUT.put("layout/activity_main_purchase_0", R.layout.activity_main_purchase);
        TAG_TO_LAYOUT.put("layout/fragment_make_purchase_0", R.layout.fragment_make_purchase);
        TAG_TO_LAYOUT.put("layout/inventory_header_0", R.layout.inventory_header);
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.mpvm, "mpvm");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module looks up as 0, skips the switch and gets null, which
        // leaves the layout to any other mapper joined into the merged mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // Without a tag the root cannot be matched to its layout, so this throws instead
                // of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMAINPURCHASE:
                    // The tag must match exactly; a root tagged for any other layout fails with
                    // the received tag in the message.
                    if ("layout/activity_main_purchase_0".equals(tag)) {
                        return new ActivityMainPurchaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_purchase is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMAKEPURCHASE:
                    if ("layout/fragment_make_purchase_0".equals(tag)) {
                        return new FragmentMakePurchaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_make_purchase is invalid. Received: " + tag);
                case LAYOUT_INVENTORYHEADER:
                    if ("layout/inventory_header_0".equals(tag)) {
                        return new InventoryHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inventory_header is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a <merge> root, so there is never more than one root view.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag that is not in the table yields 0, the same "unknown" value as in getDataBinder's
        // lookup; a null tag is caught above and also gives 0.
        Integer layoutId = TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id that is not in BR_KEYS.
        return BR_KEYS.get(localId);
    }
}
