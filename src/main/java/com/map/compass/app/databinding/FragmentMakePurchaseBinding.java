/*
 * Binding for the fragment_make_purchase layout. It exposes the inappInventory RecyclerView and
 * holds a MakePurchaseViewModel that expressions in the layout can read. The model reaches the
 * binding through the abstract setMpvm, which a subclass implements. getMpvm returns the protected
 * field mMpvm. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_make_purchase. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and bind attaches to a view that is already inflated.
 */
package com.map.compass.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.map.compass.app.R;

import google_billing.MakePurchaseViewModel;

public abstract class FragmentMakePurchaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView inappInventory;

  @Bindable
  protected MakePurchaseViewModel mMpvm;

  protected FragmentMakePurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView inappInventory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inappInventory = inappInventory;
  }

  /**
   * Left to the subclass, which decides how the model is stored and when the views refresh.
   */
  public abstract void setMpvm(@Nullable MakePurchaseViewModel mpvm);

  @Nullable
  public MakePurchaseViewModel getMpvm() {
    // Returns whatever the field holds, which is null until a subclass assigns it.
    return mMpvm;
  }

  @NonNull
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMakePurchaseBinding>inflateInternal(inflater, R.layout.fragment_make_purchase, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMakePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMakePurchaseBinding>inflateInternal(inflater, R.layout.fragment_make_purchase, root, attachToRoot, component);
  }

  public static FragmentMakePurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMakePurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tags, which identify it as inflated from
    // R.layout.fragment_make_purchase.
    return (FragmentMakePurchaseBinding)bind(component, view, R.layout.fragment_make_purchase);
  }
}
