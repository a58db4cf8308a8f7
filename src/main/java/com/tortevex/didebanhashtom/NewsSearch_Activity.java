/*
 * Searches the stored news by keyword and lists the matches; tapping a match opens
 * NewsDetail_Activity with state true, so the detail is read from the news table. onCreate runs
 * InitialView first, which creates the database helper and wires the list, the scroll-to-top
 * button and the search button. The toolbar is wired afterwards. Each search builds a new adapter
 * over a fresh result list, so earlier hits are not kept.
 */
package com.tortevex.didebanhashtom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_News;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.News;

import java.util.ArrayList;

public class NewsSearch_Activity extends Activity {

    private EditText keyword;
    /**
     * Holds the hits of the latest search only; each search click replaces it.
     */
    private ArrayList<News> result;
    private ListView detail;
    private DataBaseHelper data;
    /**
     * Hidden until the list scrolls past its second row. A tap scrolls back to the top and expands
     * the app bar.
     */
    private FloatingActionButton up;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search);

        InitialView();
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    public void InitialView() {
        // Created here so that the search click handler below has a helper when it runs.
        data = new DataBaseHelper(this);

        up = (FloatingActionButton) findViewById(R.id.up);
        up.setVisibility(View.GONE);
        final AppBarLayout appbar = (AppBarLayout) findViewById(R.id.main_appbar);
        // This handler reads detail, which is assigned just below; that works because a tap can
        // only come after InitialView has finished.
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail.smoothScrollToPosition(0);
                appbar.setExpanded(true);
            }
        });

        detail = (ListView) findViewById(R.id.news_list);
        // The row id is cast to int and sent as News_ID, so the adapter's item id must be the news
        // id that NewsDetail_Activity passes to SelectNews.
        detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent intent = new Intent(NewsSearch_Activity.this, NewsDetail_Activity.class);
                intent.putExtra("state", true);
                intent.putExtra("News_ID", (int) id);
                startActivity(intent);
            }
        });
        detail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible position. For example, at row 3 the button shows, and at
                // row 0 or 1 it hides; a position of -1 leaves it as it is.
                if (i > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (i != -1) {
                    up.setVisibility(View.GONE);
                }
            }
        });

        keyword = (EditText) findViewById(R.id.keyword);
        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty keyword shows a toast instead of running a query. A keyword of only
                // spaces is not empty and is searched.
                if (!keyword.getText().toString().equals("")) {
                    InputMethodManager inputManager = (InputMethodManager) NewsSearch_Activity.this.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(NewsSearch_Activity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty result gives an empty list with no message.
                    result = data.SearchNewsItem(keyword.getText().toString());
                    ListAdapter_News adapter = new ListAdapter_News(NewsSearch_Activity.this, result);
                    detail.setAdapter(adapter);
                } else {
                    Toast.makeText(NewsSearch_Activity.this, "کلمه مورد نطر خود را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The favorites button opens the favorites list, the search button is hidden on this screen,
     * and back finishes the activity.
     */
    private void InitialViewActionBar(Toolbar view) {
        ImageButton favorite = (ImageButton) view.findViewById(R.id.action_favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewsSearch_Activity.this, NewsFavorite_Activity.class);
                startActivity(intent);
            }
        });

        ImageButton search = (ImageButton) view.findViewById(R.id.action_search);
        search.setVisibility(View.GONE);

        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView Page_Name = (TextView) view.findViewById(R.id.Action_PageName);
        Page_Name.setText("جستجو");
    }
}
