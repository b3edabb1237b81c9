/*
 * Exercises each SQLite-backed adapter through its insert, query, update and delete calls. Each
 * check compares the exact text the adapter builds from its rows: records are closed by "#",
 * fields are joined by "_", and some reads also use "!", "°", "&" or ":". All adapters are built
 * on the Robolectric application context. The assertions fix the separators and the field order
 * that callers split these strings by, so a change to either in an adapter must be matched here.
 */
package com.evtavik.nkap_shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataAdaptersTest {

    private final Context cnt = RuntimeEnvironment.getApplication();

    @Test
    public void beerAndJuiceCataloguesKeepTheirOwnArticlesAndRefuseADuplicateName() {
        DbAdapter beer = new DbAdapter(cnt);
        DBAdapterJuce juice = new DBAdapterJuce(cnt);
        assertTrue(beer.insertDataBar("Castel", "24", "600", "100", "12000", "6001", "12") > 0);
        // This call is the six-argument overload, and it still returns 0 because the name is
        // already in the beer catalogue.
        assertEquals(0, beer.insertDataBar("Castel", "12", "700", "1", "1", "0"));
        // The juice catalogue accepts the name the beer catalogue just refused, so the duplicate
        // rule holds within one catalogue and not across them.
        assertTrue(juice.insertDataBar("Castel", "6", "500", "50", "2700", "0", "12") > 0);
        assertEquals(1, beer.CountRows());
        // Restore splits the backup on "#" and "_" and hands fields 0-6 back to insertDataBar.
        assertArrayEquals(new String[]{"Castel", "24", "600", "100", "12000", "6001", "12"}, beer.getDataAll().split("#")[0].split("_"));
        // getNamefrombar looks the article up by the sixth insert field, the barcode, and answers
        // a "_"-joined record that starts with the name.
        assertEquals("Castel", beer.getNamefrombar("6001").split("_")[0]);
        // getDataPrice answers the third field given at insert.
        assertEquals("500", juice.getDataPrice("Castel"));
        // delete answers the number of rows removed; with the only article gone, getData1 answers
        // an empty string.
        assertEquals(1, beer.delete("Castel"));
        assertEquals("", beer.getData1());
    }

    @Test
    public void stockPerArticleIsReadByNameAndByCategory() {
        DBAdapterSuiviQtite suivi = new DBAdapterSuiviQtite(cnt);
        // The arguments are category, two quantity counts and the article name.
        suivi.insertData("Biere", "24", "24", "Castel");
        suivi.insertData("Jus", "6", "6", "Top");
        // getValue answers the first count and the category joined by "_". The category is trimmed
        // before it is compared.
        String[] value = suivi.getValue("Castel").split("_");
        assertEquals(24f, Float.parseFloat(value[0]), 0f);
        assertEquals("Biere", value[1].trim());
        assertEquals("Jus", suivi.getGenr("Top").trim());
        // getValueNber gives one "#"-closed record per row with this name, so a single insert
        // gives one record.
        assertEquals(1, suivi.getValueNber("Castel").split("#").length);
        // Reading by category lists name!count only for articles of that category, which is why
        // the juice row is left out.
        assertArrayEquals(new String[]{"Castel", "24"}, suivi.getSuivi("Biere").split("#")[0].split("!"));
        assertEquals(1, suivi.getSuivi("Biere").split("#").length);
        // getData1 by category gives name_count_count in insert order.
        assertArrayEquals(new String[]{"Top", "6", "6"}, suivi.getData1("Jus").split("#")[0].split("_"));
        // Restore puts each backup record with exactly 4 fields back through insertData.
        assertArrayEquals(new String[]{"Biere", "24", "24", "Castel"}, suivi.getDataAll().split("#")[0].split("_"));
        assertEquals(1, suivi.delete("Castel"));
        // After the delete, getName lists each remaining name followed by "#".
        assertEquals("Top#", suivi.getName());
    }

    @Test
    public void saleLowersTheCurrentQuantityAndPurchaseOrResetRestartsTheCount() {
        DBAdapterSuiviQtite suivi = new DBAdapterSuiviQtite(cnt);
        suivi.insertData("Biere", "24", "24", "Castel");
        // SecondActivity: current stock minus the quantity sold.
        suivi.updateName("Castel", Float.toString(Float.parseFloat(suivi.getMenge("Castel")) - 5));
        String[] row = suivi.getSuivi1("Biere").split("#")[0].split("_");
        String[] counts = row[1].split("!");
        assertEquals("Castel", row[0]);
        // getSuivi1 gives name_restock!current, so 24 - 19.0 yields the 5 sold since the last
        // restock.
        assertEquals(5f, Float.parseFloat(counts[0]) - Float.parseFloat(counts[1]), 0f);
        // TakeBier: a purchase stores current plus the bought quantity.
        suivi.updateName1("Castel", Float.toString(Float.parseFloat(suivi.getMenge("Castel")) + 12));
        // A purchase of 12 on 19.0 gives 31.0. updateName1 writes it to both counts, so the sold
        // difference starts again from zero.
        assertEquals("Castel_31.0!31.0#", suivi.getSuivi1("Biere"));
        suivi.updateBoth("Castel", "40", "35");
        // getDataPrice here answers the first value given to updateBoth.
        assertEquals(40f, Float.parseFloat(suivi.getDataPrice("Castel")), 0f);
        suivi.updateAll("Castel");
        // updateAll sets both counts to the second value of updateBoth, so the two read 35 and 35.
        assertEquals("Castel_35_35#", suivi.getData1("Biere"));
    }

    @Test
    public void salesTallyAddsEachCheckoutToTheArticle() {
        DBAdapterStock stock = new DBAdapterStock(cnt);
        stock.insertData("Biere", "0", "0", "Castel");
        stock.insertData("Jus", "0", "0", "Top");
        // SecondActivity: sold so far plus 3 at 600, and the value of that quantity.
        float sold = Float.parseFloat(stock.getDataPrice("Castel")) + 3;
        // The tally starts from the inserted "0": 0 + 3 = 3.0 sold, valued 600 × 3.0 = 1800.0.
        stock.updateMenge("Castel", Float.toString(sold), Float.toString(600 * sold));
        assertEquals("Castel_3.0!1800.0#", stock.getSuivi1("Biere"));
        // getDataVoll lists name_sold for every row; the untouched row still shows its inserted
        // text "0".
        assertEquals("Castel_3.0#Top_0#", stock.getDataVoll());
        assertEquals(1, stock.delete("Castel"));
        // With the row deleted, getSuivi1 for that category answers an empty string.
        assertEquals("", stock.getSuivi1("Biere"));
    }

    @Test
    public void lastPurchaseIsSentInUpdateNameOrder() {
        DBLastCmde last = new DBLastCmde(cnt);
        last.insertData("Castel", "1", "No", "No");
        last.insertData("Top", "1", "No", "No");
        // updateName answers 1 for the one row it changed: quantity, date text and flag.
        assertEquals(1, last.updateName("Castel", "48.0", "Mon Jan 05 10:00:00 GMT 2026", " No "));
        assertEquals(1, last.delete("Top"));
        String[] record = last.getDataToSend().split("#");
        assertEquals(1, record.length);
        // getDataToSend lists the remaining rows as name_quantity_date_flag, and the flag keeps
        // its surrounding spaces.
        assertArrayEquals(new String[]{"Castel", "48.0", "Mon Jan 05 10:00:00 GMT 2026", " No "}, record[0].split("_"));
    }

    @Test
    public void tableTicketIsReadBackAsBlackBoardSplitsItAndDeletedByName() {
        DBKeep keep = new DBKeep(cnt);
        String head = "Shop\nStreet 1\nMon Jan 05\n NB: terrace\n";
        // The arguments are ticket head, table key, quantity, amount and article; the head is
        // stored again with every line of a table.
        keep.insertData(head, "Table 1~1", "3.0", "1500.0", "Castel");
        keep.insertData(head, "Table 1~1", "1.0", "500.0", "Top");
        keep.insertData(head, "Table 2~1", "2.0", "1200.0", "Castel");
        // Only the two rows of this table key come back, each as
        // head°table&article_amount!quantity closed by "#".
        String[] lines = keep.getSuivi1("Table 1~1").trim().split("#");
        assertEquals(2, lines.length);
        String[] headAndRest = lines[0].split("°");
        String[] client = headAndRest[1].split("&");
        String[] articleAndPrice = client[1].split("_");
        assertEquals(head, headAndRest[0]);
        assertEquals("Table 1~1", client[0]);
        assertEquals("Castel", articleAndPrice[0]);
        assertArrayEquals(new String[]{"1500.0", "3.0"}, articleAndPrice[1].split("!"));
        // getForBlue writes the head once and then the table key, then one line per article as
        // "quantity X name = amount" in insert order.
        assertEquals(head + "Table 1~1\n3.0 X Castel = 1500.0\n1.0 X Top = 500.0\n", keep.getForBlue("Table 1~1"));
        // Deleting by table key removes both lines of that table; getData1 then lists only the
        // other key.
        assertEquals(2, keep.delete("Table 1~1"));
        assertEquals("Table 2~1#", keep.getData1());
    }

    @Test
    public void fixedExpensesGiveNamesAmountsAndTheWholeTable() {
        DBRessourceHu depense = new DBRessourceHu(cnt);
        depense.insertData("Loyer", "100000", "1", "30");
        depense.insertData("Eau", "20000", "1", "10");
        // getDataName joins the names with "!"; trim removes any separator left at either end.
        assertArrayEquals(new String[]{"Loyer", "Eau"}, depense.getDataName().trim().split("!"));
        // getNomPrice pairs each name with its amount as name:amount, one "#"-closed record per
        // row.
        assertArrayEquals(new String[]{"Loyer", "100000"}, depense.getNomPrice().trim().split("#")[0].split(":"));
        // StockBackground.synchroDepense takes records of exactly four fields back into insertData.
        assertArrayEquals(new String[]{"Eau", "20000", "1", "10"}, depense.getData().split("#")[1].split("_"));
        // deleteAll answers the number of rows it removed.
        assertEquals(2, depense.deleteAll());
    }

    @Test
    public void salesJournalFiltersBySellerAndFeedsTheGraphs() {
        DBJrnalSale journal = new DBJrnalSale(cnt);
        journal.insertData("05-Jan-2026", "Anna", "12000", "3000", "0");
        journal.insertData("05-Jan-2026", "Paul", "8000", "1500", "200");
        // getData leaves out the fifth insert field and keeps date, seller, sales and profit.
        assertArrayEquals(new String[]{"05-Jan-2026", "Anna", "12000", "3000"}, journal.getData().split("#")[0].split("_"));
        // getOnly keeps only the rows of the given seller, in the same four-field form.
        assertEquals("05-Jan-2026_Paul_8000_1500#", journal.getOnly("Paul"));
        assertArrayEquals(new String[]{"05-Jan-2026", "Paul", "8000", "1500", "200"}, journal.getDataAll().split("#")[1].split("_"));
        // These three reads each return one column for every row in insert order: sales, profit
        // and loss.
        assertEquals("12000#8000#", journal.getOnlySalel());
        assertEquals("3000#1500#", journal.getOnlyProfit());
        assertEquals("0#200#", journal.getOnlyPerte());
    }
}
