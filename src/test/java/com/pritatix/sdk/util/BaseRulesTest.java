/*
 * Checks small utility rules one at a time: DES encryption with a text key and the login check
 * string built on it, ID-card and real-name checks, saving text to external storage, and settings
 * read from the app's assets. Each test stands alone and needs no started SDK.
 */
package com.pritatix.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void desRoundTripsAndRefusesAnotherKey() {
        String cipher = DesUtil.encrypt("{\"username\":\"小明\"}", "pritatix");
        assertFalse(cipher.isEmpty());
        // The cipher text must be a single line.
        assertFalse(cipher.contains("\n"));
        assertEquals("{\"username\":\"小明\"}", DesUtil.decrypt(cipher, "pritatix"));
        // A wrong key, or input that is not cipher text, gives an empty string rather than an
        // exception.
        assertEquals("", DesUtil.decrypt(cipher, "another-key"));
        assertEquals("", DesUtil.decrypt("{\"username\":\"plain\"}", "pritatix"));
        // the same text and key always give the same cipher, so login check strings compare equal
        assertEquals(CookieUtil.encryptLoginCookie("u", "1", "k"), CookieUtil.encryptLoginCookie("u", "1", "k"));
        // Changing only the second argument changes the check string.
        assertNotEquals(CookieUtil.encryptLoginCookie("u", "1", "k"), CookieUtil.encryptLoginCookie("u", "2", "k"));
    }

    @Test
    public void idCardNeedsItsCheckDigitAndNamesAreChinese() {
        assertTrue(PreCheck.isIdCard("11010519491231002X"));
        // The last character is the check digit and may be X in either case; a wrong digit, a
        // 16-character number or letters in the body are refused.
        assertTrue(PreCheck.isIdCard("11010519491231002x"));
        assertFalse(PreCheck.isIdCard("110105194912310021"));
        assertFalse(PreCheck.isIdCard("1101051949123100"));
        assertFalse(PreCheck.isIdCard("1101051949123100AX"));
        assertTrue(PreCheck.isRealName("张三"));
        assertTrue(PreCheck.isRealName("买买提·艾力"));
        // A single character is refused, as are Latin letters and a leading middle dot, while a
        // dot between two parts is accepted.
        assertFalse(PreCheck.isRealName("张"));
        assertFalse(PreCheck.isRealName("Zhang San"));
        assertFalse(PreCheck.isRealName("·张三"));
        assertTrue(PreCheck.isNum("2024"));
        assertFalse(PreCheck.isNum("dungeon2"));
    }

    @Test
    public void textSavedOnTheCardReadsBackWhole() {
        // Marks external storage as mounted so the save has a card to write to.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        StringBuilder text = new StringBuilder("a");
        // 1 + 400 × 2 = 801 characters, 800 of them Chinese, so any lost multibyte character or
        // cut-off tail would show on reading back.
        for (int i = 0; i < 400; i++) {
            text.append("勇者");
        }
        assertTrue(FileUtil.saveToSDCard("pritatixSdk", "text.txt", text.toString()));
        assertEquals(text.toString(), FileUtil.readFromSDCard("pritatixSdk", "text.txt"));
    }

    @Test
    public void settingsComeFromTheAssets() {
        Context context = RuntimeEnvironment.getApplication();
        PropertiesUtil.defaultProperties(context);
        assertEquals("dungeon2", PropertiesUtil.getPropertiesValue(PropertiesUtil.GAME));
        assertEquals("pritatix", PropertiesUtil.getPropertiesValue("channels"));
        assertArrayEquals(new String[]{"alipay", "unionpay", "wechatpay"},
                PropertiesUtil.getPropertiesValues("payWays", ","));
        // The plugs setting gives null when split, not an empty array, and an unknown key gives
        // null as a single value.
        assertNull(PropertiesUtil.getPropertiesValues("plugs", ","));
        assertNull(PropertiesUtil.getPropertiesValue("noSuchSetting"));
    }
}
