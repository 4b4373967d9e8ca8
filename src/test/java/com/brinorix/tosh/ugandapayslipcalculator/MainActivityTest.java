/*
 * Covers the main screen's chrome: the toolbar and form at launch, the navigation drawer's items,
 * and the back button. It also checks the text shown by the Notes and PAYE rates screens. settle
 * and pick let the drawer animate as it would on a device, so the tests see its open and closed
 * states after the slide rather than during it. Start.texts supplies the visible texts in layout
 * order for the form and screen checks.
 */
package com.brinorix.tosh.ugandapayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void launchShowsTheForm() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // A navigation icon on the toolbar shows that the drawer toggle was attached; pick clicks
        // that toggle by its content description.
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(toolbar.getNavigationIcon());
        // Only the first 11 texts are compared, so texts further down the tree are ignored, while
        // the order of these 11 must match exactly.
        assertEquals(List.of("Uganda Payslip Calculator", "Gross Pay", "Other Deductions", "LST", "false",
                        "NSSF", "false", "Resident", "Non-Resident", "Calculate", "Net to Gross"),
                Start.texts(activity.findViewById(R.id.drawer_layout)).subList(0, 11));
    }

    /** Lets the drawer's animation run its course, drawing the window frame by frame as a display does. */
    private static void settle(MainActivity activity) {
        // The window must already be laid out, as setupActivity leaves it, because createBitmap
        // throws on a zero width or height.
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty steps of 16 ms move the clock about 960 ms, one frame per step. Drawing each frame
        // runs computeScroll, and that is where the drawer's settling animation advances.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
    }

    private static Intent pick(MainActivity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        // The toolbar's toggle button is found by its content description, the
        // navigation_drawer_open string; get(0) throws if no view carries it.
        activity.findViewById(R.id.toolbar).findViewsWithText(toggle,
                activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Dispatches the menu item as if it were tapped. The asserts after settling require that
        // the drawer has closed, and the caller reads the screen that was started.
        navigationView.getMenu().performIdentifierAction(item, 0);
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Each call consumes the oldest started intent, so each of the three picks below sees its
        // own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(Notes.class.getName(), pick(activity, R.id.notes).getComponent().getClassName());
        assertEquals(PAYERates.class.getName(), pick(activity, R.id.payerates).getComponent().getClassName());
        Intent chooser = pick(activity, R.id.nav_share);
        // The share item wraps an ACTION_SEND intent in a chooser, so the plain-text link is read
        // from the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.brinorix.tosh.ugandapayslipcalculator"));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, with no animation to wait for.
        drawer.openDrawer(GravityCompat.START, false);

        // The first back press only closes the drawer; the second, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notesAndPayeRatesShowTheirText() {
        Notes notes = Robolectric.setupActivity(Notes.class);
        // The whole string resource must appear as one TextView's text, and it must carry a known
        // band line, such as the 1250 LST for 100,001–200,000 that lstBandsIncludeBothEdges also
        // expects.
        assertTrue(Start.texts(notes.getWindow().getDecorView()).contains(notes.getString(R.string.notes_text)));
        assertTrue(notes.getString(R.string.notes_text).contains("100,001–200,000: 1,250"));

        PAYERates rates = Robolectric.setupActivity(PAYERates.class);
        assertTrue(Start.texts(rates.getWindow().getDecorView()).contains(rates.getString(R.string.paye_rates_text)));
        assertTrue(rates.getString(R.string.paye_rates_text).contains("410,001–10,000,000: 48,500 + 30%"));
    }
}
