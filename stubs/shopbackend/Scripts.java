// Stand-in for the app's PHP shop backend (the /Gestionair/*.php scripts), which can't be had here.
// This file answers each script from what the stand-in holds, in the form fields and reply formats
// the app's callers use (see README.md for the list with the app's File:line).
package shopbackend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopbackend.ShopState.Owner;
import shopbackend.ShopState.Worker;

/** One method per group of scripts; {@link #handle} picks it by the script's file name. */
final class Scripts {
    private static final String NO_ACCOUNT = "Unknown account";

    private final ShopState st;
    private final String base;

    Scripts(ShopState st, String base) {
        this.st = st;
        this.base = base;
    }

    /** The JSON reply of script {@code name} (e.g. "Login_Gestionnair"), or null if there is no such script. */
    String handle(String name, Map<String, String> p) {
        switch (name) {
            // owner accounts
            case "SignUp_Gestionnair": return signUp(p);
            case "Login_Gestionnair": return login(p);
            case "GestionForgetPass": return forgetPass(p);
            case "ChangeInfo": return changeInfo(p);
            case "CheckTransfertData": return checkTransfert(p);
            // flags the app stores from the key "paket"
            case "CheckPaket": return Json.obj("error", false, "paket", "vide", "message", "No subscription");
            case "CheckSecurity": return checkSecurity(p);
            case "CheckBlockW": return checkBlock(p);
            // workers
            case "Signup_Workers": return workerSignUp(p);
            case "workers_login": return workerLogin(p);
            case "ChangeInforWorker": return workerChange(p);
            case "DeleteWorkers": return workerDelete(p);
            case "WorkerShifClose": return workerList(p);
            // settings, catalogue, prices
            case "SendPara": return sendPara(p);
            case "ParaReceive": return paraReceive(p);
            case "SendPriceBene":
            case "SendPreiseGestio": return sendCatalogue(p);
            case "GetPriceBene":
            case "SynchroDataF": return getCatalogue(p);
            case "FixPrice": return fixField(p, 0, 2);
            case "FixPrice1": return fixField(p, 1, 2);
            case "FixPrice2": return fixField(p, 2, 2);
            case "FixProfit": return fixField(p, 0, 3);
            case "FixProfit1": return fixField(p, 1, 3);
            case "FixProfit2": return fixField(p, 2, 3);
            case "GetNewName": return rename(p);
            case "SendCasierPrice": return casier(p, -1);
            case "SynchroCasierBr": return casier(p, 0);
            case "SynchroCasierJs": return casier(p, 1);
            // stock
            case "OnlyStock": return sendStock(p, "All".equals(p.get("Chec")));
            case "UpdateStock": return sendStock(p, false);
            case "CallOnlyStock":
            case "SynchroDaten2": return callStock(p);
            case "StockToUpdate": return stockSold(p);
            // last purchase order
            case "SendLastCmde": return sendLastCmde(p);
            case "CallLastCmde": return callLastCmde(p);
            // sales log and journal
            case "SoldTilNow": return soldTilNow(p);
            case "GetNberSum": return nberSum(p);
            case "OnlineProtokol": return protocol(p);
            case "getOnlineProtokol": return getProtocol(p);
            case "CloseShift": return closeShift(p);
            case "SendLastSalewithDelete": return sendJournal(p, true);
            case "SendLastSale": return sendJournal(p, false);
            case "CallSale": return callSale(p);
            case "JournalVente": return journalVente(p);
            case "CallOthers":
            case "SynchroFacture": return callOthers(p);
            case "Gestionair": return gestionair(p);
            case "GestionActualise": return gestionActualise(p);
            // expenses and VAT
            case "InsertDepenseFix": return insertDepense(p);
            case "CallDepenseFix": return callDepense(p);
            case "CallSendTva": return tva(p);
            // pictures and receipt
            case "GestionairImage": return sendPicture(p);
            case "ReadDirectory": return readDirectory(p);
            case "SendreceiptInfo": return sendReceipt(p);
            case "CallReceipt": return callReceipt(p);
            // table tickets, acknowledgements, supplier orders
            case "sendcmddemoShop":
            case "sendcmdkenjiShop": return sendTickets(p);
            case "ReceiveCmdShop": return receiveTickets(p, true);
            case "getCmde": return receiveTickets(p, false);
            case "DeleteCmde": return deleteTickets(p, null);
            case "DeleteEachCmde": return deleteTickets(p, f(p, "MSG"));
            case "AccuseRecep": return accuse(p);
            case "SetAndDeleteAccuserecep": return accuseDelete(p);
            case "SendCmdeBar": return sendSupplierOrder(p);
            case "getCmdeDelivery": return supplierOrders(p);
            // tokens and messages
            case "NotificationNkap": return token(p);
            case "MessageSend": return messageSend(p);
            case "MessageRecieve": return messageReceive(p);
            default: return null;
        }
    }

