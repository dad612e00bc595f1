/*
 * Fills Dropping_points' single RecyclerView field from the inflated root by id and fails at bind
 * time if that view is absent or of another type. unbind sets the field back to null and throws if
 * it is called a second time.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Dropping_points_ViewBinding implements Unbinder {
  private Dropping_points target;

  @UiThread
  public Dropping_points_ViewBinding(Dropping_points target, View source) {
    this.target = target;

    target.dropping_point = Utils.findRequiredViewAsType(source, R.id.dropping_point, "field 'dropping_point'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dropping_points target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropping_point = null;
  }
}
