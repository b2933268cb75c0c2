/*
 * Lists the languages the app offers and decides which one is in force. A stored choice wins when
 * it names a known ArgLanguageType; otherwise the first system locale is mapped, with Chinese
 * split into simplified and traditional. changeAppLanguage stores a choice, then pushes its Locale
 * into the default locale and into a context's resource configuration.
 */
package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings.ArgLanguageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's languages. The language chosen in the settings is kept in the preferences (its
 * ArgLanguageType value, e.g. "zh-TW"); without a choice the app follows the system language,
 * matched to the nearest language the app has (English when none matches).
 */
public class AppLanguageUtils {

    /**
     * Preference key for the chosen ArgLanguageType value; an unset key reads as empty, which
     * every method here takes as no choice.
     */
    private static final String SP_KEY_APP_LANGUAGE = "app_language";

    public static class LangModel {
        private final String name;
        private final Locale locale;
        private final ArgLanguageType languageType;

        LangModel(String name, Locale locale, ArgLanguageType languageType) {
            this.name = name;
            this.locale = locale;
            this.languageType = languageType;
        }

        /**
         * The language's name in that language, as the language list shows it.
         */
        public String getName() {
            return name;
        }

        public Locale getLocale() {
            return locale;
        }

        public ArgLanguageType getLanguageType() {
            return languageType;
        }
    }

    /**
     * Any value without its own case, ArgLanguageType_EN included, gives the English entry, and
     * that entry always carries ArgLanguageType_EN rather than the value passed in.
     */
    private static LangModel model(ArgLanguageType type) {
        switch (type) {
            case ArgLanguageType_CN:
                return new LangModel("简体中文", Locale.SIMPLIFIED_CHINESE, type);
            case ArgLanguageType_TW:
                return new LangModel("繁體中文", Locale.TRADITIONAL_CHINESE, type);
            case ArgLanguageType_FR:
                return new LangModel("Français", Locale.FRENCH, type);
            case ArgLanguageType_DE:
                return new LangModel("Deutsch", Locale.GERMAN, type);
            case ArgLanguageType_IT:
                return new LangModel("Italiano", Locale.ITALIAN, type);
            case ArgLanguageType_ES:
                return new LangModel("Español", new Locale("es"), type);
            case ArgLanguageType_EN:
            default:
                return new LangModel("English", Locale.ENGLISH, ArgLanguageType.ArgLanguageType_EN);
        }
    }

    public static List<LangModel> createLangList() {
        List<LangModel> list = new ArrayList<>();
        // One entry per enum value in declaration order, so each value that falls to English in
        // model adds another English entry.
        for (ArgLanguageType type : ArgLanguageType.values()) {
            list.add(model(type));
        }
        return list;
    }

    private static String storedLanguage() {
        return SPUtils.get().getString(SP_KEY_APP_LANGUAGE, "");
    }

    /**
     * The value of the app's language: the chosen one, or the system's as matched.
     */
    public static String getAppLanguage() {
        String stored = storedLanguage();
        // A stored value is returned as it is, even one that matches no ArgLanguageType.
        return TextUtils.isEmpty(stored) ? systemLanguageType().getValue() : stored;
    }

    public static LangModel getCurrentLangMode() {
        String stored = storedLanguage();
        if (!TextUtils.isEmpty(stored)) {
            for (ArgLanguageType type : ArgLanguageType.values()) {
                if (type.getValue().equals(stored)) {
                    return model(type);
                }
            }
        }
        // Reached when nothing is stored or when no type matches the stored value; unlike
        // getAppLanguage, an unknown stored value is ignored here.
        return model(systemLanguageType());
    }

    private static ArgLanguageType systemLanguageType() {
        Locale locale = LocaleList.getDefault().get(0);
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            // zh_TW, zh_HK, zh_MO and any Hant script give traditional Chinese; zh_CN, zh_SG or
            // plain zh give simplified.
            boolean traditional = "Hant".equals(locale.getScript())
                    || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            return traditional ? ArgLanguageType.ArgLanguageType_TW : ArgLanguageType.ArgLanguageType_CN;
        }
        // A type matches only when its value equals the bare language code, so a value with a
        // region part never matches here; no match gives English.
        for (ArgLanguageType type : ArgLanguageType.values()) {
            if (type.getValue().equals(language)) {
                return type;
            }
        }
        return ArgLanguageType.ArgLanguageType_EN;
    }

    /**
     * Keeps the chosen language and applies it to the given context and the application.
     */
    public static void changeAppLanguage(Context context, String language) {
        // Stored first because applyAppLanguage reads the stored value and does nothing when it is
        // empty; storing an empty value therefore leaves both configurations as they were.
        SPUtils.get().putString(SP_KEY_APP_LANGUAGE, language);
        applyAppLanguage(context);
        // The application context is updated too, so resources read through it outside this
        // context also use the language.
        applyAppLanguage(context.getApplicationContext());
    }

    /**
     * Applies the chosen language (if any) to the context's resources.
     */
    public static void applyAppLanguage(Context context) {
        if (context == null || TextUtils.isEmpty(storedLanguage())) {
            return;
        }
        Locale locale = getCurrentLangMode().getLocale();
        // The default locale is set before the check below, so it follows the choice even when the
        // resources already match.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (locale.equals(configuration.getLocales().get(0))) {
            return;
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