    // ---- helpers ----

    private static String f(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** The owner e-mail: "Proprio", else "Email", else "email". */
    private static String ownerMail(Map<String, String> p) {
        for (String k : new String[] {"Proprio", "Email", "email"}) {
            if (!f(p, k).isEmpty()) {
                return f(p, k);
            }
        }
        return "";
    }

    private Owner find(Map<String, String> p) {
        return st.owner(ownerMail(p));
    }

    /** The owner to store into; null (and nothing made) when no e-mail was sent. */
    private Owner forWrite(Map<String, String> p) {
        String mail = ownerMail(p);
        if (mail.isEmpty()) {
            return null;
        }
        Owner o = st.ownerOrNew(mail);
        return o.template ? null : o;
    }

    private static String ok(Object... pairs) {
        Object[] all = new Object[pairs.length + 2];
        all[0] = "error";
        all[1] = false;
        System.arraycopy(pairs, 0, all, 2, pairs.length);
        return Json.obj(all);
    }

    private static String err(String message) {
        return Json.obj("error", true, "message", message);
    }

    /** A free-text value made safe to sit in a "_"/"#" record. */
    private static String clean(String s) {
        return s.replace('_', ' ').replace('#', ' ').replace('!', ' ').replace('@', ' ').trim();
    }

    private static float num(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private static String fmt(float v) {
        return Float.toString(Math.round(v * 100f) / 100f);
    }

    private static String join(List<String[]> records) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : records) {
            sb.append(String.join("_", r)).append('#');
        }
        return sb.toString();
    }

    // ---- owner accounts ----

    private static String account(Owner o, String message) {
        return ok("message", message, "id", o.id, "firstname", o.firstname, "lastname", o.lastname,
                "Boutique", o.boutique, "email", o.email, "Adresse", o.adresse, "Numero", o.numero);
    }

    /** Fields: firstname, lastname, Boutique, email, passwort, Adresse, Numero; answers like a login. */
    private String signUp(Map<String, String> p) {
        String mail = f(p, "email");
        if (mail.isEmpty() || !mail.contains("@") || f(p, "passwort").isEmpty()) {
            return err("E-mail and password are required");
        }
        Owner o = st.owner(mail);
        if (o != null && (o.registered() || o.template)) {
            return err("This e-mail is already registered");
        }
        o = st.ownerOrNew(mail);
        o.password = f(p, "passwort");
        o.firstname = f(p, "firstname");
        o.lastname = f(p, "lastname");
        o.boutique = f(p, "Boutique");
        o.adresse = f(p, "Adresse");
        o.numero = f(p, "Numero");
        return account(o, "Account created");
    }

    /** Fields: email, passwort (Loging:117). */
    private String login(Map<String, String> p) {
        Owner o = st.owner(f(p, "email"));
        if (o == null || !o.registered() || !o.password.equals(f(p, "passwort"))) {
            return err("Wrong e-mail or password");
        }
        return account(o, "Successfull login");
    }

    /** Field: email. No mail can be sent from here; it only says whether the account exists. */
    private String forgetPass(Map<String, String> p) {
        Owner o = st.owner(f(p, "email"));
        if (o == null || !o.registered()) {
            return err("No account with this e-mail");
        }
        return ok("message", "Request recorded for " + o.email);
    }

    /** Fields: email, passwort (current); optional Npass, firstname, lastname, Boutique, Adresse, Numero. */
    private String changeInfo(Map<String, String> p) {
        Owner o = st.owner(f(p, "email"));
        if (o == null || !o.registered() || !o.password.equals(f(p, "passwort"))) {
            return err("Wrong e-mail or password");
        }
        if (!f(p, "Npass").isEmpty()) {
            o.password = f(p, "Npass");
        }
        if (!f(p, "firstname").isEmpty()) {
            o.firstname = f(p, "firstname");
        }
        if (!f(p, "lastname").isEmpty()) {
            o.lastname = f(p, "lastname");
        }
        if (!f(p, "Boutique").isEmpty()) {
            o.boutique = f(p, "Boutique");
        }
        if (!f(p, "Adresse").isEmpty()) {
            o.adresse = f(p, "Adresse");
        }
        if (!f(p, "Numero").isEmpty()) {
            o.numero = f(p, "Numero");
        }
        return account(o, "Information changed");
    }

    /** Fields: Proprio (the source account's e-mail), Nom (its last name, first name or shop name). */
    private String checkTransfert(Map<String, String> p) {
        Owner o = find(p);
        String nom = f(p, "Nom");
        if (o == null || !o.registered() || nom.isEmpty()
                || !(nom.equalsIgnoreCase(o.lastname) || nom.equalsIgnoreCase(o.firstname) || nom.equalsIgnoreCase(o.boutique))) {
            return err("No account with this e-mail and name");
        }
        return ok("Stock", o.email);
    }

