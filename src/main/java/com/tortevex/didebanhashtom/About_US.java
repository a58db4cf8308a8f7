/*
 * Shows the about layout and adapts the shared toolbar to it: the favourite and search actions are
 * hidden, the back button closes the screen, and the page title text is set.
 */
package com.tortevex.didebanhashtom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * About screen: the app's name and a short description (both from the layout).
 */
public class About_US extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // setContentView must come first; before it the toolbar is not in the hierarchy,
        // findViewById returns null, and the helper fails on its first lookup.
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    private void InitialViewActionBar(View view) {
        view.findViewById(R.id.action_favorite).setVisibility(View.GONE);
        view.findViewById(R.id.action_search).setVisibility(View.GONE);
        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) view.findViewById(R.id.Action_PageName)).setText("درباره ما");
    }
}
