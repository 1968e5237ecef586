/*
 * Fetches the running history for the train number passed in the intent and copies the raw
 * response text to the clipboard. onCreate reads the intent extras and binds the views, then
 * starts fetchRoute. fetchRoute's doInBackground calls onlineRoute, which makes a blocking OkHttp
 * GET. Its onPostExecute runs on the main thread, hides the progress indicator, and then either
 * shows "Services Down" when the result is null or passes the text to sendEmail.
 */
package com.galrivia.easytrain;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.data.StoppagesData;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.util.ArrayList;

import network.HttpClient;
import okhttp3.Request;

public class TestActivity  extends AppCompatActivity {

    CircularProgressIndicator progressView;
    TextView errormsg, txtDay, txtClass;
    LinearLayout lintop;
    ArrayList<StoppagesData> arraylist;
    /**
     * Written on the background thread by doInBackground; the UI uses the value returned to
     * onPostExecute instead.
     */
    String jsonStr;
    String trainnumber,title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trainnumber = getIntent().getStringExtra("trainnumber");
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_route_details);
        setUpToolBar();
        progressView = findViewById(R.id.progress_view);
        lintop = findViewById(R.id.top);
        errormsg = findViewById(R.id.errormsg);
        txtDay = findViewById(R.id.txtDays);
        txtClass = findViewById( R.id.txtClass);

        // Started only after all views are bound, because onPreExecute and onPostExecute use
        // progressView and errormsg.
        new fetchRoute().execute();
    }
    public class fetchRoute extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressView.getVisibility() == View.GONE) progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Raises the priority of the pool thread that runs this task.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            arraylist = new ArrayList<>();
            jsonStr = onlineRoute(trainnumber);

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            progressView.setVisibility(View.GONE);
            // A null result means onlineRoute caught an exception; any response body that is read,
            // even an error page, is copied as a success.
            if (result == null) {
                errormsg.setText("Services Down");
                errormsg.setVisibility(View.VISIBLE);
            } else {
                sendEmail(result);
            }

        }

    }
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView titleBar = toolbar.findViewById(R.id.titlebar);
        titleBar.setText(R.string.trainschdltxt);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.route, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save:

                return true;

            case R.id.action_delete:

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Makes a blocking GET, so it must run off the main thread, as it does inside fetchRoute. It
     * returns the response body as text, or null if building, sending or reading the request
     * throws.
     */
    public String onlineRoute(String train) {
        String jsonStr = null;
        try {
            String url = "https://www.ixigo.com/api/v2/trains/runningHistory?startDate=05102018"+
            "&trainCode="+train;
            Request.Builder urlapi = new Request.Builder()
                    .url(url)
                    .get();
            urlapi.addHeader(AppConstants.TAG_API_KEY, "");
            urlapi.addHeader(GlobalFunctions.extraParam(""), "");
            urlapi.addHeader(GlobalFunctions.extraParam(""), "");
            urlapi.addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""));
            urlapi.addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""));
            HttpClient client =  new HttpClient();

            Request request = urlapi.build();
            // execute blocks until the response arrives, and body().string() reads the whole body
            // into memory.
            jsonStr = client.newCall(request).execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return jsonStr;
    }
    /**
     * Despite its name, this puts the text on the system clipboard as a plain-text clip and
     * confirms with a long toast.
     */
    public void sendEmail(String jsonStr1) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("GrannyRewards", jsonStr1);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, "Data Copied", Toast.LENGTH_LONG).show();
    }
}
