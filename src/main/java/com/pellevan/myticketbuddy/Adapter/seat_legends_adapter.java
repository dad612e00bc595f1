/*
 * Builds the seat-map legend: each entry has a type and a text, and its icon is chosen by exact
 * text match among six labels. Type "seat" uses seat drawables, and any other type uses the
 * matching sleeper drawables.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.seat_legends_list;
import com.pellevan.myticketbuddy.R;

import java.util.List;

public class seat_legends_adapter extends RecyclerView.Adapter<seat_legends_adapter.ViewHolder> implements View.OnClickListener {

    private List<seat_legends_list>seat_legends_lists;
    private Context context;
    private Activity activity;


    public seat_legends_adapter(List<seat_legends_list> seat_legends_lists, Context context, Activity activity) {
        this.seat_legends_lists = seat_legends_lists;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_seat_legends,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int i) {
        seat_legends_list seat_legends_list=seat_legends_lists.get(i);
        // type and text are kept in the holder, and the two switches below read them.
        viewHolder.type=seat_legends_list.getType();

        viewHolder.text=seat_legends_list.getText();
        viewHolder.seat_text.setText(seat_legends_list.getText());



        // Any type other than "seat" falls to the sleeper branch, so only the exact lowercase
        // value "seat" picks seat icons.
        if (viewHolder.type.equals("seat"))
        {

            // Matching is exact and case-sensitive; text outside the six labels leaves seat_img as
            // it was, whether from the layout or a previous bind.
            switch (viewHolder.text)
            {
                case "Available":
                    // Drawables are loaded through the context passed to the constructor, not the
                    // row view's own context.
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_white));
                    break;

                case "Available for ladies":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies));
                    break;

                case "Selected":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select));
                    break;

                case "Ladies seat Selected":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    break;

                case "Booked by ladies":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies_booked));
                    break;

                case "Unavailable":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_booked));
                    break;
            }

        }

        else
        {

            // The same six labels map to the sleeper counterparts of the seat icons.
            switch (viewHolder.text)
            {
                case "Available":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                    break;

                case "Available for ladies":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                    break;

                case "Selected":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                    break;

                case "Ladies seat Selected":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    break;

                case "Booked by ladies":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies_booked));
                    break;

                case "Unavailable":
                    viewHolder.seat_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_booked));
                    break;
            }

        }

    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the legend follows the caller's list.
        return seat_legends_lists.size();
    }



    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView seat_img;

        String text,type;
        TextView seat_text;


        /**
         * No listeners are set, so legend rows only display and never react to taps.
         */
        ViewHolder(@NonNull  View itemView) {
            super(itemView);

            seat_img=itemView.findViewById(R.id.seat_img);
            seat_text=itemView.findViewById(R.id.seat_text);


        }




    }
}
