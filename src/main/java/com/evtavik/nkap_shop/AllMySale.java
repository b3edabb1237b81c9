/*
 * Shows the sales journal as a table and prints it as a PDF. Sales arrive as one string of
 * '#'-separated records, each with four '_'-separated fields. reverse flips the record order, and
 * Workers draws the result into the ScrollView and keeps it in AllSalleToPrint. The search button
 * and the keyboard action narrow the list through jrnalSale.getOnly. The PDF button passes
 * whatever Workers last drew to createandDisplayPdf1, which writes Downloads/All_My_sale.pdf under
 * getFilesDir and hands that file to printpdf for the system print service.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Inherits the shared options menu from BaseEmpty; this class only adds handling for the
 * action-bar home arrow.
 */
public class AllMySale extends BaseEmpty {

    /**
     * Hosts the generated table; Workers clears it before adding a new table because a ScrollView
     * accepts only one direct child.
     */
    ScrollView Scroll;
    DBRessourceHu dbRessourceHu;
    private TableGenerator mTable;
    private EditText word;
    DBJrnalSale jrnalSale;
    /**
     * Holds the records currently on screen, in the same '#' and '_' format. It starts as a single
     * space, so printing before any list is shown gives a PDF with only the header row: ' ' splits
     * into one field and fails the four-field test.
     */
    String AllSalleToPrint=" ";
    /**
     * Request code sent with the READ_EXTERNAL_STORAGE request in checkPermission.
     */
    public static final int PERMISSION_WRITE = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key; every other item falls through to BaseEmpty's
        // menu handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws at once if the theme provides no action bar, so the two calls
        // below can use it unchecked.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        setContentView(R.layout.activity_all_my_sale);
        Scroll = findViewById(R.id.ScrollAllSale);
        word = findViewById(R.id.FindAllSaleL);
        final Button pdf = findViewById(R.id.imprimerRecettes);

        ImageButton Valid = findViewById(R.id.ValideAllSale);
        jrnalSale = new DBJrnalSale(this);
        // The full journal is loaded at start. split on '#' returns at least one piece unless the
        // string is made only of '#' characters, so the initial table is drawn for any other
        // value, even an empty one.
        String ForVendeur = jrnalSale.getData();
        String[] decoupe1=ForVendeur.split("#");
         int taille1=decoupe1.length;
         if (taille1>0){
             Workers(reverse(ForVendeur));
         }

        WorkerStat ws = new WorkerStat(AllMySale.this);
        String rep = ws.getData1().trim();
        // Entries of getData1 become the candidates for the keyboard search below; the array is
        // final so the listener can capture it.
        final String[] decoupe2=rep.split("#");
        ShareCmde fs = new ShareCmde(this);
        String ForAdmin =fs.getAllSale();
        // The admin sale list is only logged here and not shown.
        Log.e("AllSale_Shar",ForAdmin);


