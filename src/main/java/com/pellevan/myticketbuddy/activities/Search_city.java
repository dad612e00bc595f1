/*
 * Lets the user pick the start or end city of a journey, one end per screen, and stores each pick
 * in the "MTB_city" shared preferences. onCreate reads the "from" extra and the stored picks, then
 * getcity fetches station names over digest-authenticated OkHttp to fill the autocomplete. A
 * network failure, bad JSON or a parsed station list each lead on to getpopularcity, whose reply
 * arrives in onResponse and fills the two-column grid. Choosing a suggestion saves it and then
 * either restarts this screen for the other end or moves on to Journey_date. The activity is both
 * the service listener and the alert listener, so results and dialog clicks come back here keyed
 * by type strings.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Adapter.Popular_city_adapter;
import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.Popular_city_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.ItemOffsetDecoration;
import com.pellevan.myticketbuddy.utilities.Config;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

public class Search_city extends AppCompatActivity implements IServiceListener, IAlertListener, AdapterView.OnItemClickListener{
    /**
     * Bound with findViewById in onCreate rather than by ButterKnife, so it is only usable after
     * setContentView has run there.
     */
    AutoCompleteTextView search_city;
    @BindView(R.id.p_cities)
    RecyclerView p_cities;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.city_name) TextView city_name;
    @BindView(R.id.rsr) TextView rsr;
    @BindView(R.id.city_details) LinearLayout city_details;
    @BindView(R.id.search_p) LinearLayout search_p;
    @BindView(R.id.loading) GifTextView loading;
    /**
     * Cleared and refilled on every popular-city reply; the grid adapter is given this same list.
     */
    List<Popular_city_list> popular_city_lists;
    /**
     * Listeners for both helpers are set to this activity in onCreate before getcity runs, so
     * their results and dialog clicks return here.
     */
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    alertdialog alert = new alertdialog(this);
    SharedPreferences sharedpreferences;
    /**
     * Returned for any preference key not yet written; every comparison below treats it as "not
     * chosen".
     */
    String DEFAULT = "N/A";
    /**
     * Station names from the station list reply; appended to and never cleared, and used directly
     * as the autocomplete's backing list.
     */
    List<String> responseList;
    Thread Getstations;
    ArrayAdapter<String> adapter;
    String TAG = "Search_city";
    /**
     * from is this screen's mode ("from" for the start city, anything else for the destination);
     * from_r and to_r are the last route picks and to and frm the current picks, all read once in
     * onCreate.
     */
    String from,from_r,to,to_r,frm;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        search_city=findViewById(R.id.search_city);
        from = getIntent().getStringExtra("from");
        p_cities.setHasFixedSize(true);
        p_cities.setLayoutManager(new GridLayoutManager(this,2));
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen._1sdp);
        p_cities.addItemDecoration(itemDecoration);
        popular_city_lists = new ArrayList<Popular_city_list>();
        // Mode 0 is MODE_PRIVATE.
        sharedpreferences = getSharedPreferences("MTB_city",0);
        from_r = sharedpreferences.getString("From_r", DEFAULT);
        to_r = sharedpreferences.getString("To_r", DEFAULT);
        to = sharedpreferences.getString("To", DEFAULT);
        frm = sharedpreferences.getString("From", DEFAULT);
        // The previous-route row is shown only when both ends were stored and differ, e.g. From_r
        // "A" and To_r "B" show "A - B"; a missing end or equal ends keep it hidden.
        if (!from_r.equals(DEFAULT) && !to_r.equals(DEFAULT) && !from_r.equals(to_r)){
            search_p.setVisibility(View.VISIBLE);
            rsr.setVisibility(View.VISIBLE);
            city_details.setVisibility(View.VISIBLE);
            city_name.setVisibility(View.VISIBLE);
            city_name.setText(from_r+" - "+to_r);
        }

        // Only the exact extra "from" selects the start-city hint; every other value gets the
        // destination hint.
        if (from.equals("from")){
            search_city.setHint(getResources().getString(R.string.Enter_s_city));
        }else {
            search_city.setHint(getResources().getString(R.string.Enter_d_city));
        }
        serviceHelper.setServiceListener(this);
        alert.setServiceListener(this);
        search_city.setOnItemClickListener(this);
        responseList = new ArrayList<String>();
        // Relaxes the thread policy for the UI thread, so network or disk calls made on it are not
        // rejected by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        getcity();
    }

    @OnClick(R.id.back)
    public void back(){
        onBackPressed();
    }
    @OnClick(R.id.city_details)
    public void city_details(){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("From", from_r);
        editor.putString("To", to_r);
        editor.apply();
        onBackPressed();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking the start city saves it as both the current and the last pick, then restarts
        // this screen in destination mode with the task cleared, so back does not return to this
        // pick.
        if (from.equals("from")){
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("From", String.valueOf(search_city.getText()));
            editor.putString("From_r", String.valueOf(search_city.getText()));
            editor.apply();
            Intent intent=new Intent(getApplicationContext(),Search_city.class);
            intent.putExtra("from","to");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.city_enter, R.anim.city_exit);
        }else {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("To", String.valueOf(search_city.getText()));
            editor.putString("To_r", String.valueOf(search_city.getText()));
            editor.apply();
            // frm was read in onCreate, so it reflects the start city as stored when this screen
            // opened; if none was stored, the start city is asked for next, otherwise both ends
            // are known and the journey date comes next.
            if (frm.equals(DEFAULT)){
                Intent intent=new Intent(getApplicationContext(),Search_city.class);
                intent.putExtra("from","from");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.city_enter, R.anim.city_exit);
            }else {
                startActivity(new Intent(getApplicationContext(), Journey_date.class));
            }
        }
        }

    /**
     * Shows the loader and hides the popular section, then fetches the station list
     * asynchronously; only the popular-city reply or error hides the loader again.
     */
    public void getcity() {
        loading.setVisibility(View.VISIBLE);
        search_p.setVisibility(View.GONE);
        // Station list API is protected by HTTP digest authentication
        DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials("API_USERNAME","API_PASSWORD"));
       // Shared by the decorator and the interceptor so that, once a digest challenge has been
       // answered, later requests on this client can send the cached credentials up front.
       final ConcurrentHashMap<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .readTimeout(2 * 60 * 1000,TimeUnit.MILLISECONDS)
                .writeTimeout(2 * 60 * 1000,TimeUnit.MILLISECONDS)
                .connectTimeout(2 * 60 * 1000,TimeUnit.MILLISECONDS)
                .build();
        Request r = new Request.Builder()
                .url(Config.getStations)
                .get()
                .build();
        client.newCall(r).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                // OkHttp callbacks run off the UI thread, so the toast and the follow-up request
                // are posted to it.
                Search_city.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Error: ", String.valueOf(e));
                        Toast.makeText(Search_city.this, R.string.Offline, Toast.LENGTH_LONG).show();
                        getpopularcity();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // OkHttp calls back on a worker thread; the body is read here, then parsed and the
                // views are touched on the UI thread.
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // Reusing onFailure sends a body read error down the same offline path.
                    onFailure(call, e);
                    return;
                }
                Search_city.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() { if (response.body() != null) {
                        try {
                            // Bad JSON is said and the popular cities are still requested.
                            JSONObject jsonObject = new JSONObject(body);
                            // Only a success value of the string "true" fills the list; any other
                            // value ends here without setadapter or getpopularcity.
                            if (jsonObject.getJSONObject("apiStatus").getString("success").equals("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("stationList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject responseobj = jsonArray.getJSONObject(i);
                                    String name = responseobj.getString("stationName");
                                    // Names are appended after whatever responseList already
                                    // holds.
                                    responseList.add(name);
                                }
                                setadapter();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Search_city.this, R.string.Server_e, Toast.LENGTH_LONG).show();
                            getpopularcity();
                        }
                    }
                    }
                });
            }
        });
        }
    /**
     * The adapter wraps responseList itself; the popular-city request is chained here so it runs
     * after the suggestions are in place.
     */
    public void setadapter(){
        adapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,android.R.id.text1, responseList);
        search_city.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getpopularcity();
    }
    public void getpopularcity(){
        // When offline, a dialog tagged "Network" is shown instead of a request; onclick dismisses
        // it for that tag.
        if(alert.isNetworkAvailable()){
            JSONObject obj = new JSONObject();
            // An empty JSON body is posted; the tag "Popular_City" is how onResponse and onError
            // recognise the reply.
            serviceHelper.JsonObjectRequest(Config.Popular_list,obj,"Popular_City");
        }else{
            alert.alert_Msg("Your Are Offline Now","Network");
        }
    }
    @Override
    public void onResponse(JSONObject response, String type) {
        // Only the "Popular_City" tag is handled; replies of other types are ignored.
        switch (type){
            case "Popular_City":
                loading.setVisibility(View.GONE);
                try {
                    popular_city_lists.clear();
                    // Only result "1" rebuilds the grid; the list was cleared just above, so any
                    // other result leaves it empty without setting a new adapter.
                    if (response.getString("result").equals("1")){
                        JSONArray jsonArray = response.getJSONArray("Cities");
                        for (int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Popular_city_list popular_city_list = new Popular_city_list();
                            try {
                                String city = jsonObject.getString("City_Name");
                                // Each city gets an image key from the mode, unless it is the
                                // stored other end of the route: with from "from", from_r "A" and
                                // to_r "B", city "A" gets "from" and city "B" gets "from_s"; in
                                // mode "to" the same route gives "A" the key "to_s".
                                if (!city.equals(to_r) && from.equals("from")){
                                    popular_city_list.setCity_name(city);
                                    popular_city_list.setImg(from);
                                }else if (!city.equals(from_r) && from.equals("to")){
                                    popular_city_list.setCity_name(city);
                                    popular_city_list.setImg(from);
                                }else {
                                    // City already chosen as the other end of the journey
                                    if (from.equals("from")){
                                        popular_city_list.setCity_name(city);
                                        popular_city_list.setImg("from_s");
                                    }else {
                                        popular_city_list.setCity_name(city);
                                        popular_city_list.setImg("to_s");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Added even when City_Name is missing, so such a city still appears
                            // as an item with no name set.
                            popular_city_lists.add(popular_city_list);
                        }
                        search_p.setVisibility(View.VISIBLE);
                         Popular_city_adapter adapter = new Popular_city_adapter(popular_city_lists, this, this);
                        p_cities.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onError(String error, String type) {
        // Only the popular-city error is handled: the loader is hidden and the error logged, with
        // no message to the user and the popular section left hidden.
        switch (type){
            case "Popular_City" :
                loading.setVisibility(View.GONE);
                Log.d(TAG,"Error: "+error);
                break;
        }
    }
    @Override
    public void oncancel(DialogInterface dialogInterface, String s) {

    }

    @Override
    public void onclick(DialogInterface dialogInterface, String s) {
        switch (s){
            case "Network" :
                dialogInterface.dismiss();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),Home.class);
        i.putExtra("type","Home");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
    }
