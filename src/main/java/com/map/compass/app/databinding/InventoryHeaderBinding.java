/*
 * Binding for the inventory_header layout that exposes its title as an AppCompatTextView and
 * declares no variables. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.inventory_header. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and bind wraps a header view that is already inflated.
 */
package com.map.compass.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.map.compass.app.R;

public abstract class InventoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView headerTitle;

  /**
   * The title view arrives already resolved, and only the component, the root and the field count
   * go up to ViewDataBinding.
   */
  protected InventoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InventoryHeaderBinding>inflateInternal(inflater, R.layout.inventory_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static InventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InventoryHeaderBinding>inflateInternal(inflater, R.layout.inventory_header, root, attachToRoot, component);
  }

  public static InventoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InventoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind building a binding for R.layout.inventory_header
    // from the view's tags.
    return (InventoryHeaderBinding)bind(component, view, R.layout.inventory_header);
  }
}
