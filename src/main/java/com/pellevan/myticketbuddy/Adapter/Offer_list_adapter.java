/*
 * Shows offers as image-only cards. Tapping one opens a popup with the offer's image, its title
 * and, when the description contains "https", that URL loaded in a WebView. Closing the popup with
 * its close view also stores "6" under "offer_type" in the "MTB_offer_type" preferences. Binding
 * copies the offer's fields into the ViewHolder, and the click handler works from those copies.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Offer_list;
import com.pellevan.myticketbuddy.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Offer_list_adapter extends RecyclerView.Adapter<Offer_list_adapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private Activity activity;
    List<Offer_list> Offer_lists;

    public Offer_list_adapter(List<Offer_list> offers, Context context, Activity activity) {
        this.Offer_lists = offers;
        this.context=context;
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView offer_img;
        CardView offer_card;

        int id;
        /**
         * Overwritten on each bind; the popup reads title, img and description from here, so it
         * always matches the row last bound to this holder.
         */
        String title, img, description;

        ViewHolder(@NonNull View view) {
            super(view);
            offer_img = view.findViewById(R.id.offer_img);
            offer_card = view.findViewById(R.id.offer_card);

            offer_card.setOnClickListener(this);
        }

        @SuppressLint({"InflateParams", "ApplySharedPref"})
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.offer_card:
                    // Inflated with a null parent because the AlertDialog supplies the container
                    // through setView.
                    View mView = LayoutInflater.from(context).inflate(R.layout.design_offer_popup, null);
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.CustomDialog);
                    mBuilder.setView(mView);
                    ImageView offer_img_1 = mView.findViewById(R.id.offer_img);
                    TextView off_title_1 = mView.findViewById(R.id.off_title);
                    WebView off_title_2 = mView.findViewById(R.id.off_title_1);
                    TextView close_1 = mView.findViewById(R.id.close);
                    Picasso.get().load(img).into(offer_img_1);
                    off_title_1.setText(title);
                    // Descriptions without "https" are not loaded, so the WebView stays blank for
                    // them.
                    if(description.contains("https")){
                        off_title_2.loadUrl(description);
                    }
                    final AlertDialog alertDialog = mBuilder.create();
                    close_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preference write below happens only through this close view; if
                            // the dialog is dismissed another way, such as the back button,
                            // nothing is stored.
                            alertDialog.dismiss();

                            SharedPreferences sharedpreferences= activity.getSharedPreferences("MTB_offer_type", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor= sharedpreferences.edit();
                            // The same key and value are written on every close, so repeated
                            // closes leave the stored value unchanged.
                            editor.putString("offer_type", "6");
                            editor.apply();
                        }
                    });
                    alertDialog.show();
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_offer_model1, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Offer_list ol = Offer_lists.get(position);

        holder.id = ol.getId();
        holder.title = ol.getTitle();
        holder.description = ol.getDescription();
        holder.img = ol.getImg();

        // Picasso cancels any earlier request for this ImageView when a new load targets it, so a
        // recycled row does not end up showing the previous offer's image.
        Picasso.get().load(holder.img).into(holder.offer_img);

    }

    @Override
    public int getItemCount() {
        return Offer_lists.size();
    }
}
