/*
 * Robolectric tests of member access. A non-member tapping a list row goes through a dialog to
 * CzaActivity. A member tap opens WbFdfActivity with that row's id and title. A purchase sets
 * member status only after ApiServer has the user marked as paid.
 */
package com.vellalia.tishuidian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class MemberTest extends AppTest {

    @Test
    public void nonMemberTapLeadsThroughDialogToPurchase() throws Exception {
        // AppTest left vi empty, so a tap on row 0 must show a dialog rather than open the
        // document.
        showList().performItemClick(null, 0, 0);
        clickDialogOk();
        assertEquals(CzaActivity.class.getName(), nextStarted());
    }

    @Test
    public void memberTapOpensThatDocumentInReader() throws Exception {
        // With vi "41", tapping a row is expected to open the reader directly.
        vi.setvi("41");
        showList().performItemClick(null, 1, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Row 1 holds the document with id 2 in ApiServer's data, so that id is passed on as a
        // string extra.
        assertEquals("2", intent.getStringExtra("id"));
        WbFdfActivity reader = Robolectric.buildActivity(WbFdfActivity.class, intent).setup().get();
        assertEquals("Android开发入门", reader.getTitle());
        WebView webView = reader.findViewById(R.id.wv);
        // Here start() only returns the running server's base address, so the expected URL is that
        // address plus the pdfa path and id 2.
        assertEquals(ApiServer.start() + "/ap/pdfa.php?id=2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void purchaseMakesMemberOnlyOncePaid() throws Exception {
        // User 4 appears in no other test, so the paid mark set below affects nothing else.
        config.setid("4");
        CzaActivity cza = Robolectric.buildActivity(CzaActivity.class).setup().get();
        cza.findViewById(R.id.bt_buy).performClick();
        // Before pay, the server refuses the purchase with a non-200 code, so its message is
        // toasted and vi stays empty.
        waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", vi.getvi());
        // Adds id 4 to ApiServer's in-memory paid set; the same button click after this gets code
        // 200 and stores "41".
        ApiServer.pay("4");
        cza.findViewById(R.id.bt_buy).performClick();
        waitFor(() -> "41".equals(vi.getvi()));
    }
}
