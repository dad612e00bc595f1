/*
 * Callback contract whose success result is a raw string; the error method here is named onErrors.
 */
package com.pellevan.myticketbuddy.Interfaces;

public interface IStringRequestListener {
    void onResponse(String response, String tag);
    void onErrors(String error, String tag);
}
