/*
 * Holds all SQLite access of the app. Each public method builds a read or write on a StoryDBHelper
 * table. Reads turn rows into models through one shared helper per row shape (headers, items,
 * araItems, books, myLaws, notes, news) and then close the cursor and the database. Searches below
 * a header first collect the header's whole subtree with subtree, then match items whose header id
 * is in that set. Keywords pass through glob, and all query arguments are bound as strings through
 * args.
 */
package com.tortevex.didebanhashtom.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tortevex.didebanhashtom.ConvertDate;
import com.tortevex.didebanhashtom.Model.AraVahdatHeader;
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.Model.Item;
import com.tortevex.didebanhashtom.Model.KhdrooItem;
import com.tortevex.didebanhashtom.Model.LawBook;
import com.tortevex.didebanhashtom.Model.MyLaw;
import com.tortevex.didebanhashtom.Model.MyNote;
import com.tortevex.didebanhashtom.Model.News;
import com.tortevex.didebanhashtom.Model.OnePageLaw;
import com.tortevex.didebanhashtom.Model.Requirement;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.tortevex.didebanhashtom.Data.StoryDBHelper.*;

/**
 * Every query of the app. The file is opened through StoryDBHelper (schema, name and version) and
 * closed again at the end of each call, so copyDbFile can replace it. Arrays and lists are never
 * null. Keyword searches match the keyword literally (case-sensitive GLOB) in the field the lists
 * highlight, and an empty keyword matches every row.
 */
public class DataBaseHelper {

    /**
     * Name of the bundled database in the assets.
     */
    private static final String ASSET_NAME = "md8.db";

    /**
     * Used for the asset manager and the database path in copyDbFile.
     */
    private Context context;
    /**
     * One helper per instance. Methods open it through db() and close it again before returning,
     * so no connection outlives a call.
     */
    private StoryDBHelper helper;

    public DataBaseHelper(Context context) {
        this.context = context;
        this.helper = new StoryDBHelper(context);
    }

    // ---------------------------------------------------------------- start

    /**
     * The top-level laws of the law bank. Empty on a fresh install, before copyDbFile.
     */
    public OnePageLaw[] OnePageLawBook() {
        // Top-level laws are the headers with parent id 0, ordered by id.
        Cursor c = db().rawQuery("SELECT " + KEY_ID + ", " + KEY_TITLE + " FROM " + TABLE_LAWHEADER
                + " WHERE " + KEY_PARENTID + " = 0 ORDER BY " + KEY_ID, null);
        // getCount sizes the array before the loop, so row i fills slot i, starting at 0.
        OnePageLaw[] laws = new OnePageLaw[c.getCount()];
        for (int i = 0; c.moveToNext(); i++)
            laws[i] = new OnePageLaw(c.getInt(0), c.getString(1));
        done(c);
        return laws;
    }

    /**
     * Replaces the app's database with the bundled one. The old file and its journal files are
     * deleted first, so nothing of the empty database created before is replayed onto the copy.
     */
    public void copyDbFile() {
        // Closing first releases the open connection before its file is deleted.
        helper.close();
        context.deleteDatabase(DATABASE_NAME);
        File target = context.getDatabasePath(DATABASE_NAME);
        // Creates the databases folder on a first run, when no database has been opened yet.
        target.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(ASSET_NAME);
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks. read returns -1 at the end of the asset, which stops the
            // loop.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        } catch (IOException e) {
            // A failed copy is only logged, and the call still returns normally.
            Log.e("DataBaseHelper", "copy of the bundled database failed", e);
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * The picture of the newest stored news of type 0, 1 and 2, or null where none is stored.
     */
    public String[] SelectLastImage() {
        // The index equals the news type, so images[1] holds the newest picture of type 1.
        String[] images = new String[3];
        SQLiteDatabase db = db();
        // One query per type on the same connection, which is closed once after all three.
        for (int type = 0; type < 3; type++) {
            Cursor c = db.rawQuery("SELECT " + KEY_IMAGE + " FROM " + TABLE_NEWS + " WHERE " + KEY_STATE
                    + " = ? ORDER BY " + KEY_ID + " DESC LIMIT 1", args(type));
            // A type with no rows leaves its slot null.
            if (c.moveToFirst())
                images[type] = c.getString(0);
            c.close();
        }
        helper.close();
        return images;
    }

    // ---------------------------------------------------------------- laws

    public Header[] SelectLawHeader(int parentId) {
        // toArray(new Header[0]) lets the list size the returned array.
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_PARENTID + " FROM "
                + TABLE_LAWHEADER + " WHERE " + KEY_PARENTID + " = ? ORDER BY " + KEY_ID, args(parentId))
                .toArray(new Header[0]);
    }

