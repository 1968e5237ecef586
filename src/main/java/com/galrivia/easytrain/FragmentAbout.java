/*
 * Settings screen hosted by MainActivity. It shows the app's version, three switches for
 * notification topics ("news", "promo", "imp") and rows for rating, contact, privacy, terms and a
 * Facebook page. onViewCreated does the wiring once, guarded by mAlreadyLoaded, then fills the
 * version texts and sets each switch from saved preferences, which default to true. Switch changes
 * reach onCheckedChanged, which subscribes to or unsubscribes from the matching Firebase Cloud
 * Messaging topic and saves the new state; each topic call ends in a toast. Row taps reach
 * onClick, which hands most actions to MainActivity.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galrivia.easytrain.util.AppPreferences;

public class FragmentAbout extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, set in onViewCreated; onClick and onViewCreated cast it to MainActivity, so
     * any other host fails with a ClassCastException.
     */
    private Context aiContext;
    /**
     * Kept across onCreateView calls so the same inflated view is returned instead of inflating a
     * new one each time.
     */
    private View aiView = null;
    private TextView whats_new;
    private TextView build_version;
    private TextView build_code;
    private SwitchCompat newsSwitch;
    private SwitchCompat promoSwitch;
    private SwitchCompat importantSwitch;

    /**
     * Set true on the first onViewCreated; later calls skip the wiring because the retained view
     * already has its listeners and texts.
     */
    private boolean mAlreadyLoaded = false;

    private void openFacebookPage() {
        // The catch covers both a missing Facebook app and a failed startActivity, and in either
        // case opens FBURL instead of FACEBOOK_URL.
        try {
            // Throws if the Facebook app is not installed
            aiContext.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.FACEBOOK_URL)));
        } catch (final Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.FBURL)));
        }
    }

    private void setNotifications() {
        //Set the initial state of the switch from Saved preferences
        boolean news = AppPreferences.readBoolean(aiContext, AppPreferences.SHOW_NEWS_ALERTS, true);
        boolean prom = AppPreferences.readBoolean(aiContext, AppPreferences.SHOW_PROMO_ALERTS, true);
        boolean imp = AppPreferences.readBoolean(aiContext, AppPreferences.SHOW_IMP_ALERTS, true);

        newsSwitch.setChecked(news);
        promoSwitch.setChecked(prom);
        importantSwitch.setChecked(imp);
    }

    private void setUpData() {
        try {
            // Reads this app's own package info; if the name is not found, both texts show "Not
            // Available".
            PackageInfo pInfo = aiContext.getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            build_code.setText(Html.fromHtml("Version Code: " + pInfo.versionCode));
            build_version.setText(Html.fromHtml("Build Name: " + pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            build_code.setText("Not Available");
            build_version.setText("Not Available");
        }
    }

    /**
     * The completion callback runs asynchronously. The toast text formats msg_subscribed with the
     * upper-cased topic, e.g. "promo" gives "PROMO", and it is replaced by msg_subscribe_failed
     * when the task fails.
     */
    private void subscribeToNotifications(final String topic) {
        //Subscribe to the given FCM topic
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(task -> {
                    String msg = String.format(aiContext.getResources().getString(R.string.msg_subscribed),
                            topic.toUpperCase());
                    if (!task.isSuccessful()) {
                        msg = aiContext.getString(R.string.msg_subscribe_failed);
                    }
                    Toast.makeText(aiContext, msg, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Same flow as subscribeToNotifications, but with msg_unsubscribed; a failure shows the same
     * msg_subscribe_failed text.
     */
    private void unSubscribeToNotifications(final String topic) {
        //UnSubscribe from the given FCM topic
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(task -> {
                    String msg = String.format(aiContext.getResources().getString(R.string.msg_unsubscribed),
                            topic.toUpperCase());
                    if (!task.isSuccessful()) {
                        msg = aiContext.getString(R.string.msg_subscribe_failed);
                    }
                    Toast.makeText(aiContext, msg, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * All three branches follow one pattern. Turning a switch on subscribes only when the saved
     * value is false, so a never-written value (default true) counts as already subscribed.
     * Turning it off always unsubscribes. The preference is written as soon as the call starts, so
     * it records the switch state even if the topic call later fails. Example: news never saved,
     * switch turned off, then unsubscribe("news") runs and false is saved; switched on again,
     * false is read, so subscribe("news") runs and true is saved.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        if (id == R.id.drawer_switch) {

            //Read the preferences to see, if status has been changed
            boolean newsEnabled = AppPreferences.readBoolean(aiContext,
                    AppPreferences.SHOW_NEWS_ALERTS, true);

            //If checked and the saved preference is FALSE, subscribe to news
            //If unchecked, UnSubscribe from news
            if (isChecked) {
                if (!newsEnabled) {
                    subscribeToNotifications("news");
                }

                //Save the user preference
                AppPreferences.writeBoolean(aiContext, AppPreferences.SHOW_NEWS_ALERTS, true);
            } else {
                unSubscribeToNotifications("news");

                //Save the user preference
                AppPreferences.writeBoolean(aiContext, AppPreferences.SHOW_NEWS_ALERTS, false);
            }
        } else if (id == R.id.drawer_switch_1) {

            //Read the preferences to see, if status has been changed
            boolean enabled = AppPreferences.readBoolean(aiContext,
                    AppPreferences.SHOW_PROMO_ALERTS, true);

            //If checked and the saved preference is FALSE, subscribe to promo
            //If unchecked, UnSubscribe from promo
            if (isChecked) {
                if (!enabled) {
                    subscribeToNotifications("promo");
                }

                //Save the user preference
                AppPreferences.writeBoolean(aiContext, AppPreferences.SHOW_PROMO_ALERTS, true);
            } else {
                unSubscribeToNotifications("promo");

                //Save the user preference
                AppPreferences.writeBoolean(aiContext, AppPreferences.SHOW_PROMO_ALERTS, false);
            }
        } else if (id == R.id.drawer_switch_2) {

            //Read the preferences to see, if status has been changed
            boolean enabled = AppPreferences.readBoolean(aiContext,
                    AppPreferences.SHOW_IMP_ALERTS, true);

            //If checked and the saved preference is FALSE, subscribe to imp
            //If unchecked, UnSubscribe from imp
            if (isChecked) {
                if (!enabled) {
                    subscribeToNotifications("imp");
                }

                //Save the user preference
                AppPreferences.writeBoolean(aiContext, AppPreferences.SHOW_IMP_ALERTS, true);
            } else {
                unSubscribeToNotifications("imp");

                //Save the user preference
                AppPreferences.writeBoolean(aiContext, AppPreferences.SHOW_IMP_ALERTS, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rate, contact, privacy and terms go to MainActivity methods; Facebook is handled here,
        // and any other id is ignored.
        int id = v.getId();

        if (id == R.id.layout_rate) {
            ((MainActivity) aiContext).ratingDialog();
        } else if (id == R.id.layout_contact) {
            ((MainActivity) aiContext).sendEmail();
        } else if (id == R.id.layout_privacy) {
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(AppConstants.PRIVACY_URL));
        } else if (id == R.id.layout_terms) {
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(AppConstants.TERMS_URL));
        } else if (id == R.id.layout_facebook) {
            openFacebookPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //The view is being inflated here
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_about, container, false);
        }

        return aiView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Runs because setHasOptionsMenu(true) was called. Share is shown as an action when room
     * allows, and rate, language and disclaimer are hidden. All four items must exist in the
     * host's menu, since each is used without a null check.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem itemShare = menu.findItem(R.id.action_share);
        MenuItem itemRateApp = menu.findItem(R.id.action_rateapp);
        MenuItem itemLangEnglish = menu.findItem(R.id.action_language);
        MenuItem itemDisclaimer = menu.findItem(R.id.action_disclaimer);

        itemShare.setVisible(true);
        itemShare.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        itemRateApp.setVisible(false);
        itemLangEnglish.setVisible(false);
        itemDisclaimer.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Because listeners are attached before setNotifications runs, any setChecked call that
        // changes a switch's state fires onCheckedChanged. Turning a switch on when the saved
        // value is already true only rewrites that same value; turning a switch off calls
        // unsubscribe for its topic.
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;

            aiContext = getActivity();
            aiView = getView();

            ((MainActivity) aiContext).setUpActionBarInner("Settings");

            ViewGroup rootView = aiView.findViewById(R.id.rootLayout);
            // rootLayout must already carry a LayoutTransition, since the result is used without a
            // null check; enabling CHANGING also animates size changes of the children.
            rootView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            newsSwitch = aiView.findViewById(R.id.drawer_switch);
            newsSwitch.setOnCheckedChangeListener(this);
            promoSwitch = aiView.findViewById(R.id.drawer_switch_1);
            promoSwitch.setOnCheckedChangeListener(this);
            importantSwitch = aiView.findViewById(R.id.drawer_switch_2);
            importantSwitch.setOnCheckedChangeListener(this);
            build_version = aiView.findViewById(R.id.text_build_version);
            build_code = aiView.findViewById(R.id.text_build_code);

            LinearLayout rate = aiView.findViewById(R.id.layout_rate);
            LinearLayout contact = aiView.findViewById(R.id.layout_contact);
            LinearLayout privacy = aiView.findViewById(R.id.layout_privacy);
            LinearLayout terms = aiView.findViewById(R.id.layout_terms);
            LinearLayout facebook = aiView.findViewById(R.id.layout_facebook);

            rate.setOnClickListener(this);
            contact.setOnClickListener(this);
            privacy.setOnClickListener(this);
            terms.setOnClickListener(this);
            facebook.setOnClickListener(this);

            // The version texts and switches are filled only after every view reference above is
            // assigned, because both methods use those fields.
            setUpData();
            setNotifications();

            setHasOptionsMenu(true);
        }
    }
}
