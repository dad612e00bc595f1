/*
 * Connects a Search_names instance to its views by finding operator_list and done in the source
 * view and storing them in the activity's fields. A click on done calls target.done() through a
 * debouncing listener. unbind() clears these links and throws if it is called a second time.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Search_names_ViewBinding implements Unbinder {
  private Search_names target;

  private View view2131230904;

  @UiThread
  public Search_names_ViewBinding(Search_names target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_names_ViewBinding(final Search_names target, View source) {
    this.target = target;

    View view;
    target.operator_list = Utils.findRequiredViewAsType(source, R.id.operator_list, "field 'operator_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_names target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operator_list = null;
    target.done = null;

    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
