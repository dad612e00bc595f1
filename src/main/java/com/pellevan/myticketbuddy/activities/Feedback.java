/*
 * Shows a help question and its answer from the launching intent and lets the user send a note
 * about it. A click on send checks that the trimmed text is not empty and that the network is up.
 * It then fills JsonServiceHelper's static Key and Key_value lists and starts a string request.
 * onResponse or onErrors hides the loader and reports the outcome in an alertdialog. Because those
 * lists are static and shared, they are rebuilt right before each request; every dialog is
 * dismissed whatever its tag, and both Back and the Up arrow end in onBackPressed.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IStringRequestListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import java.util.ArrayList;

/**
 * A help question (extra "title") with its answer (extra "desc"), and a form that sends the
 * user's feedback on it to Config.feedback. Help opened it clearing the task, so Back opens Home
 * on the Help tab.
 */
public class Feedback extends AppCompatActivity implements View.OnClickListener, IStringRequestListener, IAlertListener {

    /**
     * Built in the field initializer with this activity, but its listener is attached only in
     * onCreate; requests are started only from onClick, which runs after that.
     */
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    alertdialog alert = new alertdialog(this);
    String title;
    EditText message;
    View loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Help");
        }
        // Kept in a field because the same title is sent back as the feedback's title.
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.desc)).setText(getIntent().getStringExtra("desc"));
        message = findViewById(R.id.message);
        loader = findViewById(R.id.loader);
        findViewById(R.id.send).setOnClickListener(this);
        serviceHelper.setiStringRequestListener(this);
        alert.setServiceListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed so that a message of only spaces is refused like an empty one.
        String sMessage = message.getText().toString().trim();
        if (sMessage.isEmpty()) {
            Snackbar.make(v, R.string.Feedback_e, Snackbar.LENGTH_SHORT).show();
        } else if (alert.isNetworkAvailable()) {
            SharedPreferences profile = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
            loader.setVisibility(View.VISIBLE);
            // Fresh lists replace whatever an earlier request left in these static fields; keys
            // and values are then added in the same order, so user_id, title and message each sit
            // at the same index in both lists.
            JsonServiceHelper.Key = new ArrayList<>();
            JsonServiceHelper.Key_value = new ArrayList<>();
            JsonServiceHelper.Key.add("user_id");
            JsonServiceHelper.Key.add("title");
            JsonServiceHelper.Key.add("message");
            JsonServiceHelper.Key_value.add(profile.getString("user_id", ""));
            JsonServiceHelper.Key_value.add(title);
            JsonServiceHelper.Key_value.add(sMessage);
            serviceHelper.StringRequest(1, Config.feedback, "Feedback");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    @Override
    public void onResponse(String response, String tag) {
        loader.setVisibility(View.GONE);
        // The reply must be exactly success after trimming; any other text, including the same
        // word in a different case, counts as a failure.
        if (response.trim().equals("success")) {
            // Only a sent message is cleared, so after a failure the user can retry without typing
            // it again.
            message.setText("");
            alert.alert_Msg(getResources().getString(R.string.Feedback_s), "Sent");
        } else {
            alert.alert_Msg(getResources().getString(R.string.Feedback_f), "Alert");
        }
    }

    @Override
    public void onErrors(String error, String tag) {
        loader.setVisibility(View.GONE);
        alert.alert_Msg(getResources().getString(R.string.Feedback_f), "Alert");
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
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the same path as Back, so both reopen Home rather than the previous
            // screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added
        // below.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("type", "Help");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
