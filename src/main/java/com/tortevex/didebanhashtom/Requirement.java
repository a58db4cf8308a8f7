/*
 * Lists legal requirement documents from the database, filtered by a category spinner and
 * optionally by a search keyword, and opens the selected item's URL in an external viewer.
 * onCreate wires the views, onAttachedToWindow fills the spinner, and each spinner selection or
 * search click calls FillList, which rebuilds the RecyclerView from GetListItem. GetListItem
 * stores the fetched records in the requirements field, and the item click handler reads URLs from
 * that same array, so the list rows and the array must come from the same call. SearchMode,
 * toggled by the toolbar search button, decides whether queries use the keyword.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.DDAdapter1;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_MainList;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.MainListItem;

import java.util.ArrayList;
import java.util.List;

public class Requirement extends AppCompatActivity {

    private FloatingActionButton up;
    private LinearLayout SearchLayout;
    private EditText keyword;
    /**
     * True while the search bar is shown; spinner changes then do not reload the list, and
     * GetListItem runs the keyword query instead of the plain one.
     */
    private boolean SearchMode = false;
    /**
     * Row id of the last spinner selection; it stays 0 until the spinner reports a selection.
     */
    private int FilterId;
    private RecyclerView detail;
    private Spinner levelOneFilter;
    /**
     * Records behind the current list, in the same order as its rows; replaced on every
     * GetListItem call.
     */
    private com.tortevex.didebanhashtom.Model.Requirement[] requirements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laws_activity);

        InitialView();
    }

    @Override
    public void onAttachedToWindow() {
        GetDataLevel1();
        super.onAttachedToWindow();
    }

    public void InitialView() {
        levelOneFilter = (Spinner) findViewById(R.id.level1_law);

        up = (FloatingActionButton) findViewById(R.id.up);
        up.setVisibility(View.GONE);
        final AppBarLayout appbar = (AppBarLayout) findViewById(R.id.main_appbar);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail.smoothScrollToPosition(0);
                appbar.setExpanded(true);
            }
        });

        SearchLayout = (LinearLayout) findViewById(R.id.search);
        keyword = (EditText) findViewById(R.id.search_word);
        ImageView search = (ImageView) findViewById(R.id.search_btn);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-empty keyword is accepted, and the search uses the current FilterId, so
                // results stay within the selected category.
                if (keyword.getText().length() != 0) {
                    InputMethodManager imm = (InputMethodManager) Requirement.this.getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    FillList(FilterId, keyword.getText().toString());
                } else {
                    Toast.makeText(Requirement.this, "کلمه مورد نظر خود را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        InitialViewActionBar(toolbar);
    }

    private void InitialViewActionBar(View view) {
        ImageButton Action_Favorite = (ImageButton) view.findViewById(R.id.action_favorite);
        Action_Favorite.setVisibility(View.GONE);
        ImageButton Action_Search = (ImageButton) view.findViewById(R.id.action_search);
        Action_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Requerment", "value of filter ID: " + FilterId);
                if (SearchLayout.getVisibility() == View.GONE) {
                    SearchLayout.setVisibility(View.VISIBLE);
                    SearchMode = true;
                } else {
                    SearchLayout.setVisibility(View.GONE);
                    SearchMode = false;
                }
            }
        });
        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView PageName = (TextView) view.findViewById(R.id.Action_PageName);
        PageName.setText("نیازهای حقوقی");
    }

    private void GetDataLevel1() {
        List<DrawerItem> items = new ArrayList<>();
        // The first entry pairs its label with -2 and the rest with 0 to 4.
        items.add(new DrawerItem("همه موارد", -2));
        items.add(new DrawerItem("اظهارنامه", 0));
        items.add(new DrawerItem("دادخواست ها", 1));
        items.add(new DrawerItem("قراردادها", 2));
        items.add(new DrawerItem("نمونه درخواست ها", 3));
        items.add(new DrawerItem("نمونه فرم ها", 4));

        DDAdapter1 DD_Adapter = new DDAdapter1(Requirement.this, items, false, R.color.bg_Color_spinner1);
        levelOneFilter.setAdapter(DD_Adapter);
        // performClick opens the dropdown as soon as the spinner is filled.
        levelOneFilter.performClick();
        levelOneFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));
                // l is the row id that DDAdapter1 reports for the chosen row; it is cast to int
                // and kept for later searches.
                FilterId = (int) l;
                // A row id of -1 loads nothing, and in search mode a new category only updates
                // FilterId until the next search click.
                if (l != -1 && !SearchMode) {
                    FillList((int) l, "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void FillList(int filter, String key) {
        // Each call rebuilds the layout manager and adapter and adds another scroll listener to
        // the same RecyclerView.
        detail = (RecyclerView) findViewById(R.id.law_detail1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(Requirement.this, LinearLayoutManager.VERTICAL, false);
        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        // In search mode GetListItem reads the keyword field directly; key is passed only to the
        // adapter and is empty for spinner-driven loads.
        final ListAdapter_MainList List_Adapter = new ListAdapter_MainList(Requirement.this, GetListItem(filter, SearchMode), new ListAdapter_MainList.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // position indexes requirements, which lines up with the adapter rows because
                    // both were built in the same loop; if the launch fails, for example when no
                    // app handles the URL, a toast is shown.
                    Uri webpage = Uri.parse(requirements[position].getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Requirement.this, "برای نمایش این فایل نیاز به مرورگر اینترنت است.", Toast.LENGTH_SHORT).show();
                }
            }
        }, key, false);
        detail.setAdapter(List_Adapter);
        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The up button appears once the first visible row is index 2 or later, hides for
                // rows 0 and 1, and is left as it is when no row is laid out (-1).
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() != -1) {
                    up.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both branches map each record to a row with its id, title and the download icon; only the
     * query differs.
     */
    public List<MainListItem> GetListItem(int Id, boolean Search) {
        DataBaseHelper DB = new DataBaseHelper(this);
        List<MainListItem> data = new ArrayList<>();
        if (Search) {
            requirements = DB.SearchRequerment(keyword.getText().toString(), Id);
            for (com.tortevex.didebanhashtom.Model.Requirement r : requirements) {
                data.add(new MainListItem(r.getId(), r.getTitle(), R.drawable.download));
            }
        } else {
            requirements = DB.SelectRequirements(Id);
            for (com.tortevex.didebanhashtom.Model.Requirement r : requirements) {
                data.add(new MainListItem(r.getId(), r.getTitle(), R.drawable.download));
            }
        }
        return data;
    }

}
