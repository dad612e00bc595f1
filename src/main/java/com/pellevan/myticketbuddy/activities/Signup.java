/*
 * Registration screen. Register() checks the form in order, register_process() posts the values
 * with a random 12-digit id, and a "success" reply opens Verify_otp with the same values.
 * serviceHelper1 sends string requests, answered in onResponse(String, ...) and onErrors;
 * serviceHelper sends the offer JSON request, answered in onResponse(JSONObject, ...) and onError.
 * Request codes route each callback, and alerts report back by tag through onclick. Both back and
 * the login link lead to Login.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.Interfaces.IStringRequestListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;
import com.android.volley.Request;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Signup extends AppCompatActivity implements IStringRequestListener, IAlertListener, IServiceListener {

    @BindView(R.id.Name)
    TextView Name;
    @BindView(R.id.Email_Id)
    TextView Email_Id;
    @BindView(R.id.Mobile_No)
    TextView Mobile_No;
    @BindView(R.id.Password)
    TextView Password;
    @BindView(R.id.Register)
    TextView Register;
    @BindView(R.id.Login_Here)
    TextView Login_Here;
    @BindView(R.id.Parent_Layout)
    RelativeLayout Parent_Layout;
    @BindView(R.id.loader)
    RelativeLayout loader;
    /**
     * Set by Register() and kept here so that onResponse can pass them on once the server replies.
     */
    String sName, sEmail_Id, sMobile_No, sPassword, sRandom_No;
    /**
     * serviceHelper1 serves string requests and serviceHelper JSON object requests; each gets its
     * own listener type in onCreate.
     */
    JsonServiceHelper serviceHelper1 = new JsonServiceHelper(this);
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    com.pellevan.myticketbuddy.services.alertdialog alert = new alertdialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        // Listeners are attached before any click can start a request, so every reply reaches this
        // activity.
        serviceHelper1.setiStringRequestListener(this);
        serviceHelper.setServiceListener(this);
        alert.setServiceListener(this);
    }

    /**
     * Shows the loader and posts {"type":"signup_list"} to Config.signup_offer under the code
     * "signup_code". When offline it shows an alert tagged "Network", which onclick dismisses.
     */
    public void getoffer_amount() {
        if (alert.isNetworkAvailable()) {
            try {
                loader.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "signup_list");
                String urlJsonObj = Config.signup_offer;
                serviceHelper.JsonObjectRequest(urlJsonObj, jsonObject, "signup_code");
            } catch (JSONException e) {
                e.printStackTrace();
                // The request was never sent, so the loader shown above has to be hidden again
                // here.
                loader.setVisibility(View.GONE);
            }
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offers), "Network");
        }
    }

    @OnClick(R.id.Login_Here)
    public void login_here() {
        Intent intent = new Intent(new Intent(getApplicationContext(), Login.class));
        intent.putExtra("from", "Home");
        startActivity(intent);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown, as a Snackbar;
     * register_process() runs only when all checks pass. The length checks count characters, not
     * digits: mobile "12345" fails with Mobile_Number_v, while any 10 characters pass.
     */
    @OnClick(R.id.Register)
    public void Register() {
        sName = Name.getText().toString();
        sMobile_No = Mobile_No.getText().toString();
        sEmail_Id = Email_Id.getText().toString();
        sPassword = Password.getText().toString();
        if (sName.isEmpty()) {
            Snackbar.make(Parent_Layout, R.string.Name_e, Snackbar.LENGTH_SHORT).show();
        } else if (sEmail_Id.isEmpty()) {
            Snackbar.make(Parent_Layout, R.string.Email_e, Snackbar.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(sEmail_Id).matches()) {
            Snackbar.make(Parent_Layout, R.string.Email_v, Snackbar.LENGTH_SHORT).show();
        } else if (sMobile_No.isEmpty()) {
            Snackbar.make(Parent_Layout, R.string.Mobile_Number_e, Snackbar.LENGTH_SHORT).show();
        } else if (sMobile_No.length() < 10) {
            Snackbar.make(Parent_Layout, R.string.Mobile_Number_v, Snackbar.LENGTH_SHORT).show();
        } else if (sPassword.isEmpty()) {
            Snackbar.make(Parent_Layout, R.string.Password_e, Snackbar.LENGTH_SHORT).show();
        } else if (sPassword.length() < 8) {
            Snackbar.make(Parent_Layout, R.string.Password_v, Snackbar.LENGTH_SHORT).show();
        } else {
            register_process();
        }
    }

    public void register_process() {
        if (alert.isNetworkAvailable()) {
            // 12-digit id whose first digit is never zero
            SecureRandom r = new SecureRandom();
            char[] randomno = new char[12];
            // nextInt(9) gives 0 to 8, so adding '1' yields '1' to '9'; later digits add
            // nextInt(10) to '0', giving '0' to '9'.
            randomno[0] = (char) (r.nextInt(9) + '1');
            for (int i = 1; i < 12; i++) {
                randomno[i] = (char) (r.nextInt(10) + '0');
            }
            sRandom_No = new String(randomno);
            loader.setVisibility(View.VISIBLE);
            // Key and Key_value are static lists filled in step, so index i of one matches index i
            // of the other: "uniq" with sRandom_No through "pass" with sPassword. The five adds
            // must keep the same order.
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.clear();
            JsonServiceHelper.Key_value.clear();
            JsonServiceHelper.Key.add("uniq");
            JsonServiceHelper.Key.add("name");
            JsonServiceHelper.Key.add("email");
            JsonServiceHelper.Key.add("phone");
            JsonServiceHelper.Key.add("pass");
            JsonServiceHelper.Key_value.add(sRandom_No);
            JsonServiceHelper.Key_value.add(sName);
            JsonServiceHelper.Key_value.add(sEmail_Id);
            JsonServiceHelper.Key_value.add(sMobile_No);
            JsonServiceHelper.Key_value.add(sPassword);
            String urlJsonObj = Config.register;
            // The reply comes back under "Registration" in onResponse(String, ...) or onErrors.
            serviceHelper1.StringRequest(Request.Method.POST, urlJsonObj, "Registration");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back never returns to the previous screen. It starts Login with CLEAR_TOP, which closes any
     * activities above an existing Login in the task, and then finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void onResponse(String result, String request_code) {
        switch (request_code) {
            case "Registration":
                // The loader is hidden first so it goes away for every reply, even one that
                // matches no case below.
                loader.setVisibility(View.GONE);

                Log.d("Signup Response:", result);
                // Only the exact replies "success", "email" and "phone" are acted on; any other
                // reply just ends the wait.
                switch (result) {
                    case "success":
                        // The entered values and the random id go to Verify_otp, and finish()
                        // takes Signup off the stack.
                        Intent intent = new Intent(getApplicationContext(), Verify_otp.class);
                        intent.putExtra("from", "Register");
                        intent.putExtra("random_no", sRandom_No);
                        intent.putExtra("name", sName);
                        intent.putExtra("email", sEmail_Id);
                        intent.putExtra("mobile", sMobile_No);
                        intent.putExtra("password", sPassword);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        break;
                    case "email":
                        alert.alert_Msg(getResources().getString(R.string.Email_a), "Email");
                        break;
                    case "phone":
                        alert.alert_Msg(getResources().getString(R.string.Mobile_a), "Mobile");
                        break;
                }
                break;
        }
    }

    @Override
    public void onclick(DialogInterface dialog, String from) {
        switch (from) {
            case "Network":
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void oncancel(DialogInterface dialog, String from) {

    }

    @Override
    public void onErrors(String result, String request_code) {
        switch (request_code) {
            case "Registration":
                loader.setVisibility(View.GONE);
                Log.e("Errors:", result);
                break;
        }
    }

    /**
     * The loader is hidden before parsing, so missing keys, which throw JSONException and are
     * caught below, still leave the screen usable. The amount of the first Offer_list entry is
     * read only when "result" is "1"; an empty Offer_list throws at getJSONObject(0).
     */
    @Override
    public void onResponse(JSONObject result, String request_code) {
        switch (request_code) {
            case "signup_code":
                loader.setVisibility(View.GONE);
                try {
                    String success = result.getString("result");
                    if (success.equals("1")) {
                        JSONArray Offer_List = result.getJSONArray("Offer_list");
                        JSONObject jsonObject2;
                        jsonObject2 = new JSONObject();
                        String amount = Offer_List.getJSONObject(0).getString("amount");
                        String msg = "Signup now and get Rs. " + amount + " cashback offer.";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onError(String result, String request_code) {
        switch (request_code) {
            case "signup_code":
                loader.setVisibility(View.GONE);
                Log.e("Errors:", result);
                break;
        }
    }
}
