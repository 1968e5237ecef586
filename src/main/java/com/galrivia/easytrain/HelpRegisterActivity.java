/*
 * Shows one help screen before sending the user to the web portal at AppConstants.IRCTC_HOME_URL.
 * onCreate reads a title from the launching intent, sets up the toolbar and checks connectivity.
 * When online, it fills a description and an image, and wires the OK card to open the portal in a
 * custom tab and then finish. When offline, it only shows the error layout. The toolbar up button
 * asks for confirmation in a bottom-sheet dialog, while the back key closes at once. Reaching the
 * online path records in preferences that the registration tutorial was shown.
 */
package com.galrivia.easytrain;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.ProgressWebView;
import com.squareup.picasso.Picasso;

public class HelpRegisterActivity extends AppCompatActivity {
    protected ProgressWebView browser;
    /**
     * Read from the intent's "step" extra, and defaults to 0 when the extra is absent.
     */
    int step;
    /**
     * Set once in onCreate from the "title" extra. Both the toolbar text and the exit dialog
     * heading read it, so it is null when the extra was missing.
     */
    private String title;
    private LinearLayout errorLayout;

    /**
     * Builds a bottom-sheet confirmation where OK dismisses and finishes the activity and Cancel
     * only dismisses. The no-title feature is requested before setContentView, and the window
     * background is made transparent so only the inflated layout is drawn.
     */
    private void exitDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit_irctc);

        TextView textTitle = dialog.findViewById(R.id.title);
        CardView ok = dialog.findViewById(R.id.ok);
        CardView cancel = dialog.findViewById(R.id.cancel);

        // With a null title, %s prints the word null, giving "Exit null".
        textTitle.setText(String.format("Exit %s", title));

        ok.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * True only when an active network exists and reports both connected and available. With no
     * active network the null check yields false.
     */
    private boolean isOnline() {
        ConnectivityManager connManager = (ConnectivityManager)
                getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Must run after setContentView, since the toolbar and its titlebar TextView come from the
     * inflated layout.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView titleBar = toolbar.findViewById(R.id.titlebar);
        titleBar.setText(title);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Override configuration is ignored on API 25 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackPressed() {
        // Back closes immediately, unlike the toolbar up button, which goes through exitDialog.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        step = intent.getIntExtra("step", 0);

        // The layout is set before setUpToolBar and the lookups below, all of which need the
        // inflated views.
        setContentView(R.layout.layout_help);

        setUpToolBar();
        // errorLayout must be assigned before either showError call, because showError toggles its
        // visibility.
        errorLayout = findViewById(R.id.error_layout_tutorial);

        if (isOnline()) {
            showError(false, "No Error");

            TextView desc = findViewById(R.id.title_help);
            ImageView img = findViewById(R.id.image_help);
            CardView ok = findViewById(R.id.ok);

            String txt = "Click on user icon on the top right corner of the irctc web portal page on the next screen to open registration form";

            desc.setText(txt);
            Picasso.get()
                    .load(R.drawable.help_register)
                    .placeholder(R.drawable.icon_default_placeholder)
                    .into(img);

            // Finishing right after launching the tab keeps this help screen off the back stack
            // behind it.
            ok.setOnClickListener(view -> {

                openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));
                finish();
            });

            // Written only on the online path, so an offline visit does not mark the register
            // tutorial as shown.
            AppPreferences.writeBoolean(this, AppPreferences.REGISTER_TUTORIAL_SHOWN, true);


        } else {
            showError(true, "Please check your internet connection");
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items are hidden, and returning false tells the framework not to display the
        // options menu at all.
        getMenuInflater().inflate(R.menu.irctc, menu);

        MenuItem menu_reload = menu.findItem(R.id.action_reload);
        MenuItem menu_help = menu.findItem(R.id.action_help);

        menu_reload.setVisible(false);
        menu_help.setVisible(false);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When the button is clicked, refresh the page
        if (id == R.id.action_reload) {
            // Relaunches the same intent, so the title and step extras carry over and onCreate
            // repeats the connectivity check. The zero transitions and the no-animation flag make
            // the swap appear instant.
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
            return true;
        }

        if (id == android.R.id.home) {
            exitDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Colors the tab's toolbar and navigation bar with the app's primary colors and turns on the
     * page title. It then hands the built intent, the URI and a WebviewFallback to
     * CustomTabActivityHelper to open.
     */
    public void openCustomChromeTab(Uri uri) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build()
        );
        intentBuilder.setShowTitle(true);
        CustomTabActivityHelper.openCustomTab(
                this, intentBuilder.build(), uri, new WebviewFallback()
        );
    }

    /**
     * When errorState is false, the message is ignored and only the layout is hidden. The error
     * TextView is looked up only when an error is shown.
     */
    public void showError(boolean errorState, String message) {
        if (errorState) {
            TextView emptyText = findViewById(R.id.error_view);
            emptyText.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }
}
