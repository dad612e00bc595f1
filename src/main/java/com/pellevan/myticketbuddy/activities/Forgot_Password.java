/*
 * Asks for an email address or mobile number and posts it to Config.fpass_new, showing a loader
 * while the request runs. The trimmed reply text picks the next screen: "success" or "phone" opens
 * Verify_otp with the entered value and from set to forgot_pass, "sent" shows a toast and returns
 * to Login, and "error" shows an invalid-input toast. Both the Up arrow and the back key lead to
 * Login with from set to Home.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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

public class Forgot_Password extends AppCompatActivity {
    @BindView(R.id.value)
    EditText value;
    @BindView(R.id.Submit)
    TextView Submit;
    @BindView(R.id.Parent_Layout)
    RelativeLayout Parent_Layout;
    @BindView(R.id.loader)
    RelativeLayout loader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because the toolbar lookup and ButterKnife.bind below
        // both search it.
        setContentView(R.layout.activity_forgot__password);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Forgot Password?");
        }
        // Fills value, Submit, Parent_Layout and loader and hooks Submit to submit(); until this
        // runs those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.Submit)
    public void submit()
    {
        // Only an empty field is rejected; whitespace or any other text is sent to the server
        // unchecked.
        if(value.getText().toString().isEmpty())
        {
            Snackbar snackbar = Snackbar.make(Parent_Layout, R.string.Email_Mob_e, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        else {
            mobileCheck();
        }
    }

    private void mobileCheck() {
        // Shown before the request is queued and hidden again at the start of both the success and
        // the error callbacks.
        loader.setVisibility(View.VISIBLE);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Config.fpass_new, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Hidden before the reply is matched, so a reply that fits no branch below
                    // still clears the loader and leaves the user on this screen with no message.
                    loader.setVisibility(View.GONE);
                    // True only when the trimmed reply is exactly "success"; for example "
                    // success\n" trims to "success" and matches, while "Success" does not.
                    if((response.trim().equals("success"))&&!(response.trim().equals("error"))) {
                        Intent intent = new Intent(getApplicationContext(), Verify_otp.class);
                        intent.putExtra("from","forgot_pass");
                        intent.putExtra("mobile",value.getText().toString());
                        // NEW_TASK together with CLEAR_TASK removes the existing task, so
                        // Verify_otp starts as the new root and back does not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                    else if(!(response.trim().equals("success"))&&response.trim().equals("error"))
                    {
                        // The "error" reply keeps the user on this screen so the input can be
                        // corrected.
                        Toast.makeText(getApplicationContext(), "Invalid Mobile or Email ID", Toast.LENGTH_SHORT).show();
                    }
                    else if (response.trim().equals("sent")) {
                        // The "sent" reply goes back to Login and clears the task in the same way
                        // as the OTP path.
                        Toast.makeText(getApplicationContext(), "Check your Registered email.", Toast.LENGTH_LONG).show();
                        Intent intent=new Intent(getApplicationContext(),Login.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                    else if(response.trim().equals("phone"))
                    {
                        // The "phone" reply takes the same path as "success", passing the entered
                        // text under the mobile extra.
                        Intent intent = new Intent(getApplicationContext(), Verify_otp.class);
                        intent.putExtra("from","forgot_pass");
                        intent.putExtra("mobile",value.getText().toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the reply is only printed, and the
                    // loader has already been hidden by then.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and server errors are shown to the user with the same toast.
                loader.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Check your Register Details", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads the parameters when it builds the POST body, so the field's text at
                // that moment is sent under forgetemailno.
                Map<String,String> map=new HashMap<>();
                map.put("forgetemailno",value.getText().toString());
                return map;
            }
        };
        // 60-second timeout with zero retries, so a slow server produces a single error callback
        // instead of repeated posts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Requests go through the app-wide queue held by MySingleton.
        MySingleton.getInstance(Forgot_Password.this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's Up arrow enabled in onCreate; it is routed to the
        // same Login handoff as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Unlike the reply paths, this Login intent sets no task flags; finish() alone removes
        // this screen.
        Intent intent=new Intent(new Intent(getApplicationContext(),Login.class));
        intent.putExtra("from","Home");
        startActivity(intent);
        finish();
    }
}