    /** "SECURE" once the owner has worker accounts: then selling needs a worker login. */
    private String checkSecurity(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("paket", o.workers.isEmpty() ? "No Security" : "SECURE");
    }

    /** Fields: Proprio, Worker. */
    private String checkBlock(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        Worker w = o.workers.get(f(p, "Worker"));
        return ok("paket", w != null && w.blocked ? "BLOCK" : "DEBLOCK");
    }

    // ---- workers ----

    /** Fields: Precision, Email, NOM, PASW, DelV, NBER, Paie, ID, adresse (ManageSecurity:225). */
    private String workerSignUp(Map<String, String> p) {
        Owner o = forWrite(p);
        String name = f(p, "NOM");
        if (o == null || name.isEmpty()) {
            return Json.obj("error", true, "message", "Owner e-mail and worker name are required");
        }
        if (o.workers.containsKey(name)) {
            return Json.obj("error", true, "message", "Worker " + name + " already exists");
        }
        Worker w = new Worker();
        w.name = name;
        w.password = f(p, "PASW");
        w.deletePassword = f(p, "DelV");
        w.number = f(p, "NBER");
        w.salary = f(p, "Paie");
        w.idUnik = f(p, "ID");
        w.address = f(p, "adresse");
        w.role = f(p, "Precision");
        o.workers.put(name, w);
        return Json.obj("error", false, "message", "Worker " + name + " registered");
    }

    /** Fields: Email (or Proprio), NOM, PASW. Answers NOM, Precision (role) and DelV (delete-sale password). */
    private String workerLogin(Map<String, String> p) {
        Owner o = find(p);
        Worker w = o == null ? null : o.workers.get(f(p, "NOM"));
        if (w == null || !w.password.equals(f(p, "PASW"))) {
            return err("Wrong name or password");
        }
        if (w.blocked) {
            return err("BLOCK");
        }
        return ok("message", "Welcome " + w.name, "NOM", w.name, "Precision", w.role, "DelV", w.deletePassword);
    }

    /** Fields: Precision, Email, NOM (old name), NVnom, Npass, NBER, Paie, adresse (ChangeWorkerI:183). */
    private String workerChange(Map<String, String> p) {
        Owner o = find(p);
        Worker w = o == null ? null : o.workers.get(f(p, "NOM"));
        if (w == null) {
            return Json.obj("error", true, "message", "Unknown worker " + f(p, "NOM"));
        }
        String newName = f(p, "NVnom").isEmpty() ? w.name : f(p, "NVnom");
        if (!newName.equals(w.name) && o.workers.containsKey(newName)) {
            return Json.obj("error", true, "message", "Worker " + newName + " already exists");
        }
        Map<String, Worker> kept = new LinkedHashMap<>();
        for (Map.Entry<String, Worker> e : o.workers.entrySet()) {
            kept.put(e.getValue() == w ? newName : e.getKey(), e.getValue());
        }
        o.workers.clear();
        o.workers.putAll(kept);
        String oldSeller = clean(w.name);
        String newSeller = clean(newName);
        for (String[] r : o.journal) {
            if (r[1].equals(oldSeller)) {
                r[1] = newSeller;
            }
        }
        Map<String, String[]> running = new LinkedHashMap<>();
        for (String[] r : o.running.values()) {
            if (r[1].equals(oldSeller)) {
                r[1] = newSeller;
            }
            running.put(r[0] + "\n" + r[1], r);
        }
        o.running.clear();
        o.running.putAll(running);
        w.name = newName;
        if (!f(p, "Npass").isEmpty()) {
            w.password = f(p, "Npass");
        }
        if (!f(p, "NBER").isEmpty()) {
            w.number = f(p, "NBER");
        }
        if (!f(p, "Paie").isEmpty()) {
            w.salary = f(p, "Paie");
        }
        if (!f(p, "adresse").isEmpty()) {
            w.address = f(p, "adresse");
        }
        if (!f(p, "Precision").isEmpty()) {
            w.role = f(p, "Precision");
        }
        return Json.obj("error", false, "message", "Worker " + newName + " changed");
    }

    /** Fields: Email, NOM, WHAT = NO (delete), BLOCK or DEBLOCK (WorkerInfos:305). */
    private String workerDelete(Map<String, String> p) {
        Owner o = find(p);
        Worker w = o == null ? null : o.workers.get(f(p, "NOM"));
        if (w == null) {
            return Json.obj("error", true, "message", "Unknown worker " + f(p, "NOM"));
        }
        switch (f(p, "WHAT")) {
            case "BLOCK":
                w.blocked = true;
                return Json.obj("error", false, "message", w.name + " blocked");
            case "DEBLOCK":
                w.blocked = false;
                return Json.obj("error", false, "message", w.name + " unblocked");
            default:
                o.workers.remove(w.name);
                return Json.obj("error", false, "message", w.name + " deleted");
        }
    }

