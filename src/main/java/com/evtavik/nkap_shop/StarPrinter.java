/*
 * Shows the last saved sale as a receipt and prints it, or a closing-of-day ticket, on a Star
 * printer through the StarIO SDK, and also keeps a plain Bluetooth RFCOMM link with a background
 * reader thread. onCreate restores the stored printer (paper size, port name, MAC, model) from
 * ShareChecker and registers it with PrinterSettingManager. It then rebuilds the on-screen receipt
 * from ShareFacture's '#'-separated record, and may print a closing ticket at once or auto-print
 * after one second. Printing builds language-specific commands, opens a StarIO port from mPortName
 * and mPortSettings, writes inside a checked block, releases the port and opens the cash drawer in
 * a second port session. Those printer fields must be filled by onCreate's stored-settings path or
 * by connectDevice before any print call. Logo and QR images are picked through activity-result
 * launchers, saved as JPEGs under the app's files directory, and decoded back with down-sampling
 * for display and printing.
 */
package com.evtavik.nkap_shop;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.starmicronics.cloudservices.RequestCallback;
import com.starmicronics.cloudservices.RequestError;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;
import com.starmicronics.starioextension.StarIoExtManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Calendar;
import java.util.Set;
import java.util.UUID;

public class StarPrinter extends AppCompatActivity {

    Button btnPrint, btnDisconnect, btnConnect,getlogo,getQR,validWeb,cancel;
    private StarIoExtManager mStarIoExtManager;
    private String mPortName;
    private String mMacAddress;
    private StarIOPort mPort;
    /**
     * Slot used for PrinterSettingManager.storePrinterSettings; every assignment in this class
     * sets it to 0, the same slot the print methods read the emulation from.
     */
    private int mPrinterSettingIndex;
    private String mModelName;
    private int mModelIndex;
    private String mPortSettings;
    /**
     * Passed to createLocalizeReceipts and used as the bitmap width for the QR picture;
     * connectDevice sets it to 512, onCreate restores it from the stored printer string.
     */
    private int mPaperSize;
    /**
     * Set to true on both paths that fill the printer fields, then stored with the rest of
     * PrinterSettings.
     */
    private Boolean mDrawerOpenStatus;
    TextView lblPrinterName,laDifference,textBox;
    /**
     * Pieces of the receipt text built in onCreate; second is rebuilt by each print method, and
     * printEnglish and printGerman also reset Title.
     */
    String Title,second,third,fourth;
    ProgressBar progressBar;
    ImageView imageView,imageView1;
    /**
     * bitmap holds the logo chosen through someActivityResultLauncher and bitmap2 the QR image
     * chosen through someActivityResultLauncher1; both stay null until a picture is picked and
     * decoded.
     */
    Bitmap bitmap,bitmap2;
    EditText tva, web,caisse;
    ScrollView lina;
    ListView list;

    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;


    /**
     * Static, so it is shared by every instance of this activity; openBluetoothPrinter sets it and
     * disconnectBT closes it.
     */
    private static OutputStream outputStream;
    InputStream inputStream;
    Thread thread;
    /**
     * Request codes checked by the onActivityResult override; code 1 fills bitmap and code 2 fills
     * bitmap2.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int FILECHOOSER_RESULTCODE1 = 2 ;

    /**
     * Accumulates bytes from the Bluetooth input until a newline arrives; readBufferPosition is
     * the next free index and is reset to 0 after each line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because disconnectBT sets it on the UI thread while the reader thread polls it to
     * decide when to leave its loop.
     */
    volatile boolean stopWorker;
    /**
     * Checked by the two callbacks at the end of the class; they return early unless it is true,
     * and onCreate sets it to true.
     */
    Boolean mIsForeground;

