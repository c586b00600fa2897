/*
 * Robolectric tests of the image, video, audio, APK and big-file cleaners, with a temporary folder
 * as external storage. Each test creates files of set sizes without writing data, opens a screen
 * and settles, and checks which names and totals show. It then picks rows by tapping a checkbox or
 * select-all and confirms through the two CommonDialog messages. Finally it checks which files are
 * gone and which remain, and how rows, totals and dialogs behave during the wait before the
 * refresh and when the screen is left in that wait.
 */
package com.dradelin.zc.sybpjhcleaner.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.AppHost;
import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ui.activity.AlbumActivity;
import com.dradelin.zc.sybpjhcleaner.ui.activity.BigFileActivity;
import com.dradelin.zc.sybpjhcleaner.ui.activity.MusicActivity;
import com.dradelin.zc.sybpjhcleaner.ui.activity.PackageActivity;
import com.dradelin.zc.sybpjhcleaner.ui.activity.VideoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.dradelin.zc.sybpjhcleaner.AppHost.dialogMessage;
import static com.dradelin.zc.sybpjhcleaner.AppHost.settle;
import static com.dradelin.zc.sybpjhcleaner.AppHost.showingDialog;
import static com.dradelin.zc.sybpjhcleaner.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CleanerActivityTest {
    /**
     * A fresh folder for each test, deleted afterwards, so files never carry over from one test to
     * another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void pointStorage() {
        // Set before each test so every screen opened here sees only this folder as external
        // storage.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
    }

    private File file(String path, long length) throws Exception {
        File file = new File(storage.getRoot(), path);
        // Creates subfolders such as DCIM/Camera; a folder that already exists is fine.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file that exact size without writing data, which keeps the 100
            // MiB and larger cases cheap.
            out.setLength(length);
        }
        return file;
    }

    private static Activity open(Class<? extends Activity> screen) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Settles so the work posted during startup finishes before the test reads the screen.
        settle();
        return activity;
    }

    private static List<String> shown(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView(), new java.util.ArrayList<>());
    }

    /**
     * Taps the clean button and expects the confirm prompt, then confirms and expects the done
     * message; because tap settles, the second dialog is already up when it is read.
     */
    private static void cleanAndConfirm(Activity activity, String clean) throws InterruptedException {
        tap(activity, clean);
        assertEquals("确定要清理吗？", dialogMessage());
        tap(activity, "btn_confirm");
        assertEquals("清理完成", dialogMessage());
    }

    @Test
    public void imageCleanerDeletesTheCheckedImageOnly() throws Exception {
        File first = file("DCIM/a.jpg", 2048);
        File second = file("DCIM/Camera/b.png", 1024);
        file("Documents/notes.txt", 10);
        Activity activity = open(AlbumActivity.class);
        List<String> shown = shown(activity);
        assertTrue(shown.contains("a.jpg") && shown.contains("b.png") && !shown.contains("notes.txt"));
        // 2048 plus 1024 bytes make 3072, shown as 3.00 with KB as a separate text.
        assertTrue(shown.contains("3.00") && shown.contains("KB"));
        // Row order is not fixed, so the checkbox index comes from where a.jpg shows relative to
        // b.png.
        tap(activity, "checkbox:" + (shown.indexOf("a.jpg") < shown.indexOf("b.png") ? 0 : 1));
        // Only a.jpg's 2048 bytes are selected, which shows as 2.00KB.
        assertEquals(" (已选择2.00KB)", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());
        cleanAndConfirm(activity, "ll_clean");
        assertFalse(first.exists());
        assertTrue(second.exists());
        // Deleting 2048 of the 3072 bytes leaves 1024, shown as 1.00.
        assertEquals("1.00", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
    }

    /** Confirms the clean and waits for its delete thread, leaving the 3 s wait before the refresh. */
    private static void confirmAndWaitForTheDelete(Activity activity, String clean, File deleted) throws InterruptedException {
        tap(activity, clean);
        // Clicks directly rather than through tap, so no settle runs and the delayed refresh stays
        // pending.
        showingDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits up to 100 times 20 ms for the delete thread to remove the file, then 200 ms more.
        for (int i = 0; i < 100 && deleted.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private static boolean checked(RecyclerView list, String name) {
        for (int row = 0; row < list.getChildCount(); row++) {
            // Rows whose ll_item is hidden are skipped, even when their tv_name matches.
            if (list.getChildAt(row).findViewById(R.id.ll_item).isShown() && name(list, row).equals(name)) {
                return ((CheckBox) list.getChildAt(row).findViewById(R.id.checkbox)).isChecked();
            }
        }
        // Fails the test when no visible row has that name.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void imageCleanerKeepsItsRowsUntilTheRefresh() throws Exception {
        // Three files at the storage root, 3584 bytes in total.
        long[] lengths = {2048, 1024, 512};
        String[] names = {"a.jpg", "b.png", "c.gif"};
        for (int i = 0; i < names.length; i++) {
            file(names[i], lengths[i]);
        }
        Activity activity = open(AlbumActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Names are read from the rows because their order is not fixed; the list has four rows
        // for three files.
        String deleted = name(list, 0), tapped = name(list, 2), other = name(list, 3);
        tap(activity, "checkbox:0");
        confirmAndWaitForTheDelete(activity, "ll_clean", new File(storage.getRoot(), deleted));
        // The row count is still 4 because the refresh has not run yet.
        assertEquals(4, list.getAdapter().getItemCount());
        // Checking another row during the wait must leave the done dialog up and mark only that
        // row.
        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        settle();
        assertEquals("清理完成", dialogMessage());
        assertTrue(checked(list, tapped) && !checked(list, other));
        // The expected total is 3584 minus the deleted file; if a.jpg went, 3584 - 2048 = 1536,
        // shown as 1.50.
        long left = 3584 - lengths[Arrays.asList(names).indexOf(deleted)];
        assertEquals(String.format(Locale.US, "%.2f", left / 1024.0), ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void leavingDuringTheWaitAfterACleanShowsNothing() throws Exception {
        leaveDuringTheWait(MusicActivity.class, file("Music/a.mp3", 10), "checkbox", "ll_clean");
        leaveDuringTheWait(VideoActivity.class, file("Movies/a.mp4", 10), "checkbox", "ll_clean");
        leaveDuringTheWait(PackageActivity.class, file("a.apk", 10), "checkbox_all_choose", "btn_cleanAll");
        // 101 MiB is above the big-file limit, so the file is listed.
        leaveDuringTheWait(BigFileActivity.class, file("big.bin", 101L * 1024 * 1024), "tv_quan", "btn_cleanAll");
    }

    private static void leaveDuringTheWait(Class<? extends Activity> screen, File file, String choose, String clean) throws Exception {
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        settle();
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        tap(activity, choose);
        confirmAndWaitForTheDelete(activity, clean, file);
        assertFalse(file.exists());
        // The deleted file's row is still listed, because the refresh has not run.
        assertEquals(1, list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
        // Settling after destroy runs the pending refresh, which must not show a dialog on the
        // destroyed activity.
        settle();
        assertNull(showingDialog(activity));
    }

    @Test
    public void imageCleanerSaysWhenThereIsNothing() throws Exception {
        Activity activity = open(AlbumActivity.class);
        assertTrue(shown(activity).contains("没有可以清理的图片"));
        tap(activity, "ll_clean");
        // Cleaning with nothing selected shows the pick-something prompt instead of the confirm
        // prompt.
        assertEquals("请选择要清理的图片", dialogMessage());
    }

    @Test
    public void videoCleanerListsAndDeletesVideos() throws Exception {
        // The upper-case .MP4 extension must still count as a video.
        File video = file("Movies/clip.MP4", 100);
        file("Music/song.mp3", 100);
        Activity activity = open(VideoActivity.class);
        List<String> shown = shown(activity);
        assertTrue(shown.contains("视频清理") && shown.contains("clip.MP4") && !shown.contains("song.mp3"));
        tap(activity, "ll_clean");
        assertEquals("请选择要清理的视频", dialogMessage());
        // Closes the prompt before the row is checked.
        tap(activity, "btn_confirm");
        tap(activity, "checkbox");
        cleanAndConfirm(activity, "ll_clean");
        assertFalse(video.exists());
        assertFalse(shown(activity).contains("clip.MP4"));
    }

    @Test
    public void audioCleanerListsAndDeletesAudio() throws Exception {
        File song = file("Music/song.mp3", 100);
        File other = file("Music/b.flac", 100);
        file("Movies/clip.mp4", 100);
        Activity activity = open(MusicActivity.class);
        List<String> shown = shown(activity);
        assertTrue(shown.contains("song.mp3") && shown.contains("b.flac") && !shown.contains("clip.mp4"));
        tap(activity, "checkbox:" + (shown.indexOf("song.mp3") < shown.indexOf("b.flac") ? 0 : 1));
        // The audio hint counts selected items, not bytes.
        assertEquals("(1个)", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());
        cleanAndConfirm(activity, "ll_clean");
        assertFalse(song.exists());
        assertTrue(other.exists());
    }

    @Test
    public void apkCleanerSelectsAllAndDeletesEveryApkPastTheAdRow() throws Exception {
        File[] apks = {file("Download/a.apk", 10), file("Download/b.apk", 10), file("c.apk", 10)};
        Activity activity = open(PackageActivity.class);
        // The APK list shows an ad row next to the files.
        assertTrue(shown(activity).contains("广告"));
        tap(activity, "checkbox_all_choose");
        // Select-all gives 3/4: three APKs selected out of four rows, the ad row included.
        assertEquals("3/4", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());
        cleanAndConfirm(activity, "btn_cleanAll");
        for (File apk : apks) {
            assertFalse(apk.exists());
        }
    }

    @Test
    public void bigFileCleanerListsFilesOver100MiB() throws Exception {
        // One byte over 100 MiB is listed and exactly 100 MiB is not, so the limit is strictly
        // greater than.
        File big = file("Movies/big.bin", 100L * 1024 * 1024 + 1);
        File bigger = file("backup.zip", 200L * 1024 * 1024);
        File small = file("exact.bin", 100L * 1024 * 1024);
        Activity activity = open(BigFileActivity.class);
        List<String> shown = shown(activity);
        assertTrue(shown.contains("big.bin") && shown.contains("backup.zip") && !shown.contains("exact.bin"));
        tap(activity, "btn_cleanAll");
        assertEquals("请选择要清理的大文件", dialogMessage());
        tap(activity, "btn_confirm");
        // tv_quan selects both big files before the clean.
        tap(activity, "tv_quan");
        cleanAndConfirm(activity, "btn_cleanAll");
        assertFalse(big.exists() || bigger.exists());
        assertTrue(small.exists());
    }
}
