/*
 * Shows one card per available bus and turns a tap on a card into a chosen trip. onBindViewHolder
 * copies each Availablebuses_list row into the card's views and keeps the raw values on the
 * holder: seats, route id, inventory type, departure time and fare string. Along the way it works
 * out the lowest fare and a travel time. When a card is tapped, the holder writes those values
 * into the "MTB_Selected_route" preferences, stores the row in the static Bus_list, logs two
 * analytics events and opens BusLayout. A bus with zero seats only shows a red snackbar.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Availablebuses_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Available_buses;
import com.pellevan.myticketbuddy.activities.BusLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Available_bus_adapter extends RecyclerView.Adapter<Available_bus_adapter.ViewHolder> implements View.OnClickListener {
    private List<Availablebuses_list> Availablebuses_lists;
    private Context context;
    private Activity activity;
    /**
     * Row last chosen by a tap, set in ViewHolder.onClick just before BusLayout starts. Because it
     * is static, it can be reached without a reference to this adapter.
     */
    public static Availablebuses_list Bus_list;
    private int pos;
    public Available_bus_adapter(List<Availablebuses_list> availablebuses_lists, Context context, Activity activity) {
        this.Availablebuses_lists = availablebuses_lists;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Available_bus_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_available_bus_list, parent, false);
        return new Available_bus_adapter.ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Availablebuses_list Availablebuses_list = Availablebuses_lists.get(position);
        holder.operator_name.setText(Availablebuses_list.getOperatorName());
        holder.bus_type.setText(Availablebuses_list.getBusType());
        holder.seat.setText(Availablebuses_list.getAvailableSeats() + " Seats");
        // Kept on the holder because the click handler decides on the raw count, not on the
        // displayed "N Seats" text.
        holder.seat_count = Availablebuses_list.getAvailableSeats();
        // Raw departure time kept separately, since dep_time's text carries a trailing " -> ". The
        // click handler saves this raw value, while analytics gets the displayed text.
        holder.dp_time = Availablebuses_list.getDepartureTime();
        holder.dep_time.setText(Availablebuses_list.getDepartureTime() + " -> ");
        holder.arv_time.setText(Availablebuses_list.getArrivalTime());
        holder.inventoryType = Availablebuses_list.getInventoryType();
        holder.routeScheduleId = Availablebuses_list.getRouteScheduleId();
        holder.fare_lists = Availablebuses_list.getFare();
        // Fares arrive as one comma-separated string, sorted here by amount so that single[0] is
        // the lowest.
        String[] single = holder.fare_lists.split(",");
        Arrays.sort(single, Available_buses.BY_AMOUNT);
        // With several fares, the card shows the lowest followed by " + " to signal that higher
        // ones exist. For example, "450,300,600" shows "₹ 300 + ".
        if (single.length > 1) {
            holder.fare.setText("\u20B9 " + single[0] + " + ");
        }else {
            holder.fare.setText("\u20B9 " + single[0]);
        }
        // Any parse failure below lands in the catch, which blanks the travel time and still lets
        // the seat colouring after it run.
        try {
            String timeString1 = Availablebuses_list.getDepartureTime();
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa", Locale.US);
            // Parsed with no date part, so both times fall on the same base day, and any day
            // rollover is added by hand below.
            Date d1 = sdf1.parse(timeString1);
            Calendar c1 = Calendar.getInstance();
            c1.setTime(d1);

            String timeString2 = Availablebuses_list.getArrivalTime();
            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date d2 = sdf2.parse(timeString2);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(d2);

            // An AM departure with a PM arrival stays on the same day. Every other pair moves the
            // arrival one day ahead, so 10:00 PM to 06:30 AM becomes an arrival at 06:30 the next
            // day.
            if (timeString1.contains("AM") && (timeString1.contains("PM") || timeString2.contains("PM"))){
                c2.add(Calendar.DATE, 0);
            }else{
                c2.add(Calendar.DATE, 1);
            }



            Date departure = c1.getTime();
            Date arrival = c2.getTime();
            // Departure minus arrival is negative when the arrival is later, so hours and minutes
            // are taken as absolute values. For 10:00 PM to 06:30 AM, l2 is -8.5 h, which gives
            // hours 8 and min 30.
            long l2 = departure.getTime() - arrival.getTime();
            long mins = (l2 / (60 * 1000) % 60);
            final long hours = Math.abs(l2 / (60 * 60 * 1000));
            final long min = Math.abs(mins);

            // Pads each field to two truncated digits, so 8 hours and 5 minutes print as "08:05".
            DecimalFormat format = new DecimalFormat("00");
            format.setRoundingMode(RoundingMode.DOWN);



            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date date1 = simpleDateFormat.parse(Availablebuses_list.getDepartureTime());
            Date date2 = simpleDateFormat.parse(Availablebuses_list.getArrivalTime());

            // Span for pairs with the same AM/PM marker, into the next day when the arrival is
            // earlier. Example: 09:15 AM to 11:45 AM gives 02:30, 10:00 PM to 09:00 PM 23:00.
            long dis = (date2.getTime() - date1.getTime() + 24 * 60 * 60 * 1000L) % (24 * 60 * 60 * 1000L);

            long hours1 = dis / (1000 * 60 * 60);
            int minutes1 = (int) (dis / (1000 * 60)) % 60;

            String time1 = format.format(hours1) + ":" + format.format(minutes1);
            String time2 = format.format(hours) + ":" + format.format(min);

            // When both times share a marker, the modulo span is used. Mixed markers use the
            // calendar-adjusted span, so 09:00 AM to 03:15 PM shows "06:15 hrs".
            if ((timeString1.contains("PM") && timeString2.contains("PM")) || (timeString1.contains("AM") && timeString2.contains("AM"))){
                holder.travel_time.setText(time1 + " hrs");
            }else {
                holder.travel_time.setText(time2 + " hrs");
            }

        } catch (Exception e) {
            e.printStackTrace();
            holder.travel_time.setText("");
        }

        // A sold-out bus gets a red seat count, and its fare is blanked, overriding the fare text
        // set above.
        if (Availablebuses_list.getAvailableSeats() <= 0){
            holder.seat.setTextColor(context.getResources().getColor(R.color.red));
            holder.fare.setText("");
        }else {
            holder.seat.setTextColor(context.getResources().getColor(R.color.secondary_text));
        }

    }

    @Override
    public int getItemCount() {
        return Availablebuses_lists.size();
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Holder for one card. Besides the views, it carries the bound row's raw fields so the click
     * handler can save them without going back to the list; only Bus_list is fetched from the
     * list, by adapter position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView operator_name;
        TextView bus_type;
        TextView fare;
        TextView seat;
        TextView dep_time;
        TextView arv_time;
        TextView travel_time;
        LinearLayout select_route;
        int inventoryType;
        String routeScheduleId, dp_time, fare_lists;
        int seat_count;

        FirebaseAnalytics mFirebaseAnalytics;
        SharedPreferences preferences;
        Boolean hasLoggedIn;

        ViewHolder(View view) {
            super(view);
            operator_name = view.findViewById(R.id.operator_name);
            bus_type = view.findViewById(R.id.bus_type);
            fare = view.findViewById(R.id.fare);
            seat = view.findViewById(R.id.seat);
            dep_time = view.findViewById(R.id.dep_time);
            arv_time = view.findViewById(R.id.arv_time);
            travel_time = view.findViewById(R.id.travel_time);
            select_route = view.findViewById(R.id.select_route);
            select_route.setOnClickListener(this);

            // Analytics and the profile preferences are fetched once per holder. This means
            // hasLoggedIn holds the stored flag from when the holder was created, not from click
            // time.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            preferences = activity.getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
            hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);
        }

        @Override
        public void onClick(View view) {
            int itemId = view.getId();
            switch (itemId){
                case R.id.select_route:
                    // Any seat count other than zero goes ahead with the booking; zero shows the
                    // snackbar instead.
                    if (seat_count != 0){
                        Bus_list = null;
                        // Fetched by getAdapterPosition so the row matches the card's current
                        // place in the adapter, not the position it was first bound at.
                        Bus_list = Availablebuses_lists.get(getAdapterPosition());
                        // preferences is switched from the profile file to the selected-route
                        // file. The saved arrival and travel times are the card's displayed texts,
                        // while Dep_Time uses the raw dp_time.
                        preferences = activity.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("Operator_Name", operator_name.getText().toString());
                        editor.putString("Bus_Type", bus_type.getText().toString());
                        editor.putString("Route_Id", routeScheduleId);
                        editor.putInt("Inventory_Type", inventoryType);
                        editor.putString("Dep_Time", dp_time);
                        editor.putString("Arr_Time", arv_time.getText().toString());
                        editor.putString("Travel_time", travel_time.getText().toString());
                        editor.putString("Fare_list", fare_lists);
                        editor.apply();

                        String jdate, OperatorName, dep_time_value;
                            // Journey_date is not written in this handler, so when it is absent it
                            // falls back to "N/A". The logged Departure_Time is the displayed
                            // text, " -> " suffix included, and the same bundle goes out under two
                            // event names.
                            preferences =  Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE));
                            jdate = preferences.getString("Journey_date", "N/A");
                            OperatorName = operator_name.getText().toString();
                            dep_time_value = dep_time.getText().toString();
                            Bundle bundle = new Bundle();
                            bundle.putString("Operator_Name", OperatorName);
                            bundle.putString("Doj", jdate);
                            bundle.putString("Departure_Time", dep_time_value);
                            mFirebaseAnalytics.logEvent("Ticket_Booking", bundle);
                            mFirebaseAnalytics.logEvent("Selected_Bus", bundle);


                        // The Intent carries no extras; the selection is left in the preferences
                        // and in Bus_list written above.
                        Intent intent = new Intent(context.getApplicationContext(),BusLayout.class);
                        activity.startActivity(intent);
                    } else {
                        Snackbar snackbar = Snackbar.make(view,"All Seats Are Booked", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.red));
                        snackbar.show();
                    }
                    break;
            }
        }
    }
}
