/*
 * Sends Volley requests and routes their replies back to a caller-supplied listener, tagged with
 * an api name. JsonObjectRequest posts a JSON body and reports to IServiceListener, while
 * StringRequest sends form parameters taken from the two static lists and reports to
 * IStringRequestListener. Both give each request a two-minute timeout with no retries before
 * handing it to MySingleton's queue. The matching listener has to be set before a reply arrives,
 * since the callbacks call it directly.
 */
package com.pellevan.myticketbuddy.services;

import android.content.Context;
import android.util.Log;

import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.Interfaces.IStringRequestListener;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonServiceHelper {

    private Context context;
    private IServiceListener ServiceListener;
    private IStringRequestListener iStringRequestListener;

    /**
     * Key_value and Key are parallel lists shared by every instance: entry i of Key names entry i
     * of Key_value. They are read when Volley builds the request body, not when StringRequest is
     * called, so changing them before the request goes out changes what is sent.
     */
    public static List<String> Key_value;
    public static List<String> Key;

    public JsonServiceHelper(Context context) {
        this.context = context;
    }

    public void  setServiceListener(IServiceListener ServiceListener){
        this.ServiceListener = ServiceListener;
    }

    public void setiStringRequestListener(IStringRequestListener iStringRequestListener) {
        this.iStringRequestListener = iStringRequestListener;
    }

    public void JsonObjectRequest(String url, JSONObject jsonObject, final String api_name){

        Log.d("json", "URL : " + url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // api_name is captured by the anonymous listener, so several requests from one
                // helper can be told apart by the tag.
                ServiceListener.onResponse(jsonObject,api_name);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener gets only the VolleyError's string form, not a status code or body.
                ServiceListener.onError(String.valueOf(error),api_name);
            }
        });

        // 120000 ms is two minutes; with zero retries the request is tried once and fails after
        // that wait.
        int socketTimeout = 120000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        MySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

    }

    public void StringRequest(int Method, String Url, final String api_name){

        StringRequest stringRequest = new StringRequest(Method, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        iStringRequestListener.onResponse(response,api_name);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iStringRequestListener.onErrors(String.valueOf(error),api_name);
            }
        }) {
            @Override
            protected Map<String,String> getParams(){

                Map<String,String> params = new HashMap<>();
                // Key must not be null and Key_value must hold at least as many entries as Key;
                // with Key = [a, b] and Key_value = [1, 2] the body carries a=1 and b=2, and a
                // repeated key keeps its last value.
                int size = Key.size();
                if(size != 0){
                    for(int i = 0; i< size;i++){
                        params.put(Key.get(i), Key_value.get(i));
                    }
                }
                return params;
            }
        };

        int socketTimeout = 120000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Adding request to request queue
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);

    }

}
