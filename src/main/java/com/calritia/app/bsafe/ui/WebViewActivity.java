/*
 * Shows a web page inside the app under a BSafeHeader caption, chosen by an integer type passed in
 * the launching intent's extras. onCreate shows a loading dialog, enables JavaScript, maps the
 * type to a caption and URL, and loads it. It also installs a WebViewClient that dismisses the
 * dialog when a page finishes and sends tel: links to the dialer. onDestroy dismisses the dialog
 * if it is still showing, and both paths null the field so the dialog is dismissed only once.
 */
package com.calritia.app.bsafe.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.ui.view.BSafeHeader;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.fizzbuzz.android.dagger.InjectingActivity;

import javax.inject.Inject;

public class WebViewActivity extends InjectingActivity {

  private final String TAG = WebViewActivity.class.getSimpleName();
  private ProgressDialog dialog;

  @Inject
  MixPanelUtils mixPanelUtils;

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The dialog is indeterminate and stays up until a page finishes loading or the activity is
    // destroyed.
    dialog = ProgressDialog.show(this, "", getString(R.string.loading_progress), true);
    dialog.show();
    setContentView(R.layout.webview_activity);
    WebView myWebView = (WebView) findViewById(R.id.webview);
    WebSettings webSettings = myWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    myWebView.setBackgroundColor(0);
    myWebView.setBackgroundResource(R.drawable.background_black_grey);

    String header = "";
    // This URL is kept when the type matches no case below, and the header then stays empty.
    String url = "http://www.safetyapp.example/";

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      BSafeHeader bSafeHeader = (BSafeHeader) findViewById(R.id.webview_header);
      // A missing type extra defaults to 2, which loads the privacy page.
      final int type = extras.getInt(
          "com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_TYPE",
          2
      );
      switch (type) {
        case 1:
          header = getString(R.string.about_terms_and_conditions);
          url = Environment.ROOT_URL + "/redesign/terms";
          break;
        case 2:
          header = getString(R.string.about_privacy_settings);
          url = Environment.ROOT_URL + "/redesign/privacy";
          break;
        case 3:
          header = getString(R.string.heading_feedback);
          url = Environment.ROOT_URL + "/redesign/feedback";
          break;
        case 4:
          header = getString(R.string.about_about_us);
          url = Environment.ROOT_URL + "/redesign/about";
          break;
        case 5:
          header = getString(R.string.menu_item_help);
          // Help takes its own URL rather than ROOT_URL, and it is the only case that records a
          // MixPanel event.
          url = Environment.HELP_URL;
          mixPanelUtils.help();
          break;
        case 6:
          // This hides the header's text icon and leaves the caption empty; type 6 also changes
          // link handling further down.
          bSafeHeader.setHeaderTextIconVisibility(View.INVISIBLE);
          url = "http://support.safetyapp.example/customer/portal/articles/1494241";
          break;
        case 7:
          // Cases 7 to 9 clear the header image and take the URL from the caller's extras.
          bSafeHeader.setImage(null);
          header = getString(R.string.premium_flow_braintree_service_agreement);
          url = extras.getString("com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_URL");
          break;
        case 8:
          bSafeHeader.setImage(null);
          header = getString(R.string.terms_of_use);
          url = extras.getString("com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_URL");
          break;
        case 9:
          bSafeHeader.setImage(null);
          header = getString(R.string.activity_webview_opera);
          url = extras.getString("com.calritia.bsafe.bsafe_INTENT_EXTRA_WEBVIEW_URL");
          break;
      }
      bSafeHeader.setCaption(header);
      myWebView.loadUrl(url);

      // type is final so the anonymous client can read it for the support-page rule.
      myWebView.setWebViewClient(new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
          if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulling the field makes later page loads and onDestroy skip the dismissal.
            dialog = null;
          }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Returning false lets the WebView load the URL itself.
          boolean handled = false;
          if (url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            handled = true;
          } else if (url.startsWith("http://") && type == 6) {
            // Links on the support page open in an external browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Only plain http links on the type 6 page leave the app; https links and links on
            // other pages stay in the WebView.
            view.getContext().startActivity(intent);
            handled = true;
          }
          return handled;
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps the dialog from outliving the activity's window when no page finished
    // loading.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
  }
}
