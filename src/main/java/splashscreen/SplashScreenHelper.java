package splashscreen;

import android.app.Activity;

import com.galrivia.easytrain.R;

/**
 * The app's splash screen hand-over, called before super.onCreate: the launch window is drawn with
 * the splash theme (Theme.Splash, set in the manifest), and the activity then takes the app's own
 * theme for its content.
 */
public class SplashScreenHelper {

    public static void install(Activity activity) {
        activity.setTheme(R.style.AppTheme_NoActionBar);
    }
}
