/*
 * Shows the About screen: the app version, an underlined privacy entry that opens in the in-app
 * browser, and a support entry that opens a store listing. getLayoutId, setupToolbar and initData
 * override BaseActivity hooks. ButterKnife fills the bound fields and sends the two clicks to the
 * annotated methods.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.browser.main.BrowserActivity;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.AppLauncher;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_version)
    TextView mTxtVersion;
    @BindView(R.id.ly_about_privacy)
    RelativeLayout mAboutPrivacy;
    @BindView(R.id.tv_privacy_content)
    TextView mPrivacyContent;

    /**
     * Starts with a plain intent and no new-task flag, so the context passed in must be an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPrivacyContent is used here, so the view must already be bound by the time
        // super.onCreate returns.
        initPrivacyText();
    }

    private void initPrivacyText() {
        // setFlags replaces the whole flag set, which also clears anti-aliasing; the next line
        // turns it back on.
        mPrivacyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyContent.getPaint().setAntiAlias(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.activity_about_title));
            setSupportActionBar(mToolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setBackgroundColor(getResources().getColor(R.color.common_primary_color));
        // The toolbar's navigation icon simply finishes this activity, which returns to whatever
        // screen started it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The version name is passed as the format argument of the localized version string.
        mTxtVersion.setText(getString(R.string.activity_about_version, AppIconHelper.getVersionName(this)));
    }

    @OnClick(R.id.txt_support)
    public void onClickSupport(View v) {
        // The store listing is chosen by a fixed package name rather than by the running app's
        // package.
        AppLauncher.openStore("com.free.innovations.mobile.security.antivirus");
    }

    @OnClick(R.id.ly_about_privacy)
    public void goPrivacy() {
        BrowserActivity.start(this, getString(R.string.settings_privacy_policy), "http://www.privacy-policy.example/privacy_policy?app=Kaspersky");
    }

}
