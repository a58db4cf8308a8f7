/*
 * Shows the user's saved laws from DataBaseHelper.SelectMy in a vertical list, with a toolbar that
 * hides the favourite button, opens search and closes the screen. The add button starts
 * AddOrEditMy with state 0 for a result. Only a RESULT_OK for request 118 reloads the list into
 * the same adapter, so cancelled edits leave it as it was.
 */
package com.tortevex.didebanhashtom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortevex.didebanhashtom.Adapter.MyLawList_Adapter;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;

public class MyLaw extends AppCompatActivity {


    /**
     * Kept as a field so onActivityResult can swap in fresh rows without rebuilding the
     * RecyclerView.
     */
    private MyLawList_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my);
        DataBaseHelper db = new DataBaseHelper(this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.MyList);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(true);
        rv.setHasFixedSize(false);
        adapter = new MyLawList_Adapter(this,db.SelectMy(),"");
        rv.setAdapter(adapter);
        InitialViewActionBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLaw.this, AddOrEditMy.class);
                intent.putExtra("state", 0);
                // Request code 118 must match the check in onActivityResult, otherwise the list
                // will not refresh after a save.
                startActivityForResult(intent, 118);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled edit, leaves the current rows in place.
        if (resultCode == RESULT_OK && requestCode == 118)
            adapter.setItem(new DataBaseHelper(this).SelectMy());
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void InitialViewActionBar(View view) {
        ImageButton favorite = (ImageButton) view.findViewById(R.id.action_favorite);
        favorite.setVisibility(View.GONE);
        ImageButton search = (ImageButton) view.findViewById(R.id.action_search);
        TextView title = (TextView) view.findViewById(R.id.Action_PageName);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLaw.this, SearchActivity.class);
                // State 6 and an empty keyword open SearchActivity in the mode used for this list,
                // with no search text filled in.
                intent.putExtra("state", 6);
                intent.putExtra("keyword", "");
                startActivity(intent);
            }
        });

        title.setText("قوانین من");

        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
