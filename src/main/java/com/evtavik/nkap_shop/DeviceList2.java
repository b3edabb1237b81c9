/*
 * Lets the user pick a bonded Bluetooth device and returns it to the caller that started this
 * activity for a result. onCreate first sets a cancelled result, then either asks for the connect
 * permission or fills the list with "name\nMAC" rows. The click handler reads the tapped row's
 * text back, splits it on the line break, and finishes with the combined extra. When the
 * permission is granted, the activity is recreated so onCreate runs again and can now read the
 * bonded devices.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The Star printer picker StarPrinter opens for a result (menu "nom_du_bluetooth"). It lists the
 * bonded Bluetooth devices and answers RESULT_OK with EXTRA_DEVICE_ADDRESS = "modelName_MAC",
 * which StarPrinter.connectDevice splits on "_" (the port becomes "BT:" + MAC). A "_" in the
 * device name is therefore written as "-".
 */
public class DeviceList2 extends AppCompatActivity {

    /**
     * The caller reads the chosen device under this key.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list2);
        // Set before anything else, so leaving by back, or while permission is pending, reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        ListView devices = findViewById(R.id.devicesList2);
        List<String> rows = new ArrayList<>();

        // Device names need the connect permission from Android 12 on; the list is filled again
        // once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // While the request is open, rows stays empty and the list shows only the "none
            // paired" row.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
        } else {
            // null on hardware without Bluetooth, which also leads to the "none paired" row.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    // The row text is the only place the address is kept; the click handler relies
                    // on exactly one "\n" between name and address, and a null name prints as
                    // "null".
                    rows.add(device.getName() + "\n" + device.getAddress());
                }
            }
        }
        if (rows.isEmpty()) {
            rows.add(getResources().getText(R.string.none_paired).toString());
        }
        devices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));

        devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "none paired" row has no address and answers nothing.
                String[] row = ((TextView) view).getText().toString().split("\n");
                if (row.length != 2) {
                    return;
                }
                Intent intent = new Intent();
                // Example: "TSP100_BT" with 00:11:22:33:44:55 becomes
                // "TSP100-BT_00:11:22:33:44:55", so splitting on "_" yields exactly the model and
                // the MAC.
                intent.putExtra(EXTRA_DEVICE_ADDRESS, row[0].replace("_", "-") + "_" + row[1]);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the "none paired" row; the request code is not checked because this
        // screen asks for only one permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the language saved under "Mylanguage" (default "fr") before the layout is
        // inflated.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
