package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellevan.myticketbuddy.Pre_login;

/**
 * The launcher. It opens Home for a logged-in user and Pre_login otherwise, then finishes. Home
 * starts it with CLEAR_TOP and EXIT=true to leave the app, and then it only finishes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With EXIT=true nothing is started, so finishing this activity closes the app.
        if (!getIntent().getBooleanExtra("EXIT", false)) {
            SharedPreferences sharedPreferences = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
            // The flag defaults to false, so with no stored profile Pre_login opens.
            boolean hasLoggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
            startActivity(new Intent(this, hasLoggedIn ? Home.class : Pre_login.class));
        }
        finish();
    }
}
