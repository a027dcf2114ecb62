/*
 * Hosts a WebView under the shared navigation bar. It loads the url extra with JavaScript enabled
 * and shows each page's title in the bar. Both the bar's back button and the system back key go
 * through onBackPressed. When sharing is enabled, a tap builds a ShareModel from the model extra
 * and the page url and passes it to ClickUtils.share.
 */
package com.solvirio.yjr.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvirio.yjr.R;
import com.solvirio.yjr.model.ShareModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.ClickUtils;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

/**
 * Web page with the top bar. Extras: url; directBack (back closes at once instead of going back in
 * the page history); isShowShare with model (activity JSON: title, img) shows a share button.
 */
public class WebAct extends BaseAct {

    /**
     * Protected, so subclasses can reach the same view.
     */
    protected WebView web;
    private boolean directBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        AppManager.getAppManager().addActivity(this);
        Tools.initNav(this, "");
        final String url = getIntent().getStringExtra("url");
        directBack = getIntent().getBooleanExtra("directBack", false);
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final TextView title = (TextView) findViewById(R.id.nav_main_title);
        web = (WebView) findViewById(R.id.web_view);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                // The bar starts empty from initNav and is filled when the page reports its title.
                title.setText(t);
            }
        });
        web.loadUrl(url);
        if (getIntent().getBooleanExtra("isShowShare", false)) {
            View share = findViewById(R.id.nav_right_text);
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is parsed at tap time; a missing extra gives null, and the share
                    // then falls back to an empty title and image.
                    JSONObject model = JSON.parseObject(getIntent().getStringExtra("model"));
                    ShareModel shareModel = new ShareModel();
                    shareModel.setTitle(model == null ? "" : model.getString("title"));
                    // The share text repeats the title, since this code reads no separate
                    // description from the model.
                    shareModel.setContent(shareModel.getTitle());
                    shareModel.setImgurl(model == null ? "" : model.getString("img"));
                    shareModel.setTitleUrl(url);
                    ClickUtils.share(WebAct.this, shareModel);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, back returns to the earlier page twice and then
        // closes the screen; with directBack true the first back closes it.
        if (!directBack && web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView when the activity ends.
        web.destroy();
        super.onDestroy();
    }
}
