/*
 * Shows the live running status of one train for a date the user picks from a short list around
 * today, as a timeline of its stations with delays and a summary line. onCreate builds the date
 * list, selects today and starts a FetchLiveStatus task. The task downloads JSON in the
 * background, parses it into station models, and on the UI thread installs a new SequenceAdapter,
 * scrolls to the current station and writes the summary. The date dialog and the refresh button
 * both call fetchStatus, which starts a new task and empties the visible list while it runs. The
 * screen fields currentStation, lastLoc and the two cancelled-station indices are written by the
 * task and read by the adapter rows and by sharing.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.AppManager.NativeManager;
import com.galrivia.easytrain.api.RailsManager;
import com.galrivia.easytrain.model.DatesModel;
import com.galrivia.easytrain.model.LiveDataModel;
import com.galrivia.easytrain.model.LiveStationModel;
import com.galrivia.easytrain.util.GlobalFunctions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;

import com.google.gson.JsonSyntaxException;

import network.HttpClient;

public class LiveTrainMain extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout btnRealTime;
    ArrayList<DatesModel> datesList;
    private TextView txt_last_loc;
    private DatesModel daySelected;
    private RecyclerView mDynamicListView;
    private CircularProgressIndicator progressView;
    private String trainNumber,trainName;
    private String currentStation, lastLoc;
    private ArrayList<LiveStationModel> stationsList;
    private TextView errorMsg;
    private RailsManager railsManager;
    private int cncldFrmStnIdx,cncldToStnIdx;
    private RecyclerView.Adapter sequenceAdapter;
    private FrameLayout nativeAdContainer;

    private InterstitialManager interstitialManager;


    /**
     * Tells whether a timeline row lies in the cancelled stretch, using indices that onPostExecute
     * sets with indexOf, so -1 means that end is absent. With from 3 and to 7, rows 3 to 7 are
     * cancelled. With from -1 and to 5, every row from 0 to 5 is, since any position passes the
     * first test. With from 4 and to -1, row 4 to the end is. When both are -1, no row is.
     */
    private boolean checkCancelled(int position) {

        if(cncldFrmStnIdx>=0 || cncldToStnIdx>=0){
            if(position>=cncldFrmStnIdx && (cncldToStnIdx<0 || position <=cncldToStnIdx))
                return true;
            else
                return false;
        }else
            return false;

    }


    /**
     * Fetches and parses one train's status for daySelected. doInBackground writes lastLoc,
     * currentStation and dataAvailable, and onPostExecute reads them. onPostExecute uses the
     * returned list only when dataAvailable is true, and dataAvailable stays true only after the
     * stations were copied in.
     */
    public class FetchLiveStatus extends AsyncTask<Void, Void, ArrayList<LiveStationModel>> {
        String jsonStr;
        LiveDataModel liveDataModel;
        /**
         * Stays false on every failure path, so onPostExecute shows the error view instead of
         * touching a null or partial result.
         */
        boolean dataAvailable=false;
        // the task's own list: the screen's list is replaced only on the UI thread, in onPostExecute
        ArrayList<LiveStationModel> stationsList;




        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // AsyncTask.execute calls this on the calling thread before the background work, so
            // the loading text and spinner appear right away.
            txt_last_loc.setText(getResources().getString(R.string.fetching_data));
            if(progressView.getVisibility()==View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
            hideError();
        }

        @Override
        protected ArrayList<LiveStationModel> doInBackground(Void... params) {
            // Raises only the worker thread's own priority, and the network call below runs on
            // that thread.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            // Reads daySelected, so setCurrentDate must run before any task is started, as
            // onCreate and the date click handler both do.
            jsonStr = onlineRoute(trainNumber,daySelected.getDateCode());
            if (jsonStr != null) {
                Log.d("jsonStr",jsonStr);

                try{

                    // A malformed body makes Gson throw JsonSyntaxException, which the outer catch
                    // turns into the unavailable message.
                    liveDataModel = new com.google.gson.Gson().fromJson(jsonStr,LiveDataModel.class);

                    // Created after parsing, so a parse failure returns null here, which is
                    // harmless because dataAvailable is then false.
                    stationsList=new ArrayList<>();

                    try {
                        // For these two scraper sources the data counts as available whatever the
                        // running-data flag says. For any other source the flag decides. A missing
                        // data object or source throws here and reaches the inner catch.
                        if(liveDataModel.getData().getScraperSource().contentEquals("MNTES") || liveDataModel.getData().getScraperSource().contentEquals("CrowdsourceV2"))
                            dataAvailable = true;
                        else
                            dataAvailable = liveDataModel.getData().getRunningDataAvailable();

                        // Written from the worker thread into the activity field that the adapter
                        // rows and onPostExecute compare station codes against.
                        currentStation = liveDataModel.getData().getCurStn();

                        // Copies into the task's own list. If getStations fails here, the catch
                        // resets dataAvailable, so a half-filled list is never shown.
                        stationsList.addAll(liveDataModel.getData().getStations());


                    }catch (Exception e){
                        // Any failure while reading the parsed data, such as a missing section,
                        // lands here with the same message as a missing response.
                        dataAvailable=false;
                        lastLoc="Running Status not available for this day";
                    }

                }catch (IllegalStateException | JsonSyntaxException e){
                    Log.d("jsonStr",e.getLocalizedMessage());
                    dataAvailable=false;
                    lastLoc="Running Status not available for this day";
                }

                // Returns the task's list, which is null if Gson threw and empty or filled
                // otherwise. Only dataAvailable tells onPostExecute whether to use it.
                return stationsList;
            } else {
                // onlineRoute returns null on any network or request exception, and it is reported
                // the same way as unusable data.
                dataAvailable=false;
                lastLoc="Running Status not available for this day";
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<LiveStationModel> result) {

            if(dataAvailable){

                // The activity field and the adapter now hold the same list object, so fetchStatus
                // clearing that field also empties the adapter's rows.
                LiveTrainMain.this.stationsList = result;
                // Each successful fetch builds a new adapter and layout manager instead of
                // updating the old ones.
                sequenceAdapter = new SequenceAdapter(LiveTrainMain.this,result);

                final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                mDynamicListView.setHasFixedSize(true);
                mDynamicListView.setLayoutManager(layoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(sequenceAdapter);

                progressView.setVisibility(View.GONE);

                // Looks up the current station's display name for the not-started and
                // reached-destination messages. When it is null, the row's own name is used
                // instead.
                String stationName = railsManager.getStationByCode(LiveTrainMain.this,currentStation).getName();

                /* get the location of the current station. Get it's index */
                int parentPos = result.indexOf(new LiveStationModel(currentStation));

                // When the current station is the final row, the negative offset pulls the view
                // further so that final row sits lower on screen, rather than at the top with
                // empty space below.
                int lastPosition = result.size()-1;

                // Both indices are set here on the UI thread before the new adapter binds any row,
                // so checkCancelled already sees this fetch's values. A station not found gives
                // -1.
                cncldFrmStnIdx=result.indexOf(new LiveStationModel(liveDataModel.getData().getCncldFrmStn()));
                cncldToStnIdx=result.indexOf(new LiveStationModel(liveDataModel.getData().getCncldToStn()));

                // scrollToPositionWithOffset puts the current station's row at the top edge plus
                // the offset, in pixels.
                if(parentPos == lastPosition){
//                if a train has last visited last station, show the positio about 1000 pixel
                    layoutManager.scrollToPositionWithOffset(parentPos, -1000);
                } else {
//                if a train has not visited last station, just show its position
                    layoutManager.scrollToPositionWithOffset(parentPos, 0);
                }

                // Once departed, the summary uses the current station's arrival delay, for example
                // 15 gives "Last location X with 15 min delay" and 0 gives "without any delay".
                // Before departure it uses the train's total late minutes instead.
                if(liveDataModel.getData().getDeparted())
                    lastLoc ="Last location "+ result.get(parentPos).getStnName()
                            +(result.get(parentPos).getDelayArr()>0?" with "+result.get(parentPos).getDelayArr() +" min delay":" without any delay");
                else
                    lastLoc = "Yet to Start from "+(stationName!=null?stationName.trim():result.get(parentPos).getStnName())
                            +(liveDataModel.getData().getTotalLateMins()>0?" with "+liveDataModel.getData().getTotalLateMins() +" min delay":" without any delay");

                // Checked after the departed branch so that a terminated train always shows the
                // destination message, overwriting whichever text was built above.
                if(liveDataModel.getData().getTerminated()) {

                    lastLoc = "Reached Destination "+(stationName!=null?stationName.trim():result.get(parentPos).getStnName())
                    +(liveDataModel.getData().getTotalLateMins()>0?" with "+liveDataModel.getData().getTotalLateMins() +" min delay":" without any delay");

                }

                // The same lastLoc string is reused by shareStatus as the current status text.
                txt_last_loc.setText(lastLoc);
                btnRealTime.setVisibility(View.VISIBLE);


                // nativeAdContainer is assigned in onCreate after the first task starts.
                // onPostExecute only runs later on the main thread, once onCreate has returned, so
                // the container is set by then.
                NativeManager.getInstance(LiveTrainMain.this).showNativeAdNoShimmer(DataManager.NativeLiveTrainID(LiveTrainMain.this),nativeAdContainer);

            }else{
                // On failure the spinner is hidden and lastLoc, set in doInBackground, appears
                // both in the summary line and in the error view.
                progressView.setVisibility(View.GONE);
                txt_last_loc.setText(lastLoc);
                showError(lastLoc);

            }


        }

    }



    /**
     * Shows the dates built by getDatesList in a bottom sheet, with a new AdapterDates each time
     * so the highlight matches the current daySelected.
     */
    private void datesDialog(){


        // The title feature and transparent background make the sheet show only the dates_dialog
        // layout's own visuals.
        final Dialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dates_dialog);

        final RecyclerView datesListView = dialog.findViewById(R.id.dynamic_listview_dates);
        // The dialog is passed in so a row click can dismiss it after the new fetch starts.
        AdapterDates adapterDates = new AdapterDates(LiveTrainMain.this,datesList,dialog);
        datesListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        datesListView.setItemAnimator(new DefaultItemAnimator());
        datesListView.setAdapter(adapterDates);

        dialog.show();

    }


    /**
     * Lists the selectable dates and highlights the one equal to daySelected by date code. A click
     * selects that date, refetches status and closes the sheet.
     */
    public class AdapterDates extends RecyclerView.Adapter {

        Context context;
        ArrayList<DatesModel> data;
        Dialog dialog;


        AdapterDates(Context context, ArrayList<DatesModel>data, Dialog dialog){
            this.context = context;
            this.data = data;
            this.dialog=dialog;


        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the stable id, which fits the fixed, never-reordered date
            // list.
            return position;
        }
        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only ever bound at its own
            // position and the grey highlight never carries over to another date.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Hands the generic callback to the typed overload below.
            onBindViewHolder((LiveTrainMain.AdapterDates.MyViewHolder)holder,position);
        }

        @Override
        public LiveTrainMain.AdapterDates.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_dates, parent, false);
            MyViewHolder holder = new MyViewHolder(view);


            return holder;
        }


        public void onBindViewHolder(final MyViewHolder holder, int position) {

            DatesModel bean = data.get(position);
            holder.txtDate.setText(bean.getDateText());

            // Compared by date code and not by object, since daySelected and the list entries are
            // both DatesModel values with a ddMMyyyy code.
            if(daySelected.getDateCode().contentEquals(bean.getDateCode()))
              {  holder.viewHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100)); }

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtDate;
            LinearLayout viewHolder;

            public MyViewHolder(final View itemView) {

                super(itemView);

                txtDate = itemView.findViewById(R.id.date);
                viewHolder=itemView.findViewById(R.id.holder);


                // setCurrentDate must come before fetchStatus, because the new task reads
                // daySelected in its background step.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The absolute adapter position maps the tapped row back to its DatesModel
                        // in the data list.
                        DatesModel model = data.get(getAbsoluteAdapterPosition());
                        setCurrentDate(model);

                        fetchStatus();

                        dialog.dismiss();

                    }
                });

            }
        }
    }


    /**
     * Updates both the visible date label and daySelected, which the fetch task uses for its date
     * code, the date dialog uses for its highlight and sharing uses for its date text.
     */
    private void setCurrentDate(DatesModel model) {
        TextView txtDate = findViewById(R.id.txt_date);
        txtDate.setText(model.getDateText());
        daySelected = model;

    }

    /**
     * Parses with English month and day names, then formats in the requested locale. This lets
     * getDatesList turn one English dd-MMM-yyyy string into both a numeric code and a display
     * label.
     */
    public static String formatDate(String dateStr, String inputFormat, String outputFormat,Locale locale) {
        Date date=null;
        SimpleDateFormat newFormat=null;

        DateFormat inputFormatter = new SimpleDateFormat(inputFormat, Locale.ENGLISH);

        try {
            date = inputFormatter.parse(dateStr);
            newFormat = new SimpleDateFormat(outputFormat, locale);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newFormat.format(date);

    }

    /**
     * Binds each LiveStationModel into a timeline row whose time texts, delay text, marker and
     * background follow the station's stop, arrival, departure and cancelled state.
     */
    public class SequenceAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList<LiveStationModel> data;


        public SequenceAdapter(Context context,ArrayList<LiveStationModel> data){
            this.context = context;
            this.data = data;


        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {

            // TimelineView picks the line style from the position and item count, so the first and
            // last rows draw differently from the middle ones. onCreateViewHolder passes that type
            // to initLine.
            return TimelineView.getTimeLineViewType(position, getItemCount());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Hands the generic callback to the typed overload below.
            onBindViewHolder((LiveTrainMain.SequenceAdapter.SequenceViewHolder)holder,position);
        }
        @Override
        public LiveTrainMain.SequenceAdapter.SequenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with a null parent drops the layout parameters of the row's root element.
            View view = View.inflate(parent.getContext(),R.layout.adapter_sequence,null);
            SequenceViewHolder mViewHolder = new SequenceViewHolder(view,viewType);
            return mViewHolder;
        }



        public void onBindViewHolder(final LiveTrainMain.SequenceAdapter.SequenceViewHolder holder, int position) {

            final LiveStationModel stationModel = data.get(position);
            boolean isArrived = stationModel.getArr();
            boolean isDeparted = stationModel.getDep();

            // A missing name is looked up once by station code and stored back into the model, so
            // later rebinds of the same row skip the lookup.
            if(stationModel.getStnName()==null){

                 stationModel.setStnName(railsManager.getStationByCode(LiveTrainMain.this,stationModel.getStnCode().trim()).getName());
            }
            holder.txtsrcStation.setText(stationModel.getStnName());

            // Only stopping stations show scheduled times. The first row shows "Start" in place of
            // an arrival and the last shows "End" in place of a departure, and neither shows a
            // halt.
            if(stationModel.getStoppingStn()) {

                if (position == 0) {
                    holder.txthalt.setVisibility(View.GONE);
                    holder.txtsch_arrival.setText("-");
                    holder.txtact_arrival.setText("Start");
                    holder.txtsch_depar.setText(stationModel.getSchDepTime());
                    holder.txtact_depar.setText(stationModel.getActDep());
                } else if (position == data.size() - 1) {
//                 last stoppage
                    holder.txthalt.setVisibility(View.GONE);
                    holder.txtsch_arrival.setText(stationModel.getSchArrTime());
                    holder.txtact_arrival.setText(stationModel.getActArr());
                    holder.txtsch_depar.setText("-");
                    holder.txtact_depar.setText("End");
                } else {
                    // For example a halt of 2 renders as "2min".
                    holder.txthalt.setText(String.format("%smin", stationModel.getHaltMins()));
                    holder.txthalt.setVisibility(View.VISIBLE);
                    holder.txtsch_arrival.setText(stationModel.getSchArrTime());
                    holder.txtact_arrival.setText(stationModel.getActArr());
                    holder.txtsch_depar.setText(stationModel.getSchDepTime());
                    holder.txtact_depar.setText(stationModel.getActDep());
                }

            } else {
                // Pass-through stations clear the scheduled and halt texts explicitly, since the
                // holder may have been bound to a stopping station before.
                holder.txthalt.setText("");
                holder.txthalt.setVisibility(View.GONE);
                holder.txtsch_arrival.setText("");
                holder.txtsch_depar.setText("");
                holder.txtact_arrival.setText(stationModel.getActArr());
                holder.txtact_depar.setText(stationModel.getActDep());
            }

            // Once a train has left a station, the departure delay is shown. Until then the
            // arrival delay is shown. In both cases a row inside the cancelled stretch shows
            // "Cancelled" instead.
            if (stationModel.getDep()) {

                if(checkCancelled(position)){
                    holder.txtdelay.setText("Cancelled");
                }else{
                    holder.txtdelay.setText(stationModel.getDelayDep() > 0 ? stationModel.getDelayDep() + " min" : "On Time");
                }

            } else {

                if(checkCancelled(position)) {
                    holder.txtdelay.setText("Cancelled");
                }
                else {

                    holder.txtdelay.setText(stationModel.getDelayArr() > 0 ? stationModel.getDelayArr() + " min" : "On Time");
                }

            }

            // A distance of 0 shows no text, as with the starting station.
            holder.txtdistance.setText(stationModel.getDistance()>0?stationModel.getDistance() + " km":"");

            // A zero-distance station not yet departed, or a station arrived at but not departed,
            // gets the train marker and white background. Departed stations are filled and greyed,
            // and the rest stay empty and grey.
            if(stationModel.getDistance()==0 && !isDeparted){

                holder.mTimelineView.setMarker(androidx.core.content.ContextCompat.getDrawable(LiveTrainMain.this,R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            else if(isArrived && !isDeparted){

                holder.mTimelineView.setMarker(androidx.core.content.ContextCompat.getDrawable(LiveTrainMain.this,R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }

            else if(isDeparted){
                holder.mTimelineView.setMarker(androidx.core.content.ContextCompat.getDrawable(LiveTrainMain.this,R.drawable.bg_sequence_filled));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            }

            else{
                holder.mTimelineView.setMarker(androidx.core.content.ContextCompat.getDrawable(LiveTrainMain.this,R.drawable.bg_sequence_empty));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color_grey_200));
            }


            // Runs after the state-based branches, so the station the data names as current always
            // gets the train marker and white background, even when its flags would say otherwise.
            if(stationModel.getStnCode().contentEquals(currentStation)){

                holder.mTimelineView.setMarker(androidx.core.content.ContextCompat.getDrawable(LiveTrainMain.this,R.drawable.icon_running_train));
                holder.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }




        }


        /**
         * Looks up the row views once per holder, and initialises the timeline line for the
         * position type that getItemViewType chose.
         */
        public class SequenceViewHolder extends RecyclerView.ViewHolder {

            public TimelineView mTimelineView;
            public TextView txtsrcStation;
            public TextView txtdistance,txtact_depar,txtact_arrival,txtsch_depar,txtsch_arrival,txtdelay,txthalt;
            public RelativeLayout rootLayout;


            public SequenceViewHolder(View itemView, int viewType) {

                super(itemView);

                rootLayout = itemView.findViewById(R.id.rootLayout);
                mTimelineView = itemView.findViewById(R.id.time_marker);
                txtsrcStation = itemView.findViewById(R.id.station);
                txtdistance = itemView.findViewById(R.id.distance);
                txtsch_arrival = itemView.findViewById(R.id.schArrival);
                txtsch_depar = itemView.findViewById(R.id.schDeparture);
                txtact_arrival = itemView.findViewById(R.id.actArrival);
                txtact_depar = itemView.findViewById(R.id.actDeparture);
                txtdelay = itemView.findViewById(R.id.delay);
                txthalt = itemView.findViewById(R.id.halt);

                // Uses the view type from getItemViewType so the line ends match the row's place
                // in the list.
                mTimelineView.initLine(viewType);



            }

        }




    }


    /**
     * Handles the three clickable areas registered in onCreate: date selection, refresh, and
     * opening the real-time screen.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id ==R.id.datelayout) {
            datesDialog();

        } else if (id == R.id.refresh_status) {
            fetchStatus();

        }else if(id==R.id.layoutRealtime) {
            // Passes the train number and name under the keys this screen itself reads from its
            // own intent.
            Intent move = new Intent(LiveTrainMain.this, LiveTrainInTrain.class);
            move.putExtra("trainnumber", trainNumber);
            move.putExtra("trainname", trainName);
            move.putExtra("title", "Live Train Status");
            startActivity(move);
            // The interstitial is requested after starting the next activity.
            interstitialManager.showInterstitial(this);
        }

    }

    /**
     * Runs each refresh as a new task. AsyncTask instances cannot be executed twice, so a fresh
     * one is needed every time.
     */
    public void fetchStatus() {

        new FetchLiveStatus().execute();

        if(stationsList!=null){

            // Empties the list that the current adapter shares, and the notify right after removes
            // the old rows while the new task loads.
            stationsList.clear();


            if(sequenceAdapter!=null) {
                sequenceAdapter.notifyDataSetChanged();

            }
        }

    }




    /**
     * Builds six entries in display order: today, yesterday, two, three and four days ago, then
     * tomorrow. Each has a ddMMyyyy code for the request and a readable label.
     */
    public ArrayList<DatesModel> getDatesList() {

        Calendar cal = Calendar.getInstance();
        ArrayList<DatesModel> datesList = new ArrayList<>();
        // Each day is first printed in this English pattern, then reparsed by formatDate into the
        // code and the label.
        String formatDate = "dd-MMM-yyyy";

        String curDate = new SimpleDateFormat(formatDate, Locale.ENGLISH).format(cal.getTime());
        DatesModel model =new DatesModel();
        model.setDateCode(formatDate(curDate, formatDate, "ddMMyyyy", Locale.ENGLISH));
        // Today, yesterday and tomorrow wrap their label in a string resource with English names.
        // The three older days use the device locale with no wrapper.
        model.setDateText(String.format(getResources().getString(R.string.today_string), formatDate(curDate, formatDate, "dd MMM yyy, EEE", Locale.ENGLISH)));
        datesList.add(model);

        // Each step moves the same calendar back one day, so after four steps it stands at today
        // minus four.
        cal.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat(formatDate, Locale.ENGLISH).format(cal.getTime());
          model =new DatesModel();
        model.setDateCode(formatDate(yesterday,formatDate,"ddMMyyyy",Locale.ENGLISH));
        model.setDateText(String.format(getResources().getString(R.string.yesterday_string),formatDate(yesterday,formatDate,"dd MMM yyy, EEE",Locale.ENGLISH)));
        datesList.add(model);

        cal.add(Calendar.DATE, -1);
        String twoDaysAgo = new SimpleDateFormat(formatDate, Locale.ENGLISH).format(cal.getTime());
          model =new DatesModel();
        model.setDateCode(formatDate(twoDaysAgo,formatDate,"ddMMyyyy",Locale.ENGLISH));
        model.setDateText(formatDate(twoDaysAgo,formatDate,"dd MMM yyy, EEE", Locale.getDefault()));
        datesList.add(model);

        cal.add(Calendar.DATE, -1);
        String threeDaysAgo = new SimpleDateFormat(formatDate, Locale.ENGLISH).format(cal.getTime());
          model =new DatesModel();
        model.setDateCode(formatDate(threeDaysAgo,formatDate,"ddMMyyyy",Locale.ENGLISH));
        model.setDateText(formatDate(threeDaysAgo,formatDate,"dd MMM yyy, EEE", Locale.getDefault()));
        datesList.add(model);

        cal.add(Calendar.DATE, -1);
        String fourDaysAgo = new SimpleDateFormat(formatDate, Locale.ENGLISH).format(cal.getTime());
          model =new DatesModel();
        model.setDateCode(formatDate(fourDaysAgo,formatDate,"ddMMyyyy",Locale.ENGLISH));
        model.setDateText(formatDate(fourDaysAgo,formatDate,"dd MMM yyy, EEE",Locale.getDefault()));
        datesList.add(model);

        // Adding five to today minus four gives today plus one, which is tomorrow.
        cal.add(Calendar.DATE, 5);
        String tomorrow = new SimpleDateFormat(formatDate, Locale.ENGLISH).format(cal.getTime());
        model =new DatesModel();
        model.setDateCode(formatDate(tomorrow,formatDate,"ddMMyyyy",Locale.ENGLISH));
        model.setDateText(String.format(getResources().getString(R.string.tommorow_string),formatDate(tomorrow,formatDate,"dd MMM yyy, EEE",Locale.ENGLISH)));
        datesList.add(model);

        // Index 0 is today, which onCreate selects as the default day.
        return datesList;

    }

    /*download live train data*/
    public String onlineRoute(String trainNumber, String dateCode) {
        // Builds a GET request for the given date code and train number and reads the whole
        // response body as a string. The call blocks, so it runs only from
        // FetchLiveStatus.doInBackground.
        Request request = null;
        String json;

        try{
            request = new Request.Builder()
                    .url(GlobalFunctions.extraParam("")+dateCode+ GlobalFunctions.extraParam("")+trainNumber)
                    .get()
                    .addHeader("apikey",GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""),GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam("")+trainNumber+"/"+dateCode)
                    .addHeader(GlobalFunctions.extraParam(""), GlobalFunctions.extraParam(""))
                    .build();

            HttpClient client = new HttpClient();
            json = client.newCall(request).execute().body().string();
            return json;
        }
        catch (Exception e){
            // Any exception in building, sending or reading yields null, which doInBackground
            // reports as status not available.
            e.printStackTrace();
            return null;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Requests the interstitial and then finishes, the same as the toolbar home button.
     */
    @Override
    public void onBackPressed() {
        interstitialManager.showInterstitial(this);
        finish();

    }

    /**
     * Sets up the screen in a required order. Train extras come before the toolbar title, and the
     * date list and today's selection come before the first fetch, which reads daySelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_activity);

        // Enabling CHANGING transitions animates the root layout when child views change size,
        // such as the error and progress views appearing or hiding.
        LayoutTransition layoutTransition = ((ViewGroup) findViewById(R.id.rootLayout)).getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

        Intent prev = this.getIntent();

        // Built before setCurrentDate below, which selects its first entry.
        datesList = getDatesList();

        trainNumber = prev.getStringExtra("trainnumber");
        trainName = prev.getStringExtra("trainname");

        // Reads trainNumber and trainName, so it must follow the two extras above.
        setUpToolBar();



        interstitialManager = InterstitialManager.getInstance(this);


        BannerManager bannerManager = new BannerManager(this);
        railsManager = new RailsManager();


        mDynamicListView = findViewById(R.id.dynamic_listview_livetrain);

        txt_last_loc = findViewById(R.id.value_last_loc);

        errorMsg = findViewById(R.id.errormsg);
        progressView = findViewById(R.id.progress_view);

        LinearLayout ly_change_date = findViewById(R.id.datelayout);
        LinearLayout ly_status = findViewById(R.id.refresh_status);

        btnRealTime = findViewById(R.id.layoutRealtime);

        ly_change_date.setOnClickListener(this);
        ly_status.setOnClickListener(this);
        btnRealTime.setOnClickListener(this);
        // Selects today, so the first fetch requests today's status.
        setCurrentDate(datesList.get(0));

        // Starts the first fetch directly instead of through fetchStatus, because there is no list
        // to clear yet.
        new FetchLiveStatus().execute();

        nativeAdContainer = findViewById(R.id.admob_native_container);



        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_view_container_banner);
        FrameLayout adContainer = findViewById(R.id.adContainer);
        // The shimmer layout is handed to the banner manager along with the container and banner
        // id.
        bannerManager.showBannerAd(this,adContainer,DataManager.BannerID(LiveTrainMain.this),shimmerLayout);


    }

    /**
     * The title shows the number and name joined, for example "12345 - Name".
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView txtTitle = toolbar.findViewById(R.id.titlebar);
        txtTitle.setText(String.format("%s - %s", trainNumber, trainName));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // The inflated menu supplies the share item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.pnr_detail, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The share item sends the current status text, and the home button behaves like back,
        // with the interstitial before finishing.
        if (id == R.id.action_share_pnr) {
            shareStatus();
            return true;
        }else if (id == android.R.id.home){
            interstitialManager.showInterstitial(this);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a plain-text share message from the train, the selected date label and lastLoc, the
     * last summary or error text set by the fetch task.
     */
    public void shareStatus() {
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");

        String shareBody = "Live Train Status:"+"\n";
        shareBody += trainNumber + " - " + trainName + "\n";
        shareBody += "Date : - " +daySelected.getDateText()+  "\n";
        shareBody += "Current Status : " + lastLoc + "\n\n";
        shareBody +="EasyTrain app is very usefull for Indian Railway info! Try Now https://railinfo.example/app";

        String shareSub = AppConstants.APPNAME;
        myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(myIntent, "Share via"));

    }

    private void shareString(String msg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }

    /**
     * hideError and showError change visibility only when it differs, and showError also replaces
     * the message text.
     */
    public void hideError() {
        if(errorMsg.getVisibility()==View.VISIBLE)
            errorMsg.setVisibility(View.GONE);
    }
    public void showError(String msg) {
        errorMsg.setText(msg);
        if (errorMsg.getVisibility() == View.GONE)
            errorMsg.setVisibility(View.VISIBLE);
    }

}
