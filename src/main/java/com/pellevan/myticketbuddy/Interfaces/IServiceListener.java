/*
 * Callback contract that delivers either a parsed JSON object or an error string, each with a tag.
 */
package com.pellevan.myticketbuddy.Interfaces;

import org.json.JSONObject;

public interface IServiceListener {
    void onResponse(JSONObject response, String tag);
    void onError(String error, String tag);
}
