/*
 * Collects a name, an email and feedback text, validates them and writes a FeedbackModel to the
 * Firestore "feedback" collection, adding device and app build details when the checkbox is
 * ticked. onViewCreated wires the views once. onClick validates in order and calls sendFeedback,
 * which gets a Firestore instance and runs runFireQuery. The progress indicator's visibility marks
 * a write in flight and blocks repeat sends until a listener hides it. On success, a thank-you
 * sheet hands control back through MainActivity.switchBack.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.firestore.FirebaseFirestore;
import com.galrivia.easytrain.model.FeedbackModel;

import java.lang.reflect.Field;

public class FragmentFeedback extends Fragment implements View.OnClickListener {

    private static final String TAG = "FragmentFeedback";
    /**
     * Inflated once in onCreateView and reused while this instance holds it.
     */
    private View aiView = null;
    private EditText name, email, feedback;
    private CheckBox checkBox;
    private Context aiContext;
    /**
     * Its visibility doubles as the in-flight flag: VISIBLE from the start of runFireQuery until
     * the success or failure listener hides it.
     */
    CircularProgressIndicator progressView;
    /**
     * Keeps the view lookups and listener wiring in onViewCreated to the first call on this
     * instance.
     */
    private boolean mAlreadyLoaded = false;
    private FirebaseFirestore fireDb;

    private static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target)
                .matches();
    }

    /**
     * Reads the field texts at call time. read starts as false so each new entry is stored as
     * unread.
     */
    private void runFireQuery(FirebaseFirestore fireDb) {

        if (progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }

        FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.setName(name.getText().toString());
        feedbackModel.setEmail(email.getText().toString());
        feedbackModel.setFeedback(feedback.getText().toString());
        feedbackModel.setRead(Boolean.FALSE);

        // Optionally attach device and app details
        if (checkBox.isChecked()) {
            Class<Build.VERSION_CODES> build = Build.VERSION_CODES.class;
            Field[] fields = build.getFields();
            // Takes the name of the field whose value is SDK_INT. system_code holds the number
            // itself.
            for (Field field : fields) {
                try {
                    if (field.getInt(null) == Build.VERSION.SDK_INT) {
                        feedbackModel.setSystem_name(field.getName());
                    }
                } catch (Exception ignored) {
                    // A field that is not a static int holds no API level and is skipped.
                }
            }
            // If more than one constant equals SDK_INT, the last one met in the getFields order is
            // kept as system_name.
            feedbackModel.setSystem_code(String.valueOf(Build.VERSION.SDK_INT));
            feedbackModel.setBrand(Build.BRAND.toUpperCase());
            feedbackModel.setModel(Build.MODEL.toUpperCase());
            feedbackModel.setBuild(BuildConfig.VERSION_CODE);
            feedbackModel.setVersion(BuildConfig.VERSION_NAME);
        }


        // add stores the model under a generated document id. Both listeners hide the spinner,
        // which re-enables sending. On failure the error is only logged, so the user just sees the
        // spinner disappear.
        fireDb.collection("feedback").add(feedbackModel)
                .addOnSuccessListener(documentReference -> {
                    progressView.setVisibility(View.GONE);
                    thankYouDialog();
                })
                .addOnFailureListener(e -> {
                    progressView.setVisibility(View.GONE);
                    Log.w(TAG, "Error adding document", e);
                });
    }

    /**
     * FirebaseFirestore.getInstance throws IllegalStateException when no default Firebase app is
     * set up; in that case a toast is shown and nothing is sent.
     */
    private void sendFeedback() {
        try {
            fireDb = FirebaseFirestore.getInstance();
            runFireQuery(fireDb);
        } catch (IllegalStateException e) {
            Toast.makeText(aiContext, "Error in Communication", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown from the success listener. Dismissing it both closes the sheet and calls switchBack on
     * the hosting activity.
     */
    private void thankYouDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(aiContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_thankyou);
        CardView dismiss = dialog.findViewById(R.id.dismiss);

        dismiss.setOnClickListener(view -> {

            dialog.dismiss();

            ((MainActivity) aiContext).switchBack();

        });
        dialog.show();
    }

    /**
     * Checks run in a fixed order, and only the first failing field gets an error. For example, an
     * empty name with a bad email marks just the name. A value made only of spaces is not empty
     * and passes the emptiness checks.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.send_feedback) {
            if (name.getText().toString().contentEquals("")) {
                name.setError("Enter Name");
            } else if (email.getText().toString().contentEquals("")) {
                email.setError("Enter Email");
            } else if (!isValidEmail(email.getText().toString())) {
                email.setError("Invalid Email");
            } else if (feedback.getText().toString().contentEquals("")) {
                feedback.setError("Enter Feedback");
            } else if (progressView.getVisibility() == View.GONE) {
                // A send still in progress keeps the spinner shown, so a second tap adds no copy.
                sendFeedback();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        if (null == aiView) {

            aiView = inflater.inflate(R.layout.fragment_feedback, container,
                    false);
            // Fetched here as well as in sendFeedback, which replaces it before each write.
            fireDb = FirebaseFirestore.getInstance();
        }
        return aiView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Share is shown as an action when there is room, and rate, language and disclaimer are
     * hidden; each item is assumed to exist in the activity's menu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem menuShare = menu.findItem(R.id.action_share);
        MenuItem menuRate = menu.findItem(R.id.action_rateapp);
        MenuItem menuLanguage = menu.findItem(R.id.action_language);
        MenuItem menuDisclaimer = menu.findItem(R.id.action_disclaimer);

        menuShare.setVisible(true);
        menuShare.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuRate.setVisible(false);
        menuLanguage.setVisible(false);
        menuDisclaimer.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (!mAlreadyLoaded) {

            mAlreadyLoaded = true;

            aiContext = getActivity();
            aiView = getView();

            ((MainActivity) aiContext).setUpActionBarInner("Feedback");

            ViewGroup rootView = aiView.findViewById(R.id.rootLayout);
            rootView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            name = aiView.findViewById(R.id.name);
            email = aiView.findViewById(R.id.email);
            feedback = aiView.findViewById(R.id.feedback);
            checkBox = aiView.findViewById(R.id.checkbox);
            CardView send = aiView.findViewById(R.id.send_feedback);
            progressView = aiView.findViewById(R.id.progress_view);

            send.setOnClickListener(this);

            // Inside the guard, so the options menu is requested only on the first view creation
            // of this instance.
            setHasOptionsMenu(true);
        }
    }
}
