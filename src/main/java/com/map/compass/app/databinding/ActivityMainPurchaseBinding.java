/*
 * Binding for the activity_main_purchase layout that exposes its LinearLayoutCompat and Toolbar as
 * final fields. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_main_purchase. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The bind methods attach to a view that is already
 * inflated, in the same way. The views reach the fields through the protected constructor, which a
 * concrete subclass calls once it has resolved them.
 */
package com.map.compass.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.map.compass.app.R;

public abstract class ActivityMainPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already resolved; only the component, the root and the local field count go
   * to ViewDataBinding.
   */
  protected ActivityMainPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat mainLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves out the parent, so the component overload inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainPurchaseBinding>inflateInternal(inflater, R.layout.activity_main_purchase, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the parent must be non-null for the inflated view to be added to
    // it.
    return ViewDataBinding.<ActivityMainPurchaseBinding>inflateInternal(inflater, R.layout.activity_main_purchase, root, attachToRoot, component);
  }

  public static ActivityMainPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind building a binding for
    // R.layout.activity_main_purchase from the view's tags.
    return (ActivityMainPurchaseBinding)bind(component, view, R.layout.activity_main_purchase);
  }
}
