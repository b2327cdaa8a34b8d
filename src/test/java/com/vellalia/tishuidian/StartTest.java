/*
 * Finds the launcher activity from the manifest's launch intent instead of naming a class, and
 * builds it. It waits for the list to fill, prints each title to standard output, then checks that
 * bt_sz starts SzActivity.
 */
package com.vellalia.tishuidian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.vellalia.tishuidian.model.Pdf;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Also the app's start (see README): launches the manifest's launcher and prints the list. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsListAndLeadsToSettings() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass turns the class name from the manifest into a type usable with buildActivity,
        // and throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView list = main.findViewById(R.id.listView1);
        // Any count above zero passes here, unlike showList, which waits for exactly 20.
        waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(((Pdf) list.getItemAtPosition(i)).getTitle());
        }
        main.findViewById(R.id.bt_sz).performClick();
        assertEquals(SzActivity.class.getName(), nextStarted());
    }
}
