/*
 * Shows a web page inside the app, taking the URL and the toolbar title from the launching
 * intent's "url" and "title" extras. AuthWebViewClient keeps every link inside the WebView and
 * drives a non-cancelable progress dialog. The dialog is shown when a page starts loading and
 * hidden when it finishes.
 */
package com.tortevex.didebanhashtom;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

public class ShowWeb extends AppCompatActivity {
    private WebView detail;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_web);
        // Keeps the screen on while this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("بارگیری ... ");
        this.pDialog.setCancelable(false);
        this.detail = (WebView) this.findViewById(R.id.webview);
        this.detail.getSettings().setJavaScriptEnabled(true);
        this.detail.getSettings().setBuiltInZoomControls(true);
        this.detail.getSettings().setDisplayZoomControls(false);
        this.detail.getSettings().setDefaultTextEncodingName("utf-8");
        this.detail.setWebChromeClient(new WebChromeClient());
        this.detail.setWebViewClient(new AuthWebViewClient());
        // getExtras() must be non-null and contain "url"; the launching intent has to supply it.
        this.detail.loadUrl(this.getIntent().getExtras().getString("url"));
        this.InitialViewActionBar((Toolbar) this.findViewById(R.id.toolbar));
    }

    private void InitialViewActionBar(View view) {
        ImageButton Action_Favorite = (ImageButton) view.findViewById(R.id.action_favorite);
        Action_Favorite.setVisibility(View.GONE);
        ImageButton Action_Search = (ImageButton) view.findViewById(R.id.action_search);
        Action_Search.setVisibility(View.GONE);
        ImageButton back = (ImageButton) view.findViewById(R.id.Action_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowWeb.this.finish();
            }
        });
        TextView PageName = (TextView) view.findViewById(R.id.Action_PageName);
        PageName.setText(this.getIntent().getExtras().getString("title"));
    }

    private class AuthWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("show web", "page start for load");
            ShowWeb.this.showProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ShowWeb.this.hideProgressDialog();
        }
    }

    private void showProgressDialog() {
        // The isShowing guards let repeated start or finish callbacks, as happen with redirects,
        // run without showing or hiding the dialog twice.
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }

    }

    private void hideProgressDialog() {
        if (this.pDialog.isShowing()) {
            // hide keeps the dialog for the next page load; it is only dismissed in onDestroy.
            this.pDialog.hide();
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView and the progress dialog are released before super.onDestroy, while the
        // activity still exists.
        this.pDialog.dismiss();
        this.detail.destroy();
        super.onDestroy();
    }
}
