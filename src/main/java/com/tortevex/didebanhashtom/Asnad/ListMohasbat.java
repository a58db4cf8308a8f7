/*
 * Lists two entries in a RecyclerView. Tapping one logs a Firebase Analytics event, then opens
 * ShowWeb with that entry's web address and title as intent extras. onCreate stores 3 under
 * "colormap" in the default shared preferences and wires the views. It then fills namelist, gets
 * the analytics instance and calls Fill_Listview, which builds the adapter over namelist and
 * attaches the listeners. A floating button appears once the list has scrolled past its first rows
 * and returns it to the top.
 */
package com.tortevex.didebanhashtom.Asnad;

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
import com.tortevex.didebanhashtom.ShowWeb;

import java.util.ArrayList;

public class ListMohasbat extends AppCompatActivity {

    /**
     * Assigned in InitialView. The up button and Fill_Listview both use it, so InitialView must
     * run before Fill_Listview.
     */
    private RecyclerView detail;
    private FloatingActionButton up;
    private ListAdapter_KhdrooDetail adapter;
    /**
     * Row labels; each label's index is the position that the switch in Fill_Listview maps to a
     * web address and title.
     */
    ArrayList<String> namelist;
    /**
     * Empty keyword passed to the adapter, which writes labels only while the keyword is empty.
     */
    private String serch="";
    private DataBaseHelper data;
    private String table="KhdrooIn";
    private RadioGroup group;
    private EditText editText;
    private int lvl1=-1;
    private boolean isLoading = true;
    /**
     * Assigned in onCreate before Fill_Listview attaches the tap handlers that log through it.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_mohasbat);
        // Stored with commit before any view is set up, so the value is already saved when
        // onCreate continues.
        save("colormap",3);
        InitialView();
        namelist = new ArrayList<>();
        namelist.add("کانون وکلا");
        namelist.add("مرکز مشاوران (۱۸۷)");
        // Must be set before rows can be tapped, since both tap cases call firebaseAnalytic.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Fill_Listview();
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        InitialViewActionBar(toolbar);
    }


    /**
     * Hides favorite and search, makes back finish this activity and sets the title.
     */
    private void InitialViewActionBar(View v) {
        ImageButton Action_favorite = v.findViewById(R.id.action_favorite);
        ImageButton Action_search = v.findViewById(R.id.action_search);
        ImageButton Action_back = v.findViewById(R.id.Action_back);
        TextView Action_title=v.findViewById(R.id.Action_PageName);
        Action_favorite.setVisibility(View.GONE);
        Action_search.setVisibility(View.GONE);
        Action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Action_title.setText("محاسبات");
    }


