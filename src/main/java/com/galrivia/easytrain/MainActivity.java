/*
 * Hosts the app's single navigation screen: a toolbar, a bottom bar, a NavHostFragment and a
 * collapsible radio player bar. onCreate wires things in a set order: the Firebase, interstitial,
 * banner and native managers, the in-app update check, the radio client, notification channels and
 * topic subscriptions, any launch extras, and finally navigation. Later callbacks read the fields
 * those steps filled. Two flags, innerPage and browserPage, are rewritten by the destination
 * listener and decide whether back steps through the web fragment's history, pops the stack behind
 * an interstitial, or asks to exit. Playback events arrive through the MetaDataListener callbacks
 * and drive the progress indicator and player bar, while update progress arrives through
 * InstallStateUpdatedListener and surfaces as snackbars.
 */
package com.galrivia.easytrain;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.Constants;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.FirebaseManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.MetaDataListener;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.model.RadioModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.Set;

/**
 * Acts as its own listener for the player bar buttons, security provider install results, radio
 * playback events and update install state, so each of those sources calls back into methods of
 * this class.
 */
public class MainActivity extends AppCompatActivity implements Constants, View.OnClickListener, ProviderInstaller.ProviderInstallListener, MetaDataListener, InstallStateUpdatedListener {

    private    static final String TAG = "MainActivity";
    private    ImageView     btnPlay;
    /**
     * Both are rewritten on every navigation by the destination listener in setUpActionBar.
     * innerPage is true for any destination other than home, flights, web and hotel booking, and
     * browserPage only for the web fragment, so on the web page innerPage is false while
     * browserPage is true.
     */
    private    boolean       innerPage, browserPage;
    private    BottomNavigationView bottomNavigationView;
    public     CircularProgressIndicator progressView;
    /**
     * Created in initiateRadioClient and stopped in onDestroy.
     */
    public     RadioClient radioClient;
    public     LinearLayout radioPlayerLayout, btnExpand;
    public     FirebaseManager firebaseManager;
    public     InterstitialManager interstitialManager;
    public     BannerManager bannerManager;
    public     NativeManager nativeManager;
    /**
     * Both are assigned in setUpActionBar, so menu handlers and dialogs that navigate only work
     * once onCreate has finished.
     */
    private    AppBarConfiguration appBarConfiguration;
    private    NavController navController;
    /**
     * Stays null on API 34 because checkUpdate skips that level, which is why onDestroy checks it
     * before unregistering.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Bottom-bar id of the last web-backed tab (hotels or bus) the user chose, read by the reload
     * action; it is 0 until one of them is picked, and then reload does nothing.
     */
    private     int currentMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result comes back to onProviderInstalled or onProviderInstallFailed below, and both
        // are empty.
        ProviderInstaller.installIfNeededAsync(this, this);
        setContentView(R.layout.navigation_activity);
        ((ViewGroup)findViewById(R.id.rootLayout)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);//for View change anim
        // The managers must exist before getIntentData, because handleIntent shows an interstitial
        // for type "2".
        initiateFunctions();
        checkUpdate();
        // Must run before setUpActionBar, whose destination listener sets a click listener on
        // btnExpand, which is found here.
        initiateRadioClient();
        initiateFirebaseMessaging();
        // Launch extras are handled before navigation is set up; none of the handled types uses
        // navController.
        getIntentData();
        setUpActionBar();
    }

    @Override
    public void onBackPressed() {
        // Back never goes straight to the default handling; switchBack decides, and only its
        // inner-page branch calls the superclass behaviour.
        switchBack();
    }
    /**
     * Only the intent that created the activity is read, since onNewIntent is not overridden here.
     */
    private void getIntentData(){
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        handleIntent(extras);
    }

    /**
     * Dispatches on the string extra "type": "1" opens MessageActivity, "2" opens WebActivity with
     * an interstitial, "3" opens a custom tab and "4" opens the store page. "0", a missing type or
     * any other value does nothing. The url extra falls back to the default_fire_url resource, so
     * type "3" with no url opens that default address.
     */
    private void handleIntent(Bundle extras) {
        String url;
        url = extras.getString("url", getResources().getString(R.string.default_fire_url));
        String type = extras.getString("type", "0");
        switch (type){
            case "1":
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
                break;
            case "2":
                openWebActivity(getResources().getString(R.string.app_name), Uri.parse(url));
                interstitialManager.showInterstitial(MainActivity.this);
                break;
            case "3":
                openCustomChromeTab(Uri.parse(url));
                break;
            case "4":
                goToGooglePlayStore();
                break;
        }
    }

    public    void checkUpdate(){
        // The whole check is skipped only when the device runs exactly API 34; both older and
        // newer levels run it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
            // Registered before the info request so that download and install states from a flow
            // started in requestUpdate reach onStateUpdate.
            appUpdateManager.registerListener(this);

            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
                 // Only an immediate update is requested. An update already downloaded only shows
                 // a snackbar.
                 if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                    requestUpdate(result);
                }else if (result.installStatus() == InstallStatus.DOWNLOADED){
                    popupSnackBarForState(getResources().getString(R.string.update_installed));
                }
                else {
                    Log.e(TAG, "checkForAppUpdateAvailability: something else");
                }
            });
        }
    }

    public    void requestUpdate(AppUpdateInfo info){
        try {
            // Launches the full-screen immediate flow for the info checkUpdate obtained; if the
            // pending intent cannot be sent, the stack trace is printed and the app carries on
            // unchanged.
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, 17362);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public    void onStateUpdate(InstallState state) {
        // DOWNLOADED waits for the user through an indefinite snackbar. INSTALLED shows a
        // confirmation and unregisters, so no further states are delivered.
        if (state.installStatus() == InstallStatus.DOWNLOADED){
            notifyUser();
        }else if(state.installStatus() == InstallStatus.INSTALLED){
            popupSnackBarForState(getResources().getString(R.string.update_installed));
            appUpdateManager.unregisterListener(this);
        }
    }
public    void notifyUser(){
    // LENGTH_INDEFINITE keeps the prompt up until the user acts; restart calls completeUpdate to
    // install the downloaded update, then drops this listener.
    Snackbar.make(findViewById(R.id.snack_view),getResources().getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.restart), v -> {
        appUpdateManager.completeUpdate();
        appUpdateManager.unregisterListener(MainActivity.this);
    }).show();
}
    private    void popupSnackBarForState(String message){
        Snackbar.make(findViewById(R.id.snack_view),message, Snackbar.LENGTH_LONG).show();
    }
    /**
     * Opens the store page built from the play_url resource formatted with this build's
     * application id.
     */
    public    void goToGooglePlayStore(){
        Uri webPageUri = Uri.parse(String.format(getString(R.string.play_url), BuildConfig.APPLICATION_ID));
        Intent webRateIntent = new Intent(Intent.ACTION_VIEW, webPageUri);
        // NO_HISTORY keeps the opened page out of the history once the user leaves it.
        webRateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(webRateIntent);
        } catch (ActivityNotFoundException exception) {
            // The retry uses the same address without the flags and checks resolveActivity first,
            // so when nothing can handle it the user gets a toast instead of a second exception.
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format(getString(R.string.play_url), BuildConfig.APPLICATION_ID)));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, String.format(getString(R.string.no_app_to_handle_request)), Toast.LENGTH_SHORT).show();
            }
        }
    }
    public    void shareApp(){
        // Hands a plain-text subject and message to the system chooser, where the user picks the
        // target app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppConstants.APPNAME);
        intent.putExtra(Intent.EXTRA_TEXT,  "This app is awesome for Indian Railway info! Try Now https://share.example/app");
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Shares the app's own APK through the file provider, e.g. over Bluetooth.
     */
    public    void shareOffline(String packageName){
        // The intent comes whole from GlobalFunctions.getShareIntent and is started as it is.
        startActivity(GlobalFunctions.getShareIntent(this, packageName));
    }

    private    void initiateFirebaseMessaging() {
        // Channels are created on every launch whatever the alert preference says, since on API 26
        // and up notifications need a channel to post into.
        createNotificationChannel();
        // SHOW_NEWS_ALERTS defaults to true, so a fresh install subscribes and asks for
        // permission. Once it is false, for example after a denied request, neither happens on
        // later launches.
        if (AppPreferences.readBoolean(this, AppPreferences.SHOW_NEWS_ALERTS,true)){
            subscribeToNotifications();
            askNotificationPermission();
        }
    }

    public    void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If permission is already granted, all three alert preferences are switched on.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                AppPreferences.writeBoolean(this, AppPreferences.SHOW_NEWS_ALERTS, true);
                AppPreferences.writeBoolean(this, AppPreferences.SHOW_PROMO_ALERTS, true);
                AppPreferences.writeBoolean(this, AppPreferences.SHOW_IMP_ALERTS, true);
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                notificationDialog();
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; registering later throws.
     */
    private final    ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    AppPreferences.writeBoolean(this, AppPreferences.SHOW_NEWS_ALERTS, true);
                    AppPreferences.writeBoolean(this, AppPreferences.SHOW_PROMO_ALERTS, true);
                    AppPreferences.writeBoolean(this, AppPreferences.SHOW_IMP_ALERTS, true);
                } else {
                    AppPreferences.writeBoolean(this, AppPreferences.SHOW_NEWS_ALERTS, false);
                    AppPreferences.writeBoolean(this, AppPreferences.SHOW_PROMO_ALERTS, false);
                    AppPreferences.writeBoolean(this, AppPreferences.SHOW_IMP_ALERTS, false);
                }
            });
    private    void notificationDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so only the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_notification);
        CardView allow = dialog.findViewById(R.id.allow);
        CardView cancel = dialog.findViewById(R.id.cancel);
        allow.setOnClickListener(v -> {
            dialog.dismiss();
            // The sheet is dismissed first, then the system permission prompt is raised.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
private    void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Three channels with default importance. Creating a channel whose id already exists
            // only updates its name and description, so repeating this on each start does not
            // duplicate channels.
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.channel_description));
            NotificationChannel channel3 = new NotificationChannel(getString(R.string.channel_id_3), getString(R.string.channel_name_3), NotificationManager.IMPORTANCE_DEFAULT);
            channel3.setDescription(getString(R.string.channel_description_3));
            NotificationChannel channel2 = new NotificationChannel(getString(R.string.channel_id_2), getString(R.string.channel_name_2), NotificationManager.IMPORTANCE_DEFAULT);
            channel2.setDescription(getString(R.string.channel_description_2));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
                notificationManager.createNotificationChannel(channel3);
                notificationManager.createNotificationChannel(channel2);
            }
        }
    }
    /**
     * Re-selecting the bottom item goes through the item listener set in setUpActionBar, which
     * navigates to fragmentWeb again with that item's URL. With currentMenuItem still 0, neither
     * branch matches and nothing happens.
     */
    private    void reloadBrowser(int item) {
        if (item == R.id.menu_item_hotels){
            bottomNavigationView.setSelectedItemId(R.id.menu_item_hotels);
        }else  if (item == R.id.menu_item_bus){
            bottomNavigationView.setSelectedItemId(R.id.menu_item_bus);
        }
    }
    private    void initiateFunctions() {
        // Three managers come from getInstance, while BannerManager is constructed anew on each
        // create; all are kept in public fields.
        firebaseManager = FirebaseManager.getInstance(this);
        interstitialManager = InterstitialManager.getInstance(this);
        bannerManager = new BannerManager(this);
        nativeManager = NativeManager.getInstance(this);
    }
    private    void initiateRadioClient() {
        radioClient = new RadioClient(this);
        // This activity receives the client's loading, prepared, failed and metadata callbacks.
        radioClient.setOnMetaDataListener(this);

        radioPlayerLayout = findViewById(R.id.player_layout);
        radioPlayerLayout.setOnClickListener(this);

        btnExpand  = findViewById(R.id.button_expand);

        ImageView btnStop = findViewById(R.id.button_stop);
        btnPlay = findViewById(R.id.button_play);

        // Play and stop clicks are routed to onClick.
        btnPlay.setOnClickListener(this);
        btnStop.setOnClickListener(this);
    }

    public    void openWebActivity(String appName, Uri link) {
        // Logs a screen_view event named after the title, then opens WebActivity with the title as
        // an extra and the link as the intent data.
        GlobalFunctions.sendEventToFirebaseAnalytics(this, "screen_view", appName);
        final Intent intent  = new Intent(this, WebActivity.class);
        intent.putExtra("title", appName);
        intent.setData(link);
        startActivity(intent);
    }

    public    void openIRCTCActivity(String title, Uri link, int layout) {
        // Works like openWebActivity, but targets IRCTCActivity and also passes layout under the
        // "step" extra.
        GlobalFunctions.sendEventToFirebaseAnalytics(this, "screen_view", title);
        final Intent intent  = new Intent(this, IRCTCActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("step", layout);
        intent.setData(link);
        startActivity(intent);
    }

    public    void openCustomChromeTab(Uri url) {
        // String.valueOf writes "null" for a null url rather than throwing.
        GlobalFunctions.sendEventToFirebaseAnalytics(this, "screen_view", String.valueOf(url));
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                        new CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                                .build())
                .setShowTitle(true)
                .build();

        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, url, new WebviewFallback());
    }

    @Override
    public    boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public    boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is consumed on every page but only acts on inner pages, where it goes through
        // switchBack just like the back button.
        if (id == android.R.id.home) {
            if (innerPage) {
                switchBack();
            }
            return true;
        }else if (id == R.id.action_rateapp) {
            goToGooglePlayStore();
            return true;
        }else if (id == R.id.action_share) {
            shareApp();
            return true;
        }else if (id == R.id.action_settings) {
            // The settings menu entry leads to the About destination, which the destination
            // listener titles "Settings".
            navController.navigate(R.id.fragmentAbout);
            return true;
        }else if (id == R.id.action_help) {
            navController.navigate(R.id.fragmentSupport);
            return true;
        }else if (id == R.id.action_privacy) {
            openCustomChromeTab(Uri.parse(AppConstants.PRIVACY_URL));
            return true;
        }else if (id == R.id.action_reload) {
            // Re-opens the last web tab through reloadBrowser, which reloads its URL.
            reloadBrowser(currentMenuItem);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public    void onProviderInstalled() {

    }

    @Override
    public    void onProviderInstallFailed(int errorCode, Intent intent) {

    }

    @Override
    protected    void onStart() {
        super.onStart();
    }

    @Override
    public    void onRestart() {
        super.onRestart();
    }

    @Override
    protected    void onResume() {
        super.onResume();
    }

    @Override
    public    void onPause() {
        super.onPause();
    }

    @Override
    protected    void onStop() {
        super.onStop();
    }

    @Override
    public    void onDestroy() {
        super.onDestroy();
        if (appUpdateManager != null){
            // The update manager outlives this activity, so its listener leaves with it.
            appUpdateManager.unregisterListener(this);
        }
        // Stopping here ends playback together with the activity.
        if (radioClient != null){
            radioClient.stopPlaying();
        }
    }

    @Override
    public    boolean onSupportNavigateUp() {
        // Pops to the previous destination unless the current one is among appBarConfiguration's
        // top-level ids.
        return NavigationUI.navigateUp(navController, appBarConfiguration);
    }

    public    void openRegisterActivity(String title, int layout) {
        // The title and layout number travel under the "title" and "step" extras, matching
        // openIRCTCActivity.
        final Intent intent  = new Intent(this, HelpRegisterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("step", layout);
        startActivity(intent);
    }

    public    void openHelpActivity(String title, int layout) {
        final Intent intent  = new Intent(this, HelpSliderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("step", layout);
        startActivity(intent);
    }

    public    void openExceptionalTrainActivity(String title, Uri url, String excp) {
        // The excp string travels under the "excp" extra, with the url as the intent data.
        final Intent intent  = new Intent(this, ExceptionalTrainsWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("excp", excp);
        intent.setData(url);
        startActivity(intent);
    }

    private    void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so the keyboard is only hidden when some
        // view holds focus.
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public    void hideBottomBar(boolean hide) {
        // Does nothing until setUpActionBar has assigned bottomNavigationView.
        if (bottomNavigationView != null){
            if (hide) {
                bottomNavigationView.setVisibility(View.GONE);
            } else {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        }
    }

    public    void openRadioFragment(){
        hideKeyboard();
        // launchSingleTop reuses the radio screen when it is already on top instead of stacking a
        // second copy; it slides up on entry and down when popped.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(R.anim.slide_in_up)
                .setExitAnim(R.anim.slide_out_up)
                .setPopEnterAnim(R.anim.slide_out_down)
                .setPopExitAnim(R.anim.slide_in_down)
                .build();
        navController.navigate(R.id.fragmentRadio, null, options);
    }

    private   void subscribeToNotifications(){
        // Subscribes to the news, promo and imp topics; the completion results are not inspected.
        FirebaseMessaging.getInstance().subscribeToTopic("news").addOnCompleteListener(task -> {
        });
        FirebaseMessaging.getInstance().subscribeToTopic("promo").addOnCompleteListener(task -> {
        });
        FirebaseMessaging.getInstance().subscribeToTopic("imp").addOnCompleteListener(task -> {
        });
    }

    private    void setUpActionBar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final TextView titleText = toolbar.findViewById(R.id.titlebar);
        final ImageView titleIcon = toolbar.findViewById(R.id.titleIcon);

        bottomNavigationView = findViewById(R.id.bottomBar);

        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();

        // These four ids are the same set the destination listener treats as top level. Changing
        // one list means changing the other, or up-button and inner-page handling will disagree.
        Set<Integer> topBarIds = new HashSet<>();
        topBarIds.add(R.id.fragmentHome);
        topBarIds.add(R.id.fragmentFlights);
        topBarIds.add(R.id.fragmentHotelBooking);
        topBarIds.add(R.id.fragmentWeb);

        // Top level destinations show no up button
        appBarConfiguration = new AppBarConfiguration.Builder(topBarIds).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // Links bottom items to destinations. The item listener set below replaces the one this
        // call installs, while this call's destination listener still keeps the checked item in
        // step.
        NavigationUI.setupWithNavController(bottomNavigationView, navController);

        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // For example, fragmentRadio gives innerPage true and browserPage false, while
            // fragmentWeb gives innerPage false and browserPage true.
            innerPage = destination.getId() != R.id.fragmentHome && destination.getId() != R.id.fragmentFlights && destination.getId() != R.id.fragmentWeb && destination.getId() != R.id.fragmentHotelBooking;
            browserPage = destination.getId() == R.id.fragmentWeb;
            if (!innerPage){
                titleIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                // On top-level pages the expand area opens the radio fragment. On the radio
                // fragment itself the click is cleared, and other inner pages keep whichever
                // listener was last set.
                btnExpand.setOnClickListener(v -> openRadioFragment());
            }else {
                titleIcon.setVisibility(View.GONE);
                if (destination.getId() == R.id.fragmentAbout) {
                    setUpActionBarInner("Settings");
                }else if (destination.getId() == R.id.fragmentRadio) {
                    btnExpand.setOnClickListener(null);
                }
            }
            // The bottom bar is hidden on every inner page and shown on top-level ones.
            hideBottomBar(innerPage);
        });


        // Hotels and bus share fragmentWeb and differ only in the url argument from DataManager,
        // and currentMenuItem records which one was chosen for the reload action. Returning true
        // marks the tapped item as selected.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.menu_item_home) {
                navController.navigate(R.id.fragmentHome);
            }else if (id == R.id.menu_item_flights) {
                navController.navigate(R.id.fragmentFlights);
            }else if (id == R.id.menu_item_hotels) {
                currentMenuItem = R.id.menu_item_hotels;
                Bundle bundle = new Bundle();
                bundle.putString("url", DataManager.Hotel_URL(this));
                navController.navigate(R.id.fragmentWeb, bundle);
            }else if (id == R.id.menu_item_bus) {
                currentMenuItem = R.id.menu_item_bus;
                Bundle bundle = new Bundle();
                bundle.putString("url", DataManager.Buses_URL(this));
                navController.navigate(R.id.fragmentWeb, bundle);
            }
            return true;
        });
    }



   /**
    * Re-attaches the toolbar and shows the given title text; the destination listener calls it for
    * the About page.
    */
   public    void setUpActionBarInner(String title){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final TextView titleText = toolbar.findViewById(R.id.titlebar);
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public    void onClick(View v) {
        final int id = v.getId();
        // Play toggles. With a client that is not playing, it starts and shows the pause icon;
        // otherwise it pauses when there is a client and shows the play icon.
        if (id == R.id.button_play) {
            if (radioClient != null && !radioClient.isPlaying()) {
                radioClient.startPlaying();
                btnPlay.setImageResource(R.drawable.icon_pause);
            } else {
                if (radioClient != null) {
                    radioClient.pausePlaying();
                }
                btnPlay.setImageResource(R.drawable.icon_play);
            }
        } else if (id == R.id.button_stop) {
            // Stop also hides the whole player bar.
            if (radioClient != null) {
                radioClient.stopPlaying();
                showPlayer(false);
            }

        } else if (id == R.id.button_expand) {
            openRadioFragment();
        }
    }

   public    void showExitDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit);
        CardView positive = dialog.findViewById(R.id.ok);
        CardView negative = dialog.findViewById(R.id.cancel);

        positive.setOnClickListener(v -> {
            dialog.dismiss();
            openExitActivity();
        });

        negative.setOnClickListener(v -> dialog.dismiss());
        // Showing a dialog on an activity that is already closing can throw, so the sheet is only
        // shown while the activity is alive.
        if (!this.isFinishing()){
            dialog.show();
        }
    }

    private    void openExitActivity(){
        // finish runs right after starting AppExitActivity so this activity is not left beneath
        // it.
        startActivity(new Intent(this, AppExitActivity.class));
        finish();
    }

    public    void sendEmail(){
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }

   public    void ratingDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rating);

        final CardView dismiss = dialog.findViewById(R.id.dismiss);
        final CardView rating = dialog.findViewById(R.id.submit);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);

        dismiss.setOnClickListener(v -> dialog.dismiss());

        rating.setOnClickListener(v -> {
            // Ratings are floats: 3.0 or less, such as 2.5, leads to the suggestion sheet, while
            // 3.5 and up opens the store page. The sheet is dismissed either way.
            if (ratingBar.getRating() <= 3) {
                suggestionDialog();
            } else {
                goToGooglePlayStore();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    private    void suggestionDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_suggestion);
        CardView feedback = dialog.findViewById(R.id.feedback);
        CardView email = dialog.findViewById(R.id.email);

        email.setOnClickListener(v -> {
            sendEmail();
            dialog.dismiss();
        });

        // The feedback card opens the in-app feedback form; the email card is the mail route.
        feedback.setOnClickListener(v -> {
            // Needs navController, so this only works after setUpActionBar has run.
            navController.navigate(R.id.fragmentFeedback);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public    void onLoading() {
        // Shows the spinner while the client loads and hides it once playback is prepared.
        showProgress(true);
    }

    @Override
    public    void onPrepared() {
        showProgress(false);
    }

    @Override
    public    void onFailed() {
        // On a playback failure the spinner is hidden, the client is stopped and the player bar is
        // removed.
        Toast.makeText(this, "Error Playing Station", Toast.LENGTH_SHORT).show();
        showProgress(false);
        radioClient.stopPlaying();
        showPlayer(false);
    }

    @Override
    public    void onMetaData(Metadata metadata) {
    }

    public    void showDefaultSongInfo(RadioModel model) {
        // The text and image updates are posted to the main looper so any thread can call this.
        // Picasso shows the placeholder until the station icon loads.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> {
            ((TextView) findViewById(R.id.song_title)).setText(model.getTitle());
            ((TextView) findViewById(R.id.song_artist)).setText(model.getGenre());
            Picasso.get().load(model.getIcon()).placeholder(R.drawable.placeholder_music).into(((ImageView) findViewById(R.id.radio_image)));
        };
        mainHandler.post(myRunnable);
        showPlayer(true);
    }

    public    void showPlayer(boolean flag) {
        // Showing the bar also resets the button to the pause icon to match a station that has
        // just started; hiding leaves the icon as it is.
        runOnUiThread(() -> {
            if (flag) {
                this.btnPlay.setImageResource(R.drawable.icon_pause);
                radioPlayerLayout.setVisibility(View.VISIBLE);
            } else {
                radioPlayerLayout.setVisibility(View.GONE);
            }

        });

    }

    public    void showProgress(boolean flag) {
        // The view is looked up again on each call. Showing only changes a GONE indicator, so an
        // INVISIBLE one stays invisible, while hiding always sets GONE.
        progressView = findViewById(R.id.progress_view);
        if (flag) {
            if (progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    public   void switchBack(){
        hideKeyboard();
        // The web page is checked first: back goes to FragmentWeb.goBack through the nav host's
        // primary navigation fragment, which is the current destination's fragment. If that
        // fragment is not a FragmentWeb, the press does nothing.
        if (browserPage){
            final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment frag = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            if (frag instanceof FragmentWeb) {
                ((FragmentWeb) frag).goBack();
            }
        }
        else if (innerPage){
            // On inner pages an interstitial is requested before the stack is popped; on top-level
            // pages back asks to exit instead.
            interstitialManager.showInterstitial(MainActivity.this);
            super.onBackPressed();
        }else {
            showExitDialog();
        }
    }
}
