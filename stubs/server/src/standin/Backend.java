/*
 * Stand-in for the app's own backend (see StandInServer): accounts with OTPs sent by "SMS", and the
 * payment gateway. State lives in memory; registered users start empty.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Backend {

    /** A registered user. */
    public static final class User {
        public final String userid;
        public String uno, name, email, phone, pass, gender = "";
        public double wallet, cash;

        User(String userid) {
            this.userid = userid;
        }
    }

    private final JsonObject seed;
    private final BusApi busApi;
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> passwordResets = new HashSet<>();
    public final List<String> feedback = new ArrayList<>();
    private boolean payNext;
    /** This server's own base URL, for the images it serves. */
    String base;
    /** Orders made by GetOrderDetails, by order id: the form the app sent. */
    public final Map<String, Map<String, String>> orders = new HashMap<>();
    /** Bookings recorded by Bookupdateapp: ticket number to order id and user id. */
    public final Map<String, String[]> bookings = new LinkedHashMap<>();
    /** Tickets whose cancellation Canceldata recorded and refunded. */
    private final Set<String> refunded = new HashSet<>();
    /** Uses of each promo code so far, as update_cash_1.php last set them. */
    private final Map<String, Integer> promoUses = new HashMap<>();
    /** Refund requests: user id, amount and bank details, in order. */
    public final List<String> refunds = new ArrayList<>();

    Backend(JsonObject seed, BusApi busApi) {
        this.seed = seed;
        this.busApi = busApi;
    }

    /** Registers a user directly, as a test's own set-up. */
    public synchronized User addUser(String name, String email, String phone, String pass, String gender) {
        User user = new User(String.valueOf(1000 + users.size() + 1));
        user.uno = String.valueOf(100000000000L + users.size() + 1);
        user.name = name;
        user.email = email;
        user.phone = phone;
        user.pass = pass;
        user.gender = gender;
        user.cash = seed.getAsJsonObject("mtb_cash").get("signup_bonus").getAsDouble();
        users.add(user);
        return user;
    }

    /** The OTP last sent by SMS to this mobile number, or null. */
    public synchronized String lastOtp(String phone) {
        return otps.get(phone);
    }

    /** Makes the next payment paid. Only a test calls this; every other payment ends unpaid. */
    public synchronized void payNextPayment() {
        payNext = true;
    }

    public User user(String key) {
        for (User user : users) {
            if (key.equals(user.userid) || key.equals(user.email) || key.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private void sendOtp(String phone) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(phone, otp);
        System.out.println("SMS to " + phone + ": your MyTicketBuddy OTP is " + otp);
    }

    private boolean otpMatches(StandInServer.Call call, String phone) {
        String otp = call.param("otp");
        return otp != null && otp.equals(otps.get(phone));
    }

    private static StandInServer.Reply reply(String result, String key, com.google.gson.JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        if (key != null) {
            reply.add(key, value);
        }
        return StandInServer.Reply.json(reply);
    }

    private JsonObject promocode(String code) {
        for (com.google.gson.JsonElement p : seed.getAsJsonArray("promocodes")) {
            if (p.getAsJsonObject().get("promocode").getAsString().equalsIgnoreCase(code)) {
                JsonObject promo = p.getAsJsonObject().deepCopy();
                promo.addProperty("count", promoUses.getOrDefault(promo.get("promocode").getAsString(), 0));
                return promo;
            }
        }
        return null;
    }

    /** A booked ticket as the ticket list shows it. */
    private JsonObject ticket(String ticketNo) {
        BusApi.Ticket t = busApi.tickets.get(ticketNo);
        Map<String, String> order = orders.get(bookings.get(ticketNo)[0]);
        JsonObject block = t.request;
        JsonObject row = new JsonObject();
        row.addProperty("id", ticketNo.substring(3));
        row.addProperty("user_id", bookings.get(ticketNo)[1]);
        row.addProperty("email", order.get("email"));
        row.addProperty("phone", order.get("phone"));
        row.addProperty("seats", String.join(",", t.seats));
        row.addProperty("fare", String.valueOf(t.fare));
        row.addProperty("seat_fares", String.valueOf(t.fare));
        row.addProperty("servicetax", "0");
        row.addProperty("total", String.valueOf(t.fare));
        row.addProperty("source_name", t.bus.get("from").getAsString());
        row.addProperty("destination_name", t.bus.get("to").getAsString());
        row.addProperty("journeydate", t.doj);
        row.addProperty("travels", t.bus.get("operatorName").getAsString());
        row.addProperty("bus_type", t.bus.get("busType").getAsString());
        JsonObject point = block.has("boardingPoint") ? block.getAsJsonObject("boardingPoint") : new JsonObject();
        row.addProperty("boarding_point", "boarding=" + (point.has("location") ? point.get("location").getAsString() : t.bus.get("from").getAsString())
                + "-" + (point.has("time") ? point.get("time").getAsString() : t.bus.get("departureTime").getAsString()));
        row.addProperty("status", t.cancelled ? "cancelled" : "booked");
        row.addProperty("booking_pnr", t.pnr);
        row.addProperty("ticket_no", ticketNo);
        JsonArray passengers = new JsonArray();
        for (com.google.gson.JsonElement pax : block.getAsJsonArray("blockSeatPaxDetails")) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("firstname", pax.getAsJsonObject().get("name").getAsString());
            passenger.addProperty("seat", pax.getAsJsonObject().get("seatNbr").getAsString());
            passengers.add(passenger);
        }
        row.add("passengers_list", passengers);
        return row;
    }

    private static StandInServer.Reply result(JsonObject row) {
        JsonArray result = new JsonArray();
        result.add(row);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return StandInServer.Reply.json(reply);
    }

    private static StandInServer.Reply loggedIn(User user) {
        JsonObject row = new JsonObject();
        row.addProperty("uname", user.name);
        row.addProperty("email", user.email);
        row.addProperty("phone", user.phone);
        row.addProperty("gender", user.gender);
        row.addProperty("userid", user.userid);
        row.addProperty("uno", user.uno);
        row.addProperty("walletamt", String.valueOf(user.wallet));
        return result(row);
    }

    synchronized StandInServer.Reply handle(StandInServer.Call call) {
        switch (call.name) {
            case "Login": {
                User user = user(call.param("username"));
                return user != null && user.pass != null && user.pass.equals(call.param("password"))
                        ? loggedIn(user) : StandInServer.Reply.text("error");
            }
            case "Mtbreg": {
                // A new registration: refused when its email or mobile is taken; else an OTP goes to the mobile.
                if (user(call.param("email")) != null) {
                    return StandInServer.Reply.text("email");
                }
                if (user(call.param("phone")) != null) {
                    return StandInServer.Reply.text("phone");
                }
                sendOtp(call.param("phone"));
                return StandInServer.Reply.text("success");
            }
            case "Regsave": {
                String phone = call.param("phone");
                if (!otpMatches(call, phone) || user(phone) != null || user(call.param("email")) != null) {
                    return StandInServer.Reply.text("error");
                }
                otps.remove(phone);
                User user = addUser(call.param("name"), call.param("email"), phone, call.param("pass"), "");
                user.uno = call.param("uniq");
                return loggedIn(user);
            }
            case "forgetotp": {
                String value = call.param("forgetemailno");
                User user = user(value);
                if (user == null || value.equals(user.userid)) {
                    return StandInServer.Reply.text("error");
                }
                if (value.equals(user.email)) {
                    System.out.println("Mail to " + user.email + ": reset your MyTicketBuddy password");
                    return StandInServer.Reply.text("sent");
                }
                sendOtp(value);
                return StandInServer.Reply.text("success");
            }
            case "Fpassword": {
                String phone = call.param("dataa");
                if (!otpMatches(call, phone)) {
                    return StandInServer.Reply.text("error");
                }
                otps.remove(phone);
                passwordResets.add(phone);
                return StandInServer.Reply.text("success");
            }
            case "Passchange": {
                String phone = call.param("mobi");
                User user = user(phone);
                String pword = call.param("pword");
                if (user == null || !passwordResets.remove(phone) || pword == null || !pword.equals(call.param("cpword"))) {
                    return StandInServer.Reply.text("error");
                }
                user.pass = pword;
                return StandInServer.Reply.text("success");
            }
            case "Editapp": {
                // A profile change is sent only after the OTP sent to its (new) mobile comes back to Updateapp.
                User user = user(call.param("user_id"));
                User email = user(call.param("mail"));
                User phone = user(call.param("phone"));
                if (user == null || !call.param("user_id").equals(user.userid)
                        || (email != null && email != user) || (phone != null && phone != user)) {
                    return StandInServer.Reply.text("fail");
                }
                sendOtp(call.param("phone"));
                return StandInServer.Reply.text("success");
            }
            case "Updateapp": {
                User user = user(call.param("user_id"));
                String phone = call.param("phone");
                if (user == null || !otpMatches(call, phone)) {
                    return StandInServer.Reply.text("fail");
                }
                otps.remove(phone);
                user.name = call.param("name");
                user.email = call.param("email");
                user.phone = phone;
                user.gender = call.param("gender");
                JsonObject row = new JsonObject();
                row.addProperty("uniq", user.uno);
                row.addProperty("name", user.name);
                row.addProperty("email", user.email);
                row.addProperty("phone", user.phone);
                row.addProperty("user_id", user.userid);
                row.addProperty("gender", user.gender);
                return result(row);
            }
            case "Feedback": {
                String message = call.param("message");
                if (message == null || message.trim().isEmpty()) {
                    return StandInServer.Reply.text("error");
                }
                feedback.add(call.param("user_id") + " on " + call.param("title") + ": " + message);
                return StandInServer.Reply.text("success");
            }
            case "mtb/popular_list": {
                JsonArray cities = new JsonArray();
                for (com.google.gson.JsonElement name : seed.getAsJsonArray("popular")) {
                    JsonObject city = new JsonObject();
                    city.addProperty("City_Name", name.getAsString());
                    cities.add(city);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("result", "1");
                reply.add("Cities", cities);
                return StandInServer.Reply.json(reply);
            }
            case "GetOrderDetails": {
                // An order for seats that blockTicket holds: its ids feed the payment.
                JsonObject block = com.google.gson.JsonParser.parseString(call.param("seatdetails")).getAsJsonObject();
                JsonObject primary = block.getAsJsonArray("blockSeatPaxDetails").get(0).getAsJsonObject();
                // Each order is attached to the user whose email or mobile is its contact; a contact
                // that isn't registered gets an account, with no password until one is reset.
                String gender = "M".equals(primary.get("sex").getAsString()) ? "Male" : "Female";
                User user = user(call.param("email"));
                if (user == null) {
                    user = user(call.param("phone"));
                }
                if (user == null) {
                    user = addUser(primary.get("name").getAsString(), call.param("email"), call.param("phone"), null, gender);
                }
                String orderId = String.valueOf(5000 + orders.size() + 1);
                Map<String, String> order = new HashMap<>(call.form);
                order.put("transaction_id", "TXN" + orderId);
                order.put("userid", user.userid);
                orders.put(orderId, order);
                JsonObject row = new JsonObject();
                row.addProperty("order_id", orderId);
                row.addProperty("transaction_id", order.get("transaction_id"));
                row.addProperty("gender", gender);
                row.addProperty("userid", order.get("userid"));
                return result(row);
            }
            case "mtb/promocode_list": {
                JsonObject request = call.json();
                if ("search".equals(request.has("command") ? request.get("command").getAsString() : "")) {
                    JsonObject promo = promocode(request.get("promocode").getAsString());
                    if (promo == null) {
                        JsonObject refused = new JsonObject();
                        refused.addProperty("result", "0");
                        refused.addProperty("Msg", "Invalid Promocode");
                        return StandInServer.Reply.json(refused);
                    }
                    JsonArray found = new JsonArray();
                    found.add(promo);
                    return reply("1", "promocodes", found);
                }
                JsonArray list = new JsonArray();
                for (com.google.gson.JsonElement p : seed.getAsJsonArray("promocodes")) {
                    if (p.getAsJsonObject().get("status").getAsInt() > 0) {
                        list.add(promocode(p.getAsJsonObject().get("promocode").getAsString()));
                    }
                }
                return list.size() > 0 ? reply("1", "promocodes", list) : reply("0", null, null);
            }
            case "mtb/cash": {
                JsonObject request = call.json();
                User user = request.has("user_id") ? user(request.get("user_id").getAsString()) : null;
                if (user == null || !request.get("user_id").getAsString().equals(user.userid)) {
                    return reply("0", null, null);
                }
                JsonObject cash = new JsonObject();
                cash.addProperty("result", "1");
                cash.addProperty("cash", String.valueOf(user.cash));
                cash.addProperty("wallet", String.valueOf(user.wallet));
                cash.addProperty("reduce", seed.getAsJsonObject("mtb_cash").get("reduce_percent").getAsString());
                return StandInServer.Reply.json(cash);
            }
            case "Bookupdateapp": {
                // Records a booking that seatBooking confirmed, for the order it was paid for.
                String ticketNo = call.param("bookkey");
                if (!busApi.tickets.containsKey(ticketNo) || !orders.containsKey(call.param("order_id"))) {
                    return StandInServer.Reply.text("error");
                }
                bookings.put(ticketNo, new String[]{call.param("order_id"), call.param("userid")});
                return StandInServer.Reply.text("success");
            }
            case "mtb/update_cash_1": {
                JsonObject request = call.json();
                if ("promocode".equals(request.get("type_2").getAsString())) {
                    promoUses.put(request.get("promo_code").getAsString().toUpperCase(java.util.Locale.US), request.get("count").getAsInt());
                    return reply("1", null, null);
                }
                User user = user(request.get("user").getAsString());
                if (user == null) {
                    return reply("0", null, null);
                }
                if ("cash".equals(request.get("type_1").getAsString())) {
                    user.cash = Math.max(0, user.cash - request.get("cash_amt").getAsDouble());
                } else {
                    user.wallet = request.get("wall_amount").getAsDouble();
                }
                return reply("1", null, null);
            }
            case "api/ticket_details": {
                JsonObject request = call.json();
                boolean cancelled = "cancelled".equals(request.get("type").getAsString());
                JsonArray tickets = new JsonArray();
                for (Map.Entry<String, String[]> booking : bookings.entrySet()) {
                    if (booking.getValue()[1].equals(request.has("user_id") ? request.get("user_id").getAsString() : null)
                            && busApi.tickets.get(booking.getKey()).cancelled == cancelled) {
                        tickets.add(ticket(booking.getKey()));
                    }
                }
                if (tickets.size() == 0) {
                    JsonObject none = new JsonObject();
                    none.addProperty("result", "0");
                    none.addProperty("Msg", cancelled ? "No cancelled tickets" : "No tickets booked yet");
                    return StandInServer.Reply.json(none);
                }
                return reply("1", "ticket_details", tickets);
            }
            case "Cancelapp":
            case "Cancelotp":
            case "Canceldata": {
                String ticketNo = call.param("ticketno");
                BusApi.Ticket ticket = busApi.tickets.get(ticketNo);
                Map<String, String> order = ticket == null || !bookings.containsKey(ticketNo) ? null : orders.get(bookings.get(ticketNo)[0]);
                String phone = call.param("mobi");
                if (order == null || !order.get("phone").equals(phone) || !order.get("email").equals(call.param("email"))) {
                    return StandInServer.Reply.text("error");
                }
                if (call.name.equals("Cancelapp")) {
                    if (ticket.cancelled) {
                        return StandInServer.Reply.text("error");
                    }
                    sendOtp(phone);
                    return StandInServer.Reply.text("success");
                }
                if (call.name.equals("Cancelotp")) {
                    if (!otpMatches(call, phone)) {
                        return StandInServer.Reply.text("error");
                    }
                    otps.remove(phone);
                    // The reply is the bus API's cancelTicket request, which the app forwards as it is.
                    JsonObject cancel = new JsonObject();
                    cancel.addProperty("etsTicketNo", ticketNo);
                    JsonArray seats = new JsonArray();
                    for (String seat : ticket.seats) {
                        seats.add(seat);
                    }
                    cancel.add("seatNbrsToCancel", seats);
                    return StandInServer.Reply.text(cancel.toString());
                }
                // Canceldata: the bus API cancelled it; its refund goes to the booker's wallet.
                if (!ticket.cancelled || !refunded.add(ticketNo)) {
                    return StandInServer.Reply.text("error");
                }
                User user = user(bookings.get(ticketNo)[1]);
                if (user != null) {
                    user.wallet += ticket.refund;
                }
                return StandInServer.Reply.text("success");
            }
            case "mtb/refund": {
                JsonObject request = call.json();
                User user = user(request.get("user_id").getAsString());
                double amount = Double.parseDouble(request.get("amount").getAsString());
                if (user == null || amount <= 0 || amount > user.wallet) {
                    return reply("0", null, null);
                }
                user.wallet -= amount;
                refunds.add(user.userid + " " + amount + " to " + request.get("acc_name").getAsString() + " "
                        + request.get("acc_num").getAsString() + " " + request.get("bank_name").getAsString() + " " + request.get("ifsc_code").getAsString());
                return reply("1", null, null);
            }
            case "mtb/offer_list": {
                JsonArray offers = new JsonArray();
                for (com.google.gson.JsonElement o : seed.getAsJsonArray("offers")) {
                    JsonObject offer = o.getAsJsonObject().deepCopy();
                    offer.addProperty("img", base + offer.get("img").getAsString());
                    offers.add(offer);
                }
                return reply(offers.size() > 0 ? "1" : "0", "offers", offers);
            }
            case "img/offer1":
            case "img/offer2":
            case "img/notification":
                return StandInServer.Reply.image(call.name.hashCode());
            case "Payment":
                // The gateway: the page ends on paymentsuccess only when a test asked for a paid payment.
                boolean paid = payNext;
                payNext = false;
                return StandInServer.Reply.redirect("/index.php?r=bus/default/" + (paid ? "paymentsuccess" : "paymentfailure"));
            case "paymentsuccess":
            case "paymentfailure":
            case "cancel":
                return StandInServer.Reply.text("<html><body>" + call.name + "</body></html>");
            default:
                return null;
        }
    }
}
