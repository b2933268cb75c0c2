/*
 * Checks four helpers that screens use, each in its own test under Robolectric with a plain
 * Application. RegexUtil.isName is checked against accepted and refused names. SmartEditText is
 * checked for grouping digits by a pattern. DateUtils is checked for turning a local end-of-day
 * time into epoch seconds and back. AppLanguageUtils is checked for keeping and applying a chosen
 * language. Only the language test prepares anything first: it initialises SPUtils before changing
 * the language.
 */
package com.lanmenex.smartlife.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.RegexUtil;
import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Locale;

/**
 * Rules of the common layer that screens rest on: the name rule (family and nick names), the
 * grouped phone field of the login, the day bounds of card playback and the kept language choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRulesTest {

    @Test
    public void namesAreOneToTwentyLettersDigitsOrSpaces() {
        // Chinese characters, Latin letters, a space, an underscore and a digit all pass together.
        // The refused cases are an empty string, spaces only, 21 letters (one over twenty) and
        // angle brackets.
        assertTrue(RegexUtil.isName("客厅 Room_1"));
        assertFalse(RegexUtil.isName(""));
        assertFalse(RegexUtil.isName("   "));
        assertFalse(RegexUtil.isName("abcdefghijklmnopqrstu"));
        assertFalse(RegexUtil.isName("a<b>"));
    }

    @Test
    public void groupedPhoneFieldGivesTheBareNumber() {
        SmartEditText edit = new SmartEditText(RuntimeEnvironment.getApplication());
        // The pattern {3, 4, 4} takes at most eleven digits, split 3+4+4. The fifteen-digit input
        // keeps only its first eleven, 13800138000. The shown text is spaced as "138 0013 8000",
        // while getTextEx returns the digits without spaces.
        edit.setPattern(new int[]{3, 4, 4});
        edit.setTextEx("138001380001234");
        assertEquals("138 0013 8000", edit.getText().toString());
        assertEquals("13800138000", edit.getTextEx());
    }

    @Test
    public void playbackDayBoundsAreLocalEpochSeconds() {
        Calendar day = Calendar.getInstance();
        // clear() drops the current time so only the fields set below count. The Calendar uses the
        // default time zone, so its millis divided by 1000 are local epoch seconds.
        day.clear();
        day.set(2024, Calendar.MARCH, 5, 23, 59, 59);
        // The date string from getDate is joined to the time with no separator. dataToTimestamp
        // must return seconds, not milliseconds, to equal the Calendar value divided by 1000.
        long end = DateUtils.dataToTimestamp(DateUtils.getDate("2024", "3", "05") + "23:59:59");
        assertEquals(day.getTimeInMillis() / 1000, end);
        assertEquals("23:59:59", DateUtils.timestampToTime(end));
        // getSeconds takes milliseconds, hence end * 1000. The expected 23*3600 + 59*60 + 59 =
        // 86399 is the number of seconds since local midnight.
        assertEquals(23 * 3600 + 59 * 60 + 59, DateUtils.getSeconds(end * 1000));
    }

    @Test
    public void chosenLanguageIsKeptAndApplied() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.get().init(app);
        // The TW choice must show up in three places: the kept mode, the first locale of the
        // application's configuration, and the tag returned by getAppLanguage.
        AppLanguageUtils.changeAppLanguage(app, WCloudSystemSettings.ArgLanguageType.ArgLanguageType_TW.getValue());
        AppLanguageUtils.LangModel lang = AppLanguageUtils.getCurrentLangMode();
        assertEquals(WCloudSystemSettings.ArgLanguageType.ArgLanguageType_TW, lang.getLanguageType());
        assertEquals(Locale.TRADITIONAL_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals("zh-TW", AppLanguageUtils.getAppLanguage());
    }
}