    /**
     * Fields: Email, NOM, Check. Answers "Nom": per worker
     * name_number_salary_sale_loss_allSale_idUnik_address_status#, the sale figures from the journal.
     */
    private String workerList(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        StringBuilder sb = new StringBuilder();
        for (Worker w : o.workers.values()) {
            float sale = 0, loss = 0;
            Map<String, float[]> perDay = new LinkedHashMap<>();
            for (String[] r : journalWithRunning(o)) {
                if (r[1].equals(clean(w.name))) {
                    sale += num(r[2]);
                    loss += num(r[4]);
                    float[] d = perDay.computeIfAbsent(r[0], k -> new float[2]);
                    d[0] += num(r[2]);
                    d[1] += num(r[4]);
                }
            }
            List<String> points = new ArrayList<>();
            for (float[] d : perDay.values()) {
                points.add(fmt(d[0]) + "@" + fmt(d[1]));
            }
            List<String> last = points.subList(Math.max(0, points.size() - 28), points.size());
            String all = last.isEmpty() ? "0@0" : String.join("!", last);
            sb.append(String.join("_", clean(w.name), orDash(w.number), orDash(w.salary), fmt(sale), fmt(loss), all,
                    orDash(w.idUnik), orDash(w.address), w.blocked ? "BLOCK" : "DEBLOCK")).append('#');
        }
        return ok("Nom", sb.toString());
    }

    private static String orDash(String s) {
        return s == null || clean(s).isEmpty() ? "-" : clean(s);
    }

    // ---- settings, catalogue, prices ----

    /** Fields: Proprio, Para = currency_shop1_shop2_shop3_unit_maxSale_minSale_maxStock_minStock_tax_items. */
    private String sendPara(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        if (f(p, "Para").split("_", -1).length != 11) {
            return err("Para needs 11 fields");
        }
        o.para = f(p, "Para");
        return ok("message", "Settings saved");
    }

    /** Answers para1..para11. */
    private String paraReceive(Map<String, String> p) {
        Owner o = find(p);
        if (o == null || o.para == null) {
            return err("No settings stored");
        }
        String[] v = o.para.split("_", -1);
        Object[] pairs = new Object[22];
        for (int i = 0; i < 11; i++) {
            pairs[2 * i] = "para" + (i + 1);
            pairs[2 * i + 1] = v[i];
        }
        return ok(pairs);
    }

    private static String shopName(Owner o, int cat) {
        if (o.para != null && o.para.split("_", -1).length == 11) {
            String s = clean(o.para.split("_", -1)[cat + 1]);
            if (!s.isEmpty()) {
                return s;
            }
        }
        return ShopState.CATEGORIES[cat];
    }

    /**
     * Fields: Proprio, ParaB, ParaJ, ParaL, each an adapter's getPromo(): "_id_name_pa_pv_nbre_pc_barcode_idArticle## ".
     * Kept as name-first records "name_pa_pv_nbre_pc_barcode_id1_id2", the form GetPriceBene's readers need.
     */
    private String sendCatalogue(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        List<String[]>[] cat = ShopState.newCatalogue();
        String[] keys = {"ParaB", "ParaJ", "ParaL"};
        for (int c = 0; c < 3; c++) {
            for (String rec : f(p, keys[c]).split("#")) {
                String[] x = rec.trim().split("_", -1);
                if (x.length >= 8 && x[0].matches("\\d+")) {
                    x = java.util.Arrays.copyOfRange(x, 1, x.length);
                }
                if (x.length < 6 || x[0].trim().isEmpty()) {
                    continue;
                }
                String id1 = x.length >= 8 ? x[6] : "N-" + shopName(o, c);
                String id2 = x.length >= 8 ? x[7] : Integer.toString(cat[c].size() + 1);
                cat[c].add(new String[] {x[0].trim(), x[1], x[2], x[3], x[4], x[5], id1, id2});
            }
        }
        o.catalogue = cat;
        return ok("message", "Catalogue saved");
    }

    /** Answers Name (beer records), Bene (juice records) and Price (liqueur records), each "name_..._id1_id2#". */
    private String getCatalogue(Map<String, String> p) {
        Owner o = find(p);
        if (o == null || o.catalogue == null) {
            return err("No catalogue stored");
        }
        return ok("Name", join(o.catalogue[0]), "Bene", join(o.catalogue[1]), "Price", join(o.catalogue[2]));
    }

    /** Fields: Proprio, Name, Value. Sets the sale price (field 2) or the Nbre_Article "bene" value (field 3). */
    private String fixField(Map<String, String> p, int cat, int field) {
        Owner o = find(p);
        if (o == null || o.catalogue == null || o.template) {
            return err("No catalogue stored");
        }
        for (String[] r : o.catalogue[cat]) {
            if (r[0].equals(f(p, "Name"))) {
                r[field] = clean(f(p, "Value"));
                return ok("message", r[0] + " updated");
            }
        }
        return err("Unknown article " + f(p, "Name"));
    }

