/*
 * Connects a LanguageRepository to a language view. Showing the screen loads the repository's
 * options into the view, and choosing an option stores it and shows its description as the current
 * language. The presenter hands itself to the view while it is being constructed.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.settings.language.language.LanguageOption;
import com.free.innovations.mobile.security.antivirus.settings.language.LanguageRepository;
import rx.subscriptions.CompositeSubscription;

public class LanguagePresenterImpl implements LanguageContract.LanguagePresenter {
    private LanguageRepository languageManager;
    private CompositeSubscription subscriptions;
    private LanguageContract.LanguageView view;

    public LanguagePresenterImpl(LanguageRepository languageManager, LanguageContract.LanguageView view) {
        this.languageManager = languageManager;
        this.view = view;
        // Runs before subscriptions is created, so onHide must not be reached from inside the
        // view's onResult.
        view.onResult(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void onShow() {
        loadLanguages();
    }

    @Override
    public void onHide() {
        // clear unsubscribes everything held but leaves the composite usable for later shows,
        // which unsubscribe would not.
        this.subscriptions.clear();
    }

    private void loadLanguages() {
        this.view.showLanguages(this.languageManager.getLanguages());
    }

    @Override
    public void selectLanguage(LanguageOption languageOption, int position) {
        this.languageManager.setLanguage(languageOption, position);
        this.view.showCurrentLanguage(languageOption.getDescription());
    }
}
