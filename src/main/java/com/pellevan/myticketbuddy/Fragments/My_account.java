/*
 * Account screen that switches between a sign-in panel and the saved profile, and sends each menu
 * entry to its screen. onActivityCreated reads the "MTB_Profile" preferences: when hasLoggedIn is
 * true it fills in gender, mobile and email and shows the profile and logout panels; otherwise it
 * shows only the login panel. Click handlers wired by ButterKnife start the matching activities,
 * and bookings and help restart Home with a "type" extra. The support call goes through a runtime
 * permission check, and a refusal shows an alert whose button press comes back through the
 * IAlertListener methods.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.About_us;
import com.pellevan.myticketbuddy.activities.Co_passenger;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.Offers;
import com.pellevan.myticketbuddy.activities.Signup;
import com.pellevan.myticketbuddy.activities.View_profile;
import com.pellevan.myticketbuddy.activities.Wallet;
import com.pellevan.myticketbuddy.services.alertdialog;

import java.util.Objects;

public class My_account extends Fragment implements IAlertListener {

    @BindView(R.id.Signup)
    TextView Sign_up;
    @BindView(R.id.Login)
    TextView Log_in;
    @BindView(R.id.user_icon)
    ImageView user_icon;
    @BindView(R.id.login_panel)
    LinearLayout login_panel;
    @BindView(R.id.profile_panel)
    LinearLayout profile_panel;
    @BindView(R.id.logout_panel)
    CardView logout_panel;
    @BindView(R.id.Gender)
    TextView Gender;
    @BindView(R.id.Mobile)
    TextView Mobile;
    @BindView(R.id.Email)
    TextView Email;
    @BindView(R.id.my_bookings)
    TextView my_bookings;
    @BindView(R.id.wallet)
    TextView wallets;
    @BindView(R.id.offers)
    TextView offers;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.call_support)
    TextView call_support;
    @BindView(R.id.about_us)
    TextView about_us;
    @BindView(R.id.co_passengers)
    TextView co_passengers;
    SharedPreferences sharedPreferences;
    boolean hasLoggedIn;
    /**
     * Request code that onRequestPermissionsResult compares against to recognise the reply to the
     * call permission request.
     */
    int PERMISSIONS_REQUEST_CALL_PHONE=11;
    alertdialog alert;

    public My_account() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_my_account, container, false);
        // Besides the fields, this bind also hooks each @OnClick method below to its view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The alert gets this fragment as its listener, which is how onclick and oncancel below
        // receive its events.
        alert = new alertdialog(getContext());
        alert.setServiceListener(this);

        sharedPreferences = Objects.requireNonNull(getContext()).getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        // The default is false, so a device with no saved profile shows only the login panel.
        hasLoggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
        String Gender_text = sharedPreferences.getString("gender", "Not Specified");
        if (hasLoggedIn) {
            // A stored gender shorter than two characters, such as an empty string, is shown as
            // the Not_specified resource text. The "Not Specified" default applies only when the
            // key is absent.
            if(Gender_text.length()<2){
                Gender.setText(getResources().getString(R.string.Not_specified));
            }else{
                Gender.setText(Gender_text);
            }
            Mobile.setText(sharedPreferences.getString("mobile", "N/A"));
            Email.setText(sharedPreferences.getString("email", "N/A"));
            profile_panel.setVisibility(View.VISIBLE);
            logout_panel.setVisibility(View.VISIBLE);
            login_panel.setVisibility(View.GONE);

            // The icon is chosen from the text just set, so only exactly "Male" or "Female"
            // changes it; any other value leaves the layout's icon in place.
            if(Gender.getText().toString().equals("Male")){
                user_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_male));
            }else if(Gender.getText().toString().equals("Female")){
                user_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_female));
            }
        } else {
            profile_panel.setVisibility(View.GONE);
            logout_panel.setVisibility(View.GONE);
            login_panel.setVisibility(View.VISIBLE);

        }
    }

    /**
     * From Android M onward CALL_PHONE has to be granted at run time. If it is missing, the
     * request is made and the call waits for onRequestPermissionsResult. If it is already granted,
     * or on older versions where the manifest grant is enough, the call starts at once.
     */
    public void Permissions()
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Objects.requireNonNull(getContext()).checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                // ACTION_CALL places the call to the fixed support number directly, with no dialer
                // step, which is why it needs CALL_PHONE.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:5550100100"));
                startActivity(intent);
            }

        }
        else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:5550100100"));
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The call is placed only when this request code returns with its first result granted; an
        // empty result array, a refusal or any other code leads to the alert instead.
        if (requestCode == PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:5550100100"));
            startActivity(intent);
        }else{
            // The "permission" tag lets onclick recognise this alert; there the dialog is simply
            // dismissed.
            alert.alert_Msg("MyTicketBuddy required call permission for quick calls","permission");
        }
        }

    @OnClick(R.id.profile_panel)
    public void profile_panel() {
        startActivity(new Intent(Objects.requireNonNull(getContext()).getApplicationContext(), View_profile.class));
    }

    @OnClick(R.id.Login)
    public void Log_in() {
        // Uses the same "from" extra as Logout_panel, so both paths open Login in the same way.
        Intent intent = new Intent(new Intent(Objects.requireNonNull(getActivity()).getApplicationContext(), Login.class));
        intent.putExtra("from", "Home");
        startActivity(intent);
    }

    @OnClick(R.id.Signup)
    public void Sign_up() {
        startActivity(new Intent(getContext(), Signup.class));
    }

    @OnClick(R.id.my_bookings)
    public void Mybookings() {

        // Zero enter and exit animations make Home reappear without a transition. The flags start
        // Home in a fresh task, dropping the current back stack, and the "type" extra carries
        // "Mybookings" for Home to read.
        Objects.requireNonNull(getActivity()).overridePendingTransition(0, 0);
        Intent refresh = new Intent(Objects.requireNonNull(getContext()).getApplicationContext(), Home.class);
        refresh.putExtra("type", "Mybookings");
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refresh);
        Objects.requireNonNull(getActivity()).overridePendingTransition(0, 0);

    }
    @OnClick(R.id.wallet)
    public void wallets() {
        startActivity(new Intent(getContext(), Wallet.class));
    }

    @OnClick(R.id.offers)
    public void offers() {
        startActivity(new Intent(getContext(), Offers.class));
    }

    @OnClick(R.id.help)
    public void help() {
        Objects.requireNonNull(getActivity()).overridePendingTransition(0, 0);
        // The same restart of Home as in Mybookings, with "Help" as the type extra.
        Intent refresh = new Intent(Objects.requireNonNull(getContext()).getApplicationContext(), Home.class);
        refresh.putExtra("type", "Help");
        refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refresh);
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.call_support)
    public void call_support() {
        // Either places the call right away or defers it until the permission reply arrives.
        Permissions();
    }

    @OnClick(R.id.about_us)
    public void about_us() {
        startActivity(new Intent(getContext(), About_us.class));
    }

    @OnClick(R.id.co_passengers)
    public void co_passengers() {
        startActivity(new Intent(getContext(), Co_passenger.class));
    }

    @OnClick(R.id.logout_panel)
    public void Logout_panel() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("MTB_Profile");
        // clear empties every key in the "MTB_Profile" file, hasLoggedIn included, so this screen
        // shows the login panel the next time it is created; apply writes the change in the
        // background.
        editor.clear();
        editor.apply();
        Intent intent = new Intent(new Intent(Objects.requireNonNull(getActivity()).getApplicationContext(), Login.class));
        intent.putExtra("from", "Home");
        startActivity(intent);
    }

    @Override
    public void onclick(DialogInterface dialog, String tag) {
        // Only the "permission" tag is handled; for any other tag the dialog is left as it is.
        switch (tag) {
            case "permission":
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void oncancel(DialogInterface dialog, String tag) {

    }
}
