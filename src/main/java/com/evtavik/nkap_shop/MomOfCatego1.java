package com.evtavik.nkap_shop;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of New_Article_faster and TableauCmde, as MomOfScantoOrder is of ScanToOrder. Each of them
 * sets its own layout, action bar, Up and language, so this parent adds nothing to an
 * AppCompatActivity.
 */
public class MomOfCatego1 extends AppCompatActivity {
}
