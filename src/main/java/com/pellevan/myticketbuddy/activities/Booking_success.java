/*
 * Confirms a finished booking by showing the transaction id and ticket number from the launching
 * intent's extras. Every way out clears the MTB_Selected_route preferences and opens Home, so the
 * stored route does not carry into the next booking. The home button and the system back key also
 * pass type Mybookings and start Home in a cleared task.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.R;

public class Booking_success extends AppCompatActivity {

    TextView trans, ticket;
    Button home;
    ImageView back;
    String trid, tno;
    SharedPreferences preferences, sp;

    String user;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_success);
        trans = findViewById(R.id.trid);
        ticket = findViewById(R.id.ticno);
        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        sp = getSharedPreferences("MTB_Profile", 0);
        user = sp.getString("name", "");
        name = sp.getString("email", "");
        // getExtras must not be null, so the intent has to carry extras. A missing transid or
        // ticketno key just shows as empty text.
        Bundle bundle = getIntent().getExtras();
        trid = bundle.getString("transid");
        tno = bundle.getString("ticketno");
        trans.setText(trid);
        ticket.setText(tno);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences = getSharedPreferences("MTB_Selected_route", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // clear removes every key in this preferences file, not only the route; apply then
                // writes the change in the background.
                editor.clear();
                editor.apply();
                Intent i = new Intent(Booking_success.this.getApplicationContext(), Home.class);
                startActivity(i);
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences = getSharedPreferences("MTB_Selected_route", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();
                Intent i = new Intent(Booking_success.this.getApplicationContext(), Home.class);
                i.putExtra("type", "Mybookings");
                // Together these flags drop every activity in the task and leave Home as its only
                // one, so back from Home cannot return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }


    /**
     * Replaces the default back handling without calling super, so back always leads to Home's
     * bookings rather than the previous screen.
     */
    @Override
    public void onBackPressed() {
        preferences = getSharedPreferences("MTB_Selected_route", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        Intent i = new Intent(Booking_success.this.getApplicationContext(), Home.class);
        i.putExtra("type", "Mybookings");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
