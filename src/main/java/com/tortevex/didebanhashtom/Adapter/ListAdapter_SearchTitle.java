/*
 * Shows Header titles as search results and colours the first match of the keyword in each title.
 * Tapping a row hands that header's id and parent id to the listener given to the constructor. The
 * adapter has no navigation of its own; the caller decides what a tap does.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Model.Header;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;

public class ListAdapter_SearchTitle extends RecyclerView.Adapter<ListAdapter_SearchTitle.ViewHolder> {

    private Context context;
    private ArrayList<Header> ItemList;
    private String keyword;
    /**
     * It is called on every title click with no null check, so callers must pass a listener.
     */
    private onItemClickListener listener;

    public ListAdapter_SearchTitle(Context context, ArrayList<Header> ItemList, String keyword, onItemClickListener listener) {
        this.context = context;
        this.ItemList = ItemList;
        this.keyword = keyword;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if (ItemList == null)
            return 0;
        else
            return ItemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_search_list, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Unlike the other adapters, there is no branch for an empty keyword here. For the title
        // "law of x" and the keyword "of", start is 4 and end is 6.
        Spannable sb = new SpannableString(ItemList.get(position).getTitle());
        int start = ItemList.get(position).getTitle().indexOf(keyword);
        int end = start + keyword.length();
        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.title.setText(sb);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both ids are read from the list at the captured position when the tap happens.
                listener.onItemClick(ItemList.get(position).getId(), ItemList.get(position).getParentId());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.search_item);
        }
    }

    /**
     * Implemented by the caller to receive the id and parent id of the tapped header.
     */
    public interface onItemClickListener {
        void onItemClick(int id, int parentId);
    }
}
