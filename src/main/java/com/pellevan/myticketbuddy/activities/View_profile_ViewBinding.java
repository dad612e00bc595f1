/*
 * Binds View_profile's views to its fields and routes clicks on the edit, save and cancel views to
 * the methods of the same names; unbind() undoes this. As with the other bindings, the
 * one-argument constructor searches from the window's decor view. Each view given a click listener
 * is also kept in its own field so that unbind() can detach it. Any missing id makes the
 * constructor fail, and unbind() may run only once.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class View_profile_ViewBinding implements Unbinder {
  private View_profile target;

  /**
   * These three fields hold the edit, save and cancel views, in that order, for unbind() to clear.
   */
  private View view2131230908;

  private View view2131231157;

  private View view2131230838;

  @UiThread
  public View_profile_ViewBinding(View_profile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public View_profile_ViewBinding(final View_profile target, View source) {
    this.target = target;

    View view;
    // The lookup for a view that also gets a click method names both the field and the method in
    // the error text raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.name_view = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'name_view'", TextView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.female, "field 'female'", RadioButton.class);
    target.mob_view = Utils.findRequiredViewAsType(source, R.id.mob_view, "field 'mob_view'", TextView.class);
    target.mob_edit = Utils.findRequiredViewAsType(source, R.id.mob_edit, "field 'mob_edit'", EditText.class);
    target.email_view = Utils.findRequiredViewAsType(source, R.id.email_view, "field 'email_view'", TextView.class);
    target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", EditText.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131231157 = view;
    // The debouncing listener keeps a rapid double tap on save from sending two POST requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    View_profile target = this.target;
    // Throws if unbind() was already called, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.name_view = null;
    target.name_edit = null;
    target.male = null;
    target.female = null;
    target.mob_view = null;
    target.mob_edit = null;
    target.email_view = null;
    target.email_edit = null;
    target.options = null;
    target.save = null;
    target.cancel = null;
    target.loader = null;

    // Removing the three listeners drops their captured references to the activity before the view
    // fields are cleared.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
