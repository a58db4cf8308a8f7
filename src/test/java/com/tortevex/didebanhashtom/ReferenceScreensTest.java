/*
 * Tests five reference screens, each built with Robolectric after a fresh database copy. Spinner
 * picks decide what the law_detail1 list shows, and the tests check counts, row text, the extras
 * passed to FavoriteActivity and SearchActivity, and the pages ShowWeb loads. The class has its
 * own helpers. settle gives the main looper 5 × 50 ms, and start builds an activity and settles.
 * pick selects without animation, click performs a click and returns the next started activity,
 * and row lays the list out so its view holders exist.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Asnad.ListMohasbat;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: Terminology, LawBooks, Requirement, Law_Service and ListMohasbat (→ ShowWeb).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceScreensTest {

    @Before
    public void setUp() {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).copyDbFile();
    }

    /**
     * Five 50 ms steps give 250 ms of virtual time, enough for the posted list updates these
     * screens make.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static <T extends Activity> T start(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        settle();
        return a;
    }

    private static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position, false);
        settle();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.law_detail1);
    }

    private static Intent click(Activity a, View v) {
        v.performClick();
        settle();
        // Returns the next activity the click started, taken from the shadow's queue.
        return shadowOf(a).getNextStartedActivity();
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = list(a);
        // Measures and lays out the list at a fixed 480 × 3000 so the adapter binds rows. Without
        // this layout, findViewHolderForAdapterPosition has no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** ShowWeb opened with {@code go} shows the title and loads the url in its WebView. */
    private static void assertShowWeb(Intent go, String url, String title) {
        assertEquals(ShowWeb.class.getName(), go.getComponent().getClassName());
        ShowWeb web = Robolectric.buildActivity(ShowWeb.class, go).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(title, ((TextView) web.findViewById(R.id.Action_PageName)).getText().toString());
    }

    @Test
    public void terminologyShowsFifteenTermsThenMoreOnScrollAndOpensFavouritesAndSearchOnBankFour() {
        Terminology t = start(Terminology.class);
        // The level-1 spinner has four entries.
        assertEquals(4, ((Spinner) t.findViewById(R.id.level1_law)).getCount());
        pick(t, R.id.level1_law, 1);
        RecyclerView rv = list(t);
        // The first page holds 15 terms. Scrolling to the last one (position 14) and letting 3 s
        // pass loads more, giving 22.
        assertEquals(15, rv.getAdapter().getItemCount());
        rv.scrollToPosition(14);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(22, rv.getAdapter().getItemCount());

        Intent fav = click(t, t.findViewById(R.id.action_favorite));
        assertEquals(FavoriteActivity.class.getName(), fav.getComponent().getClassName());
        // Terminology opens favourites and search with state 4. The search also gets lvl1 as the
        // picked position, and the -9 default would show a missing extra.
        assertEquals(4, fav.getIntExtra("state", -1));
        Intent search = click(t, t.findViewById(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(4, search.getIntExtra("state", -1));
        assertEquals(1, search.getIntExtra("lvl1", -9));
    }

    @Test
    public void terminologyLoadsMoreForAHeaderPickedAfterTheEndOfAShortOne() {
        Terminology t = start(Terminology.class);
        // Header 2's list is scrolled to position 4 before switching. Header 1 must still load its
        // second page afterwards, ending at 22 rows.
        pick(t, R.id.level1_law, 2);
        RecyclerView rv = list(t);
        rv.scrollToPosition(4);
        settle();
        pick(t, R.id.level1_law, 1);
        rv.scrollToPosition(14);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void lawBooksListBooksOfTheSecondLevelAndSearchOnBankFive() {
        LawBooks b = start(LawBooks.class);
        pick(b, R.id.level1_law, 1);
        Spinner level2 = b.findViewById(R.id.level2_law);
        // Picking a level-1 entry reveals the level-2 spinner with four entries, and picking level
        // 2 lists three books.
        assertEquals(View.VISIBLE, level2.getVisibility());
        assertEquals(4, level2.getCount());
        pick(b, R.id.level2_law, 1);
        assertEquals(3, list(b).getAdapter().getItemCount());
        View first = row(b, 0);
        assertEquals("حقوق مدنی (جلد اول)", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The writer row has a label prefix, and the link row shows the raw URL.
        assertEquals("نویسنده: سید حسن امامی", ((TextView) first.findViewById(R.id.writer)).getText().toString());
        assertEquals("http://lawbooks.example/book/1", ((TextView) first.findViewById(R.id.link)).getText().toString());

        Intent search = click(b, b.findViewById(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // LawBooks searches with state 5 and passes both spinner positions, lvl1 and lvl2.
        assertEquals(5, search.getIntExtra("state", -1));
        assertEquals(1, search.getIntExtra("lvl1", -9));
        assertEquals(1, search.getIntExtra("lvl2", -9));
    }

    @Test
    public void requirementFiltersByCategorySearchesWithinItAndOpensTheRowUrl() {
        Requirement r = start(Requirement.class);
        // Requirement lists 12 items unfiltered and 3 after picking category 2.
        assertEquals(12, list(r).getAdapter().getItemCount());
        pick(r, R.id.level1_law, 2);
        assertEquals(3, list(r).getAdapter().getItemCount());

        r.findViewById(R.id.action_search).performClick();
        settle();
        // The search action reveals the search bar, and an empty word is refused with a toast.
        assertEquals(View.VISIBLE, r.findViewById(R.id.search).getVisibility());
        r.findViewById(R.id.search_btn).performClick();
        assertEquals("کلمه مورد نظر خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        EditText word = r.findViewById(R.id.search_word);
        shadowOf(r).setCurrentFocus(word); // Robolectric keeps the activity's focus apart
        word.setText("مهریه");
        r.findViewById(R.id.search_btn).performClick();
        settle();
        // The search runs within category 2 and leaves one match.
        assertEquals(1, list(r).getAdapter().getItemCount());

        Intent open = click(r, row(r, 0).findViewById(R.id.linear));
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The row's linear view opens its URL directly with ACTION_VIEW, not through ShowWeb.
        assertEquals("http://forms.example/requirement/4.pdf", open.getDataString());
    }

    @Test
    public void lawServiceRowOpensItsPageInShowWeb() {
        Law_Service s = start(Law_Service.class);
        // Law_Service lists 20 services, and row 2 opens its page in ShowWeb with the row's title.
        assertEquals(20, list(s).getAdapter().getItemCount());
        Intent go = click(s, row(s, 2).findViewById(R.id.linear));
        assertShowWeb(go, "http://www.adliran.ir/Home/SelfPetition", "ارایه و پیگیری دادخواست");
    }

    @Test
    public void findALawyerRowOpensItsPageInShowWeb() {
        ListMohasbat m = start(ListMohasbat.class);
        View r = row(m, 1);
        // Taps row 1 by dispatching a down and an up event 50 ms apart at the row's centre to the
        // RecyclerView. The list receives an actual touch sequence rather than a performClick on a
        // child view.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list(m).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list(m).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertShowWeb(shadowOf(m).getNextStartedActivity(), "http://23055000.ir/jamea/Search_attorney.aspx", "مرکز مشاوران (۱۸۷)");
    }
}
