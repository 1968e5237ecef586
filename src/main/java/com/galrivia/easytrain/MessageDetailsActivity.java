/*
 * Displays one news item received as a serialized Messages object in the "message" extra, filling
 * a fixed layout from its getters. The picture loads asynchronously through Picasso. A link, when
 * present, is opened by CustomTabActivityHelper, which hands it to WebviewFallback if no Custom
 * Tabs browser exists. Nothing is fetched or stored here, so every screen is rebuilt from the
 * extra alone.
 */
package com.galrivia.easytrain;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.data.Messages;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the one news item passed in the "message" extra: picture, title, date, text and, when it
 * has one, a button that opens its link in a Custom Tab. Back returns to the list.
 */
public class MessageDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) toolbar.findViewById(R.id.titlebar)).setText(R.string.newsbox);

        // The extra must have been put as a Messages; the cast and every getter below depend on
        // it.
        final Messages message = (Messages) getIntent().getSerializableExtra("message");
        ((TextView) findViewById(R.id.txtTitle)).setText(message.getTitle());
        ((TextView) findViewById(R.id.txtDescription)).setText(message.getDescription());
        // A null date leaves txtDate showing whatever the layout holds; the pattern is fixed to
        // English so month names do not follow the device language.
        if (message.getDate() != null) {
            ((TextView) findViewById(R.id.txtDate)).setText(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(message.getDate()));
        }
        // The same placeholder covers both the loading period and a failed or unloadable image.
        Picasso.get().load(message.getImage()).placeholder(R.drawable.placeholder_messages).error(R.drawable.placeholder_messages).into((ImageView) findViewById(R.id.image));

        View link = findViewById(R.id.cta);
        // TextUtils.isEmpty is true for null as well as "", so either case hides the
        // call-to-action view entirely.
        if (TextUtils.isEmpty(message.getLink())) {
            link.setVisibility(View.GONE);
        } else {
            // The link is read again and parsed at click time, from the same final message object.
            link.setOnClickListener(v -> openCustomChromeTab(Uri.parse(message.getLink())));
        }
    }

    private void openCustomChromeTab(Uri uri) {
        // Toolbar and navigation bar take the app's primary colours, so the tab matches this
        // screen.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                        .build())
                .setShowTitle(true)
                .build();
        // With no Custom Tabs browser installed, WebviewFallback opens the link in WebActivity
        // titled with the app name.
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, new WebviewFallback());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled above; it simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
