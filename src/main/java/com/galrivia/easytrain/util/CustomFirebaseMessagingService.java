/*
 * Turns incoming data messages into image notifications. onMessageReceived picks a channel from
 * the topic field and, when a type field is present, hands title, body, url and image to
 * sendURLNotification for type "5" or to sendNotification otherwise. Both senders download the
 * image synchronously through getBitmapFromUrl and show nothing if it fails. On API 24 and above
 * they register the channel, clear this app's other notifications and post with the next id from
 * the shared counter.
 */
package com.galrivia.easytrain.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMsgService";
    /**
     * Static, so ids keep rising across service instances within one process; the first posted id
     * is 1, and numbering restarts with the process.
     */
    private static final AtomicInteger notificationIdCounter = new AtomicInteger(0);

    /**
     * On API 26 and above this registers the channel with high importance before returning the
     * manager; registering an existing id again is allowed, so it can run before every post. Below
     * 26 there are no channels and the plain manager is returned.
     */
    private NotificationManager createNotificationChannel(Context context, String channelId, String channelName, String channelDescription) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelDescription);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Register the channel with the system
            manager.createNotificationChannel(channel);
            return manager;
        }
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public CustomFirebaseMessagingService() {
    }

    /**
     * Blocks until the image is fetched and decoded. Returns null on any exception, such as a null
     * or malformed URL or a network failure, and decodeStream also gives null when the bytes are
     * not an image; callers treat null as show nothing.
     */
    public Bitmap getBitmapFromUrl(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String title;
            String body;
            String imageURL;
            String url;

            // type chooses which sender runs and topic chooses the channel; either may be null.
            String category = remoteMessage.getData().get("type");
            String topic = remoteMessage.getData().get("topic");

            String channelID = getResources().getString(R.string.default_notification_channel_id);
            String channelName = getResources().getString(R.string.channel_name);
            String channelDescription = getResources().getString(R.string.channel_description);

            // Topic matching is case-sensitive. Promo uses channel_id_2 and imp channel_id_3, the
            // channels MainActivity creates; any other topic keeps the default channel.
            if(topic != null) {
                if (remoteMessage.getData().get("topic").contentEquals("promo")) {
                    channelID = getResources().getString(R.string.channel_id_2);
                    channelName = getResources().getString(R.string.channel_name_2);
                    channelDescription = getResources().getString(R.string.channel_description_2);
                } else if (remoteMessage.getData().get("topic").contentEquals("imp")) {
                    channelID = getResources().getString(R.string.channel_id_3);
                    channelName = getResources().getString(R.string.channel_name_3);
                    channelDescription = getResources().getString(R.string.channel_description_3);
                }
            }
            // Without a type entry the message is dropped. Example: type "5" with a url opens that
            // url when tapped, while type "2" opens MainActivity with "2" as its type extra.
            if(category != null) {
                if (category.contentEquals("5")) {
                    title = remoteMessage.getData().get("title");
                    body = remoteMessage.getData().get("body");
                    url = remoteMessage.getData().get("url");
                    imageURL = remoteMessage.getData().get("image");
                    sendURLNotification(title, body, url, imageURL, channelID, channelName, channelDescription);
                } else {
                    title = remoteMessage.getData().get("title");
                    body = remoteMessage.getData().get("body");
                    url = remoteMessage.getData().get("url");
                    imageURL = remoteMessage.getData().get("image");
                    sendNotification(title, body, category, url, imageURL, channelID, channelName, channelDescription);
                }
            }
        }

    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged; this code neither stores it nor sends it anywhere.
        Log.d(TAG, "New FCM token received");
    }

    /**
     * Builds a tap action that launches MainActivity in a new, cleared task, with a back stack
     * taken from its declared parent activities.
     */
    public void sendNotification(String title, String body, String type, String url, String imgUrl, String channelID, String channelName, String channelDescription) {

        Intent intent = new Intent(this, MainActivity.class);
        // The tap hands the message's type and url to MainActivity.handleIntent, as ActivitySplash
        // does for a notification from the system tray.
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Request code 0 is shared by every notification, so PendingIntents built from equal
            // intents resolve to the same one; FLAG_UPDATE_CURRENT gives it this message's extras.
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The caller waits here for the download before anything is shown.
        Bitmap picture = getBitmapFromUrl(imgUrl);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo );

        // Only image notifications are shown
        if (picture != null) {
            // The downloaded picture serves as both the collapsed large icon and the expanded big
            // picture; when expanded, bigLargeIcon swaps the large icon for the app logo.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(title)
                    .setContentText(Html.fromHtml(body))
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setLargeIcon(picture)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(picture)/*Notification with Image*/
                            .bigLargeIcon(largeIcon))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            Notification notification = notificationBuilder.build();
            // DEFAULT_ALL adds the default sound, vibration and lights to the built notification.
            notification.defaults |= Notification.DEFAULT_ALL;

            // Below API 24 the notification is built but never posted.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManager manager = createNotificationChannel(this, channelID, channelName, channelDescription);
                // cancelAll removes every notification this app is showing, so only the newest
                // stays visible even though each gets a fresh id.
                manager.cancelAll();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                manager.notify(notificationIdCounter.incrementAndGet()/* ID of notification */, notification);
            }
        }
    }

    /**
     * Same flow as sendNotification, but the tap opens url through ACTION_VIEW in whatever app
     * handles it, and no extras are added.
     */
    public void sendURLNotification(String title, String body, String url, String imgUrl, String channelID, String channelName, String channelDescription) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The url is part of intent matching, so each distinct url gets its own PendingIntent
            // under the shared request code 0; a repeated url reuses the earlier one, which
            // already holds the same data.
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap picture = getBitmapFromUrl(imgUrl);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo );

        // Only image notifications are shown
        if (picture != null) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(title)
                    .setContentText(Html.fromHtml(body))
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setLargeIcon(picture)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(picture)/*Notification with Image*/
                            .bigLargeIcon(largeIcon))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            Notification notification = notificationBuilder.build();
            notification.defaults |= Notification.DEFAULT_ALL;

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationManager manager = createNotificationChannel(this, channelID, channelName, channelDescription);
                manager.cancelAll();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                manager.notify(notificationIdCounter.incrementAndGet()/* ID of notification */, notification);
            }
        }
    }
}
