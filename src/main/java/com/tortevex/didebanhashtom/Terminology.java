/*
 * Lists terminology entries for a header chosen from a spinner, paging them into a RecyclerView 15
 * at a time. Once the window is attached, the headers are read from the database, the spinner is
 * filled and its dropdown opened. Each selection reloads the full item array for that header and
 * shows only its first part. Scrolling to the end appends the next part after a delay. The toolbar
 * leads to favorites or search, and back first reopens the header choice once the list has been
 * scrolled.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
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

import com.tortevex.didebanhashtom.Adapter.DDAdapter1;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_Terminology;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.Model.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Terminology extends AppCompatActivity {

    private RecyclerView detail;
    private Spinner levelOneSpinner;
    private AppBarLayout appbar;
    private ListAdapter_Terminology adap;
    private FloatingActionButton scrollToTopButton;
    /**
     * Set while a delayed page load is pending, so further scroll events don't queue another.
     */
    private boolean isLoading = false;
    private DataBaseHelper data;
    /**
     * Every item of the selected header; displayedItems is the prefix of it that the adapter
     * currently shows.
     */
    private Item[] allItems;
    private ArrayList<Item> displayedItems;
    /**
     * True until the list is scrolled; onBackPressed uses it to choose between reopening the
     * header spinner and finishing.
     */
    private boolean isBack = true;
    /**
     * Spinner position of the chosen header, sent to SearchActivity as lvl1; stays -1 until a
     * selection arrives.
     */
    private int selectedLevelOne = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        data = new DataBaseHelper(Terminology.this);
        InitialView();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loading waits for window attachment, and GetDataLevel1 ends by opening the spinner
        // dropdown with performClick.
        GetDataLevel1();
    }


    public void InitialView() {
        levelOneSpinner = (Spinner) findViewById(R.id.level1_law);
        Spinner level2 = (Spinner) findViewById(R.id.level2_law);
        Spinner level3 = (Spinner) findViewById(R.id.level3_law);
        // The shared layout has three spinners; this screen uses only the first.
        level2.setVisibility(View.GONE);
        level3.setVisibility(View.GONE);

        appbar = (AppBarLayout) findViewById(R.id.main_appbar);
        scrollToTopButton = (FloatingActionButton) findViewById(R.id.up);

        scrollToTopButton.setVisibility(View.GONE);
        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail.smoothScrollToPosition(0);
                appbar.setExpanded(true);

            }
        });

        detail = (RecyclerView) findViewById(R.id.law_detail1);

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    private void InitialViewActionBar(View v) {

        //Action Fav.
        ImageButton actionFav = (ImageButton) v.findViewById(R.id.action_favorite);
        actionFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Terminology.this, FavoriteActivity.class);
                // Both FavoriteActivity and SearchActivity get state 4; search also gets the
                // selected header position and an empty keyword.
                intent.putExtra("state", 4);
                startActivity(intent);
            }
        });
        //Action Search
        ImageButton actionSearch = (ImageButton) v.findViewById(R.id.action_search);
        actionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Terminology.this, SearchActivity.class);
                intent.putExtra("state", 4);
                intent.putExtra("lvl1", selectedLevelOne);
                intent.putExtra("keyword", "");
                startActivity(intent);
            }
        });
        //Action Back
        ImageButton actionBack = (ImageButton) v.findViewById(R.id.Action_back);
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Action page name
        TextView pageName = (TextView) v.findViewById(R.id.Action_PageName);
        pageName.setText("ترمینولوژی");
    }

    private void GetDataLevel1() {
        List<DrawerItem> list = new ArrayList<>();
        Header[] headers = data.SelectTerminologyHeader();
        // Position 0 is a placeholder with id -1, so each real header sits one position after its
        // index in the headers array.
        list.add(new DrawerItem("انتخاب کنید", -1));
        for (Header header : headers) {
            list.add(new DrawerItem(header.getTitle(), header.getId()));
        }

        DDAdapter1 dataAdapter = new DDAdapter1(Terminology.this, list, false, R.color.bg_Color_spinner1);
        levelOneSpinner.setAdapter(dataAdapter);
        levelOneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Recolors the chosen row, keeps its position for search, and loads items by the
                // id the adapter reports for it.
                View layout = view.findViewById(R.id.item);
                layout.setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                selectedLevelOne = i;
                InitialList((int) l);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        levelOneSpinner.performClick();

    }


    public void InitialList(int headerId) {
        // A new layout manager is made on each header change and captured by the scroll listener
        // below.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(Terminology.this, LinearLayoutManager.VERTICAL, false);
        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);

        allItems = data.SelectTerminologyItem(headerId);
        displayedItems = new ArrayList<>();
        // Shows at most the first 15 items; for example, 40 items show positions 0 to 14.
        displayedItems.addAll(Arrays.asList(allItems).subList(0, allItems.length <= 15 ? allItems.length : 15));
        adap = new ListAdapter_Terminology(this, displayedItems, "");
        detail.setAdapter(adap);
        // The listener of the previous header goes with its layout manager.
        detail.clearOnScrollListeners();
        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isBack = false;
                int totalItemCount = layoutManager.getItemCount();
                int lastItemPos = layoutManager.findLastVisibleItemPosition();

                // The up button appears once the first visible position passes 1; -1 means no row
                // is laid out, so the button is left as it is.
                if (layoutManager.findFirstVisibleItemPosition() > 1)
                    scrollToTopButton.setVisibility(View.VISIBLE);
                else if (layoutManager.findFirstVisibleItemPosition() != -1)
                    scrollToTopButton.setVisibility(View.GONE);

                // Loads more only when the last item is visible, no load is pending and the list
                // is not empty; once every item is shown it stops.
                if (!isLoading && totalItemCount <= lastItemPos + 1 && totalItemCount != 0) {
                    if (displayedItems.size() == allItems.length) {
                        return;
                    }
                    isLoading = true;

                    findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                    // After 3000 ms, appends up to 15 more; with 40 items the loads add positions
                    // 15 to 29 and then 30 to 39, after which the size check above returns early.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Log.e("haint", "Load More 2");
                            if (displayedItems.size() != 0) {
                                findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                int start = displayedItems.size();

                                int loadingCount = allItems.length - displayedItems.size() > 15 ? 15 : allItems.length - displayedItems.size();
                                int end = start + loadingCount;
                                Log.d("search", "check end: " + end);
                                displayedItems.addAll(Arrays.asList(allItems).subList(start, end));
                                adap.notifyDataSetChanged();

                                isLoading = false;
                            }
                        }
                    }, 3000);


                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is taken as the row's position in displayedItems, and the result must carry
        // a "note" extra; only that row is redrawn.
        String note = data.getExtras().getString("note");
        displayedItems.get(requestCode).setNote(note);
        adap.notifyItemChanged(requestCode);
    }

    @Override
    public void onBackPressed() {
        // The first back after scrolling expands the app bar without animation and reopens the
        // header dropdown; the next back, or any back before scrolling, finishes.
        if (!isBack) {
            appbar.setExpanded(true, false);
            levelOneSpinner.performClick();
            isBack = true;
        } else
            finish();
    }

}
