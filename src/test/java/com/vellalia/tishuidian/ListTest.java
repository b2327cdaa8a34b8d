/*
 * Robolectric tests of the document list: paging by pull-up and reloading by pull-down through
 * SmartRefreshLayout, showing the cached list with a toast when offline, and ACache entries
 * expiring after their time.
 */
package com.vellalia.tishuidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellalia.tishuidian.model.ACache;
import com.vellalia.tishuidian.model.Pdf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppTest {

    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirst() throws Exception {
        ListView list = showList();
        // The test expects the ListView's direct parent to be the SmartRefreshLayout.
        SmartRefreshLayout srl = (SmartRefreshLayout) list.getParent();
        assertEquals("Java基础教程", ((Pdf) list.getItemAtPosition(0)).getTitle());
        // autoLoadMore gives false while the layout is still busy, so the wait retries until the
        // state is None and the trigger is accepted.
        waitFor(() -> srl.getState() == RefreshState.None && srl.autoLoadMore());
        // ApiServer serves slices of 20 from its data file, so page 2 adds a single item, bringing
        // the total to 21.
        waitFor(() -> list.getCount() == 21);
        assertEquals("管理学原理", ((Pdf) list.getItemAtPosition(20)).getTitle());
        waitFor(() -> srl.getState() == RefreshState.None && srl.autoLoadMore());
        // A third page would start at offset (3−1)×20 = 40, which is past the data. ApiServer
        // answers code 300 with its no-more-data message, which must become the latest toast.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> srl.getState() == RefreshState.None && srl.autoRefresh());
        // Pull-down loads page 1 again and replaces the list rather than appending to it, so the
        // count falls from 21 back to 20.
        waitFor(() -> list.getCount() == 20);
    }

    @Test
    public void offlineShowsCachedListAndToast() throws Exception {
        // One successful online load first, so there is a list for the offline run to reuse.
        showList();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, NetworkUtil.isNetworkAvailable reports false.
        shadowOf(cm).setActiveNetworkInfo(null);
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.listView1);
        // The count is checked right after setup, with no waitFor, so the 20 rows must already be
        // there when setup returns; the latest toast is expected to be the no-network message.
        assertEquals(20, list.getCount());
        assertEquals("当前没有可用网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheEntryPastItsTimeReadsAsAbsent() throws Exception {
        ACache cache = ACache.get(app);
        // saveTime is in seconds, so 1 sets the expiry 1000 ms ahead of now.
        cache.put("k", "v", 1);
        assertEquals("v", cache.getAsString("k"));
        // Sleeping 1100 ms goes past that expiry, so the same key must now read as null.
        Thread.sleep(1100);
        assertNull(cache.getAsString("k"));
    }
}
