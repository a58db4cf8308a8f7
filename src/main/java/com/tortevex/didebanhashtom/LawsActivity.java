package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_LawDetail;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.Model.Item;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the articles of one law section. "item" is the section's header id and "parent_item" its
 * parent's, as TwoPageLoweBook and PreSearch1 send them. The saved "one2" and "two" are the
 * section's law and section positions in the law bank, or -1 when it was opened from a search.
 */
public class LawsActivity extends AppCompatActivity {

    private RecyclerView detail;
    private ArrayList<Item> items;
    private ListAdapter_LawDetail adapter;
    private DataBaseHelper data;
    private int parent, item, lvl1, lvl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);

        parent = getIntent().getExtras().getInt("parent_item");
        item = getIntent().getExtras().getInt("item");
        // SearchActivity's law levels lead with "all items", so a position here is one less than
        // there, and -1 turns into that "all items" row.
        lvl1 = red("one2") + 1;
        lvl2 = red("two") + 1;

        data = new DataBaseHelper(this);
        items = new ArrayList<>();

        InitialView();
        FillList();
    }

    public void InitialView() {
        // This screen has no category levels.
        findViewById(R.id.level1_law).setVisibility(View.GONE);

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
                Intent intent = new Intent(LawsActivity.this, FavoriteActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
            }
        });
        ImageButton search = (ImageButton) v.findViewById(R.id.action_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LawsActivity.this, SearchActivity.class);
                intent.putExtra("state", 0);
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

        // The section's title is found among its parent's children.
        TextView title = (TextView) v.findViewById(R.id.Action_PageName);
        title.setText("بانک قوانین");
        for (Header h : data.SelectLawHeader(parent)) {
            if (h.getId() == item)
                title.setText(h.getTitle());
        }
    }

    /**
     * The section's articles are its search results for the empty keyword, which every article
     * contains.
     */
    public void FillList() {
        items.addAll(Arrays.asList(data.SearchLawLevel2Item("", item)));
        adapter = new ListAdapter_LawDetail(this, items, "");
        detail.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is the row position the note belongs to.
        items.get(requestCode).setNote(data.getExtras().getString("note"));
        adapter.notifyItemChanged(requestCode);
    }

    /**
     * Reads an int from the default preferences, where the law bank pages save their positions.
     */
    public int red(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt(key, -1);
    }
}
