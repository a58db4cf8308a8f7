/*
 * Fills the unified-ruling list from a list of AraVahdatItem rows, one inflated row per item. The
 * constructor opens a DataBaseHelper that every favourite check and toggle uses, keyed by the
 * row's id. Each ViewHolder reads the font size once when it is created, and onBindViewHolder
 * applies it, fills date, number and content, and attaches click handlers. Those handlers read
 * ItemList at click time through the bound position, so the list must not change order while it is
 * shown. The note button starts NoteActivity for a result, so the hosting context has to be an
 * Activity.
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
import com.tortevex.didebanhashtom.Model.AraVahdatItem;
import com.tortevex.didebanhashtom.NoteActivity;
import com.tortevex.didebanhashtom.R;

import java.util.List;

/**
 * Lists unified-ruling rows with copy, share, favourite and note actions. A non-empty keyword
 * colours its first occurrence in the row content.
 */
public class ListAdapter_AraVahdatDetail extends RecyclerView.Adapter<ListAdapter_AraVahdatDetail.ViewHolder> {

    /**
     * Also cast to Activity when a note is opened, so it must be an Activity and not an
     * application context.
     */
    private Context context;
    private List<AraVahdatItem> ItemList;
    /**
     * One helper per adapter; it backs both the icon chosen on bind and the toggle on click.
     */
    private DataBaseHelper data;
    /**
     * Compared with equals on every bind, so it must not be null; the empty string turns
     * highlighting off.
     */
    private String keyword;

    public ListAdapter_AraVahdatDetail(Context context, List<AraVahdatItem> ItemList, String keyword) {
        this.context = context;
        this.ItemList = ItemList;
        data = new DataBaseHelper(context);
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        if (ItemList == null)
            return 0;
        else
            return ItemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent the row root's layout_ attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.aravahdat_row, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Only the first occurrence is coloured: content "a b a" with keyword "a" gives start 0
        // and end 1.
        if (keyword.equals(""))
            viewHolder.content.setText(ItemList.get(position).getContent());
        else {
            Spannable sb = new SpannableString(ItemList.get(position).getContent());
            int start = ItemList.get(position).getContent().indexOf(keyword);
            int end = start + keyword.length();
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.content.setText(sb);
        }
        // The size is in sp and was read when the holder was built, so a changed preference
        // reaches only newly created holders.
        viewHolder.content.setTextSize(viewHolder.fontSize);
        viewHolder.dir.setText("تاریخ: ".concat(ItemList.get(position).getDate()));
        viewHolder.vote.setText("رأی شماره ".concat(String.valueOf(ItemList.get(position).getTitle())));

        viewHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies number, date and content on separate lines; the label is not shown in the
                // text.
                ClipData clip = ClipData.newPlainText("md8", ItemList.get(position).getTitle() + "\n" + ItemList.get(position).getDate() + "\n" + ItemList.get(position).getContent());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "متن مورد نظر کپی شد.", Toast.LENGTH_SHORT).show();
            }
        });
        viewHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareLaws(ItemList.get(position).getTitle() + "\n" + ItemList.get(position).getDate() + "\n" + ItemList.get(position).getContent());
            }
        });
        // The icon is set on every bind because a reused holder still shows the previous row's
        // state.
        if (!data.IsFavoriteAraVahdat(ItemList.get(position).getId()))
            viewHolder.favorite.setImageResource(R.drawable.favorite1);
        else
            viewHolder.favorite.setImageResource(R.drawable.favorite3);
        viewHolder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored state is queried again on click instead of trusting the icon, so a
                // second tap undoes the first.
                if (data.IsFavoriteAraVahdat(ItemList.get(position).getId())) {
                    data.DeleteFavoriteAraVahdat(ItemList.get(position).getId());
                    viewHolder.favorite.setImageResource(R.drawable.favorite1);
                } else {
                    data.InsertFavoriteAraVahdat(ItemList.get(position));
                    viewHolder.favorite.setImageResource(R.drawable.favorite3);
                }
            }
        });

        // A null note and an empty one both show the plain icon.
        if (ItemList.get(position).getNote() == null || ItemList.get(position).getNote().equals(""))
            viewHolder.note.setImageResource(R.drawable.note);
        else
            viewHolder.note.setImageResource(R.drawable.note3);

        viewHolder.note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row position is passed as the request code, which the Activity gets back in
                // onActivityResult to know which row's note changed.
                Intent intent = new Intent(context, NoteActivity.class);
                // State 2 is passed for unified-ruling notes.
                intent.putExtra("state", 2);
                intent.putExtra("id", ItemList.get(position).getId());
                ((Activity) context).startActivityForResult(intent,position);
            }
        });

        // Set on every bind, so every row has the same background whatever its holder showed
        // before.
        viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));

        // Only the last row gets bottom padding; the else branch clears it on a reused holder that
        // was once last.
        if (position == getItemCount() - 1) {
            viewHolder.lastItem.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.item_padding_bottom));
        } else {
            viewHolder.lastItem.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row rather than on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView dir;
        private TextView vote;
        private TextView content;
        private int fontSize;
        private ImageView share;
        private ImageView copy;
        private ImageView favorite;
        private ImageView note;
        private LinearLayout lastItem;
        private LinearLayout kb;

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
            // Calls the adapter's getFontSize, so the preference is read once per holder, not per
            // bind.
            fontSize = getFontSize();
        }
    }

    /**
     * Opens a chooser for a plain-text send with a fixed subject and the given body.
     */
    private void ShareLaws(String string) {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, string);
        context.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));

    }

    /**
     * Falls back to 16 when the "font_size" key has never been saved.
     */
    private int getFontSize(){

        SharedPreferences settings = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
        return settings.getInt("font_size", 16);
    }
}
