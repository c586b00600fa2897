/*
 * Fills Robolectric's package manager with two user apps and one system app, then opens the
 * software screen. It checks that only the user apps are listed and that choosing one and
 * confirming starts exactly one uninstall, for that app.
 */
package com.dradelin.zc.sybpjhcleaner.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.AppHost;
import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ui.activity.SoftwareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.dradelin.zc.sybpjhcleaner.AppHost.settle;
import static com.dradelin.zc.sybpjhcleaner.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoftwareActivityTest {

    /**
     * Registers a package with a non-localized label and version 2.1, and the flags decide whether
     * it counts as a system app, as FLAG_SYSTEM does for SystemTool.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsUserAppsAndUninstallsTheChosenOne() throws Exception {
        install("com.example.notes", "Notes", 0);
        install("com.example.game", "Game", 0);
        install("com.example.system", "SystemTool", ApplicationInfo.FLAG_SYSTEM);
        SoftwareActivity activity = Robolectric.buildActivity(SoftwareActivity.class).setup().get();
        settle();
        List<String> shown = AppHost.texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains("Notes") && shown.contains("Game") && shown.contains("2.1"));
        // The app flagged FLAG_SYSTEM must be left out of the list.
        assertTrue(!shown.contains("SystemTool"));

        tap(activity, "btn_cleanAll");
        assertEquals("请选择要卸载的应用", AppHost.dialogMessage());
        // With nothing checked, the first tap only prompts for a choice, and the later assertions
        // require that confirming this prompt starts no activity.
        tap(activity, "btn_confirm");
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Only rows that the RecyclerView has laid out are visited, and the row named Game gets
        // its checkbox clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals("Game")) {
                list.getChildAt(i).findViewById(R.id.checkbox).performClick();
            }
        }
        tap(activity, "btn_cleanAll");
        tap(activity, "btn_confirm");
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall names the chosen package as a package: URI, and no second start follows,
        // so Notes is left installed.
        assertEquals("package:com.example.game", uninstall.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
