/*
 * Shows a fixed terms and conditions text as a scrolling list of titled sections. onCreate sets up
 * the toolbar and binds the RecyclerView through ButterKnife. It then gives the list a vertical
 * linear layout and a fresh empty backing list, and calls loaddata. loaddata fills that list with
 * seven title-and-content entries and attaches a Terms_adapter over it. The toolbar up arrow and
 * the system back key both go through onBackPressed, which opens About_us and finishes this screen
 * instead of returning to whatever opened it.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Adapter.Terms_adapter;
import com.pellevan.myticketbuddy.List.Terms_list;
import com.pellevan.myticketbuddy.R;

import java.util.ArrayList;
import java.util.List;

public class Terms_conditions extends AppCompatActivity {
/**
 * Terms_conditions_ViewBinding fills this in when ButterKnife.bind runs, and it is null until
 * then. It must stay non-private so that class, in the same package, can assign it.
 */
@BindView(R.id.term_list) RecyclerView term_list;
    /**
     * Backing list handed to the adapter. onCreate creates it empty, and loaddata appends the
     * sections in display order.
     */
    List<Terms_list> Terms_lists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup and the ButterKnife bind below, because
        // both search this activity's view hierarchy for their views.
        setContentView(R.layout.activity_terms_conditions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow and title are set only when an
        // action bar was installed.
        if (getSupportActionBar() != null) {
            // Enabling home-as-up makes the arrow deliver android.R.id.home to
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Terms & Conditions");
        }
        // Binding has to come after setContentView so the binding can find R.id.term_list. Before
        // that, the required lookup would fail and term_list would stay unset.
        ButterKnife.bind(this);
        // Fixed size tells RecyclerView that its own bounds do not depend on the adapter's
        // contents, so item changes do not force the list itself to be measured again.
        term_list.setHasFixedSize(true);
        // The default LinearLayoutManager stacks the sections vertically, one under another.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Terms_conditions.this);
        term_list.setLayoutManager(linearLayoutManager);
        // A new list is created each time onCreate runs because loaddata only appends. A recreated
        // activity therefore starts from an empty list rather than doubling the sections.
        Terms_lists = new ArrayList<>();
        loaddata();
    }

    /**
     * Builds seven Terms_list entries, each with a title and a content string, and adds them in a
     * fixed order, which is the order they appear in the list. Inside each content string,
     * numbered points are separated by two newline characters so a blank line falls between them.
     * Terms_lists is never cleared here, so a second call would append another seven entries; it
     * relies on onCreate having just created the list. The adapter is built only after the last
     * add, so it receives the full list from the start.
     */
    public void loaddata(){
        Terms_list t = new Terms_list();
        t.setTitle("Offers and Discounts");
        // Title and content are plain strings set through the setters before the entry is added.
        // Nothing here trims or formats them beyond the embedded line breaks.
        t.setContent("1. No two offers shall be clubbed. Ridepass.example rewards their loyal customers with offers and discounts but the customers are advised to use only one offer code per transaction. If a customer has more than one offer code we advise them to use it later. \n\n2. Offers and discounts provided by Ridepass.example are subject to be available for a certain period of time. Ridepass.example reserves the right to discontinue the offer without prior notice. \n\n3. Offers and discounts provided by Ridepass.example are not applicable to state-run affiliates like TNSTC, KSRTC and APRSTC. \n\n4. Each offer in Ridepass.example may have own terms and conditions. Please refer to the particular terms and conditions before redeeming the offer code.");
        Terms_lists.add(t);

        Terms_list t1 = new Terms_list();
        t1.setTitle("Responsibilities of Ridepass.example");
        t1.setContent("1. Generating the Valid ticket through the affiliates or operators. \n\n2. Notifying the customer about the ticket generation through SMS and E-mail. \n\n3. Notifying the customer about the ticket cancellation through SMS and E-mail. \n\n4. Providing voice/email support to customers regarding ticket booking, cancellation and refund issues.");
        Terms_lists.add(t1);

        Terms_list t2 = new Terms_list();
        t2.setTitle("Ridepass does not take responsibilities for the following issues listed below");
        t2.setContent("1. Incorrect data provided by the customer while booking the ticket. In this case, customers are advised to cancel the ticket and book a new one. Customers will have to bear the cancellation costs, read our ticket cancellation policy for more details. \n\n2. Bus delays due to mechanical failure and service cancellations due to accidents or mechanical failure. \n\n3. Misbehaviour by co-passengers and operator staffs \n\n4. Damage or Loss of uninsured baggage. \n\n5. Customers arriving late to pick-up/boarding point. Our operator staff may contact the customer in certain cases but we can't make any assurances for the operator to wait for the customer’s arrival. Operators may wait for the customers if the bus arrived earlier than the boarding time mentioned in the tickets.\n\n6. Ridepass.example shall not be held responsible for customers waiting at wrong boarding point. Customers are advised to get in touch with the operators to clarify about their boarding point. \n\n7. If your ticket is improperly booked by the agent. Then customers are advised to contact the agent directly. \n\n8. Ridepass.example shall not be held responsible if the operators fail to provide the amenities mentioned while booking. \n\n9. We shall not be held responsible if the operator uses a different vehicle to rally the customers to a single boarding point. \n\n10. If the operator changes the type of service provided due to mechanical failure or any other reason. \n\n11. Fares mentioned in our site are controlled by our affiliates and operators so we shall not be held responsible for changes in ticket prices. Ridepass.example reserves the right to change the fares without prior intimation. \n\n12. If seat numbers are manually altered by the bus operator. \n\n13. Some operators charge extra for certain seats so it is normal to see a price hike in seat selection page when compared to the search page. State service operators provide a concession for senior citizens so the cost appeared in seat selection page is considered as final. \n\n14. Terms and conditions regarding luggage vary according to the operators. Ridepass.example is not responsible if the operator forces the customer to pay extra for baggage handling. \n\n15. Customers are prohibited from carrying any type of explosive material including crackers.");
        Terms_lists.add(t2);

        Terms_list t3 = new Terms_list();
        t3.setTitle("Failed Transactions");
        // This section is a single paragraph, with no numbered points or line breaks.
        t3.setContent("There will be certain instances that amount will be deducted from your account without booking a ticket. In this case, customers are advised to book a fresh ticket and proceed with a new transaction. If an amount is deducted from your account without booking the ticket then our system will refund the amount to your Wallet within 12 hours. Read our Wallet policy details in FAQ. If a customer does not wish to use Wallet then the amount will be refunded back to customer's bank account within 10 business days. The customer will have to request to us through e-mail if he/she wishes to deposit his/her refund amount in the bank account. Ridepass.example will require customer bank account details in order to deposit the refund amount");
        Terms_lists.add(t3);

        Terms_list t4 = new Terms_list();
        t4.setTitle("Ticket Cancellation");
        t4.setContent("1. The ticket cancellation policies differ between operators, cancellation policy of the particular ticket booked by the customer will be mentioned in the E-ticket sent to the customer. \n\n2. The cancellation cut-off time depends upon the bus start-time and boarding time. \n\n3. Ticket cancellation should be done by online only. \n\n4.Ridepass.example will charge Rs.15 to Rs. 150 as cancellation charge for every seat. The website cancellation fee will be clubbed with the operator cancellation fee. \n\n5. Website and Operator cancellation fee are calculated based on the original fare only. Discounted fares will not be taken into account while cancelling the ticket. \n\n6. Some operators may accept partial cancellation of tickets. Please go through their terms and conditions in their ticket. \n\n7. Postponement and preponement of booked tickets are not allowed in Ridepass.example. \n\n8. If the bus service is cancelled by the operator then the customer should cancel the tickets within 15 days from the date of journey. Ticket cancellation is not allowed after 15 days in such cases and the amount will not be refunded. \n\n9. Insurance amount will not be refunded for the cancelled tickets. \n\n10. All types of taxes and service charges are non-refundable for service or ticket cancellation.");
        Terms_lists.add(t4);

        Terms_list t5 = new Terms_list();
        t5.setTitle("Terms and Conditions for Gifts");
        t5.setContent("Gifts, Offers and Deals offered by Ridepass are subjected to following terms and conditions. Customers or Passengers who are not willing to abide by the following terms and conditions are not eligible to claim any offers, gifts or deals offered by Ridepass. \n\n1. Only registered users of Ridepass are eligible for free gifts and offers. You can click here to register a free Ridepass account. \n\n2. Offers will be classified according to various reward points earned by users during their purchases. \n\n3. A customer can avail an offer any number of times as long as he/she has enough reward points in their account. \n\n4. Ridepass offers are not confined to specific routes and devices used for booking the tickets. \n\n5. Customers booking tickets through agents are not eligible for offers and gifts. \n\n6. Agents associated with Ridepass have separate criteria to avail free gifts and offers. \n\n7. Ridepass reserves the right to change or discontinue the offers without any prior intimation. \n\n8. Gifts displayed in Ridepass inventory are provisional. Their availability is subjected to the discretion of Ridepass. \n\n9. Size, Colour and Model number of gifts may vary than the one displayed in the inventory. \n\n10. A customer can claim only one gift per redemption. \n\n11. Reward points are calculated based on the base ticket fare only. Taxes and discounts won’t be taken into account to calculate reward points. \n\n12. Tickets purchased for discounted prices are not eligible to accumulate reward points. \n\n13. Clubbing of offers is not allowed. \n\n14. Ridepass reserves the right to assess the eligibility of a customer to claim gifts and offers. \n\n15. Ridepass reserves the right to reject any offer or gift claim made by the customer.");
        Terms_lists.add(t5);

        Terms_list t6 = new Terms_list();
        t6.setTitle("MTB CASH Terms and Conditions:");
        // This content ends with two trailing line breaks, which leave blank space after the last
        // point of the final section.
        t6.setContent("1. MTB CASH is used to manage the promotional cashback and CASH BONUS received by the user. \n\n2. Balance in MTB CASH is not transferable, non-binding and encashable. \n\n3. MTB CASH does not attract any form of interest. \n\n4. Ridepass reserves the right to temporarily/permanently suspend the MTB CASH account of the user in the event of suspected fraudulent activities.\n\n5. MTBCASH redemption is maximum 10% of the transaction value.\n\n6. MTBCASH redemption cannot be clubbed with other live offers or discounts.\n\n7. For all issues/queries/complaints related to MTBCASH please write to support@ridepass.example. \n\n8. Ridepass reserves the right to end any or all offers at its discretion without any prior notice.\n\n");
        Terms_lists.add(t6);

        // The list instance itself is passed along with the activity as context, so the adapter is
        // built over exactly the entries added above.
        Terms_adapter terms_adapter = new Terms_adapter(Terms_lists,Terms_conditions.this);
        term_list.setAdapter(terms_adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up arrow) id is handled here. It reuses onBackPressed so both exits lead
        // to the same screen, and returning true marks the event as consumed; every other id goes
        // to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Opens About_us explicitly instead of calling super.onBackPressed, so back always leads
        // there no matter which screen opened this one. finish removes this activity so it is not
        // left underneath About_us.
        startActivity(new Intent(getApplicationContext(),About_us.class));
        finish();
    }
}
