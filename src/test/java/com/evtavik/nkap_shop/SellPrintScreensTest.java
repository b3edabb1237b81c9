/*
 * Drives the sale and print activities through an AppHost, whose open, click, current and settle
 * calls move between screens. Each test then checks what the screens left behind: the preference
 * helpers, the SQLite adapters, the latest toast, and the bytes that reach the shadow RFCOMM
 * socket. A new host is built before each test and stopped after it. Tests that need a finished
 * sale store its receipt and pay details with lastSale first. Screen text is compared with the
 * French resources.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;

/**
 * The sale and printing screens: the barcode-gun sale, cancelling, card payment, the Bluetooth
 * and print-service receipts, the printer pickers and the end of a shift. Under Robolectric its
 * Bluetooth shadows stand for the phone's adapter, the bonded printer and the RFCOMM socket.
 */
@RunWith(RobolectricTestRunner.class)
public class SellPrintScreensTest {
    /**
     * Hardware address of the bonded printer that printer() creates; the socket this device opens
     * is the one whose bytes the tests read.
     */
    private static final String MAC = "00:11:62:AA:BB:CC";
    /** A receipt as SecondActivity's cash checkout stores it (tot6) with its pay info (takemail). */
    private static final String QUITTUNG = "Chez Ann \nRue 1\n Email: ann@shop.test\n Call: 600_\nMon Jan 05 10:00:00 GMT 2026#\n"
            + " Castel 500.0 X  2.0= 1000.0 fr%# --- --- --- -- --- ---- ---- ---\n # \nTotal=  1000.0 fr_\n Somme reçue=  1000 fr_\n"
            + " Monnaie à rendre=  0.0 fr_\n Taxes=  14.0 fr_\n Type de paiement= Espèces_ #\nVendeur: Ann";
    private static final String PAY_INFO = "   _1000.0 fr_Monnaie à rendre = 0.0 fr\n Type de paiement = Espèces_14.0 fr_Vendeur : Ann";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void setUp() {
        // The screen listener passed in does nothing with the screens it is given.
        host = new AppHost(true, screen -> { });
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The screens speak French until the user picks another language. */
    private String fr(int id) {
        return MyContextWrapper.wrap(app, "fr").getString(id);
    }

    private void lastSale() {
        // The receipt goes to ShareFacture and the pay line to ShareChecker. The cancel, Bluetooth
        // and PDF checks only find a sale once both are stored.
        new ShareFacture(app).initquittung(QUITTUNG);
        ShareChecker.getmInstance(app).initPayInfo(PAY_INFO);
    }

    /** A bonded printer named "BT-Printer", chosen as the receipt printer; the socket it answers. */
    private InputStream printer() throws Exception {
        // This grant lets the app's Bluetooth calls through; the picker test denies it again
        // later.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName("BT-Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Storing the device name marks it as the chosen printer. Storing "1" instead counts as no
        // printer chosen, as the table-ticket test shows.
        new ShareFacture(app).initPrintNa("BT-Printer");
        // The tests read the app's printed bytes from the sink of the socket this device gives for
        // PrintBon.SPP.
        return shadowOf(device.createRfcommSocketToServiceRecord(PrintBon.SPP)).getOutputStreamSink();
    }

    /** Reads what reaches the printer while the app writes it. */
    private static ByteArrayOutputStream drain(InputStream sink) {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // read blocks until bytes come, so the sink is read on its own thread. Being a daemon, the
        // thread cannot keep the JVM alive once the tests end.
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[256];
            try {
                for (int n; (n = sink.read(buf)) > 0; ) {
                    // got is locked because text reads it from the test thread while this thread
                    // writes it.
                    synchronized (got) {
                        got.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
                // the app closed its end
            }
        });
        reader.setDaemon(true);
        reader.start();
        return got;
    }

    private static String text(ByteArrayOutputStream got) {
        synchronized (got) {
            // Windows-1252 maps each byte to one character, so accented receipt text compares as
            // the app wrote it.
            return new String(got.toByteArray(), Charset.forName("Windows-1252"));
        }
    }

    private void scan(String code) {
        EditText field = host.current().findViewById(R.id.codePisto);
        // Setting the text and then firing the Done action makes the screen handle the code.
        // settle lets that work finish before the next scan.
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
    }

    @Test
    public void gunScansAddToTheCartAsTheSaleScreensDoAndPayAtTheCheckout() {
        // The third field, 500, is the price the cart uses; the sixth field is the barcode scanned
        // below.
        new DbAdapter(app).insertDataBar("Castel", "350", "500", "1", "12", "6001234");
        new DBAdapterSuiviQtite(app).insertData("Biere", "10", "10", "Castel");
        ShareChecker.getmInstance(app).initPistoCheck("On");
        host.open(new Intent(app, Pistolet_Scan.class));

        scan("6001234");
        scan("6001234");
        // a code no catalogue knows changes nothing
        scan("999");
        // The info line repeats the unknown code, and the cart assertions that follow show it
        // added nothing.
        assertTrue(((TextView) host.current().findViewById(R.id.infoPisto)).getText().toString().contains("999"));
        // Two scans of one code merge into a single cart line: quantity 2.0 and 2 × 500 = 1000.0,
        // both in the display text and in the buffer record.
        assertEquals("Castel  500  fr/1 \n X 2.0  =1000.0_", new ShareAffich(app).getMyAff());
        assertEquals("Castel_500#2.0°1000.0!\n", new DBAdapterBuffer(app).getData());

        host.click(R.id.payerPisto);
        assertEquals(SecondActivity.class, host.current().getClass());
        // Paying opens SecondActivity with the cart total already shown.
        assertEquals("1000.0 fr", ((TextView) host.current().findViewById(R.id.result1)).getText().toString());
    }

    @Test
    public void leavingGunModeStopsTheSaleScreensSendingBackToIt() {
        ShareChecker.getmInstance(app).initPistoCheck("On");
        host.open(new Intent(app, Pistolet_Scan.class));
        host.click(R.id.stopPisto);
        // Stopping the gun clears both the gun flag and the scan flag, and Catego1 opens instead
        // of the gun screen.
        assertFalse(ShareChecker.getmInstance(app).isLoggedPistocheck());
        assertFalse(ShareChecker.getmInstance(app).isLoggedInSCAN());
        assertEquals(Catego1.class, host.current().getClass());
    }

    @Test
    public void cancellingTheLastSaleGivesItsStockBack() {
        // Before the cancel: 8.0 of 10 are left, 2.0 were sold for 1000.0, and the stored tax
        // total is 20.0.
        new DBAdapterSuiviQtite(app).insertData("Biere", "10", "8.0", "Castel");
        new DBAdapterStock(app).insertData("Biere", "2.0", "1000.0", "Castel");
        new MyLastCmde(app).initTVA("20.0");
        lastSale();
        host.open(new Intent(app, CancelAction.class));

        // no order is open: nothing to cancel there
        host.click(R.id.annulerCmdeCancel);
        assertEquals(fr(R.string.screens9_pas_de_commande), ((TextView) host.current().findViewById(R.id.infoCancel)).getText().toString());

        host.click(R.id.annulerVenteCancel);
        // Cancelling the stored receipt's 2.0 brings the count back to 10 and zeroes the tally.
        // Its 14.0 tax comes off 20.0, leaving 6.0, and the receipt is replaced by "vide".
        assertEquals(10f, Float.parseFloat(new DBAdapterSuiviQtite(app).getMenge("Castel")), 0f);
        assertEquals("Castel_0.0!0.0#", new DBAdapterStock(app).getSuivi1("Biere"));
        assertEquals("6.0", new MyLastCmde(app).getTVA());
        assertEquals("vide", new ShareFacture(app).getQuittung());
    }

    @Test
    public void cardPaymentIsReportedNotMadeAndTheCheckoutStaysOpen() {
        new MyLastCmde(app).initsumupPay("1500.0");
        ActivityController<Paypalpayement> paypal = Robolectric.buildActivity(Paypalpayement.class).setup();
        // The card screen closes at once and only reports the stored amount in a toast; the card
        // flag reads false afterwards.
        assertTrue(paypal.get().isFinishing());
        assertEquals(fr(R.string.screens9_carte_non_payee) + " 1500.0 Cfa", ShadowToast.getTextOfLatestToast());
        assertFalse(new MyLastCmde(app).isLoggedInSumup());

        // nothing stored to pay: nothing charged either
        ActivityController<CheckoutActivity> checkout = Robolectric.buildActivity(CheckoutActivity.class).setup();
        assertTrue(checkout.get().isFinishing());
        assertEquals(fr(R.string.screens9_rien_a_payer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiptGoesToTheBluetoothPrinter() throws Exception {
        // The reader starts before the screen opens, so it gathers everything the later clicks
        // send.
        ByteArrayOutputStream got = drain(printer());
        host.open(new Intent(app, PrintBon.class));
        // before any sale there is nothing to print
        host.click(R.id.printBon);
        assertEquals(fr(R.string.screens9_premiere_vente), ShadowToast.getTextOfLatestToast());

        lastSale();
        int nr = Integer.parseInt(ShareChecker.getmInstance(app).getKEY_USER_KasseNr());
        host.click(R.id.printBon);
        String printed = text(got);
        // Output begins with ESC @, the ESC/POS initialise command, followed by the shop line with
        // its trailing space removed.
        assertTrue(printed, printed.startsWith("\u001b@Chez Ann\n"));
        // The receipt carries the counter as read before printing, and the print then raises the
        // stored counter by one.
        assertTrue(printed, printed.contains("Vendeur : Ann\nNr:   " + nr + "\n"));
        assertTrue(printed, printed.contains("Castel 500.0 X  2.0= 1000.0 fr\n"));
        assertTrue(printed, printed.contains("Montant H.T.   1000.0 fr\n"));
        assertEquals(Integer.toString(nr + 1), ShareChecker.getmInstance(app).getKEY_USER_KasseNr());
    }

    @Test
    public void printServiceGetsTheLastReceiptAsPdf() throws Exception {
        host.open(new Intent(app, PrintStation.class).putExtra("message", "/no/such.pdf"));
        // A path that does not exist leaves the not-found message on the screen.
        assertTrue(((TextView) host.current().findViewById(R.id.infoStation)).getText().toString()
                .startsWith(fr(R.string.screens9_fichier_introuvable)));

        lastSale();
        host.open(new Intent(app, PrintStation.class).putExtra("message", "1"));
        // With message "1" the screen writes the stored receipt to quittung.pdf under
        // files/Downloads. The test reads that file's first page back as text.
        File pdf = new File(new File(app.getFilesDir(), "Downloads"), "quittung.pdf");
        assertEquals(fr(R.string.screens9_envoye) + " quittung.pdf",
                ((TextView) host.current().findViewById(R.id.infoStation)).getText().toString());
        String page = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(page, page.contains("Castel 500.0 X  2.0= 1000.0 fr"));
    }

    @Test
    public void starPickerAnswersModelAndMac() throws Exception {
        printer();
        BluetoothDevice star = ShadowBluetoothDevice.newInstance("00:11:62:00:00:21");
        shadowOf(star).setName("mC_Print3");
        // printer() has already granted the permission and enabled the adapter; the bonded set now
        // holds only this device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(star));
        Activity picker = Robolectric.buildActivity(DeviceList2.class).setup().get();
        ListView list = picker.findViewById(R.id.devicesList2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker answers RESULT_OK with name and address joined by "_". The "_" inside the
        // name comes back as "-", so the only "_" left is the one between name and address.
        assertEquals("mC-Print3_00:11:62:00:00:21", shadowOf(picker).getResultIntent().getStringExtra(DeviceList2.EXTRA_DEVICE_ADDRESS));

        // with nothing bonded, the only row names no device and answers nothing
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        Activity empty = Robolectric.buildActivity(DeviceList2.class).setup().get();
        ListView none = empty.findViewById(R.id.devicesList2);
        none.performItemClick(none.getAdapter().getView(0, null, none), 0, 0);
        assertFalse(empty.isFinishing());

        // the other picker alike; without the connect permission its scan waits and it closes cleanly
        Activity other = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ListView paired = other.findViewById(R.id.paired_devices);
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        assertFalse(other.isFinishing());
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        ActivityController<DeviceListActivity> asking = Robolectric.buildActivity(DeviceListActivity.class).setup();
        asking.get().findViewById(R.id.button_scan).performClick();
        // The controller must pause, stop and destroy without error after a scan that could not
        // start.
        asking.pause().stop().destroy();
    }

    @Test
    public void tableTicketGoesOutOnTheBluetoothLinkAndUpLeadsToTheTables() throws Exception {
        ByteArrayOutputStream got = drain(printer());
        // no printer chosen yet: the link asks for one
        new ShareFacture(app).initPrintNa("1");
        host.open(new Intent(app, HandlemyBluetooth.class).putExtra("message", "0"));
        host.click(R.id.connectBlue);
        assertEquals(fr(R.string.screens9_choisir_imprimante), ShadowToast.getTextOfLatestToast());
        // The toast asks for a printer and DeviceListActivity opens in place of the link screen.
        assertEquals(DeviceListActivity.class, host.current().getClass());

        new ShareFacture(app).initPrintNa("BT-Printer");
        host.open(new Intent(app, HandlemyBluetooth.class).putExtra("message", "Table 1~1\n2.0 X Castel = 1000.0\n"));
        host.click(R.id.sendBlue);
        // The message goes to the socket unchanged, followed by three newlines.
        assertEquals("Table 1~1\n2.0 X Castel = 1000.0\n\n\n\n", text(got));

        shadowOf(host.current()).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(app).getNextStartedActivity();
        assertEquals(TableauCmde.class.getName(), up.getComponent().getClassName());
        // Up from the link screen starts TableauCmde with Botschaft set to "111".
        assertEquals("111", up.getStringExtra("Botschaft"));
    }

    @Test
    public void endOfShiftClosesWithTheBackendAndLeavesTheClosingReport() throws Exception {
        // The owner record supplies the mail address under which the closing is sent; the cashier
        // login supplies the seller name in the report.
        new ShareSignup(app).userlogin1(1, "Ann", "Mbe", "Chez Ann", "ann@shop.test", "Rue 1", "600");
        ShareSafety.getmInstance(app).userlogin("Ann", "Caissier", "1234");
        new DBAdapterStock(app).insertData("Biere", "3.0", "1500.0", "Castel");
        // The shift's tally: 3.0 + 1.0 = 4.0 units and 1500.0 + 600.0 = 2100.0.
        new DBAdapterStock(app).insertData("Biere", "1.0", "600.0", "Guinness");
        host.open(new Intent(app, EndOfTheShift.class));

        // without network the shift stays open
        System.setProperty("nkap.backend", "http://127.0.0.1:9");
        host.click(R.id.closeShift);
        assertFalse(ShareChecker.getmInstance(app).isLoggedCloture());

        System.setProperty("nkap.backend", host.backend.baseUrl());
        host.click(R.id.closeShift);
        // The closing report stored locally reads seller_units_amount.
        assertEquals("Ann_4.0_2100.0", ShareChecker.getmInstance(app).getCloture());
        // The backend's sales list for the owner now holds a record that ends with the seller,
        // 2100.0 and two zero amounts.
        assertTrue(AppHost.post(host.backend, "CallSale", "Proprio", "ann@shop.test").contains("_Ann_2100.0_0.0_0.0#"));
    }

}
