/*
 * Callback contract reporting a clicked view together with its integer position.
 */
package com.pellevan.myticketbuddy.Interfaces;

import android.view.View;

public interface ItemClicklistener {
    void onItemClick(View view, int position);
}
