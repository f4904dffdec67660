/*
 * Checks SharedPrefHelper's string store: values are written as strings and read back as strings,
 * ints or booleans, each reader taking its default as a string too. Each test begins from cleared
 * preferences.
 */
package com.norlerio.infinityenergybutton.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearPreferences() {
        SharedPrefHelper.deleteAllSharedPreference(context);
    }

    @Test
    public void storesStringAndReadsDefaultWhenAbsent() {
        SharedPrefHelper.setSharedPreference("key", "value", context);
        assertEquals("value", SharedPrefHelper.getStringPreference(context, "key", "default"));
        assertEquals("default", SharedPrefHelper.getStringPreference(context, "absent", "default"));
    }

    @Test
    public void readsIntsAndBooleansFromStoredStrings() {
        SharedPrefHelper.setSharedPreference("count", "42", context);
        // The stored "42" is parsed to 42; for an absent key the default "7" is parsed instead.
        assertEquals(42, SharedPrefHelper.getIntPreference(context, "count", "0"));
        assertEquals(7, SharedPrefHelper.getIntPreference(context, "absent", "7"));

        SharedPrefHelper.setSharedPreference("flag", "1", context);
        // "1" reads true and "2" reads false even with a default of "1", so the stored value wins
        // and a non-zero number alone is not true.
        assertTrue(SharedPrefHelper.getBooleanPreference(context, "flag", "0"));
        SharedPrefHelper.setSharedPreference("flag", "2", context);
        assertFalse(SharedPrefHelper.getBooleanPreference(context, "flag", "1"));

        SharedPrefHelper.setSharedPreference("flag", "yes", context);
        // "yes" is not a number, so both the boolean and the int reader fail with
        // NumberFormatException instead of returning the default.
        assertThrows(NumberFormatException.class,
                () -> SharedPrefHelper.getBooleanPreference(context, "flag", "0"));
        assertThrows(NumberFormatException.class,
                () -> SharedPrefHelper.getIntPreference(context, "flag", "0"));
    }

    @Test
    public void deleteAllRemovesEveryKey() {
        SharedPrefHelper.setSharedPreference(PrefKeys.RATE_APP, "1", context);
        SharedPrefHelper.setSharedPreference("other", "x", context);
        SharedPrefHelper.deleteAllSharedPreference(context);
        // After clearing, a read falls back to whatever default is passed, here
        // PrefDefaults.RATE_APP itself.
        assertEquals(PrefDefaults.RATE_APP,
                SharedPrefHelper.getStringPreference(context, PrefKeys.RATE_APP, PrefDefaults.RATE_APP));
        assertEquals("", SharedPrefHelper.getStringPreference(context, "other", ""));
    }
}
