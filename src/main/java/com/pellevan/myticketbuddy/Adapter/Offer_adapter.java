/*
 * Shows offers as cards with a title, an image and, when the offer has a promo code, the code and
 * its validity dates. Tapping a card opens a dialog with the image, the title and a WebView.
 * Binding copies the title, image URL and description into the ViewHolder, and the click handler
 * builds the dialog from those copies rather than from the list. Picasso loads the image both in
 * the row and in the dialog.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Offer_list;
import com.pellevan.myticketbuddy.List.Promocode_list;
import com.pellevan.myticketbuddy.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Offer_adapter extends RecyclerView.Adapter<Offer_adapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private Activity activity;
    List<Offer_list> Offer_lists;

    public Offer_adapter(List<Offer_list> offers, Context context, Activity activity) {
        this.Offer_lists = offers;
        this.context=context;
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout offer_card;
        ImageView offer_img;
        TextView offer_name, offer_coupon_code, offer_coupon_validity;
        Integer id;
        /**
         * Copied on bind so the click handler can build the popup without a position lookup.
         */
        String title, img, description;

        ViewHolder(@NonNull View view) {
            super(view);
            offer_img = view.findViewById(R.id.offer_Img);
            offer_name = view.findViewById(R.id.offer_title);
            offer_coupon_code = view.findViewById(R.id.offer_coupon_code);
            offer_coupon_validity = view.findViewById(R.id.offer_coupon_validity);
            offer_card = view.findViewById(R.id.offer_card);

            offer_card.setOnClickListener(this);
        }

        @SuppressLint("InflateParams")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.offer_card:
                    // Inflated with no parent because the AlertDialog provides the container once
                    // setView is called.
                    View mView = LayoutInflater.from(context).inflate(R.layout.design_offer_popup, null);
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.CustomDialog);
                    mBuilder.setView(mView);
                    ImageView offer_img_1 = mView.findViewById(R.id.offer_img);
                    TextView off_title_1 = mView.findViewById(R.id.off_title);
                    WebView off_title_2 = mView.findViewById(R.id.off_title_1);
                    TextView close_1 = mView.findViewById(R.id.close);
                    Picasso.get().load(img).into(offer_img_1);
                    off_title_1.setText(title);
                    // The description is loaded as a URL only when it contains "https"; any other
                    // description leaves the WebView empty.
                    if(description.contains("https")){
                        off_title_2.loadUrl(description);
                    }
                    // The close listener captures alertDialog, so it must be created before that
                    // listener is set.
                    final AlertDialog alertDialog = mBuilder.create();
                    close_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_offer_model, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Offer_list ol = Offer_lists.get(position);

        holder.id = ol.getId();
        holder.title = ol.getTitle();
        holder.description = ol.getDescription();
        holder.img = ol.getImg();

        holder.offer_name.setText(ol.getTitle());

        // Any failure here is caught, and both coupon views are hidden. This covers an empty promo
        // list, a missing promo code, and missing or badly formed dates. So a row shows the code
        // only together with its validity line.
        try {
            // The offer's own first promo code is shown.
            Promocode_list pl = ol.getPromocode_lists().get(0);
            if (pl.getPromocode().length() != 0) {
                // Visibility is set both ways on every bind because a recycled holder may come
                // from a row where these views were hidden.
                holder.offer_coupon_validity.setVisibility(View.VISIBLE);
                holder.offer_coupon_code.setVisibility(View.VISIBLE);
                // from and to dates are parsed as year-month-day and shown as day, abbreviated
                // month name, year through the "dd-MMM-yyyy" pattern.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date parse_event_date_time1 = null;
                Date parse_event_date_time2 = null;
                parse_event_date_time1 = format.parse(pl.getFrom_date());
                parse_event_date_time2 = format.parse(pl.getTo_date());

                String event_date1 = DateFormat.format("dd-MMM-yyyy", parse_event_date_time1).toString();

                String event_date2 = DateFormat.format("dd-MMM-yyyy", parse_event_date_time2).toString();

                holder.offer_coupon_code.setText("Use Code: " + pl.getPromocode());
                holder.offer_coupon_validity.setText("Offer Valid From " + event_date1 + " To " + event_date2);
            } else {
                holder.offer_coupon_validity.setVisibility(View.GONE);
                holder.offer_coupon_code.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.offer_coupon_validity.setVisibility(View.GONE);
            holder.offer_coupon_code.setVisibility(View.GONE);
        }
        // Runs after the try block, so the card image loads whether or not the promo section
        // failed.
        Picasso.get().load(holder.img).into(holder.offer_img);
    }

    @Override
    public int getItemCount() {
        return Offer_lists.size();
    }
}
