/*
 * Holds the server endpoint addresses the app calls, each built once from a base address plus a
 * route or script name. The backend base and the bus API base are read from system properties when
 * the class is first loaded. A property therefore has to be set before Config is first touched to
 * have any effect. Most backend endpoints append an action name to the route prefix in URL, while
 * the others point at scripts under URL1 or at the payment routes under URLp.
 */
package com.pellevan.myticketbuddy.utilities;

public class Config {

    //USERNAME & PASSWORD
    public static final String Username = "YOUR_USERNAME";
    public static final String Password = "YOUR_PASSWORD";

    //API URL'S: the backend's and the bus API's base URLs come from the system properties
    //myticketbuddy.backend and myticketbuddy.busapi; production when they are unset
    private static final String BACKEND = System.getProperty("myticketbuddy.backend", "https://app.busfare.example/");
    private static final String URLp = BACKEND+"index.php?r=bus/default/";
    private static final String URL1 = BACKEND+"mtb/";
    /**
     * This reads the same backend property but falls back to its own default when the property is
     * unset, so it only shares BACKEND's base when the property is given.
     */
    private static final String URL_Forget = System.getProperty("myticketbuddy.backend", "https://www.busfare.example/")+"?r=bus/default/";
    public static final String URL = BACKEND+"?r=bus/default/";

    public static final String URL_BUS = System.getProperty("myticketbuddy.busapi", "https://agent.etravelsmart.com/etsAPI/api/");
    /**
     * Each action name is appended straight to the route prefix; register, for instance, resolves
     * to the backend base, then the route query, then Mtbreg.
     */
    public static final String register = URL+"Mtbreg";
    public static final String regotp = URL+"Regsave";
    public static final String login = URL+"Login";
    public static final String fpass = URL+"ForgetOtp";
    public static final String fpass_new = URL_Forget+"forgetotp";
    public static final String fotpcheck = URL+"Fpassword";
    public static final String passchange = URL+"Passchange";
    public static final String user_details = URL+"Userdetails";
    public static final String passenger_details = URL+"GetOrderDetails";
    public static final String payment = URL+"Bookupdateapp";
    public static final String payment1 = URL+"Payment";
    public static final String profileotp = URL+"Editapp";
    public static final String prootpCheck = URL+"Updateapp";
    /**
     * URL1 entries name script files under the mtb path of the backend.
     */
    public static final String update_cash = URL1+"update_cash_1.php";
    public static final String viewtickets = URL+"Ticketdetails";
    public static final String refund_otpcheck = URL+"Refundsave";
    public static final String wall_addcash = URL+"Walletssave";
    public static final String wall_refund = URL+"Refundotp";
    public static final String cancel_ticket = URL+"Cancelotp";
    public static final String cancelotp = URL+"Cancelapp";
    public static final String cancel_details = URL+"Canceldata";
    public static final String signup_offer = URL1+"signup_offer.php";
    public static final String transdet = URL+"TransactionDetail";
    public static final String feedback = URL+"Feedback";
    public static final String filter = URL+"FilterTransDetail";
    public static final String Offer_list = URL1+"offer_list.php";
    public static final String Popular_list = URL1+"popular_list.php";
    public static final String Promo_list = URL1+"promocode_list.php";
    public static final String vcount = URL1+"vcount.php";
    public static final String reward = URL+"RewardPoints";
    public static final String ticket_details = URL1+"ticket_details.php";
    public static final String api_ticket_details = BACKEND+"api/ticket_details.php";
    public static final String cash_back = URL1+"cash.php";
    public static final String refund = URL1+"refund.php";
    /**
     * These three share URLp, which puts index.php in front of the route query.
     */
    public static final String success = URLp+"paymentsuccess";
    public static final String failure = URLp+"paymentfailure";
    public static final String cancel = URLp+"cancel";

    /**
     * Bus API endpoints ending in "?" expect the caller to append the query parameters.
     */
    public static final String getStations = URL_BUS+"getStations/";
    public static final String getAvailableBuses = URL_BUS+"getAvailableBuses?";
    public static final String getBusLayout = URL_BUS+"getBusLayout?";
    public static final String blockTicket = URL_BUS+"blockTicket";
    public static final String cancelTicket = URL_BUS+"cancelTicket";
    public static final String seatBooking = URL_BUS+"seatBooking?";

}
