/*
 * Runs the app on Robolectric as a scripted session and also gives the other tests their shared
 * helpers. run opens the launcher activity and then, for each tap, either presses back (to the top
 * dialog first) or clicks a view found by its id name. After each step, show settles the main
 * looper and keeps a stack of live activities: it pushes the ones the app started and pops the
 * ones that finished. It then prints the top screen's texts, its dialog and the newest toast, and
 * writes a numbered PNG. The static settle, showingDialog, dialogMessage, tap and texts helpers
 * are used by the other tests.
 */
package com.dradelin.zc.sybpjhcleaner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradelin.zc.sybpjhcleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here, run by the README's start command and not by the test run: App, then the
 * launcher's activity on Robolectric's Android. -Dstorage=DIR is external storage; -Dtaps="..."
 * are taps on view id names (NAME:N for the Nth view of that id, the dialog on top first) or
 * "back". After the start and each tap it prints the screen on top and saves a PNG of it in
 * -Dscreens=DIR (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppHost {
    /**
     * The back stack of live activities, with the top at the head, so push, peek and pop all work
     * on the top screen.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The toast already printed; the comparison with it makes each toast print only once.
     */
    private Toast lastToast;
    /**
     * A counter that prefixes each PNG name, so the files sort in session order.
     */
    private int step;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the launch so the first screen already sees this directory as external
        // storage.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("storage", "target/storage")).toAbsolutePath());
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        // An empty -Dtaps splits to a single empty string, which is skipped below, so only the
        // start screen is shown.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            // Once every activity has finished there is nothing left to tap, and the remaining
            // taps are dropped.
            if (stack.isEmpty()) {
                System.out.println("the app is closed");
                return;
            }
            if (!tap.isEmpty()) {
                Activity top = stack.peek().get();
                Dialog dialog = showingDialog(top);
                // Back goes to the showing dialog first; without a dialog it goes to the activity
                // as a key-down and key-up pair.
                if (tap.equals("back") && dialog != null) {
                    dialog.onBackPressed();
                } else if (tap.equals("back")) {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (!tap(top, tap)) {
                    System.out.println("no view " + tap + " on the screen");
                }
                show(tap);
            }
        }
    }

    /** Lets the app's work run, brings up the activities it starts and drops the finished ones. */
    private void show(String name) throws Exception {
        // Repeats until a pass neither starts nor finishes an activity, because opening or closing
        // one can post more work and start more screens.
        for (boolean changed = true; changed; ) {
            settle();
            changed = false;
            // Each call removes one queued intent, and null means the queue is empty.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; changed = true) {
                // Implicit intents, such as a plain browser link, have no component, so they are
                // only logged.
                if (intent.getComponent() == null) {
                    System.out.println("handed to the system: " + intent);
                } else {
                    // The current top is paused and stopped before the new activity is pushed, in
                    // the order a real start follows.
                    stack.peek().pause().stop();
                    open(intent);
                }
            }
            // Finished activities are destroyed from the top down, and each one left uncovered is
            // started and resumed again.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().start().resume();
                }
                changed = true;
            }
        }
        if (stack.isEmpty()) {
            return;
        }
        Activity top = stack.peek().get();
        System.out.println("== " + name + ": " + top.getClass().getSimpleName());
        System.out.println("   " + String.join(" | ", texts(top.getWindow().getDecorView(), new ArrayList<>())));
        Dialog dialog = showingDialog(top);
        if (dialog != null) {
            System.out.println("   [dialog] " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new ArrayList<>())));
        }
        // Toasts are compared by identity, so a new toast with the same text still prints.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
        }
        // This gives names like 03-ll_clean.png; ':' is replaced so a NAME:N tap puts no colon in
        // the file name.
        savePng(top, dialog, String.format("%02d-%s.png", step++, name.replace(':', '_')));
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // Only intents with a component reach this point; asSubclass throws if the named class is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so it is on screen
        // when it is pushed.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private void savePng(Activity top, Dialog dialog, String file) throws Exception {
        View decor = top.getWindow().getDecorView();
        // The bitmap is sized from the decor view; at xxhdpi each dp is 3 px, so 360 by 640 dp
        // becomes 1080 by 1920 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This ends running drawable transitions, so pressed or animated states are drawn in their
        // final look.
        decor.jumpDrawablesToCurrentState();
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // A black scrim with alpha 100 out of 255 dims the activity behind the dialog.
            canvas.drawARGB(100, 0, 0, 0);
            // Centers the dialog; for example, a 900 px wide dialog on a 1080 px screen starts 90
            // px in.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        // mkdirs also creates missing parents, and its false result for an existing folder is
        // ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper, timed messages included, until the app's work has been quiet a while. */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        // Stops after 6 quiet checks in a row, about 300 ms of idle, or after 1000 rounds, so
        // endless timers cannot hang the run.
        for (int quiet = 0, round = 0; quiet < 6 && round < 1000; round++) {
            // Quiet means nothing is runnable now and nothing is scheduled later; background
            // threads may still post, hence the sleep.
            if (looper.isIdle() && looper.getNextScheduledTaskTime().isZero()) {
                quiet++;
                Thread.sleep(50);
            } else {
                quiet = 0;
                // This also advances the looper clock through delayed messages, so timed work runs
                // at once.
                looper.runToEndOfTasks();
            }
        }
    }

    /** The dialog on top, if one shows. */
    public static Dialog showingDialog() {
        return showingDialog(null);
    }

    /** The dialog on top of that activity (of any, for null), if one shows. */
    public static Dialog showingDialog(Activity owner) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backward, skipping any that were dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // A dialog's context can wrap the activity, so activityOf unwraps it before comparing
            // with owner.
            if (dialogs.get(i).isShowing() && (owner == null || activityOf(dialogs.get(i).getContext()) == owner)) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The message of the CommonDialog on top. */
    public static String dialogMessage() {
        // Throws NullPointerException when no dialog is showing or the dialog has no tv_message.
        return ((TextView) showingDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private static Context activityOf(Context context) {
        // Stops at the first Activity, or at the first context that is not a wrapper, which is
        // then returned as is.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Clicks the view of that id name (NAME:N for the Nth one), in the dialog on top first. */
    public static boolean tap(Activity activity, String name) throws InterruptedException {
        String[] parts = name.split(":");
        // getIdentifier returns 0 for an unknown name, and that case is rejected below.
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        Dialog dialog = showingDialog(activity);
        // While a dialog shows, only its views are searched, so views of the activity behind it
        // cannot be tapped.
        List<View> views = find(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), id, new ArrayList<>());
        // The index counts shown views in depth-first order; for example, checkbox:1 is the second
        // visible checkbox.
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        // An unknown name or an index past the matches returns false instead of throwing.
        if (id == 0 || views.size() <= index) {
            return false;
        }
        views.get(index).performClick();
        // Settles so the work the click posted has run before the caller checks the screen.
        settle();
        return true;
    }

    private static List<View> find(View view, int id, List<View> found) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // views in hidden branches are never matched.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view, List<String> found) {
        // A hidden view cuts off its whole subtree.
        if (!view.isShown()) {
            return found;
        }
        // Empty texts are skipped, so blank labels add nothing to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof WebView) {
            // A web view has no text, so the last URL it loaded is listed instead.
            found.add("[page] " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
