/*
 * Lists the law book's pages from DataBaseHelper.OnePageLawBook and opens TwoPageLoweBook for a
 * tapped page. onCreate looks up views through InitialView first, because Fill_Listview configures
 * the RecyclerView stored in detail and its scroll listener toggles the up button. Fill_Listview
 * shows the first 100 laws. Further batches of up to 100 are appended from laws into lawList three
 * seconds after the list reaches its last row, and isLoading prevents overlapping batches.
 * "listtwo" is reset to -1 in default shared preferences in onCreate and on every onResume, and a
 * tap stores its position under "one2".
 */
package com.tortevex.didebanhashtom.PageLaw;

import android.annotation.SuppressLint;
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
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.OnePageLaw;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnePageLoweBook extends Activity {

    // Adabters and Lists
    private ListAdapter_KhdrooDetail adapter;
    /**
     * Rows currently shown. The adapter holds this same list object, so appending here and
     * notifying the adapter is how more pages appear.
     */
    private ArrayList<OnePageLaw> lawList;
    /**
     * laws holds every page loaded in onCreate, and lawList is always a prefix of it. Loading
     * stops once their sizes match.
     */
    private OnePageLaw[] laws, altLaws;
    private FloatingActionButton up;

    // Views
    private RecyclerView detail;

    // Data Bases
    private DataBaseHelper data;

    // Other
    private int lvl1 = -1;
    /**
     * True from when a delayed batch is scheduled until it is appended, so scroll callbacks
     * meanwhile schedule nothing.
     */
    private boolean isLoading = false;
    /**
     * serch becomes the adapter keyword, and titles are written only when that keyword is empty.
     */
    private String serch = "",  table = "KhdrooIn";
    private EditText editText;
    private RadioGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_page_lowe_book);

        // ▶ Initial PageList Array ◀ \\
        lawList = new ArrayList<>();

        // ▶ Initial Data Base Class ◀ \\
        data = new DataBaseHelper(getApplicationContext());

        // ▶ Initial All View ◀ \\
        InitialView();

        // ▶ Start Show Content ◀ \\
        lawList.clear();
        // Must be loaded before Fill_Listview, which slices this array for the first batch and
        // every later one.
        laws = data.OnePageLawBook();
        Fill_Listview();

        // ▶ Initial Action Bar View ◀ \\
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));

        // ▶ Reset Level 2 Page One Content
        save("listtwo", -1);
    }

    /**
     * Hides the favourite and search buttons, wires back to finish and sets the page title.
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
        pageName.setText("بانک قوانین");

    }
    /**
     * The up button starts hidden and becomes visible from the scroll listener. A click on it
     * scrolls smoothly back to row 0. detail must be set here before Fill_Listview runs.
     */
    @SuppressLint("RestrictedApi")
    public void InitialView() {

        up = (FloatingActionButton) findViewById(R.id.up);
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
        // A tap opens TwoPageLoweBook with the OnePageLaw object itself as ".page" and its
        // position as ".one". The position is saved under "one2" before the activity starts.
        detail.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        OnePageLoweBook.this,
                        detail,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                OnePageLaw one = lawList.get(position);
                                Intent next = new Intent(OnePageLoweBook.this, TwoPageLoweBook.class);
                                next.putExtra(".page", one);
                                next.putExtra(".one", position);
                                save("one2", position);
                                startActivity(next);
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        }
                )
        );

        // Add data to listview
        lawList.addAll(Arrays.asList(laws).subList(0, laws.length <= 100 ? laws.length : 100));
        // lawList now has at most the first 100 laws: 30 laws give 30 rows, 320 give 100. The
        // adapter wraps that same list.
        adapter = new ListAdapter_KhdrooDetail(OnePageLoweBook.this, lawList, serch);
        detail.setAdapter(adapter);

        // Registered next to the first listener. On a tap it starts TwoPageLoweBook with only the
        // ".page" extra.
        detail.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        OnePageLoweBook.this,
                        detail,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                OnePageLaw one = lawList.get(position);
                                Intent next = new Intent(OnePageLoweBook.this, TwoPageLoweBook.class);
                                next.putExtra(".page", one);
                                startActivity(next);

                            }

                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        }
                )
        );


        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findLastVisibleItemPosition();

                // The up button is shown when the first visible row is index 2 or later and hidden
                // at 0 or 1. At -1, returned when no row is laid out, it is left as it was.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    up.setVisibility(View.VISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() == -1) {

                } else {
                    up.setVisibility(View.GONE);
                }


                // Fires when the last visible row is the last loaded row. For example, 200 rows
                // with last visible position 199 gives 200 <= 200. Zero rows never fire.
                if (!isLoading && totalItemCount <= (pastVisiblesItems + 1) && totalItemCount != 0) {

                    Log.d("law activity", "load more :D");
                    // Everything is already loaded, so only the spinner is hidden and nothing is
                    // scheduled.
                    if (lawList.size() == laws.length) {
                        findViewById(R.id.progressBar1).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                        isLoading = true;
                        // Created on the main thread inside the scroll callback, so the delayed
                        // runnable also runs there and can change views and lawList.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.e("haint", "Load More 2");

                                // Appends only when rows already exist; otherwise isLoading stays
                                // set.
                                if (lawList.size() != 0) {
                                    findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                    int start = lawList.size();
                                    // end is where the next batch stops, at most 100 past
                                    // start. With 250 laws: 100 loaded gives end 200, and 200
                                    // loaded gives end 250.
                                    int end = (laws.length - lawList.size() <= 100 ? laws.length - lawList.size() : 100) + lawList.size();
                                    Log.d("search", "check end: " + end);
                                    lawList.addAll(Arrays.asList(laws).subList(start, end));
                                    // The adapter reads lawList directly, so a full refresh picks
                                    // up the new rows.
                                    adapter.notifyDataSetChanged();
                                    isLoading = false;
                                }
                            }
                        };

                        // The batch is added 3000 ms after the end of the list is reached.
                        handler.postDelayed(runnable, 3000);
                    }
                }
            }
        });

    }


    /**
     * Redraws the row at position requestCode. The "note" string is read but not stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        data.getExtras().getString("note");
        adapter.notifyItemChanged(requestCode);
    }

    /**
     * Binds lawList rows to the custome_dd_list3 layout, showing each page's title at text size
     * 15.
     */
    public class ListAdapter_KhdrooDetail extends RecyclerView.Adapter<ListAdapter_KhdrooDetail.ViewHolder> {

        /**
         * Finds each inflated row's views once and reads the saved font size. Only content is used
         * when binding.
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

        private List<OnePageLaw> ItemList;
        private Context context;
        private DataBaseHelper data;
        private String keyword;


        /**
         * Stores the caller's list reference, so rows appended by the activity are counted by
         * getItemCount.
         */
        public ListAdapter_KhdrooDetail(Context context, ArrayList<OnePageLaw> itemList, String key3) {
            this.context = context;
            this.ItemList = itemList;
            data = new DataBaseHelper(context);

            this.keyword = key3;

        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero rows.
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
            // The title is written only when the keyword is empty. Otherwise a recycled row keeps
            // its earlier text.
            if (keyword.equals(""))
                holder.content.setText("" + ItemList.get(position).getTitle());

            holder.content.setTextSize(15);

        }

        /**
         * Opens the system share chooser with text as plain text and a fixed subject.
         */
        private void ShareLaws(String text) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(intent, "اشتراک گذاری از طریق"));
        }

        /**
         * Reads "font_size" from the app's named preferences file, 16 when it is absent.
         */
        private int getFontSize() {
            return context
                    .getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE)
                    .getInt("font_size", 16);
        }
    }


    /**
     * Uses commit, which writes synchronously, so the value is stored before the caller starts the
     * next activity.
     */
    public void save(String tble, int ID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(tble, ID);
        editor.commit();
    }

    /**
     * Returns the int under "string_id" in default shared preferences, or -1 when nothing is
     * stored there.
     */
    public int red(String tble) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getInt("string_id", -1);
    }

    /**
     * Resets "listtwo" on every return to this screen, not only on first creation, so a stored
     * value is cleared after coming back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        save("listtwo", -1);
    }
}
