/*
 * Exercises the eight calculator tabs of LawCalculateActivity under Robolectric. Each test opens
 * one tab's fragment, fills its fields and reads the result text or the toast. setUp starts a
 * local stub HTTP server and routes plain HTTP through it as a proxy, so the late-payment tab's
 * index lookups get fixed answers. It then copies the bundled database and builds the activity.
 * Helpers tap tabs, enter amounts, move the custom seek bars to absolute values and check that the
 * rial shares of an inheritance add back up to the estate. One test calls the fee tariff class
 * directly.
 */
package com.tortevex.didebanhashtom.LawCalculateFragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Component.CustomSeekBar;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.LawCalculateActivity;
import com.tortevex.didebanhashtom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the eight calculator tabs of LawCalculateActivity and the rules their results rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Zero until StubServer.start returns a port; setUp starts the server and sets the proxy only
     * while it is still zero.
     */
    private static int port;
    private LawCalculateActivity activity;

    @Before
    public void setUp() throws Exception {
        if (port == 0) {
            port = stubserver.StubServer.start();
            // The http.proxyHost and http.proxyPort system properties send plain HTTP connections
            // through the stub server.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        new DataBaseHelper(RuntimeEnvironment.getApplication()).copyDbFile();
        activity = Robolectric.buildActivity(LawCalculateActivity.class).setup().get();
        // Lets the activity's first tab finish settling before a test taps anything.
        settle();
    }

    private static void settle() {
        // Five 50 ms steps of virtual time, which is enough for posted work such as fragment
        // transactions to run.
        for (int i = 0; i < 5; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps tab pos of the tab row and returns the view of its fragment. */
    private View tab(int pos, Class<? extends Fragment> cls) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabHost)).getChildAt(0)).getChildAt(pos).performClick();
        // The tab switch commits its fragment through the looper, so the fragment list is searched
        // only after settling.
        settle();
        // Pages are matched by class rather than by their index in the fragment manager's list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Types the amount (the field keeps the focus, as after typing), sees it grouped by thousands
     * as the field's watcher writes it, and taps calculate.
     */
    private String calc(View page, String cost) {
        EditText field = page.findViewById(R.id.cost);
        field.setText(cost);
        // The field's watcher rewrites the digits, and the expected text is the amount with US
        // thousands separators, so 2400000 must read 2,400,000.
        assertEquals(String.format(Locale.US, "%,d", Long.parseLong(cost)), field.getText().toString());
        // Sets the focus the shadow reports, so the screen is in the state it would be in right
        // after typing.
        shadowOf(activity).setCurrentFocus(field);
        page.findViewById(R.id.calculate).performClick();
        settle();
        return ((TextView) page.findViewById(R.id.result)).getText().toString();
    }

    private static void bar(View page, int id, int value) {
        CustomSeekBar b = page.findViewById(id);
        // Child 1 of the custom bar is its inner SeekBar. The value GetProgress reports can differ
        // from the raw progress, so the raw progress is moved by the difference instead.
        SeekBar s = (SeekBar) b.getChildAt(1);
        // Worked example: with raw progress 0 and GetProgress reading 1300, asking for 1390 sets
        // the raw progress to 0 + 1390 - 1300 = 90, with no need to know the bar's offset.
        s.setProgress(s.getProgress() + value - b.GetProgress());
    }

    private static void tap(View page, int... ids) {
        for (int id : ids)
            page.findViewById(id).performClick();
    }

    /** The rial amounts of an Ers result add up to the estate (less the truncated rials). */
    private static void assertSumsTo(long estate, String text) {
        long sum = 0;
        // Every amount follows the rial word in the result text, and the regex collects each one
        // with its comma grouping.
        Matcher m = Pattern.compile("ریال([0-9,]+)").matcher(text);
        while (m.find())
            sum += Long.parseLong(m.group(1).replace(",", ""));
        // Up to 4 rials may be missing, since the shares drop their fractions; the whole text
        // serves as the failure message.
        assertTrue(text, estate - sum >= 0 && estate - sum <= 4);
    }

    @Test
    public void ersSpouseWithChildrenAndWithoutChildren() {
        View ers = tab(0, Ers.class);
        tap(ers, R.id.zoje);
        // With zoje, one son and one daughter, 1/8 goes first. The remaining 7/8 then splits two
        // to one: 7/8 × 2/3 = 7/12 and 7/8 × 1/3 = 7/24.
        bar(ers, R.id.BoysCount, 1);
        bar(ers, R.id.doughterCount, 1);
        String text = calc(ers, "2400000");
        assertTrue(text, text.contains("سهم زوجه : \n 1/8 = %12.5"));
        assertTrue(text, text.contains("سهم پسر : \n 7/12 = %58.3"));
        assertTrue(text, text.contains("سهم دختر : \n 7/24 = %29.2"));
        assertSumsTo(2400000, text);

        // No children: a husband takes 1/2, the mother 1/3, the father the rest.
        tap(ers, R.id.zoj, R.id.padar, R.id.madar);
        // The custom bars are set back to zero children for the second case.
        bar(ers, R.id.BoysCount, 0);
        bar(ers, R.id.doughterCount, 0);
        text = calc(ers, "2400000");
        // Half of 2,400,000 is the 1,200,000 that has to follow the rial word.
        assertTrue(text, text.contains("سهم زوج : \n 1/2 = %50.0\nریال1,200,000"));
        assertTrue(text, text.contains("سهم مادر : \n 1/3"));
        assertTrue(text, text.contains("سهم پدر : \n 1/6"));
        assertSumsTo(2400000, text);
    }

    @Test
    public void ersParentsWithChildrenTakeASixthEachAndSharesFillTheEstate() {
        View ers = tab(0, Ers.class);
        tap(ers, R.id.zoje, R.id.padar, R.id.madar);
        bar(ers, R.id.BoysCount, 1);
        String text = calc(ers, "2400000");
        // 1/6 of 2,400,000 is 400,000. With 1/8 and two sixths taken, 24/24 - 3/24 - 8/24 = 13/24
        // is left for the son.
        assertTrue(text, text.contains("سهم پدر : \n 1/6 = %16.7\nریال400,000"));
        assertTrue(text, text.contains("سهم پسر : \n 13/24"));
        assertSumsTo(2400000, text);

        // A husband, one daughter and both parents with the mother's hojb by two full brothers.
        tap(ers, R.id.zoj);
        bar(ers, R.id.BoysCount, 0);
        bar(ers, R.id.doughterCount, 1);
        bar(ers, R.id.bradarAbaveyniCount, 2);
        text = calc(ers, "2400000");
        assertTrue(text, text.contains("سهم پدر : \n 1/6 = %16.7\nریال400,000"));
        assertTrue(text, text.contains("سهم دختر : \n 5/12"));
        assertSumsTo(2400000, text);
    }

    @Test
    public void ersMaternalRelativesAloneTakeAllTheSpouseLeaves() {
        View ers = tab(0, Ers.class);
        bar(ers, R.id.baradarOmiCount, 1);
        String text = calc(ers, "2400000");
        // A single heir of this kind takes the whole estate, shown as 1 and 100.0 percent.
        assertTrue(text, text.contains("سهم برادر امی : \n1 = %100.0\nریال2,400,000"));

        // A husband takes 1/2 and a maternal grandfather, the only other heir, the rest.
        bar(ers, R.id.baradarOmiCount, 0);
        tap(ers, R.id.zoj, R.id.jadOmi);
        text = calc(ers, "2400000");
        assertTrue(text, text.contains("سهم جد امی : \n 1/2 = %50.0\nریال1,200,000"));
        assertSumsTo(2400000, text);
    }

    @Test
    public void dadresiFinancialClaimAtFirstInstance() {
        View page = tab(1, Dadresi.class);
        EditText cost = page.findViewById(R.id.editLevel3);
        // This tab's amount field is editLevel3 rather than cost, so calc is not used here, but
        // the watcher still groups the digits.
        cost.setText("300000000");
        assertEquals("300,000,000", cost.getText().toString());
        page.findViewById(R.id.calculate).performClick();
        assertTrue(((TextView) page.findViewById(R.id.result)).getText().toString().startsWith("هزینه دادرسی : 8,500,000 ریال"));
    }

    @Test
    public void dadresiSubjectAfterTheGapShowsItsOwnFee() {
        View page = tab(1, Dadresi.class);
        ((Spinner) page.findViewById(R.id.type)).setSelection(3);
        // Settling lets the type spinner's listener refill the subject spinner before a subject is
        // picked from it.
        settle();
        // Position 25 is subject 28, "اعتراض به قرارهای قابل اعتراض دادسرا".
        ((Spinner) page.findViewById(R.id.spineerLevel2)).setSelection(25);
        settle();
        page.findViewById(R.id.calculate).performClick();
        assertTrue(((TextView) page.findViewById(R.id.result)).getText().toString().startsWith("200,000 ریال \n"));
    }

    @Test
    public void karshenasiAppraisalFee() {
        assertTrue(calc(tab(2, Karshenasi.class), "100000000").startsWith("دستمزد کارشناس ارزیابی (قیمت گذاری) : \n1,750,000 ریال"));
    }

    @Test
    public void hagholVekaleTieredFee() {
        assertTrue(calc(tab(3, HagholVekale.class), "200000000").startsWith("حق الوکاله وکیل : \n10,000,000 ریال"));
    }

    @Test
    public void hagholvekaleTariff() {
        HagholvekaleCalculate hc = new HagholvekaleCalculate();
        // The expected fees fall as a share of the amount: 15% of 1,000,000, 10% of 2,500,000 and
        // of 3,000,000, 3.6% of 2e9 and 2% of 1e10.
        assertEquals(150000, hc.Calculate(1000000), 0.01);
        assertEquals(250000, hc.Calculate(2500000), 0.01);
        assertEquals(300000, hc.Calculate(3000000), 0.01);
        assertEquals(72e6, hc.Calculate(2e9), 0.01);
        assertEquals(200e6, hc.Calculate(1e10), 0.01);
    }

    @Test
    public void tambrMaliatiOnTheTariffFeeOfAClaim() {
        View page = tab(4, TambrMaliati.class);
        tap(page, R.id.baha);
        String text = calc(page, "200000000");
        // The 10,000,000 fee matches what hagholVekaleTieredFee expects for the same 200,000,000
        // claim.
        assertTrue(text, text.startsWith("حق الوکاله وکلا ( طبق تعرفه ) : 10,000,000 ریال\n تمبر بدوی : 300,000 ریال"));
        assertTrue(text, text.contains("تمبر بدوی و تجدیدنظر + سهم صندوق و کانون : 875,000 ریال"));
    }

    @Test
    public void mehrieByTheYearlyIndex() {
        View page = tab(5, Mehrie.class);
        // Sets the aghd bar to the year 1390 before the amount is entered.
        bar(page, R.id.aghd, 1390);
        assertEquals("ارزش مهریه در سال 1390 معادل 2,754,896 ریال در سال 1397 است", calc(page, "1000000"));
    }

    @Test
    public void dieInASacredMonth() {
        View page = tab(6, Die.class);
        tap(page, R.id.haram);
        ((EditText) page.findViewById(R.id.percent)).setText("10");
        // calc is not used here because the input is a percentage typed straight into the percent
        // field.
        page.findViewById(R.id.calculate).performClick();
        assertTrue(((TextView) page.findViewById(R.id.result)).getText().toString().startsWith("مبلغ دیه : \n308,000,000 ریال"));
    }

    @Test
    public void takhireTadieByYearAndByMonthFromTheFineService() throws Exception {
        View page = tab(7, TakhireTadie.class);
        bar(page, R.id.resid, 1380);
        // By year, from 1380, for an amount of 1,000,000.
        assertEquals("مقدار اصل مبلغ بعلاوه جریمه دیرکرد : 12,176,790 ریال", calc(page, "1000000"));

        tap(page, R.id.month);
        bar(page, R.id.resid, 1396);
        bar(page, R.id.mounthtadie, 5);
        TextView result = page.findViewById(R.id.result);
        // Cleared first, so the loop below can tell when the monthly result has arrived.
        result.setText("");
        page.findViewById(R.id.calculate).performClick();
        // The monthly answer arrives from the stub server on another thread. The loop runs up to
        // 200 rounds of a 50 ms sleep plus settle, about ten seconds, and stops as soon as the
        // text appears.
        for (int i = 0; i < 200 && result.getText().length() == 0; i++) {
            Thread.sleep(50);
            settle();
        }
        // 1396/1 to 1397/4 (the month before payment): 1,000,000 × 324.636 / 272.642.
        assertTrue(result.getText().toString().startsWith("مقدار اصل مبلغ بعلاوه جریمه دیرکرد : 1,190,704 ریال"));

        // The index of 1397/9 is not published: the service answers -1.
        bar(page, R.id.mounthtadie, 10);
        page.findViewById(R.id.calculate).performClick();
        String toast = "شاخص ماه تادیه هنوز از طرف بانک مرکزی اعلام نشده است.";
        // The toast also follows the service's reply, so it is awaited the same way.
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAmountShowsEachTabsToast() {
        // Each row holds the tab position, its fragment class and the toast expected when
        // calculate is pressed with nothing entered. The inheritance tab has no row here.
        Object[][] tabs = {
                {1, Dadresi.class, "بهای خواسته یا محکومٌ به را وارد کنید."},
                {2, Karshenasi.class, "مبلغ کارشناسی را وارد کنید."},
                {3, HagholVekale.class, "بهای خواسته را وارد کنید."},
                {4, TambrMaliati.class, "مبلغ مورد نظر را وارد کنید."},
                {5, Mehrie.class, "مبلغ مهریه را وارد کنید."},
                {6, Die.class, "درصد دیه را وارد کنید."},
                {7, TakhireTadie.class, "مبلغ مورد نظر را وارد کنید."},
        };
        for (Object[] t : tabs) {
            @SuppressWarnings("unchecked")
            View page = tab((Integer) t[0], (Class<? extends Fragment>) t[1]);
            // Reset so that a toast left over from an earlier tab cannot satisfy the check.
            ShadowToast.reset();
            page.findViewById(R.id.calculate).performClick();
            assertEquals(t[1].toString(), t[2], ShadowToast.getTextOfLatestToast());
        }
    }
}
