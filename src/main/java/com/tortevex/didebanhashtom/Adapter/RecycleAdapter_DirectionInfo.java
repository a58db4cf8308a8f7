/*
 * Shows route steps from the googledirection library's Step model in a RecyclerView, one row per
 * step. Each row renders the step's HTML instruction in a WebView with right-to-left styling and
 * puts the maneuver string into a TextView. The step list is set only through the constructor.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.googledirection.model.Step;
import com.tortevex.didebanhashtom.R;

import java.util.List;

public class RecycleAdapter_DirectionInfo extends RecyclerView.Adapter<RecycleAdapter_DirectionInfo.ViewHolder> {



    private List<Step> ItemList;
    private Context context;
    private String keyword;


    /**
     * Keeps the step list as given; a null list yields zero rows.
     */
    public RecycleAdapter_DirectionInfo(Context context, List<Step> Item) {
        this.ItemList = Item;
    }

    @Override
    public int getItemCount() {
        if (ItemList == null) {
            return 0;
        } else {
            return ItemList.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_directioninfo, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String content_css = "<html><style>.countent{ margin=0 auto;}.right{ font-size: 7px; float:right;width:75px;height:75%;}.left{ font-size: 17px; float:left;width:25px;height:100%;}.righttop{ float:right;}.rightbootm{float:right;}</style><div class = countent><div class=rigth><dive class = righttop>" + ItemList.get(position).getHtmlInstruction() + "</div><dive class = rightbootm>" + ItemList.get(position).getDistance().getText() + "</div></dive><dive class = left>" + ItemList.get(position).getManeuver() + "</div></div></html>";
        // Wraps the step's instruction HTML in a div styled right-aligned and right-to-left, at
        // 16px with 5px side margins. The instruction's own tags are kept and rendered by the
        // WebView.
        String content_css1 = "<html><style>.righttop{ font-size: 16px; text-align:right;direction: rtl; margin-right:5px; margin-left:5px;}</style><div class = righttop>" + ItemList.get(position).getHtmlInstruction() + "</div></html>";
        // With a null base URL the string is loaded directly. The charset is given inside the MIME
        // type, and the encoding argument is null.
        holder.content.loadDataWithBaseURL(null, content_css1, "text/html; charset=utf-8", null, null);
        // The maneuver string is shown as plain text next to the instruction.
        holder.jahat.setText(ItemList.get(position).getManeuver());

    }

    /**
     * Builds an ACTION_SEND intent carrying s as plain text with a fixed subject, and opens it
     * through a chooser so the user picks the receiving app.
     */
    private void ShareLaws(String s) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "دیده بان هشتم");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, s);
        context.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری از طریق"));
    }


    /**
     * Reads the font_size integer from the app's private preferences, 16 when unset.
     */
    private int getFontSize() {
        SharedPreferences pref = context.getSharedPreferences("com.tortevex.didebanhashtom", Context.MODE_PRIVATE);
        return pref.getInt("font_size", 16);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lastItem;
        private int fontSize;
        private TextView dir;
        private TextView ditans;
        private ImageView note;
        private ImageView favorite;
        private ImageView share;
        private ImageView copy;
        private WebView content;
        private ImageView imagemaneuver;
        private LinearLayout kb;
        private TextView jahat;


        /**
         * Only content and jahat are looked up, so binding touches just these two views and the
         * other fields stay null.
         */
        ViewHolder(View itemView) {
            super(itemView);

            this.content = itemView.findViewById(R.id.listmabhas);
            this.jahat = itemView.findViewById(R.id.jahat);

        }
    }
}
