/*
 * Shows the seat map for one bus trip, lets the user pick seats, and hands the picked seats to the
 * boarding-point screen. onCreate reads the chosen route from the MTB_Selected_route preferences
 * and calls getseat. getseat fetches the layout over HTTP and splits the seats into lower and
 * upper decks by zIndex. load_lower and load_upper then group each deck's seats by row into the
 * l1–l6 and u1–u5 lists, each of which backs one RecyclerView. The seat adapters get this activity
 * as their OnSeatSelected listener, so Onseatselected keeps the selection in the static sl and
 * seat_select lists and refreshes the seat numbers and total; rate chips built by getfare call
 * Onrateselected, which reloads both decks for one fare, and proceed_book writes the selection
 * back to the same preferences file before the next activity starts.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Adapter.Rate_adapter;
import com.pellevan.myticketbuddy.Adapter.seat_adapter;
import com.pellevan.myticketbuddy.Fragments.CancellationPolicy;
import com.pellevan.myticketbuddy.Fragments.SeatLegends;
import com.pellevan.myticketbuddy.Interfaces.OnRateSelected;
import com.pellevan.myticketbuddy.Interfaces.OnSeatSelected;
import com.pellevan.myticketbuddy.List.Rate_list;
import com.pellevan.myticketbuddy.List.seat_layout_list;
import com.pellevan.myticketbuddy.List.seat_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.utilities.Config;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener (for the back arrow), as the seat listener for every
 * seat_adapter, and as the rate listener for the Rate_adapter chips, so all user input on this
 * screen comes back into this one instance.
 */
