/*
 * Shows a two-field form for a MyLaw record and saves it through DataBaseHelper. The "state" extra
 * picks the mode: 0 inserts a new record, and 1 loads the record named by the "id" extra into the
 * fields and later updates it. The register button runs CheckText first and writes only when both
 * fields are filled, then returns RESULT_OK and closes; the toolbar back button closes without
 * saving.
 */
package com.tortevex.didebanhashtom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyLaw;

public class AddOrEditMy extends AppCompatActivity {

    private int state;
    private AppCompatEditText title;
    private AppCompatEditText content;
    private DataBaseHelper db;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addoredit);

        // Read once here and reused by the click handler, SetView and the toolbar title, so all
        // three agree on the mode.
        state=getIntent().getExtras().getInt("state");
        db=new DataBaseHelper(this);
        title= (AppCompatEditText) findViewById(R.id.title);
        content= (AppCompatEditText) findViewById(R.id.content);

        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckText())
                {
                    // A state other than 0 or 1 writes nothing but still reaches setResult and
                    // finish below.
                    switch (state)
                    {
                        case 0: db.InsertMy(new MyLaw(0,title.getText().toString(),content.getText().toString()));break;
                        // The id comes from the same extra SetView used to load the record, so the
                        // update targets the record that was shown.
                        case 1: db.UpdateMy(new MyLaw(getIntent().getExtras().getInt("id"),
                                title.getText().toString(),content.getText().toString()));break;
                    }

                    // Set only after a save; leaving through the back button keeps the default
                    // RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });


        // Runs after title and content are bound, because SetView writes into them.
        if (state ==1) SetView();
        InitialViewActionBar((Toolbar)findViewById( R.id.toolbar));

    }

    private void SetView() {
        MyLaw ml=db.SelectMy(getIntent().getExtras().getInt("id"));
        title.setText(ml.getTitle());
        content.setText(ml.getContent());
    }

    private void InitialViewActionBar(View v)
    {
        ImageButton button=(ImageButton) v.findViewById(R.id.action_favorite);
        button.setVisibility(View.GONE);
        button=(ImageButton) v.findViewById(R.id.action_search);
        button.setVisibility(View.GONE);


        ImageButton back=(ImageButton) v.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView textView=(TextView)v.findViewById( R.id.Action_PageName );
        switch (state)
        {
            case 0:
                textView.setText("ثبت قوانین من");
                break;
            case 1:
                textView.setText("ویرایش قوانین من");
                break;

        }
    }

    /**
     * Title is tested first, so when both are blank only the title error shows; text made only of
     * spaces passes because only isEmpty is checked.
     */
    private boolean CheckText()
    {
        if (title.getText().toString().isEmpty())
        {
            title.setError("عنوان را وارد کنید.");
            return false;

        }else if (content.getText().toString().isEmpty())
        {
            content.setError("متن خود را وارد کنید.");
            return false;

        }else
            return true;
    }
}
