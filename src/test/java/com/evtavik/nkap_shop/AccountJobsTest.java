/*
 * Drives the account and staff screens end to end under Robolectric, with each test getting its
 * own AppHost and backend. setUp builds a new host whose shown list collects every string the host
 * passes to it, and tearDown stops that host. The helpers owner and worker put accounts on the
 * backend and in the device's stores the way the screens would. until pumps the main looper while
 * replies arrive, and started reads the next intent an activity has launched. Tests either step
 * through the host with open, type, click, tap and current, or build one activity with Robolectric
 * and check what it started.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Owner account, subscription gates, workers, fixed expenses, language and help. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the host's callback; one test looks for an entry beginning with "[Ressource]" to
     * prove that screen was shown.
     */
    private final List<String> shown = new ArrayList<>();
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost(true, shown::add);
    }

    @After
    public void tearDown() {
        host.stop();
    }


    /** An owner signed up on the backend; signedIn: also on this device, as Loging leaves it. */
    private void owner(boolean signedIn) throws Exception {
        // Registers the owner only on the backend, so a test that passes false has to sign in
        // through Loging before it reaches any owner screen.
        AppHost.post(host.backend, "SignUp_Gestionnair", "firstname", "Ana", "lastname", "Mbe", "Boutique", "Chez Ana", "email", "ana@mail.test",
                "passwort", "pw1", "Adresse", "Rue 1", "Numero", "600");
        // Writes the same values into ShareSignup, and the later assertions read them back from
        // there.
        if (signedIn) new ShareSignup(app).userlogin1(1, "Ana", "Mbe", "Chez Ana", "ana@mail.test", "Rue 1", "600");
    }

    /** A worker as ManageSecurity leaves him: on the backend and in the local WorkerStat table. */
    private void worker(String name, String role) throws Exception {
        // Puts the worker on the backend with password p1 and delete password NOO, so the tests
        // can later sign in or call workers_login with these values.
        AppHost.post(host.backend, "Signup_Workers", "Email", "ana@mail.test", "NOM", name, "PASW", "p1", "DelV", "NOO", "NBER", "699",
                "Paie", "50000", "ID", "W1", "adresse", "Rue 2", "Precision", role);
        // Adds the matching local row with the counters at zero; WorkerInfos, Ressource and Netto
        // read workers from this table.
        new WorkerStat(app).insertData(name, "699", "50000", "0", "0", "0", "W1", "Rue 2");
        new ShareSafety(app).check("Login");
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Tries at most 100 times with 50 ms between tries, which is about five seconds. On a
        // timeout it returns without failing, so the assertion that follows reports the problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The screen this one started last, if any. */
    private static Class<?> started(Activity a) throws ClassNotFoundException {
        // Robolectric removes the intent it returns here, so each call sees only the intents not
        // read so far.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    /** The screens speak French until the user picks another language. */
    private String fr(int id, Object... args) {
        return MyContextWrapper.wrap(app, "fr").getString(id, args);
    }

    /** A tap that opens nothing, so no time needs to pass. */
    private void press(int id) {
        host.current().findViewById(id).performClick();
    }

    private String screen() {
        return AppHost.describe(host.current());
    }

    @Test
    public void logingAnswersAWrongPasswordWithTheBackendsMessageThenOpensProfil() throws Exception {
        owner(false);
        host.open(new Intent(app, BaseActivity.class)).click(R.id.view8);
        assertEquals(Loging.class, host.current().getClass());
        host.type(R.id.Emaillog, "ana@mail.test").type(R.id.Passwordlog, "nope").click(R.id.validelogin);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertEquals(Loging.class, host.current().getClass());

        host.type(R.id.Passwordlog, "pw1").click(R.id.validelogin);
        assertEquals(Profil.class, host.current().getClass());
        for (String shownValue : new String[]{"Ana", "Chez Ana", "ana@mail.test", "Rue 1", "600"}) {
            // The describe text puts every field between "| " and " |", so a short value cannot
            // match inside a longer one, such as the first name inside the shop name.
            assertTrue(screen(), screen().contains("| " + shownValue + " |"));
        }
        // No worker accounts yet: Profil offers to create them.
        assertTrue(screen().contains(fr(R.string.safety_dialog)));
    }

    @Test
    public void ownerLogoutWipesTheAccountAndRefillsTheTemplateCatalogue() throws Exception {
        owner(true);
        worker("Paul", "CHEF");
        // The template catalogue DownloadBasic keeps (GetPriceBene records name_pa_pv_nbre_pc_barcode_id1_id2).
        new StoreBeneficeBier(app).initPriceBene("Castel_0_0_0_0_0_o2_1#Guinness_0_0_0_0_0_o2_2#Mutzig_0_0_0_0_0_o2_3#",
                "Fanta_0_0_0_0_0_o2_4#Coca_0_0_0_0_0_o2_5#Sprite_0_0_0_0_0_o2_6#", "Whisky_0_0_0_0_0_o2_7#");
        // A row with real prices, used to check that logging out replaces the catalogue with the
        // template and does not keep this row.
        new DbAdapter(app).insertDataBar("Castel", "350", "500", "1", "12", "111", "o2_1");
        host.open(new Intent(app, Profil.class)).click(R.id.Ownerlogout);

        assertEquals(Loging.class, host.current().getClass());
        assertFalse(new ShareSignup(app).isLoggedIn());
        assertFalse(new ShareSafety(app).checkisloggedin());
        assertEquals("", new WorkerStat(app).getData1());
        String beers = new DbAdapter(app).getDataAll();
        // The first template entry comes back with every price and quantity at zero, so the prices
        // 350 and 500 inserted above are gone.
        assertTrue(beers, beers.startsWith("Castel_0_0_0_0_0_") && beers.contains("Mutzig"));
        assertTrue(new DBAdapterJuce(app).getDataAll().contains("Sprite"));
    }

    @Test
    public void theRefusedPackageKeepsTheGatesClosedAndLeadsToInfos() throws Exception {
        owner(true);
        new MyLastCmde(app).initPaket("Paket XL");  // left on the device by an earlier subscription
        host.open(new Intent(app, BaseActivity.class));
        // Opening BaseActivity set the stored package back to "vide", so the package saved earlier
        // does not open any gate.
        assertEquals("vide", new MyLastCmde(app).getPaket());
        press(R.id.view6);
        host.tap("Ok");
        assertEquals(INFOS.class, host.current().getClass());
        // With no package, INFOS fills the current-package line with the aucun_forfait text.
        assertTrue(screen().contains(fr(R.string.screens8_forfait_actuel, fr(R.string.screens8_aucun_forfait))));

        // Profil asks again; creating workers needs Paket XL or M.
        new MyLastCmde(app).initPaket("Paket M");
        // The package is set after BaseActivity has cleared it, so Profil reads "Paket M" when the
        // oui button answers its question.
        host.open(new Intent(app, Profil.class)).tap(fr(R.string.oui));
        assertTrue(screen().contains(fr(R.string.paketchec)));
        host.tap("Ok");
        assertEquals(BaseActivity.class, host.current().getClass());
    }

    @Test
    public void manageSecurityCreatesAWorkerOnTheBackendAndInWorkerStat() throws Exception {
        owner(true);
        // First closes the dialog the screen opens with, then stayhere keeps the user on the form.
        host.open(new Intent(app, ManageSecurity.class)).tap("Ok");
        press(R.id.stayhere);
        host.type(R.id.giveOderPW, "Paul").type(R.id.giveIventoryPW, "p1").type(R.id.giveDeletePW, "d9")
                .type(R.id.nberWhatsapp, "699").type(R.id.salaire, "50000").type(R.id.UNIKID, "W1").type(R.id.adresseWork, "Rue 2");
        press(R.id.ChoiceChef);
        host.click(R.id.valideSafety);

        assertEquals("Worker Paul registered", ShadowToast.getTextOfLatestToast());
        assertEquals(Profil.class, host.current().getClass());
        // A WorkerStat row is number#name#pay#three counters#ID#address, and each row ends with a
        // space and a newline.
        assertEquals("699#Paul#50000#0#0#0#W1#Rue 2 \n", new WorkerStat(app).getSuivi("Paul"));
        assertTrue(new ShareSafety(app).checkisloggedin());
        String login = AppHost.post(host.backend, "workers_login", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1");
        // Checks that the backend saved the CHEF role and the delete password d9 typed into the
        // form.
        assertTrue(login, login.contains("\"Precision\":\"CHEF\"") && login.contains("\"DelV\":\"d9\""));
    }

    @Test
    public void aWaiterSignsInFromTheMenuAndOutAgain() throws Exception {
        owner(true);
        worker("Zoe", "SERVEUR");
        host.open(new Intent(app, BaseActivity.class));
        // The menu item opens VendeurLogin. A SERVEUR is then sent back to BaseActivity, because
        // screenOf maps only CHEF and INVENTAIRE to other screens.
        shadowOf(host.current()).clickMenuItem(R.id.seconnecter);
        host.settle();
        host.type(R.id.nomVendeur, "Zoe").type(R.id.passVendeur, "p1").click(R.id.valideVendeur);
        assertEquals(BaseActivity.class, host.current().getClass());
        assertEquals("Zoe", new ShareSafety(app).getnom());
        assertEquals("SERVEUR", new ShareSafety(app).getPrecision());

        shadowOf(host.current()).clickMenuItem(R.id.sedeconnecter);
        host.settle();
        assertEquals(VendeurLogin.class, host.current().getClass());
        // Logging out sets the session name back to "vid", the same value the session has before
        // anyone signs in.
        assertEquals("vid", new ShareSafety(app).getnom());
    }

    @Test
    public void roleChecksSendEachWorkerWhereTheCodeSays() throws Exception {
        owner(true);
        worker("Paul", "CHEF");
        ShareSafety session = new ShareSafety(app);
        session.userlogin("Paul", "Caissier", "NOO");
        Activity profil = Robolectric.buildActivity(Profil.class).setup().get();
        // With the Caissier role, Profil sends the user to VendeurLogin while it is being created.
        assertEquals(VendeurLogin.class, started(profil));

        session.userlogin("Paul", "INVENTAIRE", "NOO");
        profil = Robolectric.buildActivity(Profil.class).setup().get();
        assertNull(started(profil));
        // An INVENTAIRE worker may stay on Profil, but the control for creating worker accounts is
        // hidden.
        assertEquals(View.GONE, profil.findViewById(R.id.creerPW).getVisibility());

        session.userlogin("Paul", "CHEF", "NOO");
        profil = Robolectric.buildActivity(Profil.class).setup().get();
        assertEquals(View.VISIBLE, profil.findViewById(R.id.creerPW).getVisibility());

        Activity ressource = Robolectric.buildActivity(Ressource.class).setup().get();
        // No package was set, so Ressource first sends the user to BaseActivity; calling started
        // here also removes that intent from the queue.
        assertEquals(BaseActivity.class, started(ressource));  // Paket XL gate
        shadowOf(ressource).clickMenuItem(android.R.id.home);
        assertEquals(BigInventaire.class, started(ressource));
        session.userlogin("Paul", "INVENTAIRE", "NOO");
        // The same Ressource instance now routes to Inventaire, so the role is read when Up is
        // pressed, not when the screen is created.
        shadowOf(ressource).clickMenuItem(android.R.id.home);
        assertEquals(Inventaire.class, started(ressource));

        // a worker without the right, and then a blocked chief, are sent to the login and the stock screens close
        session.userlogin("Paul", "Caissier", "NOO");
        Activity inventory = Robolectric.buildActivity(Inventaire.class).setup().get();
        assertEquals(VendeurLogin.class, started(inventory));
        assertTrue(inventory.isFinishing());
        assertTrue(Robolectric.buildActivity(BigInventaire.class).setup().get().isFinishing());
        session.userlogin("Paul", "CHEF", "NOO");
        // Sets the block flag directly. A successful login in VendeurLogin sets it back to
        // DEBLOCK, and that is why this test sets it after calling userlogin.
        ShareChecker.getmInstance(app).initBlockW("BLOCK");
        assertTrue(Robolectric.buildActivity(Inventaire.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(BigInventaire.class).setup().get().isFinishing());
    }

    @Test
    public void ressourceAndWorkerInfosShowAWorkersSalesAndGraphs() throws Exception {
        owner(true);
        // The worker is only on the backend, so WorkerStat gets this row from the sync below.
        AppHost.post(host.backend, "Signup_Workers", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1", "DelV", "NOO", "NBER", "699",
                "Paie", "50000", "ID", "W1", "adresse", "Rue 2", "Precision", "SERVEUR");
        // Two sale records for the worker. Their third fields add up to 1200 + 800 = 2000 and
        // their last fields to 50 + 0 = 50.
        AppHost.post(host.backend, "SendLastSale", "Proprio", "ana@mail.test", "LCmde", "05-Jan-2026_Paul_1200_300_50#06-Jan-2026_Paul_800_200_0#");
        Activity synchro = Robolectric.buildActivity(Synchroniseur.class).setup().get();
        synchro.findViewById(R.id.lancerSynchro).performClick();
        until(() -> new WorkerStat(app).getData1().contains("Paul"));

        Activity ressource = Robolectric.buildActivity(Ressource.class).setup().get();
        // Removes the package-gate intent, so the intent read after the grid click is the
        // WorkerInfos one.
        started(ressource);
        GridView workers = ressource.findViewById(R.id.myresourceTitle);
        // Creates the grid's child views, otherwise getChildAt(0) would return null.
        shadowOf(workers).populateItems();
        workers.performItemClick(workers.getChildAt(0), 0, 0);
        Intent infos = shadowOf(ressource).getNextStartedActivity();
        assertEquals("Paul", infos.getStringExtra("message"));

        Activity paul = Robolectric.buildActivity(WorkerInfos.class, infos).setup().get();
        ListView list = paul.findViewById(R.id.ListWorkerInf);
        // Item 5 shows the total of the sales fields, 2000.0, and item 6 the total of the loss
        // fields, 50.0.
        assertEquals(fr(R.string.vente) + ":     2000.0", list.getAdapter().getItem(5));
        assertEquals(fr(R.string.les_pertes_survenues) + ":     50.0", list.getAdapter().getItem(6));
        GraphView sales = paul.findViewById(R.id.graphWorker);
        // The highest point on the sales graph is the bigger single sale, 1200, not the total.
        assertEquals(1200.0, sales.getSeries().get(0).getHighestValueY(), 0.01);
        GraphView losses = paul.findViewById(R.id.graphWorkerperte);
        assertEquals(50.0, losses.getSeries().get(0).getHighestValueY(), 0.01);
    }

    @Test
    public void workerInfosBlocksUnblocksAndDeletesAWorker() throws Exception {
        owner(true);
        worker("Paul", "SERVEUR");
        Intent paul = new Intent(app, WorkerInfos.class).putExtra("message", "Paul");
        Activity infos = Robolectric.buildActivity(WorkerInfos.class, paul).setup().get();
        infos.findViewById(R.id.BlockUser).performClick();
        until(() -> "Paul blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigInventaire.class, started(infos));
        // Once the worker is blocked, the backend answers that worker's login with BLOCK, which
        // VendeurLogin turns into the screens8_bloque message.
        assertTrue(AppHost.post(host.backend, "workers_login", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1").contains("BLOCK"));

        ShareChecker.getmInstance(app).initWorkerStatut("Paul");  // as the workers' sync marks a blocked worker
        infos = Robolectric.buildActivity(WorkerInfos.class, paul).setup().get();
        // The DeblockUser control is shown only after ShareChecker has recorded this worker as
        // blocked.
        assertEquals(View.VISIBLE, infos.findViewById(R.id.DeblockUser).getVisibility());
        infos.findViewById(R.id.DeblockUser).performClick();
        until(() -> "Paul unblocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BigInventaire.class, started(infos));
        // After unblocking, the same login gets "error":false again.
        assertTrue(AppHost.post(host.backend, "workers_login", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1").contains("\"error\":false"));

        // Once worker accounts exist, only a CHEF may delete one.
        new ShareSafety(app).userlogin("Chef", "CHEF", "NOO");
        host.open(paul);
        press(R.id.deletethisuser);
        host.tap(fr(R.string.oui));
        until(() -> "Paul deleted".equals(ShadowToast.getTextOfLatestToast()));
        // The only row is gone, so getData1 returns an empty string.
        assertEquals("", new WorkerStat(app).getData1());
        // Deleting removes the account on the backend too, so logging in with the old password now
        // gets an error.
        assertTrue(AppHost.post(host.backend, "workers_login", "Email", "ana@mail.test", "NOM", "Paul", "PASW", "p1").contains("\"error\":true"));

        // a worker saved without ID and address is deleted too
        new WorkerStat(app).insertData("Lea", "698", "40000", "0", "0", "0", "", "");
        host.open(new Intent(app, WorkerInfos.class).putExtra("message", "Lea"));
        press(R.id.deletethisuser);
        host.tap(fr(R.string.oui));
        assertEquals("", new WorkerStat(app).getData1());
    }

    @Test
    public void changeWorkerIEditsAWorkerHereAndOnTheBackend() throws Exception {
        owner(true);
        worker("Paul", "SERVEUR");
        host.open(new Intent(app, WorkerInfos.class).putExtra("message", "Paul")).click(R.id.modifythisUser);
        assertEquals(ChangeWorkerI.class, host.current().getClass());
        // ChangeWorkerI opens with the worker's saved pay already filled in.
        assertEquals("50000", ((TextView) host.current().findViewById(R.id.salaireCHW)).getText().toString());
        host.type(R.id.giveOderNewName, "Paulo").type(R.id.salaireCHW, "60000").type(R.id.giveIventoryPWCHW, "p2");
        press(R.id.ChoiceCaissCHW);
        host.click(R.id.valideSafetyCHW);

        assertEquals("Worker Paulo changed", ShadowToast.getTextOfLatestToast());
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("[Ressource]")));
        // The row is renamed and gets the new pay, while the number, counters, ID and address stay
        // as they were.
        assertEquals("699#Paulo#60000#0#0#0#W1#Rue 2 \n", new WorkerStat(app).getSuivi("Paulo"));
        String login = AppHost.post(host.backend, "workers_login", "Email", "ana@mail.test", "NOM", "Paulo", "PASW", "p2");
        // The role chosen with ChoiceCaissCHW reached the backend together with the new password
        // p2.
        assertTrue(login, login.contains("\"Precision\":\"Caissier\""));
    }

    @Test
    public void fixedExpensesAreAddedAndListed() throws Exception {
        owner(true);
        host.open(new Intent(app, RessourceHummaine.class));
        host.type(R.id.nomDeladepense, "Loyer").type(R.id.montantdeladepense, "30000").type(R.id.frequencedeladepense, "mois")
                .type(R.id.Delaisdeladepense, "5").click(R.id.valideFixedepense);
        host.type(R.id.nomDeladepense, "Eau").type(R.id.montantdeladepense, "2000").type(R.id.frequencedeladepense, "mois")
                .type(R.id.Delaisdeladepense, "10").click(R.id.valideFixedepense);
        assertEquals("Expenses saved", ShadowToast.getTextOfLatestToast());
        // The backend keeps the expenses as name_amount_frequency_delay records joined by #, in
        // the order they were entered.
        assertTrue(AppHost.post(host.backend, "CallDepenseFix", "Email", "ana@mail.test").contains("Loyer_30000_mois_5#Eau_2000_mois_10#"));

        Activity ressource = Robolectric.buildActivity(Ressource.class).setup().get();
        started(ressource);
        GridView expenses = ressource.findViewById(R.id.myresourceFixed);
        shadowOf(expenses).populateItems();
        // Item 1 is the second expense, so DepenseFixe shows its amount 2000, the frequency mois
        // and the delay 10.
        expenses.performItemClick(expenses.getChildAt(1), 1, 1);
        host.open(shadowOf(ressource).getNextStartedActivity());
        assertEquals(DepenseFixe.class, host.current().getClass());
        assertEquals(fr(R.string.screens8_depense_detail, "2000", "mois", "10"),
                ((TextView) host.current().findViewById(R.id.detailDepenseFixe)).getText().toString());
    }

    @Test
    public void nettoShowsTheMonthsCostsAndWritesThePdf() throws Exception {
        // Only the device's tables are filled and no owner exists, so Netto computes everything
        // from local data.
        new DBRessourceHu(app).insertData("Loyer", "30000", "mois", "5");
        new DBRessourceHu(app).insertData("Électricité", "0", "mois", "5");
        new WorkerStat(app).insertData("Paul", "699", "50000", "0", "0", "0", "W1", "Rue 2");
        // With this VAT of 500, the fixed costs are 30000 + 0 + 500 = 30500, the payroll is 50000,
        // and the total is 80500.
        new MyLastCmde(app).initTVA("500");
        host.open(new Intent(app, Netto.class));
        String costs = ((TextView) host.current().findViewById(R.id.ViewNettoDepense)).getText().toString();
        // fixed expenses with the VAT, the payroll, and the sum of both
        assertTrue(costs, costs.contains("30500.0") && costs.contains("50000.0") && costs.contains("80500.0"));

        host.click(R.id.ViewNettoValide);
        // Netto writes the PDF under Downloads in the app's files directory. The extractor reads
        // page 1 to find both expenses and the pay.
        File pdf = new File(app.getFilesDir(), "Downloads/DepenseduMois.pdf");
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Loyer") && text.contains("Électricité") && text.contains("50000"));
    }

    @Test
    public void theMenusLanguageChoiceChangesTheScreens() {
        host.open(new Intent(app, BaseActivity.class));
        assertTrue(screen(), screen().contains("| Vendre |"));
        shadowOf(host.current()).clickMenuItem(R.id.english);
        host.settle();
        // Picking English changes the labels on the screen that is already open.
        assertTrue(screen(), screen().contains("| Sell |"));
        host.open(new Intent(app, Loging.class));
        // A screen opened after the choice also uses English, so the choice is kept across
        // screens.
        assertTrue(screen(), screen().contains("| Manager login |"));
        shadowOf(host.current()).clickMenuItem(R.id.germanBE);
        host.settle();
        assertTrue(screen(), screen().contains("| Anmeldung Geschäftsführer |"));
    }

    @Test
    public void indicationShowsTheHelpOfEachStep() {
        host.open(new Intent(app, BaseActivity.class));
        shadowOf(host.current()).clickMenuItem(R.id.debutant);
        host.settle();
        assertEquals(Indication.class, host.current().getClass());
        TextView help = host.current().findViewById(R.id.details_help);
        // The step entries are shown with a trailing space, so the text has to include it to
        // match.
        host.tap(fr(R.string.step_1) + " ");
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.Constr_help).getVisibility());
        assertTrue(help.getText().toString(), help.getText().toString().startsWith(" Étape 1\n"));
        ListView rows = host.current().findViewById(R.id.ListIndication);
        // Clicking row position 10 shows the step_9 text, with a leading space like the other help
        // texts.
        rows.performItemClick(null, 10, 10);
        assertEquals(" " + fr(R.string.step_9), help.getText().toString());
    }
}
