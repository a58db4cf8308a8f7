/*
 * Checks the law database helper under Robolectric, with a fresh DataBaseHelper on the test
 * application built before every test. Most tests call copyDbFile first, so their queries run
 * against the bundled database rather than the empty tables the helper creates on first open. The
 * tests cover the law-book list before and after the copy and compare the created schema with the
 * bundled one column for column. They also scope a keyword search to one law's header subtree and
 * check it against the unscoped search, and run a favourite law item through insert, note update,
 * lookup and delete.
 */
package com.tortevex.didebanhashtom.Data;

import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.Model.Item;
import com.tortevex.didebanhashtom.Model.OnePageLaw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private DataBaseHelper db;

    @Before
    public void setUp() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void lawBankIsEmptyBeforeTheCopyAndHoldsTheBundledLawsAfterIt() {
        // Nothing has been copied yet, so the law-book table the helper opened holds no rows.
        assertEquals(0, db.OnePageLawBook().length);

        db.copyDbFile();

        OnePageLaw[] laws = db.OnePageLawBook();
        assertEquals(4, laws.length);
        assertEquals("قانون مدنی", laws[0].getTitle());
    }

    /**
     * Before the copy, and after an upgrade, the tables are the ones StoryDBHelper.onCreate builds:
     * they must have the columns of the bundled database, which the queries name.
     */
    @Test
    public void createdTablesHaveTheColumnsOfTheBundledDatabase() {
        // The first read comes before the copy, so it records the tables the helper builds itself;
        // the read after copyDbFile records the bundled file's tables.
        TreeMap<String, String> created = columns(new StoryDBHelper(RuntimeEnvironment.getApplication()));
        db.copyDbFile();
        TreeMap<String, String> bundled = columns(new StoryDBHelper(RuntimeEnvironment.getApplication()));

        // TreeMap sorts by table name, so the order sqlite_master lists tables in does not matter.
        // Each value is a comma-joined list of column names in declared order, so a renamed,
        // missing or reordered column also fails.
        assertEquals(bundled, created);
    }

    private static TreeMap<String, String> columns(StoryDBHelper helper) {
        SQLiteDatabase sqlite = helper.getReadableDatabase();
        TreeMap<String, String> columns = new TreeMap<>();
        // Leaves out SQLite's internal tables and the Android locale table, which are not part of
        // the app's schema and differ between a built file and a copied one.
        Cursor tables = sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'", null);
        while (tables.moveToNext()) {
            Cursor c = sqlite.rawQuery("SELECT group_concat(name) FROM pragma_table_info(?)",
                    new String[]{tables.getString(0)});
            c.moveToFirst();
            columns.put(tables.getString(0), c.getString(0));
            c.close();
        }
        tables.close();
        helper.close();
        return columns;
    }

    @Test
    public void subtreeSearchKeepsToTheLawAndFindsTheKeywordInTheText() {
        db.copyDbFile();
        int civilCode = db.OnePageLawBook()[0].getId();
        // The list grows while it is iterated, so each header's children are queued behind it and
        // the walk ends once a pass adds nothing. It starts from the law's own id, because the top
        // headers are looked up under it.
        List<Integer> civilHeaders = new ArrayList<>();
        civilHeaders.add(civilCode);
        for (int i = 0; i < civilHeaders.size(); i++)
            for (Header h : db.SelectLawHeader(civilHeaders.get(i)))
                civilHeaders.add(h.getId());

        Item[] inCivilCode = db.SearchLawLevel1Item("قانون", civilCode);
        Item[] everywhere = db.SearchLawAllItem("قانون");

        assertTrue(inCivilCode.length > 0);
        // A strictly larger unscoped count shows that the scoped search really filters by law.
        assertTrue(everywhere.length > inCivilCode.length);
        for (Item item : inCivilCode) {
            assertTrue(item.getTitle().contains("قانون"));
            // Every hit's header must lie inside the collected subtree of the civil code.
            assertTrue(civilHeaders.contains(item.getHeaderId()));
        }
        // GLOB wildcards in the keyword are taken literally.
        assertEquals(0, db.SearchLawAllItem("*").length);
    }

    @Test
    public void favouriteLawRoundTrip() {
        db.copyDbFile();
        // The first hit for the keyword serves as the article; any article would do.
        Item article = db.SearchLawAllItem("منقول")[0];

        db.InsertFavoriteLaw(article);
        db.UpdateLawFavoriteItem(article.getId(), "یادداشت");

        assertTrue(db.IsFavoriteLaw(article.getId()));
        // Index 0 relies on the favourites table being empty right after the copy.
        Item favourite = db.SelectLawFavoriteItem().get(0);
        assertEquals(article.getTitle(), favourite.getTitle());
        assertEquals(article.getDir(), favourite.getDir());
        assertEquals("یادداشت", favourite.getNote());

        db.DeleteFavoriteLaw(article.getId());
        assertFalse(db.IsFavoriteLaw(article.getId()));
    }
}
