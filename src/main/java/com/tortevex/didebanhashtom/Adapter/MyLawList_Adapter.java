/*
 * Shows a list of MyLaw entries in a RecyclerView. Each row has a title, an expandable content
 * text, and edit and delete buttons. When a search keyword is set, its first match in the content
 * is colored. Edit opens AddOrEditMy for a result with request code 118. Delete asks for
 * confirmation, then removes the entry from the database through DataBaseHelper and from the
 * shared list. When the list is null or empty, getItemCount puts in a placeholder entry with id
 * -1, and both buttons ignore it.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.tortevex.didebanhashtom.AddOrEditMy;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyLaw;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;

public class MyLawList_Adapter extends RecyclerView.Adapter<MyLawList_Adapter.ViewHolder> {

    /**
     * Backing list shared with the caller; getItemCount may add the placeholder to it and
     * DeleteAlert removes entries from it.
     */
    private ArrayList<MyLaw> item;
    private Context context;
    /**
     * Text to color in each row's content; the empty string turns coloring off. It is compared
     * with equals, so it must not be null.
     */
    private String keyword;

    public MyLawList_Adapter(Context context, ArrayList<MyLaw> item,String keyword) {
        this.context = context;
        this.item = item;
        this.keyword = keyword;
    }

    /**
     * Swaps in a new list and redraws every row; a null or empty list shows the placeholder entry
     * on the next count.
     */
    public void setItem(ArrayList<MyLaw> item) {
        this.item = item;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mylist, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.title.setText(item.get(position).getTitle());
        // Empty keyword: the content is shown plain, with no search coloring.
        if (keyword.equals("")){
            viewHolder.content.setText(item.get(position).getContent());
        }else{
            // contains is case-sensitive and indexOf finds only the first occurrence, so at most
            // one match per row is colored.
            if (item.get(position).getContent().contains(keyword)){
                Spannable span = new SpannableString (item.get(position).getContent());
                int start=item.get(position).getContent().indexOf(keyword);
                // Example: content "abcdef" and keyword "cd" give start 2 and end 4, so characters
                // 2 and 3 are colored, because the span end is exclusive.
                int end=keyword.length()+start;
                span.setSpan (new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.content.setText(span);
            }else{
                viewHolder.content.setText(item.get(position).getContent());
            }
        }


        // Listeners are set again on every bind and read getAdapterPosition at click time, so they
        // act on the row's current position rather than the one captured at bind.
        viewHolder.edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id -1 marks the placeholder, which has no database row, so clicks on it do
                // nothing.
                if (item.get(viewHolder.getAdapterPosition()).getId()!=-1){
                    Intent intent = new Intent(context,AddOrEditMy.class);
                    // Sends state 1 and the row id as extras. The result comes back to the hosting
                    // activity with request code 118, so context must be an Activity or the cast
                    // throws.
                    intent.putExtra("state",1);
                    intent.putExtra("id",item.get(viewHolder.getAdapterPosition()).getId());
                    ((Activity) context).startActivityForResult(intent,118);
                }
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder with id -1 can't be deleted.
                if (item.get(viewHolder.getAdapterPosition()).getId()!=-1){
                    DeleteAlert(viewHolder.getAdapterPosition());
                }
            }
        });
        if (position%2==0){
            viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));
        }else{
            viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));
        }



    }



    /**
     * Never returns 0. A null list is replaced with a new list holding one placeholder, and an
     * empty list gets the placeholder added, so the caller's own list object gains it. A later
     * setItem with real entries replaces the list again.
     */
    @Override
    public int getItemCount() {
        if (this.item == null){
            this.item = new ArrayList<>();
            this.item.add(new MyLaw(-1,"قوانین من","در اين بخش مي توانيد قوانين جديدي كه بروزرساني نشده يا در نرم افزار موجود نمي باشد را به صورت شخصي وارد نماييد."));
            return 1;
        }else if (this.item.size() == 0){
            this.item.add(new MyLaw(-1,"قوانین من","در اين بخش مي توانيد قوانين جديدي كه بروزرساني نشده يا در نرم افزار موجود نمي باشد را به صورت شخصي وارد نماييد."));
            return 1;
        }else {
            return this.item.size();
        }
    }
    /**
     * Looks up the row's views once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ExpandableTextView content;
        private ImageView edite;
        private ImageView delete;
        private LinearLayout kb;


        ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.content = itemView.findViewById(R.id.expand_text_view);
            // The text size is set on the inner TextView with id expandable_text inside the
            // ExpandableTextView.
            TextView tv = this.content.findViewById(R.id.expandable_text);
            // The font size is read only when a holder is created, so a changed preference affects
            // newly created rows, not recycled ones.
            tv.setTextSize(getFontSize());
            this.edite = itemView.findViewById(R.id.edite);
            this.delete = itemView.findViewById(R.id.delete);
            this.kb = itemView.findViewById(R.id.kb);
        }


    }
    /**
     * Reads the font_size integer from the app's private preferences, 16 when unset; setTextSize
     * treats it as scaled pixels.
     */
    private int getFontSize() {
        SharedPreferences pref = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
        return pref.getInt("font_size", 16);
    }
    /**
     * The positive button deletes the entry at postion from the database by id, removes it from
     * the list and redraws all rows; the negative button only closes the dialog.
     */
    private void DeleteAlert(final int postion){
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("حذف").setMessage("آیا مطمئن هستید؟\nدر صورت حذف کردن تمام اطلاعات این مورد پاک خواهد شد.")
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DataBaseHelper db = new DataBaseHelper(context);
                        // The database delete uses the id read from the list before the list entry
                        // is removed.
                        db.DeleteMyLaw(item.get(postion).getId());
                        // If this removes the last entry, the next getItemCount adds the
                        // placeholder back.
                        item.remove(postion);
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }



}
