/*
 * Hosts a two-page ViewPager, with a button page and a settings page, kept in step with radio
 * buttons in a horizontal scroll menu and a title TextView. It also counts activity creations to
 * decide when to ask the user to rate the app. The page listener and the radio listener each drive
 * the other, and both read the shared titles array. The rating state lives in two string
 * preferences: setRateApp reads them, updateCountRate increments the count, and the dialog's two
 * buttons either mark the app as rated or reset both values.
 */
package com.norlerio.infinityenergybutton.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norlerio.infinityenergybutton.R;
import com.norlerio.infinityenergybutton.fragments.BaseFragment;
import com.norlerio.infinityenergybutton.fragments.ButtonFragment;
import com.norlerio.infinityenergybutton.fragments.MainPagerAdapter;
import com.norlerio.infinityenergybutton.fragments.SettingsFragment;
import com.norlerio.infinityenergybutton.utils.Const;
import com.norlerio.infinityenergybutton.utils.PrefDefaults;
import com.norlerio.infinityenergybutton.utils.PrefKeys;
import com.norlerio.infinityenergybutton.utils.SharedPrefHelper;
import com.norlerio.infinityenergybutton.utils.Utils;

public class MainActivity extends BaseActivity {

    private HorizontalScrollView scrollMenu;
    private String[] titles;
    private TextView txtTitleOptionSelected;
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    /**
     * True once the user has accepted the rating prompt, either earlier (read from preferences) or
     * in this session; while true the prompt is never shown.
     */
    private boolean isRateApp;
    /**
     * Held so that the button handlers and onDestroy can dismiss the same dialog that
     * showDialogRateApp created.
     */
    private AlertDialog alertDialogRateApp;
    /**
     * Number of times this activity has been created since the last reset, mirrored in preferences
     * as a string.
     */
    private int countForRateApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display awake for as long as this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setViewComponents();
        setToolbar();
        setRateApp();
        updateCountRate();
    }

    private void setViewComponents() {
        viewPager = findViewById(R.id.viewPager);
        scrollMenu = findViewById(R.id.scroll_menu);
        titles = getResources().getStringArray(R.array.app_main_titles);

        // The array length follows the title resource, and each page sits at the index given by
        // its Const position, so titles and fragments must line up index by index.
        BaseFragment[] fragments = new BaseFragment[titles.length];
        fragments[Const.FRAGMENT_BUTTON] = new ButtonFragment();
        fragments[Const.FRAGMENT_SETTINGS] = new SettingsFragment();

        final MainPagerAdapter mainPagerAdapter =
                new MainPagerAdapter(getSupportFragmentManager(), titles, fragments,
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(mainPagerAdapter);
        // A limit of count minus one keeps every page alive; with two pages the limit is 1, so
        // neither fragment's view is destroyed when switching.
        viewPager.setOffscreenPageLimit(mainPagerAdapter.getCount() - 1);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.mp_text_title));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                                                 int positionOffsetPixels) {
            }

            // Swiping to a page checks the matching radio button. That fires onCheckedChanged,
            // which calls setCurrentItem for the page that is already current, so the two
            // listeners do not keep triggering each other.
            @Override public void onPageSelected(int position) {
                int itemId;
                switch (position) {
                    case Const.FRAGMENT_SETTINGS:
                        itemId = R.id.radio_button_settings;
                        break;
                    case Const.FRAGMENT_BUTTON:
                        itemId = R.id.radio_button_button;
                        break;
                    default:
                        itemId = 0;
                        break;
                }
                radioGroup.check(itemId);
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });


        txtTitleOptionSelected = findViewById(R.id.txtSelectedOption);
        radioGroup = findViewById(R.id.radio_group_controls);
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int pos;
                        // Starts as the button tab so that an unexpected checked id still has a
                        // view to measure for scrolling.
                        RadioButton radioButton = findViewById(R.id.radio_button_button);
                        switch (checkedId) {
                            case R.id.radio_button_button:
                                radioButton = findViewById(R.id.radio_button_button);
                                pos = Const.FRAGMENT_BUTTON;
                                break;
                            case R.id.radio_button_settings:
                                radioButton = findViewById(R.id.radio_button_settings);
                                pos = Const.FRAGMENT_SETTINGS;
                                break;
                            default:
                                pos = Const.FRAGMENT_BUTTON;
                        }
                        final int radioLeft = radioButton.getLeft();
                        final int radioRight = radioButton.getRight();
                        final int widthScrollMenu = scrollMenu.getWidth();
                        // Centres the chosen button in the scroll menu. The scroll offset is (left
                        // + right - width) / 2; for example, left 300, right 500 and width 400
                        // give 200, so the visible range 200 to 600 has the button's 300 to 500 in
                        // the middle. HorizontalScrollView clamps values that fall out of range.
                        final int res = radioLeft + radioRight - widthScrollMenu;
                        scrollMenu.scrollTo(res / 2, 0);
                        viewPager.setCurrentItem(pos);
                        txtTitleOptionSelected.setText(titles[pos]);
                    }
                });

        // Shows the first page's title before any page or radio event has fired.
        txtTitleOptionSelected.setText(titles[Const.FRAGMENT_BUTTON]);
    }

    private void setToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * Both preferences are stored as strings and parsed here; a value that is not numeric makes
     * Integer.parseInt throw NumberFormatException. A stored "1" means the user already accepted.
     */
    private void setRateApp() {
        final String rateApp = SharedPrefHelper.getStringPreference(getApplicationContext(),
                PrefKeys.RATE_APP, PrefDefaults.RATE_APP);
        if(Integer.parseInt(rateApp) == 1) {
            isRateApp = true;
        }

        final String countRateApp = SharedPrefHelper.getStringPreference(getApplicationContext(),
                PrefKeys.COUNT_FOR_RATE_APP, PrefDefaults.COUNT_FOR_RATE_APP);
        countForRateApp = Integer.parseInt(countRateApp);
    }

    /**
     * Runs on every onCreate, including recreation after a configuration change such as rotation,
     * and saves the new count at once. With counts 1, 2 and 3 it returns early; from the fourth
     * creation on, the dialog appears unless the app is marked as rated.
     */
    private void updateCountRate() {
        countForRateApp++;
        SharedPrefHelper.setSharedPreference(PrefKeys.COUNT_FOR_RATE_APP, "" + countForRateApp, this);

        if(isRateApp || countForRateApp <= 3) {
            return;
        }

        showDialogRateApp();
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches cannot close it; the user
     * must choose accept or later. If creating or showing it fails, the exception is only logged.
     */
    private void showDialogRateApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_title_dialog_rate_app);
        builder.setMessage(R.string.text_message_rate_app);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.text_accept_dialog,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        acceptRateApp();
                    }
                });

        builder.setNegativeButton(R.string.text_more_later,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        cancelRateApp();
                    }
                });
        try {
            alertDialogRateApp = builder.create();
            alertDialogRateApp.show();
        } catch(Exception e) {
            Utils.showLogEnableMessage("Exception in showDialogRateApp: " + e.getMessage());
        }

    }

    /**
     * The app is marked as rated and saved before launching the store, so the prompt stays off
     * even if the launch fails. The market: URI opens the store app; if no activity handles it,
     * the same listing opens as a web URL instead.
     */
    private void acceptRateApp() {
        isRateApp = true;
        SharedPrefHelper.setSharedPreference(PrefKeys.RATE_APP, "1", this);
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store screen out of this app's back stack and task. On API 21 and
        // above it opens as a separate document; older versions use the clear-on-reset flag
        // instead.
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            alertDialogRateApp.dismiss();
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + getPackageName()))
            );
        }
    }

    /**
     * Sets the in-memory count to 0 and writes both preferences back to their defaults, so the
     * next creation counts up again toward the threshold and the prompt can return.
     */
    private void cancelRateApp() {
        alertDialogRateApp.dismiss();
        isRateApp = false;
        countForRateApp = 0;
        SharedPrefHelper.setSharedPreference(PrefKeys.RATE_APP, PrefDefaults.RATE_APP, this);
        SharedPrefHelper.setSharedPreference(PrefKeys.COUNT_FOR_RATE_APP,
                PrefDefaults.COUNT_FOR_RATE_APP, this);
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Dismissing the dialog here stops its window from outliving the activity; the null check
     * covers runs where no dialog was created.
     */
    @Override public void onDestroy() {
        if (alertDialogRateApp != null) {
            alertDialogRateApp.dismiss();
        }
        super.onDestroy();
    }
}
