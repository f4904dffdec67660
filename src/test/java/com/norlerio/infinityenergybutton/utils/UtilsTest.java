/*
 * Checks three Utils helpers: float parsing that accepts a comma as the decimal separator and
 * gives 0 for bad input, toasts that are either shown or returned unshown with a long duration,
 * and logging under Const.LOG_TAG where showLogMessage writes only while Const.IS_DEBUG_ENABLE is
 * true.
 */
package com.norlerio.infinityenergybutton.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getValueFloatReadsDotAndCommaAndJunkAsZero() {
        assertEquals(3.5f, Utils.getValueFloat("3.5"), 0f);
        // The comma form "3,5" gives the same 3.5 as the dot form.
        assertEquals(3.5f, Utils.getValueFloat("3,5"), 0f);
        assertEquals(0f, Utils.getValueFloat("junk"), 0f);
    }

    @Test
    public void toastsAreShownOrReturnedUnshown() {
        Utils.showToastMessage(context, "shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        final Toast toast = Utils.getToastMessageReturn(context, "returned");
        // The count is still 1, so getToastMessageReturn builds its toast without showing it.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        toast.show();
        assertEquals("returned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugLogIsGatedAndEnableLogIsAlwaysWritten() {
        Utils.showLogMessage("gated");
        Utils.showLogEnableMessage("always");
        Const.IS_DEBUG_ENABLE = true;
        try {
            Utils.showLogMessage("debug");
        } finally {
            // The static flag is shared by the whole run, so finally puts back false, the value
            // under which "gated" was dropped.
            Const.IS_DEBUG_ENABLE = false;
        }
        final StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Const.LOG_TAG)) {
            logged.append(item.msg).append(';');
        }
        // "gated" is missing, and "always" and "debug" appear in the order they were logged.
        assertEquals("always;debug;", logged.toString());
    }
}
