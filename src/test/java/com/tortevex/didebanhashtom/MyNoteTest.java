/*
 * Tests MyNoteActivity, which lists notes of one type, and AddOrEditNote, which adds and edits
 * them, against a freshly copied database. A type is chosen through the level1_law spinner at
 * position type + 1. The type buttons (type0, type4) start the editor for a result, and save
 * clicks register and feeds that result back to the list. The tests check the stored date string,
 * the labels and row prefixes shown, and which fields are hidden for each type.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import persindatepicker.PersianDatePicker;
import persindatepicker.util.PersianCalendar;

import static com.tortevex.didebanhashtom.SearchTest.click;
import static com.tortevex.didebanhashtom.SearchTest.row;
import static com.tortevex.didebanhashtom.SearchTest.settle;
import static com.tortevex.didebanhashtom.SearchTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: MyNoteActivity lists notes by type, AddOrEditNote adds and edits them, rows delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNoteTest {

    private DataBaseHelper db;

    @Before
    public void setUp() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.copyDbFile();
    }

    /** MyNoteActivity showing the notes of a type (spinner position = type + 1). */
    private MyNoteActivity open(int type) {
        // start comes from SearchTest, as do row, click and settle.
        MyNoteActivity a = start(MyNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyNoteActivity.class));
        show(a, type);
        return a;
    }

    private static void show(Activity a, int type) {
        ((Spinner) a.findViewById(R.id.level1_law)).setSelection(type + 1);
        settle();
    }

    private static TextView field(Activity a, int position, int id) {
        // Rows are read from the law_detail1 RecyclerView of the list screen.
        return row(a, R.id.law_detail1, position).findViewById(id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Saves the editor and hands its result back to the list. */
    private static void save(Activity list, Intent toEditor, Activity editor) {
        // Clicks register on the editor, then hands its result code and intent to the list.
        // Settling the looper afterwards lets the list reload before any assertion reads its rows.
        click(editor, R.id.register);
        shadowOf(list).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    /**
     * Builds a note with every field filled except the date, which the caller supplies and may
     * pass as null.
     */
    private static MyNote note(int type, String name, String date) {
        MyNote n = new MyNote();
        n.setType(type);
        n.setName(name);
        n.setLocation("محل");
        n.setNumber("12");
        n.setSubject("موضوع");
        n.setDate(date);
        return n;
    }

    @Test
    public void aHearingIsAddedWithItsTimeAndPersianDateAndListed() {
        MyNoteActivity a = open(0);
        // The type0 button opens the editor for a hearing, whose name label reads "موکل :".
        click(a, R.id.type0);
        Intent toAdd = shadowOf(a).getNextStartedActivityForResult().intent;
        AddOrEditNote add = start(AddOrEditNote.class, toAdd);
        assertEquals("موکل :", ((TextView) add.findViewById(R.id.Tname)).getText().toString());
        type(add, R.id.iname, "علی");
        type(add, R.id.ilocation, "شعبه ۲");
        type(add, R.id.inumber, "9901");
        type(add, R.id.isubject, "مطالبه");
        TimePicker time = add.findViewById(R.id.time);
        // 9:05 on Persian date 1403/2/10. Both values are checked below in the stored string.
        time.setHour(9);
        time.setMinute(5);
        PersianCalendar day = new PersianCalendar();
        day.setPersianDate(1403, 2, 10);
        ((PersianDatePicker) add.findViewById(R.id.start_page_date_picker)).setDisplayPersianDate(day);
        save(a, toAdd, add);

        // The date is stored as "hour:minute year-month-day" without zero padding. For example,
        // hour 9, minute 5 and 1403/2/10 become "9:5 1403-2-10".
        assertEquals("9:5 1403-2-10", db.SelectMyNoteList(0).get(0).getDate());
        // Rows put a label before the stored values, such as the session-time prefix on the date
        // and the file-number prefix on the number.
        assertEquals("زمان جلسه: 9:5 1403-2-10", field(a, 0, R.id.date).getText().toString());
        assertEquals("کلاسه پرونده: 9901", field(a, 0, R.id.number).getText().toString());
    }

    @Test
    public void editingAnAppointmentKeepsItsDateAndARowDeletesAfterConfirmation() {
        // A type 3 note is seeded directly so the list has a row to edit and delete.
        db.InsertMyNote(note(3, "رضا", "14:30 1402-5-7"));
        MyNoteActivity a = open(3);
        row(a, R.id.law_detail1, 0).findViewById(R.id.edite).performClick();
        Intent toEdit = shadowOf(a).getNextStartedActivityForResult().intent;
        AddOrEditNote edit = start(AddOrEditNote.class, toEdit);
        // The type 3 editor hides the number field, while the name is prefilled from the stored
        // note.
        assertEquals(View.GONE, edit.findViewById(R.id.number).getVisibility());
        assertEquals("رضا", ((EditText) edit.findViewById(R.id.iname)).getText().toString());
        type(edit, R.id.iname, "رضا رضایی");
        save(a, toEdit, edit);

        MyNote saved = db.SelectMyNoteList(3).get(0);
        assertEquals("رضا رضایی", saved.getName());
        // Only the name was changed, and the saved note keeps the date it was seeded with.
        assertEquals("14:30 1402-5-7", saved.getDate());

        row(a, R.id.law_detail1, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, db.SelectMyNoteList(3).size());
        // After confirming the delete, both the database and the adapter are empty for type 3.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.law_detail1)).getAdapter().getItemCount());
    }

    @Test
    public void aSimpleNoteShowsItsInsertionTimeAndRowsOfOtherTypesShowTheirOwnFields() {
        // A type 1 note with a null date is seeded here, to be checked after switching the spinner
        // to type 1.
        db.InsertMyNote(note(1, "حسن", null));
        MyNoteActivity a = open(4);
        click(a, R.id.type4);
        Intent toAdd = shadowOf(a).getNextStartedActivityForResult().intent;
        AddOrEditNote add = start(AddOrEditNote.class, toAdd);
        // The type 4 editor has no date field.
        assertEquals(View.GONE, add.findViewById(R.id.date).getVisibility());
        type(add, R.id.iname, "خرید تمبر");
        type(add, R.id.ilocation, "فردا");
        save(a, toAdd, add);

        // Without a date field, the row shows its insertion time instead. That time comes from the
        // clock, so only the format is checked: hour:minute, then a four-digit year and two-digit
        // month and day, unlike the unpadded hearing date.
        assertTrue(field(a, 0, R.id.date).getText().toString().matches("زمان درج: \\d+:\\d+ \\d{4}-\\d\\d-\\d\\d"));
        assertEquals(View.GONE, field(a, 0, R.id.number).getVisibility());
        assertEquals(View.GONE, field(a, 0, R.id.subject).getVisibility());

        // Switching to type 1 shows the seeded note with its number and subject visible and the
        // date field hidden.
        show(a, 1);
        assertEquals("کلاسه پرونده: 12", field(a, 0, R.id.number).getText().toString());
        assertEquals(View.VISIBLE, field(a, 0, R.id.number).getVisibility());
        assertEquals(View.VISIBLE, field(a, 0, R.id.subject).getVisibility());
        assertEquals(View.GONE, field(a, 0, R.id.date).getVisibility());
    }
}
