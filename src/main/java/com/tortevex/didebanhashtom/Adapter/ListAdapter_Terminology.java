/*
 * Shows terminology Item records in the same aravahdat_row layout as the opinion list. The title
 * goes in the main text view, and getDir goes in the view with id date. The number view is hidden.
 * When a keyword is set and the title contains it, the first match is coloured. Copy and share use
 * dir and title. The favorite icon toggles the record through DataBaseHelper's terminology
 * methods. The note icon opens NoteActivity with state 4, but the listener is attached only for
 * items whose id is not -1. Text size is read from the "font_size" preference when each ViewHolder
 * is created.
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
import android.util.Log;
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

import java.util.ArrayList;

public class ListAdapter_Terminology extends RecyclerView.Adapter<ListAdapter_Terminology.ViewHolder> {

    private Context context;
    private ArrayList<Item> itemsData;
    /**
     * Created once per adapter; it is read on every bind and on every favorite click.
     */
    private DataBaseHelper data;
    /**
     * An empty string shows titles unchanged.
     */
    private String keyword;

    public ListAdapter_Terminology(Context context, ArrayList<Item> itemsData, String keyword) {
        this.itemsData = itemsData;
        this.context = context;
        data = new DataBaseHelper(context);
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        if(keyword.equals(""))
            viewHolder.content.setText(itemsData.get(position).getTitle());

        else {
            // contains is checked first, so titles that lack the keyword are shown plain. For the
            // title "water rights" and the keyword "right", start is 6 and end is 11.
            if(itemsData.get(position).getTitle().contains(keyword)) {
                Spannable sb = new SpannableString(itemsData.get(position).getTitle());
                int start = itemsData.get(position).getTitle().indexOf(keyword);
                int end = start + keyword.length();
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.content.setText(sb);
            }else
                viewHolder.content.setText(itemsData.get(position).getTitle());
        }
        viewHolder.content.setTextSize(viewHolder.fontSize);
        // The dir text goes into the view with id date, which the ViewHolder keeps as word.
        viewHolder.word.setText(itemsData.get(position).getDir());

        viewHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is dir, then title, on separate lines.
                ClipData clip = ClipData.newPlainText("md8", itemsData.get(position).getDir() + "\n" + itemsData.get(position).getTitle());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });
        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareLaws(itemsData.get(position).getDir() + "\n" + itemsData.get(position).getTitle());
            }
        });
        // The icon comes from the stored terminology favorites, looked up by item id.
        if (!data.IsFavoriteTerminology(itemsData.get(position).getId()))
            viewHolder.like.setImageResource(R.drawable.favorite1);
        else
            viewHolder.like.setImageResource(R.drawable.favorite3);
        viewHolder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The database is checked again at click time, so the toggle follows the stored
                // state. Only this row's icon is changed.
                if (data.IsFavoriteTerminology(itemsData.get(position).getId())) {
                    data.DeleteFavoriteTerminology(itemsData.get(position).getId());
                    viewHolder.like.setImageResource(R.drawable.favorite1);
                } else {
                    data.InsertFavoriteTerminology(itemsData.get(position));
                    viewHolder.like.setImageResource(R.drawable.favorite3);
                }
            }
        });

        // A null note, an empty note and the literal text "null" all count as no note and get the
        // plain icon; only real text gets note3.
        if(itemsData.get(position).getNote()==null) {
            viewHolder.note.setImageResource(R.drawable.note);
        }else if(itemsData.get(position).getNote().equals("") || itemsData.get(position).getNote().equals("null")) {
            viewHolder.note.setImageResource(R.drawable.note);
            Log.d("list adapter ter", "note is empty");
        } else {
            viewHolder.note.setImageResource(R.drawable.note3);
            Log.d("list adapter ter", "have note");
        }

        // Rows whose id is -1 get no new note listener during this bind.
        if(itemsData.get(position).getId()!=-1) {
            viewHolder.note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, NoteActivity.class);
                    // State 4 together with the item id tells NoteActivity which terminology entry
                    // to edit. The row position is the request code, and the context must be an
                    // Activity.
                    intent.putExtra("state", 4);
                    intent.putExtra("id", itemsData.get(position).getId());
                    ((Activity) context).startActivityForResult(intent, position);
                }
            });
        }

        if (position % 2 == 0) viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));
        else viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));

        // The last row gets bottom padding, and every other row is set back to 0 so that recycled
        // holders lose any old padding.
        if (position == getItemCount() - 1) {
            viewHolder.lastItem.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.item_padding_bottom));
        } else {
            viewHolder.lastItem.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.aravahdat_row, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if (itemsData == null)
            return 0;
        else
            return itemsData.size();
    }

    /**
     * Sends a plain-text ACTION_SEND with a fixed subject, shown through a chooser.
     */
    private void ShareLaws(String string) {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, string);
        context.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
    }

    /**
     * Returns the stored "font_size" preference, or 16 when none has been saved.
     */
    private int getFontSize(){

        SharedPreferences settings = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
        return settings.getInt("font_size", 16);
    }

    /**
     * Binds to the same view ids as the opinion row. like is the favorite view, and word is the
     * view with id date.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView word;
        private TextView vote;
        private TextView content;
        private int fontSize;
        private ImageView share;
        private ImageView copy;
        private ImageView like;
        private ImageView note;
        private LinearLayout lastItem;
        private LinearLayout kb;

        ViewHolder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.date);
            vote = itemView.findViewById(R.id.vote);
            // Terminology rows have no number, so the vote view is hidden once, when the holder is
            // created, instead of on each bind.
            vote.setVisibility(View.GONE);
            content = itemView.findViewById(R.id.law);
            share = itemView.findViewById(R.id.share);
            copy = itemView.findViewById(R.id.copy);
            note = itemView.findViewById(R.id.note);
            like = itemView.findViewById(R.id.favorite);
            lastItem = itemView.findViewById(R.id.item);
            kb = itemView.findViewById(R.id.kb);
            // The size is read once here, so later changes to the preference reach only newly
            // created holders.
            fontSize = getFontSize();
        }
    }
}