        Valid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact lookup: the trimmed text goes straight to getOnly, and an empty field
                // starts this activity's own intent again instead of filtering.
                String f = word.getText().toString().trim();
                if (!f.equals("")){
                    String decoupe=jrnalSale.getOnly(f.trim());
                    String[] decoupe1=decoupe.split("#");
                    int taille1=decoupe1.length;
                    if (taille1>0){
                        String result=reverse(decoupe);
                        Workers(result);
                    }
                    else {
                        startActivity(getIntent());
                    }
                }
                else {
                    startActivity(getIntent());
                }

            }
        });
        word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // getCurrentFocus can be null when nothing holds focus; the try keeps that from
                // stopping the search.
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){
                }
                String f = word.getText().toString().trim();

                    int tailleM1 = f.length();
                    // Searching starts at three characters, so 'ab' does nothing. 'abc' is then
                    // matched case-insensitively as a substring of each getData1 entry.
                    if (tailleM1 > 2) {
                        for (String cmd : decoupe2) {
                            String cmd1=cmd.toLowerCase();
                            if (cmd1.contains(f.toLowerCase())){
                                if (!cmd.equals("")) {
                                    String decoupe = jrnalSale.getOnly(cmd.trim());
                                    String[] decoupe1 = decoupe.split("#");
                                    int taille1 = decoupe1.length;
                                    if (taille1 > 0) {
                                        String result = reverse(decoupe);
                                        // Each matching entry redraws the whole table, so with
                                        // several matches only the last one's sales stay visible
                                        // and end up in AllSalleToPrint.
                                        Workers(result);

                                    } else {
                                        startActivity(getIntent());
                                    }
                                } else {
                                    startActivity(getIntent());
                                }

                            }

                        }
                    }



                // Returning false leaves the default handling of the editor action in place.
                return false;
            }
        });

        // The PDF is written to app-private storage, so the PDF button gets its click listener
        // whether or not the storage permissions are granted.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createandDisplayPdf1(AllSalleToPrint);
            }
        });
        // checkPermission requests read access itself and returns false while it is missing, so
        // Dexter asks for write access only once read access is already granted.
        if (checkPermission()) {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The PDF button already has its action from onCreate.
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(AllMySale.this," Permission denied",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        }
                    }).check();
        }




    }
    /**
     * Reverses the order of '#'-separated records, with a leading space and a '#' after each
     * record: 'a#b#c' becomes ' c#b#a#'. split drops trailing empty pieces, so a trailing '#' in
     * the input adds no empty record; Workers trims the leading space before splitting.
     */
    private String reverse(String ForDecoupe){
        String prod1=" ";
        String[] split = (ForDecoupe).split("#");
        int tailleProd = split.length;
        while (((tailleProd) > 0)) {
            tailleProd-=1;
            String oneProd = split[tailleProd];
            prod1 += oneProd + "#";
        }
        Log.e("SENDBACK",prod1);
        return prod1;
    }

    /**
     * Draws a header row plus one row per record that has exactly four '_' fields, and remembers
     * the records for the PDF button. A record like 'x_y_z_' splits into three pieces because the
     * trailing empty field is dropped, so it is not shown.
     */
    private void Workers(String decoupe) {
        AllSalleToPrint=decoupe;
        mTable = new TableGenerator( getApplicationContext());
        String one= getResources().getText(R.string.date) + " ";
        String two= getResources().getText(R.string.seller) + " ";
        String three= getResources().getText(R.string.somme) + " ";
        String four= getResources().getText(R.string.benefice) + " ";

        String[] topics = {one, two, three, four};
        mTable.addRow(topics, 4);

        String[] split = (decoupe.trim()).split("#");
        int produit = split.length;
        String oneProd;

        for(int i=0;i<produit;i++){
            oneProd = split[i];
            String[] eachPart = oneProd.split("_");
            int partlen=eachPart.length;
            if (partlen==4){
                String[] rowsMybd = {eachPart[0].trim(), eachPart[1].trim(), eachPart[2].trim(), eachPart[3].trim()};
                mTable.addRow(rowsMybd, 1);
            }

        }

        Scroll.removeAllViews();
        Scroll.addView(mTable.getTable());
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted; otherwise it starts the
     * system request and returns false without waiting for the answer.
     */
    public boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_WRITE);
            return false;
        }
        return true;
    }
    public void createandDisplayPdf(String recette) {
        Document doc = new Document();
        File docsFolder = new File(getFilesDir(), "Downloads");
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }
        try {
            String pattern = "yyyy.MM.dd_HH:mm";
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            Long timestamp = System.currentTimeMillis();
            String date = formatter.format(timestamp);

            ShareFacture shf = new ShareFacture(this);
            String newFacturestring = shf.getlastFacture();
            File pdfFile = new File(docsFolder, "All_My_sale.pdf");
            PdfWriter.getInstance(doc, new FileOutputStream(pdfFile));

            doc.open();
            doc.setPageSize(PageSize.A4);
            BaseColor myColor = new BaseColor(0, 153, 204, 255);
            BaseFont urName =  BaseFont.createFont("assets/font/brandon-medium.otf",BaseFont.IDENTITY_H, true);
            Font myordinaryFont = new Font(urName, 40, Font.NORMAL, BaseColor.BLACK);
            Font mysmallFont = new Font(urName, 28, Font.NORMAL, BaseColor.BLACK);
            Font myFont = new Font(urName, 20, Font.NORMAL, BaseColor.BLACK);

            String title = " " + getResources().getText(R.string.mes_ventes);
            addnewItem(doc, title, Element.ALIGN_CENTER, myordinaryFont);

            addlineSeparator(doc);

            String[] split = (recette.trim()).split("#");
            int produit = split.length;
            String oneProd;

            for(int i=0;i<produit;i++){
                oneProd = split[i];
                String[] eachPart = oneProd.split("_");
                int partlen=eachPart.length;
                if (partlen==4) {
                    String part1="   ", part2="   ";

                    part1 = eachPart[0] + "   " + eachPart[1];
                    part2 = eachPart[2] + "   " + eachPart[3];

                    addnewItem(doc, part1, Element.ALIGN_LEFT, myFont);
                    addnewItem(doc, part2, Element.ALIGN_RIGHT, myFont);
                }

            }

            final String orderDate = date;

            final Font bold = new Font(Font.FontFamily.COURIER);
            printpdf();
            Toast.makeText(this, getResources().getText(R.string.pdf), Toast.LENGTH_SHORT).show();

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        }catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        }finally {
            doc.close();
        }
    }
    /**
     * Sends Downloads/All_My_sale.pdf under getFilesDir, the file the PDF builders write, to the
     * system print service through PrinterAdapt; any exception is only logged.
     */
    private void printpdf() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        File file_loc = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.update));

        File downloadsFolder = new File(getFilesDir(), "Downloads");
        String printPath = downloadsFolder.toString();
        try {
            String jobName = "Document";
            printManager.print(jobName, new PrinterAdapt(this, printPath + "/" + "All_My_sale" + ".pdf"), new PrintAttributes.Builder().build());
        } catch (Exception e) {
            Log.e("EDMTDev", e.getMessage());
        }
    }

    private void addnewItemLeftRight(Document doc, String leftText, String rightText, Font leftFont, Font rightFont) throws DocumentException {
        Chunk chunkTextLeft = new Chunk(leftText, leftFont);
        Chunk chunkTextRight = new Chunk(rightText, rightFont);
        Paragraph p = new Paragraph(chunkTextLeft);
        p.add(new Chunk(new VerticalPositionMark()));
        p.add(chunkTextRight);
        doc.add(p);

    }
    private void addlineSeparator(Document doc) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(0,0,0,0));
        addLineSpace(doc);
        doc.add(new Chunk(lineSeparator));
        addLineSpace(doc);
    }

    private void addLineSpace(Document doc) throws DocumentException {

        doc.add(new Paragraph(" "));
    }

    private void addnewItem(Document doc, String text, int align, Font font) throws DocumentException {
        Chunk chunk = new Chunk(text, font);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(align);
        doc.add(paragraph);
    }
    /**
     * Builds the PDF as a single-column table that wraps a four-column table. The relative widths
     * 4:3:2:1 give the columns 40%, 30%, 20% and 10% of the width. Records are parsed the same way
     * as in Workers, so the PDF matches the on-screen table.
     */
    public void createandDisplayPdf1(String decoupe) {

        Document doc = new Document();
        String one= getResources().getText(R.string.date) + " ";
        String two= getResources().getText(R.string.seller) + " ";
        String three= getResources().getText(R.string.somme) + " ";
        String four= getResources().getText(R.string.benefice) + " ";
        try {

            File docsFolder = new File(getFilesDir(), "Downloads");
            if (!docsFolder.exists()) {
                // mkdir creates only the last folder, which is enough because getFilesDir already
                // exists.
                docsFolder.mkdir();
            }
            String fileName = "All_My_sale" + ".pdf";
            File pdfFile = new File(docsFolder, fileName);
            FileOutputStream fOut = new FileOutputStream(pdfFile);
            PdfPTable table1 = new PdfPTable(1);
            table1.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER); //for whole table data align center

            PdfPTable table = new PdfPTable(new float[] { 4, 3, 2, 1 });
            table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);

            table.addCell(one);
            table.addCell(two);
            table.addCell(three);
            table.addCell(four);

            // The first row becomes a header that iText repeats on every page, and its cells are
            // shaded gray.
            table.setHeaderRows(1);
            PdfPCell[] cells = table.getRow(0).getCells();
            for (int j=0;j<cells.length;j++){
                cells[j].setBackgroundColor(BaseColor.GRAY);
            }

            String ForVendeur = jrnalSale.getData();
            String[] decoupe1=decoupe.split("#");

            // split() already drops the trailing empty piece, so every entry is a sale
            for (int k=0;k<decoupe1.length;k++){
                String cmd = decoupe1[k];
                String[] eachPart = cmd.split("_");
                int partlen=eachPart.length;
                if (partlen==4){
                    table.addCell(eachPart[0]);
                    table.addCell(eachPart[1]);
                    table.addCell(eachPart[2]);
                    table.addCell(eachPart[3]);
                }
            }

            table1.addCell(table);

            // The writer must be bound to the document before open, and content can only be added
            // after open.
            PdfWriter.getInstance(doc, fOut);
            doc.open();
            doc.add(table1);

            // printing the pdf
            printpdf();
            Toast.makeText(this, getResources().getText(R.string.pdf), Toast.LENGTH_SHORT).show();

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        }catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        }finally {
            // Closing in finally also runs when one of the exceptions above was caught and logged.
            doc.close();
        }
    }

}
