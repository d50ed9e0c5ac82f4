package com.belrivan.library.xqopenlibrary.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;
import java.util.Random;

public class RingUtil {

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
        MediaPlayer mMediaPlayer;
        mMediaPlayer = MediaPlayer.create(context, getSystemDefaultRingtoneUri(context));
        // Loops the default notification ringtone instead of playing it once.
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = new Notification();
        // DEFAULT_SOUND also makes the system play the notification sound when notify is called.
        note.defaults = Notification.DEFAULT_SOUND;

        // The fixed seed gives the same nextInt value on every call, so the notification id and
        // audio session id repeat each time.
        Random random = new Random(1000);
        int sound = random.nextInt(Integer.MAX_VALUE);

        mgr.notify(sound, note);
        mMediaPlayer.setAudioSessionId(sound);
        mMediaPlayer.start();
    }

}
