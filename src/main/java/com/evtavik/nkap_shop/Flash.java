/*
 * Splash screen: it hides the action bar and, after 1.5 seconds, opens Directoir and finishes. If
 * the screen is left earlier, the pending jump is cancelled and the splash closes.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class Flash extends AppCompatActivity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);

        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(actionBar).hide();


        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the Runnable runs on the UI thread.
        handler=new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent =new Intent(getApplicationContext(),Directoir.class);
                startActivity(intent);
                finish();
            }
        },1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending post, so Directoir is not started after the user has
        // left. Finishing means a return trip does not land on a splash whose timer is gone.
        handler.removeCallbacksAndMessages(null);
        finish();
    }
}
