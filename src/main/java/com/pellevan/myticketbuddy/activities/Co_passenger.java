package com.pellevan.myticketbuddy.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.pellevan.myticketbuddy.Adapter.Co_passenger_adapter;
import com.pellevan.myticketbuddy.List.Co_passenger_List;
import com.pellevan.myticketbuddy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved co-passengers (table Co_passenger, filled when a booking continues), each editable and
 * deletable through Co_passenger_adapter. With none, the screen says so.
 */
public class Co_passenger extends AppCompatActivity {

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS Co_passenger(id INTEGER PRIMARY KEY AUTOINCREMENT, Name VARCHAR, Gender VARCHAR, Age VARCHAR);";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_passenger);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Co-passengers");
        }
        List<Co_passenger_List> co_passengers = new ArrayList<>();
        SQLiteDatabase db = openOrCreateDatabase("MTB", MODE_PRIVATE, null);
        db.execSQL(CREATE_TABLE);
        Cursor c = db.rawQuery("SELECT id, Name, Gender, Age FROM Co_passenger", null);
        while (c.moveToNext()) {
            Co_passenger_List cp = new Co_passenger_List();
            cp.setId(c.getString(0));
            cp.setName(c.getString(1));
            cp.setGender(c.getString(2));
            cp.setAge(c.getString(3));
            co_passengers.add(cp);
        }
        c.close();
        db.close();
        RecyclerView co_passenger_list = findViewById(R.id.co_passenger_list);
        co_passenger_list.setLayoutManager(new LinearLayoutManager(this));
        co_passenger_list.setAdapter(new Co_passenger_adapter(co_passengers, this, this));
        findViewById(R.id.e_msg).setVisibility(co_passengers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
