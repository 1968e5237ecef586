/*
 * Shows a logo for two seconds and then opens MainActivity, finishing itself so that Back does not
 * return to the splash. onCreate loads the image with Picasso and then calls handleIntent, which
 * posts the delayed launch on the handler that onDestroy clears.
 */
package com.galrivia.easytrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import splashscreen.SplashScreenHelper;

import com.squareup.picasso.Picasso;

public class ActivitySplash extends Activity {

    private static final int SPLASH_TIME_OUT = 2000;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and the delayed launches run there.
     */
    private final Handler handler = new Handler();


    private void handleIntent() {

        // Any extras at all take this branch. Only "url" and "type" are copied, so other extras
        // are dropped, and either value is null when its key is absent.
        if (getIntent().getExtras() != null) {
            //url and type passed through the intent are forwarded to the main activity
            String url = getIntent().getStringExtra("url");
            String type = getIntent().getStringExtra("type");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("type", type);
            // The lambda captures the bundle, which is attached to the MainActivity intent once
            // the 2000 ms delay ends.
            handler.postDelayed(() -> openMainActivityWithIntent(bundle), SPLASH_TIME_OUT);
        } else {
            handler.postDelayed(this::openMainActivity, SPLASH_TIME_OUT);
        }

    }


    private void openMainActivityWithIntent(Bundle bundle) {
        Intent i = new Intent(ActivitySplash.this, MainActivity.class);
        i.putExtras(bundle);
        startActivity(i);
        finish();

    }

    private void openMainActivity() {
        Intent i = new Intent(ActivitySplash.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreenHelper.install(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView myImage = findViewById(R.id.imageView1);
        Picasso
                .get()
                .load(R.drawable.splash_logo)
                .into(myImage);

        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated instance posts its own launch, so this one's is dropped.
        handler.removeCallbacksAndMessages(null);
    }


}
