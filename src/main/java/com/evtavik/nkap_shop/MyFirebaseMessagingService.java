/*
 * Receives Firebase Cloud Messaging messages, logs their data and notification parts, and turns a
 * notification part that carries a click action into a system notification. onMessageReceived
 * registers the notification channels first, so that on Android 8.0 and later the channel exists
 * before sendNotification posts to it. The click action picks the activity that a tap opens:
 * TableauCmde for that exact string, BaseActivity for anything else. Every notification is posted
 * with ID 0, so a new one replaces the one already shown.
 */
package com.evtavik.nkap_shop;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG="FirebaseMessageService";

    /**
     * IDs for notification channels; on Android 8.0 and later a notification appears only under a
     * channel ID that has been registered with NotificationManager.
     */
    public static final String CHANNEL_ID_1 = "channel_1";
    public static final String CHANNEL_ID_2 = "channel_2";
    public static final String CHANNEL_ID_3 = "channel_3";



    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Runs on every message; registering a channel ID that already exists keeps the user's
        // settings for it, so repeating the call does not reset them.
        createChannel();

        //check the message received is the data payload
        if(remoteMessage.getData().size()>0){
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            try {
                // The data map becomes a JSONObject only so one field can be read; the value is
                // logged and not used further.
                JSONObject data = new JSONObject(remoteMessage.getData());
                // getString throws JSONException when the key is absent, so a payload without
                // extra_information goes to the catch block and only prints a stack trace; the
                // notification part below is still processed.
                String extra_information = data.getString("extra_information");
                Log.d(TAG, "onMessageReceived: \n" +
                        "extra_information" + extra_information);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // check the message received is the notification payload
        if(remoteMessage.getNotification()!=null){
            String title=remoteMessage.getNotification().getTitle();
            String body=remoteMessage.getNotification().getBody();
            String click_action = remoteMessage.getNotification().getClickAction();
            Log.d(TAG, "Message Notification Title: " + title);
            Log.d(TAG, "Message Notification Body: " + body);
            Log.d(TAG, "Message Notification Click: " + click_action);
            // Without a click action nothing is posted, because sendNotification uses it to choose
            // the target activity.
            if (click_action!=null){
                sendNotification(title,body,click_action);
            }
        }


    }

    /**
     * Does nothing below Android 8.0, where channels do not exist and the builder's own sound
     * setting applies.
     */
    private void createChannel(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel1 = new NotificationChannel(
                    CHANNEL_ID_1,"Channel1",NotificationManager.IMPORTANCE_HIGH
            );
            channel1.setDescription("Notify user about a new Brand trend");

            NotificationChannel channel2 = new NotificationChannel(
                    CHANNEL_ID_2,"Channel2",NotificationManager.IMPORTANCE_HIGH
            );
            channel2.setDescription("Notify user about a change in the app");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);
            manager.createNotificationChannel(channel2);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * The channel parameter holds the click action string, not a channel ID; the notification
     * itself always goes to CHANNEL_ID_1.
     */
    public void sendNotification(String title, String message, String channel){

        Intent intent;

        // Case-sensitive exact match; any other click action opens BaseActivity.
        if(channel.equals("TableauCmde")){

            intent = new Intent(this, TableauCmde.class);
            // With CLEAR_TOP, if TableauCmde is already in the task, the activities above it are
            // closed instead of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }else{

            intent = new Intent(this, BaseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }


        // Every notification uses request code 0, and FLAG_ONE_SHOT lets the intent fire only
        // once. Android 12+ requires FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel removes the notification when it is tapped; on Android 8.0 and later the
        // sound comes from the channel, so setSound only matters on older versions.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID_1)
                .setSmallIcon(R.mipmap.ic_kenjiw)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setChannelId(CHANNEL_ID_1)
                .setContentIntent(pendingIntent);

        NotificationCompat.Builder builder = null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this);
            builder.setCategory("msg");
            builder.setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true).build();
        }

        Context context = getApplicationContext();
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
        // ID 0 is reused on every call, so each notification replaces the one shown before instead
        // of adding another.
        mNotificationManager.notify(0, notificationBuilder.build());
    }
}
