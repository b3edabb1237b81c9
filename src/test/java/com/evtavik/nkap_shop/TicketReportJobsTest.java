/*
 * Robolectric tests for table tickets, notifications, PDF reports, backup and restore,
 * synchronisation and delivery orders, each run on a fresh AppHost. signUp stores Ann's account,
 * signedUpWithBeer adds a 500-priced Castel and runs MyService, and keepOrder walks the board to
 * keep a ticket that later steps open by its board label "Table n~k". Results are read from
 * rendered text, from the tables' serialized strings, from PDFs read back out of Downloads under
 * the files dir, from the bytes a shadow Bluetooth socket receives, and from host.backend, either
 * through AppHost.post or by reflection on its fields. One test points the system property
 * nkap.backend at a local address and then restores host.backend.baseUrl().
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Table tickets (the board, one ticket, Bluetooth, tickets of other devices, acknowledgements),
 * notifications and the messaging token, invoices and the sales journal as PDF, the backup to the
 * backend, the local restore, the synchronisation and the delivery orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketReportJobsTest {
    /**
     * The account email used at signup, as the key in backend posts and in the token lookup.
     */
    private static final String MAIL = "ann@shop.test";
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost(true, screen -> { });
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String fr(int id) {
        // Resolves the resource in the "fr" locale through MyContextWrapper, so expected texts
        // match the French screens.
        return MyContextWrapper.wrap(app, "fr").getString(id);
    }

    private String text(int id) {
        // Reads the view's current text; the cast fails if the id is not a TextView.
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    /** A tap on a button of the current screen, with the short wait of a local step. */
    private void press(int id) {
        // 700 ms covers a local step; after steps that reach the backend, the tests call
        // host.settle() as well.
        host.current().findViewById(id).performClick();
        host.settle(Duration.ofMillis(700));
    }

    private void signUp() {
        // The stored shop name and address head the tickets, as in "Chez Ann\nRue 1".
        ShareSignup.getmInstance(app).userlogin1(1, "Ann", "Mbe", "Chez Ann", MAIL, "Rue 1", "600");
    }

    private void signedUpWithBeer() {
        signUp();
        // Castel's price is 500, so 2 bottles total 1000.0 in the assertions below.
        new DbAdapter(app).insertDataBar("Castel", "350", "500", "1", "12", "6001234");
        // Ten in stock for both counts.
        new DBAdapterSuiviQtite(app).insertData("Biere", "10", "10", "Castel");
        // As after each change of the catalogue: the service rebuilds what the sale screens list.
        app.startService(new Intent(app, MyService.class));
        // Gives MyService time to finish before any screen lists Castel.
        host.settle(Duration.ofMillis(500));
    }

    /** On the board: a free table, bottles of Castel, the checkout, "keep" under the table's name. */
    private void keepOrder(String table, int bottles) {
        // Every board opening in these tests passes Botschaft as "000".
        host.open(new Intent(app, TableauCmde.class).putExtra("Botschaft", "000"));
        // Picks the table by its label; each Castel tap adds one bottle, payer2A goes to checkout,
        // keepit keeps the order, and Notevalide confirms it, after which the board lists "Table
        // n~1".
        host.tap(table);
        for (int i = 0; i < bottles; i++) host.tap("Castel");
        press(R.id.payer2A);
        press(R.id.keepit);
        press(R.id.Notevalide);
    }


    private String pdf(String name) throws Exception {
        File file = new File(new File(app.getFilesDir(), "Downloads"), name);
        return new PdfTextExtractor(new PdfReader(file.getPath())).getTextFromPage(1).replace("\n ", "\n");
    }

    @Test
    public void aKeptOrderShowsOnTheBoardAndIsPaidAtTheCheckout() {
        signedUpWithBeer();
        keepOrder("1", 2);
        assertEquals(TableauCmde.class, host.current().getClass());
        // The kept ticket's label: table 1, ticket 1.
        host.tap("Table 1~1");
        // 2 × 500 = 1000.0.
        assertEquals(fr(R.string.somme) + " = 1000.0", text(R.id.note4));
        Activity board = host.current();
        // validenote1 takes the ticket to the checkout screen, SecondActivity.
        press(R.id.validenote1);
        assertEquals(SecondActivity.class, host.current().getClass());
        // the paid ticket's board is closed, so no way back leads to it
        assertTrue(board.isFinishing());
        // The checkout shows the total followed by " fr".
        assertEquals("1000.0 fr", text(R.id.result1));
        // The buffer holds the paid line, Castel at 500.0 × 2.0 = 1000.0, and DBKeep is empty
        // because the paid ticket is no longer kept.
        assertEquals("Castel_500.0#2.0°1000.0!\n", new DBAdapterBuffer(app).getData());
        assertEquals("", new DBKeep(app).getData1());
    }

    @Test
    public void addingToATicketKeepsItUnderTheNextNumber() {
        signedUpWithBeer();
        keepOrder("2", 2);
        host.tap("Table 2~1");
        // addenote1 adds to table 2's ticket. Keeping it again gives the next number, "Table 2~2",
        // with (2 + 1) × 500 = 1500.0.
        press(R.id.addenote1);
        host.tap("Castel");
        press(R.id.payer2A);
        press(R.id.keepit);
        assertEquals("Table 2~2", text(R.id.NotePW));
        press(R.id.Notevalide);
        host.tap("Table 2~2");
        assertEquals(fr(R.string.somme) + " = 1500.0", text(R.id.note4));
    }

    @Test
    public void aSentTicketIsMarkedUntilItIsDeleted() throws Exception {
        signedUpWithBeer();
        keepOrder("3", 1);
        host.tap("Table 3~1");
        // Leaving the ticket through the home button makes the board label it with a second line
        // "*NV", which the tap must match exactly.
        shadowOf(host.current()).clickMenuItem(android.R.id.home);
        host.settle(Duration.ofMillis(700));
        host.tap("Table 3~1\n*NV");
        // Deleting goes to Catego1 and removes the kept entry.
        press(R.id.deletenote1);
        assertEquals(Catego1.class, host.current().getClass());
        assertEquals("", new DBKeep(app).getData1());
        // After the deletion, AccuseRecep for the shop's email answers with "T1":"vi".
        assertTrue(AppHost.post(host.backend, "AccuseRecep", "Proprio", MAIL, "WHAT", "non", "MSG", "nothing").contains("\"T1\":\"vi\""));
    }

    @Test
    public void aTicketGoesToThePrinterOverBluetooth() throws Exception {
        // The default adapter is enabled and reports one bonded device named "BT-Printer".
        // initPrintNa below stores that name as the printer.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:62:AA:BB:CC");
        shadowOf(device).setName("BT-Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The sink collects what is written to the RFCOMM socket for PrintBon.SPP on this device,
        // obtained before the app opens it.
        InputStream printer = shadowOf(device.createRfcommSocketToServiceRecord(PrintBon.SPP)).getOutputStreamSink();
        new ShareFacture(app).initPrintNa("BT-Printer");
        signedUpWithBeer();
        keepOrder("4", 1);
        host.tap("Table 4~1");
        press(R.id.sendBleu);
        host.click(R.id.sendBlue);
        // Reads what is buffered in one call, so the whole ticket must already be written when
        // click returns.
        byte[] got = new byte[printer.available()];
        printer.read(got);
        // Decoded as Windows-1252. The ticket starts with the shop name and address and holds the
        // table line and "1.0 X Castel = 500.0".
        String ticket = new String(got, Charset.forName("Windows-1252"));
        assertTrue(ticket, ticket.startsWith("Chez Ann\nRue 1\n") && ticket.contains("Table 4~1\n1.0 X Castel = 500.0\n"));
    }

    @Test
    public void ticketsOfAnotherDeviceArriveThroughTheBackend() throws Exception {
        signedUpWithBeer();
        // The message holds header lines, then a ticket line with table, quantity, total and item,
        // closed by "Fin/End". It arrives on the board as "Table 7~1" with a total of 1000.0.
        AppHost.post(host.backend, "sendcmddemoShop", "Proprio", MAIL, "SHOP", "Chez Ann",
                "MSG", " Chez Ann\nRue 1\nMon Jan 05 10:00:00 GMT 2026\n NB: terrasse\n_Table 7~1_2.0_1000.0_Castel#\nFin/End");
        host.open(new Intent(app, TableauCmde.class).putExtra("Botschaft", "000"));
        // callCMDEV fetches the tickets from the backend, and showCMDEV lists them.
        press(R.id.callCMDEV);
        press(R.id.showCMDEV);
        host.tap("Table 7~1");
        assertEquals(BlackBoard.class, host.current().getClass());
        assertEquals(fr(R.string.somme) + " = 1000.0", text(R.id.note4));
    }

    @Test
    public void aMessageWithAClickActionShowsTheNotificationThatOpensTheBoard() throws Exception {
        Bundle message = new Bundle();
        // RemoteMessage reads the notification from these gcm.n.* keys: the flag, the title, the
        // body and the click action.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Nkap");
        message.putString("gcm.n.body", "Table 7~1");
        message.putString("gcm.n.click_action", "TableauCmde");
        // setupService builds the service, and onMessageReceived is called on it directly.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // The notification is posted under id 0, and its content text is the message body.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Table 7~1", shadowOf(shown).getContentText().toString());
        // Sending the content intent opens the activity named by click_action.
        shown.contentIntent.send();
        host.settle(Duration.ofMillis(700));
        assertEquals(TableauCmde.class, host.current().getClass());
        // Home on the board starts Catego1.
        shadowOf(host.current()).clickMenuItem(android.R.id.home);
        assertEquals(Catego1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSaleScreenSendsTheMessagingTokenToTheBackend() throws Exception {
        // The token Google's service gave this device earlier, where Firebase keeps it.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*",
                "{\"token\":\"tok-123\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // Firebase checks for this no-backup marker before it uses the token stored above.
        new File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile();
        signedUpWithBeer();
        // Opening Catego1 is the only step; the token reaches the backend while the screen starts.
        host.open(new Intent(app, Catego1.class));
        Object owners = host.backend;
        // Walks host.backend's private fields, state then owners, to a map keyed by email. Ann's
        // record must hold exactly the token tok-123.
        for (String name : new String[]{"state", "owners"}) {
            Field f = owners.getClass().getDeclaredField(name);
            f.setAccessible(true);
            owners = f.get(owners);
        }
        Object ann = ((Map<?, ?>) owners).get(MAIL);
        Field tokens = ann.getClass().getDeclaredField("tokens");
        tokens.setAccessible(true);
        assertEquals(Collections.singletonList("tok-123"), tokens.get(ann));
    }

    @Test
    public void invoicesAndOrdersAreListedWrittenToPdfAndPrinted() throws Exception {
        // A cash sale's receipt and two kept orders, as the checkout stores them.
        new ShareFacture(app).initLastFac("Chez Ann\nCastel 500.0 X 2.0= 1000.0 fr\nTotal= 1000.0 fr", "Castel 500.0 X 2.0= 1000.0 fr");
        // Two kept orders, traced in order; the orders tab lists the newer one, table 2, first.
        new MyLastCmde(app).initTRACECmde("Chez Ann\nTable 1~1\nCastel =500.0 X 2.0");
        new MyLastCmde(app).initTRACECmde("Chez Ann\nTable 2~1\nCastel =500.0 X 1.0");
        host.open(new Intent(app, Catego1.class));
        ((NavigationView) host.current().findViewById(R.id.navigationBaseA)).getMenu().performIdentifierAction(R.id.inventaire, 0);
        host.settle(Duration.ofMillis(700));
        // The invoices tab shows the receipt with its newlines turned into spaces.
        assertTrue(AppHost.describe(host.current()).contains("| Chez Ann Castel 500.0 X 2.0= 1000.0 fr Total= 1000.0 fr"));
        ((TabLayout) host.current().findViewById(R.id.tablayoutKMD)).getTabAt(1).select();
        host.settle(Duration.ofMillis(700));
        assertTrue(AppHost.describe(host.current()).contains("| Chez Ann Table 2~1 Castel =500.0 X 1.0  |   Chez Ann Table 1~1 Castel =500.0 X 2.0  |"));
        // imprimerCMDE writes factureCmde.pdf with the invoice and the latest order, table 2, and
        // reports the file name in infoStation.
        host.click(R.id.imprimerCMDE);
        assertEquals(fr(R.string.screens9_envoye) + " factureCmde.pdf", text(R.id.infoStation));
        String page = pdf("factureCmde.pdf");
        assertTrue(page, page.contains("Facture\nChez Ann\nCastel 500.0 X 2.0= 1000.0 fr") && page.contains("Commande\nChez Ann\nTable 2~1"));
        // After printing, the stored invoice starts with "vide".
        assertTrue(new ShareFacture(app).getFactureF().startsWith("vide"));

        // Synchro clears the last order only once the backend has stored it
        new MyLastCmde(app).initLastCmde("Castel :\n24.0 Unite \n _ No  #");
        // The exact string kept for comparison after the failed attempt.
        String order = new MyLastCmde(app).getlasCmde();
        // A local address where the backend does not run, so the first Synchro cannot store the
        // order.
        System.setProperty("nkap.backend", "http://127.0.0.1:9");
        // Attempt 0 must leave the order unchanged. The property and the account are then
        // restored, so attempt 1 reaches host.backend and the order reads "1".
        for (int attempt = 0; attempt < 2; attempt++) {
            host.open(new Intent(app, Catego1.class));
            ((NavigationView) host.current().findViewById(R.id.navigationBaseA)).getMenu().performIdentifierAction(R.id.inventaire, 0);
            host.settle(Duration.ofMillis(700));
            press(R.id.Synchro);
            // Synchro waits on the backend, so the plain settle follows the short one.
            host.settle();
            assertEquals(attempt == 0 ? order : "1", new MyLastCmde(app).getlasCmde());
            System.setProperty("nkap.backend", host.backend.baseUrl());
            signUp();
        }
    }

    @Test
    public void theSalesJournalIsFilteredBySellerWrittenToPdfAndPrinted() throws Exception {
        DBJrnalSale journal = new DBJrnalSale(app);
        // Two rows for Ann on different days, one for Paul.
        journal.insertData("2026-01-05", "Ann", "12000", "3000", "0");
        journal.insertData("2026-01-05", "Paul", "8000", "2000", "0");
        journal.insertData("2026-01-06", "Ann", "9000", "2500", "0");
        host.open(new Intent(app, AllMySale.class));
        assertTrue(AppHost.describe(host.current()).contains("| Paul | 8000"));
        host.type(R.id.FindAllSaleL, "Ann");
        press(R.id.ValideAllSale);
        // Filtered to Ann, the newest day comes first, and the screen's last text is the print
        // button's label.
        assertTrue(AppHost.describe(host.current()).endsWith("| 2026-01-06 | Ann | 9000 | 2500 | 2026-01-05 | Ann | 12000 | 3000 | "
                + host.current().getString(R.string.admin_imprimer_recettes)));
        press(R.id.imprimerRecettes);
        String page = pdf("All_My_sale.pdf");
        // The PDF holds only the filtered rows.
        assertTrue(page, page.contains("Ann 12000 3000") && !page.contains("Paul"));
    }

    @Test
    public void aFullBackupGoesToTheBackendAndIsRestoredFromIt() {
        signUp();
        for (String name : new String[]{"Castel", "Guinness", "Beaufort"}) {
            // The EAN is "600" plus the name's length: Castel gives 6006, and Guinness and
            // Beaufort both give 6008.
            new DbAdapter(app).insertDataBar(name, "350", "500", "1", "12", "600" + name.length());
            // Each beer has 10 and 8 as its two counts.
            new DBAdapterSuiviQtite(app).insertData("Biere", "10", "8", name);
        }
        for (String name : new String[]{"Coca", "Fanta", "Sprite"}) {
            new DBAdapterJuce(app).insertDataBar(name, "250", "400", "1", "24", "700" + name.length());
            new DBAdapterSuiviQtite(app).insertData("Jus", "20", "15", name);
        }
        for (String name : new String[]{"Whisky", "Gin", "Rhum", "Vodka"}) {
            new DBAdapterLiqueur(app).insertDataBar(name, "5000", "8000", "1", "1", "800" + name.length());
            new DBAdapterSuiviQtite(app).insertData("Liqueur", "5", "4", name);
        }
        for (String day : new String[]{"05", "06", "07"}) new DBJrnalSale(app).insertData("2026-01-" + day, "Ann", "9000", "2500", "0");
        // Snapshots taken before the round trip, compared after the restore.
        String journal = new DBJrnalSale(app).getDataAll();
        String catalogue = new DbAdapter(app).getDataAll();
        // The screen's own Paket check opens the home screen over it, without closing it.
        host.open(new Intent(app, CompleteBenefice.class));
        // Back from the home screen that the Paket check put over it, CompleteBenefice is current
        // again.
        host.current().onBackPressed();
        host.settle(Duration.ofMillis(500));
        // buttonSend, confirmed with "oui", sends the backup, and the check's home screen is
        // dismissed again.
        host.click(R.id.buttonSend);
        host.tap(fr(R.string.oui));
        host.current().onBackPressed();
        host.settle(Duration.ofMillis(500));
        // The journal is cleared locally, so only the restore can bring it back.
        new DBJrnalSale(app).deleteAll();
        // buttonUpdate empties the catalogue first, and ApplyIt1 then applies the download.
        press(R.id.buttonUpdate);
        assertEquals("", new DbAdapter(app).getDataAll());
        host.click(R.id.ApplyIt1);
        host.settle();
        // Local rows end in "_null#" since they were written with no tag, while restored rows end
        // in "_N-Biere_" plus a digit; both are cut to "#" before comparing.
        assertEquals(catalogue.replace("_null#", "#"), new DbAdapter(app).getDataAll().replaceAll("_N-Biere_\\d#", "#"));
        assertTrue(new DBAdapterSuiviQtite(app).getDataAll().contains("Liqueur_5_4_Vodka#"));
        assertEquals(journal, new DBJrnalSale(app).getDataAll());
        // MyService, started after the restore, rebuilt the sale screens' lists.
        assertEquals(" Castel#Guinness#Beaufort#@ Coca#Fanta#Sprite#@ Whisky#Gin#Rhum#Vodka#", new MyLastCmde(app).getNameCathe());
    }

    @Test
    public void theLocalRestoreRebuildsTheTablesFromTheDaysSnapshot() {
        new DbAdapter(app).insertDataBar("Castel", "350", "500", "1", "12", "6001234");
        new DBAdapterSuiviQtite(app).insertData("Biere", "10", "8", "Castel");
        // The home screen takes the day's snapshot.
        host.open(new Intent(app, BaseActivity.class));
        // The day's snapshot taken by BaseActivity is what Restore brings back after UndoAll,
        // confirmed with "oui", empties both tables.
        host.open(new Intent(app, Restore.class));
        shadowOf(host.current()).clickMenuItem(R.id.UndoAll);
        host.tap(fr(R.string.oui));
        assertEquals("", new DbAdapter(app).getDataAll() + new DBAdapterSuiviQtite(app).getDataAll());
        Activity restore = host.current();
        host.click(R.id.RestoreNow);
        // RestoreNow disables itself at once, before the restore finishes.
        assertFalse(restore.findViewById(R.id.RestoreNow).isEnabled());
        host.settle();
        assertEquals(Probieren.class, host.current().getClass());
        // "_null#" shows that the row came back with no tag.
        assertEquals("Castel_350_500_1_12_6001234_null#", new DbAdapter(app).getDataAll());
        assertEquals("Biere_10_8_Castel#", new DBAdapterSuiviQtite(app).getDataAll());
    }

    @Test
    public void theSynchronisationTakesTheStockFromTheBackend() throws Exception {
        signUp();
        for (String name : new String[]{"Castel", "Guinness"}) {
            new DbAdapter(app).insertDataBar(name, "350", "500", "1", "12", "600" + name.length());
            new DBAdapterSuiviQtite(app).insertData("Biere", "10", "10", name);
        }
        // The stock counted on the shop's other device.
        AppHost.post(host.backend, "OnlyStock", "Proprio", MAIL, "ParaB", "Castel_24_6#Guinness_12_3#", "Chec", "All");
        // lancerSynchro replaces the local counts with the backend's, so Castel's 10/10 becomes
        // 24/6.
        host.open(new Intent(app, Synchroniseur.class));
        host.click(R.id.lancerSynchro);
        assertTrue(text(R.id.etatSynchro).endsWith(fr(R.string.screens8_synchro_fini)));
        // Guinness likewise becomes 12/3, and the rows keep their category and name.
        assertEquals("Biere_24_6_Castel#Biere_12_3_Guinness#", new DBAdapterSuiviQtite(app).getDataAll());
    }

    @Test
    public void ordersSentToThisSupplierAreListedForDelivery() throws Exception {
        signUp();
        // A shop that buys from this account sends its order (its ShowCmde screen).
        AppHost.post(host.backend, "SendCmdeBar", "Delivrer", MAIL, "Shop", "Bar Paul", "Cmde", "Shop: Bar Paul\nEmail :paul@bar.test \nCastel :24 Casier \n _  No #**Fin/End**");
        // Lists the orders sent to this account's email as supplier, with newlines shown as
        // spaces.
        host.open(new Intent(app, CommandeForDelivrer.class));
        assertTrue(AppHost.describe(host.current()).contains("| Shop: Bar Paul Email :paul@bar.test  Castel :24 Casier   _  No # |"));
        // videDelivrer is not shown once an order is listed.
        assertFalse(host.current().findViewById(R.id.videDelivrer).isShown());
    }
}
