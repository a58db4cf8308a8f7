/*
 * Robolectric tests that drive the notary screens the way a user would. They start ListAsnad, tap
 * RecyclerView rows with dispatched touch events and follow each started activity with next. They
 * then pick spinner rows and read the result TextViews. setUp calls copyDbFile before every test.
 * One test inserts extra MotorcycleIn rows to check paging and that refilling adds no listeners.
 * After each action the helpers advance the main looper, so posted work runs before the
 * assertions.
 */
package com.tortevex.didebanhashtom.Asnad;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Data.StoryDBHelper;
import com.tortevex.didebanhashtom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: notary calculations, from the ListAsnad menu through the search and detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotaryTest {

    @Before
    public void setUp() {
        // This runs before each test and before any activity builds its own DataBaseHelper.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).copyDbFile();
    }

    private static void settle() {
        // Advancing 100 ms of main-looper time runs posted and short-delayed work, such as spinner
        // selection callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the activity the given one asked for last. */
    private static Activity next(Activity from) {
        // This takes the intent the activity started most recently, which the shadow then removes
        // from its queue.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            // The activity is built with that same intent, so its extras match what the app
            // passes. setup runs create, start and resume.
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger on a RecyclerView row: the screens listen to touches, not clicks. */
    public static void tapRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.law_detail1);
        // A fixed 480×2000 measure and layout gives the rows real bounds. Without a layout pass
        // there would be no view holder to find and no point to touch.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // ACTION_DOWN and then ACTION_UP 50 ms later at the same centre point reads as a single
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Past the double-tap window, so the next tap counts as a tap of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Activity menuRow(int position) {
        // Row 0 opens MohasbeAsnad, as the cast in the first test relies on.
        ListAsnad menu = Robolectric.buildActivity(ListAsnad.class).setup().get();
        tapRow(menu, position);
        return next(menu);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void pick(Activity a, int id, int position) {
        // The two-argument form selects as a finger does (after layout, with the row's view).
        ((Spinner) a.findViewById(id)).setSelection(position, false);
        settle();
    }

    /**
     * Focus is given before typing, as a user's tap would give it. The result text is read after
     * the calculate click.
     */
    private static String fee(MohasbeAsnad a, int table, String value) {
        pick(a, R.id.spinnerLevel4, table);
        EditText cost = a.findViewById(R.id.editLevel3);
        cost.requestFocus();
        cost.setText(value);
        a.findViewById(R.id.calculate).performClick();
        return text(a, R.id.result);
    }

    @Test
    public void financialDocumentFeeFromGroupedValueAndEmptyValueToast() {
        MohasbeAsnad a = (MohasbeAsnad) menuRow(0);
        // Only the opening lines are checked. The total is traced as 880,000 + 250,000 + 79,200 +
        // 50,000 = 1,259,200, where 79,200 is 9% of 880,000.
        assertTrue(fee(a, 0, "50000000").startsWith("حق التحریر : 880,000 ریال\nحق الثبت : 250,000\n"
                + "مالیات بر ارزش افزوده : 79,200 ریال\nهزینه ثبت آنی : 50,000 ریال\nمجموع هزینه ها : 1,259,200\n"));
        // After calculating, the field shows the value with thousands separators.
        assertEquals("50,000,000", text(a, R.id.editLevel3));

        ((EditText) a.findViewById(R.id.editLevel3)).setText("");
        a.findViewById(R.id.calculate).performClick();
        assertEquals("ارزش معاملاتی را وارد کنید.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeTiersOfTheThreeTables() {
        MohasbeAsnad a = Robolectric.buildActivity(MohasbeAsnad.class).setup().get();
        settle();
        // Two values on table 0 and one each on tables 1 and 2 give the writing fee at different
        // points of the three tables.
        assertTrue(fee(a, 0, "10000000").startsWith("حق التحریر : 600,000 ریال"));
        assertTrue(fee(a, 0, "1500000000").startsWith("حق التحریر : 4,130,000 ریال"));
        assertTrue(fee(a, 1, "5000000").startsWith("حق التحریر : 390,000 ریال"));
        assertTrue(fee(a, 2, "75000000").startsWith("حق التحریر : 7,050,000 ریال"));
    }

    private static String subject(MohasbeAsnad a, int position) {
        pick(a, R.id.spineerLevel2, position);
        a.findViewById(R.id.calculate).performClick();
        return text(a, R.id.result);
    }

    @Test
    public void fixedFeeTotalsAreTheSumOfTheirParts() {
        MohasbeAsnad a = Robolectric.buildActivity(MohasbeAsnad.class).setup().get();
        settle();
        pick(a, R.id.type, 1);
        // The type is set first, because the subject rows and their fees are checked under type 1
        // and then type 2.
        assertTrue(subject(a, 6).contains("مالیات بر ارزش افزوده 90,000 \n مجموع 1,160,000 ریال"));
        assertTrue(subject(a, 7).contains("مالیات بر ارزش افزوده 54,000 \n مجموع 724,000 ریال"));
        pick(a, R.id.type, 2);
        assertTrue(subject(a, 6).contains("حق الثبت 20,000 ریال\n  مالیات بر ارزش افزوده 4,500 ریال\n مجموع 74,500 ریال"));
    }

    /** Ticks the exemption for the first year of the first row of a menu's search, then picks the second year. */
    private static Activity exemptThenSecondYear(int menuPosition) {
        Activity search = menuRow(menuPosition);
        tapRow(search, 0);
        Activity d = next(search);
        // The exemption is ticked while type 1 is chosen, and then type 2 is picked. The assert
        // below checks that the non-financial fee still shows for the new year.
        pick(d, R.id.type, 1);
        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
        pick(d, R.id.type, 2);
        assertEquals("حق الثبت غیرمالی : 20,000 ریال", text(d, R.id.sabtmali));
        return d;
    }

    @Test
    public void tickedExemptionHoldsForTheNextYearPicked() {
        Activity car = exemptThenSecondYear(1);
        // With the exemption in force, the tax row stays hidden.
        assertEquals(View.GONE, car.findViewById(R.id.viewmaliat).getVisibility());
        assertEquals("مجموع هزینه ها : 1,808,550 ریال", text(car, R.id.majmo));
        assertEquals("مجموع هزینه ها : 827,550 ریال", text(exemptThenSecondYear(2), R.id.majmo));
    }

    @Test
    public void machineSearchPagesOnAndRefillsAddNoListeners() throws Exception {
        // The app's database file is opened by its StoryDBHelper name. Flag 0 is
        // SQLiteDatabase.OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath(StoryDBHelper.DATABASE_NAME).getPath(), null, 0);
        for (int i = 0; i < 150; i++)
            db.execSQL("INSERT INTO MotorcycleIn (name, yer97, yer96, yer95, yer94, yer93, yer92, yer91) VALUES ('M " + i + "', 1, 1, 1, 1, 1, 1, 1)");
        db.close();
        Activity search = menuRow(2);
        RecyclerView list = search.findViewById(R.id.law_detail1);
        // These private RecyclerView fields are read by reflection so the listeners can be counted
        // before and after a refill.
        Field touch = RecyclerView.class.getDeclaredField("mOnItemTouchListeners"), scroll = RecyclerView.class.getDeclaredField("mScrollListeners");
        touch.setAccessible(true);
        scroll.setAccessible(true);
        int touchListeners = ((List<?>) touch.get(list)).size();
        EditText word = search.findViewById(R.id.search_word2);
        word.setText("M");
        // Typing and clearing refill the list twice. The touch listener count must not grow, and
        // exactly one scroll listener must remain.
        word.setText("");
        settle();
        assertEquals(touchListeners, ((List<?>) touch.get(list)).size());
        assertEquals(1, ((List<?>) scroll.get(list)).size());

        // 153 rows: the first page shows 100, and reaching its end appends the other 53.
        assertEquals(100, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Scrolling far past the end reaches the last row. The 3.5 s of looper time lets the next
        // page load and append.
        list.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(153, list.getAdapter().getItemCount());
    }

    @Test
    public void carSearchOpensDetailWithFeeTaxAndExemption() {
        Activity search = menuRow(1);
        // Typed with the Persian keyboard's ی; the table stores the Arabic ي.
        ((EditText) search.findViewById(R.id.search_word2)).setText("پراید");
        settle();
        // The search must give exactly one match.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.law_detail1)).getAdapter().getItemCount());
        tapRow(search, 0);
        Activity d = next(search);
        // The detail shows the stored name with the Arabic ي, not the letter that was typed.
        assertEquals("پرايد 131 SE", text(d, R.id.khdrooname));

        pick(d, R.id.type, 1);
        assertEquals("قیمت : 295,000,000 ریال", text(d, R.id.ghimat));
        assertEquals("حق التحریر : 1,775,000 ریال", text(d, R.id.tahrir));
        assertEquals("مالیات : 2,950,000 ریال", text(d, R.id.maliat));
        // The total is checked as shown, without exemption. The tick below must then lower it and
        // mark the tax as exempt.
        assertEquals("مجموع هزینه ها : 6,409,750 ریال", text(d, R.id.majmo));

        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("حق الثبت غیرمالی : 20,000 ریال", text(d, R.id.sabtmali));
        assertEquals("مالیات : معاف ", text(d, R.id.maliat));
        assertEquals(View.GONE, d.findViewById(R.id.viewmaliat).getVisibility());
        assertEquals("مجموع هزینه ها : 2,004,750 ریال", text(d, R.id.majmo));
    }

    @Test
    public void motorcycleSearchOpensDetailWithFeeForTheYear() {
        Activity search = menuRow(2);
        tapRow(search, 0);
        Activity d = next(search);
        assertEquals("هوندا 125 CDI", text(d, R.id.khdrooname));

        pick(d, R.id.type, 2);
        // Picking the year fills the price and the fee lines below it.
        assertEquals("قیمت : 41,000,000 ریال", text(d, R.id.ghimat));
        assertEquals("حق التحریر : 695,000 ریال", text(d, R.id.tahrir));
        assertEquals("حق الثبت مالی : 205,000 ریال", text(d, R.id.sabtmali));
        // The fee shown above adds 695,000 + 205,000 = 900,000. The total also takes in the cost
        // lines that this test does not assert.
        assertEquals("مجموع هزینه ها : 1,012,550 ریال", text(d, R.id.majmo));
    }
}
