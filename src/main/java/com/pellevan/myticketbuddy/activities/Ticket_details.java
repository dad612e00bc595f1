/*
 * Shows one booked or cancelled ticket. The route, operator, bus type, ticket number, total,
 * travel date and boarding details come from the starting Intent's string extras, while passenger
 * names and seats come from the local SQLite database. The "from" extra both fills the status
 * label and picks the table: exactly "Confirmed" reads booked_list, and any other value reads
 * cancelled_list, matching rows by the "id" extra. All of this work happens once in onCreate. Back
 * and the up arrow both return to Home with its bookings section selected and the old task
 * cleared.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.pellevan.myticketbuddy.Adapter.Passanger_adapter;
import com.pellevan.myticketbuddy.List.Passenger_list;
import com.pellevan.myticketbuddy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Ticket_details extends AppCompatActivity {
    TextView c_date,from,to,board,board_point,travel_name,bus_type,b_point,ticket_no,total,confirm;
    RecyclerView pass_list;
    String s_date,s_board,order_id,from1;
    List<Passenger_list> Passenger_lists;
    SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Ticket Details");
        }

        c_date = findViewById(R.id.c_date);
        from=findViewById(R.id.from);
        to=findViewById(R.id.to);
        board = findViewById(R.id.board);
        board_point = findViewById(R.id.board_point);
        travel_name = findViewById(R.id.travel_name);
        bus_type = findViewById(R.id.bus_type);
        b_point = findViewById(R.id.b_point);
        ticket_no = findViewById(R.id.ticket_no);
        total = findViewById(R.id.total);
        pass_list =findViewById(R.id.pass_list);
        confirm = findViewById(R.id.confirm);


        // Every extra is read as a string. A missing key yields null, which setText shows as empty
        // text.
        Intent intent = getIntent();
        s_date = intent.getStringExtra("date");
        s_board = intent.getStringExtra("sboarding_point");
        from.setText(intent.getStringExtra("source_name"));
        to.setText(intent.getStringExtra("destination_name"));
        travel_name.setText(intent.getStringExtra("travels_name"));
        bus_type.setText(intent.getStringExtra("bus_type"));
        ticket_no.setText(intent.getStringExtra("ticket_no"));
        total.setText(intent.getStringExtra("total"));
        order_id = intent.getStringExtra("id");
        from1 = intent.getStringExtra("from");
        confirm.setText(from1);


        pass_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Ticket_details.this);
        pass_list.setLayoutManager(linearLayoutManager);
        Passenger_lists = new ArrayList<>();


        //FOR DATE FORMAT
        Date date = null;
        // The date extra is expected as year-month-day digits. It is parsed and then printed as
        // weekday, day, full month name and year, with Locale.US keeping the day and month names
        // in English whatever the device language.
        String formatt = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatt, Locale.US);
        try {
            date = simpleDateFormat.parse(s_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedTime = new SimpleDateFormat("EEEE, dd MMMM, yyyy", Locale.US).format(date);
        c_date.setText(formattedTime);

        // The boarding extra is split twice. The text after the first equals sign is the full
        // boarding string shown in b_point; splitting that text on hyphens puts its first part in
        // board_point and its second part in board. For example, a=B-C shows B-C, B and C.
        String[] boarding_name =  s_board.split("=");
        String[] board_names = boarding_name[1].split("-");
        board.setText(board_names[1]);
        board_point.setText(board_names[0]);
        b_point.setText(boarding_name[1]);

        // Both branches build the list the same way and differ only in which table they read.
        if (from1.equals("Confirmed")){

             Passenger_lists.clear();
             // Opens the app-private database named MTB, creating it if it does not exist. It is
             // closed again right after the query, so no handle outlives onCreate.
             db = openOrCreateDatabase("MTB",  MODE_PRIVATE, null);
             // The id is bound as a ? argument rather than joined into the SQL text. Column 1 is
             // read as the first name and column 2 as the seat, so the table's column order has to
             // stay as it is for SELECT * to line up.
             Cursor cursor = db.rawQuery("SELECT * FROM booked_list where id=?", new String[]{String.valueOf(order_id)});
             // The adapter is attached only when at least one row matched. With zero rows the
             // RecyclerView gets no adapter and shows nothing.
             if (cursor.moveToFirst()) {
                do {
                   Passenger_list passenger_list = new Passenger_list();
                   passenger_list.setFirstname(cursor.getString(1));
                   passenger_list.setSeat(cursor.getString(2));
                   Passenger_lists.add(passenger_list);
                 } while (cursor.moveToNext());
                Passanger_adapter passanger_adapter = new Passanger_adapter(Passenger_lists, Ticket_details.this);
                pass_list.setAdapter(passanger_adapter);
              }
              cursor.close();
             db.close();
        }else
        {
            Passenger_lists.clear();
            db = openOrCreateDatabase("MTB",  MODE_PRIVATE, null);
            Cursor cursor = db.rawQuery("SELECT * FROM cancelled_list where id=?", new String[]{String.valueOf(order_id)});
            if (cursor.moveToFirst()) {
                do {
                    Passenger_list passenger_list = new Passenger_list();
                    passenger_list.setFirstname(cursor.getString(1));
                    passenger_list.setSeat(cursor.getString(2));
                    Passenger_lists.add(passenger_list);
                } while (cursor.moveToNext());
                Passanger_adapter passanger_adapter = new Passanger_adapter(Passenger_lists, Ticket_details.this);
                pass_list.setAdapter(passanger_adapter);
            }
            cursor.close();
            db.close();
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

    @Override
    public void onBackPressed() {
        // The type extra tells Home which section to open. CLEAR_TASK together with NEW_TASK
        // empties the task, so Home becomes its only activity and back from Home does not return
        // here.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("type", "Mybookings");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
