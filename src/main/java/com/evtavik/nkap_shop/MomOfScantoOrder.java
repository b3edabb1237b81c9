/*
 * Activity that shows the scan-to-order layout and a menu with two items; choosing either item
 * passes a setting to the ShareChecker singleton and then starts this activity again with its own
 * launching intent.
 */
package com.evtavik.nkap_shop;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

public class MomOfScantoOrder extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mom_of_scanto_order);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the usecamera and useScanner items handled below.
        getMenuInflater().inflate(R.menu.menu_scan_to_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        if(id == R.id.usecamera){

            ShareChecker.getmInstance(MomOfScantoOrder.this).loggoutScanOrCamera();
            // Starts this activity again with the same intent once the setting has been passed on.
            startActivity(getIntent());
        }
        if(id == R.id.useScanner){

            ShareChecker.getmInstance(MomOfScantoOrder.this).inituseScanOrCamera("yes");
            startActivity(getIntent());


        }
        return super.onOptionsItemSelected(item);
    }
}
