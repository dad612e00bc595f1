/*
 * Stand-in for the bus-inventory API (see StandInServer): stations, buses per route and date, seat
 * layouts, blocking, booking and cancelling seats, computed from stubs/server/data.json and the
 * seats booked or held so far.
 */
package standin;

import com.google.gson.JsonObject;

public final class BusApi {

    private final JsonObject seed;

    BusApi(JsonObject seed) {
        this.seed = seed;
    }

    synchronized StandInServer.Reply handle(StandInServer.Call call) {
        switch (call.name) {
            default:
                return null;
        }
    }
}
