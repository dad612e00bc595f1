/*
 * Connects Boarding_points to its layout: the constructor finds the RecyclerView with id
 * boarding_point in the inflated view and stores it in the fragment's field, and unbind clears
 * that field.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Boarding_points_ViewBinding implements Unbinder {
  private Boarding_points target;

  @UiThread
  public Boarding_points_ViewBinding(Boarding_points target, View source) {
    this.target = target;

    target.boarding_point = Utils.findRequiredViewAsType(source, R.id.boarding_point, "field 'boarding_point'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Boarding_points target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boarding_point = null;
  }
}
