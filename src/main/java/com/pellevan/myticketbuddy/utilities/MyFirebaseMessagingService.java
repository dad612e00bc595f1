/*
 * Turns incoming push data messages into a system notification with a picture. onMessageReceived
 * reads title, message, img_url and offer_type from the data map, broadcasts offer_type to in-app
 * receivers when present, and prepares a notification that opens Home. The picture is fetched
 * through MySingleton's Volley queue, and the notification is posted only from that fetch's
 * callbacks: with the picture on success, without it on error. The channel the builder names is
 * created after the fetch is queued.
 */
package com.pellevan.myticketbuddy.utilities;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

@SuppressLint("Registered")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Used both as the channel id and as its user-visible name.
     */
    private final String Channel_Id = "MTB";
    /**
     * A fixed id means each new message replaces the one already shown rather than stacking.
     */
    private final int Notification_Id = 101;
    Context context = this;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is only logged here.
        Log.d("NEW_TOKEN",token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Messages with an empty data map are ignored, so a push carrying only a notification
        // payload posts nothing from this method.
        if(message.getData().size() > 0) {

            final String title = message.getData().get("title");
            final String body = message.getData().get("message");
            final String img_url = message.getData().get("img_url");
            String offer_type = message.getData().get("offer_type");

            if(offer_type != null){
                Bundle bundle = new Bundle();
                bundle.putString("offer_type",offer_type);

                Intent intent = new Intent();
                intent.setAction("Offer_Received");
                // Receivers of the Offer_Received action find offer_type inside a Bundle stored
                // under the Position extra, not as a direct extra.
                intent.putExtra("Position",bundle);

                sendBroadcast(intent);
            }

            Intent intent1 = new Intent(MyFirebaseMessagingService.this, Home.class);
            // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK drops the
            // existing back stack so Home opens as the only screen.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_ONE_SHOT lets this pending intent fire once; request code 0 is the same for
            // every message.
            final PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent1, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final Bitmap large_icon = BitmapFactory.decodeResource(getResources(), R.drawable.img_logo_m);

            // On Android 8 and later the builder's channel id must match a created channel, which
            // createNotificationchannel provides.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Channel_Id);

            builder.setSmallIcon(R.drawable.img_logo_m);
            builder.setLargeIcon(large_icon);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setSound(defaultUri);

            // Zero width and height ask Volley not to scale the picture, and RGB_565 decodes it
            // with two bytes per pixel and no transparency.
            ImageRequest imageRequest = new ImageRequest(img_url,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(large_icon));
                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MyFirebaseMessagingService.this.context);
                            notificationManager.notify(Notification_Id, builder.build());
                        }
                    }, 0, 0, null, Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // Without its picture the message is still posted.
                            NotificationManagerCompat.from(MyFirebaseMessagingService.this.context).notify(Notification_Id, builder.build());
                        }
                    });

            MySingleton.getInstance(this).addToRequestQueue(imageRequest);

            createNotificationchannel();
        }
    }

    public void createNotificationchannel(){

        //Notification Channel
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Channel_Id, Channel_Id, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("All Type Of Notification");
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel that already exists with this id does not reset the user's
            // settings for it, so this can run for every message.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
