package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.settings.language.Language;
import com.free.innovations.mobile.security.antivirus.settings.language.LanguageRepository;

public class LanguagePresenterImpl implements LanguageContract.LanguagePresenter {
    private LanguageRepository languageManager;
    private d.h.b_2 subscriptions;
    private LanguageContract.LanguageView view;

    /**
     * The view gets this presenter through onResult before subscriptions is assigned.
     */
    public LanguagePresenterImpl(LanguageRepository languageManager, LanguageContract.LanguageView view) {
        this.languageManager = languageManager;
        this.view = view;
        view.onResult(this);
        this.subscriptions = new d.h.b_2();
    }

    @Override
    public void onShow() {
        // The list is fetched again from the repository every time the screen is shown.
        loadLanguages();
    }

    @Override
    public void getLayoutResId() {
        this.subscriptions.c();
    }

    private void loadLanguages() {
        this.view.showLanguages(this.languageManager.getLanguages());
    }

    @Override
    public void selectLanguage(Language.LanguageOption languageOption, int position) {
        // The choice is saved first, and only then is the view's label changed to the option's
        // description.
        this.languageManager.setLanguage(languageOption, position);
        this.view.showCurrentLanguage(languageOption.getDescription());
    }
}
