/*
 * Lists FAQ titles. Tapping one opens the Feedback activity with that title and its description as
 * the "title" and "desc" extras, then finishes the current activity. Only the title is displayed,
 * so each ViewHolder keeps the description of the item it was last bound to.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Faq_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Feedback;

import java.util.List;

public class Faq_adapter extends RecyclerView.Adapter<Faq_adapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private Activity activity;
    List<Faq_list> Faq_lists;

    public Faq_adapter(List<Faq_list> faq_lists, Context context, Activity activity) {
        Faq_lists = faq_lists ;
        this.context=context;
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView faq_text;
        /**
         * Set in onBindViewHolder from the bound item; read only when building the Feedback
         * intent.
         */
        String description;

        ViewHolder(@NonNull View view) {
            super(view);
            faq_text = view.findViewById(R.id.faq_text);

            faq_text.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.faq_text:
                    Intent intent = new Intent(context.getApplicationContext(), Feedback.class);
                    intent.putExtra("title", faq_text.getText().toString());
                    intent.putExtra("desc", description);
                    // NEW_TASK together with CLEAR_TASK clears the existing task so Feedback
                    // becomes its root. The finish call below then closes this activity explicitly
                    // as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_faq, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Overwrites both the shown title and the hidden description, because a recycled holder
        // still carries the previous row's values.
        Faq_list fl = Faq_lists.get(position);

        holder.description = fl.getDescription();
        holder.faq_text.setText(fl.getFaq());
    }

    @Override
    public int getItemCount() {
        return Faq_lists.size();
    }
}
