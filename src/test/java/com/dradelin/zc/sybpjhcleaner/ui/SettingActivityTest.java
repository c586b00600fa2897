/*
 * Opens rows of the settings screen under Robolectric and checks the page each one starts. The
 * intent must name the expected activity, and that activity, built from the same intent, must show
 * the expected title and the web address or help text. The last test checks the version text and
 * that the ad frame holds one view while the screen lives and none after it is destroyed.
 */
package com.dradelin.zc.sybpjhcleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.AppHost;
import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;
import com.dradelin.zc.sybpjhcleaner.ui.activity.IssueHelpActivity;
import com.dradelin.zc.sybpjhcleaner.ui.activity.SettingActivity;
import com.dradelin.zc.sybpjhcleaner.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static com.dradelin.zc.sybpjhcleaner.AppHost.settle;
import static com.dradelin.zc.sybpjhcleaner.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Taps the row in the settings screen and brings up the page that it starts. */
    private static Activity openRow(String row, Class<? extends Activity> page) throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        tap(setting, row);
        // The page is built from the intent that the tap started, not from a bare intent, so any
        // extras that the settings screen put in it reach the page.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        settle();
        return activity;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String page(Activity activity) {
        // The shadow records the URL of the WebView's last load, which shows the page the activity
        // asked for.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void userAgreementRowOpensTheAgreement() throws Exception {
        Activity web = openRow("ll_user", WebActivity.class);
        assertEquals("用户协议", title(web));
        assertEquals(Constants.Url_User_XieYi, page(web));
    }

    @Test
    public void privacyRowOpensThePrivacyStatement() throws Exception {
        Activity web = openRow("ll_yinsi", WebActivity.class);
        assertEquals("隐私声明", title(web));
        assertEquals(Constants.Url_YinSi, page(web));
    }

    @Test
    public void helpRowOpensTheHelpText() throws Exception {
        Activity help = openRow("ll_issue", IssueHelpActivity.class);
        assertEquals(help.getString(R.string.issue_help), title(help));
        // The texts that AppHost.texts collects from the decor view must include the help text
        // resource.
        assertTrue(AppHost.texts(help.getWindow().getDecorView(), new ArrayList<>()).contains(help.getString(R.string.issue_help_text)));
        // The toolbar back control must finish the help page.
        tap(help, "toolbar_onBack");
        assertTrue(help.isFinishing());
    }

    @Test
    public void showsTheVersionAndAnAdThatGoesWithTheScreen() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settle();
        SettingActivity setting = controller.get();
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_version_code)).getText().toString());
        ViewGroup frame = setting.findViewById(R.id.frame_ad);
        // While the screen is alive, the ad frame holds exactly one view, a TextView whose text is
        // 广告.
        assertEquals(1, frame.getChildCount());
        assertEquals("广告", ((TextView) frame.getChildAt(0)).getText().toString());
        // Tearing the screen down must take the ad view out of the frame; the frame was fetched
        // earlier, so its child count can still be read.
        controller.pause().stop().destroy();
        assertEquals(0, frame.getChildCount());
    }
}