    /** Fields: Proprio, Name, NewName: renames the article in catalogue, stock and pictures. */
    private String rename(Map<String, String> p) {
        Owner o = find(p);
        String from = f(p, "Name");
        String to = clean(f(p, "NewName"));
        if (o == null || o.template || to.isEmpty() || o.categoryOf(from) < 0) {
            return err("Unknown article " + from);
        }
        if (o.catalogue != null) {
            o.catalogue[o.categoryOf(from)].forEach(r -> {
                if (r[0].equals(from)) {
                    r[0] = to;
                }
            });
        }
        String[] s = o.stock.remove(from);
        if (s != null) {
            o.stock.put(to, s);
        }
        byte[] pic = o.pictures.remove(from);
        if (pic != null) {
            o.pictures.put(to, pic);
        }
        return ok("message", from + " renamed to " + to);
    }

    /**
     * SendCasierPrice (Call=CALL) answers PCAS = "beer°juice°liqueur", each "name_cratePrice#" from the catalogue;
     * SynchroCasierBr/Js answer one category. With Call other than CALL, PCAS sets the crate prices.
     */
    private String casier(Map<String, String> p, int only) {
        Owner o = find(p);
        if (o == null || o.catalogue == null) {
            return err("No catalogue stored");
        }
        if (only < 0 && !"CALL".equals(f(p, "Call")) && !f(p, "PCAS").isEmpty() && !o.template) {
            String[] parts = f(p, "PCAS").split("°");
            for (int c = 0; c < Math.min(3, parts.length); c++) {
                for (String rec : parts[c].split("#")) {
                    String[] x = rec.trim().split("_");
                    for (String[] r : o.catalogue[c]) {
                        if (x.length >= 2 && r[0].equals(x[0])) {
                            r[4] = x[1];
                        }
                    }
                }
            }
        }
        String[] part = new String[3];
        for (int c = 0; c < 3; c++) {
            StringBuilder sb = new StringBuilder();
            for (String[] r : o.catalogue[c]) {
                sb.append(r[0]).append('_').append(r[4]).append('#');
            }
            part[c] = sb.toString();
        }
        return ok("PCAS", only < 0 ? String.join("°", part) : part[only]);
    }

    // ---- stock ----

