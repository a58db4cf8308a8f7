/*
 * Lists news for one of three categories chosen in a spinner, fetching from a web service when
 * online and otherwise showing what the database already holds. A spinner selection, a swipe
 * refresh and the category restore in onResume all lead to SendRequest or InitialTheView. On
 * success, SendRequest's callback rereads the category from the database through InitialTheView.
 * newsType is the shared state: the spinner sets it, SendRequest reads it to pick the URL, and
 * InitialTheView reads it for the query. The fetched flag is set only around the reload after a
 * fetch, so an empty reload does not send a second request.
 */
package com.tortevex.didebanhashtom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.DDAdapter;
import com.tortevex.didebanhashtom.Adapter.ListAdapter_News;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Data.JsonRequest;
import com.tortevex.didebanhashtom.Model.DrawerItem;
import com.tortevex.didebanhashtom.Model.News;

import java.util.ArrayList;
import java.util.List;

public class News_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The refresh indicator is turned off at the start of InitialTheView and when a request fails.
     */
    private SwipeRefreshLayout swipeLayout;
    private Spinner news_type;
    private ListView news_list;
    /**
     * Starts as the intent's "state" value and serves as the spinner position in onResume; each
     * selection then sets it from the chosen item's id.
     */
    private int newsType;
    // Set while the success callback reloads, so a category the server left empty is not asked for
    // again.
    private boolean fetched;

    /**
     * Cleared on each selection, then replaced wholesale by the database query result in
     * InitialTheView.
     */
    private List<News> list_item;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing "state" reads as 0, which opens on the first category.
        newsType = getIntent().getExtras().getInt("state");
        list_item = new ArrayList<News>();

        news_type = (Spinner) findViewById(R.id.news_type_spinner);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeLayout.setOnRefreshListener(this);
        // All four colors are the same, so the refresh indicator does not cycle through different
        // colors.
        swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_blue_light));

        news_list = (ListView) findViewById(R.id.news_list);

        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
        GetNewsType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the last category, which the selection listener keeps in newsType.
        news_type.setSelection(newsType);
    }

    private void InitialViewActionBar(View view) {
        ImageButton favorite = (ImageButton) view.findViewById(R.id.action_favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(News_Activity.this, NewsFavorite_Activity.class);
                startActivity(intent);
            }
        });

        ImageButton search = (ImageButton) view.findViewById(R.id.action_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(News_Activity.this, NewsSearch_Activity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });

        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView Page_Name = (TextView) view.findViewById(R.id.Action_PageName);
        Page_Name.setText("اخبار");

    }

    private void GetNewsType() {
        // Positions 0–2 are the newsType values that SendRequest maps to "criminal", "last" and
        // "encyclopedia". onResume selects by newsType as a position, so order, ids and that mapping
        // must change together.
        List<DrawerItem> items = new ArrayList<DrawerItem>();
        items.add(new DrawerItem("حقوقی جنایی",0));
        items.add(new DrawerItem("آخرین خبر",1));
        items.add(new DrawerItem("دانشنامه",2));

        DDAdapter adapter = new DDAdapter(this,items,true,R.color.bg_Color_spinner1);

        news_type.setAdapter(adapter);
        news_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Each selection recolors the chosen row's item view with the spinner background
                // color.
                view.findViewById(R.id.item).setBackgroundColor(getResources().getColor(R.color.bg_Color_spinner1));

                // Online, a selection always fetches from the server first; offline, it shows only
                // what the database holds for the new newsType.
                list_item.clear();
                newsType = (int) id;
                if (networkCheker(News_Activity.this)) {
                    SendRequest();
                } else {
                    InitialTheView();
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected, newsType falls back to the first category.
                newsType = 0;
            }
        });
    }

    /**
     * Reads stored news for newsType. An empty result fetches when online, unless this is the reload
     * after a fetch, otherwise it shows an error dialog.
     */
    private void InitialTheView() {
        // The refresh indicator stops on every path through this method, including the one that
        // starts another request.
        swipeLayout.setRefreshing(false);
        DataBaseHelper data = new DataBaseHelper(this);
        list_item = data.selectNews(newsType);
        Log.d("News Activity", "count of select: " + list_item.size());
        // For example, newsType 1 with no stored rows while online and fetched false calls
        // SendRequest. If the reload after a successful fetch still finds no rows, fetched is
        // true, so no request is sent, no dialog appears and the list keeps its old adapter.
        // Offline, the error dialog is shown instead.
        if (list_item.size() != 0) {
            ListAdapter_News adapter = new ListAdapter_News(this, list_item);
            news_list.setAdapter(adapter);
            // The click listener is attached only when rows exist; it opens the detail screen from
            // the news table, using the row id as News_ID.
            news_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    Intent intent = new Intent(News_Activity.this, NewsDetail_Activity.class);
                    intent.putExtra("state", true);
                    intent.putExtra("News_ID", (int) id);
                    startActivity(intent);
                }
            });
        } else if (list_item.size() == 0) {
            if (networkCheker(this)) {
                if (!fetched)
                    SendRequest();
            } else {
                NotifForFail("اتصال به اینترنت برقرار نیست.");
            }
        }
    }

    /**
     * Each call builds a new JsonRequest and attaches the listener before the request is made, so
     * the callback is ready when the response arrives.
     */
    public void SendRequest() {
        JsonRequest request = new JsonRequest(this);
        request.SetListener(new JsonRequest.JsonListener() {
            @Override
            public void JsonArrayCallback(boolean result) {
                if (result) {
                    Log.d("News Activity", "value of result is true");
                    // fetched is true only for the length of this reload and is cleared straight
                    // after, so the next selection or refresh can fetch again.
                    fetched = true;
                    InitialTheView();
                    fetched = false;
                } else {
                    Log.d("News Activity", "in send request result is false");
                    // On failure the database is not reread; the list keeps whatever adapter it
                    // had, and a non-cancelable dialog is shown.
                    swipeLayout.setRefreshing(false);
                    NotifForFail("اتصال به سرور برقرار نیست.");
                }
            }

            @Override
            public void AdObjectCallback(boolean isSuccess, Object[] result) {

            }
        });
        // Any newsType outside 0–2 sends no request, so neither callback runs.
        if (newsType == 0) {
            request.MakeJsonArrayRequest("http://news.example/webservice.php?op=criminal");
        } else if (newsType == 1) {
            request.MakeJsonArrayRequest("http://news.example/webservice.php?op=last");
        } else if (newsType == 2) {
            request.MakeJsonArrayRequest("http://news.example/webservice.php?op=encyclopedia");
        }
    }

    /**
     * Either Wi-Fi or mobile counts as online, and a connection that is still connecting counts
     * too. getNetworkInfo can return null for a type the device lacks, hence the null checks.
     */
    public boolean networkCheker(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean MobileNetwork = false;
        boolean WifiNetwork = false;
        if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) {
            MobileNetwork = true;
        }

        if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
            WifiNetwork = true;
        }

        if (MobileNetwork || WifiNetwork)
            return true;
        else
            return false;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only its single button closes it,
     * and that button does nothing else.
     */
    private void NotifForFail(String message) {
        new AlertDialog.Builder(this)
                .setTitle("خطا")
                .setMessage(message)
                .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void onRefresh() {
        if (networkCheker(this)) {
            SendRequest();
        } else {
            InitialTheView();
        }
    }
}