public class BusLayout extends AppCompatActivity implements View.OnClickListener,OnSeatSelected,OnRateSelected {

    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.cseat)
    TextView cseat;
    @BindView(R.id.book_now)
    TextView book_now;
    @BindView(R.id.loader)
    RelativeLayout loader;
    @BindView(R.id.bus_layout_view)
    ScrollView bus_layout_view;
    /**
     * The six lower-deck row views are filled in reverse: l1 goes to seat_layout5, l2 to
     * seat_layout4, l3 to seat_layout3, l4 to seat_layout2, l5 to seat_layout and l6 to
     * seat_layout6.
     */
    @BindView(R.id.seat_layout)
    RecyclerView seat_layout;
    @BindView(R.id.seat_layout2)
    RecyclerView seat_layout2;
    @BindView(R.id.seat_layout3)
    RecyclerView seat_layout3;
    @BindView(R.id.seat_layout4)
    RecyclerView seat_layout4;
    @BindView(R.id.seat_layout5)
    RecyclerView seat_layout5;
    @BindView(R.id.seat_layout6)
    RecyclerView seat_layout6;
    /**
     * The five upper-deck row views are filled in reverse order in the same way: u1 goes to
     * u_seat_layout5 and u5 goes to u_seat_layout.
     */
    @BindView(R.id.u_seat_layout)
    RecyclerView u_seat_layout;
    @BindView(R.id.u_seat_layout2)
    RecyclerView u_seat_layout2;
    @BindView(R.id.u_seat_layout3)
    RecyclerView u_seat_layout3;
    @BindView(R.id.u_seat_layout4)
    RecyclerView u_seat_layout4;
    @BindView(R.id.u_seat_layout5)
    RecyclerView u_seat_layout5;
    /**
     * lower_t and upper_t work as deck tabs. Their colours mark the active deck, and while a
     * single fare is chosen their text also shows how many seats on that deck match it.
     */
    @BindView(R.id.lower_t)
    TextView lower_t;
    @BindView(R.id.u_gap)
    TextView u_gap;
    @BindView(R.id.upper_t)
    TextView upper_t;
    @BindView(R.id.uplow_area)
    LinearLayout uplow_area;
    @BindView(R.id.lower_seat)
    LinearLayout lower_seat;
    @BindView(R.id.upper_seat)
    LinearLayout upper_seat;
    @BindView(R.id.seat_display)
    LinearLayout seat_display;
    @BindView(R.id.gap)
    TextView gap;
    @BindView(R.id.steering_wheel)
    ImageView steering_wheel;
    /**
     * This sheet holds the tab strip and the pager with the legend and policy pages. It is hidden
     * while seats are selected and collapsed when the selection is empty.
     */
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.seat_no)
    TextView seat_no;
    /**
     * Horizontal strip of fare chips. getfare shows it only when the seats have more than one
     * distinct formatted fare.
     */
    @BindView(R.id.rate_list)
    RecyclerView rate_list;
    /**
     * Scroll wrappers around row views. The three- and four-row layouts may replace their layout
     * params to pin them to the top when rows have unequal lengths.
     */
    @BindView(R.id.sl1)
    NestedScrollView sl1;
    @BindView(R.id.sl2)
    NestedScrollView sl2;
    @BindView(R.id.sl4)
    NestedScrollView sl4;
    @BindView(R.id.sl5)
    NestedScrollView sl5;
    @BindView(R.id.u_sl1)
    NestedScrollView u_sl1;
    @BindView(R.id.u_sl2)
    NestedScrollView u_sl2;
    @BindView(R.id.u_sl4)
    NestedScrollView u_sl4;
    @BindView(R.id.u_sl5)
    NestedScrollView u_sl5;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.b_viewpager)
    ViewPager viewpager;


    /**
     * Seats of the fetched layout split by deck: zIndex 1 goes to upper and every other value goes
     * to lower. These lists are filled once per fetch and never cleared here.
     */
    List<seat_list> lower,upper;
    /**
     * Each layout manager is a one-span vertical grid, so each row RecyclerView shows its seats as
     * a single vertical line.
     */
    RecyclerView.LayoutManager layoutManager_1,layoutManager_2,layoutManager_3,layoutManager_4,layoutManager_5,layoutManager_6;

    RecyclerView.LayoutManager u_layoutManager_1,u_layoutManager_2,u_layoutManager_3,u_layoutManager_4,u_layoutManager_5;
    List<Rate_list> rate_lists;


    RecyclerView.LayoutManager layoutManager_r;
    /**
     * Public static so they can be reached outside this activity. onCreate replaces both with
     * fresh lists. seat_select is the selection list passed to every seat adapter; seat_lists
     * holds every seat of the parsed response.
     */
    public static List<seat_list> seat_select,seat_lists;
    /**
     * row is scratch space that load_lower and load_upper both overwrite with the sorted distinct
     * row numbers of their deck, so the two methods must run one after the other.
     */
    ArrayList<Integer> row,column,m_no;
    /**
     * Whole parsed response, kept static alongside its seat list.
     */
    public static seat_layout_list seat_layout_lists;
    /**
     * One entry per seat in seat_lists, in the same order: the fare formatted with "#,###".
     * getfare reduces it to the distinct chip values.
     */
    String[] fare;
    ImageView back;
    TextView operator_name_text,destination,dep_time_text;

    /**
     * Selected seats in tap order. Onseatselected keeps it in the same order as seat_select, so
     * one index removes the same seat from both.
     */
    public static List<seat_list> sl;
    /**
     * Route details read from preferences in onCreate. They are used to build the request URL, the
     * header and the trip-details sheet.
     */
    String Leaving_from, Going_to,Journey_date,routeScheduleId,operator_name,bus_type,dep_time,arv_time,Travel_time,Fare_list;
    int inventoryType;
    SharedPreferences preferences;
    List<seat_list> l1,l2,l3,l4,l5,l6;  //List for L <= seat >   L => Lower row , seat => seat column(0,1,2)
    List<seat_list> u1,u2,u3,u4,u5;     //List for U <= seat >   U => Upper row , seat => seat column(0,1,2)
    /**
     * Current fare filter, as a formatted fare string or "all". Onrateselected compares it
     * case-insensitively with "all".
     */
    String rate = "all";
    /**
     * Journey date formatted as "E, MMM d, yyyy" for the trip-details sheet. It stays null if the
     * stored date does not parse.
     */
    String j_time;
    /**
     * Behavior of bottom_sheet, taken once in onCreate. The tab listener and Onseatselected drive
     * it between expanded, collapsed and hidden.
     */
    ViewPagerBottomSheetBehavior sheetBehavior;
    /**
     * Success holds the raw apiStatus.success string of the last response. from is set to "lower"
     * once a layout loads.
     */
    public static String Success,from;
    int show_d = 0;
    /**
     * Reused by proceed_book, which empties it before building the comma-separated seat id string.
     */
    StringBuilder Seat_no = new StringBuilder();

    /**
     * Order matters here. The content view must be set before ButterKnife.bind and findViewById,
     * sheetBehavior must exist before the tab listener can use it, and getseat runs last so every
     * list and view it touches is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        // The behavior comes from the layout params of bottom_sheet, so the sheet must already be
        // inflated and bound.
        sheetBehavior = ViewPagerBottomSheetBehavior.from(bottom_sheet);
        // Keeps one page on each side of the current page alive, so both pages stay alive with
        // only two pages.
        viewpager.setOffscreenPageLimit(1);
        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);
        // Each row view's size does not depend on its adapter's contents, so RecyclerView can skip
        // relayout when items change.
        seat_layout.setHasFixedSize(true);
        seat_layout2.setHasFixedSize(true);
        seat_layout3.setHasFixedSize(true);
        seat_layout4.setHasFixedSize(true);
        seat_layout5.setHasFixedSize(true);
        seat_layout6.setHasFixedSize(true);
        u_seat_layout.setHasFixedSize(true);
        u_seat_layout2.setHasFixedSize(true);
        u_seat_layout3.setHasFixedSize(true);
        u_seat_layout4.setHasFixedSize(true);
        u_seat_layout5.setHasFixedSize(true);
        rate_list.setHasFixedSize(true);
        // Eleven separate managers are needed because a RecyclerView cannot share a layout manager
        // with another one.
        layoutManager_1 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        layoutManager_2 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        layoutManager_3 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        layoutManager_4 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        layoutManager_5 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        layoutManager_6 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        //----------------------------------------------------
        u_layoutManager_1 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        u_layoutManager_2 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        u_layoutManager_3 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        u_layoutManager_4 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        u_layoutManager_5 = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);

        // The fare chips scroll sideways, unlike the vertical seat rows.
        layoutManager_r = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);

        seat_layout.setLayoutManager(layoutManager_1);
        seat_layout2.setLayoutManager(layoutManager_2);
        seat_layout3.setLayoutManager(layoutManager_3);
        seat_layout4.setLayoutManager(layoutManager_4);
        seat_layout5.setLayoutManager(layoutManager_5);
        seat_layout6.setLayoutManager(layoutManager_6);
        //----------------------------------------------------
        u_seat_layout.setLayoutManager(u_layoutManager_1);
        u_seat_layout2.setLayoutManager(u_layoutManager_2);
        u_seat_layout3.setLayoutManager(u_layoutManager_3);
        u_seat_layout4.setLayoutManager(u_layoutManager_4);
        u_seat_layout5.setLayoutManager(u_layoutManager_5);

        rate_list.setLayoutManager(layoutManager_r);
        // The static lists are replaced on every launch, so a selection from an earlier visit to
        // this screen does not carry over.
        seat_lists = new ArrayList<>();
        seat_select = new ArrayList<>();
        seat_select.clear();

        lower= new ArrayList<>();
        upper = new ArrayList<>();
        row = new ArrayList<>();
        column = new ArrayList<>();
        m_no = new ArrayList<>();
        l1 = new ArrayList<>(); l2 = new ArrayList<>(); l3 = new ArrayList<>(); l4 = new ArrayList<>(); l5 = new ArrayList<>(); l6 = new ArrayList<>();
        u1 = new ArrayList<>(); u2 = new ArrayList<>(); u3 = new ArrayList<>(); u4 = new ArrayList<>(); u5 = new ArrayList<>();

        sl = new ArrayList<>();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //Getting shared preference data_____________________________
        preferences = getSharedPreferences("MTB_Selected_route",Context.MODE_PRIVATE);
        // Missing keys fall back to an empty string, or 0 for the inventory type. Those values go
        // into the request URL unchanged.
        Leaving_from = preferences.getString("From","");
        Going_to = preferences.getString("To","");
        Journey_date = preferences.getString("Journey_date","");
        inventoryType = preferences.getInt("Inventory_Type",0);
        routeScheduleId = preferences.getString("Route_Id","");
        operator_name = preferences.getString("Operator_Name","");
        bus_type = preferences.getString("Bus_Type","");
        dep_time = preferences.getString("Dep_Time","");
        arv_time = preferences.getString("Arr_Time","");
        Travel_time = preferences.getString("Travel_time","");
        Fare_list = preferences.getString("Fare_list","");
        //Assigning design________________________
        dep_time_text = findViewById(R.id.dep_time);
        operator_name_text = findViewById(R.id.operator_name);
        back = findViewById(R.id.back);
        destination = findViewById(R.id.destination);
        //Assigning details_______________________
        operator_name_text.setText(operator_name+", ");
        destination.setText(Leaving_from+" -> "+Going_to);
        // Changing Date
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Journey_date must be in yyyy-MM-dd form. It drives two outputs: "dd MMM - " plus the
        // departure time in the header, and the longer form in j_time.
        try {
            Date tdate = inputFormat.parse(Journey_date);
            String day_format = DateFormat.format("dd MMM",tdate).toString();
            String time = day_format+" - "+dep_time;
            String f_date = DateFormat.format("E, MMM d, yyyy",tdate).toString();
            // j_time is set only on a successful parse.
            j_time = f_date;
            dep_time_text.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //Onclick_____________________________________________
        back.setOnClickListener(this);

        //On tab selection, expand the bottom sheet______________
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting or reselecting either tab opens the sheet fully, so tapping the tab of
                // the page already shown still brings the sheet back up.
                sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);

            }
        });
        // Starts the asynchronous layout fetch. The seat rows are filled later, from the response
        // callback.
        getseat();

    }
    /**
     * Builds a two-page pager: the seat legend first, then the cancellation policy. Tab titles
     * come from the adapter's title list.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SeatLegends(),"Seat Legends");
        adapter.addFragment(new CancellationPolicy(),"Cancellation policy");
        viewPager.setAdapter(adapter);
        // Hooks the pager into the bottom-sheet library so the sheet's drag handling follows the
        // scrolling content of the current page.
        BottomSheetUtils.setupViewPager(viewPager);
    }

    /**
     * Rate-chip callback. It stores the chosen rate, reloads both decks with it, and picks which
     * deck to show. For a specific rate it counts matches per deck by formatting each seat fare
     * exactly as getfare formatted the chip. For example, a seat fare of 1249.6 formats as "1,250"
     * under the default half-even rounding and matches the chip "1,250".
     */
    @Override
    public void Onrateselected(String rate) {
        this.rate = rate;
        // The "ALL" chip lowercases to "all", so it takes the else branch.
        if(!this.rate.toLowerCase().equals("all")){  //If he selected any particular rate
                int l = 0; int u = 0;

                for (int i = 0; i < lower.size(); i++) {
                    // Formatting here must match the formatting in getfare, or no seat would ever
                    // match a chip.
                    String r = new DecimalFormat("#,###").format((lower.get(i).getFare()));
                    if(this.rate.equals(r)){
                        l++;
                    }

                }
                // Shows the match count on the tab, for example "Lower ( 4 )".
                lower_t.setText("Lower ( "+l+" )");
                for (int i = 0; i < upper.size(); i++) {

                    String r = new DecimalFormat("#,###").format((upper.get(i).getFare()));
                    if(this.rate.equals(r)){
                        u++;
                    }
                }
                upper_t.setText("Upper ( "+u+" )");
                // If the lower deck has at least one seat at this fare it is shown first;
                // otherwise the upper deck is shown, even when it also has no matches.
                if(l>0) {
                    load_lower(this.rate);
                    load_upper(this.rate);
                    lower_t.setTextColor(getResources().getColor(R.color.white));
                    lower_t.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    upper_t.setTextColor(getResources().getColor(R.color.black));
                    upper_t.setBackgroundColor(getResources().getColor(R.color.primary_light));
                    lower_seat.setVisibility(View.VISIBLE);
                    upper_seat.setVisibility(View.GONE);
                }
                else {
                    // Both decks are reloaded in either case, so switching tabs afterwards still
                    // shows the filtered seats.
                    load_lower(this.rate);
                    load_upper(this.rate);
                    lower_t.setTextColor(getResources().getColor(R.color.black));
                    lower_t.setBackgroundColor(getResources().getColor(R.color.primary_light));
                    upper_t.setTextColor(getResources().getColor(R.color.white));
                    upper_t.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    lower_seat.setVisibility(View.GONE);
                    upper_seat.setVisibility(View.VISIBLE);
                }
        }
        else{   //If he selected 'all' rates
            // Removes the counts and returns to the lower deck with no fare filter.
            lower_t.setText("Lower");
            upper_t.setText("Upper");
            load_lower(this.rate);
            load_upper(this.rate);
            lower_t.setTextColor(getResources().getColor(R.color.white));
            lower_t.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            upper_t.setTextColor(getResources().getColor(R.color.black));
            upper_t.setBackgroundColor(getResources().getColor(R.color.primary_light));
            lower_seat.setVisibility(View.VISIBLE);
            upper_seat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
                default:
        }
    }
    /**
     * Book-now button. It goes straight to proceed_book, which refuses an empty selection.
     */
    @OnClick(R.id.book_now)
    public void book_now(){
        proceed_book();
    }
    /**
     * Opens a trip-details sheet. The seat and amount text are copied from the on-screen summary,
     * and the fare, tax and total are summed again from sl. The sheet's own book button dismisses
     * it before running the same booking path as the main button.
     */
    @OnClick(R.id.amount)
    public void amount(){
        View view = LayoutInflater.from(this).inflate(R.layout.design_trip_details,null);
        final BottomSheetDialog ab = new BottomSheetDialog(BusLayout.this);
        ab.setContentView(view);
        TextView close,s_source,s_destination,s_operator_name,s_bus_type,s_travel_date,seat,s_amount,book_now,s_fare,s_tax,s_totalFare;
        s_source = view.findViewById(R.id.source);
        s_destination = view.findViewById(R.id.destination);
        s_operator_name = view.findViewById(R.id.operator_name);
        s_bus_type = view.findViewById(R.id.bus_type);
        s_travel_date = view.findViewById(R.id.travel_date);  //Date format ( E, MMM d, yyyy )
        seat = view.findViewById(R.id.d_seat_no);
        s_amount = view.findViewById(R.id.d_amount);
        book_now = view.findViewById(R.id.d_book_now);
        close = view.findViewById(R.id.close);
        TextView travel_time = view.findViewById(R.id.travel_time);
        s_fare = view.findViewById(R.id.s_fare);
        s_tax = view.findViewById(R.id.s_tax);
        s_totalFare = view.findViewById(R.id.s_tamount);


        s_source.setText(Leaving_from);
        s_destination.setText(Going_to);
        s_operator_name.setText(operator_name);
        s_bus_type.setText(bus_type);
        // Shows arrival time first, then departure time, then the travel duration, separated as
        // written.
        travel_time.setText(arv_time+" - "+dep_time+" ," +Travel_time);
        s_travel_date.setText(j_time);
        seat.setText(seat_no.getText().toString());
        s_amount.setText(amount.getText().toString());
        // The totals are BigDecimal sums, so the displayed fare, tax and total are exact. With
        // "#,###.##" formatting, 1150.50 shows as "1,150.5" and 1150.00 as "1,150".
        BigDecimal total_fare= new BigDecimal(0);
        BigDecimal total_tax= new BigDecimal(0);
        BigDecimal total_totalFare = new BigDecimal(0);
        for (int i = 0;  i < sl.size(); i++) {
            total_fare = total_fare.add(sl.get(i).getFare());
            total_tax = total_tax.add(sl.get(i).getServiceTaxAmount());
            total_totalFare = total_totalFare.add(sl.get(i).getTotalFareWithTaxes());
        }
        // The prefix is the rupee sign followed by a space.
        s_fare.setText(  "\u20B9 "+new DecimalFormat("#,###.##").format(total_fare));
        s_tax.setText("\u20B9 "+(new DecimalFormat("#,###.##").format(total_tax)));
        s_totalFare.setText("\u20B9 "+(new DecimalFormat("#,###.##").format(total_totalFare)));

        ab.show();
        // The listeners are attached after show(). They only act on a tap, so this order has no
        // effect.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ab.dismiss();
            }
        });
        // The sheet is dismissed first, so it does not stay on screen under the next activity.
        book_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ab.dismiss();
                proceed_book();
            }
        });
    }

    /**
     * Switches to the lower deck. The steering wheel is drawn only beside the lower deck.
     */
    @OnClick(R.id.lower_t)
    public void lower_t(){
        steering_wheel.setVisibility(View.VISIBLE);
        lower_t.setTextColor(getResources().getColor(R.color.white));
        lower_t.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        upper_t.setTextColor(getResources().getColor(R.color.black));
        upper_t.setBackgroundColor(getResources().getColor(R.color.primary_light));
        lower_seat.setVisibility(View.VISIBLE);
        upper_seat.setVisibility(View.GONE);
    }
    /**
     * Switches to the upper deck. The wheel is made INVISIBLE rather than GONE, so it keeps its
     * space and the rows do not shift.
     */
    @OnClick(R.id.upper_t)
    public void upper_t(){
        steering_wheel.setVisibility(View.INVISIBLE);
        lower_t.setTextColor(getResources().getColor(R.color.black));
        lower_t.setBackgroundColor(getResources().getColor(R.color.primary_light));
        upper_t.setTextColor(getResources().getColor(R.color.white));
        upper_t.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        lower_seat.setVisibility(View.GONE);
        upper_seat.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loader, hides the seat map, and requests the layout for the stored route. Both
     * callbacks run on an OkHttp thread and move their view work onto the main thread with
     * runOnUiThread.
     */
    public void getseat(){
       loader.setVisibility(View.VISIBLE);
       bus_layout_view.setVisibility(View.GONE);
       seat_display.setVisibility(View.GONE);

       // Digest authentication answers the server's challenge. Because authCache is shared by the
       // decorator and the interceptor, later requests through this client can send authorization
       // up front.
       DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials("YOUR_API_USERNAME", "YOUR_API_PASSWORD"));
        // Create a simple in-memory AuthCache for preemptive authorization
        final Map<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
        // Each timeout is 120000 ms, which is two minutes. retryOnConnectionFailure lets OkHttp
        // retry some failed connection attempts on its own.
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .readTimeout(120000,
                        TimeUnit.MILLISECONDS)
                .writeTimeout(120000,
                        TimeUnit.MILLISECONDS)
                .connectTimeout(120000,
                        TimeUnit.MILLISECONDS).retryOnConnectionFailure(true)
                .build();
        // The query string is built by plain concatenation from the stored route values.
        String seat_url = Config.getBusLayout+"sourceCity="+Leaving_from+"&destinationCity="+Going_to+
                "&doj="+Journey_date+"&inventoryType="+inventoryType+"&routeScheduleId="+routeScheduleId;
        Request request = new Request.Builder().url(seat_url).get().build();
        // enqueue runs the call on OkHttp's own threads, so onCreate returns at once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                // On failure the loader and the seat map are both hidden, leaving the Offline
                // toast as the only feedback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.setVisibility(View.GONE);
                        bus_layout_view.setVisibility(View.GONE);
                        seat_display.setVisibility(View.GONE);
                        Log.e("Error: ",String.valueOf(e));
                        Toast.makeText(BusLayout.this, R.string.Offline, Toast.LENGTH_LONG).show();
                    }
                });
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                final String seatdta;
                try {
                    // The body is read on the callback thread, before switching to the UI thread,
                    // because reading it is blocking I/O.
                    seatdta = response.body().string();
                } catch (IOException e) {
                    // A read error takes the same path as a network failure.
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The loader is hidden only inside this check. If it fails, the loader
                        // stays visible.
                        if(response.body()!= null) {
                            loader.setVisibility(View.GONE);
                            try {
                                // Parsing happens on the main thread. Malformed JSON or a missing
                                // apiStatus, success or message key raises JSONException and ends
                                // in the Server_e toast.
                                JSONObject jsonObject = new JSONObject(seatdta);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("apiStatus");
                                // success is read as a string, so only the exact text "true"
                                // counts as success.
                                Success = jsonObject1.getString("success");
                                String msgfrmapi = jsonObject1.getString("message");
                                if (Success.equals("true")) {
                                    bus_layout_view.setVisibility(View.VISIBLE);
                                    seat_display.setVisibility(View.VISIBLE);
                                    from = "lower";
                                    Gson gson = new Gson();
                                    // Gson parses the whole response a second time into the layout
                                    // model. The seat list taken from it replaces the empty
                                    // seat_lists created in onCreate.
                                    seat_layout_lists = gson.fromJson(seatdta, seat_layout_list.class);
                                    seat_lists = seat_layout_lists.getSeat_lists();
                                    fare = new String[seat_lists.size()];
                                    // A single pass fills fare at the same index as seat_lists and
                                    // sends each seat to its deck. Only zIndex 1 is upper, so any
                                    // other value, including 0, lands on the lower deck.
                                    for (int i = 0; i < seat_lists.size(); i++) {
                                        int zIndex = seat_layout_lists.getSeat_lists().get(i).getzIndex();
                                        fare[i] = new DecimalFormat("#,###").format((seat_layout_lists.getSeat_lists().get(i).getFare()));
                                        if (zIndex == 1) {
                                            upper.add(seat_lists.get(i));
                                        } else {
                                            lower.add(seat_lists.get(i));
                                        }
                                    }
                                    // The lower deck is always laid out. The upper deck and its
                                    // tabs are shown only when more than one upper seat exists,
                                    // and getfare then decides whether the fare chips appear.
                                    load_lower("all");
                                    //---------------------------------------------------------------
                                    if (upper.size() > 1) {
                                        uplow_area.setVisibility(View.VISIBLE);
                                        load_upper("all");
                                    }
                                    //---------------------------------------
                                    getfare();

                                } else {
                                    //alert dialog and go back
                                    View view = LayoutInflater.from(BusLayout.this).inflate(R.layout.design_alert_dialog, null);
                                    // When success is not "true", the server's message is shown in
                                    // a sheet that cannot be cancelled. Its only button dismisses
                                    // it and leaves the screen.
                                    final BottomSheetDialog ab = new BottomSheetDialog(BusLayout.this);
                                    ab.setContentView(view);
                                    TextView msg = view.findViewById(R.id.msg);
                                    TextView try_another = view.findViewById(R.id.try_another);
                                    msg.setText(msgfrmapi);
                                    ab.setCancelable(false);
                                    ab.show();
                                    try_another.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ab.dismiss();
                                            onBackPressed();
                                        }
                                    });
                                }
                            } catch (JSONException ex) {
                                // Server_e is shown for a JSON error, and the seat map stays
                                // hidden.
                                ex.printStackTrace();
                                Log.d("Error bus layout:", ex.getMessage());
                                Toast.makeText(BusLayout.this, R.string.Server_e, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Builds the fare chips from the distinct formatted fares. For fares "1,250", "1,250", "900"
     * and "0", the set has three values, so the chips are "ALL", then "1,250" and "900" in HashSet
     * order, and "0" is skipped. If every seat formats to one value, the set has size 1 and the
     * chips and their caption are hidden.
     */
    public void getfare(){
        List<String> lList = Arrays.asList(fare);
        // Duplicates collapse through the set, and a HashSet has no defined order, so the chip
        // order after "ALL" is not guaranteed.
        Set<String> lSet = new HashSet<String>(lList);
        String[] getfare = new String[lSet.size()];
        getfare = lSet.toArray(getfare);

        // The test counts "0" among the distinct values. A layout with fares "900" and "0"
        // therefore still shows chips, namely "ALL" and "900".
        if (getfare.length > 1) {

            cseat.setVisibility(View.VISIBLE);
            rate_list.setVisibility(View.VISIBLE);
            rate_lists = new ArrayList<>();
            rate_lists.clear();
            Rate_list rate_list = new Rate_list();
            // The "ALL" chip always comes first. Onrateselected matches it by lowercasing.
            rate_list.setRate("ALL");
            rate_lists.add(rate_list);
            for (String s : getfare) {
                if (!s.equals("0")) {
                    Rate_list rate_list1 = new Rate_list();
                    rate_list1.setRate(s);
                    rate_lists.add(rate_list1);
                }
            }
            // The adapter gets this activity as its rate listener, so a chip tap reaches
            // Onrateselected.
            RecyclerView.Adapter adapter = new Rate_adapter(rate_lists, getApplicationContext(),this);
            adapter.notifyDataSetChanged();
            this.rate_list.setAdapter(adapter);

        } else {
            cseat.setVisibility(View.GONE);
            rate_list.setVisibility(View.GONE);
        }
    }
    /**
     * Splits the lower deck into row lists by distinct row number, places them by row count (3, 4,
     * 5 or 6), and attaches the adapters. Any other count clears the lists and attaches nothing.
     */
    public void load_lower(String r){
        //Removing duplicates______________________________________________
        row.clear();
        // Rows are deduplicated with a HashSet and then sorted, so row.get(0) is the smallest row
        // number. Row numbers 0, 1 and 3 give three groups, in that order.
        for (int i = 0; i < lower.size(); i++) {
            row.add(lower.get(i).getRow());

        }
        Set<Integer> set = new HashSet<>(row);
        row.clear();
        row.addAll(set);
        Collections.sort(row);

        //_________________________________________________

        l1.clear();
        // The lists are cleared before refilling because this method runs again on every rate
        // change.
        l2.clear();
        l3.clear();
        l4.clear();
        l5.clear();
        l6.clear();

        //seat sorting - Lower
        if(row.size() == 3){                        // A_A__AAA_AAAA => for loop size 3,4,5 [ A & _ means seat and aisle ]

            // Three rows use the outer views plus seat_layout4. The third row goes into l5 rather
            // than l3, because load_seat puts l5 into seat_layout, the visible view next to the
            // gap.
            seat_layout.setVisibility(View.VISIBLE);
            seat_layout2.setVisibility(View.GONE);
            seat_layout3.setVisibility(View.GONE);
            seat_layout4.setVisibility(View.VISIBLE);
            seat_layout5.setVisibility(View.VISIBLE);
            seat_layout6.setVisibility(View.GONE);
            gap.setVisibility(View.VISIBLE);

            // Each seat goes into the list of the first row value equal to its row, using
            // Integer.equals on the boxed row numbers.
            for (int i = 0; i < lower.size(); i++) {
                if(row.get(0).equals(lower.get(i).getRow())){
                    l1.add(lower.get(i));
                }

                else if(row.get(1).equals(lower.get(i).getRow())){
                    l2.add(lower.get(i));
                }
                else if(row.get(2).equals(lower.get(i).getRow())){
                    l5.add(lower.get(i));
                }
            }
            // Seats in each row are ordered by ascending column. Collections.sort is stable, so
            // seats with equal columns keep their insertion order.
            Collections.sort(l1, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            Collections.sort(l2, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            Collections.sort(l5, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            // When the first two rows differ in length, the third row's scroll wrapper is pinned
            // to the top. Note that new LayoutParams replace the existing ones entirely.
            if(l1.size() < l2.size() || l1.size() > l2.size()) {
                //gravity to top
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.TOP;
                sl5.setLayoutParams(params);
            }
            // m_no 0 is passed to every lower-deck adapter.
            load_seat(r,0);

        }
        else if(row.size() == 4){   // AAA_AA__AAA_AAAA => for loop size 3,4,5 [ A & _ means seat and aisle ]

            // Four rows skip the middle view: l1, l2, l4 and l5 land in seat_layout5,
            // seat_layout4, seat_layout2 and seat_layout.
            seat_layout.setVisibility(View.VISIBLE);
            seat_layout2.setVisibility(View.VISIBLE);
            seat_layout3.setVisibility(View.GONE);
            seat_layout4.setVisibility(View.VISIBLE);
            seat_layout5.setVisibility(View.VISIBLE);
            seat_layout6.setVisibility(View.GONE);
            gap.setVisibility(View.VISIBLE);

            for (int i = 0; i < lower.size(); i++) {
                if(row.get(0).equals(lower.get(i).getRow())){
                    l1.add(lower.get(i));
                }
                else if(row.get(1).equals(lower.get(i).getRow())){
                    l2.add(lower.get(i));
                }
                else if(row.get(2).equals(lower.get(i).getRow())){
                    l4.add(lower.get(i));
                }
                else if(row.get(3).equals(lower.get(i).getRow())){
                    l5.add(lower.get(i));
                }
            }
            Collections.sort(l1, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            Collections.sort(l2, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l4, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            Collections.sort(l5, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            // When the first two rows match but the last row is shorter than the one beside it,
            // the first two rows are pinned to the top.
            if(l1.size() == l2.size() && l5.size() < l4.size()){
                //gravity to top
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP;
                sl1.setLayoutParams(params);
                sl2.setLayoutParams(params);
            }
            // The lists built in this branch go to load_seat.
            load_seat(r,0);

        }
        else if(row.size() ==5){     // AAA_AA__AAA_AAAA => for loop size 3,4,5 [ A & _ means seat and aisle ]

            // Five rows use all views except seat_layout6. The gap view's visibility is not
            // changed here, so it keeps whatever state it had before.
            seat_layout.setVisibility(View.VISIBLE);
            seat_layout2.setVisibility(View.VISIBLE);
            seat_layout3.setVisibility(View.VISIBLE);
            seat_layout4.setVisibility(View.VISIBLE);
            seat_layout5.setVisibility(View.VISIBLE);
            seat_layout6.setVisibility(View.GONE);

            // Row groups are filled in order, so l1 holds the smallest row number and l5 the
            // largest.
            for (int i = 0; i < lower.size(); i++) {
                if(row.get(0).equals(lower.get(i).getRow())){
                    l1.add(lower.get(i));
                }
                else if(row.get(1).equals(lower.get(i).getRow())){
                    l2.add(lower.get(i));
                }
                else if(row.get(2).equals(lower.get(i).getRow())){
                    l3.add(lower.get(i));
                }
                else if(row.get(3).equals(lower.get(i).getRow())){
                    l4.add(lower.get(i));
                }
                else if(row.get(4).equals(lower.get(i).getRow())){
                    l5.add(lower.get(i));
                }
            }

            // The outer two rows match but the first two do not, so a length-3 placeholder is
            // appended to l1 when it is the longer of the pair.
            if(l4.size() == l5.size() && l1.size() != l2.size()) {
                // The placeholder column is 1 if l1 has a column-0 seat, then overwritten to 2 if
                // it also has a column-1 seat. With columns 0, 1 and 2, the column is 2, and after
                // the stable sort the placeholder follows the existing column-2 seat.
                if(l1.size() > l2.size()) {
                    //add a placeholder (length 3) to keep the rows aligned
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(1);
                            break;
                        }
                    }
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(2);
                            break;
                        }
                    }
                    // l1.add(l1.size(), x) is a plain append. The sort below decides the final
                    // position.
                    l1.add(l1.size(), list);

                }
            }
            else if(l1.size() == l2.size() && l4.size() == l5.size()){
                // Both pairs match. If the first pair is shorter than the last row, placeholders
                // go onto both l1 and l2; if it is longer, they go onto l4 and l5.
                if(l1.size() < l5.size()) {
                    // For operators whose lowercased name contains this phrase, the placeholder
                    // gets column 4, or 5 when l1 has a column-1 seat. That one instance is
                    // appended twice to both l1 and l2.
                    if(operator_name.toLowerCase().contains("bihar state tourism ")){
                        seat_list list = new seat_list();
                        list.setLength(3);
                        for (int i = 0; i < l1.size(); i++) {
                            int c = l1.get(i).getColumn();
                            if (c == 0) {
                                list.setColumn(4);
                                break;
                            }
                        }
                        for (int i = 0; i < l1.size(); i++) {
                            int c = l1.get(i).getColumn();

                            if (c == 1) {
                                list.setColumn(5);
                                break;
                            }
                        }
                        l1.add(l1.size(), list);
                        l1.add(l1.size(), list);
                        l2.add(l2.size(), list);
                        l2.add(l2.size(), list);

                    }else {
                        // For all other operators, one placeholder is shared by l1 and l2. Its
                        // column is l1.size() when l1 has a column-0 seat, then l1.size() - 1 when
                        // it has a column-1 seat. Six seats with columns 0 to 5 give column 5.
                        seat_list list = new seat_list();
                        list.setLength(3);
                        for (int i = 0; i < l1.size(); i++) {
                            int c = l1.get(i).getColumn();
                            if (c == 0) {
                                list.setColumn(l1.size());
                                break;
                            }
                        }
                        for (int i = 0; i < l1.size(); i++) {
                            int c = l1.get(i).getColumn();

                            if (c == 1) {
                                list.setColumn(l1.size() - 1);
                                break;
                            }
                        }
                        // The same instance is in both lists, so any change made to it through one
                        // row also shows in the other.
                        l1.add(l1.size(), list);
                        l2.add(l2.size(), list);
                    }
                }else if(l1.size() > l5.size()){
                    // When the first pair is longer, the placeholder is placed by l4's size
                    // instead: l4.size() - 3 when l4 has a column-0 seat, then l4.size() - 4 when
                    // it has a column-1 seat. Ten seats in l4 give column 6.
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < l4.size(); i++) {
                        int c = l4.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(l4.size()-3);
                            break;
                        }
                    }
                    for (int i = 0; i < l4.size(); i++) {
                        int c = l4.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(l4.size()-4);
                            break;
                        }
                    }
                    // The shared placeholder is appended to the outer pair of rows.
                    l4.add(l4.size(), list);
                    l5.add(l5.size(), list);

                }
            }
            // The sorting runs after the placeholders are added, so each placeholder moves to its
            // column position among the real seats.
            Collections.sort(l1, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l2, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l3, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l4, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l5, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            // The five-row case uses load_seat, which leaves seat_layout6 without a new adapter.
            // That view is GONE here anyway.
            load_seat(r,0);

        }else if(row.size() == 6){       //AAA_AAA____AAA_AAA_AAA => for loop size 3,6 [ A & _ means seat and aisle ]
            // Six rows show every lower view, and load_seat_2 fills seat_layout6 from l6.
            seat_layout.setVisibility(View.VISIBLE);
            seat_layout2.setVisibility(View.VISIBLE);
            seat_layout3.setVisibility(View.VISIBLE);
            seat_layout4.setVisibility(View.VISIBLE);
            seat_layout5.setVisibility(View.VISIBLE);
            seat_layout6.setVisibility(View.VISIBLE);

            // Rows are filled with the same first-match rule as the smaller layouts, extended to a
            // sixth group.
            for (int i = 0; i < lower.size(); i++) {
                if(row.get(0).equals(lower.get(i).getRow())){
                    l1.add(lower.get(i));
                }
                else if(row.get(1).equals(lower.get(i).getRow())){
                    l2.add(lower.get(i));
                }
                else if(row.get(2).equals(lower.get(i).getRow())){
                    l3.add(lower.get(i));
                }
                else if(row.get(3).equals(lower.get(i).getRow())){
                    l4.add(lower.get(i));
                }
                else if(row.get(4).equals(lower.get(i).getRow())){
                    l5.add(lower.get(i));
                }
                else if(row.get(5).equals(lower.get(i).getRow())){
                    l6.add(lower.get(i));
                }
            }

            // When rows two and three match, l1 may be padded and l5 and l6 always get
            // placeholders. Only the first of these else-if branches whose test holds runs.
            if(l2.size() == l3.size()){
                // l1 always has at least one seat here, because the smallest row number came from
                // a real seat. So inserting at l1.size() - 1 never uses a negative index. Four
                // seats give a placeholder with column 4, inserted at index 3 and then moved by
                // the sort.
                if(l1.size() <l3.size()) {
                    //add upper linear
                    seat_list list = new seat_list();
                    list.setLength(3);
                    list.setColumn(l1.size());
                    l1.add(l1.size()-1, list);
                }
                // When the operator name contains this code, one placeholder with column 2 is
                // shared by l6 and l5.
                if (operator_name.contains("SBSTC")){
                    seat_list list = new seat_list();
                    list.setLength(3);
                    list.setColumn(2);
                    l6.add(list);
                    l5.add(list);
                }else {
                    // Otherwise l5 gets a column-1 placeholder, then a second one whose column is
                    // l5.size() after the first add. For example, eight seats give column 9.
                    seat_list list = new seat_list();
                    list.setLength(3);
                    list.setColumn(1);
                    l5.add(list);
                    list = new seat_list();
                    list.setLength(3);
                    // l5.size() is read after the column-1 placeholder has been added, so it
                    // already counts that placeholder.
                    list.setColumn(l5.size());
                    l5.add(l5.size(), list);

                    list = new seat_list();
                    list.setLength(3);
                    list.setColumn(2);
                    l6.add(list);
                    list = new seat_list();
                    list.setLength(3);
                    // The column is l6.size() + 1 after the column-2 placeholder has been added.
                    // Nine seats give column 11, and that instance is appended twice, so l6 ends
                    // with twelve entries.
                    list.setColumn(l6.size() + 1);
                    l6.add(list);
                    l6.add(list);

                }
            }
            else if(l6.size() == l5.size() && l5.size() == l4.size()){
                // When the last three rows are equal in length and the first two match, a
                // placeholder at column 1 (or 2 when l1 has a column-1 seat) is appended to l1
                // only.
                if(l1.size() == l2.size()) {
                    //add a placeholder (length 3) to keep the rows aligned
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(1);
                            break;
                        }
                    }
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(2);
                            break;
                        }
                    }
                    l1.add(l1.size(), list);
                }
            }else if(l4.size() == l5.size()) {        //AAAA___AAA
                // When rows four and five match and l1 is longer than l2, one placeholder is
                // shared by l1 and l2. Its column is 2, or 3 when l1 has a column-1 seat.
                if(l1.size() > l2.size()) {
                    //add a placeholder (length 3) to keep the rows aligned
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(2);
                            break;
                        }
                    }
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(3);
                            break;
                        }
                    }
                    l1.add(l1.size(), list);
                    l2.add(l2.size(), list);
                }
            }
            else if(l6.size() == l5.size()){        //AAA_AAAAA_AA   _ = aisle
                // When only the last two rows match and l1 is longer than l2, l1 alone gets a
                // placeholder at column 1, or 2 when it has a column-1 seat.
                if(l1.size() > l2.size()) {
                    //add a placeholder (length 3) to keep the rows aligned
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(1);
                            break;
                        }
                    }
                    for (int i = 0; i < l1.size(); i++) {
                        int c = l1.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(2);
                            break;
                        }
                    }
                    l1.add(l1.size(), list);
                }
            }
            // The six row lists are sorted by column after any padding, which places each
            // placeholder among the real seats.
            Collections.sort(l1, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l2, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l3, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l4, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l5, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(l6, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            // Six rows need the sixth adapter, which only load_seat_2 attaches.
            load_seat_2(r,0);
        }

    }

    /**
     * Creates a new adapter for each of l1 to l5, passing the current rate filter and the shared
     * seat_select list, and attaches it in reverse view order. The parameter m_no hides the field
     * of the same name.
     */
    public void load_seat(String r,int m_no){
                // Every adapter gets the same seat_select instance, so a selection made in one row
                // is visible to all the others.
                seat_adapter adapter = new seat_adapter(l1,getApplicationContext(),this,r,seat_select,m_no);
                adapter.notifyDataSetChanged();
                seat_layout5.setAdapter(adapter);

                seat_adapter adapter2 = new seat_adapter(l2,getApplicationContext(),this,r,seat_select,m_no);
                adapter2.notifyDataSetChanged();
                seat_layout4.setAdapter(adapter2);

                seat_adapter adapter3 = new seat_adapter(l3,getApplicationContext(),this,r,seat_select,m_no);
                adapter3.notifyDataSetChanged();
                seat_layout3.setAdapter(adapter3);

                seat_adapter adapter4 = new seat_adapter(l4,getApplicationContext(),this,r,seat_select,m_no);
                adapter4.notifyDataSetChanged();
                seat_layout2.setAdapter(adapter4);

                seat_adapter adapter5 = new seat_adapter(l5,getApplicationContext(),this,r,seat_select,m_no);
                adapter5.notifyDataSetChanged();
                // l5 lands in seat_layout, which the three-row layout uses for its third row.
                seat_layout.setAdapter(adapter5);


    }
    /**
     * Same as load_seat, plus a sixth adapter for l6 in seat_layout6. It is used only by the
     * six-row layout.
     */
    public void load_seat_2(String r,int m_no){
        seat_adapter adapter = new seat_adapter(l1,getApplicationContext(),this,r,seat_select,m_no);
        adapter.notifyDataSetChanged();
        seat_layout5.setAdapter(adapter);

        seat_adapter adapter2 = new seat_adapter(l2,getApplicationContext(),this,r,seat_select,m_no);
        adapter2.notifyDataSetChanged();
        seat_layout4.setAdapter(adapter2);

        seat_adapter adapter3 = new seat_adapter(l3,getApplicationContext(),this,r,seat_select,m_no);
        adapter3.notifyDataSetChanged();
        seat_layout3.setAdapter(adapter3);

        seat_adapter adapter4 = new seat_adapter(l4,getApplicationContext(),this,r,seat_select,m_no);
        adapter4.notifyDataSetChanged();
        seat_layout2.setAdapter(adapter4);

        seat_adapter adapter5 = new seat_adapter(l5,getApplicationContext(),this,r,seat_select,m_no);
        adapter5.notifyDataSetChanged();
        seat_layout.setAdapter(adapter5);

        // l6 is the only row list that is not attached in reverse order.
        seat_adapter adapter6 = new seat_adapter(l6,getApplicationContext(),this,r,seat_select,m_no);
        adapter6.notifyDataSetChanged();
        seat_layout6.setAdapter(adapter6);

    }

    /**
     * Mirrors load_lower for the upper deck, with 3, 4 or 5 rows and no six-row case. Unlike
     * load_lower, it always attaches all five adapters at the end, so with any other row count the
     * views get empty lists.
     */
    public void load_upper(String r){
        //Removing duplicates______________________________________________
        row.clear();
        // This overwrites the shared row list, so the lower deck's row numbers are gone after this
        // call.
        for (int i = 0; i < upper.size(); i++) {
            row.add(upper.get(i).getRow());

        }
        Set<Integer> set = new HashSet<>(row);
        row.clear();
        row.addAll(set);
        Collections.sort(row);

        //_________________________________________________

        u1.clear();
        u2.clear();
        u3.clear();
        u4.clear();
        u5.clear();
        //seat sorting - Upper
        if(row.size() == 3) {     // AAA_AA__AAA_AAAA => for loop size 3,4,5 [ A & _ means seat and aisle ]

            // As on the lower deck, the third of three rows goes into u5, so it is shown in
            // u_seat_layout next to u_gap.
            u_seat_layout.setVisibility(View.VISIBLE);
            u_seat_layout2.setVisibility(View.GONE);
            u_seat_layout3.setVisibility(View.GONE);
            u_seat_layout4.setVisibility(View.VISIBLE);
            u_seat_layout5.setVisibility(View.VISIBLE);
            u_gap.setVisibility(View.VISIBLE);

            for (int i = 0; i < upper.size(); i++) {
                if (row.get(0).equals(upper.get(i).getRow())) {
                    u1.add(upper.get(i));
                } else if (row.get(1).equals(upper.get(i).getRow())) {
                    u2.add(upper.get(i));
                } else if (row.get(2).equals(upper.get(i).getRow())) {
                    u5.add(upper.get(i));
                }
            }
            Collections.sort(u1, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u2, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            Collections.sort(u5, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            // Unequal first rows pin both u_sl4 and u_sl5 to the top. The lower deck pins only
            // sl5.
            if (u1.size() < u2.size() || u1.size() > u2.size()) {
                //gravity to top
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.TOP;
                u_sl4.setLayoutParams(params);
                u_sl5.setLayoutParams(params);
            }
        }else if(row.size() == 4){     // AAA_AA__AAA_AAAA => for loop size 3,4,5 [ A & _ means seat and aisle ]

            // Four rows skip u_seat_layout3. The groups go to u1, u2, u4 and u5.
            u_seat_layout.setVisibility(View.VISIBLE);
            u_seat_layout2.setVisibility(View.VISIBLE);
            u_seat_layout3.setVisibility(View.GONE);
            u_seat_layout4.setVisibility(View.VISIBLE);
            u_seat_layout5.setVisibility(View.VISIBLE);
            u_gap.setVisibility(View.VISIBLE);

            for (int i = 0; i < upper.size(); i++) {
                if(row.get(0).equals(upper.get(i).getRow())){
                    u1.add(upper.get(i));
                }
                else if(row.get(1).equals(upper.get(i).getRow())){
                    u2.add(upper.get(i));
                }
                else if(row.get(2).equals(upper.get(i).getRow())){
                    u4.add(upper.get(i));
                }
                else if(row.get(3).equals(upper.get(i).getRow())){
                    u5.add(upper.get(i));
                }
            }
            Collections.sort(u1, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u2, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u4, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u5, new Comparator<seat_list>() {
                @Override
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

            // Same test as the lower deck: matching first rows and a shorter last row pin the
            // first two wrappers.
            if (u1.size() == u2.size() && u5.size() < u4.size()) {
                //gravity to top
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP;
                u_sl1.setLayoutParams(params);
                u_sl2.setLayoutParams(params);
            }
        }else if(row.size() ==5){
            // Five upper rows use all five views. The padding rules below mirror the five-row
            // lower deck, applied to u1 to u5.
            u_seat_layout.setVisibility(View.VISIBLE);
            u_seat_layout2.setVisibility(View.VISIBLE);
            u_seat_layout3.setVisibility(View.VISIBLE);
            u_seat_layout4.setVisibility(View.VISIBLE);
            u_seat_layout5.setVisibility(View.VISIBLE);

            for (int i = 0; i < upper.size(); i++) {
                if(row.get(0).equals(upper.get(i).getRow())){
                    u1.add(upper.get(i));
                }
                else if(row.get(1).equals(upper.get(i).getRow())){
                    u2.add(upper.get(i));
                }
                else if(row.get(2).equals(upper.get(i).getRow())){
                    u3.add(upper.get(i));
                }
                else if(row.get(3).equals(upper.get(i).getRow())){
                    u4.add(upper.get(i));
                }
                else if(row.get(4).equals(upper.get(i).getRow())){
                    u5.add(upper.get(i));
                }
            }

            // The outer rows match but the first pair does not: u1 gets a placeholder at column 1,
            // or 2 when it has a column-1 seat, if it is the longer of the pair.
            if(u4.size() == u5.size() && u1.size() != u2.size()) {
                if(u1.size() >u2.size()) {
                    //add a placeholder (length 3) to keep the rows aligned
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < u1.size(); i++) {
                        int c = u1.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(1);
                            break;
                        }
                    }
                    for (int i = 0; i < u1.size(); i++) {
                        int c = u1.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(2);
                            break;
                        }
                    }
                    u1.add(u1.size(), list);
                }
            }
            else if(u1.size() == u2.size() && u4.size() == u5.size()){
                // Both pairs match: the same operator-phrase branch and size-based columns as the
                // lower deck, applied to u1 and u2.
                if(u1.size() < u5.size()) {
                    if(operator_name.toLowerCase().contains("bihar state tourism ")){
                        seat_list list = new seat_list();
                        list.setLength(3);
                        for (int i = 0; i < u1.size(); i++) {
                            int c = u1.get(i).getColumn();
                            if (c == 0) {
                                list.setColumn(4);
                                break;
                            }
                        }
                        for (int i = 0; i < u1.size(); i++) {
                            int c = u1.get(i).getColumn();

                            if (c == 1) {
                                list.setColumn(5);
                                break;
                            }
                        }
                        u1.add(u1.size(), list);
                        u1.add(u1.size(), list);
                        u2.add(u2.size(), list);
                        u2.add(u2.size(), list);

                    }else {
                        seat_list list = new seat_list();
                        list.setLength(3);
                        for (int i = 0; i < u1.size(); i++) {
                            int c = u1.get(i).getColumn();
                            if (c == 0) {
                                list.setColumn(u1.size());
                                break;
                            }
                        }
                        for (int i = 0; i < u1.size(); i++) {
                            int c = u1.get(i).getColumn();

                            if (c == 1) {
                                list.setColumn(u1.size() - 1);
                                break;
                            }
                        }
                        u1.add(u1.size(), list);
                        u2.add(u2.size(), list);
                    }
                }else if(u1.size() > u5.size()){
                    // When u1 is longer than u5, the placeholder shared by u4 and u5 gets column
                    // u4.size() - 3, then u4.size() - 4 when u4 has a column-1 seat.
                    seat_list list = new seat_list();
                    list.setLength(3);
                    for (int i = 0; i < u4.size(); i++) {
                        int c = u4.get(i).getColumn();
                        if (c == 0) {
                            list.setColumn(u4.size()-3);
                            break;
                        }
                    }
                    for (int i = 0; i < u4.size(); i++) {
                        int c = u4.get(i).getColumn();

                        if (c == 1) {
                            list.setColumn(u4.size()-4);
                            break;
                        }
                    }
                    u4.add(u4.size(), list);
                    u5.add(u5.size(), list);

                }
            }
            Collections.sort(u1, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u2, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u3, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u4, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });
            Collections.sort(u5, new Comparator<seat_list>() {
                public int compare(seat_list s1, seat_list s2) {
                    return s1.getColumn() - s2.getColumn();
                }
            });

        }
        // Every upper adapter gets m_no 1. They are attached after the branches, so a rate change
        // always rebuilds all five upper views.
        RecyclerView.Adapter u_adapter = new seat_adapter(u1,getApplicationContext(),this,r,seat_select,1);
        u_adapter.notifyDataSetChanged();
        u_seat_layout5.setAdapter(u_adapter);

            RecyclerView.Adapter u_adapter2 = new seat_adapter(u2,getApplicationContext(),this,r,seat_select,1);
            u_adapter2.notifyDataSetChanged();
            u_seat_layout4.setAdapter(u_adapter2);
            RecyclerView.Adapter u_adapter3 = new seat_adapter(u3,getApplicationContext(),this,r,seat_select,1);
            u_adapter3.notifyDataSetChanged();
            u_seat_layout3.setAdapter(u_adapter3);
            RecyclerView.Adapter u_adapter4 = new seat_adapter(u4,getApplicationContext(),this,r,seat_select,1);
            u_adapter4.notifyDataSetChanged();
            u_seat_layout2.setAdapter(u_adapter4);
            RecyclerView.Adapter u_adapter5 = new seat_adapter(u5,getApplicationContext(),this,r,seat_select,1);
            u_adapter5.notifyDataSetChanged();
            u_seat_layout.setAdapter(u_adapter5);

        }

    /**
     * Seat-tap callback from the adapters. add == 1 adds the tapped seat and any other value
     * removes it. Afterwards it rebuilds the seat-id text and the total including taxes from sl.
     * For seats with ids L1 and L4 and totals 550.00 and 600.00, it shows "Seat: L1,L4" and the
     * rupee sign before "1,150".
     */
    @Override
    public void Onseatselected(List<seat_list> seatSelect1, int position, int add) {

            if(add==1){
                boolean exists = false;
                // On add, the seat is skipped when its id already appears in seat_select, and
                // entries with a null id are ignored in that check. Both lists get the new seat at
                // the end, which keeps them in the same order.
                if(seat_select.size()>0) {
                    for (seat_list s : seat_select) {
                        if (s.getId() != null) {
                            if (s.getId().equals(seatSelect1.get(position).getId())) {
                                exists = true;
                            }

                        }
                    }
                    if (!exists) {
                        seat_select.add(seatSelect1.get(position));
                        sl.add(seatSelect1.get(position));

                    }
                }else{
                    // With an empty selection there is nothing to check for duplicates, so the
                    // seat is added directly.
                    sl.add(seatSelect1.get(position));
                    seat_select.add(seatSelect1.get(position));
                }
            }else{
                    // Removal finds the seat in sl by id and removes the same index from
                    // seat_select. This depends on both lists having been appended in step.
                    for (int i = 0; i < sl.size(); i++) {
                        if (sl.get(i).getId().equals(seatSelect1.get(position).getId())) {
                            sl.remove(i);
                            seat_select.remove(i);
                            break;
                        }
                    }
            }

            //Set total seat
            if(sl.size()>0){

                // Ids are joined with commas and no spaces. Totals use getTotalFareWithTaxes, so
                // the bar shows the fare including taxes.
                StringBuilder z = new StringBuilder();
                BigDecimal sf = new BigDecimal(0);
                // Any selection hides the info sheet so it does not cover the seat map and the
                // summary bar.
                sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
                for (int i = 0;  i < sl.size(); i++) {
                    if(i>0){
                        z.append(",");
                        z.append(sl.get(i).getId());
                    }
                    else{
                        z.append(sl.get(i).getId());
                    }
                    sf = sf.add(sl.get(i).getTotalFareWithTaxes());
                }
                seat_no.setText("Seat: "+z);
                amount.setText("\u20B9 "+(new DecimalFormat("#,###.##").format(sf)));
            }
            else{
                // An empty selection clears the summary and brings the sheet back to its collapsed
                // state.
                seat_no.setText("");
                amount.setText("");
                sheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            }
    }

    /**
     * Refuses to continue with no seats and shows a toast. Otherwise it stores the comma-joined
     * seat ids, the seat count and the total fare in MTB_Selected_route and opens
     * Board_dropping_points with extras that mark the boarding step and this screen as the caller.
     */
    public void proceed_book(){
        BigDecimal _f = new BigDecimal(0);
        if(sl.size()>0){
            // The builder is emptied first, so a second press does not add to the ids from the
            // first.
            Seat_no.setLength(0);
            for (int i = 0; i < sl.size(); i++) {
                // The first id is read from seat_select and the rest from sl. Because the two
                // lists stay in step, the result matches the summary bar.
                if(i>0) {
                    Seat_no.append(",").append(sl.get(i).getId());
                }
                else
                    Seat_no.append(seat_select.get(i).getId());
                // The total is the sum of fares including taxes, taken in selection order.
                _f = _f.add(seat_select.get(i).getTotalFareWithTaxes());
            }
            preferences = getSharedPreferences("MTB_Selected_route",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Seat_no",String.valueOf(Seat_no));
            editor.putString("Total_seats",String.valueOf(sl.size()));
            // String.valueOf on a BigDecimal keeps the scale of the sum, so 550.00 plus 600.00 is
            // stored as 1150.00 and not formatted.
            editor.putString("Total_fare",String.valueOf(_f));
            // apply writes to disk in the background, while the in-memory values are already
            // visible to the next activity.
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), Board_dropping_points.class);
            intent.putExtra("from","Boarding");
            intent.putExtra("activity","buslayout");
            startActivity(intent);
        }
        else{
            Toast.makeText(this, "Select Seat To Proceed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pager adapter backed by two parallel lists: fragment i has the title at index i, so
     * addFragment must always add to both lists together.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList ;
        private final List<String> mFragmentTitleList ;
        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
            mFragmentList  = new ArrayList<>();
            mFragmentTitleList  = new ArrayList<>();
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. FragmentPagerAdapter calls this only when it has not
            // already attached a fragment for that position.
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        /**
         * Pages must be added before the adapter is set on the pager, because getCount is read
         * from the fragment list.
         */
        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab labels that TabLayout takes from the pager once setupWithViewPager
            // is called.
            return mFragmentTitleList.get(position);
        }

    }
}
