/*
 * Shows the list of languages and lets the user pick one, as the view half of a view–presenter
 * pair. The activity renders what the presenter reports through showLanguages and
 * showCurrentLanguage, and it forwards item clicks to the presenter. The presenter is created in
 * initData and reaches the activity only through onResult. After that, the activity tells the
 * presenter when the screen resumes and when it is destroyed.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.language.LanguageOption;

import java.util.ArrayList;
import com.google.common.base.Preconditions;

public class LanguageActivity extends BaseActivity implements LanguageContract.LanguageView, LanguageAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.language_list_recycler_view)
    RecyclerView mLanguageListRecyclerView;

    private LanguageContract.LanguagePresenter presenter;

    /**
     * Holds the displayed list and is created in initData, so showLanguages and onItemClick depend
     * on initData having run.
     */
    private LanguageAdapter adapter;

    public static void start(Context context){
        Intent starter = new Intent(context, LanguageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.language_activity;
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.activity_language_title));
            setSupportActionBar(mToolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mToolbar.setBackgroundColor(getResources().getColor(R.color.common_primary_color));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter hands itself back through onResult
        new LanguagePresenterImpl(settings, this);
        adapter = new LanguageAdapter();
        // A default LinearLayoutManager is vertical, which gives one language per row.
        mLanguageListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLanguageListRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public void onItemClick(View view, LanguageOption languageOption, int position) {
        // The presenter is told about the choice first. Then the adapter moves its highlight to
        // the clicked title and position, so the selection is shown locally without reloading the
        // list.
        presenter.selectLanguage(languageOption, position);
        adapter.updateSelection(languageOption.getTitle(),position);
    }

    @Override
    public void showLanguages(ArrayList<LanguageOption> languages) {
        adapter.setItems(languages);
        // notifyDataSetChanged redraws every row, because the whole list has just been replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCurrentLanguage(String language) {
        // Replaces the screen title set in setupToolbar with the name of the current language.
        mToolbar.setTitle(language);
    }

    @Override
    public void onResult(LanguageContract.LanguagePresenter presenter) {
        // presenter is set only here, through onResult. onResume and onDestroy dereference it,
        // so it must have been called by the end of initData.
        this.presenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not just once, so onShow can be called many
        // times for each onHide.
        presenter.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once in the activity's lifetime.
        presenter.onHide();
    }
}
