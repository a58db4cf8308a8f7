/*
 * Robolectric tests for SearchActivity's keyword search, paging and row actions, and for
 * SearchMainPage's title search. Each test seeds rows through DataBaseHelper, then starts a screen
 * with start(), which builds it and drains the main looper. It drives the screen with click and
 * typeAndTap and checks the page label, the adapter's row count or the intent the screen started.
 * Results from child screens are handed back by hand with receiveResult.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyLaw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: SearchActivity (banks, levels, paging, row actions), the title search of SearchMainPage.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private DataBaseHelper db;

    @Before
    public void setUp() {
        // AsyncTask work runs on the calling thread at once, so a search has finished by the time
        // settle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.copyDbFile();
    }

    /**
     * Five idle passes of 50 ms move the main looper's clock 250 ms in all and run posted work due
     * in that span; later work stays queued.
     */
    static void settle() {
        for (int i = 0; i < 5; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * setup() runs create, start and resume. settle then lets work posted on start, such as a
     * search from the intent's keyword, finish before views are read.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Both levels are given as -1, the same id that level2's first entry reports.
     */
    static Intent search(int bank, String keyword) {
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("state", bank)
                .putExtra("lvl1", -1).putExtra("lvl2", -1).putExtra("keyword", keyword);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Types into the field, which holds the focus, and taps the button. */
    static void typeAndTap(Activity a, int field, String text, int button) {
        EditText e = a.findViewById(field);
        e.setText(text);
        // The shadow records the field as focused, as typing on a device would, before the
        // button's handler runs.
        shadowOf(a).setCurrentFocus(e);
        click(a, button);
    }

    static View row(Activity a, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
        // asking for such a row throws a NullPointerException.
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String page(Activity a) {
        return ((TextView) a.findViewById(R.id.page)).getText().toString();
    }

    private static int rows(Activity a) {
        // Only the current page's rows are counted, not the total found.
        return ((RecyclerView) a.findViewById(R.id.law_detail1)).getAdapter().getItemCount();
    }

    @Test
    public void keywordSearchShowsTenAPageAndNextBackStayWithinThePages() {
        // 25 matches at ten a page make ceil(25/10) = 3 pages holding 10, 10 and 5 rows.
        for (int i = 1; i <= 25; i++)
            db.InsertMy(new MyLaw(0, "عنوان " + i, "متن ماده " + i));
        SearchActivity a = start(SearchActivity.class, search(6, ""));
        typeAndTap(a, R.id.keyword, "ماده", R.id.search);

        assertEquals("نتیجه جستجو: صفحه 1 از 3\nتعداد موارد یافت شده: 25", page(a));
        assertEquals(10, rows(a));
        // back on page 1 leaves the page unchanged.
        click(a, R.id.back);
        assertTrue(page(a).contains("صفحه 1 از 3"));
        click(a, R.id.next);
        click(a, R.id.next);
        // After two next taps the screen is on page 3, so the third tap must stay there; that page
        // holds 25 - 20 = 5 rows.
        click(a, R.id.next);
        assertTrue(page(a).contains("صفحه 3 از 3"));
        assertEquals(5, rows(a));
        click(a, R.id.back);
        assertTrue(page(a).contains("صفحه 2 از 3"));
    }

    @Test
    public void nextAfterPickingAnotherBankWaitsForItsSearch() {
        for (int i = 1; i <= 25; i++)
            db.InsertMy(new MyLaw(0, "عنوان " + i, "متن ماده " + i));
        SearchActivity a = start(SearchActivity.class, search(6, ""));
        typeAndTap(a, R.id.keyword, "ماده", R.id.search);
        ((Spinner) a.findViewById(R.id.level1)).setSelection(2);
        settle();
        click(a, R.id.next);
        assertTrue(page(a).contains("صفحه 1 از 3"));
    }

    @Test
    public void levelsFollowTheBankAndMyLawsSearchIgnoresThem() {
        db.InsertMy(new MyLaw(0, "قانون من", "متن"));
        SearchActivity a = start(SearchActivity.class, search(0, ""));
        Spinner level1 = a.findViewById(R.id.level1), level2 = a.findViewById(R.id.level2);
        Spinner level3 = a.findViewById(R.id.level3);
        // Position 0 of level2 carries id -1, which matches the -1 levels that search() sends.
        assertEquals(-1, level2.getItemIdAtPosition(0));

        level2.setSelection(1);
        settle();
        // level3 is shown only while a level2 entry past position 0 is selected.
        assertEquals(View.VISIBLE, level3.getVisibility());
        level2.setSelection(0);
        settle();
        assertEquals(View.GONE, level3.getVisibility());

        level2.setSelection(1);
        settle();
        level1.setSelection(6);
        settle();
        // level2 is left set before bank position 6 is picked, yet the search must still find the
        // one inserted law.
        assertEquals(View.GONE, level2.getVisibility());
        typeAndTap(a, R.id.keyword, "قانون", R.id.search);
        assertEquals(1, rows(a));

        level1.setSelection(4);
        settle();
        assertEquals(View.VISIBLE, level2.getVisibility());
        assertEquals(View.GONE, level3.getVisibility());
    }

    @Test
    public void aNoteWrittenFromAResultRowComesBackToIt() {
        // The search runs on start from the intent's keyword, and row 0 comes from the copied
        // database.
        SearchActivity a = start(SearchActivity.class, search(0, "قانون"));
        row(a, R.id.law_detail1, 0).findViewById(R.id.note).performClick();
        // The shadow records the intent without launching it, so the test builds NoteActivity from
        // that intent itself.
        Intent toNote = shadowOf(a).getNextStartedActivityForResult().intent;

        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, toNote).setup().get();
        ((EditText) note.findViewById(R.id.note_text)).setText("یادداشت من");
        note.onBackPressed();
        // The result is passed in by hand, because Robolectric does not carry results from one
        // activity to another.
        shadowOf(a).receiveResult(toNote, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        settle();

        ImageView icon = row(a, R.id.law_detail1, 0).findViewById(R.id.note);
        // The row's icon changes to note3 only once the result has come back to SearchActivity.
        assertEquals(R.drawable.note3, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMyLawEditedFromItsSearchRowIsSaved() {
        db.InsertMy(new MyLaw(0, "عنوان", "متن قدیم"));
        SearchActivity a = start(SearchActivity.class, search(6, "قدیم"));
        row(a, R.id.law_detail1, 0).findViewById(R.id.edite).performClick();
        Intent toEdit = shadowOf(a).getNextStartedActivityForResult().intent;

        AddOrEditMy edit = start(AddOrEditMy.class, toEdit);
        ((EditText) edit.findViewById(R.id.content)).setText("متن نو");
        click(edit, R.id.register);
        // The result code and intent are read after register has run inside start's settle.
        shadowOf(a).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();

        assertEquals("متن نو", db.SelectMy().get(0).getContent());
        assertTrue(page(a).contains("صفحه 1 از 1"));
    }

    @Test
    public void favouritesFromTheMyLawsBankOpenOnAnExistingCategory() {
        SearchActivity a = start(SearchActivity.class, search(6, ""));
        click(a, R.id.action_favorite);
        FavoriteActivity f = start(FavoriteActivity.class, shadowOf(a).getNextStartedActivity());

        // The favourites screen must open with its first category selected.
        assertEquals(0, ((Spinner) f.findViewById(R.id.level1_law)).getSelectedItemPosition());
    }

    @Test
    public void titleSearchListsMatchingMyLawsAndOpensOne() {
        db.InsertMy(new MyLaw(0, "قرارداد اجاره", "متن"));
        SearchMainPage a = start(SearchMainPage.class, new Intent(RuntimeEnvironment.getApplication(), SearchMainPage.class));
        typeAndTap(a, R.id.search_word, "اجاره", R.id.search_btn);

        // The count label reads "1 مورد" for the single matching title.
        assertEquals("1 مورد", ((TextView) a.findViewById(R.id.My_count)).getText().toString());
        ((TextView) row(a, R.id.My_list, 0).findViewById(R.id.search_item)).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AddOrEditMy.class.getName(), open.getComponent().getClassName());
        // The opened screen receives the law's database id as "id"; -1 is the default if the extra
        // is missing.
        assertEquals(db.SelectMy().get(0).getId(), open.getIntExtra("id", -1));
    }
}
