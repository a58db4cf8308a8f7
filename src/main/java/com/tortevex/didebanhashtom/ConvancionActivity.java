/*
 * Lists every item under one convention header and offers favourites, search and back in the
 * toolbar. The header id comes in one of two extra forms. FillList loads all items of that
 * header's subtree once into items, a list the adapter shares, so onActivityResult can change a
 * note in place by row position. A scroll listener shows the up button once the list has moved
 * past its first rows, and that button scrolls back and expands the app bar.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_ConvanscionDetail;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.Item;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the items of one convention. OnePageConvancion sends the header's string form, which is
 * its id, as ".page" and the row position as ".one"; PreSearch1 sends the header id as "item".
 */
public class ConvancionActivity extends AppCompatActivity {

    private RecyclerView detail;
    private ArrayList<Item> items;
    private ListAdapter_ConvanscionDetail adapter;
    private DataBaseHelper data;
    /**
     * Id of the convention header whose subtree is listed.
     */
    private int header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);

        // The string under .page is tried first. Without .page, the int under "item" is used
        // instead.
        if (getIntent().getExtras().containsKey(".page"))
            header = Integer.parseInt(getIntent().getExtras().getString(".page"));
        else
            header = getIntent().getExtras().getInt("item");

        data = new DataBaseHelper(this);
        items = new ArrayList<>();

        InitialView();
        FillList();
    }

    public void InitialView() {
        // This screen has no category levels.
        findViewById(R.id.level1_law).setVisibility(View.GONE);

        // Hidden at start. The scroll listener decides when to show it.
        final FloatingActionButton up = (FloatingActionButton) findViewById(R.id.up);
        up.setVisibility(View.GONE);
        final AppBarLayout appbar = (AppBarLayout) findViewById(R.id.main_appbar);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail.smoothScrollToPosition(0);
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
                // Shown once the first visible row is past index 1, and hidden again near the top.
                // A result of -1 (no rows laid out) leaves the button as it is.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() != -1) {
                    up.setVisibility(View.GONE);
                }
            }
        });

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    private void InitialViewActionBar(View v) {
        ImageButton favorite = (ImageButton) v.findViewById(R.id.action_favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConvancionActivity.this, FavoriteActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
        ImageButton search = (ImageButton) v.findViewById(R.id.action_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConvancionActivity.this, SearchActivity.class);
                intent.putExtra("state", 1);
                // SearchActivity's level 2 leads with "all items", so the row position moves one
                // down; without ".one" (from a search) this is that "all items" row.
                intent.putExtra("lvl1", getIntent().getExtras().getInt(".one", -1) + 1);
                // With .one set to 2, the line above sends lvl1 3. Opened from a search, it sends
                // -1 + 1 = 0.
                intent.putExtra("lvl2", -1);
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
        title.setText("کنوانسیون ها");
    }

    /**
     * The convention's items are its search results for the empty keyword, which every item
     * contains.
     */
    public void FillList() {
        // Appends to the list that the adapter holds, so it relies on FillList running once for
        // this list.
        items.addAll(Arrays.asList(data.SearchConvanscionLevel1Item("", header)));
        // The adapter keeps this same list object, so the note set in onActivityResult reaches it
        // through notifyItemChanged.
        adapter = new ListAdapter_ConvanscionDetail(this, items, "");
        detail.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is the row position the note belongs to.
        items.get(requestCode).setNote(data.getExtras().getString("note"));
        // Only the changed row is bound again.
        adapter.notifyItemChanged(requestCode);
    }
}
