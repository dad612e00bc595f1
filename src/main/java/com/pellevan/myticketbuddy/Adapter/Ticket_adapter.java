/*
 * Binds booked tickets into cards that show the route, the operator, a shortened boarding point
 * and the journey date split into day, weekday and month-year. The cancel button is visible only
 * when the journey day is today or later and the ticket's from value is not "Cancelled". Tapping a
 * card opens Ticket_details with the row's fields as extras, and rate_us opens the app's store
 * listing. Cancel shows a progress dialog and posts email, phone and ticket number to the
 * cancel-OTP endpoint through Volley, then opens Verify_otp when the reply is "success". The
 * adapter-level email, phone, ticket_no1 and progressDialog fields are shared by every row, so
 * each click refreshes them before mobileCheck reads them.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevan.myticketbuddy.List.Ticket_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Ticket_details;
import com.pellevan.myticketbuddy.activities.Verify_otp;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.pellevan.myticketbuddy.utilities.Config;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Ticket_adapter extends RecyclerView.Adapter<Ticket_adapter.ViewHolder>implements View.OnClickListener{

    /**
     * Stored as passed, not copied, so clear() and addAll() change the caller's list as well.
     */
    private List<Ticket_list>Ticket_lists;
    private Context context;
    private Activity activity;
    /**
     * Shared by all rows: every bind overwrites them, so they hold the most recently bound row
     * until a cancel click reloads them from the tapped position.
     */
    private String email,phone,ticket_no1;
    /**
     * Created anew on each cancel click; both Volley callbacks dismiss whichever dialog was
     * created last.
     */
    private ProgressDialog progressDialog;

    public Ticket_adapter(List<Ticket_list> ticket_lists, Context context, Activity activity) {
        Ticket_lists = ticket_lists;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_ticket,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int i) {
        // Each field is copied into the holder so its onClick can build intents later without
        // going back to the list.
        Ticket_list Ticket_list=Ticket_lists.get(i);
        viewHolder.seats=Ticket_list.getSeats();
        viewHolder.id=Ticket_list.getId();
        viewHolder.from=Ticket_list.getFrom();
        viewHolder.servicetax=Ticket_list.getServicetax();
        viewHolder.total=Ticket_list.getTotal();
        viewHolder.source_name=Ticket_list.getSource_name();
        viewHolder.destination_name=Ticket_list.getDestination_name();
        viewHolder.journeydate=Ticket_list.getJourneydate();
        viewHolder.bus_type=Ticket_list.getBus_type();
        viewHolder.sboarding_point=Ticket_list.getBoarding_point();
        viewHolder.booking_pnr=Ticket_list.getBooking_pnr();
        viewHolder.ticket_no=Ticket_list.getTicket_no();
        ticket_no1=Ticket_list.getTicket_no();
        email=Ticket_list.getEmail();
        phone=Ticket_list.getPhone();

        // Boarding point is expected as "key=value"; without an '=' the whole text is the name.
        String boarding[]=viewHolder.sboarding_point.split("=");
        // Taking the last element means "a=b=c" yields "c", and "" yields "" because split returns
        // a one-element array.
        String boarding_name=boarding[boarding.length-1];

        viewHolder.destination.setText(viewHolder.source_name+" - "+viewHolder.destination_name);
        viewHolder.travels_name.setText(Ticket_list.getTravels());
        // Keeps at most four characters, so "Main Stand" shows as "Boarding: Main..." and an empty
        // name shows "Boarding: ...".
        viewHolder.boarding_point.setText("Boarding: "+boarding_name.substring(0,Math.min(4,boarding_name.length()))+"...");


        // journeydate must be in yyyy-MM-dd form for this parse to succeed.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date  date2 = new Date();

        Date date = null;
        try {
            date = inputFormat.parse(viewHolder.journeydate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All three formats use Locale.US, so weekday and month names are English whatever the
        // device locale is.
        String date_day = new SimpleDateFormat("dd", Locale.US).format(date);
        String day = new SimpleDateFormat("EEEE", Locale.US).format(date);
        String year = new SimpleDateFormat("MMM, yyyy", Locale.US).format(date);

        // Formatting today and the journey date to dd-MM-yyyy and parsing them back drops the time
        // of day, so the comparison is by calendar day only.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

        String todaydate=sdf.format(date2);
        String dbdate=sdf.format(date);
        try
        {
            Date date1=new SimpleDateFormat("dd-MM-yyyy",Locale.US).parse(todaydate);
            Date date3=new SimpleDateFormat("dd-MM-yyyy",Locale.US).parse(dbdate);
            // Today before or equal to the journey day shows cancel, and after it hides cancel;
            // the three branches cover every comparison result.
            if (date1.before(date3))
            {
                //Current Date BEFORE  dbDate
                viewHolder.cancel.setVisibility(View.VISIBLE);
            }
            else
            if (date1.equals(date3)) {
                viewHolder.cancel.setVisibility(View.VISIBLE);
            }
            else
                if (date1.after(date3)) {
                    viewHolder.cancel.setVisibility(View.GONE);
                }
        }catch (ParseException e){e.printStackTrace();}

        viewHolder.date.setText(date_day);
        viewHolder.day.setText(day);
        viewHolder.year.setText(year);

        // Runs after the date check so a cancelled ticket hides the button even when its journey
        // is still ahead.
        if (viewHolder.from.equals("Cancelled"))
        {
            viewHolder.confirm.setText(R.string.Cancelled);
            viewHolder.confirm.setTextColor(Color.parseColor("#d6592f"));
            viewHolder.cancel.setVisibility(View.GONE);


        }
        else
        {
            viewHolder.confirm.setText(R.string.Confirmed);

        }

    }

    @Override
    public int getItemCount() {
        return Ticket_lists.size();
    }

    /**
     * notifyDataSetChanged redraws every row because no finer change is reported.
     */
    public void clear() {
        Ticket_lists.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Ticket_list> Ticket_lists) {
        this.Ticket_lists.addAll(Ticket_lists);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One listener serves three child views and tells them apart by view id.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView confirm;
        TextView date, day, year, destination, cancel, boarding_point, travels_name, rate_us;

        String seats, id, from, servicetax, total, source_name, destination_name, journeydate, bus_type, sboarding_point, booking_pnr, ticket_no;

        CardView card_click;

        ViewHolder(View v)
        {
            super(v);
            date=v.findViewById(R.id.date);
            day=v.findViewById(R.id.day);
            destination=v.findViewById(R.id.destination);
            travels_name=v.findViewById(R.id.travels_name);
            year=v.findViewById(R.id.year);
            boarding_point=v.findViewById(R.id.boarding_point);
            rate_us=v.findViewById(R.id.rate_us);
            card_click=v.findViewById(R.id.card_click);
            confirm=v.findViewById(R.id.confirm);
            cancel=v.findViewById(R.id.cancel);

            card_click.setOnClickListener(this);
            rate_us.setOnClickListener(this);
            cancel.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.card_click:
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity. travels_name is read from the shown TextView because the holder
                    // keeps no string for it.
                    Intent maps = new Intent(context, Ticket_details.class);
                    maps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    maps.putExtra("id", id);
                    maps.putExtra("date", journeydate);
                    maps.putExtra("sboarding_point", sboarding_point);
                    maps.putExtra("source_name", source_name);
                    maps.putExtra("destination_name", destination_name);
                    maps.putExtra("travels_name", travels_name.getText().toString());
                    maps.putExtra("bus_type", bus_type);
                    maps.putExtra("ticket_no", ticket_no);
                    maps.putExtra("total", total);
                    maps.putExtra("booking_pnr", booking_pnr);
                    maps.putExtra("from", from);
                    context.startActivity(maps);


                    break;

                case R.id.rate_us:

                    // If no app handles the market: URI, startActivity throws
                    // ActivityNotFoundException, and the catch opens the https page instead.
                    try {
                        Intent goMarket = new Intent(Intent.ACTION_VIEW);
                        goMarket.setData(Uri.parse("market://details?id=com.pellevan.myticketbuddy"));
                        context.startActivity(goMarket);
                    } catch (Exception e) {
                        Intent goMarket = new Intent(Intent.ACTION_VIEW);
                        goMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pellevan.myticketbuddy"));
                        context.startActivity(goMarket);
                    }
                    break;

                case R.id.cancel:
                    // use the clicked ticket's details, not those of the last bound row
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or a layout is
                    // pending; the shared fields then keep the last bound row's values.
                    if (position != RecyclerView.NO_POSITION) {
                        Ticket_list ticket = Ticket_lists.get(position);
                        email = ticket.getEmail();
                        phone = ticket.getPhone();
                        ticket_no1 = ticket.getTicket_no();
                    }
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Waiting for OTP...");
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    // Back can still cancel the dialog, but touches outside it cannot.
                    progressDialog.setCanceledOnTouchOutside(false);
                    mobileCheck(email, phone, ticket_no1);
                    break;

            }

        }
    }

    /**
     * Asks the server to send a cancellation OTP for the tapped ticket's email, phone and ticket
     * number, and opens Verify_otp on success.
     */
    private void mobileCheck(final String email, final String phone, final String ticket_no1) {
        // Volley sends getParams as form fields; the reply body is compared as trimmed plain text.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.cancelotp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            // These conditions reduce to the reply being "error" or "success"; any
                            // other text only dismisses the dialog and shows nothing.
                            if ((!response.trim().equals("success")) && response.trim().equals("error")) {
                                progressDialog.dismiss();

                                Toast.makeText(context.getApplicationContext(), "Invalid Mobile or Email ID", Toast.LENGTH_SHORT).show();

                            } else if ((response.trim().equals("success")) && (!response.trim().equals("error"))) {
                                progressDialog.dismiss();

                                Intent intent = new Intent(context.getApplicationContext(), Verify_otp.class);
                                intent.putExtra("from", "cancel");
                                intent.putExtra("email", email);
                                intent.putExtra("mobile", phone);
                                intent.putExtra("ticketno", ticket_no1);
                                // The clear flags make Verify_otp the only activity in its task,
                                // and finish() also ends the host activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                                activity.finish();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts, network failures and HTTP error codes all end here with the
                        // same toast.
                        progressDialog.dismiss();
                        Toast.makeText(context.getApplicationContext(), "Check your Register Details", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                // The server receives the phone number under the key "mobi".
                params.put("mobi", phone);
                params.put("ticketno", ticket_no1);
                return params;
            }
        };
        // Timeout is 60000 ms, with 0 retries and a backoff multiplier of 1, so one attempt waits
        // up to a minute before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        // Queued on the request queue that MySingleton returns for the activity.
        MySingleton.getInstance(activity).addToRequestQueue(stringRequest);

    }



}
