/*
 * Collects a six-digit one-time code from six one-character boxes and sends it to one of four
 * server checks, chosen by the "from" extra the launching screen passes: registration, profile
 * update, ticket cancellation or forgotten password. onCreate copies that flow's extras into
 * fields, apply joins the digits into otp and calls the matching request method, and each method
 * fills JsonServiceHelper's static key and value lists before posting with a tag that onResponse
 * and onErrors switch on. A passed cancellation check leads to two more calls in order:
 * agent_cancel_ticket posts the returned body over OkHttp with digest authentication, then
 * cancelDetails reports the refund figures through Volley. Replies hide the loader overlay, then
 * show a message or open another screen.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IStringRequestListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.pellevan.myticketbuddy.utilities.Config;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own text watcher for the digit boxes, its own string-request listener for
 * JsonServiceHelper and its own alert listener, so every callback below runs on this instance and
 * tells flows apart by the tag string passed with each call.
 */
public class Verify_otp extends AppCompatActivity implements TextWatcher, IStringRequestListener, IAlertListener {
    /**
     * The six digit boxes, o11 to o61, are read in this order by apply to build the code and are
     * chained in the same order by afterTextChanged to move focus.
     */
    @BindView(R.id.o11)
    EditText o11;
    @BindView(R.id.o21)
    EditText o21;
    @BindView(R.id.o31)
    EditText o31;
    @BindView(R.id.o41)
    EditText o41;
    @BindView(R.id.o51)
    EditText o51;
    @BindView(R.id.o61)
    EditText o61;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.mobile_no)
    TextView mobile_no;
    @BindView(R.id.loader)
    RelativeLayout loader;
    /**
     * from is the flow key from the launching intent and picks the branch in onCreate,
     * onBackPressed and apply; otp is set only in apply, just before a request method reads it.
     */
    String from,otp;
    /**
     * Both helpers are built at field initialisation with this activity; their listeners are wired
     * in onCreate, so callbacks can only reach this activity after that point.
     */
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    alertdialog alert = new alertdialog(this);
    SharedPreferences sharedPreferences;
    /**
     * Each flow fills only some of these fields in onCreate; the rest stay null and are still
     * added as values by methods that send them, such as sRandom_No in verify.
     */
    String sRandom_No, sName, sEmail_Id, sMobile_No, sPassword, sUser_id, sGender, ticket_no1, id;
    /**
     * Filled from the agent cancellation reply in agent_cancel_ticket and read only by
     * cancelDetails.getParams, so cancelDetails must run after they are set.
     */
    String partialcancel, cancelstate, cantotalfare, cantotalrefund, canchargeper, cancelchargeamt;
    String TAG = "Verify_Otp";
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        ButterKnife.bind(this);

        // each OTP digit box moves focus to the next one when filled
        o11.addTextChangedListener(this);
        o21.addTextChangedListener(this);
        o31.addTextChangedListener(this);
        o41.addTextChangedListener(this);
        o51.addTextChangedListener(this);
        o61.addTextChangedListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent data = getIntent();
        from = data.getStringExtra("from");
        // Each flow copies a different set of extras: Register brings random_no and password,
        // Profile brings user_id and gender, cancel brings ticketno, and forgot_pass brings only
        // mobile, which every flow sets.
        switch (from) {
            case "Register": {
                sRandom_No = data.getStringExtra("random_no");
                sName = data.getStringExtra("name");
                sEmail_Id = data.getStringExtra("email");
                sMobile_No = data.getStringExtra("mobile");
                sPassword = data.getStringExtra("password");
                break;
            }
            case "Profile": {
                sName = data.getStringExtra("name");
                sEmail_Id = data.getStringExtra("email");
                sMobile_No = data.getStringExtra("mobile");
                sUser_id = data.getStringExtra("user_id");
                sGender = data.getStringExtra("gender");
                break;
            }
            case "cancel": {
                sEmail_Id = data.getStringExtra("email");
                sMobile_No = data.getStringExtra("mobile");
                ticket_no1 = data.getStringExtra("ticketno");
                break;
            }
            case "forgot_pass":
                sMobile_No = data.getStringExtra("mobile");
                break;
        }
        // The number is shown with a fixed +91 prefix; if the mobile extra is absent the label
        // reads "+91 null".
        mobile_no.setText("+91 " + sMobile_No);

        // Wiring the listeners here makes every JsonServiceHelper reply and every alert button
        // press come back to onResponse, onErrors and onclick on this activity.
        serviceHelper.setiStringRequestListener(this);
        alert.setServiceListener(this);
    }

    /**
     * After the normal back handling closes this screen, the flow decides where the user lands:
     * login for Register, the profile view for Profile, the bookings tab of Home for cancel, and
     * the forgot-password screen for forgot_pass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        switch (from) {
            case "Register": {
                Intent login = new Intent(getApplicationContext(), Login.class);
                login.putExtra("from", "Home");
                startActivity(login);
                break;
            }
            case "Profile": {
                startActivity(new Intent(this, View_profile.class));
                break;
            }
            case "cancel": {
                Intent home = new Intent(getApplicationContext(), Home.class);
                home.putExtra("type", "Mybookings");
                // These flags start Home in a new task and clear the old one, so Back from Home
                // cannot return to this screen.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                finish();
                break;
            }
            case "forgot_pass": {
                startActivity(new Intent(this, Forgot_Password.class));
                break;
            }
        }
    }

    /**
     * Sends the registration check; the six keys and six values are added in matching order so
     * each key shares its value's index, and the "Verify_otp" tag routes the reply to the first
     * case of onResponse.
     */
    public void verify() {
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            // Fresh lists replace whatever an earlier request left in these static fields, which
            // every JsonServiceHelper caller shares.
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.clear();
            JsonServiceHelper.Key_value.clear();
            JsonServiceHelper.Key.add("otp");
            JsonServiceHelper.Key.add("uniq");
            JsonServiceHelper.Key.add("name");
            JsonServiceHelper.Key.add("email");
            JsonServiceHelper.Key.add("phone");
            JsonServiceHelper.Key.add("pass");
            JsonServiceHelper.Key_value.add(otp);
            JsonServiceHelper.Key_value.add(sRandom_No);
            JsonServiceHelper.Key_value.add(sName);
            JsonServiceHelper.Key_value.add(sEmail_Id);
            JsonServiceHelper.Key_value.add(sMobile_No);
            JsonServiceHelper.Key_value.add(sPassword);
            serviceHelper.StringRequest(com.android.volley.Request.Method.POST, Config.regotp, "Verify_otp");
        } else {
            // When offline, the loader is never shown and the alert's "Network" tag is handled by
            // onclick, which just dismisses it.
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");

        }
    }

    /**
     * Sends the profile-update check with the edited name, email, phone, user id and gender; the
     * reply comes back under the "profile" tag.
     */
    public void profile() {
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.clear();
            JsonServiceHelper.Key_value.clear();

            JsonServiceHelper.Key.add("otp");
            JsonServiceHelper.Key.add("name");
            JsonServiceHelper.Key.add("email");
            JsonServiceHelper.Key.add("phone");
            JsonServiceHelper.Key.add("user_id");
            JsonServiceHelper.Key.add("gender");

            JsonServiceHelper.Key_value.add(otp);
            JsonServiceHelper.Key_value.add(sName);
            JsonServiceHelper.Key_value.add(sEmail_Id);
            JsonServiceHelper.Key_value.add(sMobile_No);
            JsonServiceHelper.Key_value.add(sUser_id);
            JsonServiceHelper.Key_value.add(sGender);
            serviceHelper.StringRequest(com.android.volley.Request.Method.POST, Config.prootpCheck, "profile");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    /**
     * Checks the code against the email, mobile and ticket number of the booking; the server calls
     * the phone field "mobi" here, and a reply other than "error" becomes the body for
     * agent_cancel_ticket.
     */
    public void cancel_ticket() {
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.clear();
            JsonServiceHelper.Key_value.clear();
            JsonServiceHelper.Key.add("otp");
            JsonServiceHelper.Key.add("email");
            JsonServiceHelper.Key.add("mobi");
            JsonServiceHelper.Key.add("ticketno");
            JsonServiceHelper.Key_value.add(otp);
            JsonServiceHelper.Key_value.add(sEmail_Id);
            JsonServiceHelper.Key_value.add(sMobile_No);
            JsonServiceHelper.Key_value.add(ticket_no1);
            serviceHelper.StringRequest(com.android.volley.Request.Method.POST, Config.cancel_ticket, "cancel_ticket");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    /**
     * The forgot-password check sends only the code and the mobile number, the number under the
     * key "dataa"; on success onResponse opens Forgot_pass with that number.
     */
    public void forgot_pass() {
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.clear();
            JsonServiceHelper.Key_value.clear();
            JsonServiceHelper.Key.add("otp");
            JsonServiceHelper.Key.add("dataa");
            JsonServiceHelper.Key_value.add(otp);
            JsonServiceHelper.Key_value.add(sMobile_No);
            serviceHelper.StringRequest(com.android.volley.Request.Method.POST, Config.fotpcheck, "forgot_pass");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    /**
     * params is the raw reply of the cancel_ticket check, posted unchanged as a JSON body to the
     * agent cancellation URL; the loader stays visible until one of the callbacks below hides it.
     */
    public void agent_cancel_ticket(String params) {
        loader.setVisibility(View.VISIBLE);
        // The authenticator answers digest challenges, and the shared authCache lets the
        // interceptor reuse the last challenge on later requests through this client.
        final DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials("API_USERNAME", "API_PASSWORD"));
        final Map<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
        // All three timeouts are 120000 ms, two minutes each, so a stalled connection can hold the
        // loader for up to two minutes per phase.
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .writeTimeout(120000, TimeUnit.MILLISECONDS)
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, params);
        Request request = new Request.Builder()
                .url(Config.cancelTicket)
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's own thread, so both callbacks switch to the UI thread
        // before touching views, toasting or starting activities.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.setVisibility(View.GONE);
                        Log.e("Error: ", String.valueOf(e));
                        Toast.makeText(getApplicationContext(), "Ticket Not cancelled.. Please try again", Toast.LENGTH_LONG).show();
                        Intent home = new Intent(getApplicationContext(), Home.class);
                        home.putExtra("type", "Mybookings");
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(home);
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
                // The body is read once here, off the UI thread, because an OkHttp response body
                // can be consumed only once.
                final String canres;
                try {
                    canres = response.body().string();
                } catch (IOException e) {
                    // A read error reuses onFailure so the user sees the same message and lands on
                    // the same screen as for a network failure.
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.setVisibility(View.GONE);
                        if (response.body() != null) {
                            try {
                                JSONObject canres_object = new JSONObject(canres);
                                // The reply must hold an apiStatus object whose success field is
                                // the string "true" or "false"; any other value only hides the
                                // loader and leaves the user on this screen.
                                JSONObject obj_apiStatus = canres_object.getJSONObject("apiStatus");
                                obj_apiStatus.getString("message");
                                String success = obj_apiStatus.getString("success");

                                if (success.equals("true")) {
                                    // The six cancellation figures are stored in fields because
                                    // cancelDetails builds its form from them later, not from
                                    // arguments.
                                    cancelstate = canres_object.getString("cancellable");
                                    partialcancel = canres_object.getString("partiallyCancellable");
                                    cantotalfare = canres_object.getString("totalTicketFare");
                                    cantotalrefund = canres_object.getString("totalRefundAmount");
                                    canchargeper = canres_object.getString("cancelChargesPercentage");
                                    cancelchargeamt = canres_object.getString("cancellationCharges");
                                    cancelDetails();
                                } else if (success.equals("false")) {
                                    Toast.makeText(getApplicationContext(), "Ticket Not cancelled.. Please try again", Toast.LENGTH_LONG).show();

                                    Intent home = new Intent(getApplicationContext(), Home.class);
                                    home.putExtra("type", "Mybookings");
                                    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(home);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Bad JSON is wrapped in an IOException so onFailure handles it
                                // like any other failed cancellation.
                                onFailure(call, new IOException(e));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports the finished cancellation and its refund figures as form fields; whatever the server
     * replies, the user ends on the bookings tab of Home, only the toast differs.
     */
    private void cancelDetails() {
        StringRequest cancelrequest = new StringRequest(com.android.volley.Request.Method.POST, Config.cancel_details, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only the exact text "error" counts as failure; any other reply, even an
                    // empty one, is taken as success.
                    if (!response.equals("error")) {
                        Toast.makeText(getApplicationContext(), "Ticket Cancelled successfully", Toast.LENGTH_LONG).show();
                        Intent home = new Intent(getApplicationContext(), Home.class);
                        home.putExtra("type", "Mybookings");
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(home);
                        finish();
                    } else if (response.equals("error")) {
                        // The agent side has already cancelled, so this message says the ticket is
                        // cancelled even though the report did not go through.
                        Toast.makeText(getApplicationContext(), "Ticket Cancelled... Server not updated", Toast.LENGTH_SHORT).show();

                        Intent home = new Intent(getApplicationContext(), Home.class);
                        home.putExtra("type", "Mybookings");
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(home);
                        finish();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Ticket Cancelled... Server not updated", Toast.LENGTH_SHORT).show();
                Intent home = new Intent(getApplicationContext(), Home.class);
                home.putExtra("type", "Mybookings");
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", sEmail_Id);
                params.put("mobi", sMobile_No);
                params.put("ticketno", ticket_no1);
                params.put("cancelstate", cancelstate);
                params.put("partialcancel", partialcancel);
                params.put("cantotalfare", cantotalfare);
                params.put("cantotalrefund", cantotalrefund);
                params.put("canchargeper", canchargeper);
                params.put("cancelchargeamt", cancelchargeamt);
                return params;
            }
        };
        // 60000 ms timeout with zero retries, so the report is sent once, and a timeout reaches
        // the error listener after a minute.
        cancelrequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the app-wide Volley queue held by MySingleton rather than a queue
        // owned by this activity.
        MySingleton.getInstance(this).addToRequestQueue(cancelrequest);
    }


    /**
     * Bound by ButterKnife to the apply view; it checks the six boxes and starts the request for
     * the current flow.
     */
    @OnClick(R.id.apply)
    public void apply() {
        String o1 = o11.getText().toString();
        String o2 = o21.getText().toString();
        String o3 = o31.getText().toString();
        String o4 = o41.getText().toString();
        String o5 = o51.getText().toString();
        String o6 = o61.getText().toString();
        // Each box must hold text; with one box empty the user only gets a toast and nothing is
        // sent.
        if (o1.isEmpty() || o2.isEmpty() || o3.isEmpty() || o4.isEmpty() || o5.isEmpty() || o6.isEmpty()) {
            Toast.makeText(this, "Fill all the fields", Toast.LENGTH_SHORT).show();
        } else {
            // No request starts without a network; each request method checks again and shows its
            // own offline alert.
            if (alert.isNetworkAvailable()) {
                // The box texts are joined in order, so boxes holding 4, 0, 7, 1, 9, 2 give otp
                // "407192".
                otp = o1 + o2 + o3 + o4 + o5 + o6;
                // The same from value that chose the extras in onCreate now picks the request; an
                // unknown value sends nothing.
                switch (from) {
                    case "Register": {
                        verify();
                        break;
                    }
                    case "Profile": {
                        profile();
                        break;
                    }
                    case "cancel": {
                        cancel_ticket();
                        break;
                    }
                    case "forgot_pass":
                        forgot_pass();
                        break;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called after any edit to any box, deletions included; it uses the focused view's id rather
     * than the edited Editable to decide where focus goes next.
     */
    @Override
    public void afterTextChanged(Editable s) {
        View view = this.getCurrentFocus();

        // Each filled box passes focus to the one after it; o61 is the last box, so it falls to
        // the default branch and keeps focus.
        switch (view.getId()) {
            case R.id.o11: {
                o21.requestFocus();
                break;
            }
            case R.id.o21: {
                o31.requestFocus();
                break;
            }
            case R.id.o31: {
                o41.requestFocus();
                break;
            }
            case R.id.o41: {
                o51.requestFocus();
                break;
            }
            case R.id.o51: {
                o61.requestFocus();
                break;
            }

            default: {
            }
        }
    }

    /**
     * Replies from JsonServiceHelper come back here with the tag given to StringRequest, which
     * picks the case; each case hides the loader first.
     */
    @Override
    public void onResponse(String response, String from) {
        switch (from) {
            case "Verify_otp": {
                loader.setVisibility(View.GONE);
                // The literal "error" means the server rejected the code, and the alert uses the
                // Msg_v string.
                if (response.equals("error")) {
                    alert.alert_Msg(getResources().getString(R.string.Msg_v), "Alert");
                } else {
                    try {
                        Log.d("Verify_otp Response:",response);
                        JSONObject obj = new JSONObject(response);
                        JSONArray jArry = obj.getJSONArray("result");
                        // An empty result array leaves the user on this screen with the loader
                        // hidden and no message.
                        if (jArry.length() > 0) {
                            JSONObject result = jArry.getJSONObject(0);
                            String name = result.getString("uname");
                            String email = result.getString("email");
                            String mobile = result.getString("phone");
                            String gender = result.getString("gender");
                            String user_id = result.getString("userid");
                            String unique_no = result.getString("uno");
                            String walletamt = result.getString("walletamt");
                            // The new account is stored in the private MTB_Profile preferences
                            // with hasLoggedIn true, which marks the user as signed in; apply
                            // writes to disk in the background.
                            sharedPreferences = getSharedPreferences("MTB_Profile", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("hasLoggedIn", true);
                            editor.putString("user_id", user_id);
                            editor.putString("unique_no", unique_no);
                            editor.putString("name", name);
                            editor.putString("email", email);
                            editor.putString("mobile", mobile);
                            editor.putString("gender", gender);
                            editor.putString("wallet_amt", walletamt);
                            editor.apply();
                            Bundle bundle = new Bundle();
                            bundle.putString("Registered_Users", name);

                            // Logs a Registered_Users analytics event whose parameter of the same
                            // name is the user's name.
                            mFirebaseAnalytics.logEvent("Registered_Users", bundle);
                            Intent home = new Intent(getApplicationContext(), Home.class);
                            home.putExtra("type", "Home");
                            // Home opens as a fresh task on its Home tab, clearing the
                            // registration screens behind it.
                            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(home);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        alert.alert_Msg(getResources().getString(R.string.Server_e), "Alert");
                    }
                }
                break;
            }
            case "profile": {
                loader.setVisibility(View.GONE);
                try {
                    // Profile replies use "fail" as the rejection word, not "error" as the other
                    // flows do.
                    if (!response.equals("fail")) {
                        JSONObject obj = new JSONObject(response);
                        JSONArray jArry = obj.getJSONArray("result");

                        if (jArry.length() > 0) {
                            JSONObject result = jArry.getJSONObject(0);

                            String unique_no = result.getString("uniq");
                            String name = result.getString("name");
                            String email = result.getString("email");
                            String mobile = result.getString("phone");
                            String user_id = result.getString("user_id");
                            String gender = result.getString("gender");

                            sharedPreferences = getSharedPreferences("MTB_Profile", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("hasLoggedIn", true);
                            editor.putString("user_id", user_id);
                            editor.putString("unique_no", unique_no);
                            editor.putString("name", name);
                            editor.putString("email", email);
                            editor.putString("mobile", mobile);
                            editor.putString("gender", gender);
                            editor.apply();

                            // The stored profile is replaced with what the server sent back, so
                            // the profile screen shows the server's copy.
                            Toast.makeText(this, "Successfully Updated", Toast.LENGTH_SHORT).show();
                            Intent profile = new Intent(this, View_profile.class);
                            startActivity(profile);
                        }
                    } else if (response.equals("fail")) {
                        Toast.makeText(this, "Profile not Updated", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, View_profile.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Profile not Updated", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case "cancel_ticket": {
                loader.setVisibility(View.GONE);
                // A passed check hands the whole reply to agent_cancel_ticket, which shows the
                // loader again while it calls the agent.
                if (!response.equals("error")) {
                    agent_cancel_ticket(response);
                } else if (response.equals("error")) {
                    Toast.makeText(this, "Invalid Email or Mobile number", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // On success the mobile number travels to Forgot_pass under "mobi" in a Bundle,
            // presumably for setting the new password there.
            case "forgot_pass": {
                loader.setVisibility(View.GONE);
                if (response.equals("error")) {
                    alert.alert_Msg(getResources().getString(R.string.Msg_v), "Alert");
                    break;
                }
                Intent forgot = new Intent(getApplicationContext(), Forgot_pass.class);
                Bundle param1 = new Bundle();
                param1.putString("mobi", sMobile_No);
                forgot.putExtras(param1);
                startActivity(forgot);
            }
        }
    }

    /**
     * Failed requests only hide the loader and log the message, leaving the user on this screen to
     * try again.
     */
    @Override
    public void onErrors(String error, String from) {
        switch (from) {
            case "Verify_otp": {
                loader.setVisibility(View.GONE);
                Log.d(TAG, "Error: " + error);
                break;
            }
            case "profile": {
                loader.setVisibility(View.GONE);
                Log.d(TAG, "Error: " + error);
                break;
            }
            case "cancel_ticket": {
                loader.setVisibility(View.GONE);
                Log.d(TAG, "Error: " + error);
                break;
            }
            case "forgot_pass": {
                loader.setVisibility(View.GONE);
                Log.d(TAG, "Error: " + error);
                break;
            }
        }
    }

    /**
     * Dialog cancel events need no handling here.
     */
    @Override
    public void oncancel(DialogInterface dialogInterface, String from) {

    }

    /**
     * Both alert tags used by this screen only close the dialog; no retry follows.
     */
    @Override
    public void onclick(DialogInterface dialogInterface, String from) {
        switch (from) {
            case "Network": {
                dialogInterface.dismiss();
                break;
            }
            case "permission": {
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
