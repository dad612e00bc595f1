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
