/*
 * Stand-in for the bus-inventory API (see StandInServer): stations, buses per route and date, seat
 * layouts, blocking, booking and cancelling seats, computed from stubs/server/data.json and the
 * seats booked or held so far on each bus and date.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public final class BusApi {

    /** Seats held by blockTicket, or booked by seatBooking, on one bus and date. */
    public static final class Ticket {
        public final JsonObject bus;
        public final String doj;
        public final JsonObject request;
        public final List<String> seats = new ArrayList<>();
        public String ticketNo, pnr;
        public double fare, refund;
        public boolean cancelled;

        Ticket(JsonObject bus, String doj, JsonObject request) {
            this.bus = bus;
            this.doj = doj;
            this.request = request;
        }
    }

    private final JsonObject seed;
    private final Map<String, Ticket> held = new LinkedHashMap<>();
    public final Map<String, Ticket> tickets = new LinkedHashMap<>();
    /** Hours added to this machine's clock when a cancellation is timed; 0 but for a test's own set-up. */
    public double clockOffsetHours;
    private int counter = 1000;

    BusApi(JsonObject seed) {
        this.seed = seed;
    }

    /** Holds seats on a bus and date, as another booking would; a test's own set-up. */
    public synchronized void hold(String routeScheduleId, String doj, String... seats) {
        Ticket ticket = new Ticket(bus(routeScheduleId), doj, new JsonObject());
        ticket.seats.addAll(java.util.Arrays.asList(seats));
        held.put("BK" + (++counter), ticket);
    }

    private static StandInServer.Reply status(JsonObject reply, boolean success, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        status.addProperty("message", message);
        reply.add("apiStatus", status);
        return StandInServer.Reply.json(reply);
    }

    public JsonObject bus(String routeScheduleId) {
        for (JsonElement bus : seed.getAsJsonArray("buses")) {
            if (bus.getAsJsonObject().get("routeScheduleId").getAsString().equals(routeScheduleId)) {
                return bus.getAsJsonObject();
            }
        }
        return null;
    }

    /** The bus's seats on that date, each with its fare and whether it is still free. */
    public JsonArray seats(JsonObject bus, String doj) {
        JsonObject layout = seed.getAsJsonObject("layouts").getAsJsonObject(bus.get("layout").getAsString());
        double taxPercent = seed.get("service_tax_percent").getAsDouble();
        TreeSet<String> ladies = new TreeSet<>();
        for (JsonElement id : bus.getAsJsonArray("ladies")) {
            ladies.add(id.getAsString());
        }
        List<String> taken = taken(bus, doj);
        JsonArray seats = new JsonArray();
        for (JsonElement d : layout.getAsJsonArray("decks")) {
            JsonObject deck = d.getAsJsonObject();
            int zIndex = deck.get("zIndex").getAsInt();
            int length = deck.get("length").getAsInt();
            double fare = bus.getAsJsonObject("fares").get(String.valueOf(zIndex)).getAsDouble();
            double tax = Math.round(fare * taxPercent) / 100.0;
            int number = 1;
            for (int column = 0; column < deck.get("columns").getAsInt(); column += length) {
                for (JsonElement row : deck.getAsJsonArray("rows")) {
                    String id = deck.get("prefix").getAsString() + number++;
                    JsonObject seat = new JsonObject();
                    seat.addProperty("id", id);
                    seat.addProperty("row", row.getAsInt());
                    seat.addProperty("column", column);
                    seat.addProperty("zIndex", zIndex);
                    seat.addProperty("length", length);
                    seat.addProperty("width", deck.get("width").getAsInt());
                    seat.addProperty("fare", fare);
                    seat.addProperty("serviceTaxAmount", tax);
                    seat.addProperty("serviceTaxPer", taxPercent);
                    seat.addProperty("operatorServiceChargeAbsolute", 0);
                    seat.addProperty("totalFareWithTaxes", fare + tax);
                    seat.addProperty("available", !taken.contains(id));
                    seat.addProperty("ladiesSeat", ladies.contains(id));
                    seat.addProperty("ac", !bus.get("busType").getAsString().toLowerCase(Locale.US).startsWith("non"));
                    seat.addProperty("sleeper", length == 2);
                    seats.add(seat);
                }
            }
        }
        return seats;
    }

    /** The seats held or booked (and not cancelled) on that bus and date. */
    private List<String> taken(JsonObject bus, String doj) {
        List<String> taken = new ArrayList<>();
        for (Map<String, Ticket> map : java.util.Arrays.asList(held, tickets)) {
            for (Ticket ticket : map.values()) {
                if (ticket.bus == bus && ticket.doj.equals(doj) && !ticket.cancelled) {
                    taken.addAll(ticket.seats);
                }
            }
        }
        return taken;
    }

    private static Date departure(JsonObject bus, String doj) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.US).parse(doj + " " + bus.get("departureTime").getAsString());
        } catch (ParseException e) {
            return null;
        }
    }

    private double hoursLeft(Ticket ticket) {
        Date departure = departure(ticket.bus, ticket.doj);
        return (departure.getTime() - System.currentTimeMillis()) / 3600000.0 - clockOffsetHours;
    }

    /** The refund share of the bus's cancellation policy for a cancellation this many hours before departure. */
    static double refundPercent(JsonArray policy, double hoursLeft) {
        for (JsonElement band : policy) {
            String[] cutoff = band.getAsJsonObject().get("cutoffTime").getAsString().split("-");
            double from = Double.parseDouble(cutoff[0]);
            double to = cutoff.length > 1 ? Double.parseDouble(cutoff[1]) : Double.MAX_VALUE;
            if (hoursLeft >= from && hoursLeft < to) {
                return band.getAsJsonObject().get("refundInPercentage").getAsDouble();
            }
        }
        return 0;
    }

    synchronized StandInServer.Reply handle(StandInServer.Call call) {
        JsonObject reply = new JsonObject();
        switch (call.name) {
            case "getStations": {
                JsonArray stations = new JsonArray();
                for (JsonElement name : seed.getAsJsonArray("stations")) {
                    JsonObject station = new JsonObject();
                    station.addProperty("stationId", stations.size() + 1);
                    station.addProperty("stationName", name.getAsString());
                    stations.add(station);
                }
                reply.add("stationList", stations);
                return status(reply, true, "Success");
            }
            case "getAvailableBuses": {
                String doj = call.param("doj");
                JsonArray buses = new JsonArray();
                for (JsonElement b : seed.getAsJsonArray("buses")) {
                    JsonObject bus = b.getAsJsonObject();
                    Date departure = departure(bus, doj);
                    if (!bus.get("from").getAsString().equals(call.param("sourceCity"))
                            || !bus.get("to").getAsString().equals(call.param("destinationCity"))
                            || departure == null || departure.getTime() < System.currentTimeMillis()) {
                        continue;
                    }
                    JsonArray seats = seats(bus, doj);
                    int free = 0;
                    TreeSet<Double> fares = new TreeSet<>();
                    for (JsonElement seat : seats) {
                        free += seat.getAsJsonObject().get("available").getAsBoolean() ? 1 : 0;
                        fares.add(seat.getAsJsonObject().get("fare").getAsDouble());
                    }
                    StringBuilder fare = new StringBuilder();
                    for (Double f : fares) {
                        fare.append(fare.length() == 0 ? "" : ",").append(f.intValue());
                    }
                    JsonObject found = new JsonObject();
                    for (String key : new String[]{"routeScheduleId", "operatorId", "operatorName", "busType", "departureTime",
                            "arrivalTime", "boardingPoints", "droppingPoints"}) {
                        found.add(key, bus.get(key));
                    }
                    found.addProperty("inventoryType", 0);
                    found.addProperty("serviceId", bus.get("routeScheduleId").getAsString());
                    found.addProperty("fare", fare.toString());
                    found.addProperty("availableSeats", free);
                    found.addProperty("cancellationPolicy", bus.get("cancellationPolicy").toString());
                    found.addProperty("partialCancellationAllowed", true);
                    found.addProperty("mTicketAllowed", true);
                    found.addProperty("idProofRequired", false);
                    buses.add(found);
                }
                reply.add("apiAvailableBuses", buses);
                return status(reply, buses.size() > 0, buses.size() > 0 ? "Success" : "No buses found");
            }
            case "getBusLayout": {
                JsonObject bus = bus(call.param("routeScheduleId"));
                String doj = call.param("doj");
                Date departure = bus == null ? null : departure(bus, doj);
                if (departure == null || departure.getTime() < System.currentTimeMillis()
                        || !bus.get("from").getAsString().equals(call.param("sourceCity"))) {
                    return status(reply, false, "This bus is not available for the selected date");
                }
                reply.add("seats", seats(bus, doj));
                reply.add("boardingPoints", bus.get("boardingPoints"));
                reply.add("droppingPoints", bus.get("droppingPoints"));
                return status(reply, true, "Success");
            }
            case "blockTicket": {
                JsonObject request = call.json();
                JsonObject bus = request.has("routeScheduleId") ? bus(request.get("routeScheduleId").getAsString()) : null;
                if (bus == null || !request.has("doj") || !request.has("blockSeatPaxDetails")) {
                    return status(reply, false, "Invalid block request");
                }
                String doj = request.get("doj").getAsString();
                Ticket ticket = new Ticket(bus, doj, request);
                Map<String, JsonObject> byId = new HashMap<>();
                for (JsonElement seat : seats(bus, doj)) {
                    byId.put(seat.getAsJsonObject().get("id").getAsString(), seat.getAsJsonObject());
                }
                for (JsonElement pax : request.getAsJsonArray("blockSeatPaxDetails")) {
                    String id = pax.getAsJsonObject().get("seatNbr").getAsString();
                    JsonObject seat = byId.get(id);
                    if (seat == null || !seat.get("available").getAsBoolean() || ticket.seats.contains(id)) {
                        return status(reply, false, "Seat " + id + " is no longer available");
                    }
                    ticket.seats.add(id);
                    ticket.fare += seat.get("totalFareWithTaxes").getAsDouble();
                }
                if (ticket.seats.isEmpty()) {
                    return status(reply, false, "No seat to block");
                }
                String key = "BK" + (++counter);
                held.put(key, ticket);
                reply.addProperty("blockTicketKey", key);
                return status(reply, true, "Seats blocked");
            }
            case "seatBooking": {
                Ticket ticket = held.remove(call.param("blockTicketKey"));
                if (ticket == null) {
                    return status(reply, false, "Invalid or expired block key");
                }
                ticket.ticketNo = "ETS" + (++counter);
                ticket.pnr = "PNR" + counter;
                tickets.put(ticket.ticketNo, ticket);
                reply.addProperty("etstnumber", ticket.ticketNo);
                reply.addProperty("opPNR", ticket.pnr);
                reply.addProperty("tripCode", ticket.bus.get("routeScheduleId").getAsString() + "-" + ticket.doj);
                return status(reply, true, "Ticket booked");
            }
            case "cancelTicket": {
                JsonObject request = call.json();
                Ticket ticket = request.has("etsTicketNo") ? tickets.get(request.get("etsTicketNo").getAsString()) : null;
                if (ticket == null || ticket.cancelled || hoursLeft(ticket) <= 0) {
                    return status(reply, false, "Ticket can't be cancelled");
                }
                double percent = refundPercent(ticket.bus.getAsJsonArray("cancellationPolicy"), hoursLeft(ticket));
                ticket.refund = Math.round(ticket.fare * percent) / 100.0;
                ticket.cancelled = true;
                reply.addProperty("cancellable", true);
                reply.addProperty("partiallyCancellable", false);
                reply.addProperty("totalTicketFare", ticket.fare);
                reply.addProperty("totalRefundAmount", ticket.refund);
                reply.addProperty("cancelChargesPercentage", 100 - percent);
                reply.addProperty("cancellationCharges", Math.round((ticket.fare - ticket.refund) * 100) / 100.0);
                return status(reply, true, "Ticket cancelled");
            }
            default:
                return null;
        }
    }
}
