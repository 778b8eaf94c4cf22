/*
 * Stores the chosen language code in tray preferences under language_code and turns it into a
 * Locale applied to the app's resources. getLanguages builds the fixed list of choices and marks
 * the stored one. setLanguage saves a new code, raises the changed flag, posts a refresh event and
 * passes the code to SafeLockManager. getSelectedLocale resolves the stored code and falls back to
 * getSystemLocale for auto. refreshLocale, getContext and getLocalizedString apply the result
 * through applyLocaleToConfig, which picks the API call by SDK level.
 */
package com.free.innovations.mobile.security.antivirus.settings.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.settings.language.language.LanguageOption;
import com.google.common.base.Preconditions;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageManager implements LanguageRepository {
    private final Context context;
    private AppPreferences preferences;

    public LanguageManager(Context context) {
        this.context = Preconditions.checkNotNull(context);
        preferences = new AppPreferences(this.context);
    }

    @Override
    public ArrayList<LanguageOption> getLanguages() {
        ArrayList<LanguageOption> languages = new ArrayList<>();
        // The auto entry's label comes from the app's current resources, while its second text is
        // looked up in the system locale through getLocalizedString. Every other entry uses fixed
        // native text.
        languages.add(new LanguageOption("auto", DroidApplication.getAppContext().getResources().getString(R.string.language_auto_detection), getLocalizedString(getSystemLocale(), R.string.activity_language_title)));
        languages.add(new LanguageOption("ar", "العربية", "تغيير اللغة"));
        languages.add(new LanguageOption("de", "Deutsch", "Sprache ändern"));
        languages.add(new LanguageOption("en", "English", "Change language"));
        languages.add(new LanguageOption("es", "español", "Cambiar de idioma"));
        languages.add(new LanguageOption("fr", "Française", "Changer de langue"));
        languages.add(new LanguageOption("in", "Indonesia", "Ubah bahasa"));
        languages.add(new LanguageOption("it", "lingua italiana", "Cambia lingua"));
        languages.add(new LanguageOption("ja", "日本語", "言語を変更"));
        languages.add(new LanguageOption("ko", "한국의", "언어 변경"));
        languages.add(new LanguageOption("ms", "Malay", "Tukar bahasa"));
        languages.add(new LanguageOption("pt", "português", "mudar a língua"));
        languages.add(new LanguageOption("ru", "русский", "Изменить язык"));
        languages.add(new LanguageOption("th", "ไทย", "เปลี่ยนภาษา"));
        languages.add(new LanguageOption("tr", "Türk", "Dili değiştir"));
        languages.add(new LanguageOption("vi", "tiếng việt", "Thay đổi ngôn ngữ"));
        languages.add(new LanguageOption("zh_CN", "简体中文", "更换语言"));
        languages.add(new LanguageOption("zh_HK", "繁體中文（香港）", "更換語言"));
        languages.add(new LanguageOption("zh_TW", "繁體中文（台灣）", "更換語言"));
        // Exactly the entry whose code equals the stored value, default auto, is enabled. A stored
        // code that is missing from the list leaves none enabled.
        String language = preferences.getString("language_code", "auto");
        for (int i = 0; i < languages.size(); i++) {
            LanguageOption settingsItem = languages.get(i);
            if (settingsItem.getTitle().equals(language)) {
                settingsItem.setEnabled(true);
            } else {
                settingsItem.setEnabled(false);
            }
        }
        return languages;
    }

    public Locale getSystemLocale() {
        Locale current;
        // Above SDK 23 the first entry of the locale list is used; otherwise the single legacy
        // locale field is used.
        if (Build.VERSION.SDK_INT > 23) {
            current = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            current = Resources.getSystem().getConfiguration().locale;
        }
        String language = current.getLanguage();
        String country = current.getCountry();
        // Non-Chinese locales keep only the language and drop the country. Chinese maps CN to
        // Locale.CHINA and any other country, for example HK, to Locale.TAIWAN.
        if (!"zh".equalsIgnoreCase(language)) {
            return new Locale(language);
        }
        if ("cn".equalsIgnoreCase(country)) {
            return Locale.CHINA;
        }
        return Locale.TAIWAN;
    }

    /**
     * Builds Resources over the same assets with the selected locale. getLocalizedString calls it
     * right after its own lookup in another locale.
     */
    private void applyLocale(Resources res) {
        Configuration configuration = new Configuration(res.getConfiguration());
        applyLocaleToConfig(configuration, getSelectedLocale());
        new Resources(res.getAssets(), res.getDisplayMetrics(), configuration);
    }

    private Locale getSelectedLocale() {
        Locale systemLocale = getSystemLocale();
        String languageCode = preferences.getString("language_code", "auto");
        if ("auto".equals(languageCode)) {
            return systemLocale;
        }
        // Both zh_HK and zh_TW resolve to Locale.TAIWAN. Any other code becomes a language-only
        // Locale, so ms gives new Locale("ms").
        if ("zh_CN".equals(languageCode)) {
            return Locale.CHINA;
        } else {
            if ("zh_HK".equals(languageCode) || "zh_TW".equals(languageCode)) {
                return Locale.TAIWAN;
            }
            return new Locale(languageCode);
        }
    }

    /**
     * Reads one string in the requested locale from a separate Resources built on a copy of the
     * current configuration, then calls applyLocale before returning it.
     */
    public String getLocalizedString(Locale locale, int resId) {
        Resources res = context.getResources();
        Configuration configuration = new Configuration(res.getConfiguration());
        applyLocaleToConfig(configuration, locale);
        String localizedString = new Resources(res.getAssets(), res.getDisplayMetrics(), configuration).getString(resId);
        applyLocale(res);
        return localizedString;
    }

    /**
     * Unlike getLocalizedString, this changes the context's own configuration object in place and
     * pushes it with updateConfiguration, so later lookups on that context use the selected
     * locale.
     */
    public void refreshLocale() {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        applyLocaleToConfig(conf, getSelectedLocale());
        res.updateConfiguration(conf, dm);
    }

    @Override
    public Context getContext() {
        // The configuration is taken from the context without copying, so it is changed in place
        // before a new context is created from it.
        Configuration conf = context.getResources().getConfiguration();
        Locale locale = getSelectedLocale();
        applyLocaleToConfig(conf, locale);
        return context.createConfigurationContext(conf);
    }

    private void applyLocaleToConfig(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT > 23) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
    }

    @Override
    public void setLanguage(LanguageOption item, int adapterPosition) {
        // The option's title holds its language code, which is what gets stored and passed to
        // SafeLockManager.
        preferences.put("language_code", item.getTitle());
        setLanguageChanged(true);
        BusProvider.getInstance().post("refresh_language_event");
        SafeLockManager.getInstance(context).setLanguageCode(item.getTitle());
    }

    /**
     * setLanguage only ever passes true, so the flag stays set until this is called with false.
     */
    public void setLanguageChanged(boolean status) {
        preferences.put("CHANGE_LANGUAGE", status);
    }

    public boolean isLanguageChanged() {
        return preferences.getBoolean("CHANGE_LANGUAGE", false);
    }
}
