/*
 * Binds the Forgot_Password screen's input field, Submit button, parent layout and loader into the
 * target, and routes Submit clicks to submit() through a debouncing listener. unbind() clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Forgot_Password_ViewBinding implements Unbinder {
  private Forgot_Password target;

  private View submitView;

  @UiThread
  public Forgot_Password_ViewBinding(Forgot_Password target) {
    // Searches the whole window, so the target's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forgot_Password_ViewBinding(final Forgot_Password target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if R.id.value is missing or is not an EditText.
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Submit, "field 'Submit' and method 'submit'");
    target.Submit = Utils.castView(view, R.id.Submit, "field 'Submit'", TextView.class);
    submitView = view;
    // Repeated rapid taps produce a single submit() call, which keeps duplicate requests from
    // being queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.Parent_Layout = Utils.findRequiredViewAsType(source, R.id.Parent_Layout, "field 'Parent_Layout'", RelativeLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Forgot_Password target = this.target;
    // target being null means unbind() already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.value = null;
    target.Submit = null;
    target.Parent_Layout = null;
    target.loader = null;

    // The listener captures target, so it is removed so the view no longer references the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
