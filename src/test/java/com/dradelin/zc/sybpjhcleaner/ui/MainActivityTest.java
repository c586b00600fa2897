/*
 * Drives the main screen under Robolectric and checks what it shows: the score and its band text,
 * the policy dialog tied to Constants.IS_FIRST_START, the one-tap clean with its dialogs and
 * button label, a clean cut short by teardown, and back-to-exit. Tests that must skip the policy
 * set that flag to true first, and buttons are tapped by their id names through AppHost.
 */
package com.dradelin.zc.sybpjhcleaner.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;
import com.dradelin.zc.sybpjhcleaner.ad.util.SharedPreUtils;
import com.dradelin.zc.sybpjhcleaner.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dradelin.zc.sybpjhcleaner.AppHost.dialogMessage;
import static com.dradelin.zc.sybpjhcleaner.AppHost.settle;
import static com.dradelin.zc.sybpjhcleaner.AppHost.showingDialog;
import static com.dradelin.zc.sybpjhcleaner.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, and settle() runs
     * before the screen is read.
     */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scoreIsShownWithTheTextOfItsBand() throws Exception {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        // The score differs between starts, so 30 starts put several scores through the band
        // check, and each must lie in 40..95.
        for (int i = 0; i < 30; i++) {
            MainActivity activity = start();
            int score = Integer.parseInt(text(activity, R.id.tv_progress));
            assertTrue(score >= 40 && score <= 95);
            // Bands are below 60 for cation_more, 60 to 69 for danger, 70 to 85 for caton and
            // above 85 for safe, so 85 gives caton and 86 gives safe.
            int band = score < 60 ? R.string.cation_more : score < 70 ? R.string.danger : score <= 85 ? R.string.caton : R.string.safe;
            assertEquals(activity.getString(band), text(activity, R.id.tv_hit));
        }
    }

    @Test
    public void policyShowsOnTheFirstStartOnly() throws Exception {
        // The first-start flag is left unset here, so tap must report true for the agree button on
        // this start.
        MainActivity first = start();
        assertTrue(tap(first, "btn_agree"));
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        assertNull(showingDialog());
        start();
        assertNull(showingDialog());
    }

    @Test
    public void disagreeingWithThePolicyClosesTheApp() throws Exception {
        MainActivity activity = start();
        tap(activity, "btn_disagree");
        assertTrue(activity.isFinishing());
        assertTrue(!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
    }

    @Test
    public void oneTapCleanRunsTheRingUpAndOffersMore() throws Exception {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity activity = start();
        String score = text(activity, R.id.tv_progress);
        tap(activity, "btn_cleanAll");
        assertEquals("确定要清理吗？", dialogMessage());
        // Cancelling the confirm dialog must leave the score and the button label as they were.
        tap(activity, "btn_cancel");
        assertNull(showingDialog());
        assertEquals(score, text(activity, R.id.tv_progress));
        assertEquals("一键清理", text(activity, R.id.btn_cleanAll));

        tap(activity, "btn_cleanAll");
        tap(activity, "btn_confirm");
        assertEquals("清理完成", dialogMessage());
        int after = Integer.parseInt(text(activity, R.id.tv_progress));
        // A finished clean lifts the score into 92..95 and relabels the button, and the same
        // button then opens the deep-optimisation prompt instead of a new clean.
        assertTrue(after >= 92 && after <= 95);
        assertEquals("继续优化", text(activity, R.id.btn_cleanAll));
        tap(activity, "btn_confirm");
        tap(activity, "btn_cleanAll");
        assertEquals("请选择下列专项进行深度优化", dialogMessage());
    }

    @Test
    public void leavingDuringTheCleanStopsIt() throws Exception {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Unlike start(), no settle() runs before the tap, and confirm is clicked on the dialog
        // itself, so the clean is still running when the lifecycle ends.
        tap(activity, "btn_cleanAll");
        showingDialog().findViewById(R.id.btn_confirm).performClick();
        controller.pause().stop().destroy();
        // The sleep and settle() give any work left from the clean a chance to run, yet no dialog
        // and no relabelled button may follow.
        Thread.sleep(500);
        settle();
        assertNull(showingDialog(activity));
        assertEquals("一键清理", text(activity, R.id.btn_cleanAll));
    }

    @Test
    public void backTwiceAsksToExit() throws Exception {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity activity = start();
        // Each press is a down and an up event; the first press only shows a toast, and the second
        // asks in a dialog without finishing the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(showingDialog());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出吗？", dialogMessage());
        assertTrue(!activity.isFinishing());
    }
}
