/*
 * Shows an exit image loaded with Picasso and closes itself half a second after creation, with no
 * user action.
 */
package com.galrivia.easytrain;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class AppExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        ImageView myImage = findViewById(R.id.imageView1);
        Picasso
                .get()
                .load(R.drawable.icon_exit)
                .into(myImage);


        // The Handler is bound to the main thread's looper, so finish runs there 500 ms after
        // onCreate.
        new Handler().postDelayed(this::finish,500);


    }


}
