/*
 * Lists the sections of one law and opens the articles of a tapped section. onCreate reads the
 * OnePageLaw sent as ".page", loads its section headers by the law's id into headers, then
 * Fill_Listview attaches a touch listener and an inner adapter. Both of these read that same array
 * by position. A tap writes the row position under "two" in the default SharedPreferences, then
 * starts LawsActivity with the section's parent id and id.
 */
package com.tortevex.didebanhashtom.PageLaw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.RecyclerItemClickListener;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.LawsActivity;
import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.Model.OnePageLaw;
import com.tortevex.didebanhashtom.R;

/**
 * Lists the sections of the law OnePageLoweBook sent as ".page". Tapping a section opens
 * LawsActivity with its articles.
 */
public class TwoPageLoweBook extends Activity {

    // Adapters and Lists
    private ListAdapter_KhdrooDetail adapter;
    private Header[] headers;
    private OnePageLaw law;

    // Views
    private RecyclerView detail;

    // Data Bases
    private DataBaseHelper data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_page_lowe_book);

        // law must be present in the intent. Its id drives the header query and its title fills
        // the toolbar.
        law = (OnePageLaw) getIntent().getSerializableExtra(".page");

        // ▶ Initial Data Base Class ◀ \\
        data = new DataBaseHelper(getApplicationContext());
        // headers is loaded before Fill_Listview because the adapter and the click handler index
        // it directly.
        headers = data.SelectLawHeader(law.getId());

        detail = findViewById(R.id.law_detail1);
        Fill_Listview();

        // ▶ Initial Action Bar View ◀ \\
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * Only the back button and the law's title are used on this page.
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
        pageName.setText(law.getTitle());
    }

    public void Fill_Listview() {

        detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detail.setHasFixedSize(false);
        // Taps arrive through RecyclerItemClickListener's touch handling, so the rows themselves
        // have no click listeners.
        detail.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        TwoPageLoweBook.this,
                        detail,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The adapter position indexes headers in the same way
                                // onBindViewHolder does, so the tapped row and its Header match.
                                Header two = headers[position];
                                Intent next = new Intent(TwoPageLoweBook.this, LawsActivity.class);
                                next.putExtra("parent_item", two.getParentId());
                                next.putExtra("item", two.getId());
                                // LawsActivity reads "two" beside the "one2" OnePageLoweBook saved.
                                save("two", position);
                                // commit writes the preference synchronously, so the value is
                                // stored before LawsActivity is started.
                                startActivity(next);
                            }

                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        }
                )
        );

        adapter = new ListAdapter_KhdrooDetail();
        detail.setAdapter(adapter);
    }

    /**
     * One row per section, showing its title.
     */
    public class ListAdapter_KhdrooDetail extends RecyclerView.Adapter<ListAdapter_KhdrooDetail.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView content;

            ViewHolder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.law);
            }
        }

        @Override
        public int getItemCount() {
            // One row per header. An empty array gives an empty list.
            return headers.length;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custome_dd_list3, null);
            return new ViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.content.setText(headers[position].getTitle());
            // The size argument of setTextSize(float) is in sp.
            holder.content.setTextSize(15);
        }
    }

    /**
     * Stores ID under the key tble in the default preferences, replacing any earlier value under
     * that key.
     */
    public void save(String tble, int ID) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(tble, ID);
        editor.commit();
    }
}
