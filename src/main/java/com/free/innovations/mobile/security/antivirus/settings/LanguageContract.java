package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.settings.language.Language;

import java.util.ArrayList;

/**
 * Contract between the language screen's presenter and its view.
 */
public class LanguageContract {

    interface LanguagePresenter extends VisibilityListener {
        void selectLanguage(Language.LanguageOption languageOption, int position);
    }

    /**
     * The view receives its presenter through onResult. LanguagePresenterImpl calls it from its
     * constructor.
     */
    interface LanguageView extends ResultCallback<LanguagePresenter> {
        void showCurrentLanguage(String language);

        void showLanguages(ArrayList<Language.LanguageOption> languages);
    }
}
