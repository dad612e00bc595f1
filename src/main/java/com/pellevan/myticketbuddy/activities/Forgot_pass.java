/*
 * Lets the user set a new password for the number passed in through the mobi extra. reset() checks
 * the two fields in order and, only if all checks pass, calls passwordChange(), which posts mobi,
 * pword and cpword to Config.passchange and reacts to a "success" or "error" reply. The entered
 * values are kept in spass and scpass so the request's getParams() can read them later.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Intent;
import android.os.Bundle;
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

public class Forgot_pass extends AppCompatActivity {
    @BindView(R.id.pass)
    EditText pass;
    @BindView(R.id.cpass)
    EditText cpass;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.loader)
    RelativeLayout loader;
    /**
     * Mobile comes from the mobi extra and is null if the starting intent did not carry it; spass
     * and scpass are filled by reset().
     */
    String Mobile,spass,scpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Change Password");
        }

        ButterKnife.bind(this);
        // Read once on create; the value is sent unchanged as the mobi parameter.
        Mobile=getIntent().getStringExtra("mobi");
    }

    @OnClick(R.id.reset)
    public void reset()
    {
        // Stored in fields rather than locals because getParams() runs later, when Volley sends
        // the request.
        spass = pass.getText().toString();
        scpass = cpass.getText().toString();

        // Checks run in a fixed order and stop at the first failure: for example "abc" is
        // non-empty but has length 3, below 8, so only the Password_v toast shows; an 8-character
        // password that differs from the confirmation fails the last check.
        if (spass.isEmpty()) {
            Toast.makeText(this, R.string.Password_e, Toast.LENGTH_SHORT).show();
            return;
        } else if (spass.length() < 8) {
            Toast.makeText(this, R.string.Password_v, Toast.LENGTH_SHORT).show();
            return;
        } else if (scpass.isEmpty()) {
            Toast.makeText(this, R.string.Confirm_Password_e, Toast.LENGTH_SHORT).show();
            return;
        } else if (!spass.equals(scpass)) {
            Toast.makeText(this, R.string.Confirm_Password_v, Toast.LENGTH_SHORT).show();
            return;
        } else {
            passwordChange();
        }
    }

    public void passwordChange() {
        // Shown for the whole request and hidden at the start of both callbacks.
        loader.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.passchange,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any reply other than "success" or "error" only hides the loader and
                        // shows nothing else.
                        loader.setVisibility(View.GONE);
                        // The condition holds only for a trimmed reply equal to "success".
                        if((response.trim().equals("success")) && !(response.trim().equals("error"))) {
                            Toast.makeText(getApplicationContext(), "Successfully Changed", Toast.LENGTH_SHORT).show();
                            // Login starts with from set to Home; finish() is not called here, so
                            // this activity stays on the back stack beneath Login.
                            Intent intent=new Intent(new Intent(getApplicationContext(),Login.class));
                            intent.putExtra("from","Home");
                            startActivity(intent);
                        }
                        else
                        if(!(response.trim().equals("success")) && (response.trim().equals("error")))
                        {
                            loader.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Password Not changed. Please Try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loader.setVisibility(View.GONE);
                // Network errors and timeouts show the same message as an "error" reply.
                Toast.makeText(getApplicationContext(), "Password Not changed. Please Try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<String, String>();
                // Sends the password and its confirmation as separate parameters, even though
                // reset() has already required them to be equal.
                hashMap.put("mobi", Mobile);
                hashMap.put("pword", spass);
                hashMap.put("cpword", scpass);
                return hashMap;
            }

        };
        // 60-second timeout and zero retries, so the password change is posted at most once per
        // tap.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Returns to Login with from set to Home and closes this screen, for both the back key and
        // the Up arrow.
        Intent intent=new Intent(new Intent(getApplicationContext(),Login.class));
        intent.putExtra("from","Home");
        startActivity(intent);
        finish();
    }
}
