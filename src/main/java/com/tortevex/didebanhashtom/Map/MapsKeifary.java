package com.tortevex.didebanhashtom.Map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Criminal courts: hands the search to the device's maps app and closes.
 */
public class MapsKeifary extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("دادگاه کیفری"))));
        finish();
    }
}
