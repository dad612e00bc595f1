/*
 * Runs a payment in an in-app browser. It posts the payer's name, email, phone and amount from the
 * launching intent, with a fixed key, a time-based transaction id and fixed mode, source and
 * product fields, to Config.payment1. MyWebViewClient keeps every navigation inside the WebView
 * and checks each finished page against the success, failure and cancel URLs from Config; a match
 * logs two analytics events and replaces the task with Payment_details carrying the outcome.
 * Pressing back also hands over to Payment_details, as a cancellation.
 */
package com.pellevan.myticketbuddy.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.utilities.Config;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class payment extends AppCompatActivity {

    String key, source, mode, productinfo,trans_id;
    WebView pay;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bn) {
        super.onCreate(bn);
        setContentView(R.layout.activity_payment);

        pay = findViewById(R.id.pay);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intent in = getIntent();
        String first_name = in.getStringExtra("pu_firstname");
        String email = in.getStringExtra("pu_email");
        String phone = in.getStringExtra("pu_phone");
        String amount = in.getStringExtra("pu_amt");
        key="YOUR_MERCHANT_KEY";
        // Milliseconds since the epoch as a decimal string; it changes every millisecond and is
        // passed on to Payment_details after success.
        trans_id= String.valueOf(System.currentTimeMillis());
        mode="online";
        source = "mobile";
        productinfo = "Bus Ticket";
        String postData = null;
        try {
            postData = "key=" + URLEncoder.encode(key, "UTF-8") +
                    "&txnid=" + URLEncoder.encode(trans_id, "UTF-8") +
                    "&amount=" + URLEncoder.encode(amount, "UTF-8") +
                    "&firstname=" + URLEncoder.encode(first_name, "UTF-8") +
                    "&email=" + URLEncoder.encode(email, "UTF-8") +
                    "&phone=" + URLEncoder.encode(phone, "UTF-8") +
                    "&pay_mode=" + URLEncoder.encode(mode, "UTF-8") +
                    "&payment_source=" + URLEncoder.encode(source, "UTF-8") +
                    "&productinfo=" + URLEncoder.encode(productinfo, "UTF-8")
            ;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }

        pay.getSettings().setLoadsImagesAutomatically(true);
        pay.getSettings().setJavaScriptEnabled(true);
        pay.setWebViewClient(new MyWebViewClient());
        pay.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // postUrl issues a POST with postData as its body, so the page at Config.payment1 receives
        // the fields as a form submission.
        pay.postUrl(Config.payment1, postData.getBytes());
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Only these three exact URLs are matched; a query parameter or trailing slash that
            // differs falls through to the last branch, which only logs.
            if (url.equals(Config.success)) {
                    // Success logs "Ticket_Booking" and "Ticket_Booked" with Ticket_Booked set to
                    // "Yes"; the failure and cancel branches log "Ticket_Booking" and
                    // "Ticket_Not_Booked" with "No".
                    Bundle paymentsuccess = new Bundle();
                    paymentsuccess.putString("Ticket_Booked", "Yes");
                    mFirebaseAnalytics.logEvent("Ticket_Booking", paymentsuccess);
                    Bundle paymentsucess = new Bundle();
                    paymentsucess.putString("Ticket_Booked", "Yes");
                    mFirebaseAnalytics.logEvent("Ticket_Booked", paymentsucess);
                    Intent in = new Intent(payment.this, Payment_details.class);
                    // Clearing the task leaves Payment_details as the only activity, so back
                    // cannot return to the payment page; only this success intent carries trans_id
                    // and mode.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    in.putExtra("from","payment");
                    in.putExtra("status","success");
                    in.putExtra("trans_id",trans_id);
                    in.putExtra("mode",mode);
                    startActivity(in);
                    finish();
            } else if (url.equals(Config.failure)) {
                    Bundle paymentfailure = new Bundle();
                    paymentfailure.putString("Ticket_Booked", "No");
                    mFirebaseAnalytics.logEvent("Ticket_Booking", paymentfailure);
                    Bundle notsucess = new Bundle();
                    notsucess.putString("Ticket_Booked", "No");
                    mFirebaseAnalytics.logEvent("Ticket_Not_Booked", notsucess);
                    Intent in1 = new Intent(payment.this, Payment_details.class);
                    in1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    in1.putExtra("from","payment");
                    in1.putExtra("status","failure");
                    startActivity(in1);
                    finish();
            } else if (url.equals(Config.cancel)) {
                    Bundle paymentcancel = new Bundle();
                    paymentcancel.putString("Ticket_Booked", "No");
                    mFirebaseAnalytics.logEvent("Ticket_Booking", paymentcancel);
                    Bundle notbooked = new Bundle();
                    notbooked.putString("Ticket_Booked", "No");
                    mFirebaseAnalytics.logEvent("Ticket_Not_Booked", notbooked);
                    Intent in2 = new Intent(payment.this, Payment_details.class);
                    in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    in2.putExtra("from","payment");
                    in2.putExtra("status","canceled");
                    startActivity(in2);
                    finish();
            } else {
                    Log.d("payment_url:", url);
            }
        }
    }
    /**
     * The default super.onBackPressed() finishes the activity; the intent then opens
     * Payment_details with status "canceled" in a fresh task, without the analytics events that
     * the cancel URL logs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Payment_details.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from","payment");
        intent.putExtra("status","canceled");
        startActivity(intent);
        finish();
    }
}
