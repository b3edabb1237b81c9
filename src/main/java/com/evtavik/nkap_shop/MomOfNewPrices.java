package com.evtavik.nkap_shop;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of the three price screens (StoreOnlyB_price, StoreJusOnly_p, StoreSpiriOnly_p), as
 * MomOfScantoOrder is of ScanToOrder. Each of them sets its own layout, action bar, Up and language,
 * so this parent adds nothing to an AppCompatActivity.
 */
public class MomOfNewPrices extends AppCompatActivity {
}
