package com.tortevex.didebanhashtom.Map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Civil courts: hands the search to the device's maps app and closes.
 */
public class MapsHoghoghy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("دادگاه حقوقی"))));
        finish();
    }
}
