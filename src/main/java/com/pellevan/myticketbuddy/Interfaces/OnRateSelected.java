/*
 * Single-method callback that passes a selected rate onward as a string.
 */
package com.pellevan.myticketbuddy.Interfaces;

public interface OnRateSelected {

    public void Onrateselected(String rate);
}