    /**
     * up starts hidden and is shown again only by the scroll listener.
     */
    @SuppressLint("RestrictedApi")
    public void InitialView(){

        up=(FloatingActionButton)findViewById(R.id.up);
        up.setVisibility(View.GONE);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail is read at click time, after the assignment below has run.
                detail.smoothScrollToPosition(0);
            }
        });

        detail=(RecyclerView)findViewById(R.id.law_detail1);

    }
    /**
     * Sets a vertical linear layout, then attaches the tap dispatcher, the adapter over namelist
     * and the scroll listener for the up button.
     */
    public void Fill_Listview(){
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        detail.setLayoutManager(mLayoutManager);
        detail.setNestedScrollingEnabled(true);
        detail.setHasFixedSize(false);
        detail.addOnItemTouchListener(
                new RecyclerItemClickListener(this, detail ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Positions 0 and 1 each open ShowWeb with a "url" extra and a "title"
                        // extra matching the row label; other positions do nothing.
                        switch (position){
                            case 0:
                                Intent i=new Intent(ListMohasbat.this,ShowWeb.class);
                                i.putExtra("url","http://search-hamivakil.ir/");
                                i.putExtra("title","کانون وکلا");
                                // Logged before startActivity, with the tapped row view's id as
                                // item id rather than the position.
                                firebaseAnalytic(view.getId(),"KanoonVokalaclick","KanoonVokala");
                                startActivity(i);
                                break;
                            case 1:
                                i=new Intent(ListMohasbat.this,ShowWeb.class);
                                i.putExtra("url","http://23055000.ir/jamea/Search_attorney.aspx");
                                i.putExtra("title","مرکز مشاوران (۱۸۷)");
                                firebaseAnalytic(view.getId(),"MarkazMoshaveranclick","MarkazMoshaveran");
                                startActivity(i);
                                break;
                        }
                    }
                    @Override public void onLongItemClick(View view, int position) { }
                })
        );

        // The adapter shares namelist, so its rows show the list's contents at bind time.
        adapter=new ListAdapter_KhdrooDetail(this,namelist,serch);
        detail.setAdapter(adapter);
        // Extra tap listener with empty callbacks; pages are opened only by the first one.
        detail.addOnItemTouchListener(
                new RecyclerItemClickListener(this, detail ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                    }

                    @Override public void onLongItemClick(View view, int position) { }
                })
        );

        detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount    = mLayoutManager.getItemCount(); // all items added to the adapter
                int pastVisiblesItems = mLayoutManager.findLastVisibleItemPosition();

                // show the scroll-to-top button once the list has scrolled past the first items
                if( mLayoutManager.findFirstVisibleItemPosition()>1){
                    // For example, a first visible position of 3 shows the button, while 0 or 1
                    // hides it.
                    up.setVisibility(View.VISIBLE);
                }else{
                    // NO_POSITION means no row is laid out. The button then keeps its current
                    // visibility.
                    if(mLayoutManager.findFirstVisibleItemPosition()!=RecyclerView.NO_POSITION)
                        up.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * requestCode is used as the row position to rebind. The "note" extra is read from the
     * returned extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle=data.getExtras();
        String id=bundle.getString("note");
        adapter.notifyItemChanged(requestCode);
    }





    /**
     * Binds each namelist string into a custome_dd_list3 row and creates its own DataBaseHelper.
     */
    public class ListAdapter_KhdrooDetail extends RecyclerView.Adapter<ListAdapter_KhdrooDetail.ViewHolder> {
        private Context context;
        private ArrayList<String> ItemList ;
        private String keyword="";
        private DataBaseHelper data;
        public ListAdapter_KhdrooDetail(Context mContext, ArrayList<String> itemList,String Keyword)
        {
            this.context = mContext;
            this.ItemList = itemList;
            data=new DataBaseHelper(context);
            keyword=Keyword;
        }

        @Override
        public int getItemCount() {
            if(this.ItemList == null)
                return 0;
            return this.ItemList.size();
        }
        @Override
        public ListAdapter_KhdrooDetail.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the row root's XML layout attributes are not
            // resolved against the RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custome_dd_list3,null);

            return new ListAdapter_KhdrooDetail.ViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final ListAdapter_KhdrooDetail.ViewHolder viewHolder, final int i) {

            // Text is written only for an empty keyword; this screen always passes the empty
            // serch.
            if(keyword.equals("")){
                viewHolder.content.setText(    ""+ItemList.get(i).toString());
            }
            // Fixed size 15 for every row; fontSize from the holder is not used.
            viewHolder.content.setTextSize(15);
        }

        /**
         * Shares text as plain text through the chooser with a fixed subject, started from the
         * adapter's context.
         */
        private void ShareLaws(String law){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT,"دیده بان هشتم");
            share.putExtra(Intent.EXTRA_TEXT,law);
            context.startActivity(Intent.createChooser(share,"اشتراک گذاری از طریق"));
        }

        /**
         * Resolves row views once per holder; binding writes only content.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView content;

            private TextView dir,vote;

            private ImageView share,note,favorite,copy;
            private LinearLayout lastItem,kb;
            private int fontSize=0;
            ViewHolder(View view) {
                super(view);
                this.dir=view.findViewById(R.id.date);
                this.vote=view.findViewById(R.id.vote);
                this.content = view.findViewById(R.id.law);
                this.share = view.findViewById(R.id.share);
                this.copy = view.findViewById(R.id.copy);
                this.note = view.findViewById(R.id.note);
                this.favorite = view.findViewById(R.id.favorite);
                this.lastItem=view.findViewById(R.id.item);
                this.kb=view.findViewById(R.id.kb);
                // Read from the "com.tortevex.didebanhashtom" preferences file, not the default
                // preferences that save() writes. Defaults to 16 when unset.
                fontSize=getFontSize();
            }

        }
        /**
         * Called from holder constructors, after the adapter constructor has set context.
         */
        private int getFontSize(){
            SharedPreferences preferences=context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
            return preferences.getInt("font_size",16);
        }
    }

    /**
     * commit stores synchronously; its result is ignored.
     */
    public void save(String key,int value){
        SharedPreferences prf=PreferenceManager.getDefaultSharedPreferences(ListMohasbat.this);
        SharedPreferences.Editor editor=prf.edit();
        editor.putInt(key,value);
        editor.commit();
    }
    /**
     * Reads "string_id" from the default preferences with -1 as the default; the key argument is
     * not used.
     */
    public int red(String key){
        SharedPreferences prf=PreferenceManager.getDefaultSharedPreferences(ListMohasbat.this);
        return prf.getInt("string_id",-1);
    }
    /**
     * Logs an event named action with ITEM_ID and ITEM_NAME parameters.
     */
    private void firebaseAnalytic(Integer id,String name,String action){
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent(action, bundle);
    }
}
