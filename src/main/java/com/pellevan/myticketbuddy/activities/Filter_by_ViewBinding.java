/*
 * Looks up the Filter_by screen's twelve TextViews in a given view tree, writes each into the
 * matching field of the target, and wires nine of them so a click calls the target method of the
 * same role. The three count views are stored but get no listener. The constructor must run once
 * the target's layout is in place, because each lookup fails when its id is absent. unbind()
 * undoes all of it: it clears the target's fields, detaches every listener and drops the stored
 * views, and a second call throws.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Filter_by_ViewBinding implements Unbinder {
  /**
   * Bound Filter_by; set to null by unbind(), which is what marks the binding as cleared.
   */
  private Filter_by target;

  /**
   * Each clickable view is kept here, apart from the target's field, so unbind() can remove its
   * listener after the target field has been nulled.
   */
  private View acView;

  private View nonacView;

  private View sleepView;

  private View seaterView;

  private View operatorView;

  private View boarding_pointView;

  private View dropping_pointView;

  private View resetView;

  private View applyView;

  @UiThread
  public Filter_by_ViewBinding(Filter_by target) {
    // One-argument form searches the whole window through its decor view, so the layout must
    // already be set on the target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Filter_by_ViewBinding(final Filter_by target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when R.id.ac is missing from source.
    view = Utils.findRequiredView(source, R.id.ac, "field 'ac' and method 'ac'");
    // castView checks that the found view is a TextView and raises an error naming the field if it
    // is not.
    target.ac = Utils.castView(view, R.id.ac, "field 'ac'", TextView.class);
    acView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls target.ac() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ac();
      }
    });
    view = Utils.findRequiredView(source, R.id.nonac, "field 'nonac' and method 'nonac'");
    target.nonac = Utils.castView(view, R.id.nonac, "field 'nonac'", TextView.class);
    nonacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nonac();
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep, "field 'sleep' and method 'sleep'");
    target.sleep = Utils.castView(view, R.id.sleep, "field 'sleep'", TextView.class);
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sleep();
      }
    });
    view = Utils.findRequiredView(source, R.id.seater, "field 'seater' and method 'seater'");
    target.seater = Utils.castView(view, R.id.seater, "field 'seater'", TextView.class);
    seaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seater();
      }
    });
    // The field is named operator but the click goes to operator_name(); the two names differ on
    // purpose in the binding.
    view = Utils.findRequiredView(source, R.id.operator, "field 'operator' and method 'operator_name'");
    target.operator = Utils.castView(view, R.id.operator, "field 'operator'", TextView.class);
    operatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operator_name();
      }
    });
    // Count views are only looked up and typed in one call; with no click handler they need no
    // stored View for unbind().
    target.operator_count1 = Utils.findRequiredViewAsType(source, R.id.operator_count1, "field 'operator_count1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boarding_point, "field 'boarding_point' and method 'boarding_point'");
    target.boarding_point = Utils.castView(view, R.id.boarding_point, "field 'boarding_point'", TextView.class);
    boarding_pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boarding_point();
      }
    });
    target.boarding_count1 = Utils.findRequiredViewAsType(source, R.id.boarding_count1, "field 'boarding_count1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dropping_point, "field 'dropping_point' and method 'dropping_point'");
    target.dropping_point = Utils.castView(view, R.id.dropping_point, "field 'dropping_point'", TextView.class);
    dropping_pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropping_point();
      }
    });
    target.dropping_count1 = Utils.findRequiredViewAsType(source, R.id.dropping_count1, "field 'dropping_count1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'apply'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Filter_by target = this.target;
    // Guards against a double unbind; the target reference is the only state that tells whether
    // binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a failure part way through still leaves the binding
    // marked as cleared.
    this.target = null;

    // Clears all twelve target fields, the count views included, so the activity no longer holds
    // these views.
    target.ac = null;
    target.nonac = null;
    target.sleep = null;
    target.seater = null;
    target.operator = null;
    target.operator_count1 = null;
    target.boarding_point = null;
    target.boarding_count1 = null;
    target.dropping_point = null;
    target.dropping_count1 = null;
    target.reset = null;
    target.apply = null;

    // Listeners are removed from the stored views because the anonymous listeners capture target
    // and would otherwise keep it reachable through the view tree.
    acView.setOnClickListener(null);
    acView = null;
    nonacView.setOnClickListener(null);
    nonacView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    seaterView.setOnClickListener(null);
    seaterView = null;
    operatorView.setOnClickListener(null);
    operatorView = null;
    boarding_pointView.setOnClickListener(null);
    boarding_pointView = null;
    dropping_pointView.setOnClickListener(null);
    dropping_pointView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
