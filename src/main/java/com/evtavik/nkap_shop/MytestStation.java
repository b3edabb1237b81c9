/*
 * Shows two tabs and turns the stored invoice and order text into a printable PDF. The click
 * handler builds factureCmde.pdf in the app's private Downloads folder, and only when that
 * succeeds does it clear the stored invoice and checker data and open PrintStation with the file's
 * path. The pdfOk field links the PDF builder to the handler. Registre and OnlyStock each post
 * stored values as form fields through the shared HandleRequest queue and show the server's
 * "message" in a toast. attachBaseContext applies the saved language before any resource is read.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MytestStation extends BaseEmpty {


    TabLayout tableLayout;
    ViewPager2 viewPager;
    String pathi = " ";
    /**
     * Set only by createandDisplayPdf: false at its start, true once every part of the PDF has
     * been added; the print button reads it right after the call.
     */
    private boolean pdfOk;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;//request to accees memory external
    private static final String[] PERMISSIONS_STORAGE = {//generate request to accees memory external
            Manifest.permission.READ_EXTERNAL_STORAGE,//generate request of reading document on phone
            Manifest.permission.WRITE_EXTERNAL_STORAGE//generate request of writing document on phone

    };
    /**
     * Created in onCreate and cleared by the print button after a good PDF, so it is null until
     * onCreate has run.
     */
    ShareChecker shareChecker;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's up arrow acts like the back button; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent myIntent = getIntent();
        String mymessage = myIntent.getStringExtra("message");

        setContentView(R.layout.activity_mytest_station);

        // requireNonNull throws at once if the layout's theme gives no action bar, so the second
        // getSupportActionBar call below can rely on a non-null result.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        viewPager = findViewById(R.id.viewpagerKMD);
        tableLayout = findViewById(R.id.tablayoutKMD);
        Button imprimerCmdeId =findViewById(R.id.imprimerCMDE);
        // Has exactly two pages (getItemCount returns 2), matching the two positions the tab
        // titles below handle.
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Position 0 gets the invoices title and position 1 the order title; no other position
        // occurs because the adapter reports two items.
        new TabLayoutMediator(tableLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText(getResources().getText(R.string.factures));
                }
                if (position == 1) {
                    tab.setText(getResources().getText(R.string.commande));

                }
            }
        }).attach();

        shareChecker = new ShareChecker(getApplicationContext());

        ShareFacture shareFacture = new ShareFacture(this);
        MyLastCmde myLastCmde =new MyLastCmde(this);
        String Facture = shareFacture.getFactureF();

        // Work runs in a fixed order: build the PDF, stop on failure, clear stored data, then open
        // the print screen.
        imprimerCmdeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createandDisplayPdf();
                // The PDF is made from the stored invoice and order data, so that data is cleared
                // only after pdfOk confirms the file was written; on failure the data stays and
                // only "Error" is shown.
                if (!pdfOk) {
                    Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
                    return;
                }
                //Delete all fact
                shareFacture.loggoutAllFact();
                //Delete all shareChecker
                shareChecker.loggoutlast();

                Intent videoPlayerIntent =null;
                // Builds the same path that createandDisplayPdf writes to, so PrintStation gets
                // the file just created, e.g. <filesDir>/Downloads/factureCmde.pdf.
                final File f = new File(getFilesDir(),"Downloads");
                videoPlayerIntent =new Intent(MytestStation.this,PrintStation.class);
                String message = f.toString() +"/factureCmde.pdf";
                videoPlayerIntent.putExtra("message",message);


                startActivity(videoPlayerIntent);
            }
        });
    }

    /**
     * Asks for both READ and WRITE storage, with request code 1, only when WRITE is not yet
     * granted; when it is granted the method does nothing.
     */
    public static void verifyStoragePermissions(Activity activity) {//check permission storage
        // Check if we have write permission to this app,
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // If not granted lets  prompt the user for permission
            ActivityCompat.requestPermissions(
                    activity,

                    PERMISSIONS_STORAGE,//request to read external memory of a phone
                    REQUEST_EXTERNAL_STORAGE//request to accees external storage

            );
        }

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource read later uses the language saved under
        // "Language" in the "Mylanguage" preferences, falling back to "fr" when none is saved.
        SharedPreferences myPref = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String Text =myPref.getString("Language","fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase,Text));
    }

    /**
     * Reads five stored values into final locals when called, not when the request is sent, and
     * posts them as form fields to the Gestionair endpoint.
     */
    public void Registre(){
        final ShareFacture  shareFacture =new ShareFacture(this);
        ShareSignup shareSignup =new ShareSignup(this);
        ShareAffich shareAffich =new ShareAffich(this);
        StoreBeneficeBier storeBeneficeBier =new StoreBeneficeBier(this);
        MyLastCmde myLastCmde =new MyLastCmde(this);
        getNameItems getNameItems =new getNameItems(this);
        final String Benefice = shareFacture.getRectte();
        final String Proprio = shareSignup.getUserEmail();
        final String Facture = shareFacture.getFactureF();
        final String Cmde = myLastCmde.getlasCmde();
        final String Names = getNameItems.Rechne();
        // A JSON reply shows its "message" field in a toast; a reply that is not JSON or lacks
        // "message" is only printed to the log, and a network or HTTP error shows "Error".
        StringRequest strRequest =new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/Gestionair.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj =new JSONObject(response);
                            Toast.makeText(getApplicationContext(),obj.getString("message"),Toast.LENGTH_SHORT).show();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
                    }
                })
        {
            // Volley calls this when it builds the POST body, using the values captured at call
            // time.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String>  params =new  HashMap<String,String>();
                params.put("Proprio",Proprio);
                params.put("Facture",Facture);
                params.put("Benefice",Benefice);
                params.put("Cmde", Cmde);
                params.put("Names", Names);
                return params;
            }
        };
        // Queued on the app-wide HandleRequest queue; the reply arrives later through the
        // listeners above.
        HandleRequest.getInstance(this).addToRequestQueue(strRequest);
    }



    /**
     * Posts the owner's email and the stored stock value, with Chec fixed to "All", to the
     * OnlyStock endpoint.
     */
    private void OnlyStock(){
        StoreBeneficeBier  storeBeneficeBier =new StoreBeneficeBier(this);
        ShareSignup  shareSignup =new ShareSignup(this);
        StockBackground stockBackground =new StockBackground(this);
        // Rechne is called before getStock is read, so ParaB holds whatever the store contains
        // after that call.
        stockBackground.Rechne();
        final String Proprio = shareSignup.getUserEmail();
        final String ParaB = storeBeneficeBier.getStock();
        StringRequest strRequest =new StringRequest(Request.Method.POST, "https://shop-backend.example/Gestionair/OnlyStock.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj =new JSONObject(response);
                            Toast.makeText(MytestStation.this,obj.getString("message"),Toast.LENGTH_SHORT).show();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params =new  HashMap<String,String>();
                params.put("Proprio",Proprio);
                params.put("ParaB", ParaB);
                params.put("Chec", "All");
                return params;
            }
        };
        HandleRequest.getInstance(this).addToRequestQueue(strRequest);
    }



    /**
     * Passes <filesDir>/Downloads/CMD.pdf to PrinterAdapt and starts a print job named "Document";
     * any exception while setting up the job is logged, not shown.
     */
    private void printpdf() {
        PrintManager printManager = (PrintManager)getSystemService(Context.PRINT_SERVICE);


        String imppdf =getResources().getText(R.string.pdf).toString();
        Toast.makeText(this,imppdf,Toast.LENGTH_SHORT).show();
        pathi="sdcard/Download/";
        final File f = new File(getFilesDir(),"Downloads");

        String target = f.toString()+"/CMD.pdf";
        try {
            PrintDocumentAdapter printDocumentAdapter = new PrinterAdapt(MytestStation.this,target);
            printManager.print("Document",printDocumentAdapter,new PrintAttributes.Builder().build());

        }catch (Exception ex)
        {
            Log.e("EDMTDev",ex.getMessage());
        }
    }



        /**
         * The VerticalPositionMark chunk between the two texts pushes the right text to the right
         * margin, so both end up on one line.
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
     * The file factureCmde.pdf is overwritten on each run. A5 is set before open, so it applies
     * from the first page.
     */
    public void createandDisplayPdf(){
        Document document = new Document();
        // Reset first so that a failed run never leaves the success flag of an earlier run in
        // place.
        pdfOk = false;

        final File f = new File(getFilesDir(),"Downloads");
        // mkdir creates only the last folder, which is enough because getFilesDir already exists.
        if (!f.exists()) {
            f.mkdir();
        }


        try {

            String timeStamp = new SimpleDateFormat("yyyy.MM.dd_HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
            ShareFacture shareFacture = new ShareFacture(this);
            MyLastCmde myLastCmde = new MyLastCmde(this);
            String Facture =shareFacture.getFactureF();
            String cmde=myLastCmde.getTrace();
            File file = new File(f,"factureCmde.pdf");
            // The writer is bound to the file before open; an unwritable file throws here as an
            // IOException and is caught below.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.setPageSize(PageSize.A5);
            document.open();
            final BaseColor myPref =new   BaseColor(0,153,204,255) ;

            //create output
            BaseFont urName = BaseFont.createFont("assets/font/brandon-medium.otf",BaseFont.IDENTITY_H,BaseFont.EMBEDDED);
            // All three sizes use the same embedded font loaded from the assets path; a missing
            // font file ends the run in the IOException branch.
            Font titleFont = new Font(urName,40.0f,Font.NORMAL, BaseColor.BLACK);
            Font plusradiant =new Font(urName,28.0f,Font.NORMAL,BaseColor.BLACK);
            Font superPlusradiant =new Font(urName,20.0f,Font.NORMAL,BaseColor.BLACK);

            //insert all our thing
            addnewItem(document,"Facture", Element.ALIGN_CENTER,titleFont);

            String[] Factur=Facture.trim().split("#");
            // The whole invoice string goes into one left-aligned paragraph with its '#' marks
            // kept.
            addnewItem(document,Facture, Element.ALIGN_LEFT,superPlusradiant);

            addnewItem(document,"Commande", Element.ALIGN_CENTER,titleFont);
            // The order text comes from getTrace, not from the getlasCmde value used by Registre.
            addnewItem(document,cmde, Element.ALIGN_LEFT,superPlusradiant);


            addlineSeparator(document);
            // Reached only when every add above succeeded, which is what lets the click handler go
            // on.
            pdfOk = true;


        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException ioe) {
            Log.e("PDFCreator", "ioException:" + ioe);
        } finally {
            // Runs on success and failure alike, so the file is closed and finished before the
            // click handler hands its path on.
            document.close();
        }


    }


    /**
     * Surrounds the separator with a blank paragraph on each side to space it from the text.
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
     * Each call adds its own paragraph, so every text starts on a new line with its own alignment.
     */
    private void addnewItem(Document document, String text, int align, Font font) throws DocumentException {

        Chunk chunk =new Chunk(text,font);
        Paragraph paragraph =new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);

    }

    /**
     * Fragments are created lazily by position; both get 0 as their first argument and a title
     * with a leading space.
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {

        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {

                case 0:
                    return FacturesAutres.newInstance(0, " " + getResources().getText(R.string.factures));
                case 1:

                    return TouteCommande.newInstance(0, " " + getResources().getText(R.string.commande));
                // Unreachable while getItemCount returns 2.
                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            return 2;

        }
    }
}
