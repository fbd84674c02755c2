/*
 * Robolectric tests drive the chat screen. Each test launches HomeActivity from the package's
 * launch intent, puts a question on the button, clicks it, then advances the paused main looper so
 * delayed bot replies arrive. Messages are read back as TableRows in msgContainer, with text in
 * column 0 and time in column 1. The rating reply starts DialogBox, and the interstitial field is
 * read by reflection.
 */
package com.brarefen.superheronac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    // The start: the launcher's intent for the package brings up the chat screen.
    @Before
    public void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brarefen.superheronac");
        // The launcher intent must resolve to HomeActivity, or every test fails here before the
        // activity is built.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, intent).create().start().resume().get();
        assertTrue(child(home, 1) instanceof Button);
    }

    /**
     * Takes the first child of the content frame, which is the inflated layout root, and returns
     * its child at index. Index 1 is the ask button, and DialogBox is read with the same layout
     * shape.
     */
    private static View child(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private void tap(String question) {
        Button button = (Button) child(home, 1);
        button.setText(question);
        button.performClick();
    }

    /**
     * Runs only the main-looper tasks due within the span, so 799 ms leaves a reply posted for 800
     * ms pending, and one more millisecond releases it.
     */
    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String row(int index, int column) {
        return ((TextView) ((TableRow) home.msgContainer.getChildAt(index)).getChildAt(column)).getText().toString();
    }

    private int rows() {
        return home.msgContainer.getChildCount();
    }

    @Test
    public void askAddsQuestionWithTimeAndGivesButtonANewQuestion() {
        Button button = (Button) child(home, 1);
        String first = button.getText().toString();
        button.performClick();
        assertEquals(1, rows());
        assertEquals(first, row(0, 0));
        // Accepts any text with a digit, colon and two digits, such as 9:05, without fixing the
        // clock format.
        assertTrue(row(0, 1).matches(".*\\d:\\d\\d.*"));
        assertFalse(first.equals(button.getText().toString()));
    }

    @Test
    public void botAnswersAfter800ms() {
        tap("What is your name?");
        wait(799);
        assertEquals(1, rows());
        wait(1);
        assertEquals("My name is Marinette ", row(1, 0));
        assertTrue(row(1, 1).matches(".*\\d:\\d\\d.*"));
    }

    @Test
    public void unknownQuestionGetsNoAnswer() {
        tap("Where do you live ?");
        wait(1000);
        assertEquals(1, rows());
    }

    /**
     * Shared start for the dialog tests: the praise question makes the bot reply and launch
     * DialogBox, which is then built from that same intent.
     */
    private Activity rate() {
        tap("I like this application");
        wait(800);
        assertEquals("Ohh really thank you , Can you please give 5 stars <3 .", row(1, 0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DialogBox.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DialogBox.class, intent).setup().get();
    }

    @Test
    public void ratingOpensDialogWhoseYesOpensTheStorePage() {
        Activity dialog = rate();
        child(dialog, 1).performClick();
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), store.getData());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void dialogNoOpensNothing() {
        Activity dialog = rate();
        child(dialog, 2).performClick();
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void interstitialShownWhenReadyElseLoaded() {
        // The ad is expected to be loaded after setup. The first reply shows it, clearing the
        // flag, and the next reply finds it not ready and loads it again.
        InterstitialAd ad = ReflectionHelpers.getField(home, "mInterstitialAd");
        assertTrue(ad.isLoaded());
        tap("How are you ?");
        wait(800);
        assertFalse(ad.isLoaded());
        tap("Hi!");
        wait(800);
        assertTrue(ad.isLoaded());
    }
}
