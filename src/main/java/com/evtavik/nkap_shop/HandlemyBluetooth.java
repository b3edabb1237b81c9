/*
 * Keeps one RFCOMM socket to the printer that PrintBon resolves, held in a static field so later
 * visits to this screen reuse the same link. onCreate picks the mode from the "message" extra and
 * wires the buttons, each of which ends in envoyer or deconnecter. envoyer does the socket work on
 * a worker thread and reports back through runOnUiThread, and afficher redraws the printer name
 * and the link state. Choosing a printer through pickPrinter drops the current link, so the next
 * send connects to the newly chosen device.
 */
package com.evtavik.nkap_shop;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * The Bluetooth link to the ticket printer (kitchen or bar), the printer chosen for receipts
 * (ShareFacture.getprintName). Extra "message" "0" (drawer, TableauCmde) opens it to manage the
 * link: choose the printer, connect, disconnect. Any other message is a ticket's text
 * (BlackBoard sends DBKeep.getForBlue) to send over the link, which is opened first if needed.
 * The link stays open between screens. Up goes to TableauCmde with Botschaft "111", whose own Up
 * comes back here.
 */
public class HandlemyBluetooth extends AppCompatActivity {
    /**
     * Null means no link; envoyer sets it only after a successful connect, and deconnecter clears
     * it.
     */
    static BluetoothSocket bluetoothSocket;
    private TextView etat;
    private String message;

    /**
     * Registered as a field initializer because the result API needs registration before the
     * activity starts; envoyer also hands it to PrintBon.imprimante. A cancelled pick or one
     * without data changes nothing.
     */
    ActivityResultLauncher<Intent> pickPrinter = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        PrintBon.choisi(HandlemyBluetooth.this, result.getData());
                        deconnecter();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handlemy_bluetooth);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        etat = findViewById(R.id.etatBlue);
        TextView ticket = findViewById(R.id.ticketBlue);
        Button choose = findViewById(R.id.chooseBlue);
        Button connect = findViewById(R.id.connectBlue);
        Button disconnect = findViewById(R.id.disconnectBlue);
        Button send = findViewById(R.id.sendBlue);

        message = getIntent().getStringExtra("message");
        // A missing extra counts as "0": message becomes null, so the send button is hidden and
        // the connect button's envoyer(null) only opens the link.
        if (message == null || message.equals("0")) {
            message = null;
            ticket.setText(getResources().getText(R.string.screens9_gerer_lien));
            send.setVisibility(View.GONE);
        } else {
            ticket.setText(message);
        }
        afficher();

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPrinter.launch(new Intent(HandlemyBluetooth.this, DeviceListActivity.class));
            }
        });
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                envoyer(null);
            }
        });
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deconnecter();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                envoyer(message);
            }
        });
    }

    /**
     * Opens the link if it is not open, then writes the ticket, if any. The socket work (connect
     * blocks) runs off the UI thread.
     */
    private void envoyer(final String ticket) {
        // A null device ends the call before any status text or thread.
        final BluetoothDevice device = PrintBon.imprimante(this, pickPrinter);
        if (device == null) {
            return;
        }
        etat.setText(getResources().getText(R.string.screens9_connexion));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String done;
                try {
                    // The check and the connect sit under one class-wide lock, so two quick taps
                    // cannot open two sockets; the second thread finds the first one's link and
                    // reuses it.
                    synchronized (HandlemyBluetooth.class) {
                        if (bluetoothSocket == null || !bluetoothSocket.isConnected()) {
                            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(PrintBon.SPP);
                            try {
                                // connect blocks until the link is up or fails, which is why this
                                // runs off the UI thread.
                                socket.connect();
                            } catch (IOException e) {
                                // On a failed connect the new socket is closed before rethrowing,
                                // and bluetoothSocket keeps its old value.
                                try {
                                    socket.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                                throw e;
                            }
                            bluetoothSocket = socket;
                        }
                    }
                    if (ticket != null) {
                        OutputStream out = bluetoothSocket.getOutputStream();
                        // Three trailing newlines advance the paper past the last line;
                        // Windows-1252 gives one byte per character, and characters it lacks are
                        // replaced by getBytes.
                        out.write((ticket + "\n\n\n").getBytes(Charset.forName("Windows-1252")));
                        out.flush();
                    }
                    // The connect button (ticket null) reports "connected"; the send button
                    // reports "ticket sent".
                    done = getResources().getText(ticket == null ? R.string.screens9_connecte : R.string.screens9_ticket_envoye).toString();
                } catch (IOException e) {
                    // Any IOException from connect or write drops the link, so the next send opens
                    // a fresh socket instead of writing to a dead one.
                    deconnecter();
                    done = getResources().getText(R.string.screens9_echec_bluetooth) + " " + e.getMessage();
                }
                final String text = done;
                // Views and Toasts must be touched on the UI thread, not on this worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        afficher();
                        Toast.makeText(HandlemyBluetooth.this, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Called from the UI thread and from envoyer's worker, so the redraw is posted to the UI
     * thread; a failed close is only logged and the field is cleared anyway.
     */
    private void deconnecter() {
        try {
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        bluetoothSocket = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                afficher();
            }
        });
    }

    private void afficher() {
        // A socket can be non-null yet no longer connected, so both are checked.
        boolean connected = bluetoothSocket != null && bluetoothSocket.isConnected();
        etat.setText(PrintBon.nomImprimante(this) + "\n"
                + getResources().getText(connected ? R.string.screens9_connecte : R.string.screens9_deconnecte));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, TableauCmde.class);
            intent.putExtra("Botschaft", "111");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved language, "fr" by default, wraps the base context before the activity loads,
        // so every string on this screen comes in that language.
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
