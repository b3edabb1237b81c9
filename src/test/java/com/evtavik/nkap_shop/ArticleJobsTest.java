/*
 * Robolectric tests that drive the article screens through AppHost with no network answer, then
 * check what the app's database adapters, picture files and sale grids hold. Each test gets a
 * fresh AppHost before it runs and stops it after. Small helpers stand in for the user: tapping
 * views, answering dialogs, waiting for a screen, picking grid cells, handing back a gallery
 * picture or a scanned barcode. Some tests first seed the shop with article() rows and pictures,
 * then open a screen directly with host.open.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Articles registered per category, prices, deletion and one article's figures. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost(false, screen -> { });
    }

    @After
    public void tearDown() {
        // Destroys every activity still on the host's stack and clears the backend setting, so the
        // next test's fresh process starts from nothing.
        host.stop();
    }

    // ---- what a user does on the current screen ----

    private void click(int id) {
        // Settles for 400 ms instead of host.click's two seconds, enough for in-process work and
        // keeping each step short.
        host.current().findViewById(id).performClick();
        host.settle(Duration.ofMillis(400));
    }

    /** The screens speak French until the user picks another language. */
    private String fr(int id) {
        // Button and message texts are compared against these French strings, so answer() finds
        // the button whose label the screen actually shows.
        return MyContextWrapper.wrap(app, "fr").getString(id);
    }

    /** A tap on a button of the dialog shown. */
    private void answer(String button) {
        // The cast requires the latest dialog to be an AlertDialog; a plain Dialog would throw
        // ClassCastException here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive and negative buttons are compared; a neutral button is never tapped by
        // this helper.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getText().toString().equals(button)) {
                dialog.getButton(which).performClick();
                host.settle(Duration.ofMillis(400));
                return;
            }
        }
        throw new AssertionError("no " + button + " on " + AppHost.describe(host.current()));
    }

    /** Time passes until the app has opened this screen. */
    private void until(Class<? extends Activity> screen) {
        // At most 40 rounds of 200 ms, about eight seconds of real time, before the assertion
        // reports which screen is shown instead.
        for (int i = 0; i < 40 && host.current().getClass() != screen; i++) host.settle(Duration.ofMillis(200));
        assertEquals(screen, host.current().getClass());
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    private void slot(int grid, int position) {
        GridView view = host.current().findViewById(grid);
        // The item click passes a null view and uses the position as the id, so only listeners
        // that read position or id see real values.
        view.performItemClick(null, position, position);
        host.settle(Duration.ofMillis(400));
    }

    private void slot(int grid, String name) {
        GridView view = host.current().findViewById(grid);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Matches with equals against the adapter's item, so the adapter must hold the article
            // names themselves; the first equal item is clicked.
            if (name.equals(view.getAdapter().getItem(i))) {
                slot(grid, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " on " + AppHost.describe(host.current()));
    }

    private void up() {
        // Stands in for the action bar's up arrow, which the screens handle as a menu item with
        // the home id.
        shadowOf(host.current()).clickMenuItem(android.R.id.home);
        host.settle(Duration.ofMillis(400));
    }

    /** The gallery hands back a picture the user chose. */
    private void pick(int button) throws Exception {
        click(button);
        File image = jpeg(new File(app.getCacheDir(), "photo.jpeg"));
        // Robolectric pairs this result with the request by comparing intents, so the action and
        // type here must equal those of the screen's own chooser intent; that intent has no
        // component, so AppHost never turns it into a screen.
        shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        host.settle(Duration.ofMillis(300));
    }

    /** The camera sees a barcode: the detector the screen built hands it to the screen's processor. */
    @SuppressWarnings("unchecked")
    private void scan(int button, String code) throws Exception {
        click(button);
        Object detector = null;
        // Takes the screen's Detector field after the click has built it; if several are declared,
        // the last one found wins.
        for (Field f : host.current().getClass().getDeclaredFields()) {
            if (Detector.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                detector = f.get(host.current());
            }
        }
        Detector.Processor<Barcode> processor = null;
        // Reads the processor the screen registered on the detector, so the barcode goes through
        // the screen's own detection code.
        for (Field f : Detector.class.getDeclaredFields()) {
            if (f.getType() == Detector.Processor.class) {
                f.setAccessible(true);
                processor = (Detector.Processor<Barcode>) f.get(detector);
            }
        }
        Barcode barcode = new Barcode();
        // Both the display and raw value carry the code, whichever of the two the screen reads.
        barcode.displayValue = barcode.rawValue = code;
        SparseArray<Barcode> seen = new SparseArray<>();
        seen.put(0, barcode);
        // Null frame metadata and a detector marked operational, as a single camera frame with one
        // barcode would be delivered.
        processor.receiveDetections(new Detector.Detections<>(seen, null, true));
        host.settle(Duration.ofMillis(300));
    }

    private File picture(String folder, String name) {
        // For example picture("MyAppNameBier", "Castel") is
        // files/MyAppNameBier/Images/Castel.jpeg.
        return new File(app.getFilesDir(), folder + "/Images/" + name + ".jpeg");
    }

    /** The sale screen's grid as the seller sees it: each article with its stock, and "+picture" if it has one. */
    private String saleGrid(Class<? extends Activity> screen, int grid) {
        host.open(new Intent(app, screen));
        GridView view = host.current().findViewById(grid);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each cell is built by the adapter itself: child 0 is the picture, child 1 the name,
            // child 2 the stock.
            ViewGroup cell = (ViewGroup) view.getAdapter().getView(i, null, view);
            String name = ((TextView) cell.getChildAt(1)).getText().toString();
            // Cells with an empty name are padding, not articles, and are left out.
            if (name.isEmpty()) continue;
            // For example a beer named Castel with 24 in stock and a visible picture reads "Castel
            // 24 +picture".
            shown.append(shown.length() == 0 ? "" : ", ").append(name).append(' ').append(((TextView) cell.getChildAt(2)).getText())
                    .append(cell.getChildAt(0).getVisibility() == View.VISIBLE ? " +picture" : "");
        }
        return shown.toString();
    }

    @Test
    public void articlesRegisteredInEachCategoryShowInTheSaleGrids() throws Exception {
        // from the home screen's "Articles et prix": no article yet, so on to recording them
        host.open(new Intent(app, BaseActivity.class));
        click(R.id.view2);
        // The first dialog says no article is recorded yet; "Ok" goes on to the category screens.
        answer("Ok");
        click(R.id.StoreBier);
        answer("Ok");
        slot(R.id.StoreBG, 0);
        // The trailing space in "Castel " is expected to be dropped, since the stored row is read
        // back under "Castel".
        host.type(R.id.storeBierGridN, "Castel ");
        host.type(R.id.storeBierGridA, "6000");
        host.type(R.id.storeBierGridAPaket, "12");
        host.type(R.id.storeBierGridV, "600");
        host.type(R.id.storeBierQtity, "24");
        host.type(R.id.BarcodeBierGridV, "6001");
        pick(R.id.storeBierGridFile);
        // Copies the entered prices so the juice screen can paste them below.
        click(R.id.copybuttonGB);
        click(R.id.validegridB);
        until(StoreBiere.class);
        // getInfo joins sale price, crate size, crate price and barcode: 600, 12, 6000 and 6001 as
        // typed.
        assertEquals("600_12_6000_6001", new DbAdapter(app).getInfo("Castel"));

        // juice: the beer's prices pasted, the barcode scanned
        up();
        click(R.id.StoreJus);
        answer("Ok");
        slot(R.id.StoreJG, 0);
        // The pasted beer prices give crate 12 and crate price 6000, so only the sale price 500
        // and the scanned 6002 differ below.
        click(R.id.pasteGJ);
        host.type(R.id.storejusGridN, "Top Ananas");
        host.type(R.id.storejusGridV, "500");
        scan(R.id.scanJusGrid, "6002");
        click(R.id.validegridJ);
        until(StoreJus.class);
        assertEquals("500_12_6000_6002", new DBAdapterJuce(app).getInfo("Top Ananas"));

        // spirits: two names at once, each with its own barcode, the second with a picture
        up();
        click(R.id.StoreSpiri);
        answer("Ok");
        slot(R.id.StoreSG, 0);
        // Two comma-separated names are registered one after the other with shared prices; the
        // first validation puts "Gin" in the name field.
        host.type(R.id.storespiriGridN, "Gin, Rhum");
        host.type(R.id.storespiriGridA, "12000");
        host.type(R.id.storespiriGridAPaket, "12");
        host.type(R.id.storespiriGridV, "1500");
        host.type(R.id.storespiriQtity, "10");
        click(R.id.validegridS);
        assertEquals("Gin", text(R.id.storespiriGridN));
        host.type(R.id.BarcodeGridV, "6003");
        click(R.id.validegridSMore);
        // The picture is picked between the two validations, so only Rhum gets one, as the grid
        // check expects.
        pick(R.id.storeSpiriGridFile);
        host.type(R.id.BarcodeGridV, "6004");
        click(R.id.validegridSMore);
        until(EnregistreYourArticle.class);
        assertEquals("1500_12_12000_6003", new DBAdapterLiqueur(app).getInfo("Gin"));
        assertEquals("1500_12_12000_6004", new DBAdapterLiqueur(app).getInfo("Rhum"));

        // the sale screens show them with their stock and picture, and sell them at their price
        assertEquals("Castel 24 +picture", saleGrid(Catego1.class, R.id.bieregridA));
        slot(R.id.bieregridA, "Castel");
        // One Castel at 600 each: quantity 1.0 gives 600.0.
        assertTrue(AppHost.describe(host.current()), AppHost.describe(host.current()).contains("Castel  600  fr/1   X 1.0  =600.0"));
        assertEquals("Top Ananas 24", saleGrid(Catego2.class, R.id.bieregridB));
        assertEquals("Gin 10, Rhum 10 +picture", saleGrid(Catego3.class, R.id.bieregridC));
    }

    // ---- the shop as earlier work left it ----

    /** An article as the register screens store it: catalogue row, sales tally, stock and last purchase. */
    private void article(String category, String name, String crate, String sale, String cratePrice, String ean, String stock) {
        // Margin per bottle is sale minus crate price over crate size: Castel gives 600 - 6000/12
        // = 100.0.
        String margin = Float.toString(Float.parseFloat(sale) - Float.parseFloat(cratePrice) / Float.parseFloat(crate));
        if (category.equals("Biere")) new DbAdapter(app).insertDataBar(name, crate, sale, margin, cratePrice, ean, "N-" + name);
        if (category.equals("Jus")) new DBAdapterJuce(app).insertDataBar(name, crate, sale, margin, cratePrice, ean, "N-" + name);
        if (category.equals("Liqueur")) new DBAdapterLiqueur(app).insertDataBar(name, crate, sale, margin, cratePrice, ean, "N-" + name);
        new DBAdapterStock(app).insertData(category, "0", "0", name);
        // The stock figure is stored twice, so the tracked quantity starts at the seeded stock.
        new DBAdapterSuiviQtite(app).insertData(category, stock, stock, name);
        new DBLastCmde(app).insertData(name, stock, "Mon Jan 05 10:00:00 GMT 2026", " No ");
        StockBackground lists = new StockBackground(app);
        lists.getMenge1();
        lists.CatheName();
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 JPEG at quality 60 is enough for a picture file to exist and decode;
            // mkdirs creates the Images folder first.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        return file;
    }

    @Test
    public void oneArticleInOneStepLandsInTheChosenCategory() throws Exception {
        host.open(new Intent(app, StoreArticle.class));
        click(R.id.registrefaster);
        click(R.id.catego2Fast);
        host.type(R.id.storeFastNom, "Coca");
        host.type(R.id.storeFastSale, "400");
        scan(R.id.scanFast, "5449000");
        pick(R.id.dwlPicFast);
        click(R.id.valideFast);
        // Answering "Non" ends the fast registration, after which the app goes to the beer sale
        // screen.
        answer(fr(R.string.non));
        until(Catego1.class);

        // Only the sale price and barcode were given; crate size and crate price read back as 1,
        // and the beer table has no Coca row.
        assertEquals("400_1_1_5449000", new DBAdapterJuce(app).getInfo("Coca"));
        assertEquals("", new DbAdapter(app).getInfo("Coca"));
        assertEquals("Coca 100 +picture", saleGrid(Catego2.class, R.id.bieregridB));
    }

    @Test
    public void newPricesCrateBarcodesPictureAndStockForTwoBeersAreWhatTheSaleUses() throws Exception {
        article("Biere", "Castel", "12", "600", "6000", "6001", "24");
        article("Biere", "Mutzig", "12", "700", "7200", "6002", "10");
        host.open(new Intent(app, BaseActivity.class));
        click(R.id.view2);
        click(R.id.StoreBier_P);
        slot(R.id.StoreBGOnlyP, "Castel");
        slot(R.id.StoreBGOnlyP, "Mutzig");
        click(R.id.gotoPriceB);
        // each has its own barcode
        answer(fr(R.string.oui));
        host.type(R.id.storeBierGridVPrix, "650");
        host.type(R.id.storeBierGridAPaketPrix, "24");
        host.type(R.id.storeBierPriceA, "12000");
        // The quantity entered is added to each beer's stock: Castel 24 + 48 = 72 and Mutzig 10 +
        // 48 = 58, as the grid shows.
        host.type(R.id.storeBierQtiteActuelB, "48");
        click(R.id.storeBierGridFilePrix);
        assertEquals("Castel", text(R.id.itemsBN));
        scan(R.id.scanBierPriceN, "111");
        // Only Castel gets a picture here; Mutzig's picture file must still be absent afterwards.
        pick(R.id.racourciB);
        click(R.id.storeBierGridFilePrixx);
        assertEquals("Mutzig", text(R.id.itemsBN));
        host.type(R.id.EANCODEPrixB, "222");
        click(R.id.storeBierGridFilePrixx);
        until(StoreOnlyB_price.class);
        // both again, answered "Non": each keeps its own barcode
        slot(R.id.StoreBGOnlyP, "Castel");
        slot(R.id.StoreBGOnlyP, "Mutzig");
        click(R.id.gotoPriceB);
        answer(fr(R.string.non));
        // Saving both again with "Non" must leave the barcodes 111 and 222 rather than giving one
        // to both.
        click(R.id.storeBierGridFilePrix);
        host.settle(Duration.ofMillis(500));

        DbAdapter beers = new DbAdapter(app);
        assertEquals("650_24_12000_111", beers.getInfo("Castel"));
        assertEquals("650_24_12000_222", beers.getInfo("Mutzig"));
        assertEquals("72.0", new DBAdapterSuiviQtite(app).getMenge("Castel").trim());
        assertTrue(!picture("MyAppNameBier", "Mutzig").exists());
        assertEquals("Castel 72 +picture, Mutzig 58", saleGrid(Catego1.class, R.id.bieregridA));
        slot(R.id.bieregridA, "Castel");
        assertTrue(AppHost.describe(host.current()), AppHost.describe(host.current()).contains("Castel  650  fr/1"));
    }

    @Test
    public void deletedArticlesLeaveCatalogueStockTalliesAndPictures() throws Exception {
        article("Biere", "Castel", "12", "600", "6000", "6001", "24");
        article("Biere", "Mutzig", "12", "700", "7200", "6002", "10");
        article("Jus", "Top", "12", "500", "4800", "6003", "30");
        article("Jus", "Maxi Top", "12", "600", "6000", "6007", "30");
        article("Liqueur", "Gin", "6", "2000", "9000", "6004", "5");
        article("Liqueur", "Sloe Gin", "6", "2200", "9000", "6008", "5");
        article("Liqueur", "Rhum", "6", "2400", "9000", "6005", "5");
        // Pictures for five of the seven articles, so the checks can tell which deletions removed
        // files and which kept them.
        File castel = jpeg(picture("MyAppNameBier", "Castel")), mutzig = jpeg(picture("MyAppNameBier", "Mutzig"));
        File top = jpeg(picture("MyAppNameJus", "Top")), gin = jpeg(picture("MyAppNameSpiri", "Gin"));
        File rhum = jpeg(picture("MyAppNameSpiri", "Rhum"));

        host.open(new Intent(app, StoreArticle.class));
        click(R.id.Deletshoppic);
        click(R.id.shop2);
        slot(R.id.StoreBGridDeleteCat1, "Castel");
        click(R.id.gotoPriceBDeleteCat1);
        click(R.id.ConfirmDeleteCat1);
        host.settle(Duration.ofMillis(500));
        assertEquals("", new DbAdapter(app).getInfo("Castel"));
        assertEquals("", new DBAdapterSuiviQtite(app).getMenge("Castel"));
        assertTrue(new DBAdapterStock(app).getSuivi1("Biere"), !new DBAdapterStock(app).getSuivi1("Biere").contains("Castel"));
        // Deleting Castel removes only its picture; Mutzig's stays in the same folder.
        assertTrue(!castel.exists() && mutzig.exists());
        assertEquals("Mutzig 10 +picture", saleGrid(Catego1.class, R.id.bieregridA));

        host.open(new Intent(app, DeletePicture.class));
        click(R.id.shop1);
        // a name picked twice leaves the selection, and the longer name ending in it stays whole;
        // Maxi Top is picked from the search list, where " to" with its space lists it alone
        click(R.id.FindStoreleJDeleteCat2);
        host.type(R.id.FindStoreleJDeleteCat2, " to").settle().tap("Maxi Top");
        slot(R.id.StoreJGridDeleteCat2, "Top");
        slot(R.id.StoreJGridDeleteCat2, "Top");
        click(R.id.gotoPriceJDeleteCat2);
        click(R.id.ConfirmDeleteCat2);
        assertEquals("", new DBAdapterJuce(app).getInfo("Maxi Top"));
        // Top was picked twice, which undoes the pick, so Top keeps its row and picture while Maxi
        // Top is gone.
        assertTrue(top.exists() && !new DBAdapterJuce(app).getInfo("Top").isEmpty());

        host.open(new Intent(app, DeletePicture.class));
        click(R.id.shop3);
        slot(R.id.StoreGridrecyclerDeleteCat3, "Sloe Gin");
        slot(R.id.StoreGridrecyclerDeleteCat3, "Gin");
        // Gin picked twice leaves only Sloe Gin selected, and Gin must survive although Sloe Gin
        // ends with its name.
        slot(R.id.StoreGridrecyclerDeleteCat3, "Gin");
        click(R.id.gotoPriceDeleteCat3);
        click(R.id.ConfirmDeleteCat3);
        assertEquals("", new DBAdapterLiqueur(app).getInfo("Sloe Gin"));
        assertTrue(gin.exists() && !new DBAdapterLiqueur(app).getInfo("Gin").isEmpty());

        // one article by its typed name
        host.open(new Intent(app, DeletePicture.class));
        // The trailing space is expected to be ignored, so "Rhum " deletes Rhum's row and picture.
        host.type(R.id.ImageName, "Rhum ");
        click(R.id.valideDeleteImg);
        assertEquals("", new DBAdapterLiqueur(app).getInfo("Rhum"));
        assertTrue(!rhum.exists());

        // a category's pictures, then everything
        host.open(new Intent(app, DeletePicture.class));
        // Removes the beer category's pictures, which by now is only Mutzig's.
        click(R.id.DeleteAllshop1);
        assertTrue(!mutzig.exists());
        host.open(new Intent(app, StoreArticle.class));
        click(R.id.Storereset);
        answer(fr(R.string.oui));
        // After the full reset, with "Oui", the app leaves StoreArticle for the picture deletion
        // screen.
        assertEquals(DeletePicture.class, host.current().getClass());
        assertEquals(0, new DbAdapter(app).CountRows());
        assertEquals("", saleGrid(Catego1.class, R.id.bieregridA));
        assertEquals("", new DBAdapterSuiviQtite(app).getSuivi("Biere"));
        assertEquals("", new DBAdapterStock(app).getSuivi1("Biere"));
    }

    @Test
    public void articleInfosShowsAnArticleWhoseNewPriceItComesBackTo() throws Exception {
        article("Jus", "Top", "12", "500", "4800", "6003", "30");
        article("Jus", "Coca", "24", "400", "7200", "6005", "12");
        host.open(new Intent(app, ArticleInfos.class));
        host.tap("Top");
        // Margin is 500 - 4800/12 = 100.0; stock 30 comes from the seeded tally, with nothing
        // sold.
        assertEquals("Top (Jus & Limo)\nPrix de vente : 500\nPrix d'achat du casier : 4800\nBénéfice par article : 100.0\n"
                + "En stock : 30\nVendu : 0 pour 0", text(R.id.detailArticleInfos));

        click(R.id.prixArticleInfos);
        slot(R.id.StoreJGOnly_p, "Top");
        click(R.id.gotoPriceJ);
        host.type(R.id.storeBierGridVPrixJ, "550");
        host.type(R.id.EANCODEPrixJ, "777");
        // The 6 entered are added to the tracked stock, so Top goes from 30 to 36.0 below.
        host.type(R.id.storeJusQtiteActuelJ, "6");
        click(R.id.storeBierGridFilePrixJ);
        until(StoreJusOnly_p.class);
        // the stock entered is noted as a purchase with its date
        String purchases = new DBLastCmde(app).getDataToSend();
        assertTrue(purchases, purchases.contains("Top_") && !purchases.contains("null"));
        // Top and Coca at once, answered "Non": each keeps its own barcode
        slot(R.id.StoreJGOnly_p, "Top");
        slot(R.id.StoreJGOnly_p, "Coca");
        click(R.id.gotoPriceJ);
        answer(fr(R.string.non));
        click(R.id.storeBierGridFilePrixJ);
        up();
        assertEquals(ArticleInfos.class, host.current().getClass());
        host.tap("Top");
        // The new sale price 550 gives 550 - 4800/12 = 150.0 per article, while the crate price
        // stays 4800.
        assertEquals("Top (Jus & Limo)\nPrix de vente : 550\nPrix d'achat du casier : 4800\nBénéfice par article : 150.0\n"
                + "En stock : 36.0\nVendu : 0 pour 0", text(R.id.detailArticleInfos));
        assertEquals("550_12_4800_777", new DBAdapterJuce(app).getInfo("Top"));
        // Coca keeps its seeded barcode because the joint save was answered "Non".
        assertEquals("550_12_4800_6005", new DBAdapterJuce(app).getInfo("Coca"));
    }
}
