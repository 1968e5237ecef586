/*
 * Shows a ticket-booking menu whose rows either open external pages through the hosting
 * MainActivity or pop up bottom-sheet dialogs for cancelling, help and a first-run disclaimer, and
 * it also fills a banner and a native ad slot. Setup runs once per inflated view in onViewCreated,
 * guarded by mAlreadyLoaded, which onDestroyView resets together with the cached view. Every
 * action that leaves the screen first sets onReturn and records a session through DataManager, so
 * onResume shows one interstitial on the way back and clears the flag. The string from
 * DataManager.TicketBooking decides whether booking rows open an in-app web screen, a tutorial
 * screen or a Custom Tab.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.util.AppPreferences;

public class FragmentBooking extends Fragment implements
        AdConstants, View.OnClickListener {

    /**
     * Hosting activity, assigned in onViewCreated and cast to MainActivity by every handler, so
     * the fragment must live in that activity type; it is null until the first onViewCreated.
     */
    private Context aiContext;
    /**
     * Cached layout: onCreateView reuses it while it is set, and onDestroyView clears it so the
     * next view is inflated fresh.
     */
    private View aiView = null;
    /**
     * Guards the one-time wiring in onViewCreated; onDestroyView resets it so listeners and ads
     * are wired again on each new view.
     */
    private boolean mAlreadyLoaded = false;
    // Set when leaving for an external screen; an interstitial is shown on return
    private boolean onReturn;

    /**
     * Offers two cancel routes. The first button depends on DataManager.TicketBooking: "1" opens
     * the in-app web screen at the home URL with index 2, and any other value opens the help
     * screen with index 2. The second button opens a Custom Tab. Each route sets onReturn and adds
     * a session before leaving.
     */
    private void dialogCancelTickets() {
        final Dialog dialog = new BottomSheetDialog(aiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog window.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cancel_ticket);
        TextView title = dialog.findViewById(R.id.title_help);
        title.setText("I want to Cancel ticket booked ticket from");
        CardView buttonCancelIRCTC = dialog.findViewById(R.id.button_cancel_ticket_irctc);
        CardView buttonCancelCounter = dialog.findViewById(R.id.button_cancel_ticket_counter);
        buttonCancelIRCTC.setOnClickListener(v -> {
            if (DataManager.TicketBooking(aiContext).contentEquals("1")) {

                onReturn = true;
                DataManager.AddSession(aiContext);

                ((MainActivity) aiContext)
                        .openIRCTCActivity("Cancel Ticket Tutorial",
                                Uri.parse(AppConstants.IRCTC_HOME_URL), 2);
            } else {
                onReturn = true;
                DataManager.AddSession(aiContext);
                ((MainActivity) aiContext)
                        .openHelpActivity("Cancel Ticket Tutorial", 2);
            }
        });

        buttonCancelCounter.setOnClickListener(v -> {

            onReturn = true;
            DataManager.AddSession(aiContext);

            ((MainActivity) aiContext)
                    .openCustomChromeTab(Uri.parse(AppConstants.IRCTC_CCANCEL_URL));
        });
        // The sheet is not shown once the fragment has been detached from its activity.
        if (isAdded()) {
            dialog.show();
        }
    }

    /**
     * Only the Agree button writes FIRST_RUN_IRCTC as false. Closing the sheet any other way
     * leaves the flag true, so onViewCreated shows the disclaimer again on the next fresh view.
     */
    private void dialogDisclaimer() {
        final Dialog dialog = new BottomSheetDialog(aiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_disclaimer);

        TextView textView = dialog.findViewById(R.id.description);
        textView.setText(
                aiContext.getResources().getString(R.string.disclaimer_details_irctc));

        CardView agree = dialog.findViewById(R.id.button_agree);
        agree.setOnClickListener(view -> {
            AppPreferences.writeBoolean(
                    aiContext, AppPreferences.FIRST_RUN_IRCTC, false);
            dialog.dismiss();
        });
        if (isAdded()) {
            dialog.show();
        }
    }

    /**
     * Both help buttons open Custom Tabs at different help URLs, after setting onReturn and adding
     * a session.
     */
    private void dialogNeedHelp() {
        final Dialog dialog = new BottomSheetDialog(aiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_need_help);
        TextView title = dialog.findViewById(R.id.title_help);
        title.setText("I need help for");
        CardView buttonHelpConfirmTKT = dialog.findViewById(R.id.button_help_confirmtkt);
        CardView buttonHelpUTS = dialog.findViewById(R.id.button_help_uts);
        buttonHelpConfirmTKT.setOnClickListener(v -> {
            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openCustomChromeTab(Uri.parse(AppConstants.IRCTC_ONLINE));
        });

        buttonHelpUTS.setOnClickListener(v -> {
            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openCustomChromeTab(Uri.parse(AppConstants.UTS_HELP_URL));
        });
        if (isAdded()) {
            dialog.show();
        }
    }

    /**
     * Needs aiView and aiContext already assigned, so it is called from onViewCreated only after
     * both are set. The banner goes into adContainer with its own shimmer placeholder, and the
     * native ad goes into the native container with a second shimmer. Both ad IDs come from
     * DataManager.
     */
    private void loadAds() {

        FrameLayout frameLayoutAdmob = aiView
                .findViewById(R.id.admob_native_container);

        ShimmerFrameLayout shimmerFrameLayout = aiView
                .findViewById(R.id.shimmer_view_container);

        ShimmerFrameLayout shimmerFrameLayoutForBanner = aiView
                .findViewById(R.id.shimmer_view_container_banner);

        FrameLayout frameLayout = aiView.findViewById(R.id.adContainer);

        ((MainActivity) aiContext).
                bannerManager.
                showBannerAd(getActivity(), frameLayout,
                        DataManager.BannerID(aiContext), shimmerFrameLayoutForBanner);

        ((MainActivity) aiContext).
                nativeManager.
                showNativeAdWithShimmer(DataManager.NativeTicketsID(aiContext), frameLayoutAdmob, shimmerFrameLayout);
    }

    /**
     * layout_uts is checked first and always opens a Custom Tab, whatever the booking mode. With
     * mode "2", the four booking rows open the in-app web screen at the home URL with indexes 0,
     * 1, 3 and 4. Otherwise, layout_irctc opens a Custom Tab, register opens the registration
     * tutorial, and print and change-boarding open the help screen. For example, tapping
     * layout_print gives "Booking History" with index 3 under "2", and the help screen with
     * "Booking History Tutorial" and index 3 under any other value.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.layout_uts) {

            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openCustomChromeTab(Uri.parse(AppConstants.UTS_BOOK_URL));
            return;
        }

        // The mode string is read again on every tap, so a change in DataManager takes effect
        // without rebuilding the view.
        if (DataManager.TicketBooking(aiContext).contentEquals("2")) {

            if (id == R.id.layout_irctc) {

                onReturn = true;
                DataManager.AddSession(aiContext);
                ((MainActivity) aiContext)
                        .openIRCTCActivity("Book Ticket",
                                Uri.parse(AppConstants.IRCTC_HOME_URL), 0);
            } else if (id == R.id.layout_regsiter) {

                onReturn = true;
                DataManager.AddSession(aiContext);
                ((MainActivity) aiContext)
                        .openIRCTCActivity("Registration",
                                Uri.parse(AppConstants.IRCTC_HOME_URL), 1);
            } else if (id == R.id.layout_print) {

                onReturn = true;
                DataManager.AddSession(aiContext);
                ((MainActivity) aiContext)
                        .openIRCTCActivity("Booking History",
                                Uri.parse(AppConstants.IRCTC_HOME_URL), 3);
            } else if (id == R.id.layout_change_boarding) {

                onReturn = true;
                DataManager.AddSession(aiContext);
                ((MainActivity) aiContext)
                        .openIRCTCActivity("Change Boarding Station",
                                Uri.parse(AppConstants.IRCTC_HOME_URL), 4);
            }
            // Without this return, a mode-"2" tap would fall through and also launch the fallback
            // action below.
            return;
        }

        if (id == R.id.layout_irctc) {

            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));

        } else if (id == R.id.layout_regsiter) {

            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openRegisterActivity("Registration Tutorial", 1);
        } else if (id == R.id.layout_print) {

            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openHelpActivity("Booking History Tutorial", 3);
        } else if (id == R.id.layout_change_boarding) {

            onReturn = true;
            DataManager.AddSession(aiContext);
            ((MainActivity) aiContext)
                    .openHelpActivity("Change Boarding Station Tutorial", 4);
        }
    }

    /**
     * Returns the cached view while one is held, so inflation happens only after onDestroyView
     * cleared it; attachToRoot is false because the fragment manager attaches the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        if (null == aiView) {
            aiView = inflater.inflate(R.layout.fragment_booking, container,
                    false);
        }
        return aiView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing both fields makes the next onCreateView inflate afresh and the next
        // onViewCreated rewire listeners and ads onto that view.
        aiView = null;
        mAlreadyLoaded = false;
    }

    /**
     * Assumes each looked-up item exists in the activity's menu. Only the disclaimer entry stays
     * visible.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem menuHelp = menu.findItem(R.id.action_help);
        MenuItem menuShare = menu.findItem(R.id.action_share);
        MenuItem menuRate = menu.findItem(R.id.action_rateapp);
        MenuItem menuDisclaimer = menu.findItem(R.id.action_disclaimer);
        MenuItem menuSettings = menu.findItem(R.id.action_settings);
        MenuItem menuSetPrivacy = menu.findItem(R.id.action_privacy);

        menuShare.setVisible(false);
        menuRate.setVisible(false);
        menuDisclaimer.setVisible(true);
        menuSettings.setVisible(false);
        menuSetPrivacy.setVisible(false);
        menuHelp.setVisible(false);


        menuDisclaimer.setOnMenuItemClickListener(item -> {
            dialogDisclaimer();
            // Returning false leaves the click unconsumed, so the activity's normal menu handling
            // still runs for this item.
            return false;
        });
    }

    /**
     * Also runs on first display, when onReturn is still false, so an interstitial appears only
     * after a launched external screen returns.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (onReturn) {

            onReturn = false;
            ((MainActivity) aiContext).interstitialManager.
                    showInterstitial(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Called on every view creation, so onPrepareOptionsMenu runs for this fragment.
        setHasOptionsMenu(true);
        if (!mAlreadyLoaded) {

            mAlreadyLoaded = true;
            aiContext = getActivity();
            aiView = getView();

            // The default of true means a fresh install, with no stored flag, shows the
            // disclaimer.
            boolean firsttime = AppPreferences.readBoolean(aiContext,
                    AppPreferences.FIRST_RUN_IRCTC, true);

            ((MainActivity) aiContext).setUpActionBarInner("Train Tickets");
            ViewGroup rootView = aiView.findViewById(R.id.rootLayout);
            // getLayoutTransition returns null unless the layout enables one, so rootLayout must
            // have a transition set for this call.
            rootView.getLayoutTransition()
                    .enableTransitionType(LayoutTransition.CHANGING);

            LinearLayout layout_irctc = aiView
                    .findViewById(R.id.layout_irctc);
            LinearLayout layout_register = aiView
                    .findViewById(R.id.layout_regsiter);
            LinearLayout layout_print = aiView
                    .findViewById(R.id.layout_print);
            LinearLayout layout_change = aiView
                    .findViewById(R.id.layout_change_boarding);
            LinearLayout layout_help = aiView
                    .findViewById(R.id.layout_help);
            LinearLayout layout_cancel = aiView
                    .findViewById(R.id.layout_cancel_ticket);
            LinearLayout layout_uts = aiView
                    .findViewById(R.id.layout_uts);

            layout_irctc.setOnClickListener(this);
            layout_register.setOnClickListener(this);
            layout_print.setOnClickListener(this);
            layout_change.setOnClickListener(this);
            // The cancel and help rows use their own lambdas, so onClick never receives their ids.
            layout_cancel.setOnClickListener(v -> dialogCancelTickets());
            layout_help.setOnClickListener(v -> dialogNeedHelp());
            layout_uts.setOnClickListener(this);
            loadAds();
            if (firsttime) {
                dialogDisclaimer();
            }
        }
    }
}
