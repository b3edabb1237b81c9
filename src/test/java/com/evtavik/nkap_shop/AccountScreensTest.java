/*
 * Checks the worker login screen and the owner screens, each activity built directly with
 * Robolectric, against a ShopBackend started for every test. The backend's base URL is set in the
 * nkap.backend system property before each test and removed afterwards. owner registers the
 * account on the backend and on the device, and until keeps the main looper running while replies
 * come in. type sets a field's text directly, and classOf turns a started intent into the class of
 * the activity it targets.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopbackend.ShopBackend;

/** Worker login, owner account screens, packages, article, expenses, sync, deliveries. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopBackend backend;

    @Before
    public void startBackend() {
        // Each test starts its own backend with port argument 0, so no data is left over from an
        // earlier test.
        backend = ShopBackend.start(0);
        System.setProperty("nkap.backend", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The property is cleared after the backend stops, so later tests do not get the address
        // of a server that is no longer running.
        System.clearProperty("nkap.backend");
    }


    /** An owner signed up on the backend and on this device. */
    private void owner() throws Exception {
        AppHost.post(backend, "SignUp_Gestionnair", "firstname", "Ana", "lastname", "Mbe", "Boutique", "Chez Ana", "email", "ana@mail.test",
                "passwort", "pw1", "Adresse", "Rue 1", "Numero", "600");
        new ShareSignup(app).userlogin1(1, "Ana", "Mbe", "Chez Ana", "ana@mail.test", "Rue 1", "600");
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Tries at most 100 times with 50 ms between tries. On a timeout it returns silently, and
        // the next assertion then fails with a clear message.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an assertion failure, so the helper can be used
            // inside expressions without a throws clause.
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void aBlockedWorkerStaysOutAndAnInventoryWorkerGetsToInventaire() throws Exception {
        owner();
        AppHost.post(backend, "Signup_Workers", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1", "DelV", "d9", "Precision", "INVENTAIRE");
        AppHost.post(backend, "Signup_Workers", "Email", "ana@mail.test", "NOM", "Zoe", "PASW", "z1", "DelV", "NOO", "Precision", "SERVEUR");
        // Blocks the second worker on the backend, so that worker's login is answered with BLOCK.
        AppHost.post(backend, "DeleteWorkers", "Email", "ana@mail.test", "NOM", "Zoe", "WHAT", "BLOCK");
        Activity login = Robolectric.buildActivity(VendeurLogin.class).setup().get();

        type(login, R.id.nomVendeur, "Zoe");
        type(login, R.id.passVendeur, "z1");
        login.findViewById(R.id.valideVendeur).performClick();
        // Waits for any toast. The blocked answer produces a toast and opens no screen.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.screens8_bloque), ShadowToast.getTextOfLatestToast());
        // The blocked reply leaves ShareSafety unchanged, so the session name is still "vid".
        assertEquals("vid", new ShareSafety(app).getnom());

        type(login, R.id.nomVendeur, "Paul");
        type(login, R.id.passVendeur, "p1");
        login.findViewById(R.id.valideVendeur).performClick();
        until(() -> new ShareSafety(app).getnom().equals("Paul"));
        ShareSafety session = new ShareSafety(app);
        assertEquals("INVENTAIRE", session.getPrecision());
        // The delete password from the reply, d9, is saved in the session together with the role.
        assertEquals("d9", session.getDeletVente());
        assertTrue(session.checkisloggedin());
        // INVENTAIRE is sent to Inventaire by screenOf.
        assertEquals(Inventaire.class, classOf(shadowOf(login).getNextStartedActivity()));
    }

    @Test
    public void aWorkerLoginWithAnEmptyPasswordIsNotSent() throws Exception {
        owner();
        Activity login = Robolectric.buildActivity(VendeurLogin.class).setup().get();
        type(login, R.id.nomVendeur, "Paul");
        login.findViewById(R.id.valideVendeur).performClick();
        // No request is made, so one idle of the looper is enough to show the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.screens8_remplir), ShadowToast.getTextOfLatestToast());
        assertEquals("vid", new ShareSafety(app).getnom());
        // Nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpCreatesTheOwnerAndGoesOnToLoging() throws Exception {
        Activity signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        type(signUp, R.id.firstnameSU, "Ana");
        type(signUp, R.id.lastnameSU, "Mbe");
        type(signUp, R.id.boutiqueSU, "Chez Ana");
        type(signUp, R.id.emailSU, "ana@mail.test");
        type(signUp, R.id.passwordSU, "pw1");
        type(signUp, R.id.adresseSU, "Rue 1");
        type(signUp, R.id.numeroSU, "600");
        signUp.findViewById(R.id.valideSignUp).performClick();
        // Waits until the owner's session has been saved; after that the shop name and the next
        // screen can be checked.
        until(() -> new ShareSignup(app).isLoggedIn());
        assertEquals("Chez Ana", new ShareSignup(app).getUserSnackname());
        assertEquals(Loging.class, classOf(shadowOf(signUp).getNextStartedActivity()));
        // Checks that the backend accepts the new account's e-mail and password.
        assertTrue(AppHost.post(backend, "Login_Gestionnair", "email", "ana@mail.test", "passwort", "pw1").contains("\"error\":false"));
    }

    @Test
    public void forgotPassShowsTheBackendsAnswer() throws Exception {
        owner();
        Activity forgot = Robolectric.buildActivity(ForgotPass.class).setup().get();
        type(forgot, R.id.emailForgot, "ana@mail.test");
        forgot.findViewById(R.id.valideForgot).performClick();
        TextView answer = forgot.findViewById(R.id.reponseForgot);
        until(() -> answer.length() > 0);
        // The text shown must match the message the backend sends for the same e-mail.
        assertTrue(AppHost.post(backend, "GestionForgetPass", "email", "ana@mail.test").contains("\"message\":\"" + answer.getText() + "\""));
    }

    @Test
    public void changeInformationUpdatesWhatProfilShows() throws Exception {
        owner();
        Activity change = Robolectric.buildActivity(ChangeInformation.class).setup().get();
        assertEquals("Chez Ana", ((TextView) change.findViewById(R.id.boutiqueCI)).getText().toString());
        type(change, R.id.boutiqueCI, "Bar Ana");
        // The owner's current password is entered together with the new shop name.
        type(change, R.id.passwordCI, "pw1");
        change.findViewById(R.id.valideCI).performClick();
        until(() -> "Bar Ana".equals(new ShareSignup(app).getUserSnackname()));
        assertEquals("Bar Ana", new ShareSignup(app).getUserSnackname());
        assertEquals(Profil.class, classOf(shadowOf(change).getNextStartedActivity()));
    }

    @Test
    public void infosShowsTheCurrentPackage() {
        Activity infos = Robolectric.buildActivity(INFOS.class).setup().get();
        String shown = ((TextView) infos.findViewById(R.id.paketActuel)).getText().toString();
        // With no package stored, INFOS fills its template with the aucun_forfait text.
        assertEquals(infos.getString(R.string.screens8_forfait_actuel, infos.getString(R.string.screens8_aucun_forfait)), shown);
        new MyLastCmde(app).initPaket("Paket M");
        infos = Robolectric.buildActivity(INFOS.class).setup().get();
        assertTrue(((TextView) infos.findViewById(R.id.paketActuel)).getText().toString().contains("Paket M"));
    }

    @Test
    public void articleInfosShowsOneArticleAndLeadsToItsPrice() {
        new DBAdapterJuce(app).insertDataBar("Fanta", "200", "350", "150", "4000", "123", "j1");
        new DBAdapterSuiviQtite(app).insertData("Jus", "24", "20", "Fanta");
        new DBAdapterStock(app).insertData("Jus", "4", "1400", "Fanta");
        Activity infos = Robolectric.buildActivity(ArticleInfos.class).setup().get();
        // Opening the screen saves its name as the last page in ShareChecker.
        assertEquals("ArticleInfos", new ShareChecker(app).getlastpage());

        ListView list = infos.findViewById(R.id.listArticleInfos);
        shadowOf(list).performItemClick(0);
        String detail = ((TextView) infos.findViewById(R.id.detailArticleInfos)).getText().toString();
        // The arguments come from the inserted rows: the third, fourth and fifth bar values (350,
        // 150, 4000) in the order 350, 4000, 150. They are followed by the tracking value 20, the
        // stock values 4 and 1400, and the shop value from ShareFirstPara.
        assertEquals(infos.getString(R.string.screens8_article_detail, "Fanta", new ShareFirstPara(app).getShop2(),
                "350", "4000", "150", "20", "4", "1400"), detail);
        infos.findViewById(R.id.prixArticleInfos).performClick();
        Intent price = shadowOf(infos).getNextStartedActivity();
        assertEquals(StoreJusOnly_p.class, classOf(price));
        // The price screen receives the article name in the MESSAGE extra.
        assertEquals("Fanta", price.getStringExtra("MESSAGE"));
    }

    @Test
    public void depenseFixeShowsTheExpenseTheBackendKeeps() throws Exception {
        owner();
        // The backend holds two expenses, and the screen asks for the second one, so it has to
        // pick it out from the whole list.
        AppHost.post(backend, "InsertDepenseFix", "Email", "ana@mail.test", "NOM", "Loyer_30000_mois_5#Eau_2000_mois_10#");
        Activity depense = Robolectric.buildActivity(DepenseFixe.class, new Intent(app, DepenseFixe.class).putExtra("message", "Eau")).setup().get();
        TextView detail = depense.findViewById(R.id.detailDepenseFixe);
        String expected = depense.getString(R.string.screens8_depense_detail, "2000", "mois", "10");
        until(() -> detail.getText().toString().equals(expected));
        assertEquals(expected, detail.getText().toString());
        // Loading the screen also saves every expense name in DBRessourceHu, joined by "!".
        assertEquals("Loyer!Eau!", new DBRessourceHu(app).getDataName());
    }

    @Test
    public void synchroniseurAppliesTheBackendsStockExpensesAndWorkers() throws Exception {
        owner();
        new DbAdapter(app).insertDataBar("Guinness", "500", "800", "100", "12000", "1", "b1");
        new DBAdapterSuiviQtite(app).insertData("Biere", "0", "0", "Guinness");
        // The backend stock has two beer entries, but only one of those beers is in the local
        // catalogue.
        AppHost.post(backend, "OnlyStock", "Proprio", "ana@mail.test", "ParaB", "Guinness_24_18#Castel_12_12#", "Chec", "All");
        AppHost.post(backend, "InsertDepenseFix", "Email", "ana@mail.test", "NOM", "Loyer_30000_mois_5#");
        AppHost.post(backend, "Signup_Workers", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1", "DelV", "d9", "NBER", "699",
                "Paie", "50000", "ID", "P1", "adresse", "Rue 2", "Precision", "CHEF");
        Activity synchro = Robolectric.buildActivity(Synchroniseur.class).setup().get();
        synchro.findViewById(R.id.lancerSynchro).performClick();
        TextView state = synchro.findViewById(R.id.etatSynchro);
        until(() -> state.getText().toString().contains(synchro.getString(R.string.screens8_synchro_fini)));

        assertTrue(state.getText().toString().contains(synchro.getString(R.string.screens8_synchro_fini)));
        // After the sync, the local tracking record holds only the entry for the beer in the local
        // catalogue.
        assertEquals("Guinness_24_18#", new DBAdapterSuiviQtite(app).getData1("Biere"));
        assertEquals("Loyer_30000_mois_5#", new DBRessourceHu(app).getData());
        assertTrue(new WorkerStat(app).getData1().contains("Paul"));
    }

    @Test
    public void commandeForDelivrerListsTheOrdersSentToThisSupplier() throws Exception {
        owner();
        // An order that names this owner as the supplier. Its text ends with the **Fin/End**
        // marker.
        AppHost.post(backend, "SendCmdeBar", "Delivrer", "ana@mail.test", "Cmde", "Shop: Bar Zoe\nGuinness: 24**Fin/End**", "Shop", "Bar Zoe");
        Activity orders = Robolectric.buildActivity(CommandeForDelivrer.class).setup().get();
        ListView list = orders.findViewById(R.id.listDelivrer);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The list item and the saved delivery both hold the order text without the marker.
        assertEquals("Shop: Bar Zoe\nGuinness: 24", list.getAdapter().getItem(0));
        assertEquals("Shop: Bar Zoe\nGuinness: 24", new ShareDelivery(app).getDeli1());
    }
}
