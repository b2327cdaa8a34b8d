/*
 * Robolectric tests of the account screens, run against ApiServer. They cover SzActivity with no
 * account stored, logging in, SzActivity's list rows, changing the email and deleting the account.
 * Most tests seed ConfigUtil directly rather than logging in, then click buttons and use waitFor
 * until the HTTP answer has been handled.
 */
package com.vellalia.tishuidian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class AccountTest extends AppTest {

    /**
     * Puts text into the EditText with the given id, just as typing would before a click reads it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void settingsWithoutAccountLeadsToLogin() {
        // AppTest has cleared the id, so SzActivity is expected to show a dialog whose OK leads to
        // LoginActivity.
        Robolectric.buildActivity(SzActivity.class).setup();
        clickDialogOk();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void logInStoresAccountOnlyForRightPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login).performClick();
        // With both fields empty the toast must appear at once, without any request or wait.
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "tom");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The id is still the empty string that AppTest set, because only a code-200 answer writes
        // the account.
        assertEquals("", config.getid());
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.bt_login).performClick();
        // In ApiServer's data tom has id 1. Since tom is not in the paid set, the server sends vi
        // "0".
        waitFor(() -> "1".equals(config.getid()));
        assertEquals("0", vi.getvi());
        // Builds row 0 through the adapter to check that the username stored by the login appears
        // in SzActivity.
        ListView rows = Robolectric.buildActivity(SzActivity.class).setup().get().findViewById(R.id.listView1);
        assertEquals("用户名：tom", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void settingsRowsLeadToToastEmailAndDelete() {
        // Only the id is set, with no email stored, so row 1 is expected to go straight to
        // YeActivity.
        config.setid("1");
        ListView rows = Robolectric.buildActivity(SzActivity.class).setup().get().findViewById(R.id.listView1);
        // The row is clicked with no view; the position and the row id are both 0, then 1 and 2 in
        // the clicks below.
        rows.performItemClick(null, 0, 0);
        assertEquals("用户名/账号暂不能修改", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, 1, 1);
        assertEquals(YeActivity.class.getName(), nextStarted());
        rows.performItemClick(null, 2, 2);
        assertEquals(DeleActivity.class.getName(), nextStarted());
        config.setEmail("tom@example.com");
        rows = Robolectric.buildActivity(SzActivity.class).setup().get().findViewById(R.id.listView1);
        rows.performItemClick(null, 1, 1);
        // Once an email is stored, row 1 must start nothing at first and show a dialog instead;
        // YeActivity starts only after its OK.
        assertNull(nextStarted());
        clickDialogOk();
        assertEquals(YeActivity.class.getName(), nextStarted());
    }

    @Test
    public void setEmailStoresItHereAndOnServer() throws Exception {
        // Each test uses its own user id because ApiServer loads its data once per JVM and keeps
        // every change, so one test's edits would otherwise carry into the next.
        config.setid("2");
        YeActivity ye = Robolectric.buildActivity(YeActivity.class).setup().get();
        type(ye, R.id.et_email, "ann@example.com");
        ye.findViewById(R.id.bt_ok).performClick();
        waitFor(() -> "ann@example.com".equals(config.getEmail()));
        // ApiServer.user reads the server's in-memory record, which proves the email reached the
        // server and not only the device.
        assertEquals("ann@example.com", ApiServer.user("2").email);
    }

    @Test
    public void deleteClearsAccountAndServerForgetsUser() throws Exception {
        config.setid("3");
        config.setusername("bob");
        Robolectric.buildActivity(DeleActivity.class).setup().get().findViewById(R.id.bt_dele).performClick();
        // Waits until both id and username are cleared, which happens only after the server has
        // answered with code 200.
        waitFor(() -> config.getid().isEmpty() && config.getusername().isEmpty());
        // ApiServer removes user 3 for good within this JVM, so a second run of this test in the
        // same JVM would get a failure answer.
        assertNull(ApiServer.user("3"));
    }
}
