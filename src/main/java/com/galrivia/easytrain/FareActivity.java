/*
 * Lets the user pick origin, destination, travel date, quota and class for one train, then shows a
 * fare breakdown fetched from a web service. During onCreate, FetchRoute downloads the train's
 * schedule in the background and fills stationList, listDayDifOld and trainClassList, then picks
 * default endpoints, quota and class. Bottom-sheet dialogs backed by StationsAdapter,
 * TravelClassAdapter and QuotaAdapter write choices into fromModel, toModel, quota and
 * selectedclass, and the date picker fills formattedDay, formattedMonth and formattedYear. The
 * check button hides earlier results and runs FetchFare, which builds its query from those fields.
 * Both tasks share the error and Error_Desc fields.
 */
package com.galrivia.easytrain;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.BannerManager;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.InterstitialManager;
import com.galrivia.easytrain.model.FareDataModel;
import com.galrivia.easytrain.model.QuotaModel;
import com.galrivia.easytrain.model.SearchSeats;
import com.galrivia.easytrain.model.StationsModel;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.galrivia.easytrain.util.Labels;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FareActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, View.OnClickListener {

	private TextView titlebar;
	private StationsAdapter stationsAdapter;
	private Dialog builder;
	public static String Fare = "fare";
	ArrayList<HashMap<String, String>> arraylist;
	String train;
    String from_code,to_code;
    /**
     * quota holds a quota code such as "GN" or "TQ", not its title; jrnyDate arrives as yyyyMMdd
     * or is null; requestID is passed unchanged into the fare query.
     */
    String quota,jrnyDate,requestID;
	/**
	 * Day and month are two-digit zero-padded strings and the year has four digits; FetchFare
	 * joins them as yyyyMMdd.
	 */
	String formattedMonth,formattedDay,formattedYear;
	TextView errorView;
	/**
	 * Shared by FetchRoute and FetchFare. FetchFare resets it to false when the reply carries no
	 * error, but FetchRoute only ever sets it to true.
	 */
	private boolean error = false;
	private String Error_Desc;
	/**
	 * jsonStr holds the raw body of whichever request finished last, route or fare.
	 */
	String jsonStr,tname;
	CardView fareCard;
	private TextView txtClass,txtQuota,txtDestination,txtOrigin;
	LinearLayout linfull;
	CircularProgressIndicator progressView;
	private NestedScrollView nestedScrollView;
	/**
	 * Status object of the last fare reply; the second parsing stage of FetchFare reads it again.
	 */
	JSONObject apiStatus;
	/**
	 * One entry per schedule stop, in response order, appended by FetchRoute; it backs the station
	 * dialogs and the search filter.
	 */
	ArrayList<StationsModel> stationList = new ArrayList<>();// Initialising an empty stationList
	 /**
	  * Filled by createListQuota only after a route loads successfully; the first entry becomes
	  * the default quota.
	  */
	 ArrayList<QuotaModel> quotaList = new ArrayList<>();
	/**
	 * Class codes taken from the route reply; the first one becomes the default class.
	 */
	ArrayList<String> trainClassList = new ArrayList<>();
	/**
	 * The selected endpoints; their codes go into the fare query as source and destination.
	 */
	StationsModel fromModel,toModel;
	TextView datetxt;
	String title;
	
	/**
	 * selectedclass is a class code placed directly after the base query string; dateselected is
	 * the dd-MM-yyyy text shown in datetxt.
	 */
	String selectedclass, dateselected;
	/**
	 * Zero-based day offset of each stop (dayOfDeparture minus one), kept parallel to stationList
	 * by index.
	 */
	List<Integer> listDayDifOld =  new ArrayList<>();

	ArrayList<SearchSeats> classData;

	private BannerManager bannerManager;
	private InterstitialManager interstitialManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
	    title = intent.getStringExtra("title");
	    train = intent.getStringExtra("trainnumber");
		tname = intent.getStringExtra("trainname");
	    from_code =  intent.getStringExtra("from_code");
	    to_code =  intent.getStringExtra("to_code");
	    requestID =  intent.getStringExtra("request_id");
	    jrnyDate =  intent.getStringExtra("journey_date");

		// The unchecked cast assumes the caller stored an ArrayList of SearchSeats under
		// "class_data".
		classData = (ArrayList<SearchSeats>) getIntent().getSerializableExtra("class_data");

		// The layout must be inflated before any of the findViewById calls below can find their
		// views.
		setContentView(R.layout.layout_fare);
		setUpToolBar();
		nestedScrollView = findViewById(R.id.nested_scroll_view);
		progressView = findViewById(R.id.progress_view);
		linfull = findViewById(R.id.layout_main);
		LinearLayout layout_from = findViewById(R.id.layout_from);
		LinearLayout layout_to = findViewById(R.id.layout_to);
		txtOrigin =  findViewById(R.id.txt_origin);
		txtDestination =   findViewById(R.id.txt_destination);
		txtQuota =  findViewById(R.id.quota);
		txtClass =  findViewById(R.id.travel_class);
		errorView =  findViewById(R.id.error_view);
		CardView button = findViewById(R.id.button_check_fare);
		fareCard =  findViewById(R.id.layout_fare);
		interstitialManager = InterstitialManager.getInstance(this);
		bannerManager = new BannerManager(this);

		LinearLayout layout_quota = findViewById(R.id.layout_quota);
		LinearLayout layout_class = findViewById(R.id.layout_class);

		// onPostExecute runs on the main thread only after onCreate returns, so the views and
		// listeners set further down are already in place when it uses them.
		new FetchRoute().execute();
		// Each press clears the previous error text and fare card before a new FetchFare starts.
		button.setOnClickListener(v -> {
			layoutHide();
			new FetchFare().execute();
		});
		layout_from.setOnClickListener(this);
		layout_to.setOnClickListener(this);

	    datetxt = findViewById(R.id.txt_date);
	    layout_quota.setOnClickListener(this);
		layout_class.setOnClickListener(this);
	    // Captured when the screen opens and used as the picker's minimum, so days before that
	    // moment cannot be chosen.
	    final Calendar c = Calendar.getInstance();
		datetxt.setOnClickListener(v -> {
			// The picker always opens on today, not on the date currently shown.
			Calendar now = Calendar.getInstance();
			DatePickerDialog dpd = DatePickerDialog.newInstance(
					FareActivity.this,
					now.get(Calendar.YEAR),
					now.get(Calendar.MONTH),
					now.get(Calendar.DAY_OF_MONTH)
			);
			dpd.setMinDate(c);
			dpd.setAccentColor(Color.parseColor("#673AB7"));
			dpd.show(getSupportFragmentManager(), "Datepickerdialog");
		});
		// Must run after datetxt is bound, because it writes the initial date into that view.
		getSetCurrentDate();
		loadAds();
	}

	/**
	 * The title reads fare_enquiry until a route or fare loads; after that, both tasks replace it
	 * with the train number and name.
	 */
	private void setUpToolBar() {

		Toolbar toolbar =  findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);


		titlebar = toolbar.findViewById(R.id.titlebar);
		titlebar.setText(R.string.fare_enquiry);
	}
	 
	/**
	 * type is "origin" or "dest"; StationsAdapter treats every value other than "origin" as
	 * destination. The dialog is stored in builder so the row click handlers can dismiss it, and
	 * each new dialog replaces the previous reference.
	 */
	private void stationDialog(final String type) {

		builder = new BottomSheetDialog(FareActivity.this);

		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		builder.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		builder.setContentView(R.layout.station_dialog);


		 final EditText auto_station = builder.findViewById(R.id.auto_station);
		final RecyclerView listView = builder.findViewById(R.id.listView_stations);
		final ImageView clear_icon = builder.findViewById(R.id.clear_icon);
		switch (type) {
		case "dest":
			auto_station.setHint("Destination Station or City");
			break;
		case "origin":
			auto_station.setHint("Origin Station or City");
			break;
		default:
			break;
		}

		auto_station.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke refilters from the field's full text.
				fillList( auto_station.getText().toString(),listView,type);
				if(s.length()==0){
					clear_icon.setVisibility(View.GONE);
				}else {
					clear_icon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Clearing the search restores the unfiltered station list.
		clear_icon.setOnClickListener(view -> {
			auto_station.setText("");
			auto_station.requestFocus();
			clear_icon.setVisibility(View.GONE);
			loadStationsList(listView,type);
		});
		// The dialog opens on the complete list before anything is typed.
		loadStationsList(listView,type);
		builder.show();

	}

	/**
	 * Reuses the quota dialog layout, changing only the title and the adapter.
	 */
	private void classDialog() {

		builder = new BottomSheetDialog(FareActivity.this);

		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		builder.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		builder.setContentView(R.layout.quota_dialog);

		TextView title = builder.findViewById(R.id.title);
		title.setText("Select Travel Class");
		final RecyclerView listView = builder.findViewById(R.id.listView_quota);

		loadClassList(listView);
		builder.show();
	}

	private void loadAds() {
		ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_view_container_banner);
		FrameLayout adContainer = findViewById(R.id.adContainer);

		bannerManager.showBannerAd(
				FareActivity.this,
				adContainer,
				DataManager.BannerID(this),
				shimmerLayout
		);
	}

	/**
	 * The list shows quotaList, which stays empty until FetchRoute succeeds.
	 */
	private void quotaDialog() {

		builder = new BottomSheetDialog(FareActivity.this);

		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		builder.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		builder.setContentView(R.layout.quota_dialog);

		TextView title = builder.findViewById(R.id.title);
		title.setText("Select Quota");
		final RecyclerView listView = builder.findViewById(R.id.listView_quota);

		loadQuotaList(listView);
		builder.show();

	}
	/**
	 * Function to check the fare
	 * */
	public class FetchFare extends AsyncTask<Void, Void, FareDataModel> {

		/**
		 * Shows the spinner on the main thread before the background request starts.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressView.getVisibility() == View.GONE) {
				progressView.setVisibility(View.VISIBLE);
			}

		}

		@Override
		protected FareDataModel doInBackground(Void... arg0) {
			FareDataModel fare = null;
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);;
			arraylist = new ArrayList<>();
			JSONObject job = null;
			try {
				// The date part is formattedYear + formattedMonth + formattedDay, so zero-padded
				// fields give an eight-digit yyyyMMdd value.
				String url =GlobalFunctions.extraParam(AppConstants.DATA_CONSTANT_2)
				+selectedclass+ "&client=HTML5&departureDate=" + formattedYear + formattedMonth + formattedDay
				+ "&destination=" + toModel.getCode() + "&quota=" + quota + "&requestid="
				+ requestID + "&source=" + fromModel.getCode() + "&trainNumber=" + train + "&train_type=SP";
				Request request = new Request.Builder()
						.url(url)
						.build();

				Response response = new HttpClient().newCall(request).execute();

				jsonStr = response.body().string();

					// The reply must contain both "error" and "status"; if either is missing, a
					// JSONException is thrown and handled by the catch below as a connection
					// failure.
					job = new JSONObject(jsonStr);
					String apiError =  job.getString("error");
					apiStatus = job.getJSONObject("status");

					// the API reports no error as the text "null"
					if (apiError.contentEquals("null")) {
						error = false;

					} else {
						error = true;
						// The readable text sits two levels deep, at status.message.message.
						Error_Desc = apiStatus.getJSONObject("message").getString("message");
					}

			} catch (Exception e) {
				error = true;
				Error_Desc = "Error Connecting to servers! Please Try Later";
				e.printStackTrace();
			}
			// The second stage runs only when the first stage found no API error, so job and
			// apiStatus come from this same reply.
			if(!error){
				try {

					// Any result other than "success" leaves fare null, which is reported below
					// with the generic message.
					if (apiStatus.getString("result").contentEquals("success")) {
						JSONObject fareJs = job.getJSONObject("body").getJSONObject("fare");
						JSONObject breakup = fareJs.getJSONObject("fare_breakup");
						fare = new FareDataModel();
						fare.setBaseFare(breakup.getString("base_fare"));
						fare.setCateringCharge(breakup.getString("cateringCharge"));
						fare.setFuelAmount(breakup.getString("fuelAmount"));
						fare.setOtherCharge(breakup.getString("otherCharge"));
						fare.setReservationCharge(breakup.getString("reservationCharge"));
						fare.setServiceTax(breakup.getString("serviceTax"));
						fare.setSuperfastCharge(breakup.getString("superfastCharge"));
						fare.setTatkalfare(breakup.getString("tatkalFare"));
						// Only the total gets the rupee sign; the breakup values are shown exactly
						// as the reply gives them.
						fare.setTotalFare("\u20B9 "+ fareJs.getString("total_fare"));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A missing fare object or field ends up here too, because its JSONException left
				// fare null.
				if (fare == null) {
					error = true;
					Error_Desc = AppConstants.ERROR_MSG;
				}
			}
			return fare;
		}

		@Override
		protected void onPostExecute(FareDataModel result) {
			if (error) {

				// Two kinds of server message are swapped for fixed text: one that mentions the
				// 10:58 AM window, and one that names a particular payment provider, matched
				// case-insensitively. Every other message is shown as received.
				if (Error_Desc.contains("10:58 AM")) {
					errorView.setText("Service Not Available between 10:58 AM and 11:15 AM. Try to Check Fare or Seats through IRCTC Ticket Booking option");
				} else if (Error_Desc.toLowerCase().contains("paytm")) {
					errorView.setText("Service not available at the moment");
				} else {
					errorView.setText(Error_Desc);
				}
				errorView.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);

			} else {

				TextView txtBaseFare = findViewById(R.id.base_fare);
				TextView cateringCharge = findViewById(R.id.cateringCharge);
				TextView fuelAmount = findViewById(R.id.fuelAmount);
				TextView otherCharge = findViewById(R.id.otherCharge);
				TextView reservationCharge = findViewById(R.id.reservationCharge);
				TextView serviceTax = findViewById(R.id.serviceTax);
				TextView superfastCharge = findViewById(R.id.superfastCharge);
				TextView tatkalFare = findViewById(R.id.tatkalFare);
				TextView txtTotalFare = findViewById(R.id.total_fare);
				LinearLayout layout_tatkal = findViewById(R.id.layout_tatkal);


				txtBaseFare.setText(result.getBaseFare());
				cateringCharge.setText(result.getCateringCharge());
				fuelAmount.setText(result.getFuelAmount());
				otherCharge.setText(result.getOtherCharge());
				reservationCharge.setText(result.getReservationCharge());
				serviceTax.setText(result.getServiceTax());
				superfastCharge.setText(result.getSuperfastCharge());
				txtTotalFare.setText(result.getTotalFare());

				// The tatkal row appears only when the Tatkal quota code "TQ" is selected.
				if (quota.contentEquals("TQ")) {
					layout_tatkal.setVisibility(View.VISIBLE);
					tatkalFare.setText(result.getTatkalfare());
				} else {
					layout_tatkal.setVisibility(View.GONE);
				}

				

				if(fareCard.getVisibility() == View.GONE){
					fareCard.setVisibility(View.VISIBLE);
				}				
				titlebar.setText(String.format("%s %s", train, tname));
				// Posting delays the scroll until the newly visible fare card has been laid out,
				// so scrolling to the bottom brings it into view.
				nestedScrollView.post(() -> nestedScrollView.smoothScrollTo(0, nestedScrollView.getBottom()));
				progressView.setVisibility(View.GONE);
			}
		}
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

			/**
			 * Used for both the full and the filtered station lists; the click handler indexes
			 * whichever list the adapter was built with. Because the view type equals the
			 * position, every row gets its own type and rows are not recycled across positions.
			 */
			public class StationsAdapter extends RecyclerView.Adapter {
				ArrayList<StationsModel> data;
		         String type;
				StationsAdapter(ArrayList<StationsModel> data, String type){
					this.data =data;
					this.type = type;
				}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public int getItemViewType(int position) {
				return position;
			}

			@Override
			public int getItemCount() {
				return data.size();
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
				final StationsModel modelList = data.get(position);
				MyViewHolder holder = (MyViewHolder) viewHolder;
				// A station with code "0" is drawn as a header: the code is hidden, and the name
				// is smaller and black on grey.
				if (modelList.getCode().contentEquals("0")) {
					holder.trainName.setText(modelList.getName());
					holder.trainNumber.setVisibility(View.GONE);
					holder.trainName.setTextSize(12);
					holder.trainName.setTextColor(getResources().getColor(R.color.colorBlack));
					holder.trainHolder.setBackgroundColor(getResources().getColor(R.color.main_color_grey_100));
				} else {
					holder.trainNumber.setText(modelList.getCode());
					holder.trainName.setText(modelList.getName());
				}
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.station_suggest, viewGroup, false);
				return new MyViewHolder(view);
			}

					class MyViewHolder extends RecyclerView.ViewHolder {
						TextView trainNumber,trainName;
						LinearLayout trainHolder;

						MyViewHolder(View itemView) {
							super(itemView);
							trainNumber =  itemView.findViewById(R.id.train_number);
							trainName =  itemView.findViewById(R.id.train_name);
							trainHolder = itemView.findViewById(R.id.train_holder);

							//implementing on click listener
							itemView.setOnClickListener(v -> {
								// The position indexes data, the list this adapter was built with,
								// which may be a filtered subset of stationList.
								final StationsModel listModel = data.get(getAbsoluteAdapterPosition());

								if(type.contentEquals("origin")){
									txtOrigin.setText((listModel.getFullName()));
									fromModel = listModel;
								}else {
									txtDestination.setText(listModel.getFullName());
									toModel = listModel;
								}
								// builder points to the most recently opened dialog, which is the
								// one showing this list.
								builder.dismiss();

							});
						}
					}
		}

		/**
		 * Reuses the station row layout: the code goes in the number slot and the label from
		 * Labels goes in the name slot.
		 */
		public class TravelClassAdapter extends RecyclerView.Adapter {
			ArrayList<String> data;
			TravelClassAdapter(ArrayList<String> data) {
				this.data =data;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public int getItemViewType(int position) {
				return position;
			}

			@Override
			public int getItemCount() {
				return data.size();
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
				final String modelList = data.get(position);
				MyViewHolder holder = (MyViewHolder) viewHolder;	
				holder.trainClassName.setText(Labels.getTrainClassName(modelList));
				holder.trainClassCode.setText(modelList);
		}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
				View view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.station_suggest, viewGroup, false);
				return new MyViewHolder(view);
			}

					class MyViewHolder extends RecyclerView.ViewHolder {
						TextView trainClassCode,trainClassName;
						LinearLayout trainHolder;

						MyViewHolder(View itemView) {
							super(itemView);
							trainClassCode =  itemView.findViewById(R.id.train_number);
							trainClassName =  itemView.findViewById(R.id.train_name);
							trainHolder = itemView.findViewById(R.id.train_holder);

							//implementing on click listener
							itemView.setOnClickListener(v -> {
								final String listModel = data.get(getAbsoluteAdapterPosition());

								txtClass.setText((listModel));
								// Stores the raw class code, which FetchFare puts into the query
								// as is.
								selectedclass =  listModel;
								builder.dismiss();

							});
						}
					}
		}

    /**
     * Shows each quota's code and title; a tap stores only the code in quota.
     */
    public class QuotaAdapter extends RecyclerView.Adapter {
        ArrayList<QuotaModel> data;

        QuotaAdapter(ArrayList<QuotaModel> data){
            this.data =data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final QuotaModel modelList = data.get(position);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.trainClassCode.setText(modelList.getCode());
            holder.trainClassName.setText(modelList.getTitle());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.station_suggest, viewGroup, false);
            return new MyViewHolder(view);
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView trainClassCode,trainClassName;
            LinearLayout trainHolder;

            MyViewHolder(View itemView) {
                super(itemView);
                trainClassCode =  itemView.findViewById(R.id.train_number);
                trainClassName =  itemView.findViewById(R.id.train_name);
                trainHolder = itemView.findViewById(R.id.train_holder);

                //implementing on click listener
                itemView.setOnClickListener(v -> {
                    final QuotaModel listModel = data.get(getAbsoluteAdapterPosition());

                    txtQuota.setText((listModel.getTitle()));
                    quota = listModel.getCode();
                    builder.dismiss();

                });
            }
        }
    }
	/**
	 * The toolbar's up arrow behaves like back: it shows an interstitial, then closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			interstitialManager.showInterstitial(FareActivity.this);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Clears the previous outcome so an old error or fare is not shown next to a new request.
	 */
	public void layoutHide() {
		if(errorView.getVisibility() == View.VISIBLE){
			errorView.setVisibility(View.GONE);			
		}if(fareCard.getVisibility() == View.VISIBLE){
			fareCard.setVisibility(View.GONE);
		}
	}

	public void layoutVisible() {
		if(linfull.getVisibility() == View.GONE){
			linfull.setVisibility(View.VISIBLE);
		}
	}
			@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Loads the train's stops and classes once per screen; the station, class and quota dialogs
	 * depend on what it fills in.
	 */
	public class FetchRoute extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressView.getVisibility() == View.GONE) {
				progressView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);;
			try {

				Request request =new Request.Builder()
				.url(GlobalFunctions.extraParam("")
				+train)
				.get()
				.addHeader("apikey", GlobalFunctions.extraParam(""))
				.addHeader(GlobalFunctions.extraParam(""),GlobalFunctions.extraParam(""))
				.addHeader(GlobalFunctions.extraParam(""),GlobalFunctions.extraParam(""))
				.addHeader(GlobalFunctions.extraParam(""),GlobalFunctions.extraParam(""))
				.addHeader(GlobalFunctions.extraParam(""),GlobalFunctions.extraParam(""))
				.build();

				Response response = new HttpClient().newCall(request).execute();

				jsonStr =  response.body().string();

				} catch (Exception e) {

					error = true;
				Error_Desc =  AppConstants.ERROR_MSG;
					e.printStackTrace();
				}

			// jsonStr is null only if no body was ever read; a failed request skips parsing and
			// leaves the lists empty.
			if (jsonStr != null) {
				try {
					JSONObject data = new JSONObject(jsonStr).getJSONObject("data");
					JSONArray schedules = data.getJSONArray("schedules");

					for(int i = 0; i < schedules.length(); i++){
						JSONObject schedule = schedules.getJSONObject(i);
						JSONObject destination = schedule.getJSONObject("destination");

						// Code and local name are upper-cased, so the full name becomes, for
						// example, "ABC - CENTRAL" for code "abc" and name "central".
						String stncode = destination.optString("code").toUpperCase();
						String stnName = destination.optString("localName").toUpperCase();


						String dayOfDeparture =  schedule.optString("dayOfDeparture");
						StationsModel stnmodel = new StationsModel();
						stnmodel.setCode(stncode);
						stnmodel.setName(stnName);
						stnmodel.setFullName((stncode + " - " + stnName));

						stationList.add(stnmodel);
						// dayOfDeparture "1" is stored as 0 and "2" as 1.
						listDayDifOld.add(Integer.parseInt(dayOfDeparture) - 1);
					}

					// Class codes are stored as their string form, in response order.
					JSONArray info = data.getJSONObject("info").getJSONArray("trainClassTypes");
					for (int i = 0; i < info.length(); i++) {
						String trainClass = info.get(i).toString();
						trainClassList.add(trainClass);

					}


				} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (error) {
				progressView.setVisibility(View.GONE);
				errorView.setText(Error_Desc);				
				errorView.setVisibility(View.VISIBLE);
			} else if (stationList.isEmpty()) {
				progressView.setVisibility(View.GONE);
				errorView.setText(Error_Desc);
				errorView.setVisibility(View.VISIBLE);
			} else {

				// A probe holding only the code is looked up with indexOf, so which stop is found
				// depends on how StationsModel defines equality.
				if(from_code != null){					
					StationsModel station = new StationsModel();
					station.setCode(from_code);
					int index =  stationList.indexOf(station);
					fromModel = stationList.get(index);
				}else {
					// With no code passed in, the route's first stop is the origin and its last
					// stop is the destination.
					fromModel = stationList.get(0);
				}

				if(to_code != null){					
					StationsModel station = new StationsModel();
					station.setCode(to_code);
					int index =  stationList.indexOf(station);
					toModel = stationList.get(index);
				}else {
					toModel = stationList.get(stationList.size() - 1);
				}

				txtOrigin.setText(fromModel.getFullName());
				txtDestination.setText(toModel.getFullName());
				// The quota list is built only here and then set as the default, so the quota
				// dialog is empty until a route loads.
				createListQuota();
				setDefaultQuotaClass();				
				layoutVisible();
				titlebar.setText(String.format("%s %s", train, tname));
				progressView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Turns a yyyyMMdd extra, or today if there is none, into dd-MM-yyyy for display. It then
	 * splits that text on "-" into the day, month and year fields.
	 */
	private void getSetCurrentDate() {		
		final Calendar c = Calendar.getInstance();
		if(jrnyDate != null){
			SimpleDateFormat sourceFormat = new SimpleDateFormat(
					"yyyyMMdd", Locale.ENGLISH);
			SimpleDateFormat destinationFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);

			Date date = null;
			try {
				date = sourceFormat.parse(jrnyDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dateselected= destinationFormat.format(date);
			datetxt.setText(dateselected);
			StringTokenizer tokens = new StringTokenizer(dateselected, "-");					
			formattedDay = tokens.nextToken();// this will contain "dd"					
			formattedMonth = tokens.nextToken();// this will contain month "mm"						
			formattedYear = tokens.nextToken();// this will contain year "yyyy"

		}else {
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
			dateselected = df.format(c.getTime());
			datetxt.setText(dateselected);
			StringTokenizer tokens = new StringTokenizer(dateselected, "-");					
			formattedDay = tokens.nextToken();// this will contain "dd"					
			formattedMonth = tokens.nextToken();// this will contain month "mm"						
			formattedYear = tokens.nextToken();// this will contain year "yyyy"
		}
		
	}

	@Override
	public void onBackPressed() {
		// Back also shows an interstitial before the screen closes.
		interstitialManager.showInterstitial(FareActivity.this);
		finish();
	}

	@Override
	public void onClick(View v) {
		/*
		*OnClick Event Handler
		 */
		if (v.getId() == R.id.layout_from) {
			stationDialog("origin");
		} else if (v.getId() == R.id.layout_to) {
			stationDialog("dest");
		} else if (v.getId() == R.id.layout_quota) {
			quotaDialog();
		} else if (v.getId() == R.id.layout_class) {
			classDialog();
		}

	}

			@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

		formattedDay =  String.valueOf(dayOfMonth);
		formattedMonth =  String.valueOf(monthOfYear + 1);
		formattedYear =  String.valueOf(year);


		if (dayOfMonth < 10) {
			formattedDay = "0" + dayOfMonth;
		}
		if (monthOfYear + 1 < 10) {
			formattedMonth = "0"
					+ (monthOfYear + 1);
		}

		dateselected = formattedDay + "-" + formattedMonth + "-"
				+ formattedYear;
		datetxt.setText(dateselected);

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
	 * Each entry is a display title and the code sent to the server; every call appends all eleven
	 * entries again.
	 */
	private void createListQuota() {

		quotaList.add(new QuotaModel("General","GN"));
		quotaList.add(new QuotaModel("Tatkal","TQ"));
		quotaList.add(new QuotaModel("Premium Tatkal","PT"));
		quotaList.add(new QuotaModel("Physically Handicapped","HP"));
		quotaList.add(new QuotaModel("Ladies","LD"));
		quotaList.add(new QuotaModel("Defence Quota","DF"));
		quotaList.add(new QuotaModel("Duty Pass Quota","DP"));
		quotaList.add(new QuotaModel("Yuva Quota","YU"));
		quotaList.add(new QuotaModel("Parliament House","PH"));
		quotaList.add(new QuotaModel("Foreign Tourist Quota","FT"));
		quotaList.add(new QuotaModel("Lower Berth Quota","SS"));

	}

	/**
	 * Picks the first quota and the first class. An empty list leaves the matching field, and its
	 * text, unchanged.
	 */
	private void setDefaultQuotaClass() {

		if(!quotaList.isEmpty()){
			txtQuota.setText(quotaList.get(0).getTitle());
			quota = quotaList.get(0).getCode() ;
		}
		if(!trainClassList.isEmpty()){
			txtClass.setText(trainClassList.get(0));
			selectedclass = trainClassList.get(0) ;
		}

	}

	/**
	 * Builds a new adapter over the whole stationList each time, replacing stationsAdapter.
	 */
	private void loadStationsList(RecyclerView listView, String type) {
		listView.setHasFixedSize(true);

		stationsAdapter = new StationsAdapter(stationList, type);
		listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		listView.setItemAnimator(new DefaultItemAnimator());
		// Set CustomAdapter as the adapter for RecyclerView.
		listView.setAdapter(stationsAdapter);
	}

	private void loadClassList(RecyclerView listView) {
		listView.setHasFixedSize(true);

		TravelClassAdapter adapter = new TravelClassAdapter(trainClassList);
		listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		listView.setItemAnimator(new DefaultItemAnimator());
		// Set CustomAdapter as the adapter for RecyclerView.
		listView.setAdapter(adapter);
	}

	private void loadQuotaList(RecyclerView listView) {
		listView.setHasFixedSize(true);
		QuotaAdapter adapter = new QuotaAdapter(quotaList);
		listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		listView.setItemAnimator(new DefaultItemAnimator());
		// Set CustomAdapter as the adapter for RecyclerView.
		listView.setAdapter(adapter);
	}

	/**
	 * Empty text restores the full list. One or two characters leave the list unchanged. Three or
	 * more filter it by a case-insensitive substring of the code or the name, so "abc" matches
	 * code "ABC" or any name containing "abc". The filtered result gets its own adapter, so row
	 * clicks index the filtered list.
	 */
	private void fillList(String searchStrtxt, RecyclerView listView, String type) {
		if (!searchStrtxt.equals("")) {
			if (searchStrtxt.toCharArray().length > 2) {
				listView.setHasFixedSize(true);

				ArrayList<StationsModel> stationList2 = new ArrayList<>();
				for (int i = 0; i < stationList.size(); i++) {
					String code =  stationList.get(i).getCode().toLowerCase();
					String name =  stationList.get(i).getName().toLowerCase();
					if (code.contains(searchStrtxt.toLowerCase()) || name.contains(searchStrtxt.toLowerCase())) {
						stationList2.add(stationList.get(i));
					}
				}
				stationsAdapter = new StationsAdapter(stationList2, type);
				listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
				listView.setItemAnimator(new DefaultItemAnimator());
				// Set CustomAdapter as the adapter for RecyclerView.
				listView.setAdapter(stationsAdapter);
			}
		} else {
			loadStationsList(listView,type);
		}
	}
}
