/*
 * Robolectric tests that drive the shop's stock screens end to end through AppHost and check both
 * what each screen renders and what its tables hold afterwards. Each test gets a fresh AppHost in
 * setUp and stops it in tearDown. The helpers article, catalogue and sold write rows straight into
 * the app's databases. Screens are then opened with host.open, driven by clicks, typing and taps,
 * and given time with settle before anything is read. Screen text is compared through
 * AppHost.describe and the French strings from fr, and table contents through serialized getters
 * such as getSuivi1 and getlasCmde. Order and transfer calls go to host.backend, which the tests
 * feed and query with AppHost.post.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Purchases by category and by barcode, the last supplier order, the inventory screens and
 * the owner's dashboard, the catalogue transfer and Achats' own actions.
 */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {
    /**
     * The Robolectric application behind every helper; each DB adapter and preference helper is
     * built on it, so rows written by one are seen by every screen the test opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before every test and stopped after it, so no screen or pending settle work carries
     * over between tests.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // The tests only rely on the host's open, current, settle, type, tap and click, and on its
        // backend.
        host = new AppHost(true, screen -> { });
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The print service's part: it takes the job the app hands to the system print manager. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static, because Robolectric instantiates the shadow itself; the list therefore outlives
         * a single test, which is why lastOrderIsListedSentSharedAndPrinted clears it first.
         */
        static final List<PrintDocumentAdapter> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Keeping the adapter lets the test call onWrite later and compare the bytes it writes
            // with the PDF saved on disk.
            jobs.add(adapter);
            // The caller receives null instead of a PrintJob; nothing is actually printed.
            return null;
        }
    }

    private static String fr(int id) {
        // Resolves the resource through MyContextWrapper.wrap with the locale "fr", so assertions
        // compare against the French wording instead of the default resources.
        return MyContextWrapper.wrap(RuntimeEnvironment.getApplication(), "fr").getString(id);
    }

    /** An article as the register screens (StoreBierGrid and its siblings) save it. */
    private void article(String cat, String name, String crate, String price, String cratePrice, String ean, String qty) {
        // Per-unit margin is the unit price minus the crate price spread over the crate: for
        // Castel, 650 − 6000/12 = 150.0, stored as the text "150.0".
        String marge = Float.toString(Float.parseFloat(price) - Float.parseFloat(cratePrice) / Float.parseFloat(crate));
        // Exactly one of these three tables receives the article, chosen by cat; the last argument
        // is a fixed tag per category.
        if (cat.equals("Biere")) new DbAdapter(app).insertDataBar(name, crate, price, marge, cratePrice, ean, "N-Bieres_1");
        if (cat.equals("Jus")) new DBAdapterJuce(app).insertDataBar(name, crate, price, marge, cratePrice, ean, "N-Sodas_1");
        if (cat.equals("Liqueur")) new DBAdapterLiqueur(app).insertDataBar(name, crate, price, marge, cratePrice, ean, "N-Spiritueux_1");
        // Every article also gets a stock row with two zero counts, whatever its category.
        new DBAdapterStock(app).insertData(cat, "0", "0", name);
        // The tracking row takes qty twice; getSuivi1 later prints each row as name_first!second,
        // so Castel starts as "Castel_10!10".
        new DBAdapterSuiviQtite(app).insertData(cat, qty, qty, name);
        // Each article also enters the last-order table with a fixed date and the flag " No ".
        new DBLastCmde(app).insertData(name, qty, "Mon Jan 05 10:00:00 GMT 2026", " No ");
    }

    /** The first settings and three articles per category (stock 131, worth 91500 FCFA). */
    private void catalogue() {
        // Sets the currency and the three category names that the inventory headers print, such as
        // "Catégorie 2 Sodas".
        new ShareFirstPara(app).userlogin("FCFA", "Bieres", "Sodas", "Spiritueux", "Casier", "100", "80", "30", "20", "19.25", "60");
        // Nine articles, three of them with no stock. After sold(): 4 + 40 + 20 + 50 + 5 + 12 =
        // 131 units, worth 4×650 + 40×800 + 20×500 + 50×500 + 5×1500 + 12×1200 = 91500.
        article("Biere", "Castel", "12", "650", "6000", "6001000000011", "10");
        article("Biere", "Guinness", "12", "800", "7800", "6001000000035", "40");
        article("Biere", "Heineken", "24", "900", "16800", "6001000000042", "0");
        article("Jus", "Fanta", "24", "500", "8400", "6001000000066", "24");
        article("Jus", "Sprite", "24", "500", "8400", "6001000000073", "50");
        article("Jus", "Tonic", "24", "500", "9000", "6001000000080", "0");
        article("Liqueur", "Whisky", "6", "1500", "6000", "6001000000097", "5");
        article("Liqueur", "Gin", "6", "1200", "4800", "6001000000110", "12");
        article("Liqueur", "Rhum", "6", "1300", "5400", "6001000000127", "0");
    }

    /** Sales as the checkout records them (SecondActivity.ForUpdate): 6 Castel and 4 Fanta, then MyService. */
    private void sold() {
        // updateName changes only the current count: Castel 10 → 4 and Fanta 24 → 20, so 6 and 4
        // are sold while the reference stays, which the inventory shows as "4.0/10". Value sold:
        // 6×650 + 4×500 = 5900.
        new DBAdapterSuiviQtite(app).updateName("Castel", "4.0");
        new DBAdapterSuiviQtite(app).updateName("Fanta", "20.0");
        // The 500 ms settle gives MyService time to finish before any screen is opened.
        app.startService(new Intent(app, MyService.class));
        host.settle(Duration.ofMillis(500));
    }

    /**
     * Clicks the grid cell at position, passing the position also as the item id, then waits 500
     * ms for whatever the click opens.
     */
    private void pick(int grid, int position) {
        GridView g = host.current().findViewById(grid);
        g.performItemClick(g.getChildAt(position), position, position);
        host.settle(Duration.ofMillis(500));
    }

    /** A tap where nothing waits on the network. */
    private AppHost press(int id) {
        // Returning the host lets a call chain type, settle or tap right after the click.
        host.current().findViewById(id).performClick();
        return host.settle(Duration.ofMillis(400));
    }

    /**
     * The current screen's text as AppHost.describe flattens it; the assertions match "|
     * "-separated cells in it.
     */
    private String shown() {
        return AppHost.describe(host.current());
    }


    @Test
    public void purchasesRaiseTheStockInCratesOrUnits() {
        // Vodka is registered before catalogue() with price and crate price 0. It is therefore
        // first in the spirits grid, which is why the Gin purchase below goes through the search
        // list.
        article("Liqueur", "Vodka", "6", "0", "0", "6001000000134", "0");
        catalogue();
        // the sale grids and the stock summary as registering the articles left them
        app.startService(new Intent(app, MyService.class));
        // an empty slot's "VD" row of each purchase search leaves the screen as it is
        int[][] searches = {{R.id.AchatBier, R.id.FindStoreleOnlyEA}, {R.id.AchatJus, R.id.FindStoreleOnlyEJ}, {R.id.AchatSpiri, R.id.FindStoreleOnlyEL}};
        // Each pair is a purchase button on Achats and the search field of the screen it opens.
        // The screen class is recorded before the search, so the assertion shows that tapping "VD"
        // opened nothing new.
        for (int[] search : searches) {
            host.open(new Intent(app, Achats.class));
            press(search[0]);
            Class<?> screen = host.current().getClass();
            // Typing into the search field and settling lists the matches, and tap picks a row by
            // its visible text.
            press(search[1]).type(search[1], "vd").settle().tap("VD");
            assertEquals(screen, host.current().getClass());
        }
        host.open(new Intent(app, Achats.class));
        press(R.id.AchatBier);
        // Position 0 of the beer purchase grid is Castel, the first article written to the beer
        // table.
        pick(R.id.biergridT, 0);
        // The dialog prints the count as a float, 10.0 from the stored "10".
        assertTrue(shown(), shown().contains("Castel, " + fr(R.string.current_quantity) + ": 10.0"));
        // a quantity that is no number changes nothing
        host.type(R.id.takednberB, ".");
        press(R.id.validenberB);
        // Only Castel's prefix is checked: "Castel_10" shows that the "." input added nothing.
        assertTrue(new DBAdapterSuiviQtite(app).getSuivi1("Biere").startsWith("Castel_10"));
        pick(R.id.biergridT, 0);
        // 3 crates of 12
        host.type(R.id.takednberB, "3");
        // 3 crates × 12 = 36 units, so Castel rises from 10 to 46 in both counts and the
        // last-order entry reads "36.0 Unite".
        press(R.id.validenberB);
        assertEquals(EnregistreBier.class, host.current().getClass());
        // the inventory and the sale grid count them at once, and so after 3 sold for cash
        host.open(new Intent(app, Inventaire.class));
        // Inventaire prints current/reference, so "46.0/46.0" shows that the purchase raised both.
        assertTrue(shown(), shown().contains("| Castel | 46.0/46.0 |"));
        host.open(new Intent(app, Catego1.class));
        // The sale grid shows the current count as a whole number.
        assertTrue(shown(), shown().contains("| Castel | 46 |"));
        // Three taps put 3 Castel on the bill (3 × 650 = 1950). payer2A, zahlen and the 2000
        // tendered complete the cash sale.
        for (int i = 0; i < 3; i++) pick(R.id.bieregridA, 0);
        host.click(R.id.payer2A);
        press(R.id.zahlen).type(R.id.rueckgabeSume, "2000");
        press(R.id.valideRueckgabe);
        // The current count drops by 3, 46 → 43, while the reference stays at 46.
        assertTrue(shown(), shown().contains("| Castel | 43 |"));
        host.open(new Intent(app, Inventaire.class));
        assertTrue(shown(), shown().contains("| Castel | 43.0/46.0 |"));
        host.open(new Intent(app, Achats.class));
        press(R.id.AchatSpiri);
        // from the search list, 4 bottles (Vodka, first in the grid, has no price)
        press(R.id.FindStoreleOnlyEL).type(R.id.FindStoreleOnlyEL, "Gi").settle().tap("Gin");
        // With bouteilleS chosen the quantity counts single bottles: Gin 12 + 4 = 16.
        press(R.id.bouteilleS).type(R.id.takednberS, "4");
        press(R.id.validenberS);
        host.open(new Intent(app, Inventaire.class));
        assertTrue(shown(), shown().contains("| Gin | 16.0/16.0 |"));

        DBAdapterSuiviQtite stock = new DBAdapterSuiviQtite(app);
        // Castel reads 46.0!43.0 (bought up to 46, then 3 sold); untouched rows keep the integer
        // text that catalogue wrote.
        assertEquals("Castel_46.0!43.0#Guinness_40!40#Heineken_0!0#", stock.getSuivi1("Biere"));
        // Vodka leads the spirits row because it was registered first.
        assertEquals("Vodka_0!0#Whisky_5!5#Gin_16.0!16.0#Rhum_0!0#", stock.getSuivi1("Liqueur"));
        // The newest purchase comes first: Gin's 4 units, then Castel's 36, each entry followed by
        // "#".
        assertEquals("Gin :\n4.0 Unite \n _ No  #Castel :\n36.0 Unite \n _  No  #1", new MyLastCmde(app).getlasCmde());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scanToOrderReceivesByCameraOrScanner() throws Exception {
        catalogue();
        host.open(new Intent(app, Achats.class));
        // ScanToOrder opens with nothing scanned yet.
        press(R.id.ScanToOrder);
        // a quantity sent before anything is scanned orders nothing
        host.type(R.id.giveNberScan, "2");
        press(R.id.valideCmdScan);
        // The screen does not move on when only a quantity was sent.
        assertEquals(ScanToOrder.class, host.current().getClass());
        // the camera sees the Fanta barcode: 2 cartons of 24
        Object detector = field(ScanToOrder.class, "barcodeDetector").get(host.current());
        // Reads the processor the screen attached to its barcodeDetector by scanning Detector's
        // declared fields for one of type Detector.Processor. If none exists, processor stays null
        // and receiveDetections below throws.
        Detector.Processor<Barcode> processor = null;
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) processor = (Detector.Processor<Barcode>) field(Detector.class, f.getName()).get(detector);
        }
        Barcode code = new Barcode();
        // Both values carry Fanta's EAN as catalogue registered it.
        code.displayValue = code.rawValue = "6001000000066";
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, code);
        // Delivers one barcode as if from the camera, with empty frame metadata and the detector
        // flagged operational; the settle lets the screen show the match.
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        host.settle(Duration.ofMillis(500));
        // Fanta's current count, 24, appears once the detection is handled.
        assertTrue(shown(), shown().contains("Fanta, " + app.getString(R.string.current_quantity) + ": 24"));
        // 2 cartons of 24 = 48 units: Fanta goes 24 → 72, and the last-order entry reads "48.0
        // Unite".
        host.type(R.id.giveNberScan, "2");
        press(R.id.valideCmdScan);
        // then the scanner field: 5 bottles of Gin
        shadowOf(host.current()).clickMenuItem(R.id.useScanner);
        // After the menu switches to the scanner field, Gin's EAN is typed there, and the Done
        // editor action stands in for a scanner's enter.
        host.settle(Duration.ofMillis(500)).type(R.id.giveNberScaner, "6001000000110");
        ((TextView) host.current().findViewById(R.id.giveNberScaner)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With checkBoxScanCmd ticked, the 5 counts as bottles, as the later counts confirm: Gin
        // 12 + 5 = 17.
        press(R.id.checkBoxScanCmd).type(R.id.giveNberScan, "5");
        // The activity is kept before sending so that it can be checked and clicked again after it
        // finishes.
        ScanToOrder gin = (ScanToOrder) host.current();
        press(R.id.valideCmdScan);

        DBAdapterSuiviQtite stock = new DBAdapterSuiviQtite(app);
        assertEquals("Fanta_72.0!72.0#Sprite_50!50#Tonic_0!0#", stock.getSuivi1("Jus"));
        assertEquals("Whisky_5!5#Gin_17.0!17.0#Rhum_0!0#", stock.getSuivi1("Liqueur"));
        // Gin's entry has no newline after the colon, unlike Fanta's, and it is listed first as
        // the newer order.
        assertEquals("Gin :5.0 Unite \n _  No  #Fanta :\n48.0 Unite \n _  No  #1", new MyLastCmde(app).getlasCmde());
        // the sent form is closed; sent again, it orders 5 more Gin
        assertTrue(gin.isFinishing());
        // The finished activity's button still runs its handler, so Gin goes 17 → 22.
        gin.findViewById(R.id.valideCmdScan).performClick();
        assertTrue(stock.getSuivi1("Liqueur"), stock.getSuivi1("Liqueur").contains("Gin_22.0!22.0#"));
    }

    /**
     * Looks up a field declared on type itself, private ones included, and makes it readable.
     * Inherited fields are not searched, so a wrong class throws NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    @Config(shadows = PrintService.class)
    public void lastOrderIsListedSentSharedAndPrinted() throws Exception {
        // Cleared so that only this test's print job is counted.
        PrintService.jobs.clear();
        // The shop name "Chez Ann" and the email head the shared text and the supplier order
        // below.
        new ShareSignup(app).userlogin1(1, "Ann", "Mbe", "Chez Ann", "ann@shop.test", "Rue 1", "600");
        // two purchases as TakeBier and TakeSpirituo note them
        new MyLastCmde(app).initLastCmde("Castel :\n36.0 Unite \n _  No  #");
        // Each call adds an entry in front of the stored ones, so the later Gin entry is listed
        // first.
        new MyLastCmde(app).initLastCmde("Gin :\n5.0 Unite \n _ urgent #");
        host.open(new Intent(app, Achats.class));
        press(R.id.showCmde);
        // Each entry shows as item, quantity and the note written after "_", here "urgent" and
        // "No".
        assertTrue(shown(), shown().contains("| Gin  |  5.0 Unite    |  urgent  | Castel  |  36.0 Unite    |   No   |"));

        host.current().findViewById(R.id.sendShare).performClick();
        // The share button starts a chooser, and the shared intent travels inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the shop name, and the "#" separators become newlines.
        assertEquals("Chez Ann\n Gin :\n5.0 Unite \n _ urgent \nCastel :\n36.0 Unite \n _  No  \n1\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // PPDDFF writes Downloads/last_cmde.pdf under the files dir and hands a job to the print
        // manager, which PrintService records.
        press(R.id.PPDDFF);
        File pdf = new File(new File(app.getFilesDir(), "Downloads"), "last_cmde.pdf");
        String page = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(page, page.contains("Gin 5.0 Unite urgent\n Castel 36.0 Unite"));
        // what the printer gets is that PDF
        assertEquals(1, PrintService.jobs.size());
        File printed = new File(app.getCacheDir(), "printed.pdf");
        // Writes all pages into a fresh file with a callback that does nothing. The comparison
        // after it holds only if onWrite has finished writing when it returns.
        PrintService.jobs.get(0).onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() { });
        // Byte equality shows that the printed document is the saved PDF itself.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));

        // The order goes to the supplier's email, after which the screen is back on Achats.
        press(R.id.sendCMDE).type(R.id.emailofdelivrer, "depot@supply.test").click(R.id.sendtoDelivrer);
        assertEquals(Achats.class, host.current().getClass());
        // The backend returns, under "Cmde", a shop line, an email line, the last-order string and
        // the "**Fin/End**" end mark, looked up by the supplier's email.
        assertEquals("Shop: Chez Ann\n" + app.getString(R.string.email_adress) + " :ann@shop.test \nGin :\n5.0 Unite \n _ urgent #Castel :\n36.0 Unite \n _  No  #1**Fin/End**",
                new JSONObject(AppHost.post(host.backend, "getCmdeDelivery", "Delivrer", "depot@supply.test")).getString("Cmde"));
    }

    @Test
    public void inventoryShowsTheStockForTheInventoryRole() {
        catalogue();
        sold();
        // The INVENTAIRE role set here must be enough for Inventaire to stay the current screen.
        ShareSafety.getmInstance(app).userlogin("Paul", "INVENTAIRE", "1234");
        host.open(new Intent(app, Inventaire.class));
        assertEquals(Inventaire.class, host.current().getClass());
        // The summary that ShareFacture.getStock holds must name articles of more than one
        // category.
        String summary = new ShareFacture(app).getStock();
        assertTrue(summary, summary.contains("Fanta") && summary.contains("Whisky"));
        // Rows are current/reference per article under each category header, followed by the
        // totals 131 units and 91500 FCFA (see catalogue and sold).
        assertTrue(shown(), shown().contains("| Castel | 4.0/10 | Guinness | 40/40 | Heineken | 0/0 | Catégorie 2 Sodas | Fanta | 20.0/24 | Sprite | 50/50 | Tonic | 0/0 "
                + "| Catégorie 3 Spiritueux | Whisky | 5/5 | Gin | 12/12 | Rhum | 0/0 | " + fr(R.string.nberstock) + " 131.0   " + fr(R.string.valueofstock) + ": 91500.0 FCFA |"));
        // Actualiser: 6 Castel and 4 Fanta sold
        press(R.id.StocksynchroINV);
        // Actualiser stores the value sold: 6 × 650 + 4 × 500 = 5900.
        assertEquals(5900f, new ShareFacture(app).getVendu(), 0f);
    }

    /**
     * Collects the y of every point, series by series, for x from −1 to 100; points outside that
     * range would be left out.
     */
    private static List<Double> points(GraphView graph) {
        List<Double> ys = new ArrayList<>();
        for (Series<?> series : graph.getSeries()) {
            for (Iterator<? extends DataPointInterface> it = series.getValues(-1, 100); it.hasNext(); ) ys.add(it.next().getY());
        }
        return ys;
    }

    @Test
    public void ownerDashboardStaysBehindThePaketGate() {
        catalogue();
        // the journal as the sync screens take it from the backend: date_seller_sale_profit_loss
        new DBJrnalSale(app).insertData("Mon Jan 05 2026", "Ann", "3000", "900", "0");
        // Each journal row is date, seller, sales, profit and loss. graphJrnal plots the sales,
        // and graph plots profit and loss, as asserted below.
        new DBJrnalSale(app).insertData("Tue Jan 06 2026", "Ann", "2900", "800", "100");
        sold();
        // setup() takes the screen through to resume. Without "Paket XL" it starts BaseActivity
        // yet stays built, so its views can still be read.
        ActivityController<BigInventaire> dashboard = Robolectric.buildActivity(BigInventaire.class).setup();
        // without "Paket XL" the home screen is put over it
        assertEquals(BaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ViewPager2 pager = dashboard.get().findViewById(R.id.viewpagerINV);
        String stock = AppHost.describe(dashboard.get());
        assertTrue(stock, stock.contains("| Castel | 4.0/10 | Guinness | 40/40 |"));
        assertTrue(stock, stock.contains(fr(R.string.nberstock) + " 131.0   " + fr(R.string.valueofstock) + ": 91500.0 FCFA"));
        // Page 1 is the sales page; its counts appear only after a wait, hence the 1200 ms.
        pager.setCurrentItem(1, false);
        host.settle(Duration.ofMillis(1200));
        String vente = AppHost.describe(dashboard.get());
        // Sold per article is reference − current: Castel 10 − 4 = 6. The totals are 6 + 4 = 10
        // units for 5900 FCFA.
        assertTrue(vente, vente.contains("| Castel | 6.0 | Guinness | 0.0 | Heineken | 0.0 |"));
        assertTrue(vente, vente.contains(fr(R.string.nberofsold) + " 10.0  " + fr(R.string.valueofsold) + ": 5900.0 FCFA"));
        pager.setCurrentItem(2, false);
        host.settle(Duration.ofMillis(500));
        // the stock's worth (91500) below the axis, stock and sales (97400), sales (5900)
        List<Double> bars = points(dashboard.get().findViewById(R.id.graph2));
        assertEquals(List.of(0.0, -91500.0, 97400.0, 5900.0), bars);
        // The sales of the two journal days, in insertion order.
        assertEquals(List.of(3000.0, 2900.0), points(dashboard.get().findViewById(R.id.graphJrnal)));
        // The profit series (900, 800) comes first, then the loss series (0, 100).
        assertEquals(List.of(900.0, 800.0, 0.0, 100.0), points(dashboard.get().findViewById(R.id.graph)));
        // its sync counts the profit in stock: the sodas' current count, as the beers' and spirits'
        dashboard.get().findViewById(R.id.Benesynchro).performClick();
        // Profit in stock is margin × current count: 150×4 + 150×40 + 150×20 + 150×50 + 500×5 +
        // 400×12 = 600 + 6000 + 3000 + 7500 + 2500 + 4800 = 24400, with zero-stock articles adding
        // nothing.
        assertEquals(24400f, new ShareFacture(app).getBeneficeTotal(), 0.01f);

        // left within the second its sales page waits before it counts
        dashboard = Robolectric.buildActivity(BigInventaire.class).setup();
        // A second dashboard moves to its sales page and is destroyed after 100 ms, then the
        // looper runs 2 s more. There is no assertion: the test passes as long as the delayed work
        // runs after destroy without throwing.
        dashboard.get().<ViewPager2>findViewById(R.id.viewpagerINV).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dashboard.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void catalogueIsCopiedFromAnotherAccount() throws Exception {
        // Bob's shop, set up on his own device and sent to the backend
        AppHost.post(host.backend, "SignUp_Gestionnair", "firstname", "Bob", "lastname", "Ndi", "Boutique", "Chez Bob", "email", "bob@shop.test",
                "passwort", "pw", "Adresse", "Rue 2", "Numero", "700");
        // Records are separated by "## ". Bob's lists hold three beers, three sodas and four
        // spirits, and the copy keeps their order.
        AppHost.post(host.backend, "SendPriceBene", "Proprio", "bob@shop.test",
                "ParaB", "1_Castel_12_650_150.0_6000_6001_N-B_1## 2_Guinness_12_800_150.0_7800_6002_N-B_2## 3_Mutzig_12_700_200.0_6000_6003_N-B_3## ",
                "ParaJ", "1_Fanta_24_500_150.0_8400_6004_N-J_1## 2_Sprite_24_500_150.0_8400_6005_N-J_2## 3_Tonic_24_500_125.0_9000_6006_N-J_3## ",
                "ParaL", "1_Whisky_6_1500_500.0_6000_6007_N-L_1## 2_Gin_6_1200_400.0_4800_6008_N-L_2## 3_Rhum_6_1300_400.0_5400_6009_N-L_3## "
                        + "4_Vodka_6_1200_400.0_4800_6010_N-L_4## ");
        // The counts are copied per name, so Castel_24_20 becomes Castel_24!20, and articles
        // missing from this list get 0!0.
        AppHost.post(host.backend, "OnlyStock", "Proprio", "bob@shop.test", "ParaB", "Castel_24_20#Fanta_48_30#Gin_6_6#", "Chec", "All");
        new ShareFirstPara(app).userlogin("FCFA", "Bieres", "Sodas", "Spiritueux", "Casier", "100", "80", "30", "20", "19.25", "60");

        host.open(new Intent(app, TransfertItem.class));
        // The email and shop name identify the account to copy from.
        host.type(R.id.Emailtransf, "bob@shop.test").type(R.id.nomtransf, "Chez Bob").click(R.id.valideTransfert);
        host.click(R.id.startTransfert);
        // Apply waits 3 s for the answers, then copies and opens Probieren
        press(R.id.ApplyTransfert).settle(Duration.ofMillis(3500));
        // The 3500 ms settle above covers Apply's 3 s wait, so Probieren is current.
        assertEquals(Probieren.class, host.current().getClass());
        assertEquals("Castel#Guinness#Mutzig#", new DbAdapter(app).getData1());
        // Bob's Castel arrives as price, crate size, crate price and EAN, in the order the
        // register's insertDataBar takes them.
        assertEquals("650_12_6000_6001", new DbAdapter(app).getInfo("Castel"));
        assertEquals("Whisky#Gin#Rhum#Vodka#", new DBAdapterLiqueur(app).getData1());
        DBAdapterSuiviQtite stock = new DBAdapterSuiviQtite(app);
        assertEquals("Castel_24!20#Guinness_0!0#Mutzig_0!0#", stock.getSuivi1("Biere"));
        assertEquals("Fanta_48!30#Sprite_0!0#Tonic_0!0#", stock.getSuivi1("Jus"));
        // The transfer entry reads "vide" once the copy is applied.
        assertEquals("vide", new MyLastCmde(app).gettransfert());
    }

    @Test
    public void achatsResetsCountsRemovesPromotionsAndKeepsSyncBehindThePaket() {
        catalogue();
        sold();
        // reset: what is in stock now becomes the new reference, so the sales count starts again
        host.open(new Intent(app, Achats.class));
        // Confirmed with "oui", the reset sets the reference to the current count, so Castel 4/10
        // becomes 4.0!4.0.
        press(R.id.Achatreset).tap(fr(R.string.oui));
        assertEquals(Achats.class, host.current().getClass());
        assertEquals("Castel_4.0!4.0#Guinness_40!40#Heineken_0!0#", new DBAdapterSuiviQtite(app).getSuivi1("Biere"));

        // a promotion (the price screens keep the prices before it) is taken back
        new StockBackground(app).getInfoCate1();
        // getInfoCate1 runs before the price change, so 650 is kept as the price before the
        // promotion; removepromo then puts 650 back over 500.
        new DbAdapter(app).updatePrice("Castel", "500");
        press(R.id.removepromo);
        assertEquals("650", new DbAdapter(app).getDataPrice("Castel"));

        // the sync with the backend (stock, journal, expenses, shifts, tax) needs a bigger package
        press(R.id.Achatsynchro);
        // Without the package, the sync shows the paketchec message, and "Ok" leads to INFOS.
        assertTrue(shown(), shown().contains(fr(R.string.paketchec)));
        host.tap("Ok");
        assertEquals(INFOS.class, host.current().getClass());
    }
}
