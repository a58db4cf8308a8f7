/*
 * Shows a paged list of convention headers from DataBaseHelper at level 0 and opens
 * ConvancionActivity for a tapped row. onCreate must look up views through InitialView before
 * calling Fill_Listview, because Fill_Listview configures the RecyclerView that InitialView stores
 * in detail. Fill_Listview shows the first 100 headers. A scroll listener then appends batches of
 * up to 100 more from headers into headerList, three seconds after the bottom is reached, and
 * isLoading keeps batches from overlapping. A tap stores its position under "one2" through save,
 * and onCreate resets "listtwo" to -1.
 */
package com.tortevex.didebanhashtom.PageLaw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.RecyclerItemClickListener;
import com.tortevex.didebanhashtom.ConvancionActivity;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.AraVahdatHeader;
import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnePageConvancion extends Activity {

    // Adabters and Lists
    private ListAdapter_KhdrooDetail adapter;
    /**
     * Rows currently shown. The adapter holds this same list object, so new rows appear by growing
     * this list and then notifying the adapter.
     */
    private ArrayList<Header> headerList;
    /**
     * Every header loaded in onCreate. headerList is always a growing prefix of this array, and
     * its length decides when loading stops.
     */
    private Header[] headers;
    private AraVahdatHeader[] altHeaders;
    private FloatingActionButton up;

    // Views
    private RecyclerView detail;

    // Data Bases
    private DataBaseHelper data;

    // Other
    private int lvl1 = -1;
    /**
     * Set when a delayed batch is scheduled and cleared after it is appended, so repeated scroll
     * callbacks at the bottom schedule only one batch at a time.
     */
    private boolean isLoading = false;
    /**
     * serch is passed to the adapter as its keyword, and the adapter sets row text only when the
     * keyword is empty, so this empty value is what makes titles show.
     */
    private String serch = "",  table = "KhdrooIn";
    private EditText editText;
    private RadioGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_page_convancion);

        // ▶ Initial PageList Array ◀ \\
        headerList = new ArrayList<>();

        // ▶ Initial Data Base Class ◀ \\
        data = new DataBaseHelper(OnePageConvancion.this);

        // ▶ Initial All View ◀ \\
        InitialView();

        // ▶ Start Show Content ◀ \\
        headerList.clear();
        // Must run before Fill_Listview, which slices this array for the first batch and for every
        // later one.
        headers = data.SelectConvanscionHeader(0);
        Fill_Listview();

        // ▶ Initial Action Bar View ◀ \\
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));

        // ▶ Reset Level 2 Page One Content
        save("listtwo", -1);
    }

    /**
     * Hides the favourite and search buttons, makes back close this screen and sets the page
     * title.
     */
    private void InitialViewActionBar(View mParentView) {

        ImageButton back = mParentView.findViewById(R.id.Action_back);
        ImageButton fav = mParentView.findViewById(R.id.action_favorite);
        ImageButton search = mParentView.findViewById(R.id.action_search);
        TextView pageName = mParentView.findViewById(R.id.Action_PageName);
        fav.setVisibility(View.GONE);
        search.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pageName.setText("کنوانسیون ها");
    }

    /**
     * The up button starts hidden. The scroll listener shows it once the first visible row passes
     * index 1, and a click on it scrolls smoothly back to row 0.
     */
    public void InitialView() {

        up = findViewById(R.id.up);
        up.setVisibility(View.GONE);
        up.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                detail.smoothScrollToPosition(0);
                            }
                        }
                );

        detail = findViewById(R.id.law_detail1);
    }

    public void Fill_Listview() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        // Tapping a row opens ConvancionActivity with the header converted by String.valueOf and
        // with its position. The position is recorded under "one2" before the activity starts.
        detail.addOnItemTouchListener(new RecyclerItemClickListener(OnePageConvancion.this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Header one = headerList.get(position);
                Intent next = new Intent(OnePageConvancion.this, ConvancionActivity.class);
                next.putExtra(".page", String.valueOf(one));
                next.putExtra(".one", position);
                save("one2", position);
                startActivity(next);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Add data to listview
        headerList.addAll(Arrays.asList(headers).subList(0, headers.length <= 100 ? headers.length : 100));
        // headerList has just received at most the first 100 headers: 40 headers give 40 rows and
        // 250 give 100. The adapter wraps that same list.
        adapter = new ListAdapter_KhdrooDetail(OnePageConvancion.this, headerList, serch);
        detail.setAdapter(adapter);

        // Registered alongside the first listener. On a tap it starts ConvancionActivity with only
        // the ".page" extra.
        detail.addOnItemTouchListener(new RecyclerItemClickListener(OnePageConvancion.this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Header one = headerList.get(position);
                Intent next = new Intent(OnePageConvancion.this, ConvancionActivity.class);
                next.putExtra(".page", String.valueOf(one));
                startActivity(next);

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findLastVisibleItemPosition();

                // The up button shows when the first visible row is index 2 or later and hides at
                // 0 or 1. At -1, which the layout manager returns when no row is laid out, it is
                // left unchanged.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() == -1) {

                } else {
                    up.setVisibility(View.GONE);
                }


                // Fires when the last visible row is the last loaded one. For example, with 100
                // rows loaded and last visible position 99, 100 <= 100 holds. An empty list never
                // fires.
                if (!isLoading && totalItemCount <= (pastVisiblesItems + 1) && totalItemCount != 0) {

                    Log.d("law activity", "load more :D");
                    // All headers are already shown, so only the spinner is hidden and nothing is
                    // scheduled.
                    if (headerList.size() == headers.length) {
                        findViewById(R.id.progressBar1).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                        isLoading = true;
                        // The Handler is created on the main thread inside a scroll callback, so
                        // the runnable runs there and may touch views and headerList.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.e("haint", "Load More 2");

                                // Appends only when rows are already present; otherwise isLoading
                                // stays set.
                                if (headerList.size() != 0) {
                                    findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                    int start = headerList.size();
                                    // end is where the next batch stops, at most 100 past
                                    // start. With 250 headers: 100 loaded gives end 200, and 200
                                    // loaded gives end 250.
                                    int end = (headers.length - headerList.size() <= 100 ? headers.length - headerList.size() : 100) + headerList.size();
                                    Log.d("search", "check end: " + end);
                                    headerList.addAll(Arrays.asList(headers).subList(start, end));
                                    // A full refresh; the adapter reads headerList directly, so it
                                    // then sees the appended rows.
                                    adapter.notifyDataSetChanged();
                                    isLoading = false;
                                }
                            }
                        };

                        // The next batch appears 3000 ms after the bottom is reached.
                        handler.postDelayed(runnable, 3000);
                    }
                }
            }
        });

    }


    /**
     * Redraws the row whose position equals requestCode. The "note" extra is read, but its value
     * is not kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        data.getExtras().getString("note");
        adapter.notifyItemChanged(requestCode);
    }

    /**
     * Binds headerList rows to the custome_dd_list3 layout, showing only each header's title.
     */
    public class ListAdapter_KhdrooDetail extends RecyclerView.Adapter<ListAdapter_KhdrooDetail.ViewHolder> {

        /**
         * Looks up each inflated row's views once and reads the saved font size. Binding uses only
         * content.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView dir, vote, content;
            private ImageView share, copy, note, favorite;
            private LinearLayout lastItem, kb;
            private int fontSize;

            ViewHolder(View itemView) {
                super(itemView);
                dir = itemView.findViewById(R.id.date);
                vote = itemView.findViewById(R.id.vote);
                content = itemView.findViewById(R.id.law);

                share = itemView.findViewById(R.id.share);
                copy = itemView.findViewById(R.id.copy);
                note = itemView.findViewById(R.id.note);
                favorite = itemView.findViewById(R.id.favorite);


                lastItem = itemView.findViewById(R.id.item);
                kb = itemView.findViewById(R.id.kb);

                fontSize = getFontSize();
            }
        }

        private List<Header> ItemList;
        private Context context;
        private DataBaseHelper data;
        private String keyword;


        /**
         * Keeps a reference to the activity's list, so rows appended there are counted by
         * getItemCount.
         */
        public ListAdapter_KhdrooDetail(Context context, ArrayList<Header> itemList, String key3) {
            this.context = context;
            this.ItemList = itemList;
            data = new DataBaseHelper(context);

            this.keyword = key3;

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (ItemList == null)
                return 0;
            return ItemList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custome_dd_list3, null);
            return new ViewHolder(layoutView);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The title is set only for an empty keyword. With any other keyword a recycled row
            // keeps whatever text it showed before.
            if (keyword.equals(""))
                holder.content.setText("" + ItemList.get(position).getTitle());

            // A fixed size of 15, independent of the fontSize the holder reads.
            holder.content.setTextSize(15);

        }

        /**
         * Sends text as plain text with a fixed subject through the system share chooser.
         */
        private void ShareLaws(String text) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(intent, "اشتراک گذاری از طریق"));
        }

        /**
         * Reads "font_size" from the app's named preferences file, or 16 if it was never saved.
         */
        private int getFontSize() {
            return context
                    .getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE)
                    .getInt("font_size", 16);
        }
    }


    /**
     * Writes synchronously with commit, so the value is stored before the caller goes on to
     * startActivity.
     */
    public void save(String tble, int ID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(tble, ID);
        editor.commit();
    }

    /**
     * Returns the int stored under "string_id" in default shared preferences, or -1 if none is
     * stored.
     */
    public int red(String tble) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt("string_id", -1);
    }


}
