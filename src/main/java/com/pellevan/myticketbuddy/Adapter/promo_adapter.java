/*
 * Lists promo codes, each with its name and an offer line, and lets the user apply one. Tapping
 * apply checks the network, then the "hasLoggedIn" flag in "MTB_Profile" preferences, and sends
 * {"command":"search","promocode":name} to Config.Promo_list through JsonServiceHelper under the
 * tag "promo_code". On result "1" the first returned promocode is written to "MTB_promo"
 * preferences, the current activity finishes and Payment_details starts. Alert dialogs carry a tag
 * that comes back in onclick, where "alert!" opens Login and the other tags only dismiss.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.promo_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.Payment_details;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class promo_adapter extends RecyclerView.Adapter<promo_adapter.ViewHolder>implements View.OnClickListener{

    /**
     * Package-private and held by reference, so changes made by the caller show on the next bind.
     */
    List<promo_list>promo_lists;
    private Context context;
    private Activity activity;

    public promo_adapter(List<promo_list> promo_lists, Context context, Activity activity) {
        this.promo_lists = promo_lists;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_promocode,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int i) {
        promo_list promo_list=promo_lists.get(i);
        viewHolder.promo_name.setText(promo_list.getPromo_name());
        viewHolder.offer=promo_list.getPromo_offer();
        viewHolder.promo_type=promo_list.getPromo_type();


            // Offer "10" with type "percent" shows "Upto 10 % off", and "rupees" uses the rupee
            // sign; any other type leaves promo_offer untouched.
            if (viewHolder.promo_type.equals("percent"))
            {
                viewHolder.promo_offer.setText("Upto "+viewHolder.offer+" % off");
            }

            else if (viewHolder.promo_type.equals("rupees"))
            {
                viewHolder.promo_offer.setText("Upto "+viewHolder.offer+" \u20B9 off");

            }
    }

    @Override
    public int getItemCount() {
        return promo_lists.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each holder owns its own JsonServiceHelper and alertdialog, built from the adapter's context
     * when the holder is created, and registers itself on both so replies and dialog clicks come
     * back to this row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, IServiceListener, IAlertListener {

        String offer;
        String promo_type;

        TextView promo_name,promo_offer,promo_apply;

        String DEFAULT="N/A";

        JsonServiceHelper serviceHelper = new JsonServiceHelper(context);
        alertdialog alert = new alertdialog(context);

        SharedPreferences sharedpreferences;

        ViewHolder(View itemView)
        {
            super(itemView);
            promo_name=itemView.findViewById(R.id.promo_name);
            promo_offer=itemView.findViewById(R.id.promo_offer);
            promo_apply=itemView.findViewById(R.id.promo_apply);

            // Holds the applied promo that onResponse writes.
            sharedpreferences = context.getSharedPreferences("MTB_promo", context.MODE_PRIVATE);

            promo_apply.setOnClickListener(this);
            serviceHelper.setServiceListener(this);
            alert.setServiceListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId())
            {
                case R.id.promo_apply:


                    // Network availability is checked before login, so an offline user sees the
                    // network alert even when logged out.
                    if (alert.isNetworkAvailable()) {
                        try {

                            // The login flag is read without replacing the "MTB_promo" field that
                            // onResponse writes the applied code to.
                            boolean b = context.getSharedPreferences("MTB_Profile", context.MODE_PRIVATE).getBoolean("hasLoggedIn", false);

                            if (b) {
                                JSONObject params = new JSONObject();
                                params.put("command", "search");
                                params.put("promocode",promo_name.getText().toString());

                                 // The "promo_code" tag routes the reply to the matching case in
                                 // onResponse or onError.
                                 serviceHelper.JsonObjectRequest(Config.Promo_list, params, "promo_code");

                            } else {
                                // The title "alert!" is also the tag that makes onclick open
                                // Login.
                                alert.alert_Msg("Login to apply the MTB Cash", "alert!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        alert.alert_Msg("No Connection Available","Network");
                    }
                    break;



            }

        }




        @Override
        public void onResponse(JSONObject response, String tag) {
            switch (tag) {
                case "promo_code":
                    try {
                        // Only result "1" counts as success, and only the first element of
                        // "promocodes" is used.
                        if (response.getString("result").equals("1")) {

                            String promocode, Amount, type, pro_type;

                            JSONArray Jarray = response.getJSONArray("promocodes");
                            JSONObject Jasonobject = Jarray.getJSONObject(0);

                            try {
                                promocode = Jasonobject.getString("promocode");
                                Amount = Jasonobject.getString("amount");
                                type = Jasonobject.getString("typeofamount");
                                pro_type = Jasonobject.getString("promocode_type");

                                // Five keys are written and apply() saves them asynchronously.
                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                editor.putString("apply", "Applied");
                                editor.putString("Promo_name", promocode);
                                editor.putString("Promo_offer", Amount);
                                editor.putString("promocode_type",pro_type);
                                editor.putString("Promo_type", type);
                                editor.apply();

                                // Calling overridePendingTransition(0, 0) on both sides of finish
                                // and start suppresses the transition animations.
                                activity.overridePendingTransition(0, 0);
                                activity.finish();
                                activity.startActivity(new Intent(context,Payment_details.class));
                                activity.overridePendingTransition(0, 0);




                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The server's "Msg" text is shown under the tag "Alert", which only
                            // dismisses.
                            String Msg=response.getString("Msg");
                            alert.alert_Msg(Msg,"Alert");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;



            }
        }

        @Override
        public void onError(String error, String tag) {
            switch (tag) {

                case "promo_code":
                    Log.d("Promocode: ","Error: "+error);
                    // Uses the "Network" tag, so tapping the dialog only closes it.
                    alert.alert_Msg(context.getString(R.string.Server_e),"Network");
                    break;


            }

        }

        @Override
        public void onclick(DialogInterface dialogInterface, String tag) {
            switch (tag)
            {
                case "Network":
                    dialogInterface.dismiss();
                    break;

                case "alert!":
                    dialogInterface.dismiss();
                    // Login receives from="Payment".
                    Intent login = new Intent(new Intent(activity.getApplicationContext(), Login.class));
                    login.putExtra("from","Payment");
                    activity.startActivity(login);
                    break;

                case "Alert":
                    dialogInterface.dismiss();
                    break;
            }

        }

        /**
         * Cancelling any dialog does nothing.
         */
        @Override
        public void oncancel(DialogInterface dialogInterface, String tag) {

        }
    }
}
