/*
 * Tests the news list, detail, search and favourite screens and the new-news check. HTTP traffic
 * is routed to StubServer by pointing the http.proxyHost and http.proxyPort system properties at
 * it. Fetches run in the background and post back to the main looper, so await advances the looper
 * in steps until a condition holds. DataBaseHelper is used directly to seed news and to check what
 * the screens stored. The last test sends the broadcast that StartReceiverD handles and waits on
 * that receiver's pending result before checking notifications.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Alarm.StartReceiverD;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: news list with fetch from the replacement server, detail, search, favourites, and the
 * new-news check with its notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Zero until StubServer.start() has run, and setUp starts the server only while it is still
     * zero.
     */
    private static int port;
    private Context app;
    private DataBaseHelper db;

    @Before
    public void setUp() throws Exception {
        if (port == 0) port = StubServer.start();
        // The proxy is reset before every test because the failure and empty-category tests point
        // http.proxyPort elsewhere.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        app = RuntimeEnvironment.getApplication();
        db = new DataBaseHelper(app);
        db.copyDbFile();
    }

    /** Idles the main looper until the condition holds (background fetches post back to it). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each giving the looper 50 ms of virtual time and sleeping 25 ms of
        // real time so background threads can progress. That is about 5 s of real time before the
        // final assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent openRow(Activity a) throws InterruptedException {
        ListView list = a.findViewById(R.id.news_list);
        // Waits for the list to lay out at least one child, because performItemClick needs a real
        // row view.
        await(() -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // Returns the activity the row started, consuming it from the shadow's queue.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private News stored(int id, String title) {
        // The body wraps the title in a paragraph and the description is the title followed by "
        // متن". The search test later matches against this stored text.
        News n = new News(id, title, "<p>" + title + "</p>", 8, "2018-08-01 10:00:00", title + " متن", 0, "images/news/x.png");
        db.insertIntoNewsTable(n, 1);
        return n;
    }

    @Test
    public void categoryFetchesStoresListsAndRowOpensDetail() throws Exception {
        News_Activity a = Robolectric.buildActivity(News_Activity.class,
                new Intent(app, News_Activity.class).putExtra("state", 0)).setup().get();
        ListView list = a.findViewById(R.id.news_list);
        // Category 0 yields three items from the server, and all three are stored as well as
        // listed.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(3, db.selectNews(0).size());

        Intent detail = openRow(a);
        assertEquals(NewsDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // Opening from the category list passes state true, and opening from favourites passes
        // false.
        assertTrue(detail.getBooleanExtra("state", false));
        assertEquals(101, detail.getIntExtra("News_ID", -1));
        NewsDetail_Activity d = Robolectric.buildActivity(NewsDetail_Activity.class, detail).setup().get();
        assertEquals("تشدید مجازات سرقت مسلحانه در لایحه جدید", text(d, R.id.news_title));
    }

    @Test
    public void failedFetchShowsTheErrorDialog() throws Exception {
        // Binds a free port and closes it right away, so the proxy address refuses connections and
        // the fetch fails.
        ServerSocket s = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        s.close();
        // Uses state 1, a different category from the successful fetch test.
        Robolectric.buildActivity(News_Activity.class, new Intent(app, News_Activity.class).putExtra("state", 1)).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A failed connection is reported in an AlertDialog with the "اتصال به سرور برقرار نیست."
        // message.
        assertEquals("اتصال به سرور برقرار نیست.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aCategoryTheServerLeavesEmptyIsAskedForOnce() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Answers every path with an empty JSON array and counts the requests. The length 2 sent
        // in the header matches the two bytes written.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", e -> {
            asked.incrementAndGet();
            e.sendResponseHeaders(200, 2);
            e.getResponseBody().write("[]".getBytes());
            e.close();
        });
        empty.start();
        System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
        Robolectric.buildActivity(News_Activity.class, new Intent(app, News_Activity.class).putExtra("state", 2)).setup();
        // Runs the looper for a fixed 40 rounds rather than awaiting a condition, since the check
        // is that no further request arrives.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        empty.stop(0);
        // An empty reply for category 2 leads to exactly one request and is not fetched again.
        assertEquals(1, asked.get());
    }

    @Test
    public void detailTogglesFavouriteAndCopies() {
        News n = stored(201, "خبر آزمایشی");
        NewsDetail_Activity d = Robolectric.buildActivity(NewsDetail_Activity.class,
                new Intent(app, NewsDetail_Activity.class).putExtra("state", true).putExtra("News_ID", 201)).setup().get();
        // The first click adds the news to favourites. The second removes it.
        d.findViewById(R.id.action_favorite).performClick();
        assertEquals(n.getTitle(), db.SelectNewsFavoriteItem(201).getTitle());
        d.findViewById(R.id.action_favorite).performClick();
        assertFalse(db.IsFavoriteNews(201));

        d.findViewById(R.id.copy_text).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the title, a newline, then the metadesc on the clipboard and shows a toast.
        assertEquals(n.getTitle() + "\n" + n.getMetadesc(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("متن مورد نظر کپی شد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFindsStoredNewsAndEmptyKeywordIsAToast() {
        stored(202, "قانون جدید ثبت اسناد");
        stored(203, "خبر دیگر");
        NewsSearch_Activity s = Robolectric.buildActivity(NewsSearch_Activity.class).setup().get();
        // Searching with an empty keyword shows a toast instead of listing anything.
        s.findViewById(R.id.search).performClick();
        assertEquals("کلمه مورد نطر خود را وارد کنید.", ShadowToast.getTextOfLatestToast());

        EditText keyword = s.findViewById(R.id.keyword);
        keyword.requestFocus();
        // The shadow's current focus is set by hand as well, because requestFocus alone does not
        // update the focus Robolectric tracks for the activity.
        shadowOf(s).setCurrentFocus(keyword);
        keyword.setText("ثبت");
        s.findViewById(R.id.search).performClick();
        ListView list = s.findViewById(R.id.news_list);
        assertEquals(1, list.getAdapter().getCount());
        // Only news 202 contains the keyword, so 203 is filtered out. The adapter's item id is the
        // news id.
        assertEquals(202, list.getAdapter().getItemId(0));
    }

    @Test
    public void favouritesListAndRowOpensDetailFromFavourites() throws Exception {
        // Inserted straight into the favourites table, with no news row behind it, and the detail
        // still shows its title.
        db.InsertFavoriteNews(new News(301, "خبر محبوب", "", 8, "2018-08-02", "متن محبوب", 0, "images/news/f.png"));
        NewsFavorite_Activity f = Robolectric.buildActivity(NewsFavorite_Activity.class).setup().get();
        Intent detail = openRow(f);
        assertFalse(detail.getBooleanExtra("state", true));
        assertEquals(301, detail.getIntExtra("News_ID", -1));
        NewsDetail_Activity d = Robolectric.buildActivity(NewsDetail_Activity.class, detail).setup().get();
        assertEquals("خبر محبوب", text(d, R.id.news_title));
    }

    /** Sends MainActivity's broadcast and waits for the receiver's background check to finish. */
    private void check() throws Exception {
        Intent i = new Intent();
        // The same action MainActivity broadcasts to trigger the news check.
        i.setAction("com.tortevex.md8.StartReceiverD");
        app.sendBroadcast(i);
        // Idling delivers the broadcast, so the receiver has started before its pending result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(i);
        StartReceiverD receiver = (StartReceiverD) receivers.get(0);
        // The receiver's background work completes this pending result. The test blocks on its
        // future for up to 30 s so the database and notifications are final before the assertions.
        BroadcastReceiver.PendingResult pending = shadowOf(receiver).getOriginalPendingResult();
        ((ShadowBroadcastPendingResult) Shadow.extract(pending)).getFuture().get(30, TimeUnit.SECONDS);
    }

    @Test
    public void newsCheckStoresAndNotifiesThenOnlyTheNewItem() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        check();
        // The first check stores three items for category 2 and posts nine notifications in total.
        assertEquals(3, db.selectNews(2).size());
        assertEquals(9, shadowOf(nm).getAllNotifications().size());

        // Cancelling clears the shade, so the next count reflects only the second check. The stub
        // then gains encyclopedia item 110.
        nm.cancelAll();
        StubServer.addNews("encyclopedia", 110, "مفهوم جدید حقوقی");
        check();
        List<Notification> notes = shadowOf(nm).getAllNotifications();
        // The second check notifies just the added item, with its title as the content text, and
        // stores it as the fourth category 2 entry.
        assertEquals(1, notes.size());
        assertEquals("مفهوم جدید حقوقی", shadowOf(notes.get(0)).getContentText().toString());
        assertEquals(4, db.selectNews(2).size());

        // Tapping the notification opens SplashActivity carrying the item's id in NotifAdvID.
        Intent tap = shadowOf(notes.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(110, tap.getIntExtra("NotifAdvID", -1));
    }
}
