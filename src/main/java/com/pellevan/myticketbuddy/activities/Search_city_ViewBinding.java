/*
 * Connects Search_city's view fields and its two click handlers to the layout, as ButterKnife.bind
 * in onCreate expects. The constructor looks up each required view in the source view, casts it to
 * the field's type and stores it on the target. back and city_details also get debounced click
 * listeners that call the activity's methods of the same names. unbind reverses all of this and
 * may run only once.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

import pl.droidsonroids.gif.GifTextView;

public class Search_city_ViewBinding implements Unbinder {
  private Search_city target;

  private View backView;

  private View cityDetailsView;

  @UiThread
  public Search_city_ViewBinding(Search_city target) {
    // Uses the window's decor view as the source, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_city_ViewBinding(final Search_city target, View source) {
    this.target = target;

    View view;
    target.p_cities = Utils.findRequiredViewAsType(source, R.id.p_cities, "field 'p_cities'", RecyclerView.class);
    // The description names both the field and the method, for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.city_name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'city_name'", TextView.class);
    target.rsr = Utils.findRequiredViewAsType(source, R.id.rsr, "field 'rsr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_details, "field 'city_details' and method 'city_details'");
    target.city_details = Utils.castView(view, R.id.city_details, "field 'city_details'", LinearLayout.class);
    cityDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city_details();
      }
    });
    target.search_p = Utils.findRequiredViewAsType(source, R.id.search_p, "field 'search_p'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_city target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.p_cities = null;
    target.back = null;
    target.city_name = null;
    target.rsr = null;
    target.city_details = null;
    target.search_p = null;
    target.loading = null;

    // Listeners are removed from the kept views so they no longer refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    cityDetailsView.setOnClickListener(null);
    cityDetailsView = null;
  }
}
