/*
 * Sums the month's stored expenses, salaries and TVA, shows each entry in a list with the totals
 * beside it, and can write and print the same figures as DepenseduMois.pdf. onCreate parses the
 * '#'-separated "name:amount" tables, fills the fixed 50-slot Val array for the list, and builds
 * the totals text in ALL. createandDisplayPdf reads the tables again but takes the totals from ALL
 * and the TVA line from tva, so it relies on onCreate having run first. After the PDF is built,
 * printpdf hands its path to the system print service.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class Netto extends AppCompatActivity {
    /**
     * Used as the request code when checkPermission asks for READ_EXTERNAL_STORAGE.
     */
    public static final int PERMISSION_WRITE = 0;
    String pathi = " ";
    ListView lis;
    TextView tv;
    TextView tvB;
    DBRessourceHu dBRessourceHu;
    /**
     * Filled at the end of onCreate with the three expense lines plus the profit line, and printed
     * as one paragraph in the PDF.
     */
    String ALL = " ";
    /**
     * Always 50 items shown in the list; any slot that no entry fills keeps "VD".
     */
    String [] Val =new String[50];
    WorkerStat workerStat;
    /**
     * Always holds one ':' from the literal, so splitting it gives at least two parts even when
     * getTVA returns an empty string.
     */
    String tva =" ";
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Up opens BigInventaire as a new screen, while the back button keeps the default behaviour.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent n = new Intent(this, BigInventaire.class);
            startActivity(n);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netto);
        // Throws at once if the theme gives no action bar, which the later getSupportActionBar
        // calls rely on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        lis= findViewById(R.id.ListNetto);
        tv =findViewById(R.id.ViewNettoDepense);
        tvB =findViewById(R.id.ViewNettoDBene);
        Button valide =findViewById(R.id.ViewNettoValide);
        dBRessourceHu =new DBRessourceHu(this);
        String blab =dBRessourceHu.getNomPrice();
        // An empty table trims to "", and split then gives one empty entry, so tbl.length is 1,
        // not 0.
        final String [] tbl=blab.trim().split("#");
        // depense collects expenses, salaries and TVA; depMonth collects expenses and TVA only;
        // salaire collects salaries only.
        float  depense=0;
        float  depMonth =0;
        float  salaire =0;

        workerStat =new WorkerStat(this);
        String almond =workerStat.getSalair();

        final String [] tblsalaire=almond.trim().split("#");
        MyLastCmde myLastCmde =new MyLastCmde(this);
        tva = " "+getResources().getText(R.string.t_v_a)+":          "+myLastCmde.getTVA();



        for(String tbl1: tbl){
            // Empty entries, and entries without exactly one ':', are
            // skipped. An amount that fails to parse is logged and left out.
            if(tbl1.length()>0){
                String [] firstTbl =  tbl1.split(":");
                if(firstTbl.length==2) {
                    if (!firstTbl[1].isEmpty()) {

                        try {

                            depense +=Float.parseFloat(firstTbl[1]);
                            depMonth +=Float.parseFloat(firstTbl[1]);

                        }
                        catch (Exception e){

                            Log.e("TAG", "onCreate: ",e );

                        }
                    }
                }
            }
        }

        // Example: "Ali:50#Ben:70" adds 120 to both salaire and depense. As in the expense loop,
        // a non-numeric amount here is logged and left out.
        for (String tblsal:tblsalaire){
            if(tblsal.length() > 0){
                String [] firsttblSal =tblsal.split(":");
                if(firsttblSal.length==2)
                {   if (!firsttblSal[1].isEmpty()) {

                    try {
                        float sal = Float.parseFloat(firsttblSal[1]);
                        depense += sal;
                        salaire += sal;
                    } catch (Exception e) {
                        Log.e("TAG", "onCreate: ", e);
                    }
                }
                }

            }
        }
        // For expenses "A:100#B:20", salary "C:50" and TVA "10", this gives depMonth 130, salaire
        // 50 and depense 180. A TVA that is not a number is logged and adds nothing.
        try {
           
                float tvavalu = Float.parseFloat(myLastCmde.getTVA());

                depense = depense + tvavalu;
                depMonth = depMonth + tvavalu;


        }
        catch (Exception e){
            Log.e("TVA", "NETO VALUE" );

        }

        // Every slot starts as "VD" so the adapter never gets a null item.
        for(int i=0;i<50; i++) {
            Val[i]="VD";

        }

        // Copies at most the first 50 expense entries; the TVA line goes right after them, and not
        // at all if there are 50 or more.
        for(int i=0; i<50; i++ ){
            if(i<tbl.length) {

                Val[i]=tbl[i];

            }

            if(i==tbl.length){

                Val[i]=tva;


            }
        }

        // Salaries start one slot after the TVA line; e.g. 3 expenses and 2 salaries fill slots
        // 0-2, TVA at 3, salaries at 4-5.
        for(int i=0; i<50; i++ ){
            if(i<tblsalaire.length && i+tbl.length+1<Val.length) {

                Val[i+tbl.length+1]=tblsalaire[i];
            }
        }


        // The adapter shows the raw "name:amount" strings as stored, not the parsed numbers.
        ArrayAdapter<String> myarrAdapt =new ArrayAdapter<String>(this,R.layout.activity_listview,R.id.textView,Val);
        lis.setAdapter(myarrAdapt);

        DBBeneficeAnd dbBeneficeAnd=new DBBeneficeAnd(this);
        ShareFacture shareFacture = new ShareFacture(this);
        String day = shareFacture.getBeneDay();
        String[] beneday= day.trim().split("#");
        float latest =0;
        // The sum runs only when there are two or more entries; a single stored value such as "40"
        // leaves latest at 0, and values that are not numbers are skipped.
        if(beneday.length>1) {
            for (String vendBen : beneday) {
                if (!vendBen.equals("")) {


                    try {

                        latest = latest + Float.parseFloat(vendBen);

                    } catch (Exception e) {
                        Log.e("Parsing", "Something went wront ");
                    }
                }
            }
        }

        // Each line ends with '\n' so the three totals stack in the one TextView and in the PDF
        // paragraph.
        String IM =getResources().getText(R.string.depense_fixe).toString()+"       "+depMonth+'\n';
        String IMR =getResources().getText(R.string.masse_salariale).toString()+"    "+salaire+'\n';
        String IMN =getResources().getText(R.string.la_sommes_detoutes_lesdepense).toString()+"     "+depense+'\n';

        String ALLDepense=IM+IMR+IMN;
        String latestLM =getResources().getText(R.string.beneficereal).toString()+"       "+latest+'\n';
        tv.setText(ALLDepense);



        tvB.setText(latestLM);
        // The highlighted background is set only when profit is strictly above all expenses;
        // otherwise the layout's own background stays.
        if(latest>depense){

            tvB.setBackgroundResource(R.drawable.bckgrdcolor_verlauf);

        }
        // Stored in a field because createandDisplayPdf prints this same text instead of adding up
        // the totals again.
        ALL =ALLDepense+latestLM;
        // The PDF is written to private storage, so the button gets its action without any
        // storage permission.
        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createandDisplayPdf();
            }
        });
        // checkPermission asks for READ when it is missing and returns false, which skips the
        // WRITE request on this run.
        if (checkPermission())
        {
            // Dexter then asks for WRITE.
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The PDF button already has its action from onCreate.
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            Toast.makeText(Netto.this," Permission denied",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        }
                    }).check();
        }
    }

    /**
     * Returns true only if READ is already granted; otherwise it asks for it and returns false
     * without waiting for the answer.
     */
    public boolean checkPermission(){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},PERMISSION_WRITE);
            return false;
        }
        return true;
    }

    /**
     * Writes DepenseduMois.pdf into the private Downloads folder, replacing any earlier file.
     * Expense and salary entries without ':' (an empty table gives one) are skipped.
     */
    public void createandDisplayPdf(){
        Document document = new Document();
        // The folder is made on demand; mkdir makes only this one level under the existing files
        // directory.
        final File f = new File(getFilesDir(),"Downloads");
        if (!f.exists()) {
            f.mkdir();
        }

        try {

            String timeStamp = new SimpleDateFormat("yyyy.MM.dd_HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
            ShareFacture shareFacture = new ShareFacture(this);
            shareFacture.getlastFacture();
            File file = new File(f,"DepenseduMois.pdf");
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            document.setPageSize(PageSize.A4);
            final BaseColor myPref =new   BaseColor(0,153,204,255) ;

            //create output
            BaseFont urName = BaseFont.createFont("assets/font/brandon-medium.otf",BaseFont.IDENTITY_H,BaseFont.EMBEDDED);
            // One embedded font from assets in three sizes: titles, the totals block, and the
            // entry lines.
            Font titleFont = new Font(urName,40.0f,Font.NORMAL, BaseColor.BLACK);
            Font plusradiant =new Font(urName,28.0f,Font.NORMAL,BaseColor.BLACK);
            Font superPlusradiant =new Font(urName,20.0f,Font.NORMAL,BaseColor.BLACK);
            //insert all our thing
            addnewItem(document," "+getResources().getText(R.string.depense_du_mois), Element.ALIGN_CENTER,titleFont);
            addlineSeparator(document);

            // The expense table is read again from dBRessourceHu here, so the PDF shows the stored
            // entries at the time of the click, not the ones that onCreate parsed.
            String hueV =dBRessourceHu.getNomPrice();
            String[] customV = hueV.trim().split("#");
            for(String Cus:customV){
                String [] test =Cus.split(":");
                if (test.length < 2) continue;
                addnewItem(document,test[0], Element.ALIGN_LEFT,superPlusradiant);
                addnewItem(document,test[1], Element.ALIGN_RIGHT,superPlusradiant);

            }

            // Splits the TVA line at ':' into its label and value; the value part keeps the spaces
            // from the literal.
            String [] TVA=tva.split(":");
            addnewItem(document,TVA[0], Element.ALIGN_LEFT,superPlusradiant);
            addnewItem(document,TVA[1], Element.ALIGN_RIGHT,superPlusradiant);
           
            //salaire
            String almond=workerStat.getSalair();
            String[] customSalaire =almond.trim().split("#");
            addnewItem(document," "+getResources().getText(R.string.salaire), Element.ALIGN_CENTER,titleFont);
            for (String sal:customSalaire){
                String [] salaire = sal.split(":");
                if (salaire.length < 2) continue;
                addnewItem(document,salaire[0], Element.ALIGN_LEFT,superPlusradiant);
                addnewItem(document,salaire[1], Element.ALIGN_RIGHT,superPlusradiant);
            }


            // ALL comes from onCreate, so the totals in the PDF are those shown on screen, even if
            // the tables have changed since.
            addnewItem(document,ALL, Element.ALIGN_CENTER,plusradiant);

            Font mono =new Font(Font.FontFamily.COURIER);



            // Printing starts from inside the try, so a failure while building the content skips
            // both the print job and the success toast.
            printpdf();
            Toast.makeText(this,getResources().getText(R.string.pdf),Toast.LENGTH_SHORT).show();
        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
            Toast.makeText(this,"PDF error",Toast.LENGTH_SHORT).show();
        } catch (IOException ioe) {
            Log.e("PDFCreator", "ioException:" + ioe);
            Toast.makeText(this,"PDF error",Toast.LENGTH_SHORT).show();
        } finally {
            // Closing finishes and releases the file whether or not building succeeded.
            document.close();


        }


    }

    /**
     * Hands <filesDir>/Downloads/DepenseduMois.pdf to PrinterAdapt and starts a print job named
     * "Document"; set-up errors are only logged.
     */
    private void printpdf() {
        PrintManager printManager = (PrintManager)getSystemService(Context.PRINT_SERVICE);


        File pathfix= new File(Environment.getExternalStorageDirectory()+ File.separator+getResources().getString(R.string.update));
        final File f = new File(getFilesDir(),"Downloads");

        String target = f.toString()+"/DepenseduMois.pdf";
        try {
            PrintDocumentAdapter printDocumentAdapter = new PrinterAdapt(Netto.this,target);
            printManager.print("Document",printDocumentAdapter,new PrintAttributes.Builder().build());

        }catch (Exception ex)
        {
            Log.e("EDMTDev",ex.getMessage());
        }
    }
    /**
     * The VerticalPositionMark chunk pushes the right text to the right margin, so both texts sit
     * on one line.
     */
    private void addnewItemLeftRight(Document document, String textLeft, String textRight, Font textfont,Font textfont1) throws DocumentException {

        Chunk chunkTextLeft = new Chunk(textLeft,textfont);

        Chunk chunkTextRight = new Chunk(textRight,textfont1);
        Paragraph p =new Paragraph(chunkTextLeft);
        p.add(new Chunk(new VerticalPositionMark()));
        p.add(chunkTextRight);

        document.add(p);

    }
    /**
     * Puts a blank paragraph before and after the separator chunk to space it from the text around
     * it.
     */
    private void addlineSeparator(Document document) throws DocumentException {

        LineSeparator lineSeparator=new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(0,0,0,0));
        addLineSpace(document);
        document.add(new Chunk(lineSeparator));
        addLineSpace(document);
    }

    private void addLineSpace(Document document) throws DocumentException {
        document.add(new Paragraph(" "));
    }

    /**
     * One paragraph per call, so a name and its amount added one after the other appear on two
     * lines, left and then right.
     */
    private void addnewItem(Document document, String text, int align, Font font) throws DocumentException {

        Chunk chunk =new Chunk(text,font);
        Paragraph paragraph =new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);

    }
}
