/*
 * Drives the app's launch and home screen under Robolectric: the splash activity, the main
 * activity's drawer and back handling, and the tile grid of its home fragment. The splash works on
 * its own threads, so awaitStart and assertNoStart alternate between idling the main looper and
 * real sleeps while they poll the shadow's queue of started activities. Most tests go through
 * home, which copies the bundled database before building MainActivity, then click a view and pop
 * the next started intent. An intent for an outside app is compared by action and data instead of
 * by component. Preferences written by one screen are checked by rebuilding the screen that reads
 * them.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Alarm.SettingPreference;
import com.tortevex.didebanhashtom.Asnad.ListAsnad;
import com.tortevex.didebanhashtom.Asnad.ListMohasbat;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Map.ListType;
import com.tortevex.didebanhashtom.Model.News;
import com.tortevex.didebanhashtom.PageLaw.OnePageArea;
import com.tortevex.didebanhashtom.PageLaw.OnePageConvancion;
import com.tortevex.didebanhashtom.PageLaw.OnePageLoweBook;
import com.tortevex.didebanhashtom.PageLaw.OnePageOpnion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 12: the launch, the drawer of MainActivity and the tiles of Main_Fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms of virtual time; the helpers below
        // call it in loops to cover longer spans.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The splash hands over on its own threads (copy, then a 2 s sleep): waits for its start. */
    private static Intent awaitStart(Activity a) throws InterruptedException {
        // Up to 100 rounds of idle plus a 100 ms sleep, about ten seconds of real time, which
        // leaves room for the copy and the two-second pause. A splash that starts no MainActivity
        // in that time fails with an AssertionError.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            // Each call pops one started intent, so any intent that comes before MainActivity's is
            // discarded by the loop.
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                // The start can be seen before the splash's thread reaches finish(), so this waits
                // up to about a second more; splash() then asserts that it finished.
                for (int j = 0; j < 100 && !a.isFinishing(); j++) Thread.sleep(10); // finish() follows
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("MainActivity was not started");
    }

    /** Waits past the splash's 2 s hand-over and checks that it started nothing more. */
    private static void assertNoStart(Activity a) throws InterruptedException {
        // Forty rounds of 100 ms, about four seconds, outlast the two-second hand-over, so a late
        // start would be queued by the time of the check.
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(100);
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private Intent splash(Intent extras) throws InterruptedException {
        Intent i = new Intent(app, SplashActivity.class);
        if (extras != null) i.putExtras(extras);
        // setup() takes the activity through create, start and resume, which is where the splash
        // starts its threads.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        Intent main = awaitStart(s);
        assertTrue(s.isFinishing());
        return main;
    }

    /** Runs the drawer's slide to its end (its animation steps in computeScroll). */
    private static void slide(DrawerLayout dl) {
        // The drag helper advances one animation step per computeScroll call, so a single idle
        // would leave the drawer partway through its slide.
        for (int i = 0; i < 30; i++) {
            idle();
            dl.computeScroll();
        }
    }

    private MainActivity home() {
        // Copies the bundled database first, so the home fragment and the drawer have rows to
        // load.
        new DataBaseHelper(app).copyDbFile();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return m;
    }

    private static void drawer(MainActivity m, int code) {
        ListView list = m.findViewById(R.id.left_drawer);
        // Matches entries by adapter item id rather than position, so the codes used in the tests
        // do not depend on the drawer's order.
        for (int p = 0; p < list.getAdapter().getCount(); p++)
            if (list.getAdapter().getItemId(p) == code) {
                shadowOf(list).performItemClick(p);
                return;
            }
        throw new AssertionError("no drawer entry " + code);
    }

    @Test
    public void freshInstallSplashCopiesTheDatabaseThenOpensMain() throws Exception {
        DataBaseHelper db = new DataBaseHelper(app);
        // An empty law-book list shows that nothing was copied before the splash ran.
        assertEquals(0, db.OnePageLawBook().length);
        Intent main = splash(null);
        assertTrue(db.OnePageLawBook().length > 0);
        // A plain launch forwards no extras to MainActivity.
        assertNull(main.getExtras());
    }

    @Test
    public void splashStoreAndUrlExtrasOpenTheirPages() throws Exception {
        new DataBaseHelper(app).copyDbFile();
        // Each row holds the NotifAdvID extra, or the mode with its url or package extra, followed
        // by the data string expected on the VIEW intent.
        String[][] cases = {
                // extras (NotifAdvID or mode/url/appPackage) -> data of the started view intent
                {"-24", null, null, "bazaar://details?id=com.tortevex.didebanhashtom"},
                {null, "1", "http://news-site.example/a", "http://news-site.example/a"},
                {null, "2", "other.pkg", "bazaar://details?id=other.pkg"},
        };
        for (String[] c : cases) {
            Intent i = new Intent(app, SplashActivity.class);
            // The extra's key follows the mode: url for mode 1 and appPackage otherwise.
            if (c[0] != null) i.putExtra("NotifAdvID", Integer.parseInt(c[0]));
            else i.putExtra("mode", c[1]).putExtra(c[1].equals("1") ? "url" : "appPackage", c[2]);
            SplashActivity s = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
            // The VIEW intent is already queued when setup returns, so it is read without waiting.
            Intent view = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(c[3], view.getDataString());
            // The app's own store page goes on to MainActivity; a link or another app's page ends there.
            if (c[0] != null) awaitStart(s);
            else assertNoStart(s);
        }
    }

    @Test
    public void modeThreeNotificationShowsItsMessageInMain() throws Exception {
        new DataBaseHelper(app).copyDbFile();
        Intent extras = new Intent().putExtra("mode", "3").putExtra("title", "عنوان").putExtra("message", "پیام آزمون");
        Intent main = splash(extras);
        // MainActivity is built from the intent the splash forwarded, so the dialog comes from the
        // extras passed through it.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("پیام آزمون", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void newsNotificationOpensThatNews() throws Exception {
        DataBaseHelper db = new DataBaseHelper(app);
        db.copyDbFile();
        // A news row with id 4321 has to exist for the notification id to resolve to a story.
        db.insertIntoNewsTable(new News(4321, "خبر آزمون", "", 1, "1398/01/01", "متن", 0, ""), 1);
        Intent main = splash(new Intent().putExtra("NotifAdvID", 4321));
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity starts the detail screen during its own setup, from the NotifAdvID it
        // received.
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(NewsDetail_Activity.class.getName(), detail.getComponent().getClassName());
        NewsDetail_Activity n = Robolectric.buildActivity(NewsDetail_Activity.class, detail).setup().get();
        assertEquals("خبر آزمون", ((TextView) n.findViewById(R.id.news_title)).getText().toString());
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndLinks() {
        MainActivity m = home();
        DrawerLayout dl = m.findViewById(R.id.drawer_layout);
        m.findViewById(R.id.Action_Toggle).performClick();
        slide(dl);
        // The drawer slides in from the right edge, so RIGHT is the gravity checked.
        assertTrue(dl.isDrawerOpen(Gravity.RIGHT));
        // code -> started component, or action + " " + data of the outside intent (chooser: wrapped)
        Map<Integer, String> expected = new LinkedHashMap<>();
        expected.put(7, SettingPreference.class.getName());
        expected.put(16, FavoriteActivity.class.getName());
        expected.put(14, "android.intent.action.VIEW bazaar://details?id=com.tortevex.didebanhashtom");
        expected.put(8, About_US.class.getName());
        expected.put(9, "android.intent.action.SENDTO mailto:feedback@mail.example");
        expected.put(10, "android.intent.action.SEND null");
        expected.put(12, "android.intent.action.VIEW https://t.me/example_channel");
        expected.put(17, "android.intent.action.VIEW https://instagram.com/_u/example_account");
        expected.put(13, "android.intent.action.VIEW https://cafebazaar.ir/app/ir.katybeh8.com/?l=fa");
        expected.put(15, MainActivity.class.getName());
        // Each click is expected to start exactly one intent. A chooser is unwrapped to the intent
        // it offers, and an intent with no component is described by its action and data.
        for (Map.Entry<Integer, String> e : expected.entrySet()) {
            drawer(m, e.getKey());
            Intent i = shadowOf(m).getNextStartedActivity();
            if (Intent.ACTION_CHOOSER.equals(i.getAction()))
                i = i.getParcelableExtra(Intent.EXTRA_INTENT);
            String got = i.getComponent() != null ? i.getComponent().getClassName()
                    : i.getAction() + " " + i.getDataString();
            assertEquals("code " + e.getKey(), e.getValue(), got);
        }
        // The drawer is expected to have closed after the entries were clicked.
        slide(dl);
        assertFalse(dl.isDrawerOpen(Gravity.RIGHT));
        // 15 stored one column; the restarted home grid follows it
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("modemenu", 2));
        // A fresh MainActivity reads the stored value, so its grid must have a single column.
        MainActivity again = home();
        RecyclerView grid = again.findViewById(R.id.law_detail);
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        again.findViewById(R.id.action_search).performClick();
        assertEquals(SearchMainPage.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontSizeIsStoredAndReadBack() {
        SettingPreference s = Robolectric.buildActivity(SettingPreference.class).setup().get();
        ((SeekBar) s.findViewById(R.id.font_seek)).setProgress(20 - 12);
        // The bar's progress is the font size less 12, so setting progress 8 must store 20 at
        // once.
        assertEquals(20, app.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE).getInt("font_size", 0));
        SettingPreference again = Robolectric.buildActivity(SettingPreference.class).setup().get();
        // A new settings screen maps the stored 20 back to progress 8 with the same offset of 12.
        assertEquals(8, ((SeekBar) again.findViewById(R.id.font_seek)).getProgress());
        // The lists read it: a my-law row's text is drawn at 20 sp.
        new DataBaseHelper(app).copyDbFile();
        // The bundled database gives the my-law list at least one row to read.
        MyLaw my = Robolectric.buildActivity(MyLaw.class).setup().get();
        TextView text = ((RecyclerView) my.findViewById(R.id.MyList)).getChildAt(0).findViewById(R.id.expandable_text);
        // getTextSize is in pixels, so 20 sp is 20 times scaledDensity; the 0.01 tolerance absorbs
        // float rounding.
        assertEquals(20 * my.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
    }

    @Test
    public void nightDayToggleIsStoredAndRestartsMain() {
        MainActivity m = home();
        // Code 11 is the day and night switch.
        drawer(m, 11);
        // The default of true in the lookup makes the check fail if the key was never written.
        assertFalse(app.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE).getBoolean("day", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Switching the mode finishes this screen and starts a new MainActivity.
        assertTrue(m.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        MainActivity night = home();
        ListView list = night.findViewById(R.id.left_drawer);
        // In night mode the drawer's fifth entry carries the label for going back to day view.
        assertEquals("نمایش در حالت روز", ((com.tortevex.didebanhashtom.Model.MainListItem) list.getAdapter().getItem(4)).getTitle());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() {
        MainActivity m = home();
        DrawerLayout dl = m.findViewById(R.id.drawer_layout);
        m.findViewById(R.id.Action_Toggle).performClick();
        slide(dl);
        assertTrue(dl.isDrawerOpen(Gravity.RIGHT));
        // The first back press only closes the open drawer, and the activity keeps running.
        m.onBackPressed();
        slide(dl);
        assertFalse(dl.isDrawerOpen(Gravity.RIGHT));
        assertFalse(m.isFinishing());
        // The second press, with the drawer closed, only shows the press-again toast.
        m.onBackPressed();
        assertEquals("برای خروج بار دیگر برگشت را فشار دهید", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        // A further press right after the toast finishes the activity.
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void tilesAndNewsPicturesOpenTheirScreens() {
        MainActivity m = home();
        RecyclerView grid = m.findViewById(R.id.law_detail);
        // Two columns is what the grid uses when no modemenu value has been stored.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Map<Integer, Class<?>> expected = new LinkedHashMap<>();
        expected.put(0, OnePageLoweBook.class);
        expected.put(15, ListAsnad.class);
        expected.put(12, LawCalculateActivity.class);
        expected.put(13, ListType.class);
        expected.put(2, OnePageArea.class);
        expected.put(3, OnePageOpnion.class);
        expected.put(1, OnePageConvancion.class);
        expected.put(7, Terminology.class);
        expected.put(11, LawBooks.class);
        expected.put(4, Requirement.class);
        expected.put(8, Law_Service.class);
        expected.put(9, MyLaw.class);
        expected.put(10, MyNoteActivity.class);
        expected.put(14, ListMohasbat.class);
        expected.put(6, SearchMainPage.class);
        // Tile ids in adapter order. Tile 5 opens the news site rather than a screen, so it is
        // checked by data string instead of component.
        int[] ids = {5, 0, 15, 12, 13, 2, 3, 1, 7, 11, 4, 8, 9, 10, 14, 6};
        assertEquals(16, grid.getAdapter().getItemCount());
        // Laying the list out 1080 px wide with an unspecified height gives every tile room, so
        // each of the 16 positions has a view holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int p = 0; p < ids.length; p++) {
            // The click listener sits on the tile's inner linear view, not on the item view
            // itself.
            grid.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.linear).performClick();
            // Tile 5 is checked by its data string, and every other tile by the class it starts.
            Intent i = shadowOf(m).getNextStartedActivity();
            if (ids[p] == 5)
                assertEquals("http://news-site.example", i.getDataString());
            else
                assertEquals("tile " + ids[p], expected.get(ids[p]).getName(), i.getComponent().getClassName());
        }
        // The three news pictures open the news list with state 0, 1 and 2, in this order.
        int[] pictures = {R.id.special, R.id.last_news, R.id.most_view};
        for (int s = 0; s < 3; s++) {
            m.findViewById(pictures[s]).performClick();
            Intent i = shadowOf(m).getNextStartedActivity();
            assertEquals(News_Activity.class.getName(), i.getComponent().getClassName());
            assertEquals(s, i.getIntExtra("state", -1));
        }
    }
}
