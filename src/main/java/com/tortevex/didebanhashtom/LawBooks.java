/*
 * Browses law books through two dependent spinners and shows the chosen group's books in a
 * RecyclerView. The first spinner lists the headers from SelectLawBooksHeader(0). Picking one
 * fills the second spinner from the same query with that header's id, and picking an entry there
 * loads its books into the single adapter created in onCreate. The chosen spinner positions are
 * kept in lvl1 and lvl2 and passed to SearchActivity, together with state 5, when search is
 * tapped.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.DDAdapter1;
import com.tortevex.didebanhashtom.Adapter.DDAdapter2;
import com.tortevex.didebanhashtom.Adapter.ListAdapterLawBooks;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.Header;

import java.util.ArrayList;

public class LawBooks extends AppCompatActivity {

    private Spinner level1Spinner;
    private Spinner level2Spinner;
    private DataBaseHelper db;
    private ListAdapterLawBooks adapter;
    /**
     * Spinner positions, not header ids. Position 0 holds the placeholder, so a value of 0 means
     * no real entry is chosen at that level.
     */
    private int lvl1, lvl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);

        // One helper serves every query this screen makes.
        db = new DataBaseHelper(this);

        level1Spinner = (Spinner) findViewById(R.id.level1_law);
        level2Spinner = (Spinner) findViewById(R.id.level2_law);

        final RecyclerView detail = (RecyclerView) findViewById(R.id.law_detail1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detail.setLayoutManager(layoutManager);

        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);

        // Starts empty. Level-two selections replace its content through setItem rather than
        // creating a new adapter.
        adapter = new ListAdapterLawBooks(this, new ArrayList<>(), "");
        detail.setAdapter(adapter);



        final FloatingActionButton button = (FloatingActionButton) findViewById(R.id.up);
        // Hidden at start. When tapped, it scrolls to the first row and expands the app bar.
        button.setVisibility(View.GONE);
        final AppBarLayout appbar = (AppBarLayout) findViewById(R.id.main_appbar);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail.smoothScrollToPosition(0);
                appbar.setExpanded(true);
            }
        });

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * Loading here rather than in onCreate means the performClick at the end of GetDataLevel1 runs
     * with the activity window attached, which a spinner dropdown needs to show.
     */
    @Override
    public void onAttachedToWindow() {
        GetDataLevel1();
        super.onAttachedToWindow();
    }

    @SuppressWarnings("unchecked")
    private void GetDataLevel1() {

        ArrayList<DrawerItem> arr = new ArrayList<>();

        // Parent id 0 selects the headers for the first spinner.
        Header[] items = db.SelectLawBooksHeader(0);

        // Placeholder with id -1 at position 0, so real headers start at position 1.
        arr.add(new DrawerItem("انتخاب کنید", -1));

        for (Header item : items)
            arr.add(new DrawerItem(item.getTitle(), item.getId()));


        DDAdapter1 adapter = new DDAdapter1(this, arr, false, R.color.bg_Color_spinner1);
        level1Spinner.setAdapter(adapter);
        level1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));

                // Picking the placeholder hides the second spinner but leaves lvl1, lvl2 and the
                // book list as they were.
                if (id != -1) {
                    level2Spinner.setVisibility(View.VISIBLE);
                    lvl1 = position;
                    // The second level of the new header is not chosen yet.
                    lvl2 = 0;
                    GetDataLevel2((int) id);
                } else {
                    level2Spinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Opens the first dropdown right away so the user starts by picking a header.
        level1Spinner.performClick();
    }

    private void GetDataLevel2(int id) {

        ArrayList<DrawerItem> arr = new ArrayList<>();

        // Same query as level one, given the chosen level-one header's id instead of 0.
        Header[] items = db.SelectLawBooksHeader(id);

        arr.add(new DrawerItem("انتخاب کنید", -1));

        for (Header item : items)
            arr.add(new DrawerItem(item.getTitle(), item.getId()));

        DDAdapter2 adapter = new DDAdapter2(this, arr, false, R.color.bg_Color_spinner2);
        level2Spinner.setAdapter(adapter);
        level2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner2));

                // Only a real entry loads books; picking the placeholder keeps the current list.
                if (id != -1) {
                    lvl2 = position;
                    LawBooks.this.adapter.setItem(db.SelectLawBooks((int) id));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Opens the second dropdown as soon as it is filled, so each level-one choice leads
        // straight to a level-two choice.
        level2Spinner.performClick();

    }

    private void InitialViewActionBar(View v) {
        ImageButton favorite = (ImageButton) v.findViewById(R.id.action_favorite);
        ImageButton search = (ImageButton) v.findViewById(R.id.action_search);
        ImageButton back = (ImageButton) v.findViewById(R.id.Action_back);

        TextView title = (TextView) v.findViewById(R.id.Action_PageName);

        // Only the favorite action is hidden on this screen; search stays available.
        favorite.setVisibility(View.GONE);

        // Search sends state 5, the current spinner positions and an empty keyword to
        // SearchActivity.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LawBooks.this, SearchActivity.class);
                intent.putExtra("state", 5);
                intent.putExtra("lvl1", lvl1);
                intent.putExtra("lvl2", lvl2);
                intent.putExtra("keyword", "");
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setText("کتب حقوقی");
    }


}
