/*
 * A WebView screen that loads the address in the launching Intent's "url" extra. It shows a
 * progress dialog while each page loads and the page title in the title bar. MyWebViewClient
 * passes mail, map, phone, WeChat and Alipay links to outside apps, reports load errors and posts
 * results to myHandler. myHandler then swaps between the WebView and the error layout, sets the
 * title, reloads, or goes back. urlstatus is the state shared between callbacks: onPageStarted
 * sets it to true, onReceivedError sets it to false, and onPageFinished reads it to decide whether
 * to show the page.
 */
package com.lorleria.catstreet.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.util.ToastUtils;

public class WebViewActivity extends AppBaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.relativeLayout_Error)
    RelativeLayout errorRelativeLayout;
    @BindView(R.id.title)
    View layout_title_bar;
    private TextView tv_title;

    private String topname ="";
    private boolean urlstatus=true; // webview加载状态：true则无错误，false-有错误
    /**
     * Decides which links stay inside the WebView and tracks load success across the start, error
     * and finish callbacks of each page.
     */
    private WebViewClient MyWebViewClient=new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try {
                // mailto and geo links leave the page as ACTION_VIEW intents, tel links as ACTION_DIAL.
                if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin://")) {
                    // Failures such as no installed app for the scheme are only printed; returning
                    // true still stops the WebView from trying to load the scheme itself.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("alipays://")
                        || url.startsWith("alipay://"))
                {// 如果是支付宝的url
                    try {
                        // URI_INTENT_SCHEME parses the link into a full Intent, which can carry
                        // its own action, package and extras.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and adding BROWSABLE makes the system choose the
                        // target activity from the Intent's data and categories.
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }catch(Exception ex)
            {
                ToastUtils.shortToast(WebViewActivity.this,ex.getMessage());
            }
            // Other links fall through to the default WebViewClient, which returns false, so the
            // WebView loads them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl)
        {
            try
            {
                closeProgressDialog();
                // The error view is switched through myHandler as message 1, not by changing the
                // views here directly.
                Message msg = new Message();
                msg.what = 1;
                myHandler.sendMessage(msg);
                // Stays false until the next onPageStarted, so the onPageFinished that follows a
                // failed load does not set a title or bring the WebView back.
                urlstatus = false;
            }
            catch (Exception e)
            {
                ToastUtils.shortToast(WebViewActivity.this, e.getMessage());
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
        @Override
        public void onPageFinished(WebView view, String url)
        {
            try {
                closeProgressDialog();
                if (urlstatus)
                {
                    String m_title = view.getTitle();

                    // 标题只是网址时不显示
                    if (url.equals("http://" + m_title) || url.equals("https://"+m_title))
                    {
                        m_title = "";
                    }
                    Message tMessage = new Message();
                    tMessage.what = 4;
                    tMessage.obj = m_title;
                    myHandler.sendMessage(tMessage);
                    // After an earlier error hid the WebView, a later successful load, for example
                    // a reload through message 0, makes it visible again through message 2.
                    if ( webView.getVisibility()==View.GONE )
                    {
                        Message msg = new Message();
                        msg.what = 2;
                        myHandler.sendMessage(msg);
                    }
                }

            }
            catch (Exception e)
            {
                ToastUtils.shortToast(WebViewActivity.this, e.getMessage());
            }
            super.onPageFinished(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            try {
                // Each new page load shows the progress dialog and assumes success until
                // onReceivedError says otherwise.
                showProgressDialog(WebViewActivity.this, false);
                urlstatus = true;
            }catch(Exception ex)
            {
                ToastUtils.shortToast(WebViewActivity.this, ex.getMessage());
            }
            super.onPageStarted(view, url, favicon);
        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置导航栏颜色
        ImmersionBar.with(this).statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The client must be set before loadUrl so that the first page's callbacks and link
        // handling already go through it.
        webView.setWebViewClient(MyWebViewClient);

        WebChromeClient wwc = new WebChromeClient();
        webView.setWebChromeClient(wwc);

        final WebSettings webseting=webView.getSettings();
        webseting.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays pages out at their declared width and
        // zooms out to fit the screen.
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);

        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webseting.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webseting.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webseting.setDisplayZoomControls(false);

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only on a cache miss.
        webseting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // File access is turned off, both for the WebView and for scripts on file: pages.
        webseting.setAllowFileAccess(false);
        webseting.setAllowFileAccessFromFileURLs(false);
        webseting.setAllowUniversalAccessFromFileURLs(false);
        webseting.setJavaScriptCanOpenWindowsAutomatically(true);
        webseting.setLoadsImagesAutomatically(true);
        webseting.setDefaultTextEncodingName("utf-8");

        // Callers must pass extras with a "url" string; without extras, getExtras() returns null
        // and this line throws.
        String url=getIntent().getExtras().getString("url");
        webView.loadUrl(url);
    }
    @Override
    public void onClick(View paramView ) {
        // Clicks handled here go back in WebView history, or close the screen when there is no
        // history (message 3).
        myHandler.sendEmptyMessage(3);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so every message is
     * handled on the main thread. The codes are: 0 reload, 1 show the error layout, 2 show the
     * page, 3 back or finish, 4 set the title.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    webView.setVisibility(View.GONE);
                    errorRelativeLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    webView.setVisibility(View.VISIBLE);
                    errorRelativeLayout.setVisibility(View.GONE);
                    break;
                // Steps back one page in history if possible; on the first page it finishes the
                // activity.
                case 3:
                    if (webView.canGoBack())
                        webView.goBack();
                    else
                        finish();
                    break;
                case 0:
                    webView.reload();
                    break;
                case 4:
                    try
                    {
                        // The title TextView is looked up inside the title bar on the first title
                        // message and cached; a null title leaves the old text in place.
                        if (tv_title == null)
                        {
                            tv_title = (TextView) layout_title_bar.findViewById(R.id.tv_title);
                        }
                        if (msg.obj != null)
                        {
                            if (tv_title != null) tv_title.setText(msg.obj.toString());
                        }
                    }catch(Exception ex)
                    {

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back through WebView history first and reaches the default
        // handling only on the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
