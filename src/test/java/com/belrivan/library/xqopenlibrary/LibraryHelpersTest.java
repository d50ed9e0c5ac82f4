/*
 * Robolectric tests, with native graphics, for four library helpers: RingUtil's alarm,
 * AdapterNotifyUtil's size-change notices, CircleTrackView's animation after its view is detached,
 * and the wave layout's drawing of its children. Each test builds its own fixtures. The alarm test
 * fakes a notification sound and a media source, and the adapter test records observer callbacks
 * as strings. The view tests drive measure, layout, drawing or the paused main looper by hand.
 */
package com.belrivan.library.xqopenlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrivan.library.xqopenlibrary.utils.AdapterNotifyUtil;
import com.belrivan.library.xqopenlibrary.utils.RingUtil;
import com.belrivan.library.xqopenlibrary.widget.AutoFrameLayoutWithWaveBackground;
import com.belrivan.library.xqopenlibrary.widget.CircleTrackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Library helpers that no screen shows yet: RingUtil, AdapterNotifyUtil, CircleTrackView, the wave layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryHelpersTest {

    @Test
    public void alarmLoopsWithAValidNotificationUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, tone.toString());
        // Registers media info for that URI, a 1000 ms duration with no preparation delay, so a
        // player given it as its data source has something to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // players fail as the platform's do when called in the wrong state
        List<MediaPlayer> made = new ArrayList<>();
        // Every player created from here on emulates the platform's invalid-state behaviour and is
        // kept in made, so the test can reach the player RingUtil builds internally.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            made.add(player);
        });

        RingUtil.startAlarm(app);

        // Takes the most recently created player; the assertions then require it to be started and
        // looping.
        MediaPlayer player = made.get(made.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one posted notification; it must have a small icon, and its
        // channel ID must name a channel the manager knows.
        Notification note = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(note.getSmallIcon());
        assertNotNull(manager.getNotificationChannel(note.getChannelId()));

        RingUtil.stopAlarm();
        // END is the state a released player reaches, so stopAlarm has to release the player; a
        // merely stopped or paused one would be in another state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void growingListIsReportedAsChangedThenInserted() {
        List<String> calls = new ArrayList<>();
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                calls.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                calls.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                calls.add("removed " + positionStart + "+" + itemCount);
            }
        });

        // Arguments are old size then new size: 3 to 5 reports the first 3 positions changed and 2
        // inserted at position 3, while 5 to 3 reports all 5 old positions changed and then 2
        // removed from position 3.
        AdapterNotifyUtil.notifyDataChanged(3, 5, adapter);
        AdapterNotifyUtil.notifyDataChanged(5, 3, adapter);

        assertEquals("[changed 0+3, inserted 3+2, changed 0+5, removed 3+2]", calls.toString());
    }

    @Test
    public void trackAnimationStopsQueuingOnceItsViewIsDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CircleTrackView track = new CircleTrackView(activity);
        root.addView(track);
        // Starts the animation with a 4 by 4 bitmap and lets 500 ms of main-looper time pass, so
        // it is running before the view is removed.
        track.startAnim(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the screen drops the view without calling stopAnim
        root.removeView(track);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The paused looper reports Duration.ZERO when nothing is queued, so after a further
        // second no animation frame may still be scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void waveLayoutDrawsItsChildrenUpright() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoFrameLayoutWithWaveBackground wave = new AutoFrameLayoutWithWaveBackground(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        wave.addView(child, new FrameLayout.LayoutParams(10, 10));
        wave.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 100, 100);

        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw write real pixels; the red child covers 0 to 9 on
        // both axes, so pixel (5, 5) is red only if the layout draws it without flipping or moving
        // it.
        wave.draw(new Canvas(drawn));

        // the child sits in the top left corner
        assertEquals(Color.RED, drawn.getPixel(5, 5));
    }
}
