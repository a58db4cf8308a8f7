/*
 * Declares the SQLite schema of a local database file and builds or rebuilds it through Android's
 * SQLiteOpenHelper callbacks. Every table name and column name is a public constant, and each
 * CREATE TABLE statement is built from those constants, so code that queries these tables should
 * use the same constants to stay in step. The framework calls onCreate when the file has no schema
 * yet, and calls onUpgrade when the stored version is lower than TABLE_VERSION. onUpgrade drops
 * every table that onCreate makes and then runs onCreate again, so a version bump leaves all
 * tables empty.
 */
package com.tortevex.didebanhashtom.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opening is lazy: the file is not touched until a caller asks one of the inherited getters for a
 * database, and only then does the framework compare versions and pick onCreate or onUpgrade.
 */
public class StoryDBHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; changing it makes the helper open a new, empty
     * file and run onCreate there, leaving the old file's rows unread.
     */
    public static final String DATABASE_NAME = "md8.db";

    /**
     * Despite the name, this is the version of the whole database handed to the superclass;
     * raising it makes the framework run onUpgrade on any device whose stored version is lower,
     * which clears and recreates every table.
     */
    public static final int TABLE_VERSION = 21;
    /**
     * Each Item table below carries a headerId column next to its Header table, but no foreign key
     * ties them, so the schema accepts a headerId that matches no header and keeps items when
     * their header is deleted.
     */
    public static final String TABLE_FAVORITENEWS = "FavoriteNews";
    public static final String TABLE_LAWHEADER = "LawHeader";
    public static final String TABLE_LAWITEM = "LawItem";
    public static final String TABLE_MEHRIE = "Mehrie";
    public static final String TABLE_ARAVAHDATHEADER = "AraVahdatHeader";
    public static final String TABLE_ARAVAHDATITEM = "AraVahdatItem";
    public static final String TABLE_OPINIONHEADER = "OpinionHeader";
    public static final String TABLE_OPINIONITEM = "OpinionItem";
    public static final String TABLE_CONVANSCIONHEADER = "ConvanscionHeader";
    public static final String TABLE_CONVANSCINITEM = "ConvanscionItem";
    public static final String TABLE_TERMINOLOGYHEADER = "TerminologyHeader";
    public static final String TABLE_TERMINOLOGYITEM = "TerminologyItem";
    public static final String TABLE_REQUIREMENT = "Requirement";
    public static final String TABLE_LAWBOOKSHEADER = "LawBooksHeader";
    public static final String TABLE_LAWBOOKSITEM = "LawBooksItem";
    /**
     * The eight tables whose names end in In or Ex share one column layout and differ only in the
     * default of pricesell.
     */
    public static final String TABLE_FARMERMACHININ = "FarmerMachinIn";
    public static final String TABLE_FARMERMACHINEX = "FarmerMachinEx";
    public static final String TABLE_KHDROOIN = "KhdrooIn";
    public static final String TABLE_KHDROOEX = "KhdrooEx";
    public static final String TABLE_MYLAW = "MyLaw";
    public static final String TABLE_NEWS = "News";
    public static final String TABLE_ARAVAHDATFAVORITEITEM = "AraVahdatFavoriteItem";
    public static final String TABLE_CONVANSCIONFAVORITEITEM = "ConvanscionFavoriteItem";
    public static final String TABLE_LAWFAVORITEITEM = "LawFavoriteItem";
    public static final String KEY_NOTE = "note";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ID = "id";
    public static final String KEY_CATID = "catid";
    /**
     * This key holds prentId, not parentId, so it does not name the same column as KEY_PARENTID;
     * none of the statements below create a prentId column.
     */
    public static final String KEY_PRENTID = "prentId";
    /**
     * Several keys share a value: KEY_HAZCONTENT and KEY_HASCONTENT are both hasContent,
     * KEY_HAZCILD and KEY_HASCHILD are both hasChild, and KEY_HAZPRENT and KEY_HASPARENT are both
     * hasParent, so either key of a pair reads the same column.
     */
    public static final String KEY_HAZCONTENT = "hasContent";
    public static final String KEY_HAZCILD = "hasChild";
    public static final String KEY_HAZPRENT = "hasParent";
    /**
     * The seven integer columns from yer97 down to yer91 appear together in every In and Ex table,
     * each declared NOT NULL, so an insert into those tables must supply all seven or it fails.
     */
    public static final String KEY_YER97 = "yer97";
    public static final String KEY_YER96 = "yer96";
    public static final String KEY_YER95 = "yer95";
    public static final String KEY_YER94 = "yer94";
    public static final String KEY_YER93 = "yer93";
    public static final String KEY_YER92 = "yer92";
    public static final String KEY_YER91 = "yer91";
    /**
     * pricesell defaults to 2 in the tables ending in In and to 1 in those ending in Ex, so an
     * insert that leaves it out takes the value fixed by its table.
     */
    public static final String KEY_PRICESELL = "pricesell";
    public static final String KEY_INTROTEXT = "introtext";
    /**
     * Declared as TEXT NOT NULL in both news tables, so sorting by it compares strings character
     * by character.
     */
    public static final String KEY_PUBLISH = "publish_up";
    public static final String KEY_METADESC = "metadesc";
    public static final String KEY_HITS = "hits";
    public static final String KEY_IMAGE = "image";

    public static final String KEY_DATE = "date";
    public static final String KEY_HASCHILD = "hasChild";
    public static final String KEY_HASPARENT = "hasParent";
    /**
     * KEY_HEADREID and KEY_HEDID below both hold headerId and the statements mix them freely, so
     * the column has the same name in every table that has it.
     */
    public static final String KEY_HEADREID = "headerId";
    public static final String KEY_SHOMAREPARVANDE = "shomareparvande";
    public static final String KEY_SHOMARENAZARY = "shomarenazarie";
    public static final String KEY_CONTENT = "content";

    public static final String KEY_DIR = "dir";
    public static final String KEY_HEDID = "headerId";

    public static final String KEY_WORD = "word";
    public static final String KEY_URL = "url";
    public static final String KEY_PARENTID = "parentId";
    public static final String KEY_PARENT = "parent";
    public static final String KEY_HASCONTENT = "hasContent";

    public static final String KEY_WRITER = "writer";
    public static final String KEY_PUBLISHER = "publisher";
    public static final String KEY_LINK = "link";

    public static final String KEY_NAME = "name";
    /**
     * sal, shakhes and tavarom are the only declared columns of the Mehrie table.
     */
    public static final String KEY_SALE = "sal";
    public static final String KEY_SHAKHES = "shakhes";
    public static final String KEY_TAVAROM = "tavarom";

    /**
     * type is the only required column of the Note table; the other note fields may be null.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_SUBJECT = "subject";

    public static final String KEY_MAHE = "mahe";
    public static final String KEY_STATE = "state";

    /**
     * fav exists only in OpinionItem, where it defaults to 0; OpinionFavoriteItem has no such
     * column.
     */
    public static final String KEY_FAV = "fav";
    public static final String TABLE_OPINIONFAVORITEITEM = "OpinionFavoriteItem";
    public static final String TABLE_ROADMACHINEX = "RoadMachinEx";
    public static final String TABLE_ROADMACHININ = "RoadMachinIn";
    public static final String TABLE_MOTORCYCLEEX = "MotorcycleEx";
    public static final String TABLE_MOTORCYCLEIN = "MotorcycleIn";
    public static final String TABLE_TERMINOLOGYFAVORITE = "TerminologyFavorite";
    public static final String TABLE_NOTE = "Note";

    /**
     * Passing null as the cursor factory makes the framework use its default cursor class; the
     * version argument is what drives the choice between onCreate and onUpgrade.
     */
    public StoryDBHelper(Context context) {
        super(context, DATABASE_NAME, null, TABLE_VERSION);
    }

    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS, so running one against a database that
     * already has the table leaves that table and its rows as they are. AUTOINCREMENT on the
     * INTEGER PRIMARY KEY makes SQLite hand out ids above the largest ever used in the table, so
     * ids of deleted rows are not reused.
     */
    public static final String CMD_CREATE_FARMERMACHININ = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FARMERMACHININ + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 2 )";

    /**
     * Same layout as FarmerMachinIn apart from the pricesell default of 1.
     */
    public static final String CMD_CREATE_FARMERMACHINEX = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FARMERMACHINEX + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 1 )";

    public static final String CMD_CREATE_MOTORCYCLEEX = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MOTORCYCLEEX + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 1 )";

    public static final String CMD_CREATE_MOTORCYCLEIN = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MOTORCYCLEIN + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 2 )";

    public static final String CMD_CREATE_KHDROOEX = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KHDROOEX + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 1 )";

    public static final String CMD_CREATE_KHDROOIN = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KHDROOIN + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 2 )";

    /**
     * LawBooksHeader requires parentId, unlike LawHeader below, so every row inserted here must
     * carry a parentId value.
     */
    public static final String CMD_CREATE_LAWBOOKSHEADER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_LAWBOOKSHEADER + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " TEXT,"
            + KEY_PARENTID + " INTEGER NOT NULL )";

    /**
     * Each book row must carry a non-null headerId, and title, writer, publisher and link may all
     * be null.
     */
    public static final String CMD_CREATE_LAWBOOKSITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_LAWBOOKSITEM + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " TEXT, "
            + KEY_WRITER + " TEXT, "
            + KEY_PUBLISHER + " TEXT, "
            + KEY_LINK + " TEXT, "
            + KEY_HEADREID + " INTEGER NOT NULL )";

    /**
     * Has no primary key, only a NOT NULL id supplied by the caller, so the schema accepts the
     * same id twice; its columns match LawItem's, with headerId and content required here.
     */
    public static final String CMD_CREATE_LAWFAVORITEITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_LAWFAVORITEITEM + " (" + KEY_ID + " INTEGER NOT NULL, "
            + KEY_HEADREID + " INTEGER NOT NULL, "
            + KEY_CONTENT + " TEXT NOT NULL, "
            + KEY_NOTE + " TEXT, "
            + KEY_DIR + " TEXT )";

    /**
     * FavoriteNews has the same columns as News except state, and like News it declares no primary
     * key, so any check for a repeated id has to happen in the caller.
     */
    public static final String CMD_CREATE_FAVORITENEWS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_FAVORITENEWS + " (" + KEY_ID + " INTEGER NOT NULL, "
            + KEY_TITLE + " TEXT NOT NULL, "
            + KEY_INTROTEXT + " TEXT, "
            + KEY_CATID + " INTEGER NOT NULL, "
            + KEY_PUBLISH + " TEXT NOT NULL, "
            + KEY_METADESC + " TEXT NOT NULL, "
            + KEY_HITS + " INTEGER, "
            + KEY_IMAGE + " TEXT)";

    /**
     * MyLaw rows get their id from AUTOINCREMENT and need both title and content.
     */
    public static final String CMD_CREATE_MYLAW = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MYLAW + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " TEXT NOT NULL, "
            + KEY_CONTENT + " TEXT NOT NULL )";

    /**
     * state is the one NOT NULL column that News adds over FavoriteNews.
     */
    public static final String CMD_CREATE_NEWS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NEWS + " (" + KEY_ID + " INTEGER NOT NULL, "
            + KEY_TITLE + " TEXT NOT NULL, "
            + KEY_INTROTEXT + " TEXT, "
            + KEY_CATID + " INTEGER NOT NULL, "
            + KEY_PUBLISH + " TEXT NOT NULL, "
            + KEY_METADESC + " TEXT NOT NULL, "
            + KEY_HITS + " INTEGER, "
            + KEY_IMAGE + " TEXT, "
            + KEY_STATE + " INTEGER NOT NULL )";

    /**
     * Both parentId and title may be null in LawHeader.
     */
    public static final String CMD_CREATE_TABLE_LAWHEADER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_LAWHEADER + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_PARENTID + " INTEGER,"
            + KEY_TITLE + " TEXT )";

    /**
     * headerId may be null here, unlike in the Convanscion and Terminology item tables.
     */
    public static final String CMD_CREATE_TABLE_LAWITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_LAWITEM + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_HEADREID + " INTEGER, "
            + KEY_CONTENT + " TEXT, "
            + KEY_NOTE + " TEXT, "
            + KEY_DIR + " TEXT )";

    /**
     * The hasChild, hasContent and hasParent flags are plain INTEGER columns, since SQLite has no
     * boolean type; id is not a key, so ids come from the caller and are not checked for
     * uniqueness.
     */
    public static final String CMD_CREATE_ARAVAHDATHEADER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ARAVAHDATHEADER + " (" + KEY_HASCHILD + " INTEGER, "
            + KEY_HASCONTENT + " INTEGER, "
            + KEY_HASPARENT + " INTEGER, "
            + KEY_ID + " INTEGER, "
            + KEY_PARENTID + " INTEGER, "
            + KEY_TITLE + " TEXT )";

    /**
     * title is declared INTEGER, so under SQLite's type affinity, text that reads as a number is
     * stored as an integer, while other text stays text.
     */
    public static final String CMD_CREATE_TABLE_ARAVAHDATITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ARAVAHDATITEM + " (" + KEY_CONTENT + " TEXT, "
            + KEY_DATE + " TEXT, "
            + KEY_HEDID + " INTEGER, "
            + KEY_ID + " INTEGER, "
            + KEY_TITLE + " INTEGER, "
            + KEY_NOTE + " TEXT )";

    /**
     * OpinionHeader uses name instead of title and carries its own headerId column next to its id.
     */
    public static final String CMD_CREATE_TABLE_OPINIONHEADER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPINIONHEADER + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_NAME + " TEXT, "
            + KEY_HEDID + " INTEGER )";

    /**
     * fav becomes 0 when an insert leaves it out, and shomareparvande must always be present.
     */
    public static final String CMD_CREATE_TABLE_OPINIONITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPINIONITEM + " (" + KEY_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, "
            + KEY_SHOMAREPARVANDE + " TEXT NOT NULL, "
            + KEY_SHOMARENAZARY + " INTEGER, "
            + KEY_HEDID + " INTEGER, "
            + KEY_CONTENT + " TEXT, "
            + KEY_NOTE + " TEXT, "
            + KEY_FAV + " INTEGER NOT NULL  DEFAULT 0)";

    /**
     * Both headerId and content are required, and ids come from AUTOINCREMENT.
     */
    public static final String CMD_CREATE_CONVANSCINITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CONVANSCINITEM + " (" + KEY_ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + KEY_HEADREID + " INTEGER NOT NULL, "
            + KEY_CONTENT + " TEXT NOT NULL, "
            + KEY_NOTE + " TEXT, "
            + KEY_DIR + " TEXT )";

    /**
     * Same columns as ConvanscionItem but with no primary key, so ids are supplied by the caller
     * and may repeat.
     */
    public static final String CMD_CREATE_CONVANSCIONFAVORITEITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CONVANSCIONFAVORITEITEM + " (" + KEY_ID + " INTEGER NOT NULL, "
            + KEY_HEADREID + " INTEGER NOT NULL, "
            + KEY_CONTENT + " TEXT NOT NULL, "
            + KEY_NOTE + " TEXT, "
            + KEY_DIR + " TEXT )";

    /**
     * All three columns of ConvanscionHeader are NOT NULL.
     */
    public static final String CMD_CREATE_CONVANSCIONHEADER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_CONVANSCIONHEADER + " (" + KEY_ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + KEY_PARENTID + " INTEGER NOT NULL,"
            + KEY_TITLE + " TEXT NOT NULL )";

    /**
     * TerminologyHeader holds only an id and a title.
     */
    public static final String CMD_CREATE_TERMINOLOGYHEADER = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TERMINOLOGYHEADER + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " TEXT )";

    /**
     * The declared type TTEXT contains the substring TEXT, so SQLite gives the content column text
     * affinity, the same as a TEXT column.
     */
    public static final String CMD_CREATE_TERMINOLOGYITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TERMINOLOGYITEM + " (" + KEY_ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + KEY_HEDID + " INTEGER NOT NULL, "
            + KEY_WORD + " TEXT, "
            + KEY_CONTENT + " TTEXT, "
            + KEY_NOTE + " TEXT )";

    /**
     * Every column of Requirement is NOT NULL, so an insert must carry a title, a url and a
     * parentId.
     */
    public static final String CMD_CREATE_REQUIREMENT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_REQUIREMENT + " (" + KEY_ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " TEXT NOT NULL, "
            + KEY_URL + " TEXT NOT NULL, "
            + KEY_PARENTID + " INTEGER NOT NULL)";

    /**
     * Same columns and types as AraVahdatItem, including the INTEGER-declared title, and likewise
     * with no key constraint.
     */
    public static final String CMD_CREATE_ARAVAHDATFAVORITEITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ARAVAHDATFAVORITEITEM + " (" + KEY_CONTENT + " TEXT , "
            + KEY_DATE + " TEXT , "
            + KEY_HEDID + " INTEGER , "
            + KEY_ID + " INTEGER , "
            + KEY_TITLE + " INTEGER,"
            + KEY_NOTE + " TEXT )";

    /**
     * Only type is required; the other note fields, date included, are free text and may be null.
     */
    public static final String CMD_CREATE_NOTE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NOTE + " (" + KEY_ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + KEY_TYPE + " INTEGER NOT NULL, "
            + KEY_NAME + " TEXT, "
            + KEY_LOCATION + " TEXT, "
            + KEY_NUMBER + " TEXT, "
            + KEY_DATE + " TEXT , "
            + KEY_SUBJECT + " TEXT )";

    /**
     * Same columns as OpinionItem without fav, and with its own AUTOINCREMENT ids, so a row
     * inserted here without an explicit id gets a new one rather than the id it had in
     * OpinionItem.
     */
    public static final String CMD_CREATE_OPINIONFAVORITEITEM = "CREATE TABLE IF NOT EXISTS "
            + TABLE_OPINIONFAVORITEITEM + " (" + KEY_ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
            + KEY_SHOMAREPARVANDE + " TEXT NOT NULL, "
            + KEY_SHOMARENAZARY + " INTEGER, "
            + KEY_HEDID + " INTEGER, "
            + KEY_CONTENT + " TEXT, "
            + KEY_NOTE + " TEXT )";

    /**
     * Same layout as RoadMachinIn apart from the pricesell default of 1.
     */
    public static final String CMD_CREATE_ROADMACHINEX = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ROADMACHINEX + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 1 )";

    /**
     * pricesell defaults to 2, as in the other In tables.
     */
    public static final String CMD_CREATE_ROADMACHININ = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ROADMACHININ + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
            + KEY_NAME + " TEXT NOT NULL, "
            + KEY_YER97 + " INTEGER NOT NULL, "
            + KEY_YER96 + " INTEGER NOT NULL, "
            + KEY_YER95 + " INTEGER NOT NULL, "
            + KEY_YER94 + " INTEGER NOT NULL, "
            + KEY_YER93 + " INTEGER NOT NULL, "
            + KEY_YER92 + " INTEGER NOT NULL, "
            + KEY_YER91 + " INTEGER NOT NULL, "
            + KEY_PRICESELL + " INTEGER NOT NULL DEFAULT 2 )";

    /**
     * Unlike TerminologyItem, headerId may be null here.
     */
    public static final String CMD_CREATE_TERMINOLOGYFAVORITE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TERMINOLOGYFAVORITE + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_HEDID + " INTEGER, "
            + KEY_WORD + " TEXT, "
            + KEY_CONTENT + " TEXT, "
            + KEY_NOTE + " TEXT )";

    /**
     * Mehrie declares no key, so its rows are told apart only by SQLite's hidden rowid. Each
     * column is NOT NULL with a default of null, so an insert that leaves a column out fails the
     * NOT NULL check, and all three values must be given.
     */
    public static final String CMD_CREATE_MEHRIE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_MEHRIE + " ("
            + KEY_SALE + " TEXT NOT NULL DEFAULT (null), "
            + KEY_SHAKHES + " TEXT NOT NULL DEFAULT (null), "
            + KEY_TAVAROM + " TEXT NOT NULL DEFAULT (null) )";


    /**
     * Runs inside the transaction the framework opens for schema setup. No table declares a
     * foreign key, so the statements do not depend on each other and their order does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CMD_CREATE_ARAVAHDATFAVORITEITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_CONVANSCIONFAVORITEITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_FARMERMACHINEX);
        sqLiteDatabase.execSQL(CMD_CREATE_FARMERMACHININ);
        // This second FarmerMachinIn statement finds the table already present and, because of IF
        // NOT EXISTS, changes nothing.
        sqLiteDatabase.execSQL(CMD_CREATE_FARMERMACHININ);
        sqLiteDatabase.execSQL(CMD_CREATE_MOTORCYCLEEX);
        sqLiteDatabase.execSQL(CMD_CREATE_MOTORCYCLEIN);
        sqLiteDatabase.execSQL(CMD_CREATE_KHDROOEX);
        sqLiteDatabase.execSQL(CMD_CREATE_KHDROOIN);
        sqLiteDatabase.execSQL(CMD_CREATE_LAWBOOKSHEADER);
        sqLiteDatabase.execSQL(CMD_CREATE_LAWBOOKSITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_LAWFAVORITEITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_FAVORITENEWS);
        sqLiteDatabase.execSQL(CMD_CREATE_MYLAW);
        sqLiteDatabase.execSQL(CMD_CREATE_NEWS);
        sqLiteDatabase.execSQL(CMD_CREATE_TABLE_LAWHEADER);
        sqLiteDatabase.execSQL(CMD_CREATE_TABLE_LAWITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_ARAVAHDATHEADER);
        sqLiteDatabase.execSQL(CMD_CREATE_TABLE_ARAVAHDATITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_TABLE_OPINIONHEADER);
        sqLiteDatabase.execSQL(CMD_CREATE_TABLE_OPINIONITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_CONVANSCINITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_CONVANSCIONHEADER);
        sqLiteDatabase.execSQL(CMD_CREATE_TERMINOLOGYHEADER);
        sqLiteDatabase.execSQL(CMD_CREATE_TERMINOLOGYITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_REQUIREMENT);
        sqLiteDatabase.execSQL(CMD_CREATE_NOTE);
        sqLiteDatabase.execSQL(CMD_CREATE_OPINIONFAVORITEITEM);
        sqLiteDatabase.execSQL(CMD_CREATE_ROADMACHINEX);
        sqLiteDatabase.execSQL(CMD_CREATE_ROADMACHININ);
        sqLiteDatabase.execSQL(CMD_CREATE_TERMINOLOGYFAVORITE);
        sqLiteDatabase.execSQL(CMD_CREATE_MEHRIE);

    }

    /**
     * Ignores oldVersion and newVersion, so an upgrade from any earlier version takes the same
     * drop-and-recreate path; a move to a lower version goes to the superclass's onDowngrade
     * instead, which this class does not override.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each of the 31 tables that onCreate creates is dropped here. A table added to onCreate
        // but not to this list would keep its old columns across upgrades, because IF NOT EXISTS
        // would then skip recreating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARAVAHDATFAVORITEITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONVANSCIONFAVORITEITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FARMERMACHINEX);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FARMERMACHININ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAWFAVORITEITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KHDROOEX);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KHDROOIN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITENEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAWBOOKSHEADER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAWHEADER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAWBOOKSITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAWITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARAVAHDATHEADER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARAVAHDATITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPINIONHEADER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPINIONITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONVANSCIONHEADER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONVANSCINITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TERMINOLOGYHEADER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TERMINOLOGYITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REQUIREMENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEHRIE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOTORCYCLEIN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOTORCYCLEEX);
        // Dropping MyLaw, Note and the favorite tables discards their rows as well, since nothing
        // copies them aside before the drop.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MYLAW);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPINIONFAVORITEITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROADMACHININ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROADMACHINEX);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TERMINOLOGYFAVORITE);

        // Recreates every table, empty and with the current columns, inside the same upgrade
        // transaction.
        onCreate(db);
    }


}
