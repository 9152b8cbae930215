/*
 * Opens the list screen as its launcher does and checks the two grid cells' names and the second
 * cell's image. It then taps that cell and builds LastActivity from the Intent it started, showing
 * that the tapped piece reaches the player's title. It reuses LastActivityTest's host setup and
 * image wait.
 */
package com.talrezo.buddhistmusic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// starts the app as its launcher does
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listShowsEachPieceAndOpensItsPlayer() throws InterruptedException {
        LastActivityTest.setUpHost();
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the grid lay out its children before they are counted.
        shadowOf(getMainLooper()).idle();
        GridView grid = list.findViewById(R.id.gridBuddhist);
        assertEquals(2, grid.getChildCount());
        assertEquals("Om Mani Padme Hum", ((TextView) grid.getChildAt(0).findViewById(R.id.txtBuddhistName)).getText());
        assertEquals("Tibetan Singing Bowls", ((TextView) grid.getChildAt(1).findViewById(R.id.txtBuddhistName)).getText());
        LastActivityTest.assertImageShows((ImageView) grid.getChildAt(1).findViewById(R.id.imgBuddhistImage));

        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Work posted on the main looper must run before the started activity can be read.
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(LastActivity.class.getName(), started.getComponent().getClassName());
        // The title can only come from the statics set by the tap, since the Intent has no extras.
        LastActivity player = Robolectric.buildActivity(LastActivity.class, started).setup().get();
        assertEquals("Tibetan Singing Bowls", player.nameText.getText().toString());
    }
}