    public Item SelectLaw(int id) {
        // first gives null when no row has this id.
        return first(items(LAW_ITEM + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public boolean IsFavoriteLaw(int id) {
        return exists(TABLE_LAWFAVORITEITEM, id);
    }

    public void DeleteFavoriteLaw(int id) {
        delete(TABLE_LAWFAVORITEITEM, id);
    }

    public void InsertFavoriteLaw(Item item) {
        // Law favourites keep the text in KEY_CONTENT and dir in KEY_DIR, the same columns
        // LAW_ITEM reads back.
        insert(TABLE_LAWFAVORITEITEM, itemValues(item, KEY_CONTENT, KEY_DIR));
    }

    public void UpdateLawItemNote(int id, String note) {
        updateNote(TABLE_LAWITEM, id, note);
    }

    public void UpdateLawFavoriteItem(int id, String note) {
        updateNote(TABLE_LAWFAVORITEITEM, id, note);
    }

    public ArrayList<Item> SelectLawFavoriteItem() {
        // Ordered by rowid rather than by the copied item id.
        return items("SELECT " + KEY_ID + ", " + KEY_HEADREID + ", " + KEY_CONTENT + ", " + KEY_DIR + ", "
                + KEY_NOTE + " FROM " + TABLE_LAWFAVORITEITEM + " ORDER BY rowid", null);
    }

    public Item[] SearchLawAllItem(String keyword) {
        // glob wraps the keyword in *…*, so an empty keyword returns the whole item table.
        return items(LAW_ITEM + " WHERE " + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)))
                .toArray(new Item[0]);
    }

    /**
     * Articles under a top-level law, at any depth.
     */
    public Item[] SearchLawLevel1Item(String keyword, int headerId) {
        // The three levels share searchLaw, because subtree reaches every depth below whichever
        // header is passed.
        return searchLaw(keyword, headerId);
    }

    /**
     * Articles under a section (a child of a law), at any depth.
     */
    public Item[] SearchLawLevel2Item(String keyword, int headerId) {
        return searchLaw(keyword, headerId);
    }

    /**
     * Articles under a sub-section (a grandchild of a law), at any depth.
     */
    public Item[] SearchLawLevel3Item(String keyword, int headerId) {
        return searchLaw(keyword, headerId);
    }

    public ArrayList<Header> SearchLawHeader(String keyword) {
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_PARENTID + " FROM " + TABLE_LAWHEADER
                + " WHERE " + KEY_TITLE + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)));
    }

    // ---------------------------------------------------------------- conventions

    public Header[] SelectConvanscionHeader(int parentId) {
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_PARENTID + " FROM "
                + TABLE_CONVANSCIONHEADER + " WHERE " + KEY_PARENTID + " = ? ORDER BY " + KEY_ID, args(parentId))
                .toArray(new Header[0]);
    }

    public Item SelectConvanscion(int id) {
        return first(items(CONVANSCION_ITEM + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public boolean IsFavoriteConvanscion(int id) {
        return exists(TABLE_CONVANSCIONFAVORITEITEM, id);
    }

    public void DeleteFavoriteConvanscion(int id) {
        delete(TABLE_CONVANSCIONFAVORITEITEM, id);
    }

    public void InsertFavoriteConvanscion(Item item) {
        // Convention favourites use the same content and dir columns as the convention item table.
        insert(TABLE_CONVANSCIONFAVORITEITEM, itemValues(item, KEY_CONTENT, KEY_DIR));
    }

    public void UpdateConvancionItemNote(int id, String note) {
        updateNote(TABLE_CONVANSCINITEM, id, note);
    }

    public void UpdateConvansionFavoriteItem(int id, String note) {
        updateNote(TABLE_CONVANSCIONFAVORITEITEM, id, note);
    }

    public ArrayList<Item> SelectConvancionFavoriteItem() {
        return items("SELECT " + KEY_ID + ", " + KEY_HEADREID + ", " + KEY_CONTENT + ", " + KEY_DIR + ", "
                + KEY_NOTE + " FROM " + TABLE_CONVANSCIONFAVORITEITEM + " ORDER BY rowid", null);
    }

    public Item[] SearchConvanscionAllItem(String keyword) {
        return items(CONVANSCION_ITEM + " WHERE " + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)))
                .toArray(new Item[0]);
    }

    /**
     * Items of a convention, at any depth.
     */
    public Item[] SearchConvanscionLevel1Item(String keyword, int headerId) {
        return searchConvanscion(keyword, headerId);
    }

    /**
     * Items of a part of a convention, at any depth.
     */
    public Item[] SearchConvanscionLevel2Item(String keyword, int headerId) {
        return searchConvanscion(keyword, headerId);
    }

    public ArrayList<Header> SearchConvanscionHeder(String keyword) {
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_PARENTID + " FROM " + TABLE_CONVANSCIONHEADER
                + " WHERE " + KEY_TITLE + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)));
    }

    // ---------------------------------------------------------------- unified rulings

    public AraVahdatHeader[] SelectParentAraVahdatHeader() {
        // Parent headers are the ones with parent id 0.
        return araHeaders(0);
    }

    public AraVahdatHeader[] SelectChildAraVahdatHeader(int parentId) {
        return araHeaders(parentId);
    }

    public AraVahdatItem SelectAraVahdat(int id) {
        return first(araItems(ARAVAHDAT_ITEM + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public boolean IsFavoriteAraVahdat(int id) {
        return exists(TABLE_ARAVAHDATFAVORITEITEM, id);
    }

    public void DeleteFavoriteAraVahdat(int id) {
        delete(TABLE_ARAVAHDATFAVORITEITEM, id);
    }

    public void InsertFavoriteAraVahdat(AraVahdatItem item) {
        // The title and date go into KEY_TITLE and KEY_DATE, the positions ARAVAHDAT_ITEM reads
        // them from.
        insert(TABLE_ARAVAHDATFAVORITEITEM, araValues(item, KEY_TITLE, KEY_DATE));
    }

    public void UpdateAraVahdatItemNote(int id, String note) {
        updateNote(TABLE_ARAVAHDATITEM, id, note);
    }

    public void UpdateAraVahdatFavoriteItem(int id, String note) {
        updateNote(TABLE_ARAVAHDATFAVORITEITEM, id, note);
    }

    public ArrayList<AraVahdatItem> SelectAraVahdatFavoriteItem() {
        return araItems("SELECT " + KEY_ID + ", " + KEY_HEDID + ", " + KEY_TITLE + ", " + KEY_DATE + ", " + KEY_CONTENT
                + ", " + KEY_NOTE + " FROM " + TABLE_ARAVAHDATFAVORITEITEM + " ORDER BY rowid", null);
    }

    public AraVahdatItem[] SearchAraVahdatAllItem(String keyword) {
        return araItems(ARAVAHDAT_ITEM + " WHERE " + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)))
                .toArray(new AraVahdatItem[0]);
    }

    /**
     * Rulings under a parent header and its children.
     */
    public AraVahdatItem[] SearchAraVahdatLevel1Item(String keyword, int headerId) {
        return searchAraVahdat(keyword, headerId);
    }

    /**
     * Rulings under a child header.
     */
    public AraVahdatItem[] SearchAraVahdatLevel2Item(String keyword, int headerId) {
        return searchAraVahdat(keyword, headerId);
    }

    public ArrayList<Header> SearchAraVahdatHeader(String keyword) {
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_PARENTID + " FROM " + TABLE_ARAVAHDATHEADER
                + " WHERE " + KEY_TITLE + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)));
    }

    // ---------------------------------------------------------------- advisory opinions

    /**
     * Opinion headers whose own headerId is the given one (0 for the top level); the title is the
     * header's name.
     */
    public Header[] SelectOpinionHeader(int headerId) {
        // KEY_NAME is read as the header title and KEY_HEDID as its parent id, so headers gets its
        // usual id, title, parent order.
        return headers("SELECT " + KEY_ID + ", " + KEY_NAME + ", " + KEY_HEDID + " FROM "
                + TABLE_OPINIONHEADER + " WHERE " + KEY_HEDID + " = ? ORDER BY " + KEY_ID, args(headerId))
                .toArray(new Header[0]);
    }

    public AraVahdatItem SelectOpinion(int id) {
        return first(araItems(OPINION_ITEM + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public boolean IsFavoriteOpinion(int id) {
        return exists(TABLE_OPINIONFAVORITEITEM, id);
    }

    public void DeleteFavoriteOpinion(int id) {
        delete(TABLE_OPINIONFAVORITEITEM, id);
    }

    public void InsertFavoriteOpinion(AraVahdatItem item) {
        // For opinions, the item's title and date fields carry the two number columns, in
        // OPINION_ITEM's order.
        insert(TABLE_OPINIONFAVORITEITEM, araValues(item, KEY_SHOMARENAZARY, KEY_SHOMAREPARVANDE));
    }

    public void UpdateOpinionItemNote(int id, String note) {
        updateNote(TABLE_OPINIONITEM, id, note);
    }

    public void UpdateOpinionFavoriteItem(int id, String note) {
        updateNote(TABLE_OPINIONFAVORITEITEM, id, note);
    }

    public ArrayList<AraVahdatItem> SelectOpinionFavoriteItem() {
        return araItems("SELECT " + KEY_ID + ", " + KEY_HEDID + ", " + KEY_SHOMARENAZARY + ", " + KEY_SHOMAREPARVANDE
                + ", " + KEY_CONTENT + ", " + KEY_NOTE + " FROM " + TABLE_OPINIONFAVORITEITEM + " ORDER BY rowid",
                null);
    }

    public AraVahdatItem[] SearchOpinionAllItem(String keyword) {
        return araItems(OPINION_ITEM + " WHERE " + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)))
                .toArray(new AraVahdatItem[0]);
    }

    /**
     * Opinions under a top-level header and its children.
     */
    public AraVahdatItem[] SearchOpinionLevel1Item(String keyword, int headerId) {
        return searchOpinion(keyword, headerId);
    }

    /**
     * Opinions under a child header.
     */
    public AraVahdatItem[] SearchOpinionLevel2Item(String keyword, int headerId) {
        return searchOpinion(keyword, headerId);
    }

    // ---------------------------------------------------------------- terminology

    public Header[] SelectTerminologyHeader() {
        // Terminology headers have no parent column, so the constant 0 fills the third column that
        // headers reads.
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", 0 FROM " + TABLE_TERMINOLOGYHEADER
                + " ORDER BY " + KEY_ID, null).toArray(new Header[0]);
    }

    public Item[] SelectTerminologyItem(int headerId) {
        return items(TERMINOLOGY_ITEM + " WHERE " + KEY_HEDID + " = ? ORDER BY " + KEY_ID, args(headerId))
                .toArray(new Item[0]);
    }

    public Item SelectTerminology(int id) {
        return first(items(TERMINOLOGY_ITEM + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public boolean IsFavoriteTerminology(int id) {
        return exists(TABLE_TERMINOLOGYFAVORITE, id);
    }

    public void DeleteFavoriteTerminology(int id) {
        delete(TABLE_TERMINOLOGYFAVORITE, id);
    }

    public void InsertFavoriteTerminology(Item item) {
        // The item title goes to KEY_CONTENT and dir to KEY_WORD, matching TERMINOLOGY_ITEM's
        // column order.
        insert(TABLE_TERMINOLOGYFAVORITE, itemValues(item, KEY_CONTENT, KEY_WORD));
    }

    public void UpdateTerminologyItemNote(int id, String note) {
        updateNote(TABLE_TERMINOLOGYITEM, id, note);
    }

    public void UpdateTerminologyFavoriteItem(int id, String note) {
        updateNote(TABLE_TERMINOLOGYFAVORITE, id, note);
    }

    public ArrayList<Item> SelectTerminologyFavoriteItem() {
        return items("SELECT " + KEY_ID + ", " + KEY_HEDID + ", " + KEY_CONTENT + ", " + KEY_WORD + ", " + KEY_NOTE
                + " FROM " + TABLE_TERMINOLOGYFAVORITE + " ORDER BY rowid", null);
    }

    /**
     * Terms whose word or definition holds the keyword (the list colours it in the definition
     * only when it is there).
     */
    public Item[] SearchTerminologyAllItem(String keyword) {
        String g = glob(keyword);
        // The same pattern is bound twice, once for each GLOB.
        return items(TERMINOLOGY_ITEM + " WHERE " + KEY_WORD + " GLOB ? OR " + KEY_CONTENT + " GLOB ? ORDER BY "
                + KEY_ID, args(g, g)).toArray(new Item[0]);
    }

    public Item[] SearchTerminologyLevel1Item(String keyword, int headerId) {
        String g = glob(keyword);
        // The parentheses keep the OR inside the header condition. The arguments follow the
        // placeholders: header id, then the pattern twice.
        return items(TERMINOLOGY_ITEM + " WHERE " + KEY_HEDID + " = ? AND (" + KEY_WORD + " GLOB ? OR "
                + KEY_CONTENT + " GLOB ?) ORDER BY " + KEY_ID, args(headerId, g, g)).toArray(new Item[0]);
    }

    // ---------------------------------------------------------------- law books

    public Header[] SelectLawBooksHeader(int parentId) {
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_PARENTID + " FROM "
                + TABLE_LAWBOOKSHEADER + " WHERE " + KEY_PARENTID + " = ? ORDER BY " + KEY_ID, args(parentId))
                .toArray(new Header[0]);
    }

    public ArrayList<LawBook> SelectLawBooks(int headerId) {
        return books(LAW_BOOK + " WHERE " + KEY_HEADREID + " = ? ORDER BY " + KEY_ID, args(headerId));
    }

    /**
     * Books whose title holds the keyword.
     */
    public LawBook[] SearchLawBookAllItem(String keyword) {
        return books(LAW_BOOK + " WHERE " + KEY_TITLE + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)))
                .toArray(new LawBook[0]);
    }

    /**
     * Books under a level-1 header (through its level-2 headers).
     */
    public LawBook[] SearchLawBookLevel1Item(String keyword, int headerId) {
        return searchLawBook(keyword, headerId);
    }

    /**
     * Books under a level-2 header.
     */
    public LawBook[] SearchLawBookLevel2Item(String keyword, int headerId) {
        return searchLawBook(keyword, headerId);
    }

    // ---------------------------------------------------------------- legal needs

    /**
     * The forms of a category (0..4), or all of them for -2.
     */
    public Requirement[] SelectRequirements(int parentId) {
        // The empty keyword makes the GLOB match every title, so only the category filters.
        return SearchRequerment("", parentId);
    }

    /**
     * The forms of a category (0..4, or -2 for all) whose title holds the keyword.
     */
    public Requirement[] SearchRequerment(String keyword, int parentId) {
        String sql = "SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_URL + " FROM " + TABLE_REQUIREMENT
                + " WHERE " + KEY_TITLE + " GLOB ?";
        String[] args;
        // -2 drops the category condition. Any other value is compared with KEY_PARENTID.
        if (parentId == -2) {
            args = args(glob(keyword));
        } else {
            sql += " AND " + KEY_PARENTID + " = ?";
            // The argument order follows the placeholders: pattern first, then category.
            args = args(glob(keyword), parentId);
        }
        Cursor c = db().rawQuery(sql + " ORDER BY " + KEY_ID, args);
        Requirement[] list = new Requirement[c.getCount()];
        for (int i = 0; c.moveToNext(); i++)
            list[i] = new Requirement(c.getInt(0), c.getString(1), c.getString(2));
        done(c);
        return list;
    }

    // ---------------------------------------------------------------- my laws

    public ArrayList<MyLaw> SelectMy() {
        return myLaws("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_CONTENT + " FROM " + TABLE_MYLAW
                + " ORDER BY " + KEY_ID, null);
    }

    public MyLaw SelectMy(int id) {
        return first(myLaws("SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_CONTENT + " FROM " + TABLE_MYLAW
                + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public void InsertMy(MyLaw law) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, law.getTitle());
        values.put(KEY_CONTENT, law.getContent());
        // The id is left out of the values, so the row gets whatever id the table assigns.
        insert(TABLE_MYLAW, values);
    }

    public void UpdateMy(MyLaw law) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, law.getTitle());
        values.put(KEY_CONTENT, law.getContent());
        // Rewrites title and text of the row that has the law's id.
        update(TABLE_MYLAW, law.getId(), values);
    }

    public void DeleteMyLaw(int id) {
        delete(TABLE_MYLAW, id);
    }

    /**
     * My laws whose title or text holds the keyword, as Items: dir is the title, title the text.
     */
    public Item[] SearchMyLawAllItem(String keyword) {
        String g = glob(keyword);
        // Columns are arranged for items: id, a constant header 0, the text as title, the title as
        // dir, and a NULL note.
        return items("SELECT " + KEY_ID + ", 0, " + KEY_CONTENT + ", " + KEY_TITLE + ", NULL FROM " + TABLE_MYLAW
                + " WHERE " + KEY_TITLE + " GLOB ? OR " + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(g, g))
                .toArray(new Item[0]);
    }

    public ArrayList<Header> SearchMyLawHeader(String keyword) {
        // The third column, 0, is the parent id that headers reads.
        return headers("SELECT " + KEY_ID + ", " + KEY_TITLE + ", 0 FROM " + TABLE_MYLAW + " WHERE " + KEY_TITLE
                + " GLOB ? ORDER BY " + KEY_ID, args(glob(keyword)));
    }

    // ---------------------------------------------------------------- notes

    public ArrayList<MyNote> SelectMyNoteList(int type) {
        return notes(NOTE + " WHERE " + KEY_TYPE + " = ? ORDER BY " + KEY_ID, args(type));
    }

    public MyNote SelectMyNote(int id) {
        return first(notes(NOTE + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    /**
     * A note without a date (a simple note has no date field) gets its insertion time, in the
     * "H:M Y-M-D" form of the others, which its row shows.
     */
    public void InsertMyNote(MyNote note) {
        ContentValues values = noteValues(note);
        // A date set by the caller is stored unchanged.
        if (note.getDate() == null) {
            Calendar now = Calendar.getInstance();
            // Hour and minute are not zero-padded. For example, 9:05 is stored as "9:5" followed
            // by the Persian date.
            values.put(KEY_DATE, now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE) + " "
                    + ConvertDate.getCurrentShamsidate());
        }
        insert(TABLE_NOTE, values);
    }

    public void UpdateMyNote(MyNote note) {
        // Every field is rewritten, including the date. A null date stays null here, unlike in
        // InsertMyNote.
        update(TABLE_NOTE, note.getId(), noteValues(note));
    }

    public void DeleteMyNote(int id) {
        delete(TABLE_NOTE, id);
    }

    // ---------------------------------------------------------------- news

    /**
     * The stored news of one category (0 criminal, 1 latest, 2 encyclopedia) in the order they
     * were stored.
     */
    public List<News> selectNews(int type) {
        return news(NEWS + " WHERE " + KEY_STATE + " = ? ORDER BY rowid", args(type));
    }

    public News SelectNews(int id) {
        return first(news(NEWS + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public News SelectNewsFavoriteItem(int id) {
        // Looks in the favourites table, not in the stored news.
        return first(news(FAVORITE_NEWS + " WHERE " + KEY_ID + " = ?", args(id)));
    }

    public ArrayList<News> SelectNewsFavoriteItem() {
        return news(FAVORITE_NEWS + " ORDER BY rowid", null);
    }

    public boolean IsFavoriteNews(int id) {
        return exists(TABLE_FAVORITENEWS, id);
    }

    public void DeleteFavoriteNews(int id) {
        delete(TABLE_FAVORITENEWS, id);
    }

    public void InsertFavoriteNews(News news) {
        // The news id is stored as given, so IsFavoriteNews and DeleteFavoriteNews find it by the
        // same id.
        insert(TABLE_FAVORITENEWS, newsValues(news));
    }

    /**
     * Stored news whose title or text holds the keyword, each id once.
     */
    public ArrayList<News> SearchNewsItem(String keyword) {
        String g = glob(keyword);
        // With GROUP BY, the non-grouped columns of an id stored more than once come from one of
        // its rows, chosen by SQLite.
        return news(NEWS + " WHERE " + KEY_TITLE + " GLOB ? OR " + KEY_METADESC + " GLOB ? GROUP BY " + KEY_ID
                + " ORDER BY rowid", args(g, g));
    }

    public void DeleteNewsTable(int type) {
        // Deletes every stored news item of one type. The other types stay.
        db().delete(TABLE_NEWS, KEY_STATE + " = ?", args(type));
        helper.close();
    }

    public void insertIntoNewsTable(News news, int type) {
        ContentValues values = newsValues(news);
        // The type goes into KEY_STATE, the column that selectNews, SelectLastImage and
        // GetSpecialLastNewsIDForNotif filter on.
        values.put(KEY_STATE, type);
        insert(TABLE_NEWS, values);
    }

    /**
     * The largest stored news id of a category, 0 when none is stored.
     */
    public int GetSpecialLastNewsIDForNotif(int type) {
        Cursor c = db().rawQuery("SELECT MAX(" + KEY_ID + ") FROM " + TABLE_NEWS + " WHERE " + KEY_STATE + " = ?",
                args(type));
        // MAX over no matching rows still returns one row, holding NULL.
        int id = c.moveToFirst() ? c.getInt(0) : 0;
        done(c);
        return id;
    }

    // ---------------------------------------------------------------- calculators

    /**
     * The price index of a Persian year (table Mehrie), 0 when the year is not there.
     */
    public double SelectShakhes(int year) {
        Cursor c = db().rawQuery("SELECT " + KEY_SHAKHES + " FROM " + TABLE_MEHRIE + " WHERE " + KEY_SALE + " = ?",
                args(year));
        // The value is read as text and parsed, so a stored "1.25" gives 1.25.
        double shakhes = c.moveToFirst() ? Double.parseDouble(c.getString(0)) : 0;
        done(c);
        return shakhes;
    }

    /**
     * Rows of a price table (one of the eight Khdroo/Motorcycle/FarmerMachin/RoadMachin In/Ex
     * tables) whose upper-cased name holds search, as the lists match it.
     */
    public KhdrooItem[] SelectKhdrooIn(String search, String table) {
        // The table name is joined into the SQL because SQLite binds only values. SQLite's
        // built-in upper() changes ASCII letters only, so Persian text is compared as stored.
        Cursor c = db().rawQuery("SELECT " + KEY_NAME + ", " + KEY_YER97 + ", " + KEY_YER96 + ", " + KEY_YER95 + ", "
                + KEY_YER94 + ", " + KEY_YER93 + ", " + KEY_YER92 + ", " + KEY_YER91 + ", " + KEY_PRICESELL + " FROM "
                + table + " WHERE upper(" + KEY_NAME + ") GLOB ? ORDER BY " + KEY_ID, args(glob(search)));
        KhdrooItem[] list = new KhdrooItem[c.getCount()];
        // Column order: name, the years 97 down to 91, then the sell price, as the SELECT lists
        // them.
        for (int i = 0; c.moveToNext(); i++)
            list[i] = new KhdrooItem(c.getString(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4),
                    c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8));
        done(c);
        return list;
    }

    // ---------------------------------------------------------------- queries shared above

    // Column order of each: see items, araItems, books, notes and news below.
    private static final String LAW_ITEM = "SELECT " + KEY_ID + ", " + KEY_HEADREID + ", " + KEY_CONTENT + ", "
            + KEY_DIR + ", " + KEY_NOTE + " FROM " + TABLE_LAWITEM;
    private static final String CONVANSCION_ITEM = "SELECT " + KEY_ID + ", " + KEY_HEADREID + ", " + KEY_CONTENT
            + ", " + KEY_DIR + ", " + KEY_NOTE + " FROM " + TABLE_CONVANSCINITEM;
    private static final String TERMINOLOGY_ITEM = "SELECT " + KEY_ID + ", " + KEY_HEDID + ", " + KEY_CONTENT + ", "
            + KEY_WORD + ", " + KEY_NOTE + " FROM " + TABLE_TERMINOLOGYITEM;
    /**
     * Rulings read title and date. OPINION_ITEM puts its two number columns in those same
     * positions, so araItems serves both.
     */
    private static final String ARAVAHDAT_ITEM = "SELECT " + KEY_ID + ", " + KEY_HEDID + ", " + KEY_TITLE + ", "
            + KEY_DATE + ", " + KEY_CONTENT + ", " + KEY_NOTE + " FROM " + TABLE_ARAVAHDATITEM;
    private static final String OPINION_ITEM = "SELECT " + KEY_ID + ", " + KEY_HEDID + ", " + KEY_SHOMARENAZARY
            + ", " + KEY_SHOMAREPARVANDE + ", " + KEY_CONTENT + ", " + KEY_NOTE + " FROM " + TABLE_OPINIONITEM;
    private static final String LAW_BOOK = "SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_WRITER + ", "
            + KEY_PUBLISHER + ", " + KEY_LINK + ", " + KEY_HEADREID + " FROM " + TABLE_LAWBOOKSITEM;
    private static final String NOTE = "SELECT " + KEY_ID + ", " + KEY_TYPE + ", " + KEY_NAME + ", " + KEY_LOCATION
            + ", " + KEY_NUMBER + ", " + KEY_SUBJECT + ", " + KEY_DATE + " FROM " + TABLE_NOTE;
    /**
     * Ends in FROM, so NEWS and FAVORITE_NEWS share one column list and differ only in the table.
     */
    private static final String NEWS_COLUMNS = "SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_INTROTEXT + ", "
            + KEY_CATID + ", " + KEY_PUBLISH + ", " + KEY_METADESC + ", " + KEY_HITS + ", " + KEY_IMAGE + " FROM ";
    private static final String NEWS = NEWS_COLUMNS + TABLE_NEWS;
    private static final String FAVORITE_NEWS = NEWS_COLUMNS + TABLE_FAVORITENEWS;

    private Item[] searchLaw(String keyword, int headerId) {
        // subtree includes headerId itself, so items directly under it match as well.
        List<Integer> ids = subtree(TABLE_LAWHEADER, KEY_PARENTID, headerId);
        // marks gives one placeholder per id, and args(ids, pattern) binds the ids and then the
        // pattern in that same order. For example, 3 ids give IN (?,?,?) and 4 arguments.
        return items(LAW_ITEM + " WHERE " + KEY_HEADREID + " IN (" + marks(ids.size()) + ") AND " + KEY_CONTENT
                + " GLOB ? ORDER BY " + KEY_ID, args(ids, glob(keyword))).toArray(new Item[0]);
    }

    private Item[] searchConvanscion(String keyword, int headerId) {
        List<Integer> ids = subtree(TABLE_CONVANSCIONHEADER, KEY_PARENTID, headerId);
        return items(CONVANSCION_ITEM + " WHERE " + KEY_HEADREID + " IN (" + marks(ids.size()) + ") AND "
                + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(ids, glob(keyword))).toArray(new Item[0]);
    }

    private AraVahdatItem[] searchAraVahdat(String keyword, int headerId) {
        List<Integer> ids = subtree(TABLE_ARAVAHDATHEADER, KEY_PARENTID, headerId);
        // Ruling items link to their header through KEY_HEDID, while the headers link to each
        // other through KEY_PARENTID.
        return araItems(ARAVAHDAT_ITEM + " WHERE " + KEY_HEDID + " IN (" + marks(ids.size()) + ") AND "
                + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(ids, glob(keyword))).toArray(new AraVahdatItem[0]);
    }

    private AraVahdatItem[] searchOpinion(String keyword, int headerId) {
        // Opinion headers link to their parent through KEY_HEDID rather than KEY_PARENTID.
        List<Integer> ids = subtree(TABLE_OPINIONHEADER, KEY_HEDID, headerId);
        return araItems(OPINION_ITEM + " WHERE " + KEY_HEDID + " IN (" + marks(ids.size()) + ") AND "
                + KEY_CONTENT + " GLOB ? ORDER BY " + KEY_ID, args(ids, glob(keyword))).toArray(new AraVahdatItem[0]);
    }

    private LawBook[] searchLawBook(String keyword, int headerId) {
        List<Integer> ids = subtree(TABLE_LAWBOOKSHEADER, KEY_PARENTID, headerId);
        // Book searches match the title, not any content column.
        return books(LAW_BOOK + " WHERE " + KEY_HEADREID + " IN (" + marks(ids.size()) + ") AND " + KEY_TITLE
                + " GLOB ? ORDER BY " + KEY_ID, args(ids, glob(keyword))).toArray(new LawBook[0]);
    }

    /**
     * The header and every header below it, following parentColumn down the tree.
     */
    private List<Integer> subtree(String table, String parentColumn, int headerId) {
        List<Integer> ids = new ArrayList<>();
        // Breadth-first walk: the list is both the queue and the result, and i moves over it while
        // children are appended behind.
        ids.add(headerId);
        SQLiteDatabase db = db();
        for (int i = 0; i < ids.size(); i++) {
            Cursor c = db.rawQuery("SELECT " + KEY_ID + " FROM " + table + " WHERE " + parentColumn + " = ?",
                    args(ids.get(i)));
            while (c.moveToNext())
                if (!ids.contains(c.getInt(0)))
                    ids.add(c.getInt(0));
            c.close();
        }
        // One connection serves the whole walk and is closed after the last header.
        helper.close();
        return ids;
    }

    private AraVahdatHeader[] araHeaders(int parentId) {
        Cursor c = db().rawQuery("SELECT " + KEY_ID + ", " + KEY_TITLE + " FROM " + TABLE_ARAVAHDATHEADER + " WHERE "
                + KEY_PARENTID + " = ? ORDER BY " + KEY_ID, args(parentId));
        AraVahdatHeader[] list = new AraVahdatHeader[c.getCount()];
        for (int i = 0; c.moveToNext(); i++)
            list[i] = new AraVahdatHeader(c.getInt(0), c.getString(1));
        done(c);
        return list;
    }

    /**
     * Columns: id, title, parent id.
     */
    private ArrayList<Header> headers(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<Header> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new Header(c.getInt(0), c.getString(1), c.getInt(2)));
        done(c);
        return list;
    }

    /**
     * Columns: id, header id, title (the text), dir, note.
     */
    private ArrayList<Item> items(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<Item> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new Item(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4)));
        // done closes the cursor and the database only after every row is copied into models, so
        // the returned list needs no open connection.
        done(c);
        return list;
    }

    /**
     * Columns: id, header id, title (number), date (or file number), content, note.
     */
    private ArrayList<AraVahdatItem> araItems(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<AraVahdatItem> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new AraVahdatItem(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5)));
        done(c);
        return list;
    }

    private ArrayList<LawBook> books(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<LawBook> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new LawBook(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getInt(5)));
        done(c);
        return list;
    }

    private ArrayList<MyLaw> myLaws(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<MyLaw> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new MyLaw(c.getInt(0), c.getString(1), c.getString(2)));
        done(c);
        return list;
    }

    private ArrayList<MyNote> notes(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<MyNote> list = new ArrayList<>();
        while (c.moveToNext()) {
            MyNote note = new MyNote();
            note.setId(c.getInt(0));
            note.setType(c.getInt(1));
            note.setName(c.getString(2));
            note.setLocation(c.getString(3));
            note.setNumber(c.getString(4));
            note.setSubject(c.getString(5));
            note.setDate(c.getString(6));
            list.add(note);
        }
        done(c);
        return list;
    }

    private ArrayList<News> news(String sql, String[] args) {
        Cursor c = db().rawQuery(sql, args);
        ArrayList<News> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new News(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4),
                    c.getString(5), c.getInt(6), c.getString(7)));
        done(c);
        return list;
    }

    /**
     * textColumn and dirColumn let law, convention and terminology favourites share this builder.
     * The item's id is copied, so the favourite keeps the source id that exists and delete look
     * up.
     */
    private ContentValues itemValues(Item item, String textColumn, String dirColumn) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, item.getId());
        values.put(KEY_HEADREID, item.getHeaderId());
        values.put(textColumn, item.getTitle());
        values.put(dirColumn, item.getDir());
        values.put(KEY_NOTE, item.getNote());
        return values;
    }

    /**
     * titleColumn and dateColumn let rulings and opinions share this builder. The id is copied
     * here as well.
     */
    private ContentValues araValues(AraVahdatItem item, String titleColumn, String dateColumn) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, item.getId());
        values.put(KEY_HEDID, item.getHeaderId());
        values.put(titleColumn, item.getTitle());
        values.put(dateColumn, item.getDate());
        values.put(KEY_CONTENT, item.getContent());
        values.put(KEY_NOTE, item.getNote());
        return values;
    }

    /**
     * The id is left out: update targets it through its WHERE clause instead.
     */
    private ContentValues noteValues(MyNote note) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, note.getType());
        values.put(KEY_NAME, note.getName());
        values.put(KEY_LOCATION, note.getLocation());
        values.put(KEY_NUMBER, note.getNumber());
        values.put(KEY_SUBJECT, note.getSubject());
        values.put(KEY_DATE, note.getDate());
        return values;
    }

    private ContentValues newsValues(News news) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, news.getId());
        values.put(KEY_TITLE, news.getTitle());
        values.put(KEY_INTROTEXT, news.getIntrotext());
        values.put(KEY_CATID, news.getCatid());
        values.put(KEY_PUBLISH, news.getPublish_up());
        values.put(KEY_METADESC, news.getMetadesc());
        values.put(KEY_HITS, news.getHits());
        values.put(KEY_IMAGE, news.getImage());
        return values;
    }

    private boolean exists(String table, int id) {
        // LIMIT 1 stops at the first match, since only presence matters.
        Cursor c = db().rawQuery("SELECT 1 FROM " + table + " WHERE " + KEY_ID + " = ? LIMIT 1", args(id));
        boolean found = c.moveToFirst();
        done(c);
        return found;
    }

    private void insert(String table, ContentValues values) {
        db().insert(table, null, values);
        helper.close();
    }

    private void update(String table, int id, ContentValues values) {
        db().update(table, values, KEY_ID + " = ?", args(id));
        helper.close();
    }

    private void updateNote(String table, int id, String note) {
        ContentValues values = new ContentValues();
        values.put(KEY_NOTE, note);
        update(table, id, values);
    }

    private void delete(String table, int id) {
        db().delete(table, KEY_ID + " = ?", args(id));
        helper.close();
    }

    private SQLiteDatabase db() {
        // Opens the database again after the close at the end of the previous call.
        return helper.getWritableDatabase();
    }

    private void done(Cursor c) {
        // The cursor is closed before the database it reads from.
        c.close();
        helper.close();
    }

    /**
     * A GLOB pattern matching text that holds keyword literally: GLOB is case-sensitive like the
     * lists' indexOf, and its wildcard characters in the keyword are bracketed.
     */
    private static String glob(String keyword) {
        StringBuilder pattern = new StringBuilder("*");
        for (char ch : keyword.toCharArray()) {
            // Bracketing a wildcard makes GLOB treat it as a literal. For example, "a*b" becomes
            // "*a[*]b*", while an empty keyword gives "**", which matches everything.
            if (ch == '*' || ch == '?' || ch == '[')
                pattern.append('[').append(ch).append(']');
            else
                pattern.append(ch);
        }
        return pattern.append('*').toString();
    }

    private static String marks(int count) {
        // A count of 1 gives "?" and 3 gives "?,?,?". subtree returns at least the header itself,
        // so the IN list is never empty.
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < count; i++)
            marks.append(",?");
        return marks.toString();
    }

    private static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++)
            args[i] = String.valueOf(values[i]);
        return args;
    }

    /**
     * The ids, then the keyword pattern.
     */
    private static String[] args(List<Integer> ids, String pattern) {
        // Copies the ids so the caller's list is not changed when the pattern is appended.
        List<Object> values = new ArrayList<Object>(ids);
        values.add(pattern);
        return args(values.toArray());
    }

    private static <T> T first(List<T> list) {
        // Null when the query found no row.
        return list.isEmpty() ? null : list.get(0);
    }


    private static void close(Closeable stream) {
        // The stream is null when it was never opened, for example when opening the asset failed.
        // A close error is ignored, so the second stream is still closed.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
