/*
 * Lists the user's notes, filtered by a category chosen in a spinner, and lets five floating
 * buttons create notes of types 0 to 4 in AddOrEditNote. The adapter starts with no rows. The
 * spinner, built in onAttachedToWindow, fills the adapter when a selection fires and stores the
 * choice in the type field. After a note is saved with RESULT_OK for request 124, the list is
 * reloaded for that stored type. The screen is kept on while this activity is shown.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.tortevex.didebanhashtom.Adapter.DDAdapter1;
import com.tortevex.didebanhashtom.Adapter.MyNoteList_Adapter;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.DrawerItem;

import java.util.ArrayList;

public class MyNoteActivity extends AppCompatActivity {
    /**
     * Floating menu holding the five add buttons; collapsed after one is used.
     */
    private FloatingActionsMenu Addmenu;
    /**
     * Current filter category taken from the spinner. It is shared by the selection listener and
     * onActivityResult, so a reload after adding keeps the chosen filter.
     */
    private int type;
    private MyNoteList_Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_note);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
        RecyclerView rv = (RecyclerView) findViewById(R.id.law_detail1);
        // Created without rows; items arrive only through setItem when the spinner reports a
        // selection.
        adapter=new MyNoteList_Adapter(this,null);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(true);
        rv.setHasFixedSize(false);
        rv.setAdapter(adapter);
        Addmenu = (FloatingActionsMenu) findViewById(R.id.right_labels);

        findViewById(R.id.type0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNote(0);
            }
        });
        findViewById(R.id.type1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNote(1);
            }
        });
        findViewById(R.id.type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNote(2);
            }
        });
        findViewById(R.id.type3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNote(3);
            }
        });
        findViewById(R.id.type4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNote(4);
            }
        });



    }

    @Override
    public void onAttachedToWindow() {
        // The spinner is built here, after onCreate has created the adapter, so the selection
        // listener always finds a non-null adapter.
        GetDataLevel1();
        super.onAttachedToWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK&&requestCode==124)
        {
            // Reloads by the filter in the type field, not the type of the new note. For example,
            // with filter 1 selected, adding a type-3 note still shows type-1 notes.
            adapter.setItem(new DataBaseHelper(this).SelectMyNoteList(type));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void GetDataLevel1() {

        //*** Spinner 1*****//
        ArrayList<DrawerItem> masterListFirst = new ArrayList<>();
        // The first row is a prompt. The other five rows carry the same values 0 to 4 that the add
        // buttons pass to AddOrEditNote.
        masterListFirst.add(new DrawerItem("انتخاب کنید", -1));
        masterListFirst.add(new DrawerItem("جلسه رسیدگی", 0));
        masterListFirst.add(new DrawerItem("بایگانی پرونده", 1));
        masterListFirst.add(new DrawerItem("ثبت حق الوکاله", 2));
        masterListFirst.add(new DrawerItem("قرار ملاقات", 3));
        masterListFirst.add(new DrawerItem("یادداشت ساده", 4));


        DDAdapter1 adapter1 = new DDAdapter1(this, masterListFirst, false, R.color.bg_Color_spinner1);
        Spinner spinner1 = (Spinner) findViewById(R.id.level1_law);

        spinner1.setAdapter(adapter1);
        // Spinner reports its initial selection once laid out, so the list is loaded for the first
        // row without any user action.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                // type takes the row id that DDAdapter1 reports for the chosen row, and the list
                // is reloaded by that value.
                type=(int)id;
                Log.e("MY Note", "vaue of type: " + type);
                adapter.setItem(new DataBaseHelper(MyNoteActivity.this).SelectMyNoteList(type));
                Log.d("My Note Adapter", "count apapter: " + adapter.getItemCount());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Opens the dropdown straight away so the user picks a category on entering the screen.
        spinner1.performClick();
    }
    /**
     * The type parameter is the new note's category and hides the field of the same name, so
     * adding a note does not change the list filter.
     */
    private void AddNote(int type)
    {
        Intent intent=new Intent(this,AddOrEditNote.class);
        intent.putExtra("state",0);
        intent.putExtra("type",type);
        // Request code 124 must match the check in onActivityResult for the list to refresh.
        startActivityForResult(intent,124);
        // Collapses the floating menu so it is closed when the user returns from the editor.
        if (Addmenu.isExpanded())
            Addmenu.collapse();
    }

    private void InitialViewActionBar(View view) {
        View favorite = view.findViewById(R.id.action_favorite);
        favorite.setVisibility(View.GONE);
        View search = view.findViewById(R.id.action_search);
        search.setVisibility(View.GONE);
        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        TextView title = (TextView) view.findViewById(R.id.Action_PageName);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setText("یادداشت های من");
    }
}
