package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

/**
 * Lets the user pick a Bluetooth device and returns its address to the caller as the RESULT_OK
 * extra under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends AppCompatActivity {

        private static final String TAG = "DeviceListActivity";

        public static String EXTRA_DEVICE_ADDRESS = "device_address";
      ArrayList<String> listItems;
      ArrayList<String> listItems2;

        /**
         * Member fields
         */
         private BluetoothAdapter mBtAdapter;
         private ArrayAdapter<String> mNewDevicesArrayAdapter;
        TextView textPair;
         TextView tv;
        @Override
 public void onBackPressed(){

       // Back opens PrintBon instead of finishing this activity.
       startActivity(new Intent(this,PrintBon.class));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            if(item.getItemId() == android.R.id.home){


                startActivity(new Intent(this,PrintBon.class));

          return true;
            }
            else{
                return super.onOptionsItemSelected(item);
            }
    }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_device_list);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);

            // Set result CANCELED incase the user backs out
            setResult(Activity.RESULT_CANCELED);

             textPair  = findViewById(R.id.title_paired_devices);
             tv = findViewById(R.id.title_new_devices);
            // Initialize the button to perform device discovery
            Button scanButton = findViewById(R.id.button_scan);
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mBtAdapter is null while the connect permission is still asked for.
                    if (mBtAdapter == null) return;
                    doDiscovery();
                    // The button hides itself, so discovery cannot be restarted from this screen.
                    v.setVisibility(View.GONE);
                }
            });
        // Without the connect permission on Android 12+, ask for it and stop here
        if (BuildCompat.isAtLeastS()&&(ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT)==PackageManager.PERMISSION_DENIED)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
               ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.BLUETOOTH_CONNECT},2);
               // Nothing below runs on this path, so the lists, the receivers and mBtAdapter are
               // left unset until a grant recreates the activity.
               return;
        }
               listItems = new ArrayList<>();
               listItems2 = new ArrayList<>();
               ArrayAdapter adapter2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, listItems2);
               mNewDevicesArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listItems);
               ListView pairedListView = findViewById(R.id.paired_devices);
               pairedListView.setAdapter(adapter2);
               pairedListView.setOnItemClickListener(mDeviceClickListener);
               // Find and set up the ListView for newly discovered devices
               ListView newDevicesListView = findViewById(R.id.new_devices);
               newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
               newDevicesListView.setOnItemClickListener(mDeviceClickListener);

               IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
               registerReceiver(mReceiver, filter);


               filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
               // The same receiver handles both actions, so the single unregister in onDestroy
               // covers both registrations.
               registerReceiver(mReceiver, filter);


               mBtAdapter = BluetoothAdapter.getDefaultAdapter();
               Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
               if (pairedDevices.size() > 0) {
                   textPair.setVisibility(View.VISIBLE);
                   for (BluetoothDevice device : pairedDevices) {
                       // The "*" marks a paired device; it sits before the newline so the address
                       // stays the row's final 17 characters.
                       listItems2.add(device.getName() + "*\n" + device.getAddress());
                   }
               } else {
                   String noDevices = getResources().getText(R.string.none_paired).toString();
                   listItems2.add(noDevices);
               }

        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recreate();
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();


            // mBtAdapter is null when onCreate returned early for the permission request, before
            // the receiver was registered.
            if (mBtAdapter != null) {
                mBtAdapter.cancelDiscovery();
                unregisterReceiver(mReceiver);
            }
        }


    /**
     * Start device discover with the BluetoothAdapter
     */
        private void doDiscovery() {
            Log.d(TAG, "doDiscovery()");


            setProgressBarIndeterminateVisibility(true);
            setTitle(R.string.scanning);


            tv.setVisibility(View.VISIBLE);

            // A scan that is already running is cancelled first, so each tap starts a fresh
            // discovery.
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }


            mBtAdapter.startDiscovery();
        }

        /**
         * The on-click listener for all devices in the ListViews
         */
        private final AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
                // Discovery is stopped before returning, because an ongoing scan slows down the
                // connection that follows.
                mBtAdapter.cancelDiscovery();


                String info = ((TextView) v).getText().toString();
                // The "none paired" and "none found" rows have no address and answer nothing.
                if (!info.contains("\n")) return;

                int n = info.length();

                // A Bluetooth address such as "00:11:22:AA:BB:CC" is 17 characters, and every
                // device row is built as name, newline, address, so the address is always the
                // last 17 characters of the row.
                String address = info.substring(n - 17);


                Intent intent = new Intent();

                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };

        /**
         * The BroadcastReceiver that listens for discovered devices and
         * changes the title when discovery is finished
         */
        private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    // Bonded devices are skipped here because they already appear in the paired
                    // list.
                    if (device.getBondState() != BluetoothDevice.BOND_BONDED) {

                        mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                    }
                }

                else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    setProgressBarIndeterminateVisibility(false);
                    setTitle(R.string.select_device);
                    // mNewDevicesArrayAdapter wraps listItems, so this count includes the rows
                    // added on ACTION_FOUND.
                    if (mNewDevicesArrayAdapter.getCount() == 0) {
                        String noDevices = getResources().getText(R.string.none_found).toString();
                        mNewDevicesArrayAdapter.add(noDevices);

                    }
                }
            }
        };

    }
