/*
 * Shows law items in a RecyclerView, one row per Item, with its direction line and its title text,
 * and colours the first match of the search keyword in the title. Each row has four actions. Copy
 * puts the text on the clipboard, share sends it through a chooser, and favourite toggles the
 * item's state through DataBaseHelper. Note starts NoteActivity for a result. The keyword and the
 * DataBaseHelper are fixed in the constructor, and the font size is read from shared preferences
 * once for each created holder. Items whose id is -1 get neither the favourite handler nor the
 * note handler.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.Toast;

import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.Item;
import com.tortevex.didebanhashtom.NoteActivity;
import com.tortevex.didebanhashtom.R;

import java.util.List;

public class ListAdapter_LawDetail extends RecyclerView.Adapter<ListAdapter_LawDetail.ViewHolder> {

    /**
     * Held as passed to the constructor; getItemCount treats a null list as empty.
     */
    private List<Item> ItemList;
    private Context context;
    /**
     * Created in the constructor and queried on every bind and every favourite click, so the icons
     * follow the stored state.
     */
    private DataBaseHelper data;

    /**
     * An empty string means no highlighting; otherwise only the first occurrence in each title is
     * coloured.
     */
    private String keyword;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so the row's own layout_ attributes are not applied against
        // the RecyclerView.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.aravahdat_row,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.dir.setText(ItemList.get(position).getDir());

        if (keyword.equals("")){
            holder.content.setText(ItemList.get(position).getTitle());
        }else{

            Spannable spannable = new SpannableString(ItemList.get(position).getTitle());
            // Example: title "abc keyword", keyword "key" gives begin 4 and end 7, so characters 4
            // to 6 are coloured and the span excludes both ends.
            int begin = ItemList.get(position).getTitle().indexOf(keyword);
            int end = begin + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)),begin,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.setText(spannable);
        }

        // The size is in sp and comes from the holder, so a changed preference reaches only
        // holders created afterwards.
        holder.content.setTextSize(holder.fontSize);

        // The click handlers capture the bind-time position and read the item from the list when
        // clicked.
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is the direction, a newline, then the title, which is the same body the
                // share action sends.
                ClipData clip = ClipData.newPlainText("newssite",
                        ItemList.get(position).getDir() +"\n" +ItemList.get(position).getTitle());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();

            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLaws(ItemList.get(position).getDir() +"\n"+ ItemList.get(position).getTitle());
            }
        });


        if(!data.IsFavoriteLaw(ItemList.get(position).getId())){
            holder.favorite.setImageResource(R.drawable.favorite1);
        }

        else{
            holder.favorite.setImageResource(R.drawable.favorite3);
        }

        // Items with id -1 get no favourite click handler, and lose the one a recycled holder has.
        if (ItemList.get(position).getId() != -1) {
            holder.favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click asks the database again instead of trusting the icon, then flips
                    // both the stored state and the icon.
                    if(data.IsFavoriteLaw(ItemList.get(position).getId())){
                        data.DeleteFavoriteLaw(ItemList.get(position).getId());
                        holder.favorite.setImageResource(R.drawable.favorite1);
                    }
                    else{


                        data.InsertFavoriteLaw(ItemList.get(position));
                        holder.favorite.setImageResource(R.drawable.favorite3);
                    }
                }


            });
        } else
            holder.favorite.setOnClickListener(null);

        // A null note or an empty note shows the plain icon; any other text shows the filled icon.
        if(ItemList.get(position).getNote() == null )
            holder.note.setImageResource(R.drawable.note);
        else if(ItemList.get(position).getNote().equals("") || ItemList.get(position).getNote().equals(""))
            holder.note.setImageResource(R.drawable.note);
        else
            holder.note.setImageResource(R.drawable.note3);

        if (ItemList.get(position).getId() != -1) {
            holder.note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The context must be an Activity because of the cast below, and the row
                    // position is passed as the request code of the result.
                    Intent intent = new Intent(context, NoteActivity.class);
                    intent.putExtra("state", 0);
                    intent.putExtra("id", ItemList.get(position).getId());
                    ((Activity)context).startActivityForResult(intent, position);
                }
            });
        } else
            holder.note.setOnClickListener(null);
        if(position%2==0) {
            holder.kb.setBackgroundDrawable((context.getResources().getDrawable(R.drawable.law_item2)));
        }
        else {
            holder.kb.setBackgroundDrawable(( context.getResources().getDrawable(R.drawable.law_item2)));
        }

        // Only the last row gets extra bottom padding; other rows are reset to zero because a
        // recycled holder may have been the last row before.
        if (position == getItemCount() - 1)
            holder.lastItem.setPadding(0,0,0,context.getResources().getDimensionPixelOffset(R.dimen.item_padding_bottom));

        else
            holder.lastItem.setPadding(0,0,0,0);
    }

    @Override
    public int getItemCount() {
        return ItemList == null ? 0 : ItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView dir;
        private TextView vote;
        private TextView content;
        private ImageView share;
        private ImageView copy;
        private ImageView note;
        private ImageView favorite;
        private int fontSize;
        private LinearLayout lastItem;
        private LinearLayout kb;

        ViewHolder(View itemView) {
            super(itemView);
            dir = (TextView)itemView.findViewById(R.id.date);
            vote = (TextView)itemView.findViewById(R.id.vote);
            // The vote field is always hidden in this list.
            vote.setVisibility(View.GONE);
            content = (TextView)itemView.findViewById(R.id.law);
            share = (ImageView)itemView.findViewById(R.id.share);
            copy = (ImageView)itemView.findViewById(R.id.copy);
            note = (ImageView)itemView.findViewById(R.id.note);
            favorite = (ImageView)itemView.findViewById(R.id.favorite);

            lastItem = (LinearLayout)itemView.findViewById(R.id.item);
            kb = (LinearLayout)itemView.findViewById(R.id.kb);

            // Uses the outer adapter's context, which the constructor sets before any holder can
            // be created.
            fontSize = getFontSize();
        }
    }

    public ListAdapter_LawDetail(Context context, List<Item> ItemList, String keyword) {
        this.context = context;
        this.ItemList = ItemList;
        data = new DataBaseHelper(context);
        this.keyword = keyword;
    }



    /**
     * Sends plain text with a fixed subject through the system chooser, started from the adapter's
     * context.
     */
    private void ShareLaws(String body) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
    }

    /**
     * Reads a private preferences file named after the package, and falls back to 16 when
     * "font_size" was never stored.
     */
    private int getFontSize(){
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("font_size",16);
    }
}
