/*
 * Fetches the list of offers once in onCreate and shows it in a RecyclerView. When online, it
 * posts a JSON body with command list to Config.Offer_list and shows the loading gif; onResponse
 * or onError hides the gif again. A result of 1 turns the offers array into Offer_list objects
 * with Gson and hands them to Offer_adapter. Any other result, a missing key or a request error
 * shows e_msg instead, and when offline only an alert is shown and no request is made.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellevan.myticketbuddy.Adapter.Offer_adapter;
import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.Offer_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import pl.droidsonroids.gif.GifTextView;

/**
 * The offers from Config.Offer_list, each with its promo code and validity (Offer_adapter).
 */
public class Offers extends AppCompatActivity implements IServiceListener, IAlertListener {

    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    alertdialog alert = new alertdialog(this);
    RecyclerView offer_list;
    GifTextView loading;
    TextView e_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Offers");
        }
        offer_list = findViewById(R.id.offer_list);
        loading = findViewById(R.id.loading);
        e_msg = findViewById(R.id.e_msg);
        offer_list.setLayoutManager(new LinearLayoutManager(this));
        // Attached before the request below, so its reply reaches onResponse or onError.
        serviceHelper.setServiceListener(this);
        alert.setServiceListener(this);

        if (alert.isNetworkAvailable()) {
            // put declares JSONException, so building the body is wrapped; a failure is only
            // logged.
            try {
                loading.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "list");
                serviceHelper.JsonObjectRequest(Config.Offer_list, jsonObject, "offer_list");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        loading.setVisibility(View.GONE);
        try {
            // getString also returns a number as its text, so a result sent as 1 or as "1" matches
            // either way.
            if (response.getString("result").equals("1")) {
                // The array is turned back into text for Gson, and the anonymous TypeToken
                // subclass keeps the element type List<Offer_list> that erasure would otherwise
                // lose.
                List<Offer_list> offers = new Gson().fromJson(response.getJSONArray("offers").toString(),
                        new TypeToken<List<Offer_list>>() {}.getType());
                e_msg.setVisibility(View.GONE);
                offer_list.setAdapter(new Offer_adapter(offers, this, this));
            } else {
                e_msg.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String error, String tag) {
        loading.setVisibility(View.GONE);
        e_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onclick(DialogInterface dialog, String tag) {
        dialog.dismiss();
    }

    @Override
    public void oncancel(DialogInterface dialog, String tag) {
        dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up calls onBackPressed, which this class does not override, so the default back handling
        // closes the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
