/*
 * ButterKnife view binding for Terms_conditions. ButterKnife.bind on the activity creates it with
 * the window's decor view, looks up R.id.term_list as a RecyclerView and stores it in the
 * activity's field. unbind clears that field and throws if it is called a second time.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Terms_conditions_ViewBinding implements Unbinder {
  private Terms_conditions target;

  @UiThread
  public Terms_conditions_ViewBinding(Terms_conditions target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Terms_conditions_ViewBinding(Terms_conditions target, View source) {
    this.target = target;

    target.term_list = Utils.findRequiredViewAsType(source, R.id.term_list, "field 'term_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Terms_conditions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.term_list = null;
  }
}
