/*
 * Shows one bank of rulings through a two-level header filter above a RecyclerView. onCreate
 * creates the DataBaseHelper and the item list before InitialView, because InitialView hands that
 * list to NewAdapter, and GetDataLevel1 then needs data to read headers. A level-one pick rebuilds
 * the level-two spinner and lists the parent's items. A level-two pick narrows the list. Both go
 * through FillList, which refills the one shared list in place. GetState, GetPageName, NewAdapter,
 * AddHeaders and GetItems are the hooks a subclass overrides to show another bank on the same
 * screen. lvl1 and lvl2 record the chosen spinner positions for the search button.
 */
package com.tortevex.didebanhashtom.PageLaw;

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
import com.tortevex.didebanhashtom.Adapter.ListAdapter_AraVahdatDetail;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.FavoriteActivity;
import com.tortevex.didebanhashtom.Model.AraVahdatHeader;
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.R;
import com.tortevex.didebanhashtom.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Unified rulings. The first spinner lists the parent headers and the second the children of the
 * chosen one. A parent shows every ruling under it, and a child narrows the list to its own.
 * OnePageOpnion shows the advisory opinions the same way through the methods it overrides.
 */
public class OnePageArea extends AppCompatActivity {

    private Spinner level1Spinner, level2Spinner;
    private RecyclerView detail;
    private ArrayList<AraVahdatItem> items;
    private RecyclerView.Adapter adapter;
    protected DataBaseHelper data;
    // Spinner positions, the same as in SearchActivity's levels, whose first row is "all items".
    private int lvl1, lvl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);

        data = new DataBaseHelper(this);
        items = new ArrayList<>();

        InitialView();
        GetDataLevel1();
    }

    public void InitialView() {
        level1Spinner = (Spinner) findViewById(R.id.level1_law);
        level2Spinner = (Spinner) findViewById(R.id.level2_law);

        final FloatingActionButton up = (FloatingActionButton) findViewById(R.id.up);
        // The button starts hidden. Only the scroll listener below shows it.
        up.setVisibility(View.GONE);
        final AppBarLayout appbar = (AppBarLayout) findViewById(R.id.main_appbar);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail.smoothScrollToPosition(0);
                // The app bar is expanded as well, so the spinners above the list come back into
                // view.
                appbar.setExpanded(true);
            }
        });

        detail = (RecyclerView) findViewById(R.id.law_detail1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows once the first visible row is past position 1, for example row
                // 2, and hides for rows 0 and 1. A result of -1, given when no row is visible
                // (such as an empty list), leaves the button as it is.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() != -1) {
                    up.setVisibility(View.GONE);
                }
            }
        });
        // The adapter keeps items, which FillList refills.
        adapter = NewAdapter(items);
        detail.setAdapter(adapter);

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    private void InitialViewActionBar(View v) {
        ImageButton favorite = (ImageButton) v.findViewById(R.id.action_favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnePageArea.this, FavoriteActivity.class);
                // The subclass's GetState value goes here, so the favourites screen opens the bank
                // this page shows.
                intent.putExtra("state", GetState());
                startActivity(intent);
            }
        });
        ImageButton search = (ImageButton) v.findViewById(R.id.action_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnePageArea.this, SearchActivity.class);
                intent.putExtra("state", GetState());
                // Both positions stay 0 until a header is picked.
                intent.putExtra("lvl1", lvl1);
                intent.putExtra("lvl2", lvl2);
                intent.putExtra("keyword", "");
                startActivity(intent);
            }
        });
        ImageButton back = (ImageButton) v.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) v.findViewById(R.id.Action_PageName);
        title.setText(GetPageName());
    }

    /**
     * The bank's number in FavoriteActivity and SearchActivity.
     */
    protected int GetState() {
        return 2;
    }

    protected String GetPageName() {
        return "بانک آراء وحدت رویه";
    }

    protected RecyclerView.Adapter NewAdapter(ArrayList<AraVahdatItem> items) {
        return new ListAdapter_AraVahdatDetail(this, items, "");
    }

    /**
     * The headers under parentId, 0 giving the top ones, as spinner rows.
     */
    protected void AddHeaders(ArrayList<DrawerItem> arr, int parentId) {
        // parentId 0 runs the parent-header query. Any other value lists the children of that
        // header.
        for (AraVahdatHeader h : parentId == 0 ? data.SelectParentAraVahdatHeader() : data.SelectChildAraVahdatHeader(parentId))
            arr.add(new DrawerItem(h.getTitle(), h.getId()));
    }

    /**
     * The items under a header of spinner level 1 or 2.
     */
    protected AraVahdatItem[] GetItems(int level, int headerId) {
        // Level 1 searches under a parent header and level 2 under a child header, both with an
        // empty keyword.
        return level == 1 ? data.SearchAraVahdatLevel1Item("", headerId) : data.SearchAraVahdatLevel2Item("", headerId);
    }

    private void GetDataLevel1() {
        ArrayList<DrawerItem> arr = new ArrayList<>();
        // The placeholder (-1) keeps a header from being picked, and loaded, by itself.
        arr.add(new DrawerItem("انتخاب کنید", -1));
        AddHeaders(arr, 0);

        // Setting the adapter leaves row 0, the placeholder, selected. The spinner reports that
        // row to the listener, whose else branch keeps level two hidden.
        level1Spinner.setAdapter(new DDAdapter1(this, arr, false, R.color.bg_Color_spinner1));
        level1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                if (id != -1) {
                    lvl1 = position;
                    // lvl2 goes back to 0 because the level-two spinner is rebuilt below for the
                    // new parent and starts on its placeholder.
                    lvl2 = 0;
                    level2Spinner.setVisibility(View.VISIBLE);
                    GetDataLevel2((int) id);
                    // The parent's full list is shown at once, before any child is chosen.
                    FillList(GetItems(1, (int) id));
                } else {
                    // Picking the placeholder again hides level two. It leaves the current list
                    // and lvl1 as they were.
                    level2Spinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Runs on every level-one pick. It replaces both the adapter and the listener, so children of
     * the previous parent are dropped.
     */
    private void GetDataLevel2(int id) {
        ArrayList<DrawerItem> arr = new ArrayList<>();
        arr.add(new DrawerItem("انتخاب کنید", -1));
        AddHeaders(arr, id);

        level2Spinner.setAdapter(new DDAdapter2(this, arr, false, R.color.bg_Color_spinner2));
        level2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner2));
                // The placeholder at level two keeps the parent's list on screen and leaves lvl2
                // unchanged.
                if (id != -1) {
                    lvl2 = position;
                    FillList(GetItems(2, (int) id));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The empty keyword is in every ruling, so the search returns all rulings of the header.
     */
    private void FillList(AraVahdatItem[] rulings) {
        // The contents are replaced in the same list object the adapter was built on. Assigning a
        // new list to items would leave the adapter showing the old one.
        items.clear();
        items.addAll(Arrays.asList(rulings));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is the row position the note belongs to.
        items.get(requestCode).setNote(data.getExtras().getString("note"));
        // Only the row at that position is redrawn, not the whole list.
        adapter.notifyItemChanged(requestCode);
    }
}
