/*
 * Looks up Help's faq_list RecyclerView by id in the inflated root and throws if it is missing or
 * of another type. unbind sets the field back to null, and a second unbind throws.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Help_ViewBinding implements Unbinder {
  private Help target;

  @UiThread
  public Help_ViewBinding(Help target, View source) {
    this.target = target;

    target.faq_list = Utils.findRequiredViewAsType(source, R.id.faq_list, "field 'faq_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faq_list = null;
  }
}
