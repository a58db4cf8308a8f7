/*
 * Edits a personal note attached to one stored record, picked by the integer "state" and "id"
 * extras of the launching intent. onCreate reads those extras and wires the note field and its
 * clear icon. It then builds the DataBaseHelper, and SetItem loads the record into item for states
 * 0, 1 and 4 or into araVahdatItem for states 2 and 3. IntialView then calls the matching Init
 * method, which binds the copy, share and favorite-toggle buttons and fills the shown text and the
 * saved note. Leaving by the system back key or the toolbar back button runs SetNote and returns
 * the note text and state as a RESULT_OK result. The favorite flag is shared between the Init
 * toggles and SetNote.
 */
package com.tortevex.didebanhashtom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.Model.Item;

public class NoteActivity extends AppCompatActivity {

    private TextView detail;
    private ImageView delete;
    private ImageButton share, mark, copy;
    private EditText note_text;
    /**
     * state chooses which of five record kinds is handled, from 0 to 4; any other value leaves
     * both record fields null and runs no Init method. id is the record key given to the select
     * calls, and AraInit and OpiInit also use it directly for their favorite lookups.
     */
    private int state, id;
    /**
     * Only one of item and araVahdatItem is loaded per activity, depending on state; the other
     * stays null, so each Init and each SetNote branch must use the field its state fills.
     */
    private Item item;
    private AraVahdatItem araVahdatItem;
    private DataBaseHelper data;
    /**
     * Mirrors whether the record sits in its favorites table; set by the Init methods and their
     * toggles, and read by SetNote without asking the database again.
     */
    private boolean favorite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_activity);

        // getExtras() must return a bundle, so the caller has to put extras on the intent; a
        // missing "state" or "id" key reads as 0, which sends the screen down the state 0 path.
        this.state = this.getIntent().getExtras().getInt("state");
        Log.d("note activity", "value of state: " + state);
        this.id = this.getIntent().getExtras().getInt("id");
        this.detail = (TextView) findViewById(R.id.law);
        this.note_text = (EditText) findViewById(R.id.note_text);
        // Swap the delete icon depending on whether the note is empty
        note_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0)
                    delete.setImageResource(R.drawable.delete);
                else
                    delete.setImageResource(R.drawable.delete1);
            }
        });
        this.share = (ImageButton) findViewById(R.id.share);
        this.mark = (ImageButton) findViewById(R.id.favorite);
        this.copy = (ImageButton) findViewById(R.id.copy);
        this.delete=(ImageView)findViewById(R.id.deleteNote);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the field; nothing reaches the database until SetNote runs on
                // leaving, so clearing and then going back stores an empty string.
                note_text.setText("");

            }
        });
        ((ImageButton) findViewById(R.id.note)).setVisibility(View.GONE);
        // The helper has to exist before SetItem, and SetItem has to run before IntialView,
        // because every Init method dereferences item or araVahdatItem.
        this.data = new DataBaseHelper(this);
        // The toolbar is set up before the record is loaded, so its back button only needs the
        // record once it is clicked.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
        this.SetItem();
        this.IntialView();
    }

    @Override
    public void onBackPressed() {
        this.SetNote();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("note", note_text.getEditableText().toString());
        resultIntent.putExtra("state", this.state);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Hides the favorite and search actions of the shared toolbar and gives it the same
     * save-and-return steps as onBackPressed; a change to one of those two paths should be made in
     * the other as well.
     */
    private void InitialViewActionBar(View v) {

        ImageButton favorite = (ImageButton) v.findViewById(R.id.action_favorite);
        favorite.setVisibility(View.GONE);
        ImageButton search = (ImageButton) v.findViewById(R.id.action_search);
        search.setVisibility(View.GONE);
        ImageButton back = (ImageButton) v.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetNote();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("note", note_text.getEditableText().toString());
                resultIntent.putExtra("state", state);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        TextView title = (TextView) v.findViewById(R.id.Action_PageName);
        title.setText("درج یادداشت");
    }

    /**
     * States match SetItem one for one: 0 LawInit, 1 ConInit, 2 AraInit, 3 OpiInit, 4 TerInit.
     * With an unknown state no listeners are set and the text views stay as the layout left them.
     */
    public void IntialView() {
        if (this.state == 0)
            LawInit();
        else if (this.state == 1)
            ConInit();
        else if (this.state == 2)
            AraInit();
        else if (this.state == 3)
            OpiInit();
        else if (this.state == 4)
            TerInit();
    }

    /**
     * States 0, 1 and 4 return an Item and states 2 and 3 an AraVahdatItem, matching which Init
     * method later reads which field.
     */
    public void SetItem() {
        if (this.state == 0)
            this.item = this.data.SelectLaw(id);
        else if (this.state == 1)
            this.item = this.data.SelectConvanscion(id);
        else if (this.state == 2)
            this.araVahdatItem = this.data.SelectAraVahdat(id);
        else if (this.state == 3)
            this.araVahdatItem = this.data.SelectOpinion(id);
        else if (this.state == 4)
            this.item = this.data.SelectTerminology(id);
    }


    /**
     * Sends the text as a plain-text ACTION_SEND wrapped in a chooser, so the user picks the
     * receiving app; the subject is a fixed string.
     */
    private void ShareLaws(String content) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری از طریق"));
    }

    /**
     * Copy, share and the detail view all use the item's title. The first favorite check sets the
     * icon, favorite1 when absent and favorite3 when present, and sets the flag to match. A click
     * asks the database again rather than trusting the flag, then deletes or inserts by item id
     * and flips the icon and flag. A null stored note leaves the field empty.
     */
    public void LawInit() {
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("md8", item.getTitle());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(NoteActivity.this, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLaws(item.getTitle());
            }
        });
        // Uses the loaded record's getId, not the intent's id, for the favorite lookup.
        if (!data.IsFavoriteLaw(item.getId())) {
            mark.setImageResource(R.drawable.favorite1);
            favorite = false;
        } else {
            mark.setImageResource(R.drawable.favorite3);
            favorite = true;
        }
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reading the favorite state on every click keeps the toggle correct even if
                // the flag and the table have drifted apart.
                if (data.IsFavoriteLaw(item.getId())) {
                    data.DeleteFavoriteLaw(item.getId());
                    mark.setImageResource(R.drawable.favorite1);
                    favorite = false;
                } else {
                    data.InsertFavoriteLaw(item);
                    mark.setImageResource(R.drawable.favorite3);
                    favorite = true;
                }
            }
        });
        // Setting the note text fires the watcher, so a stored non-empty note switches the clear
        // icon to delete1 straight away.
        detail.setText(item.getTitle());
        if (item.getNote() != null)
            note_text.setText(item.getNote());
    }

    /**
     * Same steps as LawInit, using the Convanscion favorite check, delete and insert calls on the
     * same title-based item.
     */
    public void ConInit() {
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("md8", item.getTitle());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(NoteActivity.this, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLaws(item.getTitle());
            }
        });
        if (!data.IsFavoriteConvanscion(item.getId())) {
            mark.setImageResource(R.drawable.favorite1);
            favorite = false;
        } else {
            mark.setImageResource(R.drawable.favorite3);
            favorite = true;
        }
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.IsFavoriteConvanscion(item.getId())) {
                    data.DeleteFavoriteConvanscion(item.getId());
                    mark.setImageResource(R.drawable.favorite1);
                    favorite = false;
                } else {
                    data.InsertFavoriteConvanscion(item);
                    mark.setImageResource(R.drawable.favorite3);
                    favorite = true;
                }
            }
        });
        detail.setText(item.getTitle());
        if (item.getNote() != null)
            note_text.setText(item.getNote());
    }


    /**
     * Same steps as LawInit, using the Terminology favorite calls.
     */
    public void TerInit() {
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("md8", item.getTitle());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(NoteActivity.this, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLaws(item.getTitle());
            }
        });
        if (!data.IsFavoriteTerminology(item.getId())) {
            mark.setImageResource(R.drawable.favorite1);
            favorite = false;
        } else {
            mark.setImageResource(R.drawable.favorite3);
            favorite = true;
        }
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.IsFavoriteTerminology(item.getId())) {
                    data.DeleteFavoriteTerminology(item.getId());
                    mark.setImageResource(R.drawable.favorite1);
                    favorite = false;
                } else {
                    data.InsertFavoriteTerminology(item);
                    mark.setImageResource(R.drawable.favorite3);
                    favorite = true;
                }
            }
        });
        detail.setText(item.getTitle());
        if (item.getNote() != null)
            note_text.setText(item.getNote());
    }

    /**
     * Works on araVahdatItem and uses its content, not a title, for copy, share and the detail
     * view. Favorite checks and deletes are keyed by the intent's id, while the insert passes the
     * whole loaded record.
     */
    public void AraInit() {
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("md8", araVahdatItem.getContent());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(NoteActivity.this, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLaws(araVahdatItem.getContent());
            }
        });
        // Decides both the starting icon and the favorite flag that SetNote reads later.
        if (!data.IsFavoriteAraVahdat(id)) {
            mark.setImageResource(R.drawable.favorite1);
            favorite = false;
        } else {
            mark.setImageResource(R.drawable.favorite3);
            favorite = true;
        }
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.IsFavoriteAraVahdat(id)) {
                    data.DeleteFavoriteAraVahdat(id);
                    mark.setImageResource(R.drawable.favorite1);
                    favorite = false;
                } else {
                    data.InsertFavoriteAraVahdat(araVahdatItem);
                    mark.setImageResource(R.drawable.favorite3);
                    favorite = true;
                }
            }
        });
        this.detail.setText(araVahdatItem.getContent());
        if (araVahdatItem.getNote() != null)
            note_text.setText(araVahdatItem.getNote());
    }

    /**
     * Same steps as AraInit, using the Opinion favorite calls on the same araVahdatItem field.
     */
    public void OpiInit() {
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("md8", araVahdatItem.getContent());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(NoteActivity.this, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLaws(araVahdatItem.getContent());
            }
        });
        if (!data.IsFavoriteOpinion(id)) {
            mark.setImageResource(R.drawable.favorite1);
            favorite = false;
        } else {
            mark.setImageResource(R.drawable.favorite3);
            favorite = true;
        }
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.IsFavoriteOpinion(id)) {
                    data.DeleteFavoriteOpinion(id);
                    mark.setImageResource(R.drawable.favorite1);
                    favorite = false;
                } else {
                    data.InsertFavoriteOpinion(araVahdatItem);
                    mark.setImageResource(R.drawable.favorite3);
                    favorite = true;
                }
            }
        });
        this.detail.setText(araVahdatItem.getContent());
        if (araVahdatItem.getNote() != null)
            note_text.setText(araVahdatItem.getNote());
    }


    /**
     * Writes the field's current text to the record's own row by its getId. When favorite is true
     * it also writes it to the favorites entry, so both places show the same note. For example,
     * state 2 with favorite true calls UpdateAraVahdatItemNote and then
     * UpdateAraVahdatFavoriteItem with the same text. When the user removed the favorite on this
     * screen the flag is false and only the main row is updated. An unknown state writes nothing.
     */
    public void SetNote() {
        if (this.state == 0) {
            // Each branch reads the field again rather than caching the string; the text cannot
            // change between the two calls, since both run in one click or back-press handler.
            data.UpdateLawItemNote(item.getId(), note_text.getText().toString());
            if (favorite)
                data.UpdateLawFavoriteItem(item.getId(), note_text.getText().toString());
        } else if (this.state == 1) {
            data.UpdateConvancionItemNote(item.getId(), note_text.getText().toString());
            if (favorite)
                data.UpdateConvansionFavoriteItem(item.getId(), note_text.getText().toString());
        } else if (this.state == 2) {
            data.UpdateAraVahdatItemNote(araVahdatItem.getId(), note_text.getText().toString());
            if (favorite)
                data.UpdateAraVahdatFavoriteItem(araVahdatItem.getId(), note_text.getText().toString());

        } else if (this.state == 3) {
            data.UpdateOpinionItemNote(araVahdatItem.getId(), note_text.getText().toString());
            if (favorite)
                data.UpdateOpinionFavoriteItem(araVahdatItem.getId(), note_text.getText().toString());
        } else if (this.state == 4) {
            data.UpdateTerminologyItemNote(item.getId(), note_text.getText().toString());
            if (favorite)
                data.UpdateTerminologyFavoriteItem(item.getId(), note_text.getText().toString());
        }

    }

}
