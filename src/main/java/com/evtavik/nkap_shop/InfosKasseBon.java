/*
 * Screen with no logic of its own beyond showing its receipt information layout.
 */
package com.evtavik.nkap_shop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class InfosKasseBon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_kasse_bon);
    }
}
