/*
 * Checks that each of the four rows of the ListType screen starts its own map screen, and that the
 * map screen then starts a geo VIEW intent carrying that row's court search and finishes. The
 * screens and searches arrays are paired by index, so row n must open screens[n] and search for
 * searches[n].
 */
package com.tortevex.didebanhashtom.Map;

import android.app.Activity;
import android.content.Intent;

import com.tortevex.didebanhashtom.Asnad.NotaryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: each row of the judicial locator hands its kind of court to the maps app.
 */
@RunWith(RobolectricTestRunner.class)
public class LocatorTest {

    @Test
    public void eachRowHandsItsCourtSearchToTheMapsApp() {
        Class<?>[] screens = {MapsDetail.class, MapsKeifary.class, MapsHoghoghy.class, MapsDadrasi.class};
        String[] searches = {"دادگاه خانواده", "دادگاه کیفری", "دادگاه حقوقی", "دادسرای عمومی و انقلاب"};
        ListType list = Robolectric.buildActivity(ListType.class).setup().get();
        for (int row = 0; row < 4; row++) {
            NotaryTest.tapRow(list, row);
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[row].getName(), open.getComponent().getClassName());

            // The map screen is built from the intent the list started, so it sees exactly the
            // extras the row sent.
            Activity map = Robolectric.buildActivity(screens[row].asSubclass(Activity.class), open).setup().get();
            Intent geo = shadowOf(map).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, geo.getAction());
            assertEquals("geo", geo.getData().getScheme());
            // The scheme-specific part is "0,0?q=" followed by the search text unchanged, so each
            // search string must match the map screen's query character for character.
            assertEquals("0,0?q=" + searches[row], geo.getData().getSchemeSpecificPart());
            // The map screen finishes right after handing the search off, so it never stays on the
            // back stack.
            assertTrue(map.isFinishing());
        }
    }
}
