/*
 * Walks the law-text screens under Robolectric, with the bundled database copied before each test
 * and AsyncTask work run inline. Helpers build and settle activities, read rows of the law_detail1
 * list, send real touch events for row taps and pick spinner entries so the screens' listeners
 * fire. The tests follow a law from the law bank down to its articles and their copy and share
 * buttons. They also cover paging of long header lists, a convention reached both from its list
 * and from the search page, and the parent and child pickers of rulings and opinions. The last
 * tests cover an item's favourite and note across its row and its note page.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Data.StoryDBHelper;
import com.tortevex.didebanhashtom.Model.OnePageLaw;
import com.tortevex.didebanhashtom.PageLaw.OnePageArea;
import com.tortevex.didebanhashtom.PageLaw.OnePageConvancion;
import com.tortevex.didebanhashtom.PageLaw.OnePageLoweBook;
import com.tortevex.didebanhashtom.PageLaw.OnePageOpnion;
import com.tortevex.didebanhashtom.PageLaw.TwoPageLoweBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: law bank, conventions, unified rulings, advisory opinions, and an item's copy, share,
 * favourite and note, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LawTextsTest {

    /**
     * Tests check the favourites and notes that the screens store through this same helper.
     */
    private DataBaseHelper db;

    @Before
    public void setUp() {
        // Runs every AsyncTask on the calling thread, so background database loads finish within
        // the call that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.copyDbFile();
    }

    private static void settle() {
        // Advances 250 ms of virtual time in five steps, so posted UI work has run before the next
        // check.
        for (int i = 0; i < 5; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static Intent open(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.law_detail1);
    }

    private static View row(Activity a, int position) {
        // Only positions that have been laid out have a view holder, so these helpers are used on
        // early rows.
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        // Icons are compared by the resource id the drawable was created from, which the shadow
        // records.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A finger tap on a row, through the list's item touch listeners. */
    private static void tap(Activity a, int position) {
        View child = row(a, position);
        // The row's left and top are relative to the list, so this is the row's centre in the
        // coordinates the list's touch events use.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The up comes 50 ms after the down, at the same point, so the pair reads as a tap;
        // performClick on the row would not pass through the item touch listeners.
        list(a).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list(a).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static void pick(Activity a, int spinnerId, int position) {
        // The two-argument form: Robolectric's one-argument form calls the listener with no view.
        ((Spinner) a.findViewById(spinnerId)).setSelection(position, false);
        settle();
    }

    private static List<String> texts(Activity a) {
        List<String> all = new ArrayList<>();
        // Reads the law text of every row, so it relies on each position having a view holder.
        for (int i = 0; i < list(a).getAdapter().getItemCount(); i++)
            all.add(text(row(a, i), R.id.law));
        return all;
    }

    @Test
    public void lawBankLeadsFromALawThroughASectionToItsArticlesWhichCopyAndShare() {
        OnePageLoweBook one = start(OnePageLoweBook.class, open(OnePageLoweBook.class));
        // The bank lists the four bundled laws.
        assertEquals(4, list(one).getAdapter().getItemCount());
        tap(one, 0);
        Intent toTwo = shadowOf(one).getNextStartedActivity();
        // A second pop must be null, so the tap started exactly one activity.
        assertNull(shadowOf(one).getNextStartedActivity());
        // The first law, with id 1, is passed whole as a Serializable, together with its position
        // 0.
        assertEquals(1, ((OnePageLaw) toTwo.getSerializableExtra(".page")).getId());
        assertEquals(0, toTwo.getIntExtra(".one", -1));

        TwoPageLoweBook two = start(TwoPageLoweBook.class, toTwo);
        // Row 1 of the second page is the section that is opened below.
        assertEquals("جلد اول: در اموال", text(row(two, 1), R.id.law));
        tap(two, 1);
        Intent toLaws = shadowOf(two).getNextStartedActivity();
        // The intent carries the parent law's id 1 and the section's own id 3.
        assertEquals(1, toLaws.getIntExtra("parent_item", -1));
        assertEquals(3, toLaws.getIntExtra("item", -1));

        LawsActivity laws = start(LawsActivity.class, toLaws);
        assertEquals("جلد اول: در اموال", ((TextView) laws.findViewById(R.id.Action_PageName)).getText().toString());
        // The section holds six articles, and the first one is article 11.
        assertEquals(6, list(laws).getAdapter().getItemCount());
        View first = row(laws, 0);
        assertEquals("ماده 11", text(first, R.id.date));
        assertEquals("اموال بر دو قسم است: منقول و غیر منقول.", text(first, R.id.law));

        first.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) laws.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the article number and its text into the clipboard, joined by a newline.
        assertEquals("ماده 11\nاموال بر دو قسم است: منقول و غیر منقول.", clip.getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(laws).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share offers the same joined text through a chooser.
        assertEquals("ماده 11\nاموال بر دو قسم است: منقول و غیر منقول.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Adds top-level rows to a header table. */
    private static void topHeaders(String table, int count) {
        // Writes straight through the raw helper; a parentId of 0 makes every inserted row
        // top-level.
        SQLiteDatabase w = new StoryDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 1; i <= count; i++)
            w.execSQL("INSERT INTO " + table + " (parentId, title) VALUES (0, ?)", new Object[]{"عنوان " + i});
        w.close();
    }

    @Test
    public void lawBankAndConventionsLoadTheNextRowsAtTheEndOfTheFirstHundred() {
        // With the four bundled laws, 146 more make the law bank exactly 150 rows, so the count
        // after the second load is its full length.
        topHeaders("LawHeader", 146);
        topHeaders("ConvanscionHeader", 147);
        for (Class<? extends Activity> c : Arrays.asList(OnePageLoweBook.class, OnePageConvancion.class)) {
            Activity a = start(c, open(c));
            // The first load stops at 100 rows.
            assertEquals(100, list(a).getAdapter().getItemCount());
            // Scrolling to the last loaded row is what triggers the next load, and the
            // three-second idle gives that load time to land.
            list(a).scrollToPosition(99);
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(150, list(a).getAdapter().getItemCount());
        }
    }

    @Test
    public void aConventionOpensWithTheSameItemsFromItsListAndFromTheTitleSearch() {
        SearchMainPage search = start(SearchMainPage.class, open(SearchMainPage.class));
        EditText word = search.findViewById(R.id.search_word);
        word.setText("وین");
        // Robolectric's getCurrentFocus() answers only what the test sets.
        shadowOf(search).setCurrentFocus(word);
        search.findViewById(R.id.search_btn).performClick();
        settle();
        ((RecyclerView) search.findViewById(R.id.con_list)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.search_item).performClick();
        // The intent queued by the search page is used to build the convention screen.
        ConvancionActivity fromSearch = start(ConvancionActivity.class, shadowOf(search).getNextStartedActivity());

        OnePageConvancion conventions = start(OnePageConvancion.class, open(OnePageConvancion.class));
        // Row 1 of the convention list is the convention that the search lists first.
        tap(conventions, 1);
        ConvancionActivity fromList = start(ConvancionActivity.class, shadowOf(conventions).getNextStartedActivity());
        assertNull(shadowOf(conventions).getNextStartedActivity());

        assertEquals(4, list(fromList).getAdapter().getItemCount());
        // Both ways in must show the same item texts in the same order.
        assertEquals(texts(fromList), texts(fromSearch));
        assertTrue(texts(fromList).get(0).startsWith("این کنوانسیون در مورد معاهدات"));
    }

    @Test
    public void unifiedRulingsFollowTheChosenParentAndChild() {
        OnePageArea a = start(OnePageArea.class, open(OnePageArea.class));
        // Nothing is listed until a parent is picked.
        assertEquals(0, list(a).getAdapter().getItemCount());
        // Parent 1 lists four rulings and shows the child picker, and child 2 then narrows the
        // list to two.
        pick(a, R.id.level1_law, 1);
        assertEquals(4, list(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.level2_law).getVisibility());
        pick(a, R.id.level2_law, 2);
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals("رأی شماره 733", text(row(a, 0), R.id.vote));
        assertEquals("تاریخ: 1393/07/15", text(row(a, 0), R.id.date));
    }

    @Test
    public void advisoryOpinionsFollowTheChosenHeader() {
        OnePageOpnion a = start(OnePageOpnion.class, open(OnePageOpnion.class));
        // Header 2 lists two opinions, and child 1 narrows the list to one.
        pick(a, R.id.level1_law, 2);
        assertEquals(2, list(a).getAdapter().getItemCount());
        pick(a, R.id.level2_law, 1);
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("شماره 1488", text(row(a, 0), R.id.vote));
        assertEquals("شماره پرونده: 1397-47/1-1488", text(row(a, 0), R.id.date));
    }

    @Test
    public void anOpinionsStarIsStoredFromItsRowAndFromItsNotePage() {
        OnePageOpnion a = start(OnePageOpnion.class, open(OnePageOpnion.class));
        pick(a, R.id.level1_law, 2);
        // Starring row 0 stores opinion 5 as a favourite and switches its icon to favorite3.
        row(a, 0).findViewById(R.id.favorite).performClick();
        assertTrue(db.IsFavoriteOpinion(5));
        assertEquals(R.drawable.favorite3, icon(row(a, 0), R.id.favorite));

        // State 3 with id 5 opens the note page for that opinion.
        Intent note = open(NoteActivity.class).putExtra("state", 3).putExtra("id", 5);
        NoteActivity n = start(NoteActivity.class, note);
        assertEquals(R.drawable.favorite3, icon(n.getWindow().getDecorView(), R.id.favorite));
        // Each tap toggles the stored star. It ends set, and a fresh note page shows it set.
        n.findViewById(R.id.favorite).performClick();
        assertFalse(db.IsFavoriteOpinion(5));
        n.findViewById(R.id.favorite).performClick();
        assertTrue(db.IsFavoriteOpinion(5));
        NoteActivity again = start(NoteActivity.class, note);
        assertEquals(R.drawable.favorite3, icon(again.getWindow().getDecorView(), R.id.favorite));
    }

    @Test
    public void aNoteTypedForARulingIsSavedAndHandedBackToItsRow() {
        OnePageArea a = start(OnePageArea.class, open(OnePageArea.class));
        pick(a, R.id.level1_law, 2);
        // Row 1's note button starts the note page for a result, with request code 1, state 2 and
        // ruling id 6.
        row(a, 1).findViewById(R.id.note).performClick();
        IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, sent.requestCode);
        assertEquals(2, sent.intent.getIntExtra("state", -1));
        assertEquals(6, sent.intent.getIntExtra("id", -1));

        NoteActivity n = start(NoteActivity.class, sent.intent);
        assertEquals(db.SelectAraVahdat(6).getContent(), ((TextView) n.findViewById(R.id.law)).getText().toString());
        ((EditText) n.findViewById(R.id.note_text)).setText("یادداشت رأی");
        // Back saves the typed note before leaving, which the database check right after it
        // confirms.
        n.onBackPressed();
        assertEquals("یادداشت رأی", db.SelectAraVahdat(6).getNote());

        // Hands the note page's result intent back to the ruling list, which then shows the note3
        // icon on that row.
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(n).getResultIntent());
        settle();
        assertEquals(R.drawable.note3, icon(row(a, 1), R.id.note));
    }
}
