/*
 * Shows a fixed list of four court categories, and tapping a row opens the map screen for that
 * category and logs an analytics event. onCreate writes colormap=3 to the default preferences
 * first. It then calls InitialView, which must run before Fill_Listview because it assigns the
 * RecyclerView and the scroll-to-top button that Fill_Listview wires up. The label list is filled
 * before Fill_Listview, because the adapter keeps a reference to it. The analytics instance is
 * also created before the listeners that use it can fire. A scroll listener shows the floating
 * button once the list is scrolled past its first rows.
 */
package com.tortevex.didebanhashtom.Map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortevex.didebanhashtom.Adapter.RecyclerItemClickListener;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;

public class ListType extends AppCompatActivity {
    private FloatingActionButton up;
    private RadioGroup group;
    private EditText editText;
    private ListAdapter_KhdrooDetail adapter;
    ArrayList<String> namelist;
    private boolean isLoading = true;
    private RecyclerView detail;
    private DataBaseHelper data;
    /**
     * Passed to the adapter as its keyword; it stays "" in this activity, so every row gets its
     * label.
     */
    private String serch = "";
    private String table = "KhdrooIn";
    private int lvl1 = -1;
    private FirebaseAnalytics firebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_type);
        // Stored in the default preferences, the same store that red reads, so red("colormap")
        // returns 3 from here on.
        save("colormap",3);
        InitialView();
        namelist = new ArrayList<>();

        // Row order here is the position order handled by the click switch in Fill_Listview.
        namelist.add("دادگاههای خانواده");
        namelist.add("دادگاههای کیفری");
        namelist.add("دادگاههای حقوقی");
        namelist.add("دادسراهای عمومی و انقلاب");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Fill_Listview();
        Toolbar tool = (Toolbar) findViewById(R.id.toolbar);
        InitialViewActionBar(tool);
    }

    private void InitialViewActionBar(View vbar) {

        ImageButton fav = (ImageButton) vbar.findViewById(R.id.action_favorite);
        // The shared toolbar layout has favorite and search buttons that this screen hides.
        fav.setVisibility(View.GONE);

        ImageButton search = (ImageButton) vbar.findViewById(R.id.action_search);
        search.setVisibility(View.GONE);

        ImageButton back = (ImageButton) vbar.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        TextView pageName = (TextView) vbar.findViewById(R.id.Action_PageName);
        pageName.setText("مکان یاب قضایی");
    }

    @SuppressLint("RestrictedApi")
    public void InitialView() {
        up = (FloatingActionButton) findViewById(R.id.up);
        up.setVisibility(View.GONE);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back to the first row; the button is only visible after the list has
                // moved past its top rows.
                detail.smoothScrollToPosition(0);
            }
        });
        detail = (RecyclerView) findViewById(R.id.law_detail1);
    }

    public void Fill_Listview() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(ListType.this, LinearLayoutManager.VERTICAL, false);
        detail.setLayoutManager(layoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        RecyclerItemClickListener onTouchListener = new RecyclerItemClickListener(this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 3 follow the label order from onCreate, and each one opens its
                // own map activity. The analytics call passes the clicked view's id with a
                // per-category item name and event name.
                switch (position){
                    case 0:
                        startActivity(new Intent(ListType.this,MapsDetail.class));
                        firebaseAnalytic(view.getId(),"mapkanvadehclick","MapKhanvadeh");
                        break;
                    case 1:
                        startActivity(new Intent(ListType.this,MapsKeifary.class));
                        firebaseAnalytic(view.getId(),"mapkeifaryclick","Mapkeifary");
                        break;
                    case 2:
                        startActivity(new Intent(ListType.this,MapsHoghoghy.class));
                        firebaseAnalytic(view.getId(),"maphoghoghyclick","MapHoghooghy");
                        break;
                    case 3:
                        startActivity(new Intent(ListType.this,MapsDadrasi.class));
                        firebaseAnalytic(view.getId(),"mapdadresiclick","MapDadresi");
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }

        });
        detail.addOnItemTouchListener(onTouchListener);
        adapter = new ListAdapter_KhdrooDetail(ListType.this, namelist, serch);
        detail.setAdapter(adapter);

        RecyclerItemClickListener onTouchListener2 = new RecyclerItemClickListener(this, detail, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }

        });
        detail.addOnItemTouchListener(onTouchListener2);


        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite the names, these hold the adapter item count, the last visible position
                // and the first visible position. Only the first visible position drives the
                // button.
                int visibleItemCount = layoutManager.getItemCount();
                int totalItemCount = layoutManager.findLastVisibleItemPosition();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // The button appears once the first visible position is 2 or more and hides at 0
                // or 1. It keeps its state when the position is -1, which the layout manager
                // reports when no item is visible.
                if (pastVisiblesItems > 1) {
                    up.setVisibility(View.VISIBLE);
                } else {
                    if (pastVisiblesItems == -1) {
                    } else {
                        up.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Binds the fixed label list to rows inflated from custome_dd_list3. Its DataBaseHelper is
     * created per adapter but not read in any shown method.
     */
    public class ListAdapter_KhdrooDetail extends RecyclerView.Adapter<ListAdapter_KhdrooDetail.ViewHolder> {

        private ArrayList<String> ItemList;
        private Context context;
        private DataBaseHelper data;
        private String keyword;

        public ListAdapter_KhdrooDetail(Context context, ArrayList<String> ItemList, String keyword) {
            this.context = context;
            this.ItemList = ItemList;
            this.data = new DataBaseHelper(context);
            this.keyword = keyword;
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than causing an error.
            return ItemList == null ? 0 : ItemList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_dd_list3, null);
            return new ViewHolder(v1);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Labels are set only when the keyword is empty; a non-empty keyword would leave the
            // row text unset. Text size 15 is applied on every bind regardless.
            if (keyword.equals("")) {
                holder.law.setText(ItemList.get(position));
            }
            holder.law.setTextSize(15);

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView dir, vote, law;
            private ImageView share, copy, note, favorite;
            private int fontSize;
            private LinearLayout lastItem, kb;

            ViewHolder(View v) {
                super(v);
                dir = (TextView) v.findViewById(R.id.date);
                vote = (TextView) v.findViewById(R.id.vote);
                law = (TextView) v.findViewById(R.id.law);
                share = (ImageView) v.findViewById(R.id.share);
                copy = (ImageView) v.findViewById(R.id.copy);
                note = (ImageView) v.findViewById(R.id.note);
                favorite = (ImageView) v.findViewById(R.id.favorite);
                lastItem = (LinearLayout) v.findViewById(R.id.item);
                kb = (LinearLayout) v.findViewById(R.id.kb);
                // Reads from the named preferences file "com.tortevex.didebanhashtom", not the
                // default preferences used by save and red. It falls back to 16 when "font_size"
                // is missing.
                fontSize = getFontSize();
            }
        }

        /**
         * Sends the text as plain-text ACTION_SEND with a fixed subject, letting the user choose
         * the target app from a chooser.
         */
        private void ShareLaws(String txt) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
            sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
            context.startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری از طریق"));
        }

        private int getFontSize() {
            // MODE_PRIVATE resolves through the enclosing activity, because this adapter is an
            // inner class of it.
            SharedPreferences sp = context.getSharedPreferences("com.tortevex.didebanhashtom", MODE_PRIVATE);
            return sp.getInt("font_size", 16);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String edit = data.getExtras().getString("note");
        // The request code is used as the adapter position to refresh, so a launch for a row has
        // to use that row's position as its request code.
        adapter.notifyItemChanged(requestCode);
    }
    public void save(String key , int value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key , value);
        // commit writes synchronously on the calling thread, so the value is stored before
        // onCreate continues.
        edit.commit();
    }
    /**
     * Reads the default preferences that save writes to.
     */
    public int red(String key ){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns the int stored under key, or -1 when it is absent.
        return sharedPreferences.getInt(key, -1);
    }
    private void firebaseAnalytic(Integer item_id,String item_name,String event_name) {
        Bundle bundle = new Bundle();
        // The Integer argument is unboxed for putInt. The event name becomes the logged event, and
        // the item name goes in as a parameter.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        firebaseAnalytics.logEvent(event_name, bundle);
    }
}