    /**
     * Source of the saved receipt (getQuittung), the paired printer name and the Bluetooth/Wi-Fi
     * mode flags.
     */
    ShareFacture shareFacture1;

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    private static final String TAG = "HandlemyBluetooth";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_printer);

        btnConnect = findViewById(R.id.btnConnectSTAR);
        btnDisconnect = findViewById(R.id.btnDisconnectSTAR);
        btnPrint = findViewById(R.id.btnPrintSTAR);
        validWeb = findViewById(R.id.valideWebSTAR);
        cancel = findViewById(R.id.canceltprintSTAR);
        getlogo = findViewById(R.id.getLogoSTAR);
        getQR = findViewById(R.id.getQRcodeSTAR);
        progressBar = findViewById(R.id.progressBarbonSTAR);
        lblPrinterName = findViewById(R.id.lblPrinterNameSTAR);
        imageView = findViewById(R.id.showmylogoSTAR);
        imageView1=findViewById(R.id.showmyQRSTAR);

        laDifference = findViewById(R.id.DifferenceSTAR);
        textBox =findViewById(R.id.txtTextStar);
        // Created before the receipt is read below and before FindBluetoothDevice or the print
        // builders ask it for the saved sale.
        shareFacture1 = new ShareFacture(this);
        caisse=findViewById(R.id.KassenummerSTAR);
        tva=findViewById(R.id.TVAnummerSTAR);
        web=findViewById(R.id.websitePSTAR);
        lina=findViewById(R.id.tvaAndWebsiteSTAR);

        // Stored string written by connectDevice as
        // paperSize_modelIndex_portName_mac_modelName_drawer_portSettings, e.g.
        // "512_k_BT:<mac>_<mac>_<model>_true_<settings>"; only parts 0, 2, 3 and 4 are read, so at
        // least five parts are needed. The model index is taken from getSTARCheck instead, and the
        // port settings are recomputed from it.
        if (ShareChecker.getmInstance(this).isLoggedStarInfos()){
            String[] statussstar=ShareChecker.getmInstance(this).getStarInfos().split("_");
            if (statussstar.length>=5){
                mPaperSize = Integer.parseInt(statussstar[0]);
                mPortName =statussstar[2];
                mMacAddress =statussstar[3];
                mModelName =statussstar[4];
                mDrawerOpenStatus =true;
                mModelIndex = Integer.parseInt(ShareChecker.getmInstance(this).getSTARCheck());
                mPortSettings = ModelCapability.getPortSettings(mModelIndex);
                mPrinterSettingIndex =0;
                // Stores the restored values in slot 0 so later print calls find the same model
                // and port through PrinterSettingManager.
                registerPrinter();
            }
        }


        mIsForeground = true;


        // The third '_'-separated field of the pay record is shown in laDifference; with fewer
        // than three fields the label keeps its layout text.
        String[] strings1m = ShareChecker.getmInstance(this).getPayInfo().split("_");
        if (strings1m.length>=3){
            laDifference.setText(strings1m[2]);
        }
        // Launcher for the logo picker; the image is only decoded into bitmap here and reaches
        // disk later, when getQR is pressed and getFile writes it.
        someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data == null) {
                                return;
                            }

                            InputStream inputStream = null;
                            try {
                                // Opens the content URI returned by the picker; a missing document
                                // is logged and leaves bitmap unchanged.
                                inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


        // Sets stopWorker and closes any open Bluetooth streams and socket; with no link open, the
        // first close on a null field throws inside disconnectBT, which catches it there.
        try {
            disconnectBT();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Launcher for the QR image picker; the result is decoded into bitmap2 and written to disk
        // only when validWeb is pressed.
        someActivityResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data == null) {
                                return;
                            }

                            InputStream inputStream = null;
                            try {
                                inputStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
                                bitmap2 = BitmapFactory.decodeStream(inputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


        try {
            disconnectBT();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Keeps later registerPrinter calls from connectDevice on the same slot 0 used above.
        mPrinterSettingIndex= 0;

        // Writes any logo picked earlier to logoUser.jpeg before opening the picker for the QR
        // image, so a logo picked without pressing this button afterwards is not saved.
        getQR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (bitmap!=null){
                    try {
                        getFile("logoUser");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                pickImage1();
            }
        });


        getlogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickImage();
            }

        });

        // Does nothing when both the tax number and the website are empty; otherwise it stores tax
        // number, website and till number, starts Catego1 and writes the picked QR image to
        // QRUser.jpeg.
        validWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tva.getText().toString().equals("") && web.getText().toString().equals("")){

                }else{
                    ShareChecker.getmInstance(StarPrinter.this).initWeb(tva.getText().toString(),web.getText().toString(),caisse.getText().toString());
                    startActivity(new Intent(StarPrinter.this, Catego1.class));
                    // startActivity returns immediately, so the QR file is still written during
                    // this click.
                    if (bitmap2 != null) {
                        try {
                            getFile1("QRUser");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareChecker.getmInstance(StarPrinter.this).isLoggedPistocheck() || ShareChecker.getmInstance(StarPrinter.this).isLoggedInSCAN()) { // lorsque le telephone du proprietaire est utilisé comme pistolet
                    startActivity(new Intent(StarPrinter.this, Pistolet_Scan.class));
                }else{
                    startActivity(new Intent(StarPrinter.this, Catego1.class));
                }
            }
        });


        // "vide" marks that no sale has been saved yet; the activity is left, while the listeners
        // below are still registered.
        if (shareFacture1.getQuittung().equals("vide") ){
            Toast.makeText(StarPrinter.this,"Faites dabord votre premi\u00e8re vente/ First make your first sale !!",Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else{


        // The saved sale is split on '#': part 0 is the header, part 1 the '%'-separated cart
        // lines, part 3 the pay pieces and part 4 the closing text, so at least five parts are
        // needed. For a header "Shop\nStreet\nCity\nPhone_Footer", textTitle is
        // ["Shop\nStreet\nCity\nPhone", "Footer"] and text0 is the four lines.
        String[] stringsf = shareFacture1.getQuittung().trim().split("#");
        String[] textTitle = stringsf[0].split("_");
        if (textTitle.length>=2){
            String Webadress= " ";
            if (ShareChecker.getmInstance(StarPrinter.this).isLoggedWeb()) {
                String[] ShopAddress = ShareChecker.getmInstance(StarPrinter.this).getWeb().split("_");
                // The stored web record needs at least three '_' parts; they become three lines,
                // the last as the localized till label followed by "Nr:" and part 2.
                if (ShopAddress.length > 2) {
                    Webadress = ShopAddress[0] +"\n"+ ShopAddress[1] + "\n" + getResources().getText(R.string.la_caisse)+" Nr:  "+ShopAddress[2];
                }
                } else {
                Webadress=" ";
            }
            String[] text0 = textTitle[0].split("\n");
            // On-screen text: shop name, a rule, three address lines, the web block, the header
            // footer, then another rule.
            String po = text0[0] + "\n ---------------------------------\n" + text0[1] + "\n" + text0[2] + "\n" + text0[3] + "\n" + Webadress + "\n" + textTitle[1] + "\n --------------------------------------\n";
            Title = text0[0];
            second = "\n "+text0[1] + "\n" + text0[2] + "\n" + text0[3] + "\n" + Webadress + "\n" + textTitle[1];
            String[] cartData = stringsf[1].split("%");
            String sh = " ";
            // sh starts with one space and puts each cart entry on its own line; for "A 2x%B 1x"
            // it becomes " A 2x\nB 1x\n".
            for (String caryt : cartData) {
                sh = sh + caryt + "\n";
            }
            // Pay pieces are appended back to back with no separator between them.
            String[] PayData = stringsf[3].split("_");
            for (String penalite : PayData) {
                sh = sh + penalite;
            }
            String po1 = sh + stringsf[4];
            po = po + po1 + "\n" + " \n";
            SpannableString ss1 = new SpannableString(po);
            int p = text0[0].length();
            // Doubles the size of the first p characters only, which is the shop name line, since
            // po starts with text0[0].
            ss1.setSpan(new RelativeSizeSpan(2f), 0, p, 0); // set size

            third = po1;
            fourth=stringsf[4];

            textBox.setText(ss1);



            // The same fixed paths that getFile and getFile1 write to, so images saved earlier
            // show up here.
            String path1 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"logoUser.jpeg").toString();
            String path2 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"QRUser.jpeg").toString();

        // decodeSampledBitmapFromUri returns null when the file is absent or cannot be decoded,
        // and the null checks below then leave the image views as they are.
        Bitmap decodeStream = ((Bitmap) decodeSampledBitmapFromUri(path1, 250, 250));
        Bitmap imaged= (Bitmap) decodeSampledBitmapFromUri(path2,300,300);

        if (decodeStream != null ){
            imageView.setImageBitmap(decodeStream);
        }

        if (imaged != null ){
            imageView1.setImageBitmap(imaged);
        }



    }
        }

        // Uses the plain RFCOMM path: finds the paired printer by its saved name, then opens the
        // socket and starts the reader thread; this path is separate from the StarIO port used for
        // printing.
        btnConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{

                    FindBluetoothDevice();
                    openBluetoothPrinter();
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

        btnDisconnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    disconnectBT();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // The navigation sits in the same try as the print, so a failed or offline print keeps the
        // user on this screen.
        btnPrint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    starprintthis();
                    if (ShareChecker.getmInstance(StarPrinter.this).isLoggedPistocheck() || ShareChecker.getmInstance(StarPrinter.this).isLoggedInSCAN()) {
                        startActivity(new Intent(StarPrinter.this, Pistolet_Scan.class));
                    } else {
                        startActivity(new Intent(StarPrinter.this, Catego1.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
            }
            }
        });


        // A pending closing ticket is printed during onCreate; printCloture clears the flag and
        // moves on to BaseActivity when it succeeds.
        if (ShareChecker.getmInstance(StarPrinter.this).isLoggedCloture()){
            try {
                printCloture();
            }catch (StarIOPortException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Posted to the main looper with a 1000 ms delay, so the automatic print runs on the main
        // thread after onCreate has returned.
        if (ShareChecker.getmInstance(this).isLoggedAutoPrint()){
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        starprintthis();
                        if (ShareChecker.getmInstance(StarPrinter.this).isLoggedPistocheck() || ShareChecker.getmInstance(StarPrinter.this).isLoggedInSCAN()){
                            startActivity(new Intent(StarPrinter.this,Pistolet_Scan.class));
                        }else{
                            startActivity(new Intent(StarPrinter.this,Catego1.class));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.printer, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.nom_du_bluetooth) {
            Intent intent = new Intent(this,DeviceList2.class);

            someActivityResultLauncherBT.launch(intent);

            return true;
        }

        // Swaps the receipt and printer controls for the tax number and website form; there is no
        // return, so the call ends up in the checks below and then in super.
        if (id == R.id.setWeb) {
            textBox.setVisibility(View.GONE);
            lblPrinterName.setVisibility(View.GONE);
            btnConnect.setVisibility(View.GONE);
            btnDisconnect.setVisibility(View.GONE);
            btnPrint.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            lina.setVisibility(View.VISIBLE);


        }

        // Switches the stored print mode from Wi-Fi to Bluetooth before opening ChooseTypePrinter.
        if (id == R.id.blue_print) {
            shareFacture1.loggoutWifi();
            shareFacture1.initblue("On");
            Intent intent1=new Intent(this,ChooseTypePrinter.class);
            startActivity(intent1);
            return true;
        }


        // Switches the stored print mode from Bluetooth to Wi-Fi, then returns to the scanner
        // screen or the category screen depending on the scan flags.
        if (id==R.id.wifi){
            shareFacture1.loggoutBlue();
            shareFacture1.initwify("On");
            if (ShareChecker.getmInstance(this).isLoggedPistocheck() || ShareChecker.getmInstance(StarPrinter.this).isLoggedInSCAN()){
                Intent intent1=new Intent(this,Pistolet_Scan.class);
                startActivity(intent1);
            }else{
                Intent intent1=new Intent(this,Catego1.class);
                startActivity(intent1);
            }

            return true;
        }
        if (id==R.id.starPNT){
            Intent intent1=new Intent(this, PrintBon.class);
            startActivity(intent1);
            return true;
        }

        // Toggles the auto-print flag and restarts this activity with its own intent, so the new
        // onCreate reads the changed flag.
        if (id==R.id.AutoPrint){
            ShareChecker shareChecker=new ShareChecker(this);

            if (shareChecker.isLoggedAutoPrint()){
                shareChecker.loggoutAutoprint();
            }else{
                shareChecker.initAutoprint("Ok");
            }

            startActivity(getIntent());

            return true;
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Makes the progress bar spin before leaving for Catego1.
     */
    public void cancelit(View view) {
        progressBar.setIndeterminate(true);
        startActivity(new Intent(StarPrinter.this,Catego1.class));
    }




    /**
     * Looks among bonded devices for the first one whose name equals the saved printer name and
     * keeps it in bluetoothDevice for openBluetoothPrinter. If the adapter is off, it asks to
     * enable it; that request's callback opens the link itself. Any exception is logged and
     * ignored.
     */
    void FindBluetoothDevice(){

        try{

            bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();

            if(bluetoothAdapter == null)
            {
                lblPrinterName.setText("No Bluetooth Adapter found");
            }
            if(!bluetoothAdapter.isEnabled()){
                Intent enableBT =new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                someActivityResultLauncher2.launch(enableBT);
            }

            Set<BluetoothDevice> pairedDevice = bluetoothAdapter.getBondedDevices();

            if(pairedDevice.size()> 0)
            {
                for(BluetoothDevice pairedDev:pairedDevice)
                {
                    String printerName = shareFacture1.getprintName();
                    if(pairedDev.getName().equals(printerName) )
                    {
                        bluetoothDevice = pairedDev;
                        lblPrinterName.setText("Bluetooth Printer Attached: "+pairedDev.getName());
                        break;
                    }
                }
            }
            lblPrinterName.setText("Bluetooth Printer Attached");
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // Star bon
    public void starprintthis() throws IOException, StarIOPortException {
        StarIoExt.Emulation emulation = ModelCapability.getEmulation(new PrinterSettingManager(StarPrinter.this).getPrinterSettings().getModelIndex());

        ILocalizeReceipts.createLocalizeReceipts(2, mPaperSize);
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);

        String stringname = getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).getString("Language", "fr");
        mPort = StarIOPort.getPort(mPortName, mPortSettings, 500, StarPrinter.this);

        if(mPort == null) lblPrinterName.setText("No device is found");

        byte[] commands;
        switch (stringname) {
            case "fr": {
                commands = printfrench(builder, false);
                break;
            }
            case "en": {
                commands = printEnglish(builder, false);
                break;
            }
            case "de": {
                commands = printGerman(builder, false);
                break;
            }
            default:
                commands = printfrench(builder, false);
                break;
        }
        // beginCheckedBlock reads the printer status before writing; an offline printer stops the
        // print here, before any bytes are sent.
        StarPrinterStatus status = mPort.beginCheckedBlock();
        if (status.offline == true) {

            Toast.makeText(StarPrinter.this, "The printer is offline", Toast.LENGTH_SHORT).show();
            throw new StarIOPortException("A printer is offline.");
        }

        mPort.writePort(commands, 0, commands.length);

        // endCheckedBlock waits up to this many milliseconds for the printer to report that the
        // job finished.
        mPort.setEndCheckedBlockTimeoutMillis(200);

        mPort.endCheckedBlock();

        // Releases the port and clears mPort so opencashDrawer opens its own session on the same
        // port name.
        if (mPort != null && mPortName  != null) {
            try {
                StarIOPort.releasePort(mPort);
            } catch (StarIOPortException e) {
            }
            mPort = null;
        }
        // Runs only after the receipt was written without an exception, so a failed print never
        // opens the drawer.
        opencashDrawer();
    }


    /**
     * Same port sequence as starprintthis, with 1000 ms timeouts and the UTF-8 page, since
     * cloturetoprint is called with addPictureMode true. After printing, it clears the
     * pending-closing flag so the next onCreate does not print again, opens the drawer and starts
     * BaseActivity.
     */
    private void printCloture() throws StarIOPortException, IOException {
        StarIoExt.Emulation emulation = ModelCapability.getEmulation(new PrinterSettingManager(StarPrinter.this).getPrinterSettings().getModelIndex());
        ILocalizeReceipts.createLocalizeReceipts(2, mPaperSize);

        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);

        String stringname = getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).getString("Language", "fr");
        mPort = StarIOPort.getPort(mPortName, mPortSettings, 1000, StarPrinter.this);

        if(mPort == null) lblPrinterName.setText("No device is found");

                    byte[] commands;
                    commands = cloturetoprint(builder,true);



        StarPrinterStatus status = mPort.beginCheckedBlock();

        if (status.offline == true) {
            Toast.makeText(StarPrinter.this, "The printer is offline", Toast.LENGTH_SHORT).show();
            throw new StarIOPortException("A printer is offline.");
        }

        mPort.writePort(commands, 0, commands.length);

        mPort.setEndCheckedBlockTimeoutMillis(1000);

        mPort.endCheckedBlock();

        if (mPort != null && mPortName  != null) {
            try {
                StarIOPort.releasePort(mPort);
            } catch (StarIOPortException e) {
            }
            mPort = null;
        }
        ShareChecker.getmInstance(this).loggoutcloture();
        opencashDrawer();
        startActivity(new Intent(StarPrinter.this, BaseActivity.class));
    }
    // fr
    private byte[] printfrench(ICommandBuilder builder, boolean addPictureMode) {
        Charset encoding;

        // With pictures, the text goes out as UTF-8; otherwise Windows-1252, with UTF-8 as the
        // fallback when the JVM lacks that charset, and the printer code page is set to match the
        // text bytes.
        if (addPictureMode) {
            encoding = Charset.forName("UTF-8");

            builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
        } else {
            try {
                encoding = Charset.forName("Windows-1252");

                builder.appendCodePage(ICommandBuilder.CodePageType.CP1252);
            } catch (UnsupportedCharsetException e) {
                encoding = Charset.forName("UTF-8");

                builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
            }
        }

        // The till counter must be a decimal integer: the current value is printed and the value
        // plus one is stored, so a stored "41" prints "Nr:   41" and leaves "42". The increment
        // happens even if the later print fails.
        String Kassennr = "Nr:   " + ShareChecker.getmInstance(StarPrinter.this).getKEY_USER_KasseNr();
        int kassennumber = Integer.parseInt(ShareChecker.getmInstance(StarPrinter.this).getKEY_USER_KasseNr());
        ShareChecker.getmInstance(StarPrinter.this).initKassenummer(Integer.toString(kassennumber+1));

        String[] stringsf = shareFacture1.getQuittung().trim().split("#");
        String[] textTitle = stringsf[0].split("_");
        String Webadress = " ";

        // The QR payload is the website part of the stored web record plus a newline; it stays " "
        // when no web record is set.
        String Webaqr = " ";

        if (textTitle.length >= 2) {


            if (ShareChecker.getmInstance(StarPrinter.this).isLoggedWeb()) {
                String[] ShopAddress = ShareChecker.getmInstance(StarPrinter.this).getWeb().split("_");
                if (ShopAddress.length > 2) {

                    Webadress = ShopAddress[0] +"\n"+ ShopAddress[1] + "\n" + getResources().getText(R.string.la_caisse)+" Nr:  "+ShopAddress[2];
                    Webaqr = ShopAddress[1] + "\n";
                }
               } else {
                Webadress = " ";
                Webaqr = " ";
            }

            // The header must have at least four lines; tex[1] to tex[3] form the address block.
            String[] tex = textTitle[0].split("\n");

            second = tex[1] + "\n" + tex[2] + "\n" + tex[3] + "\n" + Webadress + "\n" + textTitle[1];

            String[] cartData = stringsf[1].split("%");
            String sh = " ";
            for (String caryt : cartData) {
                sh = sh + caryt + "\n";
            }

            String Taxe = ShareFirstPara.getmInstance(this).gettaxe();
            String path1 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"logoUser.jpeg").toString();
            String path2 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"QRUser.jpeg").toString();

            Bitmap decodeStream = (Bitmap) decodeSampledBitmapFromUri(path1, 250, 250);
            Bitmap imaged= (Bitmap) decodeSampledBitmapFromUri(path2,300,300);

            // Pay info fields: TAXE, Montant HT, Livraison, Difference, TVA, date
            String[] stringsp = ShareChecker.getmInstance(this).getPayInfo().split("_");


            builder.beginDocument();
            builder.appendInternational(ICommandBuilder.InternationalType.France);
            builder.appendCharacterSpace(0);

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
            // When web info is set, a model 2 QR code with low error correction and cell size 4 is
            // printed; otherwise the saved QR picture, if any, is printed at mPaperSize dots wide.
            if (ShareChecker.getmInstance(this).isLoggedWeb()) {
                try {
                    builder.appendQrCode(Webaqr.getBytes("UTF-8"), ICommandBuilder.QrCodeModel.No2, ICommandBuilder.QrCodeLevel.L, 4);
                } catch (UnsupportedEncodingException e) {
                    Webaqr.getBytes();
                }
            } else {
                if (imaged != null) {
                    builder.appendBitmap(imaged, true, mPaperSize, false);
                }
            }



            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);

            // The shop name line is printed at twice the normal height.
            builder.appendMultipleHeight(((tex[0] + "\n")).getBytes(encoding), 2);
            builder.append((("--------------------------------\n" + second + "\n" + "--------------------------------")).getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);

            // Uses pay fields 4, 0, 2, 1 and 3 in that order, so the pay record needs at least
            // five '_' parts; the tax rate comes from ShareFirstPara.
            builder.append(((stringsp[4] + "\n" + Kassennr + "\n" + "--------------------------------\n" + sh + stringsp[0] + "\n" + stringsp[2] + "\n--------------------------------\nTaux TVA     " + Taxe + "\nMontant H.T.   " + stringsp[1] + "\nT.V.A      " + stringsp[3] + "\n--------------------------------")).getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
            builder.append("Merci a vous. thank you. Danke Ihnen.\n".getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);
            if (decodeStream != null) {
                // The logo is printed 384 dots wide whatever the paper size.
                builder.appendBitmap(decodeStream, true, 384, false);
            }

            // Feeds and partly cuts the paper; endDocument closes the job, and getCommands returns
            // all appended bytes as one array.
            builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);

            builder.endDocument();

            return builder.getCommands();
        }
        return null;
    }

    /**
     * Builds the closing-of-day ticket: the logo, the shop name from ShareSignup at triple height,
     * the sales total in the chosen language, the seller line and the current date. The closing
     * record is split on '_'; part 0 is the seller and part 2 the amount, so at least three parts
     * are needed.
     */
    private byte[] cloturetoprint(ICommandBuilder builder, boolean addPictureMode) {

        Charset encoding;

        if (addPictureMode) {
            encoding = Charset.forName("UTF-8");

            builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
        } else {
            try {
                encoding = Charset.forName("Windows-1252");

                builder.appendCodePage(ICommandBuilder.CodePageType.CP1252);
            } catch (UnsupportedCharsetException e) {
                encoding = Charset.forName("UTF-8");

                builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
            }
        }


        String path1 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"logoUser.jpeg").toString();
        String path2 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"QRUser.jpeg").toString();

        Bitmap decodeStream = (Bitmap) decodeSampledBitmapFromUri(path1, 250, 250);
        Bitmap imaged= (Bitmap) decodeSampledBitmapFromUri(path2,300,300);

        String[] stringsc = ShareChecker.getmInstance(this).getPayInfo().split("_");
        String[] cloture = ShareChecker.getmInstance(StarPrinter.this).getCloture().split("_");
        String stellung = getResources().getText(R.string.seller) + ": " + cloture[0];

        String stringname = getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).getString("Language", "fr");

        String strrrr;
        // Only the sales sentence is localized; unknown languages use the French wording.
        switch (stringname) {
            case "fr": {

                strrrr = "La recette est de: \n" + cloture[2];

                break;
            }
            case "en": {

                strrrr = "The amount of sales \n: " + cloture[2];

                break;
            }

            case "de": {

                strrrr = "Der Umsatz ist:\n " + cloture[2];

                break;
            }

            default:

                strrrr = "La recette est de:\n " + cloture[2];

                break;
        }


        builder.beginDocument();
        builder.appendInternational(ICommandBuilder.InternationalType.France);
        builder.appendCharacterSpace(0);

        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);

        if (decodeStream != null) {
            builder.appendBitmap(decodeStream, true, 384, false);
        }

        String seller = ShareSignup.getmInstance(StarPrinter.this).getUserSnackname();
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
        builder.appendMultipleHeight(((seller + "\n")).getBytes(encoding), 3);

        builder.append((("--------------------------------\n" + strrrr + "\n" + "--------------------------------")).getBytes(encoding));

        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);
        builder.append(((stellung + "\n" + "--------------------------------\n")).getBytes(encoding));
        // Prints only the date half of getDateTime, in d/m/yyyy form.
        builder.append(((getDateTime()[0] + "\n" + "--------------------------------\n")).getBytes(encoding));


        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
        builder.append("Merci a vous. thank you. Danke Ihnen.\n".getBytes(encoding));

        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);

        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);


        builder.endDocument();


        return builder.getCommands();
    }
    /**
     * English variant of printfrench with the same record parsing and till counter increment. It
     * sets the USA character set, prints no QR code or picture at the top, and adds a Total line
     * and a Charge block. Images are decoded with a 350-pixel target. Returns null when the header
     * holds no '_' part.
     */
    private byte[] printEnglish(ICommandBuilder builder, boolean addPictureMode) {
        Charset encoding;

        if (addPictureMode) {
            encoding = Charset.forName("UTF-8");

            builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
        } else {
            try {
                encoding = Charset.forName("Windows-1252");

                builder.appendCodePage(ICommandBuilder.CodePageType.CP1252);
            } catch (UnsupportedCharsetException e) {
                encoding = Charset.forName("UTF-8");

                builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
            }
        }

        String Kassennr = "Nr:   " + ShareChecker.getmInstance(StarPrinter.this).getKEY_USER_KasseNr();
        int kassennumber = Integer.parseInt(ShareChecker.getmInstance(StarPrinter.this).getKEY_USER_KasseNr());
        ShareChecker.getmInstance(StarPrinter.this).initKassenummer(Integer.toString(kassennumber+1));

        String[] stringsf = shareFacture1.getQuittung().trim().split("#");
        String[] textTitle = stringsf[0].split("_");
        String Webadress = " ";

        if (textTitle.length >= 2) {


            if (ShareChecker.getmInstance(StarPrinter.this).isLoggedWeb()) {
                String[] ShopAddress = ShareChecker.getmInstance(StarPrinter.this).getWeb().split("_");
                if (ShopAddress.length > 2) {

                    Webadress =ShopAddress[0] +"\n"+ ShopAddress[1] + "\n" + getResources().getText(R.string.la_caisse)+" Nr:  "+ShopAddress[2];

                }
            } else {

                Webadress = " ";
            }

            String[] tex = textTitle[0].split("\n");

            Title = tex[0];
            second = tex[1] + "\n" + tex[2] + "\n" + tex[3] + "\n" + Webadress + "\n" + textTitle[1];
            String[] cartData = stringsf[1].split("%");
            String sh = " ";
            for (String caryt : cartData) {
                sh = sh + caryt + "\n";
            }

            String Taxe = ShareFirstPara.getmInstance(this).gettaxe();
            String path1 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"logoUser.jpeg").toString();
            String path2 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"QRUser.jpeg").toString();

            Bitmap decodeStream = (Bitmap) decodeSampledBitmapFromUri(path1, 350, 350);
            Bitmap imaged= (Bitmap) decodeSampledBitmapFromUri(path2,350,350);

            String[] stringsp =ShareChecker.getmInstance(this).getPayInfo().split("_");


            builder.beginDocument();
            builder.appendInternational(ICommandBuilder.InternationalType.USA);
            builder.appendCharacterSpace(0);

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);

            builder.appendMultipleHeight(((tex[0] + "\n")).getBytes(encoding), 2);
            builder.append((("--------------------------------\n" + second + "\n" + "\"--------------------------------\\n\"\n")).getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);

            // Pay field 1 is printed as Subtotal, field 3 as Tax; the pay record needs at least
            // five '_' parts.
            builder.append(((stringsp[4] + "\n" + Kassennr + "\n" + "--------------------------------\n" + sh + stringsp[0] + "\n" + stringsp[2] + "\n--------------------------------\nSubtotal                          " + stringsp[1] + "\nTax                               " + stringsp[3] + "\n\n")).getBytes(encoding));
            builder.append(("Total                       ").getBytes(encoding));
            // Prints the amount at twice the width and twice the height after the plain "Total"
            // label.
            builder.appendMultiple(((stringsp[1] + " \n")).getBytes(encoding), 2, 2);

            builder.append((("--------------------------------\nCharge\n" + stringsp[1] + " \n" + "--------------------------------\n")).getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
            builder.append("Thanks see you next time.\nKeep your receipt\n".getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);
            if (decodeStream != null) {
                builder.appendBitmap(decodeStream, true, 384, false);
            }

            builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);

            builder.endDocument();

            return builder.getCommands();
        }
        return null;
    }
    /**
     * German variant: Germany character set, QR code with cell size 2 from the bare website text
     * (no trailing newline), German labels for the amount and tax lines, then a Total line and a
     * Charge block like the English one. Returns null when the header holds no '_' part.
     */
    private byte[] printGerman(ICommandBuilder builder, boolean addPictureMode) {
        Charset encoding;

        if (addPictureMode) {
            encoding = Charset.forName("UTF-8");

            builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
        } else {
            try {
                encoding = Charset.forName("Windows-1252");

                builder.appendCodePage(ICommandBuilder.CodePageType.CP1252);
            } catch (UnsupportedCharsetException e) {
                encoding = Charset.forName("UTF-8");

                builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
            }
        }


        String Kassennr = "Nr:   " + ShareChecker.getmInstance(StarPrinter.this).getKEY_USER_KasseNr();
        int kassennumber = Integer.parseInt(ShareChecker.getmInstance(StarPrinter.this).getKEY_USER_KasseNr());
        ShareChecker.getmInstance(StarPrinter.this).initKassenummer(Integer.toString(kassennumber+1));

        String[] stringsf = shareFacture1.getQuittung().trim().split("#");
        String[] textTitle = stringsf[0].split("_");
        String Webadress = " ";
        String Webaqr = " ";


        if (textTitle.length >= 2) {


            if (ShareChecker.getmInstance(StarPrinter.this).isLoggedWeb()) {
                String[] ShopAddress = ShareChecker.getmInstance(StarPrinter.this).getWeb().split("_");
                if (ShopAddress.length > 2) {

                    Webadress = ShopAddress[0] +"\n"+ ShopAddress[1] + "\n" + getResources().getText(R.string.la_caisse)+" Nr:  "+ShopAddress[2];
                    Webaqr = ShopAddress[1];
                }
            } else {

                Webadress = " ";
                Webaqr = " ";
            }

            String[] tex = textTitle[0].split("\n");

            Title = tex[0];
            second = tex[1] + "\n" + tex[2] + "\n" + tex[3] + "\n" + Webadress + "\n" + textTitle[1];
            String[] cartData = stringsf[1].split("%");
            String sh = " ";
            for (String caryt : cartData) {
                sh = sh + caryt + "\n";
            }

            String Taxe = ShareFirstPara.getmInstance(this).gettaxe();
            String[] stringsp = ShareChecker.getmInstance(this).getPayInfo().split("_");

            String path1 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"logoUser.jpeg").toString();
            String path2 = new File(getApplicationContext().getFilesDir(),"MyAppLogo" + File.separator + "LogoQR"+ File.separator +"QRUser.jpeg").toString();


            Bitmap decodeStream = (Bitmap) decodeSampledBitmapFromUri(path1, 350, 350);

            Bitmap imaged= (Bitmap) decodeSampledBitmapFromUri(path2,350,350);


            builder.beginDocument();
            builder.appendInternational(ICommandBuilder.InternationalType.Germany);
            builder.appendCharacterSpace(0);

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);

            if (ShareChecker.getmInstance(this).isLoggedWeb()) {
                try {
                    builder.appendQrCode(Webaqr.getBytes("UTF-8"), ICommandBuilder.QrCodeModel.No2, ICommandBuilder.QrCodeLevel.L, 2);
                } catch (UnsupportedEncodingException e) {
                    Webaqr.getBytes();
                }
            } else {
                if (imaged != null) {
                    builder.appendBitmap(imaged, true, mPaperSize, false);
                }
            }


            builder.appendMultipleHeight(((tex[0] + "\n")).getBytes(encoding), 2);

            builder.append((("--------------------------------\n" + second + "\n" + "--------------------------------\n")).getBytes(encoding));



            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);

            builder.append(((stringsp[4] + "\n" + Kassennr + "\n" + "--------------------------------\n" + sh + stringsp[0] + "\n" + stringsp[2] + "\nBetrag                " + stringsp[1] + "\nSteuer %               " + Taxe + "\nSteuer                " + stringsp[3] + "\n\n")).getBytes(encoding));

            builder.append(("Total                       ").getBytes(encoding));

            builder.appendMultiple(((stringsp[1] + " \n")).getBytes(encoding), 2, 2);

            builder.append((("--------------------------------\n" + "\nCharge\n" + stringsp[1] + " \n" + "--------------------------------\n")).getBytes(encoding));

            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);


            // The u-umlaut is sent as a Windows-1252 byte when that charset is used, matching the
            // CP1252 code page set above.
            builder.append("Danke Ihnen/Merci a vous/ Thank you\nF\u00fcr den Besuch\n".getBytes(encoding));



            builder.appendAlignment(ICommandBuilder.AlignmentPosition.Left);
            if (decodeStream != null) {
                builder.appendBitmap(decodeStream, true, 384, false);
            }

            builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);

            builder.endDocument();

            return builder.getCommands();
        }
        return null;
    }


    /**
     * Opens the drawer wired to peripheral channel 1: it opens its own StarIO port with a 200 ms
     * timeout, checks the printer is online, writes the pulse command and releases the port. An
     * offline printer throws StarIOPortException with no toast.
     */
    public void opencashDrawer() throws IOException, StarIOPortException {
        ICommandBuilder.PeripheralChannel  channel= ICommandBuilder.PeripheralChannel.No2;
        ICommandBuilder.PeripheralChannel  channe2= ICommandBuilder.PeripheralChannel.No1;
    StarIoExt.Emulation emulation = ModelCapability.getEmulation(new PrinterSettingManager(StarPrinter.this).getPrinterSettings().getModelIndex());
    CashDrawerFunctions.createData(emulation, channel);
        byte[] commands2 = CashDrawerFunctions.createData(emulation, channe2);
    mPort = StarIOPort.getPort(mPortName, mPortSettings, 200, StarPrinter.this);
                if(mPort == null) lblPrinterName.setText("No device is found");

                StarPrinterStatus status = mPort.beginCheckedBlock();

                if (status.offline == true) {
                    throw new StarIOPortException("A printer is offline.");
                }

                mPort.writePort(commands2, 0, commands2.length);

                mPort.setEndCheckedBlockTimeoutMillis(200);

                mPort.endCheckedBlock();

                if (mPort != null && mPortName != null) {
                    try {
                        StarIOPort.releasePort(mPort);
                    } catch (StarIOPortException e) {
                    }
                    mPort = null;
                }
    }

    /**
     * Opens an RFCOMM socket to the device chosen by FindBluetoothDevice, keeps both streams and
     * starts the reader thread. connect blocks until the link is up or fails, and any failure,
     * including no device having been found, ends the method silently.
     */
    void openBluetoothPrinter() throws  IOException{
        try{

            // Standard serial port profile UUID
            UUID uuidSting = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            bluetoothSocket =bluetoothDevice.createRfcommSocketToServiceRecord(uuidSting);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();

            beginListenData();

        } catch (Exception e) {

        }
    }

    /**
     * Starts a background thread that polls inputStream, cuts the bytes into lines at each newline
     * and shows each line, decoded as US-ASCII, in lblPrinterName. The Handler is bound to the
     * calling thread's looper, which is the UI thread when this runs from a click or a result
     * callback, so the label is updated there.
     */
    void beginListenData(){
        try {

            final Handler handler = new Handler(Looper.myLooper());
            stopWorker =false;
            readBufferPosition=0;
            readBuffer = new byte[1024];
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop ends when the thread is interrupted, when disconnectBT sets
                    // stopWorker, or when a read fails.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker){
                        try {
                            int byteAvailable = inputStream.available();

                            if (byteAvailable > 0){
                                byte[] packetByte = new byte[byteAvailable];
                                inputStream.read(packetByte);

                                for (int i=0; i<byteAvailable;i++){

                                    byte b = packetByte[i];
                                    if (b == '\n'){
                                        byte[] encodedByte= new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer,0,
                                                encodedByte,0,
                                                encodedByte.length
                                        );
                                        String receivedText = new String(encodedByte,"US-ASCII");
                                        readBufferPosition =0;
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                lblPrinterName.setText(receivedText);
                                            }
                                        });
                                    } else{
                                        // A line longer than 1024 bytes runs past readBuffer; the
                                        // resulting exception is caught below and ends the loop.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        }catch (Exception e){
                            stopWorker=true;
                        }
                    }
                }
            });

            thread.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * stopWorker is set first so the reader thread stops polling; the closes run in order and the
     * first one that throws skips the rest, with the exception only logged.
     */
    void disconnectBT(){
        try{
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
            lblPrinterName.setText("Printer Disconnected.");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires; a
     * device chosen in DeviceList2 goes to connectDevice.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncherBT = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes

                        connectDevice(data,true);

                    }
                }
            });
    /**
     * Assigned in onCreate, so pickImage must not run before onCreate.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;

    public void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        someActivityResultLauncher.launch(photoPickerIntent);
    }

    ActivityResultLauncher<Intent> someActivityResultLauncher1;
    public void pickImage1() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        someActivityResultLauncher1.launch(photoPickerIntent);
    }


    /**
     * Callback for the enable-Bluetooth request: on success it opens the RFCOMM link, and on
     * refusal it logs and closes this activity.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        try {
                            openBluetoothPrinter();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        Log.d(TAG, "BT not enabled");
                        // User did not enable Bluetooth or an error occurred
                        finish();
                    }
                }
            });


    /**
     * Handles results delivered with request codes 1 and 2 the same way the two picker launchers
     * do: code 1 fills bitmap and code 2 fills bitmap2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                bitmap = BitmapFactory.decodeStream(getApplicationContext().getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == FILECHOOSER_RESULTCODE1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                bitmap2 = BitmapFactory.decodeStream(getApplicationContext().getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates the MyAppLogo/LogoQR folder under the files directory if needed and writes bitmap
     * there as name.jpeg at JPEG quality 100, replacing any earlier file; bitmap must not be null,
     * which the caller checks.
     */
    private void getFile(String name) throws IOException {
        File file = new File(getApplicationContext().getFilesDir() , "MyAppLogo"+File.separator + "LogoQR");
        if (!file.exists()) {
            file.mkdirs();
        }
        File dest = new File(file, name + ".jpeg");
        String destinationPath =
                dest.toString();
        FileOutputStream out;


        try {

            out = new FileOutputStream(dest);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getFile but writes bitmap2, the picked QR image.
     */
    private void getFile1(String name) throws IOException {
        File file = new File(getApplicationContext().getFilesDir() , "MyAppLogo"+File.separator + "LogoQR");
        if (!file.exists()) {
            file.mkdirs();
        }
        File dest = new File(file, name + ".jpeg");
        String destinationPath =
                dest.toString();
        FileOutputStream out;


        try {

            out = new FileOutputStream(dest);

            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }





    private String leftRightAlign(String str1, String str2) {
        String ans = str1 + str2;
        if (ans.length() < 31) {
            int n = (31 - str1.length() + str2.length());
            ans = str1 + new String(new char[n]).replace("\0", " ") + str2;
        }
        return ans;
    }

    /**
     * Returns the date as d/m/yyyy and the time as H:m, with no zero padding; 9:05 becomes "9:5".
     */
    private String[] getDateTime() {
        Calendar calendar = Calendar.getInstance();
        String[] dateTime = new String[2];
        // Calendar.MONTH is zero-based
        dateTime[0] = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
        dateTime[1] = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        return dateTime;

    }

    /**
     * Decodes in two passes: the first only reads the image size into options, the second decodes
     * with the sample size from calculateInSampleSize. The result is null when the file is missing
     * or cannot be decoded.
     */
    public Bitmap decodeSampledBitmapFromUri(String localImagePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localImagePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(localImagePath, options);

        return bm;
    }


    /**
     * Every Bluetooth choice gets paper width 512 and the model chosen in ChooseTypePrinter. The
     * extra must split on "_" into at least two parts; the port name becomes "BT:" plus the MAC.
     */
    private void connectDevice(Intent data,boolean secure) {
        // Extra holds "modelName_macAddress"
        String address = data.getExtras().getString(DeviceList2.EXTRA_DEVICE_ADDRESS);
        lblPrinterName.setText("Bluetooth Printer Attached: "+address);
        String[] phno = address.split("_");

        String portName;
        mPaperSize = 512;
        // The model index comes from the choice stored by ShareChecker, not from the picked
        // device.
        mModelIndex = Integer.parseInt(ShareChecker.getmInstance(this).getSTARCheck());

        portName = "BT:" + phno[1];
        mPortName = portName;

        mMacAddress = phno[1];
        mModelName = phno[0];

        mDrawerOpenStatus = true;
        mPortSettings = ModelCapability.getPortSettings(mModelIndex);


        // Written in the order onCreate reads back: part 0 paper size, 2 port name, 3 MAC, 4 model
        // name.
        String contact =  mPaperSize+ "_"+mModelIndex+"_"+mPortName+"_"+mMacAddress+"_"+mModelName+"_"+mDrawerOpenStatus+"_"+mPortSettings;

        ShareChecker.getmInstance(this).initStar(contact);


        // Stores the new printer in slot 0 and shows its model name in the label.
        registerPrinter();
    }

    /**
     * Chooses the sample factor from the shorter side: a landscape image uses its height ratio and
     * a portrait image its width ratio. For a 1000x600 image with a 250x250 target, round(600/250)
     * = round(2.4) = 2, so it decodes at about 500x300. An image within both limits keeps factor
     * 1.
     */
    public int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }


    /**
     * Builds PrinterSettings from the current printer fields and stores them at
     * mPrinterSettingIndex; starprintthis, printCloture and opencashDrawer later read the model
     * index back from there to choose the emulation.
     */
    private void registerPrinter() {
        PrinterSettingManager printerSettingManager = new PrinterSettingManager(this);
        PrinterSettings printerSettings = new PrinterSettings(mModelIndex, mPortName, mPortSettings, mMacAddress, mModelName, mDrawerOpenStatus, mPaperSize);
        printerSettingManager.storePrinterSettings(mPrinterSettingIndex, printerSettings);

        lblPrinterName.setText("Bluetooth Printer Attached: "+mModelName);
    }


    /**
     * Wraps the base context with the language saved under "Mylanguage"/"Language" (default "fr")
     * before resources are loaded, so localized strings such as the till and seller labels follow
     * the same choice as the printed receipt.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences sp = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String stringname = sp.getString("Language", "fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase, stringname));

    }

    public StarPrinterStatus beginCheckedBlock() throws StarIOPortException {
        return null;
    }

    /**
     * Receipt callback instance.
     */
    private final Communication.SendCallback mCallback = new Communication.SendCallback() {

        @Override
        public void onStatus(final Communication.CommunicationResult result) {
            if (!mIsForeground) return;

        }

    };

    /**
     * Cloud Services all receipts callback instance.
     */
    private final RequestCallback mAllReceiptsCallback = new RequestCallback() {

        @Override
        public void onRequestResult(final int status, final RequestError error) {
            if (!mIsForeground) return;

            String message = "Status Code : " + status;

            if (error != null) {
                message = error.getMessage();
            }

            Toast.makeText(StarPrinter.this, message, Toast.LENGTH_SHORT).show();
        }

    };

}
