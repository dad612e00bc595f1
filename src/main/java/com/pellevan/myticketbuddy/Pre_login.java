/*
 * Entry screen shown before sign-in: an auto-advancing slider of four offer images plus login and
 * sign-up buttons. init fills the pager, links the dot indicator and starts a Timer. The Timer's
 * background task posts a page change to a main-thread Handler every 5 seconds, and onDestroy
 * cancels that Timer. Each button opens its screen in a cleared task.
 */
package com.pellevan.myticketbuddy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pellevan.myticketbuddy.Adapter.Slider_adapter;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.Signup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class Pre_login extends AppCompatActivity implements View.OnClickListener{
    TextView login, sign_up;

    @SuppressLint("StaticFieldLeak")
    private static ViewPager mPager;
    /**
     * Static, so the slider position carries over if the activity is recreated in the same
     * process.
     */
    private static int currentPage = 0;
    private Timer swipeTimer;
    /**
     * Fixed order of the slider images; its length is also the point where currentPage wraps.
     */
    private static final Integer[] offer_imgs={R.drawable.img_signup_bonus,R.drawable.img_iphone,
            R.drawable.img_discount,R.drawable.img_cashback};
    private ArrayList<Integer> offer_imgsArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);

        init();

        login = findViewById(R.id.login);
        sign_up = findViewById(R.id.sign_up);

        login.setOnClickListener(this);
        sign_up.setOnClickListener(this);
    }

    private void init() {
        offer_imgsArray.addAll(Arrays.asList(offer_imgs));
        mPager = findViewById(R.id.slider_pager);
        mPager.setAdapter(new Slider_adapter(Pre_login.this,offer_imgsArray));
        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        // Created on the main thread during onCreate, so the posted Runnable changes the ViewPager
        // on the UI thread rather than on the Timer's thread.
        final Handler handler = new Handler();
        // Advances the slider, wrapping back to the first image
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == offer_imgs.length) {
                    currentPage = 0;
                }
                // Shows currentPage and then advances it. With four images, the ticks show pages
                // 0, 1, 2 and 3; currentPage then reaches 4 and resets, so the fifth tick shows
                // page 0. The first tick lands on the page already shown.
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // The Timer is cancelled in onDestroy, so it posts every 5 s only while the activity lives.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
    }

    @Override
    protected void onDestroy() {
        // Stops further scheduled ticks before the activity is torn down.
        swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login:
                Intent intent = new Intent(getApplicationContext(),Login.class);
                // NEW_TASK together with CLEAR_TASK starts the screen in a fresh task, so this
                // screen is removed and Back does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case  R.id.sign_up:
                intent = new Intent(getApplicationContext(),Signup.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