    /**
     * OnlyStock fields: Proprio, ParaB, Chec. ParaB is StockBackground.Rechne's text, records "name_Cat_y_x"
     * split by "/" and "#"; "name_x_y" records are taken too. Chec=All replaces the stock, else merges.
     * UpdateStock: Proprio, ParaB, merged.
     */
    private String sendStock(Map<String, String> p, boolean replace) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        Map<String, String[]> in = new LinkedHashMap<>();
        for (String rec : f(p, "ParaB").split("[#/\\n]")) {
            String[] x = rec.trim().split("_");
            if (x.length == 4 && java.util.Arrays.asList(ShopState.CATEGORIES).contains(x[1])) {
                in.put(x[0].trim(), new String[] {x[1], x[3].trim(), x[2].trim()});
            } else if (x.length == 3 && !x[0].trim().isEmpty()) {
                int c = o.categoryOf(x[0].trim());
                in.put(x[0].trim(), new String[] {c < 0 ? "" : ShopState.CATEGORIES[c], x[1].trim(), x[2].trim()});
            }
        }
        if (replace) {
            o.stock.clear();
        }
        o.stock.putAll(in);
        return ok("message", "Stock saved (" + in.size() + " articles)");
    }

    /** Answers Stock = "name_x_y#" per article (what StoreBeneficeBier.synchronowB's readers split). */
    private String callStock(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String[]> e : o.stock.entrySet()) {
            sb.append(e.getKey()).append('_').append(e.getValue()[1]).append('_').append(e.getValue()[2]).append('#');
        }
        return ok("Stock", sb.toString());
    }

    /** Fields: Proprio, ParaB = " name_Loch_unitPrice_qty#..." (SecondActivity:714): takes the sold quantities off y. */
    private String stockSold(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        int n = 0;
        for (String rec : f(p, "ParaB").split("#")) {
            String[] x = rec.trim().split("_");
            String[] s = x.length >= 4 ? o.stock.get(x[0].trim()) : null;
            if (s != null) {
                s[2] = Float.toString(num(s[2]) - num(x[3]));
                n++;
            }
        }
        return ok("message", n + " articles updated");
    }

    // ---- last purchase order ----

    /** Fields: Proprio, LCmde (DBLastCmde.getDataToSend()). */
    private String sendLastCmde(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        o.lastCmde = f(p, "LCmde");
        return ok("message", "Last order saved");
    }

    /** Answers Stock = the last LCmde sent ("name_a_b_c#" records). */
    private String callLastCmde(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("Stock", o.lastCmde == null ? "" : o.lastCmde);
    }

    // ---- sales log and journal ----

    /** Fields: Proprio, Message = "seller#items#total!!!", TheDate, User: the seller's running total of that day. */
    private String soldTilNow(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        String[] m = f(p, "Message").replace("!!!", "").split("#");
        String user = clean(f(p, "User").isEmpty() ? m[0] : f(p, "User"));
        String date = clean(f(p, "TheDate"));
        String items = m.length > 1 ? fmt(num(m[1])) : "0";
        String total = m.length > 2 ? fmt(num(m[2])) : "0";
        o.running.remove(date + "\n" + user);
        o.running.put(date + "\n" + user, new String[] {date, user, items, total});
        return ok("message", "Saved");
    }

    /** Answers paket = "seller#items#total!!!" for each seller of the latest day reported. */
    private String nberSum(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        String lastDate = null;
        for (String[] r : o.running.values()) {
            lastDate = r[0];
        }
        StringBuilder sb = new StringBuilder();
        for (String[] r : o.running.values()) {
            if (r[0].equals(lastDate)) {
                sb.append(r[1]).append('#').append(r[2]).append('#').append(r[3]).append("!!!");
            }
        }
        return ok("paket", sb.toString());
    }

    /** Fields: Proprio, Message = "worker#device#date!!!", TheDate, User. */
    private String protocol(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        String m = f(p, "Message");
        o.protocol.add(m.endsWith("!!!") ? m : m + "!!!");
        if (o.protocol.size() > 100) {
            o.protocol.remove(0);
        }
        return ok("message", "Saved");
    }

    /** Answers paket = the protocol lines, oldest first. */
    private String getProtocol(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("paket", String.join("", o.protocol));
    }

    /** Fields: Proprio, User, TheDate, Vente, Benefice, Perte: closes that seller's day into the journal. */
    private String closeShift(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null || f(p, "User").isEmpty()) {
            return err("Owner e-mail and User are required");
        }
        String user = clean(f(p, "User"));
        String date = clean(f(p, "TheDate"));
        String[] run = o.running.remove(date + "\n" + user);
        String sale = f(p, "Vente").isEmpty() && run != null ? run[3] : fmt(num(f(p, "Vente")));
        o.journal.add(new String[] {date, user, sale, fmt(num(f(p, "Benefice"))), fmt(num(f(p, "Perte")))});
        return ok("message", "Shift closed");
    }

    /** Fields: Proprio, LCmde = journal records "date_seller_sale_profit_loss#"; withDelete replaces the journal. */
    private String sendJournal(Map<String, String> p, boolean replace) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        List<String[]> in = new ArrayList<>();
        for (String rec : f(p, "LCmde").split("#")) {
            String[] x = rec.trim().split("_");
            if (x.length >= 4) {
                in.add(new String[] {x[0].trim(), x[1].trim(), x[2].trim(), x[3].trim(), x.length > 4 ? x[4].trim() : "0"});
            }
        }
        if (replace) {
            o.journal.clear();
            o.running.clear();
        }
        o.journal.addAll(in);
        return ok("message", in.size() + " journal records saved");
    }

    /** Closed records, then the running totals of days not closed yet, as {date, seller, sale, profit, loss}. */
    private static List<String[]> journalWithRunning(Owner o) {
        List<String[]> all = new ArrayList<>(o.journal);
        for (String[] r : o.running.values()) {
            all.add(new String[] {r[0], r[1], r[3], "0", "0"});
        }
        return all;
    }

    /** Answers Stock = "date_seller_sale_profit_loss#" records. */
    private String callSale(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("Stock", join(journalWithRunning(o)));
    }

    /** Per-day totals of the journal (last 31 days reported): index 0 = sale, 1 = profit. */
    private static String[] daily(Owner o) {
        Map<String, float[]> days = new LinkedHashMap<>();
        for (String[] r : journalWithRunning(o)) {
            float[] d = days.computeIfAbsent(r[0], k -> new float[2]);
            d[0] += num(r[2]);
            d[1] += num(r[3]);
        }
        List<float[]> v = new ArrayList<>(days.values());
        v = v.subList(Math.max(0, v.size() - 31), v.size());
        StringBuilder sale = new StringBuilder();
        StringBuilder profit = new StringBuilder();
        for (float[] d : v) {
            sale.append(fmt(d[0])).append('#');
            profit.append(fmt(d[1])).append('#');
        }
        return new String[] {sale.toString(), profit.toString()};
    }

    /** Answers V1 = daily sale totals "#". */
    private String journalVente(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("V1", daily(o)[0]);
    }

    /** Answers Fac (the Facture sent to Gestionair.php), Jrn (daily sales) and Bene (daily profit). */
    private String callOthers(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        String[] d = daily(o);
        return ok("Fac", o.facture == null ? "" : o.facture, "Jrn", d[0], "Bene", d[1]);
    }

    /** Fields: Proprio, Facture, Benefice, Cmde, Names (MytestStation:221, FacturesAutres:208). */
    private String gestionair(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        o.facture = f(p, "Facture");
        o.benefice = f(p, "Benefice");
        o.cmde = f(p, "Cmde");
        o.names = f(p, "Names");
        return ok("message", "Data saved");
    }

    /** Answers what Gestionair.php stored: Facture, Benefice, Cmde, Names. */
    private String gestionActualise(Map<String, String> p) {
        Owner o = find(p);
        if (o == null || o.facture == null) {
            return err("No data stored");
        }
        return ok("Facture", o.facture, "Benefice", o.benefice, "Cmde", o.cmde, "Names", o.names);
    }

    // ---- expenses and VAT ----

    /** Fields: Email, NOM = the whole fixed-expense table (RessourceHummaine:106). */
    private String insertDepense(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return Json.obj("error", true, "message", NO_ACCOUNT);
        }
        o.depenseFix = f(p, "NOM");
        return Json.obj("error", false, "message", "Expenses saved");
    }

    /** Field: Email. Answers MSG = the table InsertDepenseFix stored. */
    private String callDepense(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("MSG", o.depenseFix == null ? "" : o.depenseFix);
    }

    /** Fields: Email, CHECK. CHECK=Call answers TVA; any other CHECK stores the field TVA. */
    private String tva(Map<String, String> p) {
        if ("Call".equals(f(p, "CHECK"))) {
            Owner o = find(p);
            if (o == null) {
                return err(NO_ACCOUNT);
            }
            return ok("TVA", o.tvaTotal == null ? "0" : o.tvaTotal);
        }
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        o.tvaTotal = fmt(num(f(p, "TVA")));
        return ok("message", "VAT saved");
    }

    // ---- pictures and receipt ----

    /** Fields: Proprio, imgFile (base64 JPEG or "vide"), Imagname (article name). */
    private String sendPicture(Map<String, String> p) {
        Owner o = forWrite(p);
        String name = f(p, "Imagname");
        String data = f(p, "imgFile");
        if (o == null || name.isEmpty() || data.isEmpty() || data.equals("vide")) {
            return err("No picture");
        }
        try {
            o.pictures.put(name, Base64.getMimeDecoder().decode(data));
        } catch (IllegalArgumentException e) {
            return err("Bad picture data");
        }
        return ok("message", "Picture " + name + " saved");
    }

    /** Answers tof1/tof2/tof3: picture URLs of beer/juice/liqueur articles joined by "<>". */
    private String readDirectory(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        StringBuilder[] tof = {new StringBuilder(), new StringBuilder(), new StringBuilder()};
        for (String name : o.pictures.keySet()) {
            int c = o.categoryOf(name);
            if (c >= 0) {
                tof[c].append(pictureUrl(o, name)).append("<>");
            }
        }
        return ok("tof1", tof[0].toString(), "tof2", tof[1].toString(), "tof3", tof[2].toString());
    }

    /** base/Images/o{id}/{name}.jpeg: Probieren takes path segment [5] (the name) as the file name. */
    String pictureUrl(Owner o, String name) {
        return base + "/Images/o" + o.id + "/" + pathPart(name) + ".jpeg";
    }

    private static String pathPart(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name()).replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fields: Proprio, TVA, Web, Piclogo (base64 JPEG or "vide"); optional Nber (till number). */
    private String sendReceipt(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        o.tva = f(p, "TVA");
        o.web = f(p, "Web");
        if (!f(p, "Nber").isEmpty()) {
            o.nber = f(p, "Nber");
        }
        String logo = f(p, "Piclogo");
        if (!logo.isEmpty() && !logo.equals("vide")) {
            try {
                o.logo = Base64.getMimeDecoder().decode(logo);
            } catch (IllegalArgumentException e) {
                return err("Bad logo data");
            }
        }
        o.receiptSent = true;
        return ok("message", "Receipt information saved");
    }

    /** Answers tva, web, nber and link (the logo's URL here, or "vide"). */
    private String callReceipt(Map<String, String> p) {
        Owner o = find(p);
        if (o == null || !o.receiptSent) {
            return err("No receipt information stored");
        }
        String link = o.logo == null ? "vide" : base + "/Logos/o" + o.id + "/logoUser.jpeg";
        return ok("tva", o.tva, "web", o.web, "nber", o.nber == null ? "1" : o.nber, "link", link);
    }

    // ---- table tickets, acknowledgements, supplier orders ----

    /** Fields: Proprio, MSG = lines "head_note_qty_sum_article#" ending "Fin/End", SHOP. Marks each note as new. */
    private String sendTickets(Map<String, String> p) {
        Owner o = forWrite(p);
        String msg = f(p, "MSG");
        if (o == null || msg.replace("Fin/End", "").trim().isEmpty()) {
            return err("Nothing to send");
        }
        o.tickets.add(msg.endsWith("Fin/End") ? msg : msg + "Fin/End");
        for (String rec : msg.replace("Fin/End", "").split("#")) {
            String[] x = rec.trim().split("_");
            if (x.length >= 5) {
                addAck(o, x[1].trim());
            }
        }
        return ok("message", "Ticket sent");
    }

    /** Answers Cmd1 = the waiting tickets; ReceiveCmdShop hands them over once, getCmde only shows them. */
    private String receiveTickets(Map<String, String> p, boolean take) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        String all = String.join("\n", o.tickets);
        if (take) {
            o.tickets.clear();
        }
        return ok("Cmd1", all);
    }

    /** DeleteCmde (Proprio) drops all waiting tickets; DeleteEachCmde (Proprio, MSG = note) those of one note. */
    private String deleteTickets(Map<String, String> p, String note) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        if (note == null) {
            o.tickets.clear();
            return ok("message", "Tickets deleted");
        }
        List<String> kept = new ArrayList<>();
        for (String t : o.tickets) {
            StringBuilder sb = new StringBuilder();
            for (String rec : t.replace("Fin/End", "").split("#")) {
                String[] x = rec.trim().split("_");
                if (!rec.trim().isEmpty() && !(x.length >= 5 && x[1].trim().equals(note))) {
                    sb.append(rec).append('#');
                }
            }
            if (sb.length() > 0) {
                kept.add(sb + "Fin/End");
            }
        }
        o.tickets.clear();
        o.tickets.addAll(kept);
        return ok("message", "Tickets of " + note + " deleted");
    }

    private static void addAck(Owner o, String note) {
        if (!note.isEmpty() && !o.acks.contains(note)) {
            o.acks.add(note);
            if (o.acks.size() > 10) {
                o.acks.remove(0);
            }
        }
    }

    /** Fields: Proprio, WHAT, MSG. WHAT=update marks MSG (less its trailing "_") as new. Answers T1..T10 ("vi" = free). */
    private String accuse(Map<String, String> p) {
        Owner o = "update".equals(f(p, "WHAT")) ? forWrite(p) : find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        if ("update".equals(f(p, "WHAT"))) {
            String m = f(p, "MSG");
            addAck(o, m.endsWith("_") ? m.substring(0, m.length() - 1).trim() : m);
        }
        Object[] pairs = new Object[20];
        for (int i = 0; i < 10; i++) {
            pairs[2 * i] = "T" + (i + 1);
            pairs[2 * i + 1] = i < o.acks.size() ? o.acks.get(i) : "vi";
        }
        return ok(pairs);
    }

    /** Fields: Proprio, MSG = note: the ticket was seen (BlackBoard:522). */
    private String accuseDelete(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        o.acks.remove(f(p, "MSG"));
        return ok("message", "Done");
    }

    /** Fields: Delivrer (supplier e-mail), Cmde, Shop (ShowCmde:253): kept in the supplier's inbox. */
    private String sendSupplierOrder(Map<String, String> p) {
        String to = f(p, "Delivrer");
        if (to.isEmpty() || f(p, "Cmde").isEmpty()) {
            return err("Supplier e-mail and order are required");
        }
        st.supplierOrders.computeIfAbsent(ShopState.key(to), k -> new ArrayList<>()).add(f(p, "Cmde"));
        return ok("message", "Order sent to " + to);
    }

    /** Field: Delivrer (or Proprio), the supplier's e-mail. Answers Cmde = its orders, oldest first. */
    private String supplierOrders(Map<String, String> p) {
        String who = f(p, "Delivrer").isEmpty() ? ownerMail(p) : f(p, "Delivrer");
        List<String> orders = who.isEmpty() ? null : st.supplierOrders.get(ShopState.key(who));
        return ok("Cmde", orders == null ? "" : String.join("\n", orders));
    }

    // ---- tokens and messages ----

    /** Fields: Proprio, Message = FCM token. */
    private String token(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null || f(p, "Message").isEmpty()) {
            return err("No token");
        }
        if (!o.tokens.contains(f(p, "Message"))) {
            o.tokens.add(f(p, "Message"));
        }
        return ok("message", "Token saved");
    }

    /** Fields: Proprio, User, Message. */
    private String messageSend(Map<String, String> p) {
        Owner o = forWrite(p);
        if (o == null || f(p, "Message").isEmpty()) {
            return err("No message");
        }
        o.messages.add(clean(f(p, "User")) + ": " + f(p, "Message").replace('#', ' '));
        return ok("message", "Message sent");
    }

    /** Answers Message = the messages "user: text", joined by "#", oldest first. */
    private String messageReceive(Map<String, String> p) {
        Owner o = find(p);
        if (o == null) {
            return err(NO_ACCOUNT);
        }
        return ok("Message", o.messages.isEmpty() ? "" : String.join("#", o.messages) + "#");
    }
}
