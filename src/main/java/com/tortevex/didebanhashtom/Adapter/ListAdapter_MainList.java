/*
 * Shows the main menu tiles in a RecyclerView, each with a title, an icon and a card, and colours
 * the first match of the search keyword in the title. Clicks go to the caller's listener as
 * adapter positions. On every bind the padding is chosen from the "modemenu" preference. When
 * colouring is on, the card colour is chosen by item id, and ids 13 and 14 also depend on the
 * "colormap" preference. save and red write and read ints in the default shared preferences, and
 * red falls back to 2.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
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

import com.tortevex.didebanhashtom.Model.MainListItem;
import com.tortevex.didebanhashtom.R;

import java.util.List;

public class ListAdapter_MainList extends RecyclerView.Adapter<ListAdapter_MainList.ViewHolder> {

    private List<MainListItem> ItemList;
    private Context context;
    /**
     * Overwritten from preferences on every bind, so it only holds the value read last.
     */
    private int modemenu;
    /**
     * When false, the cards keep the background from the layout or from an earlier bind of a
     * recycled holder.
     */
    private boolean HaveColorItem;
    private onItemClickListener listener;
    private String keyword;

    /**
     * Implemented by the caller and given the bound adapter position.
     */
    public interface onItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return ItemList == null ? 0 : ItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView ItemName;
        private ImageView icon;
        private CardView item;
        private LinearLayout linearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ItemName = (TextView) itemView.findViewById(R.id.main_title);
            icon = (ImageView) itemView.findViewById(R.id.main_item_icon);
            item = (CardView) itemView.findViewById(R.id.linear);
            linearLayout=(LinearLayout)itemView.findViewById(R.id.menulayout);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_main_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (keyword.equals("")){
            holder.ItemName.setText(ItemList.get(position).getTitle());
        }else{

            Spannable spannable = new SpannableString(ItemList.get(position).getTitle());
            // Example: title "Laws", keyword "aw" gives begin 1 and end 3, so only the first match
            // is coloured.
            int begin = ItemList.get(position).getTitle().indexOf(keyword);
            int end = begin + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.Search_Item)),begin,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.ItemName.setText(spannable);
        }

        // Mode 1 sets 4 px padding on all sides and mode 2 sets 8 px across and 16 px down; any
        // other value leaves the padding from the holder's last bind.
        modemenu=red("modemenu");
        switch (modemenu){
            case 1:
                holder.linearLayout.setPadding(4,4,4,4);
                break;
            case 2:
                holder.linearLayout.setPadding(8,16,8,16);
                break;
        }

        // getIcon holds a drawable resource id.
        holder.icon.setImageDrawable(context.getResources().getDrawable(ItemList.get(position).getIcon()));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time.
                listener.onItemClick(position);
            }
        });

        if (HaveColorItem) {

            // This test stands alone, so id 5 gets item0 and then falls through the chain below,
            // because none of its ids match.
            if (ItemList.get(position).getId() == 5)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item0));

            // Ids 12 and 3 share item3, and ids 11 and 15 share item8. Ids not listed keep the
            // card's previous colour.
            if (ItemList.get(position).getId() == 12)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item3));

            else if (ItemList.get(position).getId() == 0)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item1));

            else if (ItemList.get(position).getId() == 9)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item12));

            else if (ItemList.get(position).getId() == 2)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item4));

            else if (ItemList.get(position).getId() == 3)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item3));

            else if (ItemList.get(position).getId() == 1)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item2));

            else if (ItemList.get(position).getId() == 7)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item7));

            else if (ItemList.get(position).getId() == 11)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item8));

            else if (ItemList.get(position).getId() == 4)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item9));

            else if (ItemList.get(position).getId() == 8)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item10));

            else if (ItemList.get(position).getId() == 10)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item11));

            else if (ItemList.get(position).getId() == 6)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.radio2));

            else if (ItemList.get(position).getId() == 13){
                // Because red defaults to 2, an unset "colormap" picks NewItem.
                if (red("colormap") == 2)
                    holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.NewItem));
                else
                    holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item2));
            }


            else if (ItemList.get(position).getId() == 14){
                if (red("colormap") == 2)
                    holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.NewItem));
                else
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item3));
            }

            else if (ItemList.get(position).getId() == 15)
                holder.item.setCardBackgroundColor(context.getResources().getColor(R.color.item8));

        }
    }


    public ListAdapter_MainList(Context context, List<MainListItem> ItemList, onItemClickListener listener, String keyword, boolean HaveColorItem) {
        this.listener = listener;
        this.context = context;
        this.ItemList = ItemList;
        this.keyword = keyword;
        this.HaveColorItem = HaveColorItem;
    }
    /**
     * commit writes synchronously and returns a success flag, which is dropped here.
     */
    public void save(String key,int value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key,value);
        editor.commit();
    }
    /**
     * A missing key yields 2, which picks the second padding mode and NewItem for ids 13 and 14.
     */
    public int red(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(key,2);
    }
}
