/*
 * Shows the news entries saved as favourites in a list that reuses the shared news layout.
 * onCreate hides the category spinner, turns off pull-to-refresh, wires the row click and sets up
 * the toolbar. onResume reads the favourites from DataBaseHelper and sets a new ListAdapter_News
 * on each return. A tapped row starts NewsDetail_Activity with "state" false and the row's id.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortevex.didebanhashtom.Adapter.ListAdapter_News;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.News;

import java.util.List;

/**
 * Lists the favourite news. A row opens NewsDetail_Activity from the favourites store.
 */
public class NewsFavorite_Activity extends AppCompatActivity {

    private ListView news_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity);

        // The news layout is shared: this screen has no category and nothing to refresh.
        findViewById(R.id.news_type_spinner).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout)).setEnabled(false);

        news_list = (ListView) findViewById(R.id.news_list);
        news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent intent = new Intent(NewsFavorite_Activity.this, NewsDetail_Activity.class);
                intent.putExtra("state", false);
                // This is the adapter's id for the tapped row, not its position i, cast to int for
                // "News_ID".
                intent.putExtra("News_ID", (int) id);
                startActivity(intent);
            }
        });

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a favourite removed in the detail screen leaves the list.
        List<News> items = new DataBaseHelper(this).SelectNewsFavoriteItem();
        // On an empty result the toast appears, but the empty adapter is still set, so rows left
        // from an earlier visit are cleared.
        if (items.size() == 0)
            Toast.makeText(this, "هیچ موردی یافت نشد.", Toast.LENGTH_SHORT).show();
        news_list.setAdapter(new ListAdapter_News(this, items));
    }

    /**
     * Only the back button and the page title are used on this screen. The favourite and search
     * buttons are hidden.
     */
    private void InitialViewActionBar(View view) {
        view.findViewById(R.id.action_favorite).setVisibility(View.GONE);
        view.findViewById(R.id.action_search).setVisibility(View.GONE);

        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView Page_Name = (TextView) view.findViewById(R.id.Action_PageName);
        Page_Name.setText("علاقه مندی ها");
    }
}
