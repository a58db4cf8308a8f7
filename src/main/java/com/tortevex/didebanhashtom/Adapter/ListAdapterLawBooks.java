/*
 * Binds a list of LawBook objects into RecyclerView rows. Each holder reads the font_size
 * preference once, when it is created, and applies it to the title only. onBindViewHolder then
 * fills the four text views for the position. The list and keyword are held by reference, and
 * setItem redraws every row after replacing the list.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Model.LawBook;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;

/**
 * Lists law books: title (with the first occurrence of keyword coloured), writer, publisher and
 * link. setItem swaps the whole list.
 */
public class ListAdapterLawBooks extends RecyclerView.Adapter<ListAdapterLawBooks.ViewHolder> {

    private Context context;
    private ArrayList<LawBook> item;
    private String keyword;

    /**
     * keyword must be non-null, because onBindViewHolder calls equals on it; pass an empty string
     * to turn highlighting off.
     */
    public ListAdapterLawBooks(Context context, ArrayList<LawBook> item, String keyword) {
        this.context = context;
        this.item = item;
        this.keyword = keyword;
    }

    public void setItem(ArrayList<LawBook> item) {
        this.item = item;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_lawbook_list, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String title = item.get(position).getTitle();
        // The contains check keeps indexOf from returning -1. For example, title "law book" with
        // keyword "book" gives start 4 and end 8, so characters 4 to 7 are coloured.
        if (!keyword.equals("") && title.contains(keyword)) {
            Spannable sb = new SpannableString(title);
            int start = title.indexOf(keyword);
            int end = start + keyword.length();
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.title.setText(sb);
        } else
            viewHolder.title.setText(title);
        viewHolder.writer.setText("نویسنده: ".concat(item.get(position).getWriter()));
        viewHolder.publisher.setText("ناشر: ".concat(item.get(position).getPublisher()));
        viewHolder.link.setText(item.get(position).getLink());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (item == null)
            return 0;
        else
            return item.size();
    }

    /**
     * Reads the same preference file and key that SettingPreference writes, falling back to 16
     * when nothing has been saved.
     */
    private int getFontSize() {
        SharedPreferences pref = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
        return pref.getInt("font_size", 16);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView writer;
        private TextView publisher;
        private TextView link;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            // Only the title follows the font preference; writer, publisher and link keep their
            // layout sizes. A later change to the preference reaches only holders created after
            // it.
            title.setTextSize(getFontSize());
            writer = itemView.findViewById(R.id.writer);
            publisher = itemView.findViewById(R.id.publisher);
            link = itemView.findViewById(R.id.link);
        }
    }
}
