package com.belrivan.library.xqopenlibrary.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.util.Random;

public class RingUtil {

    private static final String CHANNEL_ID = "xq_alarm";
    private static final String CHANNEL_NAME = "提醒";
    /**
     * The looping player of the last startAlarm, until stopAlarm releases it.
     */
    private static MediaPlayer sMediaPlayer;

    /**
     * Plays the default notification sound once. Any failure is printed and swallowed.
     */
    public static void defaultRing(Context context) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Uri getSystemDefaultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context,
                RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void startAlarm(Context context) {
        // A player left from an earlier call is released first, so only one loops at a time.
        stopAlarm();
        // The fixed seed gives the same nextInt value on every call, so the notification id and
        // audio session id repeat each time.
        Random random = new Random(1000);
        int sound = random.nextInt(Integer.MAX_VALUE);

        MediaPlayer mMediaPlayer;
        mMediaPlayer = new MediaPlayer();
        // The session id can only be set before the data source.
        mMediaPlayer.setAudioSessionId(sound);
        // Loops the default notification ringtone instead of playing it once.
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.setDataSource(context, getSystemDefaultRingtoneUri(context));
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A small icon is required, and from Android 8.0 a channel too; the app's icon is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification note = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon).build();
        // DEFAULT_SOUND also makes the system play the notification sound when notify is called.
        note.defaults = Notification.DEFAULT_SOUND;

        mgr.notify(sound, note);
        mMediaPlayer.start();
        sMediaPlayer = mMediaPlayer;
    }

    /**
     * Stops and releases the player of the last startAlarm, if any.
     */
    public static void stopAlarm() {
        if (sMediaPlayer != null) {
            sMediaPlayer.stop();
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }

}
