/*
 * Builds a help screen whose rows either open complaint and help pages in MainActivity's custom
 * tab, or open a bottom sheet for one phone number or email address taken from AppConstants.
 * onViewCreated wires every row to this fragment's single onClick, which dispatches on the view
 * id. Phone and email rows go through showDialog, which offers to copy the value or to hand it to
 * callPhone or sendEmail. A banner ad is loaded once, under the same set-up guard as the click
 * wiring. The host must be MainActivity, since the context is cast to it.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.DataManager;

/**
 * Implementing View.OnClickListener lets one onClick serve all ten rows, which it tells apart by
 * their ids.
 */
public class FragmentSupport extends Fragment implements AdConstants, View.OnClickListener {

    private View aiView = null;
    /**
     * Keeps the set-up in onViewCreated to one run per fragment instance.
     */
    private boolean mAlreadyLoaded = false;
    private Context aiContext;

    private void loadAds() {
        ShimmerFrameLayout  shimmer             = aiView.findViewById(R.id.shimmer_view_container_banner);
        FrameLayout         adContainerView     = aiView.findViewById(R.id.adContainer);
        String                ad_id             = DataManager.BannerID(aiContext);
        ((MainActivity)aiContext).bannerManager.showBannerAd(getActivity(),adContainerView,ad_id,shimmer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated once and reused, so a later onCreateView returns the existing view.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_support, container, false);
        }
        return aiView;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem help       = menu.findItem(R.id.action_help);
        MenuItem share      = menu.findItem(R.id.action_share);
        MenuItem rateapp    = menu.findItem(R.id.action_rateapp);
        MenuItem disclaimer = menu.findItem(R.id.action_disclaimer);
        MenuItem settings   = menu.findItem(R.id.action_settings);
        MenuItem privacy    = menu.findItem(R.id.action_privacy);
        // Every looked-up item is used without null checks, so the menu must contain all six ids.
        // Share and rate app stay visible on this screen.
        share.setVisible(true);
        rateapp.setVisible(true);
        disclaimer.setVisible(false);
        settings.setVisible(false);
        privacy.setVisible(false);
        help.setVisible(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call runs on every view creation, outside the once-only block below.
        setHasOptionsMenu(true);
        if(!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();
            aiView = getView();
            ((MainActivity)aiContext).setUpActionBarInner("Help");
            ViewGroup rootLayout    = aiView.findViewById(R.id.rootLayout);
            // rootLayout must have a LayoutTransition, because getLayoutTransition returns null
            // otherwise.
            rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            LinearLayout layout_complaint_register  = aiView.findViewById(R.id.layout_complaint_register);
            LinearLayout layout_complaint_track     = aiView.findViewById(R.id.layout_complaint_track);
            LinearLayout layout_confirm_tkt         = aiView.findViewById(R.id.layout_confirm_tkt);
            LinearLayout layout_line_0              = aiView.findViewById(R.id.layout_line_0);
            LinearLayout layout_enquiry             = aiView.findViewById(R.id.layout_enquiry);
            LinearLayout layout_line_1              = aiView.findViewById(R.id.layout_line_1);
            LinearLayout layout_line_2              = aiView.findViewById(R.id.layout_line_2);
            LinearLayout layout_help_1              = aiView.findViewById(R.id.layout_help_1);
            LinearLayout layout_help_2              = aiView.findViewById(R.id.layout_help_2);
            LinearLayout layout_help_0              = aiView.findViewById(R.id.layout_help_0);
            layout_complaint_register.setOnClickListener(this);
            layout_complaint_track.setOnClickListener(this);
            layout_confirm_tkt.setOnClickListener(this);
            layout_line_0.setOnClickListener(this);
            layout_enquiry.setOnClickListener(this);
            layout_line_1.setOnClickListener(this);
            layout_line_2.setOnClickListener(this);
            layout_help_1.setOnClickListener(this);
            layout_help_2.setOnClickListener(this);
            layout_help_0.setOnClickListener(this);
            loadAds();
            setHasOptionsMenu(true);
        }
    }

    /**
     * type 1 means email and any other value means phone. message is at once the dialog title, the
     * copied text and the target of the action. For example, showDialog(2, TELE_0) shows the dial
     * icon with Copy Number and Call Number, and the action passes TELE_0 to callPhone.
     */
    private void showDialog(int type,String message) {
        final BottomSheetDialog dialog = new BottomSheetDialog(aiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the dialog_support layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_support);
        // These lookups assume dialog_support contains all six ids, since none is checked for
        // null.
        LinearLayout layout_copy    = dialog.findViewById(R.id.layout_copy);
        LinearLayout layout_call    = dialog.findViewById(R.id.layout_action);
        ImageView icon_call         = dialog.findViewById(R.id.icon_action);
        TextView title              = dialog.findViewById(R.id.title);
        TextView text_copy          = dialog.findViewById(R.id.text_copy);
        TextView text_call          = dialog.findViewById(R.id.text_action);
        title.setText(message);
        if(type == 1) {
            icon_call.setImageResource(R.drawable.icon_email);
            text_copy.setText("Copy Email");
            text_call.setText("Send Email");
        }else {
            icon_call.setImageResource(R.drawable.icon_dial);
            text_copy.setText("Copy Number");
            text_call.setText("Call Number");
        }
        // Copying leaves the dialog open, while the action button below dismisses it after
        // starting the intent.
        layout_copy.setOnClickListener(v -> {
            ClipboardManager clipboard = ((ClipboardManager) aiContext.getSystemService(Context.CLIPBOARD_SERVICE));
            // The clip is plain text labelled EasyTrain, and the toast repeats the copied value.
            ClipData clip = ClipData.newPlainText("EasyTrain",message);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(aiContext,message + " Copied", Toast.LENGTH_LONG).show();
        });
        layout_call.setOnClickListener(v -> {
            if(type == 1) {
                sendEmail(message);
            }else {
                callPhone(message);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only fills in the number in a dialer, so no call permission is needed. The
        // number is trimmed first and Uri.fromParts encodes it as a tel URI. If no app can handle
        // the intent, startActivity throws ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone.trim(), null));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ClipboardManager clipboard = ((ClipboardManager) aiContext.getSystemService(Context.CLIPBOARD_SERVICE));
        // An id that matches no branch does nothing.
        if(id == R.id.layout_complaint_register) {
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(AppConstants.COMPLAINT_URL));
        }else if(id == R.id.layout_complaint_track) {
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(AppConstants.COMPLAINT_TRACK_URL));
        }else if(id == R.id.layout_line_0) {
            // The code 2 selects the phone form of the dialog; the email rows below pass 1.
            showDialog(2,AppConstants.TELE_0);
        }else if(id == R.id.layout_enquiry) {
            showDialog(2,AppConstants.TELE_1);
        }else if(id == R.id.layout_line_1) {
            showDialog(2,AppConstants.TELE_2);
        }else if(id == R.id.layout_line_2) {
            showDialog(2,AppConstants.TELE_3);
        }else if(id == R.id.layout_help_0) {
            showDialog(1,AppConstants.EMAIL0);
        }else if(id == R.id.layout_help_1) {
            showDialog(1,AppConstants.EMAIL1);
        }else if(id == R.id.layout_help_2) {
            showDialog(1,AppConstants.EMAIL2);
        }
        else if(id == R.id.layout_confirm_tkt) {
            ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(AppConstants.CONFIRMTKT_HELP_URL));
        }
    }

    public void sendEmail(String recipient) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email, and the
        // chooser asks the user to pick one each time.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", recipient, null));
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }
}
