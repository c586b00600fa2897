/*
 * Robolectric tests of the news screen, served by a local NewsApiServer that reads a JSON file.
 * The first test checks the titles shown, the four rows, and the ad frames filled on rows 0 and 2.
 * It also checks that a recycled holder rebound to a plain row loses its ad, and that tapping a
 * row starts WebNewsActivity, which loads that row's url. The second test checks that a stopped
 * server, or a file without the expected channel, leaves the list with no adapter and the activity
 * open.
 */
package com.dradelin.zc.sybpjhcleaner.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.AppHost;
import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.news.activity.WebNewsActivity;
import com.dradelin.zc.sybpjhcleaner.news.fragment.NewsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import newsapi.NewsApiServer;

import static com.dradelin.zc.sybpjhcleaner.AppHost.settle;
import static com.dradelin.zc.sybpjhcleaner.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewsActivityTest {
    private NewsApiServer server;

    @After
    public void stopServer() {
        // Cleared after each test so the URL does not leak into later tests in the same JVM.
        System.clearProperty("news.api.url");
        // server stays null if its construction failed.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the news screen against the API at url and waits for the answer. */
    private static NewsActivity open(String url) throws Exception {
        // The property is set before the activity is built so it is in place when the screen
        // starts.
        System.setProperty("news.api.url", url);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls up to 20 times, 100 ms apart, because the reply comes back on another thread; when
        // a request fails the adapter stays null and the loop just runs out.
        for (int i = 0; i < 20 && list.getAdapter() == null; i++) {
            Thread.sleep(100);
            settle();
        }
        // One more settle after the adapter appears lets the rows bind and lay out.
        settle();
        return activity;
    }

    @Test
    public void listsTheChannelAndOpensARow() throws Exception {
        server = new NewsApiServer(0, "stubs/newsapi/news.json");
        NewsActivity activity = open(server.getUrl());
        List<String> shown = AppHost.texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains("电影节开幕，多部新片亮相") && shown.contains("娱乐日报"));
        // Titles from another channel in the same file must not appear.
        assertTrue(shown.contains("歌手新专辑发布，首日销量破纪录") && !shown.contains("新款手机发布，续航提升明显"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows 0 and 2 hold one ad view in frame_ad and row 1 holds none.
        assertEquals(1, ((ViewGroup) list.getChildAt(0).findViewById(R.id.frame_ad)).getChildCount());
        assertEquals(0, ((ViewGroup) list.getChildAt(1).findViewById(R.id.frame_ad)).getChildCount());
        assertEquals(1, ((ViewGroup) list.getChildAt(2).findViewById(R.id.frame_ad)).getChildCount());
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds a fresh holder to row 0, an ad row, then rebinds it to row 1, to check that reuse
        // empties the ad frame.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(recycled, 0);
        settle();
        adapter.bindViewHolder(recycled, 1);
        assertEquals(0, ((ViewGroup) recycled.itemView.findViewById(R.id.frame_ad)).getChildCount());

        // ll_news:1 is the second visible row.
        tap(activity, "ll_news:1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news/yule/2.html", intent.getStringExtra("url"));
        WebNewsActivity web = Robolectric.buildActivity(WebNewsActivity.class, intent).setup().get();
        // The web screen must load exactly the url extra it was started with.
        assertEquals(intent.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void staysEmptyWhenTheApiFailsOrRefusesTheChannel() throws Exception {
        server = new NewsApiServer(0, "stubs/newsapi/news.json");
        String url = server.getUrl();
        // Stopping the server before the screen opens makes the request go to an address where
        // nothing is listening.
        server.stop();
        NewsActivity activity = open(url);
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());

        File data = File.createTempFile("news", ".json");
        // Valid JSON that holds only an empty keji list.
        Files.write(data.toPath(), "{\"keji\": []}".getBytes("UTF-8"));
        server = new NewsApiServer(0, data.getPath());
        activity = open(server.getUrl());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
        // Neither failure closes the screen.
        assertTrue(!activity.isFinishing());
    }
}
