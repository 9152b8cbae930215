/*
 * Drives LastActivity under Robolectric, advancing the main looper's clock to check four things:
 * the title, image and banner; play and stop; the sleep timer dialog; and the back button. Before
 * each test, choosePiece runs setUpHost and selects om_mani through utilsApp's static fields,
 * which the player reads for its title.
 */
package com.talrezo.buddhistmusic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {

    // as Android does when the app's process starts, and as Robolectric must be told
    static void setUpHost() {
        // Picasso takes its context from this provider, so images cannot load until it exists.
        Robolectric.setupContentProvider(PicassoProvider.class);
        for (int resId : new int[]{R.raw.om_mani, R.raw.singing_bowls}) {
            // The key must equal the data source the player sets. Three hours (10,800,000 ms)
            // outlasts every timer used here, and the 0 is the preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.talrezo.buddhistmusic/" + resId),
                    new ShadowMediaPlayer.MediaInfo((int) Duration.ofHours(3).toMillis(), 0));
        }
    }

    // Picasso decodes on its own threads and hands the images on in batches, on the host's clock
    static void assertImageShows(ImageView imageView) throws InterruptedException {
        // The loop allows at most 100 rounds, about 5 seconds of real sleep and 10 seconds of
        // looper time, before the assertion fails. Sleeping lets Picasso's threads finish, and
        // idling delivers their results.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(imageView.getDrawable());
    }

    @Before
    public void choosePiece() {
        setUpHost();
        utilsApp.soundFileName = "om_mani";
        utilsApp.soundTitle = "Om Mani Padme Hum";
    }

    private LastActivity openPlayer() {
        // setup() runs the activity through create, start, resume and visible, so the views and
        // the initial timer text are in place.
        return Robolectric.buildActivity(LastActivity.class).setup().get();
    }

    private void idleFor(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    @Test
    public void showsTitleImageAndBannerOnlyOnline() throws InterruptedException {
        LastActivity player = openPlayer();
        assertEquals("Om Mani Padme Hum", player.nameText.getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.adView).getVisibility());
        assertImageShows(player.buddhistImage);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active NetworkInfo, utilsApp.shouldShowAds returns false, so a player opened
        // afterwards hides its banner.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, openPlayer().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void playLoopsUntilStopOrTheSleepTimer() {
        LastActivity player = openPlayer();
        // A fresh player starts with a one-hour countdown.
        assertEquals("01:00:00", player.timerText.getText().toString());
        player.playStopButton.performClick();
        idleFor(Duration.ofSeconds(10));
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.isLooping());
        assertEquals("STOP", player.playStopButton.getText().toString());
        // After 10 seconds the text is about 00:59:50, so only the prefix is checked.
        assertTrue(player.timerText.getText().toString().startsWith("00:59:"));

        player.playStopButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("PLAY", player.playStopButton.getText().toString());
        // Two idle hours while stopped prove that stopping resets the countdown to a full hour and
        // halts it.
        idleFor(Duration.ofHours(2));
        assertEquals("01:00:00", player.timerText.getText().toString());

        player.playStopButton.performClick();
        // At 59 minutes the sound still plays. The final minute brings the timer to zero, which
        // stops the sound and resets the button.
        idleFor(Duration.ofMinutes(59));
        assertTrue(player.mediaPlayer.isPlaying());
        idleFor(Duration.ofMinutes(1));
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("PLAY", player.playStopButton.getText().toString());
        assertEquals("00:00:00", player.timerText.getText().toString());
    }

    @Test
    public void timerDialogSetsInfinityAndMinutes() {
        LastActivity player = openPlayer();
        player.setTimerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtInfinity).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Infinity disables the countdown: two hours later the sound still plays and the text is
        // unchanged.
        assertEquals("\u221E", player.timerText.getText().toString());
        player.playStopButton.performClick();
        idleFor(Duration.ofHours(2));
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("\u221E", player.timerText.getText().toString());

        // playing with no timer set: choosing one pauses the sound
        player.setTimerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt2min).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("PLAY", player.playStopButton.getText().toString());
        assertEquals("00:02:00", player.timerText.getText().toString());
    }

    @Test
    public void backStopsTheSoundAndTimerAndLeaves() {
        LastActivity player = openPlayer();
        player.playStopButton.performClick();
        idleFor(Duration.ofSeconds(5));
        player.onBackPressed();
        // END means the player was released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        assertTrue(player.isFinishing());
        String left = player.timerText.getText().toString();
        // Ten more seconds leaving the text unchanged proves the countdown was cancelled too.
        idleFor(Duration.ofSeconds(10));
        assertEquals(left, player.timerText.getText().toString());
    }
}
