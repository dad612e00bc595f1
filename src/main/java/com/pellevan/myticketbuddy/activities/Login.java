/*
 * Signs a user in with an email or mobile number and a password. A click validates the inputs,
 * then loginprocess fills JsonServiceHelper's static key and value lists and sends a request
 * tagged "Login". The reply comes back through onResponse or onErrors, matched by that tag. On
 * success, the first user record in the reply's "result" array is saved to MTB_Profile with
 * hasLoggedIn set, which Home reads, and the app returns to Home. Failure messages use alertdialog
 * dialogs, whose buttons report back through onclick.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IStringRequestListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements IStringRequestListener, IAlertListener {
    @BindView(R.id.Email_Id)
    TextView Email_Id;
    @BindView(R.id.Password)
    TextView Password;
    @BindView(R.id.Forgot_Password)
    TextView Forgot_Password;
    @BindView(R.id.Login_Now)
    TextView Login_Now;
    @BindView(R.id.Register_Now)
    TextView Register_Now;
    @BindView(R.id.loader)
    RelativeLayout loader;
    @BindView(R.id.Parent_Layout)
    RelativeLayout Parent_Layout;
    /**
     * Both helpers are built with this activity, and their callbacks reach it only after the
     * set...Listener calls in onCreate.
     */
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    alertdialog alert = new alertdialog(this);
    /**
     * sEmail_Id and sPassword are set on each Login_Now click and read again by loginprocess and
     * onResponse.
     */
    String sEmail_Id, sPassword, TAG = "Login";
    SQLiteDatabase db;
    SharedPreferences sharedPreferences;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        serviceHelper.setiStringRequestListener(this);
        alert.setServiceListener(this);
        // Only creates the RecentSearch table if it does not exist yet, then closes the database;
        // no rows are read or written here.
        db = openOrCreateDatabase("MTB", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS RecentSearch(id int,leaving varchar,going varchar," +
                "jdate varchar);");
        db.close();

    }


    @OnClick(R.id.Register_Now)
    public void Register_now() {
        Intent intent = new Intent(getApplicationContext(), Signup.class);
        startActivity(intent);
    }

    @OnClick(R.id.Login_Now)
    public void Login_Now() {
        sEmail_Id = Email_Id.getText().toString();
        sPassword = Password.getText().toString();
        // Checks run in order and stop at the first failure: a filled id with the 7-character
        // password "abcdefg" shows Password_v. Only a non-empty id and a password of at least 8
        // characters reach loginprocess.
        if (sEmail_Id.isEmpty()) {
            Snackbar.make(Parent_Layout, R.string.Email_Mob_e, Snackbar.LENGTH_SHORT).show();
        } else if (sPassword.isEmpty()) {
            Snackbar.make(Parent_Layout, R.string.Password_e, Snackbar.LENGTH_SHORT).show();
        } else if (sPassword.length() < 8) {
            Snackbar.make(Parent_Layout, R.string.Password_v, Snackbar.LENGTH_SHORT).show();
        } else {
            loginprocess();
        }

    }

    public void loginprocess() {
        // With no network, the loader stays hidden, a "Network" dialog is shown and nothing is
        // sent.
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            // Key and Key_value are static parallel lists: entry i of Key is sent with entry i of
            // Key_value. Here "username" pairs with the typed id and "password" with the password,
            // and both lists are replaced before every request.
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.clear();
            JsonServiceHelper.Key_value.clear();
            JsonServiceHelper.Key.add("username");
            JsonServiceHelper.Key.add("password");
            JsonServiceHelper.Key_value.add(sEmail_Id);
            JsonServiceHelper.Key_value.add(sPassword);
            // onResponse and onErrors switch on this "Login" tag; only that case hides the loader
            // again.
            serviceHelper.StringRequest(1, Config.login, "Login");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    @OnClick(R.id.Forgot_Password)
    public void Forgot_Password() {
        Intent intent = new Intent(getApplicationContext(), Forgot_Password.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(String response, String tag) {
        switch (tag) {
            case "Login":
                loader.setVisibility(View.GONE);
                try {
                    Log.d("Login Response:", response);
                    // A reply equal to the plain string "error" counts as a failed login, and the
                    // message shown depends on whether the typed id is exactly 10 characters long.
                    if (response.equals("error")) {
                        if (sEmail_Id.length() == 10) {
                            alert.alert_Msg(getResources().getString(R.string.Login_email), "Alert");
                        } else {
                            alert.alert_Msg(getResources().getString(R.string.Login_mob), "Alert");
                        }
                    } else {
                        // Non-JSON text or a missing "result" key throws a JSONException, which
                        // the catch below only logs.
                        JSONObject object = new JSONObject(response);
                        JSONArray jArray = object.getJSONArray("result");

                        // An empty result array does nothing: the loader is already hidden, and
                        // the user stays on this screen.
                        if (jArray.length() > 0) {
                            JSONObject jsonObject = jArray.getJSONObject(0);

                            // All seven getString calls run before the editor is opened, so a
                            // record missing any key throws before anything is written, and no
                            // partial profile is saved.
                            String uname = jsonObject.getString("uname");
                            String email = jsonObject.getString("email");
                            String phone = jsonObject.getString("phone");
                            String gender = jsonObject.getString("gender");
                            String userid = jsonObject.getString("userid");
                            String uno = jsonObject.getString("uno");
                            String wallet_amt = jsonObject.getString("walletamt");

                            sharedPreferences = getSharedPreferences("MTB_Profile",
                                    Context.MODE_PRIVATE);
                            final SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Home checks hasLoggedIn to pick the account icon and skip the
                            // sign-up popup, and it uses gender to choose that icon.
                            editor.putBoolean("hasLoggedIn", true);
                            editor.putString("user_id", userid);
                            editor.putString("unique_no", uno);
                            editor.putString("name", uname);
                            editor.putString("email", email);
                            editor.putString("mobile", phone);
                            editor.putString("gender", gender);
                            editor.putString("wallet_amt", wallet_amt);
                            editor.apply();
                            Intent intent = new Intent(getApplicationContext(), Home.class);
                            intent.putExtra("type", "Home");
                            // CLEAR_TOP with NEW_TASK reuses an existing Home and removes the
                            // screens above it, and finish removes this screen as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "Login Error: " + e);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onErrors(String error, String tag) {
        switch (tag) {
            case "Login":
                // On a request error, the loader is hidden and the error is only logged, so the
                // user sees no dialog and can simply try again.
                loader.setVisibility(View.GONE);
                Log.d(TAG, "Error: " + error);
                break;

        }
    }

    @Override
    public void onclick(DialogInterface dialog, String tag) {
        // Both tags just close their dialog, leaving the user on the form.
        switch (tag) {
            case "Network":
                dialog.dismiss();
                break;
            case "Alert":
                dialog.dismiss();
                break;
        }
    }


    @Override
    public void oncancel(DialogInterface dialog, String tag) {

    }
    @Override
    public void onBackPressed() {
        // Any "from" value other than "Home" or "Payment", or none, makes Back do nothing.
        from = getIntent().getStringExtra("from");
        // Home is reopened with CLEAR_TOP but without a type extra, so it shows its default search
        // tab.
        if ("Home".equals(from)){
                final Intent intent = new Intent(getApplicationContext(), Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        }
        else if("Payment".equals(from)){
            // A "Payment" caller is sent on to Passenger_details, again clearing the screens above
            // it.
            final Intent intent = new Intent(getApplicationContext(), Passenger_details.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
