/*
 * Drives MainActivity through Robolectric and checks what a user would see: the toolbar, pager,
 * title and background on start, the energy button switching its own image and the bulb's
 * together, the radio menu and pager following each other, the settings page's version text and
 * privacy-policy link, and the rate-app dialog. The dialog depends on a launch count and a rate
 * flag stored through SharedPrefHelper, so within one test every launch adds to the same stored
 * state and the order of launches decides which one shows the dialog.
 */
package com.norlerio.infinityenergybutton.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.norlerio.infinityenergybutton.R;
import com.norlerio.infinityenergybutton.utils.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearPreferences() {
        // SharedPrefHelper keeps one SharedPreferences for the whole run.
        SharedPrefHelper.deleteAllSharedPreference(app);
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume, so each call counts as one
        // app launch for the rate counter.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a button of the rate dialog; AlertDialog handles the tap on the main looper. */
    private void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without idling, the dialog's dismissal and its click listener would not have run when
        // the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String pref(String key) {
        // A null default lets a missing key be told apart from a stored "0".
        return SharedPrefHelper.getStringPreference(app, key, null);
    }

    @Test
    public void startShowsToolbarPagerAndFirstTitle() {
        final MainActivity activity = launch();
        final String[] titles = activity.getResources().getStringArray(R.array.app_main_titles);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getString(R.string.app_name),
                ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(titles[1], pager.getAdapter().getPageTitle(1));
        assertEquals(titles[0], ((TextView) activity.findViewById(R.id.txtSelectedOption)).getText());
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        final GradientDrawable background =
                (GradientDrawable) activity.getWindow().getDecorView().getBackground();
        assertEquals(GradientDrawable.RADIAL_GRADIENT, background.getGradientType());
    }

    private void assertImage(int drawableId, ImageView view) {
        // Two loads of one resource give different Drawable objects but share one ConstantState,
        // so assertSame checks that the view shows that resource.
        assertSame(ContextCompat.getDrawable(view.getContext(), drawableId).getConstantState(),
                view.getDrawable().getConstantState());
    }

    @Test
    public void energyButtonSwitchesButtonAndBulbTogether() {
        final MainActivity activity = launch();
        final ImageView button = activity.findViewById(R.id.btnEnergy);
        final ImageView bulb = activity.findViewById(R.id.imageBulb);
        assertImage(R.drawable.button_off_alpha, button);
        assertImage(R.drawable.bulb_off, bulb);
        // Each click toggles both images, so a second click returns them to off.
        button.performClick();
        assertImage(R.drawable.button_on_alpha, button);
        assertImage(R.drawable.bulb_on, bulb);
        button.performClick();
        assertImage(R.drawable.button_off_alpha, button);
        assertImage(R.drawable.bulb_off, bulb);
    }

    @Test
    public void menuAndPagerStayInStep() {
        final MainActivity activity = launch();
        final String[] titles = activity.getResources().getStringArray(R.array.app_main_titles);
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        final RadioGroup menu = activity.findViewById(R.id.radio_group_controls);
        final TextView title = activity.findViewById(R.id.txtSelectedOption);

        ((RadioButton) activity.findViewById(R.id.radio_button_settings)).performClick();
        // Checking the settings radio button moves the pager to page 1 and sets the title from the
        // titles array.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(titles[1], title.getText());
        ((RadioButton) activity.findViewById(R.id.radio_button_button)).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(titles[0], title.getText());

        // The reverse direction: changing the page checks the matching radio button.
        pager.setCurrentItem(1);
        assertEquals(R.id.radio_button_settings, menu.getCheckedRadioButtonId());
        assertEquals(titles[1], title.getText());
        pager.setCurrentItem(0);
        assertEquals(R.id.radio_button_button, menu.getCheckedRadioButtonId());
    }

    @Test
    public void settingsShowVersionAndOpenPolicyLink() {
        final MainActivity activity = launch();
        ((RadioButton) activity.findViewById(R.id.radio_button_settings)).performClick();
        assertEquals("Version 2.0",
                ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        final TextView policy = activity.findViewById(R.id.text_policy);
        assertEquals(activity.getString(R.string.txt_privacy_policy), policy.getText().toString());

        final long now = SystemClock.uptimeMillis();
        // A down and up pair at (5, 5) acts as a raw tap on the text, so the link is opened
        // through the view's touch handling.
        policy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        policy.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The application shadow records activities started from the app, here the browser intent
        // for the policy URL.
        final Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.url_privacy_policy), intent.getDataString());
    }

    @Test
    public void rateDialogFromFourthLaunchUntilAccepted() {
        // Launches one to three store counts "1" to "3" and show no dialog.
        for (int launch = 1; launch <= 3; launch++) {
            launch();
            assertEquals("" + launch, pref("count_for_rate_app"));
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // The fourth launch starts with "3" stored, which is the point where the dialog appears.
        final MainActivity activity = launch();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so only its buttons can close it.
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // Accepting stores "1" under rate_app, after which the fifth launch shows no new dialog
        // and the shown count stays at 1.
        assertEquals("1", pref("rate_app"));
        assertEquals("market://details?id=com.norlerio.infinityenergybutton",
                shadowOf(app).getNextStartedActivity().getDataString());

        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateAcceptFallsBackToWebPageWithoutStore() {
        // Presetting the count to "3" makes the next launch the one that shows the dialog.
        SharedPrefHelper.setSharedPreference("count_for_rate_app", "3", app);
        final Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=com.norlerio.infinityenergybutton"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // Only the web URL has a resolver, and with activity checks on an unresolved intent cannot
        // start, so the intent that did start must be the web one.
        shadowOf(app).checkActivities(true);
        launch();
        tap((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void rateLaterResetsCountAndAsksAgainAfterFourLaunches() {
        SharedPrefHelper.setSharedPreference("count_for_rate_app", "3", app);
        launch();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Choosing later stores "0" for both the count and the rate flag, so counting starts over.
        assertEquals("0", pref("count_for_rate_app"));
        assertEquals("0", pref("rate_app"));

        for (int launch = 1; launch <= 3; launch++) {
            launch();
        }
        // Three more launches bring the count back to 3 with no new dialog; the fourth shows a
        // second one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
