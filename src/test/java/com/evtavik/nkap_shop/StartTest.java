/*
 * Drives the program under Robolectric through AppHost, as a user would, and checks what the
 * start-up screens leave in the stored settings, the catalogue tables and the app's files. Each
 * test builds its own AppHost, moves through screens by clicks, taps on shown text and typing, and
 * stops the host in a finally block, so a failed assertion still stops it. setUp calls
 * AppHost.freshProcess before every test. The settings helper reads the stored parameters back as
 * one underscore-joined string, so a single assertion compares all eleven.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The program's start: launcher, first-run download of the template shop, manual settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.freshProcess();
    }

    /** The eleven settings in the order Directoir stores them. */
    private static String settings(ShareFirstPara p) {
        // Order: currency, the three category names, unit, two sale limits, two stock limits, tax,
        // item count; changing this order changes every expected string in the tests below.
        return String.join("_", p.getMonaie(), p.getShop1(), p.getShop2(), p.getShop3(), p.getunite(), p.getmaxVente(),
                p.getminVente(), p.getmaxStock(), p.getminStock(), p.gettaxe(), p.getNBerofItem());
    }

    @Test
    public void startReachesDirectoir() {
        AppHost host = new AppHost(false, screen -> { });
        try {
            host.launch();
            assertTrue(host.current() instanceof Directoir);
            assertTrue(AppHost.describe(host.current()).contains(host.current().getString(R.string.admin_gestion)));
            // with the settings stored but nothing restored yet, Gestion opens the home screen
            new ShareFirstPara(app).userlogin("FCFA", "Bieres", "Sodas", "Spiritueux", "Casier", "100", "80", "30", "20", "19.25", "60");
            host.click(R.id.togestion);
            assertTrue(host.current() instanceof BaseActivity);
        } finally {
            host.stop();
        }
    }

    @Test
    public void firstRunDownloadsCataloguesSettingsAndPictures() {
        // Only this test passes true; with false, firstRunWithoutNetworkStaysOnSetup shows the
        // same download ending in an Error toast.
        AppHost host = new AppHost(true, screen -> { });
        try {
            // Launcher, Gestion, language, shop type Bar, basic download, then load; the three
            // picture installs follow, found by their shown labels.
            host.launch().click(R.id.togestion).tap("Français").tap("Bar").click(R.id.downloadbasic).click(R.id.TO_Load);
            host.tap(host.current().getString(R.string.admin_installpic1)).tap(host.current().getString(R.string.admin_installpic2))
                    .tap(host.current().getString(R.string.admin_installpic3));
            assertTrue(host.current() instanceof Directoir);
            host.click(R.id.togestion);
            assertTrue(host.current() instanceof BaseActivity);

            assertTrue(ShareChecker.getmInstance(app).isLoggedBar());
            // No form was filled in this test, so all eleven values, and the Bar flag above, come
            // from the first-run steps.
            assertEquals("FCFA_Bieres_Sodas_Spiritueux_Casier_100_80_30_20_19.25_60", settings(new ShareFirstPara(app)));
            String[][] catalogue = {new DbAdapter(app).getDataAll().split("#"), new DBAdapterJuce(app).getDataAll().split("#"),
                    new DBAdapterLiqueur(app).getDataAll().split("#")};
            assertEquals("Castel_0_0_0_0_0_N-Bieres_1", catalogue[0][0]);
            assertEquals("Coca-Cola_0_0_0_0_0_N-Sodas_1", catalogue[1][0]);
            assertEquals("Whisky_0_0_0_0_0_N-Spiritueux_1", catalogue[2][0]);
            String[] folders = {"MyAppNameBier", "MyAppNameJus", "MyAppNameSpiri"};
            for (int c = 0; c < 3; c++) {
                // Each catalogue holds four rows split on '#'; each row's name, the text before
                // its first '_', must have a picture in that category's folder, and
                // BitmapFactory.decodeFile returns null for a missing or unreadable file.
                assertEquals(4, catalogue[c].length);
                for (String row : catalogue[c]) {
                    File picture = new File(app.getFilesDir(), folders[c] + "/Images/" + row.split("_")[0] + ".jpeg");
                    assertNotNull(picture.toString(), BitmapFactory.decodeFile(picture.getPath()));
                }
            }
        } finally {
            host.stop();
        }
    }

    @Test
    public void manualSettingsAreSavedAndHomeOpens() {
        AppHost host = new AppHost(false, screen -> { });
        try {
            host.open(new Intent(app, BaseActivity.class));
            shadowOf(host.current()).clickMenuItem(R.id.setfirstparameter);
            host.settle();
            assertTrue(host.current() instanceof Firstparametrage);
            host.type(R.id.monaie, "EUR").type(R.id.cate1, "Bieres").type(R.id.cate2, "Jus").type(R.id.cate3, "Spiritueux")
                    .type(R.id.steuer, "19").type(R.id.steuerItemNber, "40").click(R.id.SaveParameter);
            assertTrue(host.current() instanceof BaseActivity);
            // The unit and the four limits were left untouched, so Paquet and 100, 80, 30, 20 are
            // the values the form saves on its own.
            assertEquals("EUR_Bieres_Jus_Spiritueux_Paquet_100_80_30_20_19_40", settings(new ShareFirstPara(app)));
            // Reopened from the home menu, the form shows the stored unit and minimum, so saving it untouched keeps them.
            shadowOf(host.current()).clickMenuItem(R.id.setfirstparameter);
            // Saved twice: once with unit Harass and minimum 12, then again untouched. The
            // expected 60, 48 and 18 are 5, 4 and 1.5 times 12, the same ratios 100, 80 and 30
            // have to 20.
            host.settle().type(R.id.unitedemesure, "Harass").type(R.id.min1, "12").click(R.id.SaveParameter);
            shadowOf(host.current()).clickMenuItem(R.id.setfirstparameter);
            host.settle().click(R.id.SaveParameter);
            assertEquals("EUR_Bieres_Jus_Spiritueux_Harass_60_48_18_12_19_40", settings(new ShareFirstPara(app)));
            // a minimum that is no whole number is refused and nothing changes
            shadowOf(host.current()).clickMenuItem(R.id.setfirstparameter);
            // 1.5 is not a whole number: the form stays open and the stored string is the same as
            // before.
            host.settle().type(R.id.min1, "1.5").click(R.id.SaveParameter);
            assertTrue(host.current() instanceof Firstparametrage);
            assertEquals("EUR_Bieres_Jus_Spiritueux_Harass_60_48_18_12_19_40", settings(new ShareFirstPara(app)));
        } finally {
            host.stop();
        }
    }

    @Test
    public void firstRunWithoutNetworkStaysOnSetup() {
        AppHost host = new AppHost(false, screen -> { });
        try {
            host.launch().click(R.id.togestion).tap("Français").tap("Bar").click(R.id.downloadbasic);
            assertTrue(host.current() instanceof DownloadBasic);
            assertTrue(AppHost.describe(host.current()).contains(host.current().getString(R.string.admin_download_hint)));
            host.click(R.id.TO_Load);
            // Nothing was downloaded, so the settings are still unset and the beer catalogue has
            // no rows.
            assertEquals("Error", ShadowToast.getTextOfLatestToast());
            assertFalse(new ShareFirstPara(app).isLoggedIn());
            assertEquals("", new DbAdapter(app).getDataAll());
        } finally {
            host.stop();
        }
    }
}
