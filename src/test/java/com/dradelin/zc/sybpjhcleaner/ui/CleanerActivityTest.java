package com.dradelin.zc.sybpjhcleaner.ui;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import static com.dradelin.zc.sybpjhcleaner.AppHost.dialogMessage;
import static com.dradelin.zc.sybpjhcleaner.AppHost.settle;
import static com.dradelin.zc.sybpjhcleaner.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CleanerActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void pointStorage() {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
    }

    private File file(String path, long length) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    private static Activity open(Class<? extends Activity> screen) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return activity;
    }

    private static List<String> shown(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView(), new java.util.ArrayList<>());
    }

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
        assertTrue(shown.contains("3.00") && shown.contains("KB"));
        tap(activity, "checkbox:" + (shown.indexOf("a.jpg") < shown.indexOf("b.png") ? 0 : 1));
        assertEquals(" (已选择2.00KB)", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());
        cleanAndConfirm(activity, "ll_clean");
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals("1.00", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void imageCleanerSaysWhenThereIsNothing() throws Exception {
        Activity activity = open(AlbumActivity.class);
        assertTrue(shown(activity).contains("没有可以清理的图片"));
        tap(activity, "ll_clean");
        assertEquals("请选择要清理的图片", dialogMessage());
    }

    @Test
    public void videoCleanerListsAndDeletesVideos() throws Exception {
        File video = file("Movies/clip.MP4", 100);
        file("Music/song.mp3", 100);
        Activity activity = open(VideoActivity.class);
        List<String> shown = shown(activity);
        assertTrue(shown.contains("视频清理") && shown.contains("clip.MP4") && !shown.contains("song.mp3"));
        tap(activity, "ll_clean");
        assertEquals("请选择要清理的视频", dialogMessage());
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
        assertEquals("(1个)", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());
        cleanAndConfirm(activity, "ll_clean");
        assertFalse(song.exists());
        assertTrue(other.exists());
    }

    @Test
    public void apkCleanerSelectsAllAndDeletesEveryApkPastTheAdRow() throws Exception {
        File[] apks = {file("Download/a.apk", 10), file("Download/b.apk", 10), file("c.apk", 10)};
        Activity activity = open(PackageActivity.class);
        assertTrue(shown(activity).contains("广告"));
        tap(activity, "checkbox_all_choose");
        assertEquals("3/4", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());
        cleanAndConfirm(activity, "btn_cleanAll");
        for (File apk : apks) {
            assertFalse(apk.exists());
        }
    }

    @Test
    public void bigFileCleanerListsFilesOver100MiB() throws Exception {
        File big = file("Movies/big.bin", 100L * 1024 * 1024 + 1);
        File bigger = file("backup.zip", 200L * 1024 * 1024);
        File small = file("exact.bin", 100L * 1024 * 1024);
        Activity activity = open(BigFileActivity.class);
        List<String> shown = shown(activity);
        assertTrue(shown.contains("big.bin") && shown.contains("backup.zip") && !shown.contains("exact.bin"));
        tap(activity, "btn_cleanAll");
        assertEquals("请选择要清理的大文件", dialogMessage());
        tap(activity, "btn_confirm");
        tap(activity, "tv_quan");
        cleanAndConfirm(activity, "btn_cleanAll");
        assertFalse(big.exists() || bigger.exists());
        assertTrue(small.exists());
    }
}
