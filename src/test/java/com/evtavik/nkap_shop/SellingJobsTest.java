package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.navigation.NavigationView;
import com.simplify.android.sdk.CardEditor;
import com.sumup.merchant.reader.api.SumUpPayment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/**
 * Selling: the category grids, the camera scan, the checkout, card payment, the
 * receipt printers, the online switch with the sales log, and the end of a shift. The catalogue
 * is stored as the registration screens store it; the screens are then used as a seller uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SellingJobsTest {
    private static final String STAR_MAC = "00:11:62:00:00:21";
    private static final Duration SHORT = Duration.ofMillis(500);
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private File printerDir;

    @Before
    public void setUp() throws Exception {
        printerDir = Files.createTempDirectory("printer").toFile();
        System.setProperty("nkap.printer.dir", printerDir.getPath());
        host = new AppHost(true, screen -> { });
        // Castel 500 (3 in stock), Guinness 600 (none left), Mutzig 400; Top 300; Gin 1000.
        article("Biere", "Castel", "500", "3", "6001");
        article("Biere", "Guinness", "600", "0", "6004");
        article("Biere", "Mutzig", "400", "20", "6005");
        article("Jus", "Top", "300", "5", "6002");
        article("Liqueur", "Gin", "1000", "2", "6003");
    }

    @After
    public void tearDown() throws Exception {
        connectCardReader(false);
        host.stop();
        System.clearProperty("nkap.printer.dir");
    }

    /** An article as StoreBierGrid and its twins store it, then the grids refreshed as MyService does. */
    private void article(String category, String name, String price, String stock, String ean) {
        if (category.equals("Biere")) new DbAdapter(app).insertDataBar(name, "12", price, "100", "4800", ean, "N-Biere_1");
        if (category.equals("Jus")) new DBAdapterJuce(app).insertDataBar(name, "12", price, "100", "4800", ean, "N-Jus_1");
        if (category.equals("Liqueur")) new DBAdapterLiqueur(app).insertDataBar(name, "12", price, "100", "4800", ean, "N-Liq_1");
        new DBAdapterStock(app).insertData(category, "0", "0", name);
        new DBAdapterSuiviQtite(app).insertData(category, stock, stock, name);
        new StockBackground(app).CatheName();
        new StockBackground(app).getMenge1();
    }

    /** A card reader connected to the SumUp stand-in (or taken away), so that card payments are paid. */
    private static void connectCardReader(boolean connected) throws Exception {
        Field reader = SumUpPayment.class.getDeclaredField("readerConnected");
        reader.setAccessible(true);
        reader.set(null, connected);
    }

    private String fr(int id) {
        return MyContextWrapper.wrap(app, "fr").getString(id);
    }

    private String cart() {
        return new ShareAffich(app).getMyAff();
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    private String screen() {
        return AppHost.describe(host.current());
    }

    /** A tap on a button of the screen, where nothing waits on the network. */
    private void click(int id) {
        host.current().findViewById(id).performClick();
        host.settle(SHORT);
    }

    /** A tap on the article's cell of the category grid shown. */
    private void sell(String article) {
        GridView grid = null;
        for (int id : new int[]{R.id.bieregridA, R.id.bieregridB, R.id.bieregridC}) {
            if (grid == null) grid = host.current().findViewById(id);
        }
        for (int i = 0; i < grid.getCount(); i++) {
            if (article.equals(grid.getItemAtPosition(i))) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        host.settle(SHORT);
    }

    /** A tap on a button of the dialog shown: BUTTON_POSITIVE (Oui, Ok) or BUTTON_NEGATIVE (Non). */
    private void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        host.settle(SHORT);
    }

    /** Typing into a field and pressing the keyboard's action key. */
    private void enter(int id, String value) {
        TextView field = host.current().findViewById(id);
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle(SHORT);
    }

    /** Taps the articles on the beer grid and goes to the checkout, which adds up the order. */
    private void checkout(String... articles) {
        host.open(new Intent(app, Catego1.class));
        for (String a : articles) sell(a);
        host.click(R.id.payer2A);
    }

    private void payCash(String received) {
        click(R.id.zahlen);
        host.type(R.id.rueckgabeSume, received);
        click(R.id.valideRueckgabe);
    }

    /** After the first cash sale: yes to a printer, a Bluetooth one, of the make given. */
    private void chooseBluetoothPrinter(int make) {
        answer(DialogInterface.BUTTON_POSITIVE);
        click(R.id.IfBluetoothischoosed);
        click(R.id.ValideTypeOfPrinter);
        click(make);
        click(R.id.ValideMarkeOfPrinter);
    }

    private String printed() throws Exception {
        File port = new File(printerDir, "BT_" + STAR_MAC.replace(':', '_'));
        return port.exists() ? new String(Files.readAllBytes(port.toPath()), StandardCharsets.UTF_8) : "";
    }

    private void signUp() {
        new ShareSignup(app).userlogin1(1, "Ann", "Mbe", "Chez Ann", "ann@shop.test", "Rue 1", "600");
    }

    @Test
    public void gridSaleChangesQuantitiesAndChecksTheStock() {
        // No account yet: the home's sale tile opens the grid without the package check.
        host.open(new Intent(app, BaseActivity.class));
        click(R.id.view3);
        assertEquals(Catego1.class, host.current().getClass());
        sell("Castel");
        sell("Castel");
        assertEquals("Castel  500  fr/1 \n X 2.0  =1000.0_", cart());
        click(R.id.PlusAdd);
        assertEquals(fr(R.string.somme) + " = 1500.0", text(R.id.TotalSumA));

        // a fourth Castel is more than the 3 in stock: refused, the cart stays as it was
        sell("Castel");
        assertTrue(screen(), screen().contains(fr(R.string.plusgrand)));
        assertEquals("Castel  500  fr/1 \n X 3.0  =1500.0_", cart());
        answer(DialogInterface.BUTTON_NEGATIVE);
        click(R.id.moinsRetire);
        assertEquals("Castel  500  fr/1 \n X 2.0  =1000.0_", cart());
        sell("Guinness");
        assertTrue(screen(), screen().contains("Guinness " + fr(R.string.vide)));
        answer(DialogInterface.BUTTON_NEGATIVE);

        // a typed quantity above the stock is refused and the cart stays as it was
        click(R.id.multiple2A);
        enter(R.id.nberofbierA, "5");
        assertTrue(screen(), screen().contains(fr(R.string.plusgrand)));
        assertEquals("Castel  500  fr/1 \n X 2.0  =1000.0_", cart());
        assertEquals("Castel_500#2.0°1000.0!\n", new DBAdapterBuffer(app).getData());
        answer(DialogInterface.BUTTON_NEGATIVE);

        // a typed quantity replaces the line
        click(R.id.multiple2A);
        enter(R.id.nberofbierA, "1");
        assertTrue(cart(), cart().startsWith("Castel  500  ") && cart().endsWith("/1 \n X 1.0  =500.0_"));
        assertEquals("Castel_500#1.0°500.0!\n", new DBAdapterBuffer(app).getData());

        // the soda and spirits grids refuse it the same way: Top has 5 in stock, Gin 2
        Object[][] grids = {{R.id.cat102, "Top", R.id.multiple2B, R.id.nberofbierB, "X 2.0  =600.0"},
                {R.id.cat203, "Gin", R.id.multiple2C, R.id.nberofbierC, "X 2.0  =2000.0"}};
        for (Object[] grid : grids) {
            click((Integer) grid[0]);
            sell((String) grid[1]);
            sell((String) grid[1]);
            String before = cart();
            assertTrue(before, before.startsWith((String) grid[1]) && before.split("_")[0].endsWith((String) grid[4]));
            click((Integer) grid[2]);
            enter((Integer) grid[3], "9");
            assertTrue(screen(), screen().contains(fr(R.string.plusgrand)));
            assertEquals(before, cart());
            assertTrue(new DBAdapterBuffer(app).getData().contains(grid[1] + "_"));
            answer(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Test
    public void theThreeCategoriesFillOneCartThatCancelEmpties() {
        host.open(new Intent(app, Catego1.class));
        sell("Castel");
        click(R.id.cat102);
        sell("Top");
        click(R.id.cat203);
        sell("Gin");
        assertEquals(Catego3.class, host.current().getClass());
        assertEquals(fr(R.string.somme) + " = 1800.0", text(R.id.TotalSumC));
        assertEquals(3, new DBAdapterBuffer(app).getData().split("!\n").length);

        // a tap on a cart line takes out that line
        ((ListView) host.current().findViewById(R.id.listViewBiereC)).performItemClick(null, 1, 1);
        host.settle(SHORT);
        assertTrue(cart(), cart().contains("Castel") && !cart().contains("Top") && cart().contains("Gin"));
        assertEquals(2, new DBAdapterBuffer(app).getData().split("!\n").length);

        click(R.id.loeche2C);
        assertEquals("", cart().trim());
        assertEquals("", new DBAdapterBuffer(app).getData());
    }

    @Test
    public void percentAndAmountDiscountsLowerTheLineAndAreBookedAtTheirValue() {
        host.open(new Intent(app, Catego1.class));
        for (int i = 0; i < 4; i++) sell("Mutzig");
        click(R.id.speicher2A);
        enter(R.id.nberofbierA, "10");
        assertTrue(cart(), cart().endsWith(" X 3.6  =1440.0_"));
        click(R.id.RabatA);
        enter(R.id.nberofbierA, "100");
        assertTrue(cart(), cart().endsWith(" X 3.35  =1340.0_"));
        assertEquals(fr(R.string.somme) + " = 1340.0", text(R.id.TotalSumA));

        host.click(R.id.payer2A);
        assertEquals("1340.0 fr", text(R.id.result1));
        payCash("1340");
        // the started bottle leaves the stock; the tally keeps the discounted value
        assertEquals("16.0", new DBAdapterSuiviQtite(app).getMenge("Mutzig").trim());
        assertTrue(new DBAdapterStock(app).getSuivi1("Biere"), new DBAdapterStock(app).getSuivi1("Biere").contains("Mutzig_3.35!1340.0#"));
    }

    @Test
    public void priceForOneSaleComesBackAfterPaymentAndAChangedPriceStays() {
        host.open(new Intent(app, Catego1.class));
        sell("Castel");
        click(R.id.more_button);
        click(R.id.priceforonesaleA);
        enter(R.id.getpriceforonesaleA, "450");
        assertEquals("Castel  450  fr/1 \n X 1.0  =450.0_", cart());
        host.click(R.id.payer2A);
        payCash("450");
        // only the sale price comes back: purchase price, crate price and barcode stay
        assertEquals("500_12_4800_6001", new DbAdapter(app).getInfo("Castel"));

        // in edit mode a tapped line opens the price editor; that price is kept
        answer(DialogInterface.BUTTON_NEGATIVE);
        NavigationView drawer = host.current().findViewById(R.id.navigationBaseA);
        drawer.getMenu().performIdentifierAction(R.id.editableBoutik, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        sell("Castel");
        host.tap("Castel  500  fr/1 \n X 1.0  =500.0");
        enter(R.id.newpriceA, "550");
        assertEquals("Castel  550  fr/1 \n X 1.0  =550.0_", cart());
        assertEquals("550_12_4800_6001", new DbAdapter(app).getInfo("Castel"));
    }

    @Test
    public void searchFindsTheArticleToSellWithItsOwnStock() {
        // the first article of each grid is sold out; the ones searched for are in stock
        article("Jus", "Maxi Top", "350", "4", "6006");
        article("Liqueur", "Whisky", "2000", "4", "6007");
        for (String sold : new String[]{"Castel", "Top", "Gin"}) new DBAdapterSuiviQtite(app).updateName(sold, "0");
        new StockBackground(app).getMenge1();
        host.open(new Intent(app, Catego1.class));
        // " to", with its space, lists Maxi Top alone among the sodas and picks it
        String[][] searches = {{"Mutzig", "mut"}, {"Maxi Top", " to"}, {"Whisky", "whi"}};
        int[][] screens = {{R.id.racourciA, R.id.cat102}, {R.id.racourciB, R.id.cat203}, {R.id.racourciC, 0}};
        int[] lists = {R.id.recyclerViewA, R.id.recyclerViewB, R.id.recyclerViewC};
        for (int i = 0; i < 3; i++) {
            click(screens[i][0]);
            host.type(screens[i][0], searches[i][1]).settle(SHORT);
            // the list has room for one row: scrolled to its last match
            RecyclerView list = host.current().findViewById(lists[i]);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            host.settle(SHORT);
            host.tap(searches[i][0]);
            assertFalse(screen(), screen().contains(searches[i][0] + " " + fr(R.string.vide)));
            if (screens[i][1] != 0) click(screens[i][1]);
        }
        assertEquals("Whisky  2000  fr/1 \n X 1.0  =2000.0_Maxi Top  350  fr/1 \n X 1.0  =350.0_Mutzig  400  fr/1 \n X 1.0  =400.0_", cart());
    }

    @Test
    public void cameraScanFromTheGunScreenAddsTheScannedArticle() throws Exception {
        // the sale tile, the drawer's barcode gun, then the gun screen's camera button
        host.open(new Intent(app, BaseActivity.class));
        click(R.id.view3);
        NavigationView drawer = host.current().findViewById(R.id.navigationBaseA);
        drawer.getMenu().performIdentifierAction(R.id.BarcodeScan, 0);
        host.settle(SHORT);
        assertEquals(Pistolet_Scan.class, host.current().getClass());
        click(R.id.cameraPisto);
        assertEquals(MainActivity.class, host.current().getClass());
        assertTrue(ShareChecker.getmInstance(app).isLoggedInSCAN());
        assertFalse(ShareChecker.getmInstance(app).isLoggedPistocheck());
        // Robolectric has no camera: the detector's processor gets what the camera would have read.
        Field field = MainActivity.class.getDeclaredField("barcodeDetector");
        field.setAccessible(true);
        Field processor = Detector.class.getDeclaredField("zzai");
        processor.setAccessible(true);
        @SuppressWarnings("unchecked")
        Detector.Processor<Barcode> camera = (Detector.Processor<Barcode>) processor.get(field.get(host.current()));
        for (String code : new String[]{"6001", "6003"}) {
            Barcode barcode = new Barcode();
            barcode.displayValue = code;
            barcode.rawValue = code;
            SparseArray<Barcode> seen = new SparseArray<>();
            seen.put(0, barcode);
            camera.receiveDetections(new Detector.Detections<>(seen, null, true));
            host.settle(SHORT);
        }
        assertEquals("Gin  1000  fr/1 \n X 1.0  =1000.0_Castel  500  fr/1 \n X 1.0  =500.0_", cart());
        assertEquals(fr(R.string.somme) + " = 1500.0", text(R.id.TotalSumSA));
        // a typed quantity above Gin's 2 in stock is refused and the cart stays as it was
        click(R.id.multiple2ASca);
        enter(R.id.nberofbierASca, "5");
        assertTrue(screen(), screen().contains(fr(R.string.plusgrand)));
        assertEquals("Gin  1000  fr/1 \n X 1.0  =1000.0_Castel  500  fr/1 \n X 1.0  =500.0_", cart());
        answer(DialogInterface.BUTTON_NEGATIVE);
        host.click(R.id.payer2ASca);
        assertEquals("1500.0 fr", text(R.id.result1));

        // paid by card: the sale is booked and the camera screen comes back
        connectCardReader(true);
        host.click(R.id.mitpaypal);
        assertEquals(MainActivity.class, host.current().getClass());
        assertEquals("1.0", new DBAdapterSuiviQtite(app).getMenge("Gin").trim());
        assertEquals("2.0", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());
        String receipt = new ShareFacture(app).getQuittung();
        assertTrue(receipt, receipt.contains("Gin 1000 X  1.0= 1000.0") && receipt.contains(fr(R.string.carte)));
        assertEquals("", new DBAdapterBuffer(app).getData());
    }

    @Test
    public void cashCheckoutGivesChangeLowersTheStockAndStoresTheReceipt() {
        checkout("Castel", "Castel");
        assertEquals("1000.0 fr", text(R.id.result1));
        click(R.id.RABAT);
        host.type(R.id.RabaSume, "10");
        click(R.id.inprozent);
        click(R.id.Valide_Rabat);
        assertEquals("900.0 Cfa", text(R.id.result1));
        // the amount confirmed from the keyboard and then by the button: one sale
        click(R.id.zahlen);
        host.type(R.id.rueckgabeSume, "1000");
        ((EditText) host.current().findViewById(R.id.rueckgabeSume)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(R.id.valideRueckgabe);

        assertEquals(Catego1.class, host.current().getClass());
        assertTrue(screen(), screen().contains(fr(R.string.change) + "  100.0 Cfa"));
        assertEquals("1.0", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());
        assertTrue(new DBAdapterStock(app).getSuivi1("Biere").startsWith("Castel_2.0!1000.0#"));
        String receipt = new ShareFacture(app).getQuittung();
        for (String line : new String[]{"Castel 500 X  2.0= 1000.0 Cfa", "10.0%", "=  900.0 Cfa", "=  100.0 Cfa", "=  12.6 Cfa"}) {
            assertTrue(receipt, receipt.contains(line));
        }
        assertEquals("", new DBAdapterBuffer(app).getData());

        // the chief cancels that sale from the next checkout: its tax leaves the tax total (kept from 1)
        assertEquals("13.6", new MyLastCmde(app).getTVA());
        ShareSafety.getmInstance(app).userlogin("Ann", "CHEF", "1");
        checkout("Castel");
        click(R.id.gotocancel);
        click(R.id.annulerVenteCancel);
        assertEquals("1.0", new MyLastCmde(app).getTVA());
        assertEquals("3.0", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());

        // an emptied cart paid with 0 still stores its receipt
        host.open(new Intent(app, Catego1.class));
        host.click(R.id.loeche2A);
        host.click(R.id.payer2A);
        payCash("0");
        receipt = new ShareFacture(app).getQuittung();
        assertTrue(receipt, receipt.contains(fr(R.string.sommerecue) + "=  0 "));
        assertEquals("3.0", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());
    }

    @Test
    public void waitDropsTheOrderAndKeepFilesItAsATableTicket() {
        checkout("Castel");
        click(R.id.warte);
        assertEquals(Catego1.class, host.current().getClass());
        assertEquals("", new DBAdapterBuffer(app).getData());

        checkout("Castel", "Castel");
        click(R.id.keepit);
        host.type(R.id.NotePW, "Table 1");
        click(R.id.Notevalide);
        assertEquals(TableauCmde.class, host.current().getClass());
        assertTrue(screen(), screen().contains("| Table 1 |"));
        assertTrue(new DBKeep(app).getSuivi1("Table 1").contains("Castel_1000.0!2.0#"));
        // neither order was sold
        assertEquals("3", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());
        assertEquals("", new DBAdapterBuffer(app).getData());

        // an empty cart kept under a name files no row and the tables open
        host.open(new Intent(app, Catego1.class));
        host.click(R.id.payer2A);
        click(R.id.keepit);
        host.type(R.id.NotePW, "Table 2");
        click(R.id.Notevalide);
        assertEquals(TableauCmde.class, host.current().getClass());
        assertEquals("", new DBKeep(app).getSuivi1("Table 2"));
    }

    @Test
    public void cardPaymentIsNotMadeSoTheChiefCancelsTheOrder() {
        ShareSafety.getmInstance(app).userlogin("Ann", "CHEF", "1");
        checkout("Castel");
        click(R.id.mitpaypal);
        assertEquals(fr(R.string.screens9_carte_non_payee) + " 500.0 Cfa", ShadowToast.getTextOfLatestToast());
        assertEquals(SecondActivity.class, host.current().getClass());
        assertEquals("Castel_500#1.0°500.0!\n", new DBAdapterBuffer(app).getData());
        assertEquals("3", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());
        assertEquals("vide", new ShareFacture(app).getQuittung());

        // the card entry turns the card button on once it holds a well-formed card; still unpaid
        CardEditor card = host.current().findViewById(R.id.card_editor);
        assertFalse(host.current().findViewById(R.id.mitkarte).isEnabled());
        ((EditText) card.getChildAt(0)).setText("4111 1111 1111 1111");
        ((EditText) card.getChildAt(1)).setText("12/99");
        ((EditText) card.getChildAt(2)).setText("123");
        assertTrue(host.current().findViewById(R.id.mitkarte).isEnabled());
        click(R.id.mitkarte);
        assertEquals(fr(R.string.screens9_carte_non_payee) + " 500.0 Cfa", ShadowToast.getTextOfLatestToast());
        assertEquals("Castel_500#1.0°500.0!\n", new DBAdapterBuffer(app).getData());

        click(R.id.gotocancel);
        click(R.id.annulerCmdeCancel);
        assertEquals(Catego1.class, host.current().getClass());
        assertEquals("", new DBAdapterBuffer(app).getData());
    }

    @Test
    public void starPrinterChosenAfterTheFirstSalePrintsEachReceipt() throws Exception {
        BluetoothDevice star = ShadowBluetoothDevice.newInstance(STAR_MAC);
        shadowOf(star).setName("mC-Print3");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(star));
        checkout("Castel", "Castel");
        payCash("1000");
        chooseBluetoothPrinter(R.id.IfmCPrinter3);
        shadowOf(host.current()).clickMenuItem(R.id.nom_du_bluetooth);
        host.settle(SHORT);
        host.tap("mC-Print3\n" + STAR_MAC);
        click(R.id.btnPrintSTAR);
        assertEquals(Catego1.class, host.current().getClass());
        assertTrue(printed(), printed().contains(" Castel 500 X  2.0= 1000.0 Cfa\n"));
        assertTrue(printed(), printed().contains("Montant H.T.   1000.0 Cfa\nT.V.A      14.0 Cfa\n"));

        // from now on the checkout opens the printer with this sale's receipt
        checkout("Castel");
        payCash("500");
        assertEquals(StarPrinter.class, host.current().getClass());
        click(R.id.btnPrintSTAR);
        assertTrue(printed(), printed().contains(" Castel 500 X  1.0= 500.0 Cfa\n"));
    }

    @Test
    public void otherBluetoothPrinterIsPickedAndPrintsTheReceipt() throws Exception {
        // the device the adapter knows by that address, paired
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:62:AA:BB:CC");
        shadowOf(device).setName("BT-Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(PrintBon.SPP)).getOutputStreamSink();
        checkout("Castel");
        payCash("500");
        chooseBluetoothPrinter(R.id.Ifautres);
        assertEquals(PrintBon.class, host.current().getClass());
        click(R.id.chooseBon);
        // a scan lists the printers around that are not paired yet
        click(R.id.button_scan);
        BluetoothDevice near = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:62:DD:EE:FF");
        shadowOf(near).setName("Other");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, near));
        host.settle(SHORT);
        assertTrue(screen(), screen().contains("| Other 00:11:62:DD:EE:FF"));
        host.tap("BT-Printer*\n00:11:62:AA:BB:CC");
        assertEquals(fr(R.string.screens9_imprimante) + " BT-Printer", text(R.id.printerBon));

        ByteArrayOutputStream got = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[256];
            try {
                for (int n; (n = sink.read(buf)) > 0; ) synchronized (got) { got.write(buf, 0, n); }
            } catch (Exception ignored) {
                // the app closed its end
            }
        });
        reader.setDaemon(true);
        reader.start();
        click(R.id.printBon);
        String out;
        synchronized (got) { out = new String(got.toByteArray(), Charset.forName("Windows-1252")); }
        assertTrue(out, out.contains("Castel 500 X  1.0= 500.0 Cfa\n"));
    }

    @Test
    public void salesLogReachesTheBackendAndTheDrawerSwitchesOnlineModeOff() throws Exception {
        signUp();
        host.open(new Intent(app, Catego1.class));
        // asked once: work online
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShareFacture.getmInstance(app).isLoggedInOnline());
        sell("Castel");
        host.click(R.id.payer2A);
        payCash("500");
        answer(DialogInterface.BUTTON_NEGATIVE);
        // the next pay sends the sales so far (SoldTilNow): seller, takings, quantity
        sell("Castel");
        host.click(R.id.payer2A);
        assertTrue(AppHost.post(host.backend, "GetNberSum", "Proprio", "ann@shop.test"), AppHost.post(host.backend, "GetNberSum", "Proprio", "ann@shop.test").contains("vid#500"));
        click(R.id.warte);

        NavigationView drawer = host.current().findViewById(R.id.navigationBaseA);
        drawer.getMenu().performIdentifierAction(R.id.OnOffline, 0);
        assertFalse(ShareFacture.getmInstance(app).isLoggedInOnline());
        assertTrue(ShareFacture.getmInstance(app).isLoggedInOffline());
    }

    @Test
    public void endOfShiftClosesAndTheStarPrinterPrintsTheClosingReport() throws Exception {
        signUp();
        // the Star printer as StarPrinter.connectDevice keeps it
        ShareChecker.getmInstance(app).initStarCheck("21");
        ShareChecker.getmInstance(app).initStar("512_21_BT:" + STAR_MAC + "_" + STAR_MAC + "_mC-Print3_true_" + ModelCapability.getPortSettings(21));
        new ShareFacture(app).LookOffline("OFF");
        checkout("Castel", "Castel");
        payCash("1000");
        host.open(new Intent(app, EndOfTheShift.class));
        host.click(R.id.closeShift);
        assertEquals(BaseActivity.class, host.current().getClass());
        assertTrue(printed(), printed().contains("La recette est de: \n1000.0\n"));
        assertTrue(AppHost.post(host.backend, "CallSale", "Proprio", "ann@shop.test"), AppHost.post(host.backend, "CallSale", "Proprio", "ann@shop.test").contains("_vid_1000.0_"));
        assertFalse(ShareChecker.getmInstance(app).isLoggedCloture());
    }

}
