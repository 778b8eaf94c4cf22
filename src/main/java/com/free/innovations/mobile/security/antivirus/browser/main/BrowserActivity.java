/*
 * Shows a single web page in a WebView, taking the URL and title from the intent that start
 * builds. initData creates the presenter and stores it through onResult, then setupWebView reads
 * the extras, shows a no-network panel when offline, configures the WebView and loads the first
 * URL. Later link clicks are not followed by the WebView itself but handed to the presenter's
 * loadUrl, and the presenter is told whenever the screen is shown or hidden. The back key walks
 * the WebView history before it leaves the screen.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.util.NetworkUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class BrowserActivity extends BaseActivity implements SafeContract.SafeView {

    public static final String TAG = BrowserActivity.class.getSimpleName();

    /**
     * Both keys carry the class's simple name as a prefix, so start and setupWebView must use
     * these same constants for the URL and title to arrive.
     */
    private static final String extraUrlKey = TAG + ".EXTRA_URL";
    private static final String extraTitleKey = TAG + ".EXTRA_TITLE";

    @BindView(R.id.common_loading_center_pgb)
    CircularProgressView mProgress;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.browser_web)
    WebView mWebView;
    @BindView(R.id.network_no_info_layout)
    View mNetworkView;

    private String url;
    private SafeContract.SafePresenter presenter;

    /**
     * Puts the URL and title into the intent as extras and launches the screen from the given
     * context.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, BrowserActivity.class);
        starter.putExtra(extraUrlKey, url);
        starter.putExtra(extraTitleKey, title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        // presenter is assigned only in initData through onResult, so this call relies on initData
        // having run before the first resume.
        super.onResume();
        presenter.onShow();
    }

    @Override
    protected void onPause() {
        // Pairs with onShow in onResume, so the presenter sees every show and hide in order.
        super.onPause();

        presenter.onHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_privacy_activity;
    }

    @Override
    public void onResult(SafeContract.SafePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void setupToolbar() {
        // getSupportActionBar is checked on its own because it can still be null when no toolbar
        // was bound.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        onResult(new SafePresenterImpl(this));

        setupWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // The up arrow closes the screen; every other item goes to the default handling, and that
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history only while there is one; on the first page it falls
        // through to the normal handling, which leaves the screen.
        if (mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Content is revealed only if the device is connected when a page finishes; offline,
            // the panel raised in setupWebView stays in front.
            if (NetworkUtils.isNetworkConnected()) {
                mNetworkView.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from navigating on its own, so every link goes
            // through the presenter; while presenter is null the click is dropped.
            openUrl(url);
            return true;
        }
    };

    private void openUrl(String url) {
        if (presenter != null) {
            presenter.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url) {
        // mWebView becomes null once the view binding is released, so calls that arrive late are
        // ignored.
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    private void setupWebView() {
        url = getIntent().getStringExtra(extraUrlKey);
        setTitle(getIntent().getStringExtra(extraTitleKey));

        // When offline at setup, the page and spinner are hidden behind the no-network view, but
        // the URL is still loaded underneath.
        if (!NetworkUtils.isNetworkConnected()) {
            mNetworkView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
        }
        // The client is installed before loadUrl so that the first page's finish callback and link
        // clicks are already intercepted.
        mWebView.setWebViewClient(webViewClient);

        WebSettings settings = mWebView.getSettings();
        // Single-column layout, JavaScript on, pinch zoom without on-screen buttons, and wide
        // viewport with overview mode so pages fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置可以支持缩放
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        // 设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//自适应屏幕

        mWebView.loadUrl(url);
    }
}
