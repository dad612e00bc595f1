/*
 * Shows a fixed list of five frequently asked questions with their answers. Once the host activity
 * exists, it sets up the list view and calls loaddata. loaddata builds one Faq_list entry per
 * question from paired string resources, in a set order, and hands the filled list to Faq_adapter.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Adapter.Faq_adapter;
import com.pellevan.myticketbuddy.List.Faq_list;
import com.pellevan.myticketbuddy.R;

import java.util.ArrayList;
import java.util.List;

public class Help extends Fragment {

    @BindView(R.id.faq_list)
    RecyclerView faq_list;
    List<Faq_list> Faq_lists;
    public Help() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout manager is set here, before loaddata attaches the adapter; without one the
        // RecyclerView shows nothing.
        faq_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        faq_list.setLayoutManager(layoutManager);
        // loaddata only appends to this list, so the list must exist before the call. Calling
        // loaddata again without clearing the list would add a second set of five entries.
        Faq_lists = new ArrayList<>();
        Faq_lists.clear();
        loaddata();
    }

    /**
     * Needs Faq_lists to be created and faq_list to be bound first, and the fragment must be
     * attached, because getResources is called for every string.
     */
    public void loaddata(){

        // Each entry pairs a question resource with its answer resource; the on-screen order
        // follows these five blocks, starting with faq_1.
        Faq_list  list= new Faq_list();
        list.setFaq(getResources().getString(R.string.faq_1));
        list.setDescription(getResources().getString(R.string.faq_1_ans));
        Faq_lists.add(list);

        list= new Faq_list();
        list.setFaq(getResources().getString(R.string.faq_2));
        list.setDescription(getResources().getString(R.string.faq_2_ans));
        Faq_lists.add(list);

        list= new Faq_list();
        list.setFaq(getResources().getString(R.string.faq_3));
        list.setDescription(getResources().getString(R.string.faq_3_ans));
        Faq_lists.add(list);

        list= new Faq_list();
        list.setFaq(getResources().getString(R.string.faq_4));
        list.setDescription(getResources().getString(R.string.faq_4_ans));
        Faq_lists.add(list);

        list= new Faq_list();
        list.setFaq(getResources().getString(R.string.faq_5));
        list.setDescription(getResources().getString(R.string.faq_5_ans));
        Faq_lists.add(list);

        // A new adapter is built on every call and replaces any adapter already on the view.
        Faq_adapter messageboxAdapter = new Faq_adapter(Faq_lists, getContext(),getActivity());
        faq_list.setAdapter(messageboxAdapter);

    }

}
