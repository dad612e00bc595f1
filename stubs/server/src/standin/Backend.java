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
    /** Orders made by GetOrderDetails, by order id: the form the app sent. */
    public final Map<String, Map<String, String>> orders = new HashMap<>();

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

    User user(String key) {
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
                return user != null && user.pass.equals(call.param("password"))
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
                User user = "1".equals(call.param("loginstate")) ? user(call.param("email")) : null;
                String orderId = String.valueOf(5000 + orders.size() + 1);
                Map<String, String> order = new HashMap<>(call.form);
                order.put("transaction_id", "TXN" + orderId);
                order.put("userid", user == null ? "" : user.userid);
                orders.put(orderId, order);
                JsonObject row = new JsonObject();
                row.addProperty("order_id", orderId);
                row.addProperty("transaction_id", order.get("transaction_id"));
                row.addProperty("gender", "M".equals(primary.get("sex").getAsString()) ? "Male" : "Female");
                row.addProperty("userid", order.get("userid"));
                return result(row);
            }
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
