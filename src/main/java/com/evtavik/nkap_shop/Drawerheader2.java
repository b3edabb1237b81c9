/*
 * Activity that shows the second drawer header layout, filling its own name text with the
 * ShareSignup user name once, when it is created.
 */
package com.evtavik.nkap_shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Drawerheader2 extends AppCompatActivity {

    private TextView setnam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawerheader2);

        setnam = findViewById(R.id.drawerUserName2);

        setnam.setText(ShareSignup.getmInstance(this).getUserSnackname());
    }
}
