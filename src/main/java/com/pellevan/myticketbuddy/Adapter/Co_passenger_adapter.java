/*
 * Shows saved co-passengers in a RecyclerView. Each row has a read-only summary and an edit form,
 * and the arrow icons switch between them. onBindViewHolder copies each list entry into its
 * ViewHolder, including the row's list position and database id, so the holder's click handler can
 * act on the local SQLite database "MTB" directly. Delete removes the Co_passenger row and the
 * list entry, then refreshes the adapter in place. Save checks the form, updates the row, and
 * restarts the hosting activity instead of changing the in-memory list.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Co_passenger_List;
import com.pellevan.myticketbuddy.R;

import java.util.List;

public class Co_passenger_adapter extends RecyclerView.Adapter<Co_passenger_adapter.ViewHolder> implements View.OnClickListener{

    /**
     * context opens the database for Delete and Save; activity is used only for the restart after
     * a successful Save.
     */
    private Context context;
    private Activity activity;
    /**
     * Held by reference, so Delete's remove also changes the list the caller passed in.
     */
    private List<Co_passenger_List> Co_passenger_Lists;

    public Co_passenger_adapter(List<Co_passenger_List> tickets, Context context, Activity activity) {
        this.Co_passenger_Lists = tickets;
        this.context=context;
        this.activity=activity;
    }

    /**
     * Does nothing; row clicks are handled by the ViewHolder's own onClick.
     */
    @Override
    public void onClick(View v) {
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView Name_v, Age_v;

        LinearLayout view_details, Edit_details;

        TextView Name, Age;
        RadioButton Male, Female;
        TextView Delete, Save;

        ImageView Arrow, Arrow_up;

        /**
         * pos indexes Co_passenger_Lists and id is the key in the SQL WHERE clauses; both are
         * overwritten on every bind because holders are recycled between rows.
         */
        int pos;
        String id;

        ViewHolder(View view) {
            super(view);

            Name_v = view.findViewById(R.id.Name_v);
            Age_v = view.findViewById(R.id.Age_v);

            view_details = view.findViewById(R.id.view_details);
            Edit_details = view.findViewById(R.id.Edit_details);

            Name = view.findViewById(R.id.Name);
            Age = view.findViewById(R.id.Age);

            Male = view.findViewById(R.id.Male);
            Female = view.findViewById(R.id.Female);

            Delete = view.findViewById(R.id.Delete);
            Save = view.findViewById(R.id.Save);

            Arrow = view.findViewById(R.id.Arrow);
            Arrow_up = view.findViewById(R.id.Arrow_up);

            // All four clickable views share the onClick below, which tells them apart by view id.
            Arrow.setOnClickListener(this);
            Arrow_up.setOnClickListener(this);
            Delete.setOnClickListener(this);
            Save.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Arrow hides the summary and shows the edit form; Arrow_up does the reverse, and
                // neither touches the data.
                case R.id.Arrow:
                    view_details.setVisibility(View.GONE);
                    Edit_details.setVisibility(View.VISIBLE);
                    break;
                case R.id.Arrow_up:
                    view_details.setVisibility(View.VISIBLE);
                    Edit_details.setVisibility(View.GONE);
                    break;
                case R.id.Delete:
                    try {
                        // The database is opened and closed for each action. If execSQL throws,
                        // the exception is only printed, and the list entry stays because the
                        // removal comes after the SQL.
                        SQLiteDatabase myDatabase = context.openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
                        myDatabase.execSQL("DELETE FROM Co_passenger WHERE id=?", new Object[]{id});
                        myDatabase.close();
                        // Removing at pos shifts later entries down by one. notifyDataSetChanged
                        // rebinds every row so each holder's pos matches its new index; for
                        // example, after deleting index 1 of 3, the former index 2 is rebound as
                        // 1.
                        Co_passenger_Lists.remove(pos);
                        notifyDataSetChanged();
                        Snackbar.make(v, "Deleted Successfully", Snackbar.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case R.id.Save:
                    String name_n = Name.getText().toString();
                    String age_n = Age.getText().toString();
                    // Checks run in order: name, then age, then gender. Only the first failure is
                    // shown.
                    if(name_n.isEmpty()){
                        Snackbar.make(v, R.string.Name_e, Snackbar.LENGTH_SHORT).show();
                    }else if(age_n.isEmpty()){
                        Snackbar.make(v, R.string.Age_e, Snackbar.LENGTH_SHORT).show();
                    }else if(!Male.isChecked() && !Female.isChecked()){
                        Snackbar.make(v, R.string.Gender_s, Snackbar.LENGTH_SHORT).show();
                    }else{
                        // By this point one of the two buttons is known to be checked, so the
                        // chain below always assigns a value.
                        String n_gender = null;
                        if(Male.isChecked()){
                            n_gender="Male";
                        }else if(Female.isChecked()){
                            n_gender="Female";
                        }
                        try {
                            SQLiteDatabase myDatabase = context.openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
                            String sql = "UPDATE Co_passenger SET Name=?,Gender=?,Age=? WHERE id=?";
                            // Age is bound as the entered text; no numeric conversion happens
                            // here.
                            myDatabase.execSQL(sql, new Object[]{name_n, n_gender, age_n, id});
                            Snackbar.make(v, "Updated Successfully", Snackbar.LENGTH_SHORT).show();
                            myDatabase.close();
                            // Restart the activity without animation to show the updated list
                            Intent ii = activity.getIntent();
                            activity.overridePendingTransition(0, 0);
                            activity.finish();
                            // getIntent returns the intent that started this activity, so the
                            // restarted screen gets the same extras.
                            activity.startActivity(ii);
                            activity.overridePendingTransition(0, 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_co_passenger_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Co_passenger_List cp = Co_passenger_Lists.get(position);

        holder.pos= position;
        holder.id= cp.getId();
        holder.Name.setText(cp.getName());
        holder.Name_v.setText(cp.getName());
        holder.Age.setText(cp.getAge());
        // Joins gender and age for the summary line; for example, gender "Female" and age "30"
        // give "Female, 30Years".
        String vals=cp.getGender()+", "+cp.getAge()+"Years";
        holder.Age_v.setText(vals);

        // Any gender other than exactly "Male" checks the Female button.
        if(cp.getGender().equals("Male")){
            holder.Male.setChecked(true);
        }else{
            holder.Female.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return Co_passenger_Lists.size();
    }
}
