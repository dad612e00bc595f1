/*
 * Lists popular cities with an icon, and a click stores the chosen city as the journey's source or
 * destination in the "MTB_city" preferences. Each row's tag, kept in the holder's s_img, decides
 * the icon, whether the row is enabled, and which path a click takes. A "from" click saves From
 * and opens Search_city to ask for the destination. Any other enabled click saves To, then opens
 * Search_city to ask for the source if From is still unset, or Journey_date if it is set.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Popular_city_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Journey_date;
import com.pellevan.myticketbuddy.activities.Search_city;

import java.util.List;

public class Popular_city_adapter extends RecyclerView.Adapter<Popular_city_adapter.ViewHolder> implements View.OnClickListener
{
    private List<Popular_city_list> Popular_city_lists;
    private Context context;
    private Activity activity;

    /**
     * The activity must be non-null, because every ViewHolder constructor reads preferences from
     * it and later starts activities with it.
     */
    public Popular_city_adapter(List<Popular_city_list> popular_city_lists, Context context, Activity activity)
    {
        Popular_city_lists = popular_city_lists;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View rowview = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_popular_city, parent, false);
        return new ViewHolder(rowview);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        Popular_city_list popular_city_list = Popular_city_lists.get(position);
        // The tag is copied into the holder because the holder's click handler reads it later,
        // when the row's position is no longer at hand.
        holder.s_img = popular_city_list.getImg();
        holder.city_name.setText(popular_city_list.getCity_name());
        // Enabled state and text colour are reset on each bind; otherwise a recycled holder that
        // last showed a greyed row would stay greyed.
        holder.li.setEnabled(true);
        holder.city_name.setTextColor(context.getResources().getColor(R.color.primary_text));

        switch (holder.s_img)
        {
            case "from":
                holder.p_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_leaving_from));
                break;
            case "to":
                holder.p_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_going_to));
                break;
            // Any tag other than "from" or "to" shows the row greyed and disabled, so its click
            // listener is not called.
            default:
                holder.li.setEnabled(false);
                holder.city_name.setTextColor(Color.parseColor("#757575"));
                // Within that case, "from_s" gets the going-to icon and every other tag gets the
                // leaving-from icon, the reverse of the enabled cases.
                if(holder.s_img.equals("from_s"))
                {
                    holder.p_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_going_to));
                }
                else
                {
                    holder.p_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_leaving_from));
                }
                break;
        }
    }

    @Override
    public int getItemCount() { return Popular_city_lists.size(); }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView p_img;
        TextView city_name;
        String s_img;
        LinearLayout li;
        SharedPreferences sharedpreferences;

        ViewHolder(View view)
        {
            super(view);
            p_img = view.findViewById(R.id.p_img);
            city_name = view.findViewById(R.id.city_name);
            li = view.findViewById(R.id.li);
            // Preferences are opened once per holder, from the adapter's activity.
            sharedpreferences = activity.getSharedPreferences("MTB_city", Context.MODE_PRIVATE);
            li.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (s_img.equals("from"))
            {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("From",city_name.getText().toString());
                // The city is written under both From and From_r; the To branch does the same with
                // To and To_r.
                editor.putString("From_r",city_name.getText().toString());
                editor.apply();

                activity.overridePendingTransition(R.anim.city_enter, R.anim.city_exit);

                Intent intent = new Intent(context.getApplicationContext(), Search_city.class);
                intent.putExtra("from","to");
                // NEW_TASK together with CLEAR_TASK starts Search_city in a fresh task, so Back
                // does not return to this list.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            else
            {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("To",city_name.getText().toString());
                editor.putString("To_r",city_name.getText().toString());
                editor.apply();

                sharedpreferences = context.getSharedPreferences("MTB_city", Context.MODE_PRIVATE);
                // "N/A" is the default for a missing key, so that value means no source city has
                // been saved yet.
                String From_city = sharedpreferences.getString("From","N/A");

                if (From_city.equals("N/A"))
                {
                    activity.overridePendingTransition(R.anim.city_enter, R.anim.city_exit);

                    Intent intent = new Intent(activity.getApplicationContext(), Search_city.class);
                    intent.putExtra("from","from");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                else
                {
                    // Both cities are known at this point, so the next step is to pick the journey
                    // date.
                    activity.startActivity(new Intent(activity.getApplicationContext(), Journey_date.class));
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {

    }
}
