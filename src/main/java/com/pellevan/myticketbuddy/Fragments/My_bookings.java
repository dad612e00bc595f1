package com.pellevan.myticketbuddy.Fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellevan.myticketbuddy.R;

/**
 * Home's My Bookings tab: the booked tickets (Booking_ticket) and the cancelled ones
 * (Cancel_ticket) as two tabs.
 */
public class My_bookings extends Fragment {

    public My_bookings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bookings, container, false);
        ViewPager viewpager = view.findViewById(R.id.viewpager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Booking_ticket() : new Cancel_ticket();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.Confirmed : R.string.Cancelled);
            }
        });
        tabs.setupWithViewPager(viewpager);
        return view;
    }
}
