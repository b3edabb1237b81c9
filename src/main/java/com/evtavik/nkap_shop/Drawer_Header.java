/*
 * Activity that inflates the drawer header layout and puts the user name stored in ShareSignup
 * into its name text once, when it is created.
 */
package com.evtavik.nkap_shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Drawer_Header extends AppCompatActivity {

    private TextView setnam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hearder_drawer);

        setnam = findViewById(R.id.drawerUserName);

        setnam.setText(ShareSignup.getmInstance(this).getUserSnackname());

    }
}
