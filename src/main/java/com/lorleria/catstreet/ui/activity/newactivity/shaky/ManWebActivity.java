/*
 * Shows one web page inside the app, with the URL taken from the "weburl" intent extra and the
 * title bar text from the "name" extra. initData sets up the back button and title, installs
 * WebViewController and then loads the page, so links the page follows open in the same view.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;

public class ManWebActivity  extends AppBaseActivity {
    private RelativeLayout mLayoutBack;
    private TextView mTvTitle;
    private WebView mBlockmanweb;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is drawn into the view with id status, in white, with dark icons.
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_man_web;
    }

    @Override
    protected void initViews() {
        mLayoutBack = findViewById(R.id.layout_back);
        mTvTitle = findViewById(R.id.tv_title);
        mBlockmanweb = findViewById(R.id.blockman_web);
    }

    @Override
    protected void initData() {
        String weburl = getIntent().getStringExtra("weburl");
        String name = getIntent().getStringExtra("name");
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText(name);
        // The client is installed before loadUrl so links on the first page are already routed
        // through it.
        mBlockmanweb.setWebViewClient(new WebViewController());
        mBlockmanweb.loadUrl(weburl);


    }
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this view and returning true keeps navigation inside this
            // WebView instead of handing the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
