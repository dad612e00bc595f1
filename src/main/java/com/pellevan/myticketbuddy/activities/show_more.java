/*
 * Shows the promo codes fetched from the server in a list screen. onCreate wires the views and
 * registers this activity as listener on both helpers, then getpromocode posts a list command.
 * JsonServiceHelper calls back onResponse or onError with the tag "promo_lists", and either one
 * hides the loading view. onResponse then fills the RecyclerView through promo_adapter or shows
 * the error text, and onError shows the error text. Without a connection a dialog tagged "Network"
 * is shown instead, and its Ok button comes back through onclick. Closing, by button or back key,
 * leaves for Payment_details.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.Adapter.promo_adapter;
import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.promo_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

public class show_more extends AppCompatActivity implements View.OnClickListener, IServiceListener, IAlertListener {

    /**
     * Both helpers take the activity as their Context at construction; their callbacks reach the
     * activity only after the listeners are set in onCreate.
     */
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    alertdialog alert = new alertdialog(this);

    ImageView p_close;
    RecyclerView promocode_list;
    List<promo_list> promo_lists;
    GifTextView loading;
    TextView e_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more);

        p_close = findViewById(R.id.p_close);
        promocode_list = findViewById(R.id.promocode_list);
        loading = findViewById(R.id.loading);
        e_msg = findViewById(R.id.e_msg);

        promocode_list.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        promocode_list.setLayoutManager(layoutManager);
        promo_lists = new ArrayList<>();

        p_close.setOnClickListener(this);

        // These must be set before getpromocode runs, because the helpers call their listeners
        // without a null check and a reply or button press would otherwise fail.
        serviceHelper.setServiceListener(this);
        alert.setServiceListener(this);

        getpromocode();
    }

    public void getpromocode(){
        if(alert.isNetworkAvailable()){
            try {
                // The spinner replaces the list while the request is in flight; onResponse or
                // onError hides it again.
                loading.setVisibility(View.VISIBLE);
                promocode_list.setVisibility(View.GONE);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command","list");

                // The third argument is the tag echoed back to onResponse and onError, so it has
                // to match the case label there.
                serviceHelper.JsonObjectRequest(Config.Promo_list,jsonObject,"promo_lists");
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }else {
            alert.alert_Msg("No Connection Available","Network");
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.p_close){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen, then Payment_details is started as a new activity rather
        // than returned to.
        startActivity(new Intent(show_more.this, Payment_details.class));
    }

    @Override
    public void onResponse(JSONObject response, String api_name) {
        switch (api_name){
            case "promo_lists":
                loading.setVisibility(View.GONE);
                try {
                    // Clearing first keeps a repeated response from appending to the old items.
                    promo_lists.clear();

                    String result = response.getString("result");
                    // Any result other than "1" leaves the list hidden, as getpromocode set it,
                    // and just reveals e_msg with whatever text it already holds.
                    if(result.equals("1")){
                        e_msg.setVisibility(View.GONE);
                        JSONArray jsonArray = response.getJSONArray("promocodes");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            promo_list list = new promo_list();
                            // A missing field stops this block at that field, so the item keeps
                            // the fields set before it and is still added; an object missing
                            // "status" still appears with its code, amount and types.
                            try {
                                list.setPromo_name(jsonObject.getString("promocode"));
                                list.setPromo_offer(jsonObject.getString("amount"));
                                list.setPromo_type(jsonObject.getString("typeofamount"));
                                list.setPromocode_type(jsonObject.getString("promocode_type"));
                                list.setStatus(jsonObject.getString("status"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            promo_lists.add(list);
                        }

                        promocode_list.setVisibility(View.VISIBLE);
                        // A new adapter is built on each response over the same list instance.
                        promo_adapter p_adapter = new promo_adapter(promo_lists,show_more.this,this);
                        promocode_list.setAdapter(p_adapter);
                    }else{
                        e_msg.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String error, String api_name) {
        switch (api_name){
            case "promo_lists":
                loading.setVisibility(View.GONE);
                Log.d("Promocode: ","Error: "+error);
                e_msg.setVisibility(View.VISIBLE);
                // Unlike the result branch, this one replaces the message text with the Offers
                // string.
                e_msg.setText(R.string.Offers);
                break;
        }
    }

    @Override
    public void onclick(DialogInterface dialog, String from) {
        // Only the "Network" dialog is handled; its Ok just dismisses the dialog without retrying
        // the request.
        switch (from){
            case "Network":
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void oncancel(DialogInterface dialog, String from) {

    }

}
