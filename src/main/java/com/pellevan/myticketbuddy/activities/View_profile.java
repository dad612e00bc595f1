/*
 * Shows the profile stored in the "MTB_Profile" preferences and lets the user edit it, validate it
 * and post it to the server. onCreate fills each read-only TextView and its matching EditText with
 * the same stored value. edit() and cancel() only swap which view of each pair is visible and
 * enable or disable the gender buttons; text typed before cancel stays in the EditTexts. save()
 * checks the input, shows the loader and sends a POST. A "success" reply opens Verify_otp with the
 * new values as extras. The up arrow and back both return to Home in a fresh task.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.pellevan.myticketbuddy.utilities.Config;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class View_profile extends AppCompatActivity
{

    @BindView(R.id.edit)
    TextView edit;

    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * Each *_view TextView is the read-mode display and each matching *_edit EditText is its
     * edit-mode input. Exactly one of each pair is visible at a time.
     */
    @BindView(R.id.name_view)
    TextView name_view;

    @BindView(R.id.name_edit)
    EditText name_edit;

    @BindView(R.id.mob_view)
    TextView mob_view;

    @BindView(R.id.male)
    RadioButton male;

    @BindView(R.id.female)
    RadioButton female;

    @BindView(R.id.mob_edit)
    EditText mob_edit;

    @BindView(R.id.email_view)
    TextView email_view;

    @BindView(R.id.email_edit)
    EditText email_edit;

    /**
     * Made visible by edit() and hidden again by cancel().
     */
    @BindView(R.id.options)
    LinearLayout options;

    @BindView(R.id.save)
    TextView save;

    /**
     * Shown just before the save request is queued and hidden by whichever listener runs first.
     */
    @BindView(R.id.loader)
    RelativeLayout loader;

    SharedPreferences sharedPreferences;
    /**
     * user_id is read once and sent unchanged. gender starts as the stored value and save()
     * overwrites it from the radio buttons.
     */
    String user_id,gender;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Profile");
        }
        // Must follow setContentView, because the binding searches the window's decor view for the
        // bound ids.
        ButterKnife.bind(this);

        sharedPreferences=getSharedPreferences("MTB_Profile",MODE_PRIVATE);
        // Missing keys default to empty strings, so no field is ever set to null text here.
        user_id=sharedPreferences.getString("user_id","");
        gender=sharedPreferences.getString("gender","");

        name_view.setText(sharedPreferences.getString("name",""));
        name_edit.setText(sharedPreferences.getString("name",""));

        email_view.setText(sharedPreferences.getString("email",""));
        email_edit.setText(sharedPreferences.getString("email",""));

        mob_view.setText(sharedPreferences.getString("mobile",""));
        mob_edit.setText(sharedPreferences.getString("mobile",""));

        // The String switch is case-sensitive and puts every unmatched value under default. For
        // example, a stored "female" or an empty value leaves male checked.
        switch (gender)
        {
            case "Male":
                male.setChecked(true);
                break;
            case "Female":
                female.setChecked(true);
                break;
            default:
                male.setChecked(true);
                break;
        }
        // Disabled so that gender can't change in read mode; edit() turns the buttons back on.
        male.setEnabled(false);
        female.setEnabled(false);
    }

    @OnClick(R.id.edit)
    public void edit()
    {
        // Enters edit mode: enables the gender buttons, shows the EditTexts and options, and hides
        // the TextViews.
        male.setEnabled(true);
        female.setEnabled(true);

        name_edit.setVisibility(View.VISIBLE);
        name_view.setVisibility(View.GONE);

        mob_edit.setVisibility(View.VISIBLE);
        mob_view.setVisibility(View.GONE);

        email_edit.setVisibility(View.VISIBLE);
        email_view.setVisibility(View.GONE);

        options.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cancel)
    public void cancel()
    {
        // Returns to read mode without resetting the edited text or the gender choice.
        male.setEnabled(false);
        female.setEnabled(false);

        name_edit.setVisibility(View.GONE);
        name_view.setVisibility(View.VISIBLE);

        mob_edit.setVisibility(View.GONE);
        mob_view.setVisibility(View.VISIBLE);

        email_edit.setVisibility(View.GONE);
        email_view.setVisibility(View.VISIBLE);

        options.setVisibility(View.GONE);
    }

    @OnClick(R.id.save)
    public void save()
    {
        // The checks run in order, and only the first failing one shows its toast. For example, an
        // empty name together with a bad email shows only the name message.
        if (name_edit.getText().toString().isEmpty())
        {
            Toast.makeText(this, R.string.Name_e, Toast.LENGTH_SHORT).show();
        }
        else if (mob_edit.getText().toString().isEmpty())
        {
            Toast.makeText(this, R.string.Mobile_Number_e, Toast.LENGTH_SHORT).show();
        }
        else if (email_edit.getText().toString().isEmpty())
        {
            Toast.makeText(this, R.string.Email_e, Toast.LENGTH_SHORT).show();
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(email_edit.getText().toString()).matches())
        {
            Toast.makeText(this, R.string.Email_v, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // onCreate always checks one button, so gender here is "Female" only when male is
            // unchecked.
            if (male.isChecked())
            {
                gender="Male";
            }
            else
            {
                gender="Female";
            }
            // Shown before the request is built so the user sees progress. Both the response and
            // error listeners hide it again.
            loader.setVisibility(View.VISIBLE);
            try
            {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.profileotp,
                        new Response.Listener<String>()
                        {
                            @Override
                            public void onResponse(String response)
                            {
                                try
                                {
                                    loader.setVisibility(View.GONE);
                                    // Trimming lets a reply with surrounding whitespace or a
                                    // newline still match. Any body other than "success" or "fail"
                                    // hides the loader and shows nothing.
                                    String s = response.trim();
                                    if (s.equals("success"))
                                    {
                                        // Verify_otp receives the edited values as extras, and
                                        // "from" marks this screen as the sender. The clear flags
                                        // plus finish() leave Verify_otp alone in a new task.
                                        Intent i = new Intent(getApplicationContext(), Verify_otp.class);
                                        i.putExtra("from", "Profile");
                                        i.putExtra("name", name_edit.getText().toString());
                                        i.putExtra("email", email_edit.getText().toString());
                                        i.putExtra("mobile",mob_edit.getText().toString());
                                        i.putExtra("user_id", user_id);
                                        i.putExtra("gender",gender);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        finish();
                                    }
                                    else if (s.equals("fail"))
                                    {
                                        Toast.makeText(View_profile.this, "Please Check Your Details", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                // Runs for network failures, timeouts and error status codes. In
                                // each case the loader is hidden and a long toast is shown.
                                loader.setVisibility(View.GONE);
                                Toast.makeText(View_profile.this, "Check your Register Details", Toast.LENGTH_LONG).show();
                            }
                        }
                )
                {
                    // Volley calls this when it builds the form-encoded body, so it reads the
                    // EditTexts' current text. The keys "mail" and "phone" differ from the "email"
                    // and "mobile" extras passed to Verify_otp.
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("name", name_edit.getText().toString());
                        params.put("mail", email_edit.getText().toString());
                        params.put("phone", mob_edit.getText().toString());
                        params.put("user_id", user_id);
                        params.put("gender", gender);
                        return params;
                    }
                };
                // DefaultRetryPolicy takes a 60000 ms timeout, 0 retries and a backoff multiplier
                // of 1, so a slow server gets one attempt of up to a minute.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
                // Requests go through the shared queue from MySingleton, not a queue owned by this
                // activity.
                MySingleton.getInstance(View_profile.this).addToRequestQueue(stringRequest);
            }
            catch (Exception e){}
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow reports android.R.id.home. It is routed to onBackPressed so that
        // both exits take the same path.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Instead of popping the stack, back starts Home with type "Myaccount". The clear flags
        // make Home the only activity in the new task.
        Intent i=new Intent(getApplicationContext(),Home.class);
        i.putExtra("type","Myaccount");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
