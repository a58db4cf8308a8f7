package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the MaterialTabs library's tab, written from its callers (LawCalculateActivity,
 * SearchMainPage): a text tab in a MaterialTabHost; the selected one shows white bold text over a
 * white bar, the others dimmed text.
 */
public class MaterialTab {

    private final MaterialTabHost host;
    private final LinearLayout view;
    private final TextView text;
    private final View bar;
    private MaterialTabListener listener;
    private int position;

    MaterialTab(Context context, MaterialTabHost host) {
        this.host = host;
        float dp = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (9 * dp));
        view.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        bar = new View(context);
        bar.setBackgroundColor(Color.WHITE);
        view.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (3 * dp)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialTab.this.host.onTabClicked(MaterialTab.this);
            }
        });
        setActive(false);
    }

    public MaterialTab setText(CharSequence title) {
        text.setText(title);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    MaterialTabListener getListener() {
        return listener;
    }

    View getView() {
        return view;
    }

    void setActive(boolean active) {
        view.setSelected(active);
        text.setTextColor(active ? Color.WHITE : 0xB3FFFFFF);
        text.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        bar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }
}
