/*
 * Tests for the search path: choosing cities and a journey date, listing a route's buses, sorting
 * them, shifting the day, empty or sold-out routes, and filters picked through Filter_by and
 * Search_names. The static helpers serve all tests: day builds a date string offset from today,
 * buses opens Available_buses the way a search would and waits for the bus API, and rows reads one
 * text field from every row of a RecyclerView. Tests pass state to the activities mostly through
 * SharedPreferences, and they change seat availability through the test server's bus API.
 */
package com.pellevan.myticketbuddy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Available_buses;
import com.pellevan.myticketbuddy.activities.BusLayout;
import com.pellevan.myticketbuddy.activities.Filter_by;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Journey_date;
import com.pellevan.myticketbuddy.activities.Search_city;
import com.pellevan.myticketbuddy.activities.Search_names;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns yyyy-MM-dd, the format stored as the journey date. For example, day(0) is today and
     * day(3) is three days later, with month and year rollover handled by Calendar.add.
     */
    static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return DateFormat.format("yyyy-MM-dd", calendar).toString();
    }

    /** Available_buses for a route and date, reached through Home's search tab (which creates the
     * recent_search table), once the bus API has answered. */
    static Available_buses buses(String from, String to, String date) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MTB_popup", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        Robolectric.buildActivity(Home.class).setup();
        // Route and date go where Available_buses reads them. The intent only marks the search as
        // unfiltered.
        RuntimeEnvironment.getApplication().getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).edit()
                .putString("From", from).putString("To", to).putString("Journey_date", date).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Available_buses.class).putExtra("isFilter", false);
        final Available_buses buses = Robolectric.buildActivity(Available_buses.class, intent).setup().get();
        // The loading view hides once the bus API has answered and the list is filled.
        waitFor(() -> !shown(buses.findViewById(R.id.loading)));
        return buses;
    }

    /**
     * Collects the field's text from every adapter position, in adapter order. It returns an empty
     * list when the list has no adapter, and it expects every position to have a bound view
     * holder.
     */
    static List<String> rows(Activity activity, int list, int field) {
        RecyclerView recycler = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(field)).getText().toString());
        }
        return texts;
    }

    @Test
    public void citiesArePickedFromStationsAndPopularCities() throws Exception {
        // The from extra opens the source-city picker.
        final Search_city source = Robolectric.buildActivity(Search_city.class, new Intent(app, Search_city.class).putExtra("from", "from")).setup().get();
        // A set adapter on the popular-cities list marks the end of loading.
        waitFor(() -> ((RecyclerView) source.findViewById(R.id.p_cities)).getAdapter() != null);
        AutoCompleteTextView stations = source.findViewById(R.id.search_city);
        // Eight stations in the autocomplete and six popular cities are expected.
        assertEquals(8, stations.getAdapter().getCount());
        assertEquals(6, rows(source, R.id.p_cities, R.id.city_name).size());
        stations.setText("Chennai");
        // The item click at position 1 after typing stores the typed text as From.
        stations.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("Chennai", app.getSharedPreferences("MTB_city", Context.MODE_PRIVATE).getString("From", null));

        final Search_city destination = next(source, Search_city.class);
        waitFor(() -> ((RecyclerView) destination.findViewById(R.id.p_cities)).getAdapter() != null);
        RecyclerView popular = destination.findViewById(R.id.p_cities);
        List<String> cities = rows(destination, R.id.p_cities, R.id.city_name);
        // On the destination screen the already chosen source city's row is disabled, so it cannot
        // be picked again.
        assertFalse(popular.findViewHolderForAdapterPosition(cities.indexOf("Chennai")).itemView.findViewById(R.id.li).isEnabled());
        popular.findViewHolderForAdapterPosition(cities.indexOf("Bangalore")).itemView.findViewById(R.id.li).performClick();
        assertEquals("Bangalore", app.getSharedPreferences("MTB_city", Context.MODE_PRIVATE).getString("To", null));
        // Choosing the destination opens Journey_date.
        next(destination, Journey_date.class);
        Search_city again = Robolectric.buildActivity(Search_city.class, new Intent(app, Search_city.class).putExtra("from", "from")).setup().get();
        // A fresh source picker shows the pair just chosen as From - To.
        assertTrue(shown(again.findViewById(R.id.city_name)));
        assertEquals("Chennai - Bangalore", ((TextView) again.findViewById(R.id.city_name)).getText().toString());
        // Back from the destination picker returns Home.
        destination.onBackPressed();
        next(destination, Home.class);
    }

    @Test
    public void journeyDateStoresTodayOrSearchesACalendarDay() {
        Journey_date today = Robolectric.buildActivity(Journey_date.class).setup().get();
        // The today button stores today's date and returns Home.
        click(today, R.id.today_date);
        assertEquals(day(0), app.getSharedPreferences("MTB_date", Context.MODE_PRIVATE).getString("j_date", null));
        next(today, Home.class);

        // From and To are set because a calendar pick starts the search straight away.
        app.getSharedPreferences("MTB_city", Context.MODE_PRIVATE).edit().putString("From", "Chennai").putString("To", "Bangalore").commit();
        Journey_date calendar = Robolectric.buildActivity(Journey_date.class).setup().get();
        Calendar in3 = Calendar.getInstance();
        in3.add(Calendar.DATE, 3);
        // onDateSelected is called directly with a day three days ahead, as a tap on the calendar
        // would.
        calendar.onDateSelected((MaterialCalendarView) calendar.findViewById(R.id.calendarView2), CalendarDay.from(in3), true);
        Intent search = shadowOf(calendar).getNextStartedActivity();
        assertEquals(Available_buses.class.getName(), search.getComponent().getClassName());
        assertEquals(day(3), app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).getString("Journey_date", null));
        // The tomorrow button stores day(1) in the same preference as the today button.
        click(calendar, R.id.tomorrow_date);
        assertEquals(day(1), app.getSharedPreferences("MTB_date", Context.MODE_PRIVATE).getString("j_date", null));
    }

    @Test
    public void busListShowsTheRoutesBusesSortsShiftsDaysAndOpensASeatMap() throws Exception {
        Available_buses buses = buses("Chennai", "Bangalore", day(2));
        // Four buses are listed. One fare label is ₹ 900 + and one seat label is 40 Seats.
        assertEquals(4, rows(buses, R.id.bus_list, R.id.operator_name).size());
        List<String> fares = rows(buses, R.id.bus_list, R.id.fare);
        assertTrue(fares.contains("\u20B9 900 + "));
        assertTrue(rows(buses, R.id.bus_list, R.id.seat).contains("40 Seats"));

        // The first price click puts one operator first, and the second reverses the order so
        // another leads. The time click orders by time.
        click(buses, R.id.price);
        assertEquals("SRS Travels", rows(buses, R.id.bus_list, R.id.operator_name).get(0));
        click(buses, R.id.price);
        assertEquals("KPN Travels", rows(buses, R.id.bus_list, R.id.operator_name).get(0));
        click(buses, R.id.time);
        assertEquals("VRL Travels", rows(buses, R.id.bus_list, R.id.operator_name).get(0));

        // The search is recorded in recent_search with its date.
        SQLiteDatabase db = app.openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT jdate FROM recent_search WHERE Source = ? AND Destination = ?", new String[]{"Chennai", "Bangalore"});
        assertTrue(c.moveToFirst());
        assertEquals(day(2), c.getString(0));
        c.close();
        db.close();

        // The shown date is remembered so the wait ends only after the next day has loaded.
        final String shown = ((TextView) buses.findViewById(R.id.view_date)).getText().toString();
        click(buses, R.id.right_shift);
        waitFor(() -> !shown(buses.findViewById(R.id.loading)) && !shown.equals(((TextView) buses.findViewById(R.id.view_date)).getText().toString()));
        assertEquals(4, rows(buses, R.id.bus_list, R.id.operator_name).size());

        RecyclerView list = buses.findViewById(R.id.bus_list);
        // After the time sort the first row is route R101, which opens the seat map and is saved
        // as Route_Id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        next(buses, BusLayout.class);
        assertEquals("R101", app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).getString("Route_Id", null));
    }

    @Test
    public void travelTimesShowUnderANonEnglishDeviceLocale() throws Exception {
        // The previous default is restored in finally so the Tamil locale does not leak into later
        // tests in the same JVM.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ta", "IN"));
        try {
            Available_buses buses = buses("Chennai", "Bangalore", day(4));
            // The travel time still reads 07:30 hrs in ASCII digits under this locale.
            assertTrue(rows(buses, R.id.bus_list, R.id.travel_time).contains("07:30 hrs"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aRouteWithNoBusesAndABusWithNoFreeSeatSaySo() throws Exception {
        Available_buses none = buses("Chennai", "Goa", day(2));
        assertTrue(shown(none.findViewById(R.id.msg)));
        // A route with no buses shows Msg_1 in the message view.
        assertEquals(none.getString(R.string.Msg_1), ((TextView) none.findViewById(R.id.msg)).getText().toString());

        // Seat ids 1 to 40 are held on the server for R401 on day(3), so that bus has no free
        // seat.
        String[] all = new String[40];
        for (int i = 0; i < all.length; i++) {
            all[i] = String.valueOf(i + 1);
        }
        server.busApi.hold("R401", day(3), all);
        Available_buses full = buses("Mumbai", "Pune", day(3));
        // The bus is still listed, with 0 Seats.
        assertEquals("[0 Seats]", rows(full, R.id.bus_list, R.id.seat).toString());
        ((RecyclerView) full.findViewById(R.id.bus_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping it shows a snackbar and starts no activity.
        assertEquals("All Seats Are Booked", snackbarText(full));
        assertTrue(shadowOf(full).getNextStartedActivity() == null);
    }

    @Test
    public void theDayCanMoveBackToTodayButNotBeforeIt() throws Exception {
        // Starting tomorrow means one step back lands on today.
        final Available_buses buses = buses("Mumbai", "Pune", day(1));
        final String tomorrow = ((TextView) buses.findViewById(R.id.view_date)).getText().toString();
        click(buses, R.id.left_shift);
        waitFor(() -> !shown(buses.findViewById(R.id.loading)) && !tomorrow.equals(((TextView) buses.findViewById(R.id.view_date)).getText().toString()));
        String today = ((TextView) buses.findViewById(R.id.view_date)).getText().toString();
        // A second step back from today leaves the date unchanged, so the test checks at once
        // without waiting.
        click(buses, R.id.left_shift);
        assertEquals(today, ((TextView) buses.findViewById(R.id.view_date)).getText().toString());
    }

    /**
     * Reset runs first so that choices stored by earlier runs do not carry over. The result is
     * empty when the no-match message is shown, otherwise the listed operators.
     */
    private List<String> filtered(int... toggles) throws Exception {
        Available_buses buses = buses("Chennai", "Bangalore", day(2));
        shadowOf(buses).clickMenuItem(R.id.nav_filter);
        Filter_by filter = next(buses, Filter_by.class);
        click(filter, R.id.reset);
        for (int toggle : toggles) {
            click(filter, toggle);
        }
        click(filter, R.id.apply);
        Available_buses result = next(filter, Available_buses.class);
        return shown(result.findViewById(R.id.msg)) ? new ArrayList<String>() : rows(result, R.id.bus_list, R.id.operator_name);
    }

    @Test
    public void eachToggleAndPairKeepsOnlyMatchingBuses() throws Exception {
        // Each toggle alone keeps two of the four buses. Sleep and seater together keep all four,
        // so choices of one kind widen. ac with sleep keeps only the bus in both pairs, so choices
        // across kinds narrow.
        assertEquals("[KPN Travels, VRL Travels]", filtered(R.id.ac).toString());
        assertEquals("[SRS Travels, Orange Tours]", filtered(R.id.nonac).toString());
        assertEquals("[KPN Travels, Orange Tours]", filtered(R.id.sleep).toString());
        assertEquals("[SRS Travels, VRL Travels]", filtered(R.id.seater).toString());
        assertEquals("[KPN Travels, SRS Travels, VRL Travels, Orange Tours]", filtered(R.id.sleep, R.id.seater).toString());
        assertEquals("[KPN Travels]", filtered(R.id.ac, R.id.sleep).toString());
        assertEquals("[VRL Travels]", filtered(R.id.ac, R.id.seater).toString());
        assertEquals("[Orange Tours]", filtered(R.id.nonac, R.id.sleep).toString());
        assertEquals("[SRS Travels]", filtered(R.id.nonac, R.id.seater).toString());
    }

    @Test
    public void namesChosenInSearchNamesFilterByOperatorAndPoints() throws Exception {
        Available_buses buses = buses("Chennai", "Bangalore", day(2));
        shadowOf(buses).clickMenuItem(R.id.nav_filter);
        Filter_by filter = next(buses, Filter_by.class);
        click(filter, R.id.reset);
        click(filter, R.id.dropping_point);
        Search_names names = next(filter, Search_names.class);
        // The dropping points are listed in alphabetical order.
        assertEquals("[Hebbal, Majestic, Silk Board]", rows(names, R.id.operator_list, R.id.name_list).toString());
        SearchView search = (SearchView) ((Toolbar) names.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // With the search view open, back closes the search and does not finish the screen.
        search.setIconified(false);
        names.onBackPressed();
        assertTrue(search.isIconified());
        assertFalse(names.isFinishing());
        RecyclerView list = names.findViewById(R.id.operator_list);
        // The first point is chosen, and Done returns to Filter_by showing a count of 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_list).performClick();
        click(names, R.id.done);
        filter = next(names, Filter_by.class);
        assertEquals(" 1 ", ((TextView) filter.findViewById(R.id.dropping_count1)).getText().toString());
        click(filter, R.id.apply);
        Available_buses result = next(filter, Available_buses.class);
        // Only one bus drops at that point.
        assertEquals("[Orange Tours]", rows(result, R.id.bus_list, R.id.operator_name).toString());

        // The pickers are reopened from the earlier Filter_by, and this time one operator is
        // chosen.
        click(filter, R.id.dropping_point);
        click(filter, R.id.operator);
        names = next(filter, Search_names.class);
        List<String> operators = rows(names, R.id.operator_list, R.id.name_list);
        list = names.findViewById(R.id.operator_list);
        list.findViewHolderForAdapterPosition(operators.indexOf("SRS Travels")).itemView.findViewById(R.id.name_list).performClick();
        click(names, R.id.done);
        filter = next(names, Filter_by.class);
        click(filter, R.id.sleep);
        click(filter, R.id.apply);
        result = next(filter, Available_buses.class);
        // The chosen operator appears only among the seater buses in the previous test, so adding
        // the sleep toggle matches nothing and Msg_2 is shown.
        assertEquals(result.getString(R.string.Msg_2), ((TextView) result.findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void aToggleTappedAfterResetStaysThroughAPointPick() throws Exception {
        // The reverse route is used, boarding from the city the other tests drop at.
        Available_buses buses = buses("Bangalore", "Chennai", day(2));
        shadowOf(buses).clickMenuItem(R.id.nav_filter);
        Filter_by filter = next(buses, Filter_by.class);
        click(filter, R.id.reset);
        // ac is toggled after reset and before the boarding picker opens.
        click(filter, R.id.ac);
        click(filter, R.id.boarding_point);
        Search_names names = next(filter, Search_names.class);
        List<String> points = rows(names, R.id.operator_list, R.id.name_list);
        ((RecyclerView) names.findViewById(R.id.operator_list)).findViewHolderForAdapterPosition(points.indexOf("Majestic"))
                .itemView.findViewById(R.id.name_list).performClick();
        click(names, R.id.done);
        filter = next(names, Filter_by.class);
        // Apply is pressed without toggling again, so the earlier ac choice must have survived the
        // trip through Search_names.
        click(filter, R.id.apply);
        Available_buses result = next(filter, Available_buses.class);
        // Boarding at that point combined with ac leaves one bus.
        assertEquals("[KPN Travels]", rows(result, R.id.bus_list, R.id.operator_name).toString());
    }
}
