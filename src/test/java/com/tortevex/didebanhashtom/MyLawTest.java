/*
 * Drives the MyLaw list screen and the AddOrEditMy editor against the database that DataBaseHelper
 * copies in before each test. The editor runs as a separate activity. The test takes the intent
 * the list started for a result, builds the editor from it, and feeds the editor's result code and
 * intent back into the list with receiveResult. It then settles the main looper so the list
 * reloads. Adding, validation, editing and deletion after confirmation all take this path.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyLaw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.tortevex.didebanhashtom.SearchTest.click;
import static com.tortevex.didebanhashtom.SearchTest.row;
import static com.tortevex.didebanhashtom.SearchTest.settle;
import static com.tortevex.didebanhashtom.SearchTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, my laws: MyLaw lists them, AddOrEditMy adds and edits, a row deletes after the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLawTest {

    private DataBaseHelper db;

    @Before
    public void setUp() {
        // The database file is copied again before every test, so rows inserted by one test do not
        // leak into the next.
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.copyDbFile();
    }

    /** The screen MyLaw (the model of the same name is imported). */
    private Activity openList() {
        // The fully qualified name is needed because the model class Model.MyLaw is imported under
        // the same simple name.
        return start(com.tortevex.didebanhashtom.MyLaw.class,
                new Intent(RuntimeEnvironment.getApplication(), com.tortevex.didebanhashtom.MyLaw.class));
    }

    private static String title(Activity a, int position) {
        return ((TextView) row(a, R.id.MyList, position).findViewById(R.id.title)).getText().toString();
    }

    /** Runs the AddOrEditMy the list started, fills it and hands its result back. */
    private void save(Activity from, String title, String content) {
        // Taking the next started-for-result intent consumes it. Each call to save must therefore
        // follow exactly one click that opened the editor.
        Intent toEdit = shadowOf(from).getNextStartedActivityForResult().intent;
        AddOrEditMy edit = start(AddOrEditMy.class, toEdit);
        ((EditText) edit.findViewById(R.id.title)).setText(title);
        ((EditText) edit.findViewById(R.id.content)).setText(content);
        click(edit, R.id.register);
        // This delivers the editor's result as if it had finished, and settle then lets the list
        // react to it and reload.
        shadowOf(from).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
    }

    @Test
    public void addingNeedsTitleAndTextAndTheListShowsTheNewLaw() {
        Activity a = openList();
        // With no laws stored, the first row of the list reads "قوانین من".
        assertEquals("قوانین من", title(a, 0));
        click(a, R.id.add);
        Intent toAdd = shadowOf(a).peekNextStartedActivityForResult().intent;
        // State 0 is the extra the editor receives when opened from the add button.
        assertEquals(0, toAdd.getIntExtra("state", -1));

        AddOrEditMy add = start(AddOrEditMy.class, toAdd);
        // Validation runs in order. An empty title is reported first on the title field, and the
        // content error shows only once a title is present.
        click(add, R.id.register);
        assertEquals("عنوان را وارد کنید.", ((EditText) add.findViewById(R.id.title)).getError().toString());
        ((EditText) add.findViewById(R.id.title)).setText("قانون من");
        click(add, R.id.register);
        assertEquals("متن خود را وارد کنید.", ((EditText) add.findViewById(R.id.content)).getError().toString());

        save(a, "قانون من", "متن قانون");
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.MyList)).getAdapter().getItemCount());
        assertEquals("قانون من", title(a, 0));

        click(a, R.id.action_search);
        // The list's search action starts its target with state 6.
        assertEquals(6, shadowOf(a).getNextStartedActivity().getIntExtra("state", -1));
    }

    @Test
    public void aRowEditsItsLawAndDeletesItAfterConfirmation() {
        // Seeds one law straight into the database so the list opens with a row to edit.
        db.InsertMy(new MyLaw(0, "عنوان قدیم", "متن"));
        Activity a = openList();
        row(a, R.id.MyList, 0).findViewById(R.id.edite).performClick();
        save(a, "عنوان نو", "متن");
        assertEquals("عنوان نو", title(a, 0));

        row(a, R.id.MyList, 0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion happens only after the dialog's positive button, and settle lets the list
        // refresh. With the last law gone, row 0 falls back to the "قوانین من" text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, db.SelectMy().size());
        assertEquals("قوانین من", title(a, 0));
    }
}
