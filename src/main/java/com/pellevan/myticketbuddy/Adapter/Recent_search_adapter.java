/*
 * Lists past searches as source, destination and journey date, and a tap repeats a search. The tap
 * compares the stored journey date with today. A date that does not parse or is already past opens
 * Journey_date so the user can choose again. Otherwise the route and date are saved to the
 * "MTB_Selected_route" preferences and logged to Firebase Analytics, and Available_buses is opened
 * with isFilter set to false.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.recent_search_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Available_buses;
import com.pellevan.myticketbuddy.activities.Journey_date;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Recent_search_adapter extends RecyclerView.Adapter<Recent_search_adapter.ViewHolder> implements View.OnClickListener
{
    private List<recent_search_list> recent_search_lists;
    private Context context;
    private Activity activity;

    public Recent_search_adapter(List<recent_search_list> recent_search_lists, Context context, Activity activity)
    {
        this.recent_search_lists = recent_search_lists;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View rowview = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_recent_search, parent, false);
        return new ViewHolder(rowview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        recent_search_list recent_search_list= recent_search_lists.get(position);
        // The raw source is kept apart from the displayed text, which has " - " appended, so the
        // click handler can save the plain city name.
        holder.source1 = recent_search_list.getSource();
        holder.source.setText(holder.source1+" - ");
        holder.destination.setText(recent_search_list.getDestination());
        // The raw date string is kept for the click handler, which both checks it and saves it.
        holder.jdate = recent_search_list.getJdate();

        // "2024-03-05" is shown as "05 Mar 2024". On a parse failure the row shows no date.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = inputFormat.parse(recent_search_list.getJdate());
            CharSequence strDate = DateFormat.format("dd MMM yyyy", date);
            holder.j_date.setText(strDate.toString());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            holder.j_date.setText("");
        }
    }

    @Override
    public int getItemCount()
    {
        return recent_search_lists.size();
    }

    @Override
    public void onClick(View v)
    {

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView source,destination,j_date;
        String source1,jdate;
        LinearLayout search;
        /**
         * Each holder gets its own analytics handle, taken from the adapter's context.
         */
        private FirebaseAnalytics mFirebaseAnalytics;
        SharedPreferences sharedpreferences;

        ViewHolder(View v)
        {
            super(v);
            source = v.findViewById(R.id.source);
            destination = v.findViewById(R.id.destination);
            j_date = v.findViewById(R.id.j_date);
            search = v.findViewById(R.id.search);

            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

            search.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The variable holds the clicked view's id, not a date.
            int j_date = v.getId();

            if(j_date == R.id.search)
            {
                // Adding zero days leaves the calendar at today; only the date part is formatted.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, 0);
                CharSequence strDate = DateFormat.format("yyyy-MM-dd", cal);
                String currentdate = strDate.toString();

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date d1 = null;
                Date d2 = null;
                try {
                    // If jdate does not parse, d1 stays null and a new date is asked for below.
                    d1 = format.parse(jdate);
                    // Today is formatted and then parsed back, so both dates are at midnight; a
                    // journey set for today is then not before today and the search goes ahead.
                    d2 = format.parse(currentdate);
                }
                catch (ParseException e1)
                {
                    e1.printStackTrace();
                }

                // A past journey date sends the user back to pick a new date
                if(d1 == null || d1.before(d2))
                {
                    activity.startActivity(new Intent(context.getApplicationContext(), Journey_date.class));
                }
                else
                {
                    Context c = Objects.requireNonNull(context);
                    // The route is saved under the "From", "To" and "Journey_date" keys of this
                    // preferences file before Available_buses starts.
                    sharedpreferences = c.getSharedPreferences("MTB_Selected_route",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("From", source1);
                    editor.putString("To", destination.getText().toString());
                    editor.putString("Journey_date",jdate);
                    editor.apply();

                    // The route is logged as, for example, "Pune - Goa", matching the text the row
                    // shows.
                    String Selected_route = source1+" - "+destination.getText().toString();

                    Bundle bundle = new Bundle();
                    bundle.putString("Search_Results", Selected_route);
                    // The same bundle is logged under two event names.
                    mFirebaseAnalytics.logEvent("Ticket_Booking", bundle);
                    mFirebaseAnalytics.logEvent("Search_Results", bundle);

                    Intent intent = new Intent(Objects.requireNonNull(context).getApplicationContext(), Available_buses.class);
                    Bundle bundle1 = new Bundle();
                    // isFilter is set to false for a search started from a recent entry.
                    bundle1.putBoolean("isFilter", false);
                    intent.putExtras(bundle1);
                    context.startActivity(intent);
                }
            }
        }
    }
}
