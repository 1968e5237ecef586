/*
 * Shows a train-ticket screen with four cards for booking, cancellation history, help and an
 * account sign-up tutorial. Booking, history and help each open a fixed URL through the host
 * MainActivity's custom tab, and the same host also loads a banner and a native ad into the
 * layout. The tutorial card first builds the slides and sets lastPage, then opens a bottom sheet.
 * In that sheet a ViewPager, a row of dots and a Next button share currentPage, lastPage, slides
 * and sliderDialog. The host activity must be MainActivity, since every host call casts the
 * context to it.
 */
package com.galrivia.easytrain;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static com.galrivia.easytrain.AppManager.DataManager.BannerID;
import static com.galrivia.easytrain.Constants.RAILOFY_HELP;
import static com.galrivia.easytrain.Constants.RAILOFY_HISTORY;
import static com.galrivia.easytrain.Constants.RAILOFY_TICKET_URL;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.model.SliderModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FragmentRailofy extends Fragment implements View.OnClickListener {
    LinearLayout btnClose;
    CardView btnNext;
    private Context context;
    private View rootView = null;
    /**
     * Set on the first onViewCreated and cleared in onDestroyView, so the listeners, action bar
     * title and ads are set up once per created view.
     */
    private boolean mAlreadyLoaded = false;
    /**
     * Follows the pager's selected page through viewPagerPageChangeListener, and the Next button
     * compares it with lastPage.
     */
    private int currentPage = 0;
    private int lastPage = 0;
    private ViewPager viewPager;

    // Slider
    private ArrayList<SliderModel> slides;
    /**
     * A new sheet is built on each showSliderDialog call, and addBottomDots reads the Next label
     * from it, so it must be assigned before the dots are drawn.
     */
    private Dialog sliderDialog;
    LinearLayout dotsLayout;

    public FragmentRailofy() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView clears rootView, so a view that is created again is freshly inflated
        // rather than reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_railofy, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lets the next onCreateView inflate again and the next onViewCreated repeat
        // the setup on the new views.
        rootView = null;
        mAlreadyLoaded = false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Each of the six items is used straight after lookup, so the inflated menu must contain
        // every one of these ids.
        MenuItem menuitem_help = menu.findItem(R.id.action_help);
        MenuItem menuitem_share = menu.findItem(R.id.action_share);
        MenuItem menuitem_rate = menu.findItem(R.id.action_rateapp);
        MenuItem menuitem_disclaimer = menu.findItem(R.id.action_disclaimer);
        MenuItem menuitem_setting = menu.findItem(R.id.action_settings);
        MenuItem menuitem_privacy = menu.findItem(R.id.action_privacy);

        menuitem_share.setVisible(false);
        menuitem_rate.setVisible(false);
        menuitem_disclaimer.setVisible(true);
        menuitem_setting.setVisible(false);
        menuitem_privacy.setVisible(false);
        menuitem_help.setVisible(false);

        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs after the disclaimer opens.
        menuitem_disclaimer.setOnMenuItemClickListener(menuItem -> {
            dialogDisclaimer();
            return false;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the fragment would not take part in the options menu, and the
        // disclaimer-only menu set up in onPrepareOptionsMenu would not apply.
        setHasOptionsMenu(true);
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;

            // The context is the host activity, and the casts to MainActivity here and in onClick,
            // loadAds and the Next button depend on that.
            context = getActivity();
            rootView = getView();

            ((MainActivity) context).setUpActionBarInner("Confirm Tickets");

            ViewGroup rootLayout = rootView.findViewById(R.id.rootLayout);
            // CHANGING makes children animate their size and position changes, not just their
            // adding and removal; the layout must declare a LayoutTransition or this call has none
            // to work on.
            rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            CardView btn_book_ticket = rootView.findViewById(R.id.layout_book_ticket);
            CardView layout_help_signup = rootView.findViewById(R.id.layout_help_signup);
            CardView layout_help = rootView.findViewById(R.id.layout_help);
            CardView btn_cancel_ticket = rootView.findViewById(R.id.layout_cancel_ticket);

            btn_cancel_ticket.setOnClickListener(this);
            layout_help_signup.setOnClickListener(this);
            layout_help.setOnClickListener(this);
            btn_book_ticket.setOnClickListener(this);

            loadAds();
        }
    }

    /**
     * Builds a title-less bottom sheet on a transparent window, fills it with the disclaimer text
     * and closes it when Agree is tapped.
     */
    private void dialogDisclaimer() {
        final Dialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_disclaimer);

        TextView txtDescription = dialog.findViewById(R.id.description);
        txtDescription.setText(context.getResources().getString(R.string.disclaimer_details_irctc));

        CardView btnAgree = dialog.findViewById(R.id.button_agree);
        btnAgree.setOnClickListener(view -> dialog.dismiss());

        // A fragment that is no longer attached skips showing the sheet.
        if (isAdded()) {
            dialog.show();
        }

    }

    /**
     * Hands the ad containers and their shimmer placeholders to the host's banner and native
     * managers, which fill them.
     */
    private void loadAds() {

        FrameLayout frameLayout = rootView.findViewById(R.id.admob_native_container);
        ShimmerFrameLayout containerShimmerLayout = rootView.findViewById(R.id.shimmer_view_container);

        ShimmerFrameLayout containerShimmerBanner = rootView.findViewById(R.id.shimmer_view_container_banner);
        ((MainActivity) context).bannerManager.showBannerAd(getActivity(), rootView.findViewById(R.id.adContainer), BannerID(context), containerShimmerBanner);

        // Load Native Ads
        ((MainActivity) context).nativeManager.showNativeAd(frameLayout, containerShimmerLayout);

    }

    private void showSliderDialog() {
        sliderDialog = new BottomSheetDialog(context);
        sliderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sliderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sliderDialog.setContentView(R.layout.dialog_tutorial_railofy);

        viewPager = sliderDialog.findViewById(R.id.view_pager);
        btnNext = sliderDialog.findViewById(R.id.btn_next);
        btnClose = sliderDialog.findViewById(R.id.button_close);
        dotsLayout = sliderDialog.findViewById(R.id.layoutDots);

        // The first page starts highlighted, and this call must come after dotsLayout and
        // sliderDialog are set because addBottomDots uses both.
        addBottomDots(0);

        SliderAdapter sliderAdapter = new SliderAdapter(context, slides);
        viewPager.setAdapter(sliderAdapter);
        // Swipes and setCurrentItem both reach this listener, which keeps currentPage and the dots
        // in step with the visible page.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnNext.setOnClickListener(view -> {

            // With five slides lastPage is 4: on page 4 the tap opens the booking URL and closes
            // the sheet, while on page 2 it moves to page 3.
            if (currentPage == lastPage) {
                ((MainActivity) context).openCustomChromeTab(Uri.parse(RAILOFY_TICKET_URL));
                sliderDialog.dismiss();
            } else {
                viewPager.setCurrentItem(currentPage + 1);
            }
        });

        btnClose.setOnClickListener(view -> sliderDialog.dismiss());

        // Once shown, the sheet is forced fully open so the whole tutorial page is visible at
        // once.
        sliderDialog.setOnShowListener(dialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        sliderDialog.show();
    }

    // Builds the slides of the account sign-up tutorial
    public ArrayList<SliderModel> slidesList() {
        ArrayList<SliderModel> slides = new ArrayList<>();

        slides.add(new SliderModel("To Create a new IRCTC account, Enter/select stations and click on <b>Search Trains</b> button", R.drawable.railofy_step_1));
        slides.add(new SliderModel("Now Click any Train from the list and press <b>Book</b> button. A pop up will open at the bottom of the page", R.drawable.railofy_step2));
        slides.add(new SliderModel("Click <b>Create New IRCTC User ID</b> option available at the bottom", R.drawable.railofy_step3));
        slides.add(new SliderModel("Completely fill the form", R.drawable.railofy_step4));
        slides.add(new SliderModel("then click <b>Sign Up</b> at the bottom of the page. That's it, Your new IRCTC user account is now ready to use.", R.drawable.railofy_step5));

        return slides;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_book_ticket) {
            ((MainActivity) context).openCustomChromeTab(Uri.parse(RAILOFY_TICKET_URL));
        } else if (id == R.id.layout_cancel_ticket) {
            ((MainActivity) context).openCustomChromeTab(Uri.parse(RAILOFY_HISTORY));
        } else if (id == R.id.layout_help_signup) {
            slides = slidesList();
            // Index of the final slide: the five slides give lastPage 4. It must be set before
            // showSliderDialog, since addBottomDots and the Next button compare against it. The
            // sheet opens on the first slide, so currentPage starts there again.
            lastPage = slides.size() - 1;
            currentPage = 0;

            showSliderDialog();
        } else if (id == R.id.layout_help) {
            ((MainActivity) context).openCustomChromeTab(Uri.parse(RAILOFY_HELP));
        }
    }

    /**
     * Only page selection matters here, so the scroll callbacks are left empty.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // addBottomDots works from its argument, so repainting before currentPage is updated
            // gives the same result.
            addBottomDots(position);
            currentPage = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Rebuilds the whole dot row on each call, with one bullet per slide, highlights the given
     * index and sets the Next label for that page.
     */
    private void addBottomDots(int currentPage) {
        TextView[] dots = new TextView[slides.size()];

        int colorsActive = getResources().getColor(R.color.colorDotActive);
        int colorsInactive = getResources().getColor(R.color.colorDotInactive);

        // Clearing first stops dots from piling up across page changes.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive);
            dotsLayout.addView(dots[i]);
        }

        // With no slides there is no dot to highlight; otherwise the index must lie between 0 and
        // slides.size() - 1.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(colorsActive);
        }

        TextView textNext = sliderDialog.findViewById(R.id.text_button_next);
        // The final page shows "Create Account" because Next there opens the booking URL instead
        // of paging on.
        if (currentPage == lastPage) {
            textNext.setText("Create Account");
        } else {
            textNext.setText("Next");
        }
    }

    /**
     * Inflates each tutorial page when the pager asks for it, and the inflated view itself serves
     * as the page's key object.
     */
    public static class SliderAdapter extends PagerAdapter {

        private final LayoutInflater layoutInflater;
        ArrayList<SliderModel> slides;
        Context mContext;

        public SliderAdapter(Context context, ArrayList<SliderModel> slides) {
            this.mContext = context;
            this.layoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A plain identity check works because instantiateItem returns the very view it added.
            return view == object;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = layoutInflater.inflate(R.layout.item_slider, container, false);

            // If binding fails, the trace is printed and the page is still added with whatever was
            // already set.
            try {
                ImageView image = itemView.findViewById(R.id.image);
                TextView title = itemView.findViewById(R.id.title);
                TextView step = itemView.findViewById(R.id.step);

                // Step numbers start at one, so position 0 shows "Step 1".
                step.setText("Step " + (position + 1));
                // Slide titles carry bold markup, which Html.fromHtml renders instead of showing
                // the tags.
                title.setText(Html.fromHtml(slides.get(position).getTitle()));
                Picasso.get().load(slides.get(position).getImage()).placeholder(R.drawable.icon_default_placeholder).into(image);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // ViewPager expects the page to be in the container before instantiateItem returns.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Removes the same view that instantiateItem added, so pages that leave the pager's
            // range drop out of the container.
            container.removeView(view);
        }
    }
}
