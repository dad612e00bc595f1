/*
 * Shows a signed-in user's cash and wallet balances and lets them ask for the wallet balance to be
 * paid out to a bank account. onCreate picks the login panel or the wallet panel from the saved
 * profile and, when signed in, getwallet posts a "cash_back" request. JsonServiceHelper answers
 * through onResponse or onError, which branch on the tag passed with each request. The balance
 * that answer stores in wallet gates refund and fills the read-only amount of the sendrequest
 * dialog, whose submit posts a "refund_request". Message dialogs from alertdialog report back
 * through onclick, keyed by the second argument given to alert_Msg.
 */
package com.pellevan.myticketbuddy.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class Wallet extends AppCompatActivity implements IServiceListener, IAlertListener {
    @BindView(R.id.MTB_Wallet)
    TextView MTB_Wallet;
    @BindView(R.id.MTB_Cash)
    TextView MTB_Cash;
    @BindView(R.id.login_panel)
    CardView login_panel;
    @BindView(R.id.wallet_panel)
    LinearLayout wallet_panel;
    @BindView(R.id.loader)
    RelativeLayout Loader;

    @BindView(R.id.Login)
    TextView Login;
    @BindView(R.id.Signup)
    TextView Signup;
    @BindView(R.id.refund_amount)
    TextView refund_amount;
    /**
     * Profile values copied from the "MTB_Profile" preferences in onCreate; they stay null when
     * the user is not signed in, and user_id falls back to "N/A" if its key is missing.
     */
    String user_id,uniq_no,email,mobile;
    /**
     * Last balance from a "cash_back" answer with result "1"; it stays 0.0 until one arrives, so
     * refund shows "Insufficient Fund" before then.
     */
    double wallet=0.0;

    alertdialog alert;
    JsonServiceHelper serviceHelper;
    SharedPreferences sharedPreferences;
    boolean hasLoggedIn;
    /**
     * Form fields and their text, reassigned each time sendrequest builds a new dialog, so the
     * submit listener always reads the latest dialog's fields.
     */
    EditText amount,ac_name,ac_no,b_name,ifsc;
    String s_amount,s_ac_name,s_ac_no,s_b_name,s_ifsc;
    /**
     * The refund dialog, kept so onclick can close it once the refund answer is acknowledged; pd
     * is the progress dialog shown while the refund request is in flight.
     */
    AlertDialog alertDialog;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Wallet");
        }
        // Binding must follow setContentView because it looks the @BindView views up in the
        // inflated layout; ButterKnife does this through Wallet_ViewBinding.
        ButterKnife.bind(this);
        serviceHelper = new JsonServiceHelper(this);
        alert = new alertdialog(this);
        // Both listeners point back at this activity, so network answers arrive in onResponse or
        // onError and dialog clicks arrive in onclick.
        serviceHelper.setServiceListener(this);
        alert.setServiceListener(this);
        sharedPreferences = getSharedPreferences("MTB_Profile", MODE_PRIVATE);
        // A missing flag counts as signed out, which shows the login panel and sends no request.
        hasLoggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
        if (hasLoggedIn) {
            user_id = sharedPreferences.getString("user_id", "N/A");
            uniq_no = sharedPreferences.getString("unique_no", "");
            email = sharedPreferences.getString("email", "");
            mobile = sharedPreferences.getString("mobile", "");
            login_panel.setVisibility(View.GONE);
            wallet_panel.setVisibility(View.VISIBLE);
            getwallet();
        }
        else {
            login_panel.setVisibility(View.VISIBLE);
            wallet_panel.setVisibility(View.GONE);

        }

    }
    /**
     * Shows the loader and posts the user id with type "cash_back"; the loader is hidden again
     * when onResponse or onError receives that tag. Offline, only a "Network" message appears and
     * the balances keep their current text.
     */
    public void getwallet() {
          if(alert.isNetworkAvailable()) {
               try {
                    Loader.setVisibility(View.VISIBLE);
                    JSONObject js = new JSONObject();
                    js.put("user_id", user_id);
                    js.put("type", "cash_back");
                    serviceHelper.JsonObjectRequest(Config.cash_back, js, "cash_back");

               } catch (JSONException e) {
                    e.printStackTrace();
               }
          }
          else {
               alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
          }
     }
    /**
     * Builds and shows a fresh refund dialog on each call. Submit checks amount, holder name,
     * account number, bank name and IFSC in that order, shows a Snackbar for the first empty one
     * and sends nothing; with all filled it shows pd and posts the details with status "requested"
     * and cmd "request" under the "refund_request" tag.
     */
    public void sendrequest(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.design_refund, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        amount = view.findViewById(R.id.r_amt);
        ac_name = view.findViewById(R.id.r_ac_holder);
        ac_no = view.findViewById(R.id.r_ac_no);
        b_name = view.findViewById(R.id.r_bn);
        ifsc = view.findViewById(R.id.r_ifsc);
        // The refund amount is fixed to the wallet balance and cannot be edited
        amount.setEnabled(false);
        amount.setFocusable(false);
        amount.setKeyListener(null);
        // The "##" pattern prints no fraction digits and rounds down, so a balance of 120.75
        // becomes "120" and the amount sent never exceeds the balance.
        DecimalFormat df = new DecimalFormat("##");
        df.setRoundingMode(RoundingMode.DOWN);
        amount.setText(df.format(wallet));
        TextView submt = view.findViewById(R.id.submit);
        ImageView close = view.findViewById(R.id.close);
        // The dialog is created before the listeners are set because both listeners refer to
        // alertDialog; being non-cancelable, it closes only through the close icon or an "Alert!"
        // acknowledgement.
        alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        submt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_amount=amount.getText().toString();
                s_ac_name=ac_name.getText().toString();
                s_ac_no=ac_no.getText().toString();
                s_b_name=b_name.getText().toString();
                s_ifsc=ifsc.getText().toString();
                if (s_amount.isEmpty()){
                    Snackbar.make(v, R.string.r_amt_e, Snackbar.LENGTH_SHORT).show();
                } else if(s_ac_name.isEmpty()){
                    Snackbar.make(v, R.string.r_ac_holder_e, Snackbar.LENGTH_SHORT).show();
                }else if(s_ac_no.isEmpty()){
                    Snackbar.make(v, R.string.r_ac_no_e, Snackbar.LENGTH_SHORT).show();
                }else if(s_b_name.isEmpty()){
                    Snackbar.make(v, R.string.r_bn_e, Snackbar.LENGTH_SHORT).show();
                }else if(s_ifsc.isEmpty()){
                    Snackbar.make(v, R.string.r_ifsc_e, Snackbar.LENGTH_SHORT).show();
                }else {
                    // Validation runs before the network check, so an offline user still sees
                    // field errors first and the form stays open behind the "Network" message.
                    if (alert.isNetworkAvailable()) {
                        try {
                            pd = new ProgressDialog(Wallet.this);
                            pd.setMessage("Processing...");
                            pd.show();
                            JSONObject js = new JSONObject();
                            js.put("user_id", user_id);
                            js.put("mobile", mobile);
                            js.put("acc_name", s_ac_name);
                            js.put("acc_num", s_ac_no);
                            js.put("bank_name", s_b_name);
                            js.put("ifsc_code", s_ifsc);
                            js.put("amount", s_amount);
                            js.put("status", "requested");
                            js.put("cmd", "request");
                            serviceHelper.JsonObjectRequest(Config.refund, js, "refund_request");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
                    }
                }
            }
        });
        alertDialog.show();
    }

    @OnClick(R.id.Login)
    public void Log_in() {
        Intent in = new Intent(new Intent(getApplicationContext(), Login.class));
        in.putExtra("from","Home");
        startActivity(in);
    }
    @OnClick(R.id.Signup)
    public void Sign_up() {
        startActivity(new Intent(getApplicationContext(), Signup.class));
    }
    /**
     * Opens the refund form only when the balance is not exactly 0.0.
     */
    @OnClick(R.id.refund_amount)
    public void refund() {
        if (wallet!=0.0)
            sendrequest();
        else
            Toast.makeText(this, "Insufficient Fund", Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow reuses the back behaviour below instead of the default parent
        // navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns to Home with type "Myaccount", clearing the task so Home becomes its only activity,
     * then finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("type","Myaccount");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponse(JSONObject jsonObject, String jtag) {
        // Answers are routed by the tag given to JsonServiceHelper; any other tag is ignored.
        switch (jtag) {
            case "cash_back":
                Loader.setVisibility(View.GONE);
                try {
                    // The balances change only when result is "1"; any other result leaves the
                    // previous text and wallet value, and a missing key ends in the JSONException
                    // branch.
                    if (jsonObject.getString("result").equals("1")) {
                        Double cash=jsonObject.getDouble("cash");
                        wallet=jsonObject.getDouble("wallet");
                        // Shows up to two decimals without trailing zeros, e.g. 120.756 gives
                        // "120.76", 120.5 gives "120.5" and 120.0 gives "120", each after the
                        // rupee sign.
                        DecimalFormat df1 = new DecimalFormat("##.##");
                        MTB_Cash.setText("\u20B9 "+df1.format(cash));
                        MTB_Wallet.setText("\u20B9 "+df1.format(wallet));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "refund_request":
                // pd is created by the submit listener just before this request is sent, so it
                // exists whenever this tag arrives.
                pd.dismiss();
                try {
                    // Both outcomes use the "Alert!" key, so acknowledging either message also
                    // closes the refund form in onclick.
                    if (jsonObject.getString("result").equals("1")) {
                        alert.alert_Msg("Thank you. The amount will be credited to your bank within 7 working days.","Alert!");
                    } else {
                        alert.alert_Msg("Try Again","Alert!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures only hide the progress indicators and log; no message is shown and the refund form
     * stays open for another attempt.
     */
    @Override
    public void onError(String error, String jtag) {
        switch (jtag) {
            case "cash_back":
                Loader.setVisibility(View.GONE);
                Log.d("Promocode: ", "Error: " + error);
                break;
            case "refund_request":
                Loader.setVisibility(View.GONE);
                if (pd != null) {
                    pd.dismiss();
                }
                Log.d("refund_request: ", "Error: " + error);
                break;
        }
    }

    /**
     * "Network" messages close alone. "Alert!" messages come only from refund answers, sent after
     * sendrequest created alertDialog, so the refund form closes together with the message.
     */
    @Override
    public void onclick(DialogInterface dialog, String from) {
        switch (from) {
            case "Network":
                dialog.dismiss();
                break;
            case "Alert!":
                alertDialog.dismiss();
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void oncancel(DialogInterface dialog, String from) {

    }
}
