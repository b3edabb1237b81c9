// Stand-in for the app's PHP shop backend (the /Gestionair/*.php scripts), which can't be had here.
// This file holds what the stand-in keeps: one Owner per owner e-mail, plus the supplier inboxes.
package shopbackend;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/** Everything the stand-in keeps. Not thread-safe by itself: ShopBackend locks it per request. */
final class ShopState implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The app's three fixed categories, in the order of its catalogue lists and picture lists. */
    static final String[] CATEGORIES = {"Biere", "Jus", "Liqueur"};

    final Map<String, Owner> owners = new LinkedHashMap<>();
    /** SendCmdeBar.php orders, per supplier e-mail ("Delivrer"). */
    final Map<String, List<String>> supplierOrders = new LinkedHashMap<>();
    int nextId = 1;

    /** One owner account and all it has sent, keyed by its e-mail. */
    static final class Owner implements Serializable {
        private static final long serialVersionUID = 1L;
        final int id;
        final String email;
        boolean template;
        String templateType = "";
        String password;
        String firstname = "", lastname = "", boutique = "", adresse = "", numero = "";
        /** SendPara.php: the 11 "_" fields, or null. */
        String para;
        /** SendPriceBene.php: per category, records "name_f1_f2_f3_f4_barcode_id1_id2"; null = never sent. */
        List<String[]>[] catalogue;
        /** Stock per article: name -> {category, x, y} (the two SuiviQtite values; y is the stock). */
        final Map<String, String[]> stock = new LinkedHashMap<>();
        /** GestionairImage.php: picture bytes per article name. */
        final Map<String, byte[]> pictures = new LinkedHashMap<>();
        /** SendreceiptInfo.php. */
        String tva, web, nber;
        byte[] logo;
        boolean receiptSent;
        final Map<String, Worker> workers = new LinkedHashMap<>();
        /** SendLastCmde.php "LCmde", given back by CallLastCmde.php. */
        String lastCmde;
        /** Closed sales-journal records {date, seller, sale, profit, loss}. */
        final List<String[]> journal = new ArrayList<>();
        /** SoldTilNow.php running totals per date and seller: {date, seller, items, total}. */
        final Map<String, String[]> running = new LinkedHashMap<>();
        /** InsertDepenseFix.php "NOM" (the fixed-expense table), CallSendTva.php "TVA". */
        String depenseFix, tvaTotal;
        /** Gestionair.php. */
        String facture, benefice, cmde, names;
        /** sendcmddemoShop.php tickets (each ends with "Fin/End"), waiting for ReceiveCmdShop.php. */
        final List<String> tickets = new ArrayList<>();
        /** Ticket names marked as not yet seen (AccuseRecep.php T1..T10). */
        final List<String> acks = new ArrayList<>();
        final List<String> tokens = new ArrayList<>();
        /** OnlineProtokol.php messages, oldest first. */
        final List<String> protocol = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        Owner(int id, String email) {
            this.id = id;
            this.email = email;
        }

        boolean registered() {
            return password != null;
        }

        /** Category index (0..2) of an article name, from the catalogue and then the stock; -1 if unknown. */
        int categoryOf(String name) {
            if (catalogue != null) {
                for (int c = 0; c < 3; c++) {
                    for (String[] r : catalogue[c]) {
                        if (r[0].equals(name)) {
                            return c;
                        }
                    }
                }
            }
            String[] s = stock.get(name);
            if (s != null) {
                for (int c = 0; c < 3; c++) {
                    if (CATEGORIES[c].equals(s[0])) {
                        return c;
                    }
                }
            }
            return -1;
        }
    }

    /** One worker account (Signup_Workers.php). */
    static final class Worker implements Serializable {
        private static final long serialVersionUID = 1L;
        String name, password, deletePassword, number, salary, idUnik, address, role;
        boolean blocked;
    }

    Owner owner(String email) {
        return email == null ? null : owners.get(key(email));
    }

    /** The owner with this e-mail, made on first use (data may come before the sign-up). */
    Owner ownerOrNew(String email) {
        Owner o = owner(email);
        if (o == null) {
            o = new Owner(nextId++, email.trim());
            owners.put(key(email), o);
        }
        return o;
    }

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    // ---- persistence (optional file) ----

    static ShopState load(Path file) throws IOException {
        if (file == null || !Files.exists(file)) {
            return new ShopState();
        }
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (ShopState) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    void save(Path file) throws IOException {
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(tmp))) {
            out.writeObject(this);
        }
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
    }

    // ---- template accounts (DownloadBasic) ----

    /** Loads templates.txt (see its header) as read-only template owners, replacing older copies. */
    void loadTemplates() throws IOException {
        List<String> lines = readTemplateFile();
        Owner o = null;
        int[] counts = new int[3];
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\s+");
            if (f[0].equals("owner") && f.length >= 3) {
                Owner old = owners.remove(key(f[1]));
                o = new Owner(old != null ? old.id : nextId++, f[1]);
                owners.put(key(f[1]), o);
                o.template = true;
                o.templateType = f[2];
                o.boutique = f[2];
                o.catalogue = newCatalogue();
                counts = new int[3];
            } else if (f[0].equals("para") && o != null && f.length == 2) {
                o.para = f[1];
            } else if (f[0].equals("item") && o != null && f.length == 9) {
                int c = java.util.Arrays.asList(CATEGORIES).indexOf(f[1]);
                if (c < 0) {
                    throw new IOException("templates.txt: unknown category in: " + line);
                }
                String shop = o.para != null && o.para.split("_").length == 11 ? o.para.split("_")[c + 1] : f[1];
                counts[c]++;
                o.catalogue[c].add(new String[] {f[2], f[3], f[4], f[5], f[6], f[7], "N-" + shop, Integer.toString(counts[c])});
                o.pictures.put(f[2], solidPng(Integer.parseInt(f[8].substring(1), 16)));
            } else {
                throw new IOException("templates.txt: cannot read line: " + line);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String[]>[] newCatalogue() {
        return new List[] {new ArrayList<String[]>(), new ArrayList<String[]>(), new ArrayList<String[]>()};
    }

    /** templates.txt from the class path next to this class, else from the source folder. */
    private static List<String> readTemplateFile() throws IOException {
        InputStream in = ShopState.class.getResourceAsStream("templates.txt");
        if (in != null) {
            List<String> lines = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String l = r.readLine(); l != null; l = r.readLine()) {
                    lines.add(l);
                }
            }
            return lines;
        }
        String prop = System.getProperty("shopbackend.templates");
        if (prop != null) {
            return Files.readAllLines(Paths.get(prop), StandardCharsets.UTF_8);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/shopbackend/templates.txt");
            if (Files.exists(p)) {
                return Files.readAllLines(p, StandardCharsets.UTF_8);
            }
        }
        throw new IOException("templates.txt not found (class path, -Dshopbackend.templates, stubs/shopbackend/)");
    }

    /** A tiny plain PNG of one colour: the template picture placeholder. */
    static byte[] solidPng(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
