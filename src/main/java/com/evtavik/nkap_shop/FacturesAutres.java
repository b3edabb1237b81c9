/*
 * Lists stored invoices, lets the user open a receipt for one, and syncs sales, stock and the last
 * order to the server. The invoice text and a second parallel text are split into pieces on the
 * same 25-asterisk separator; the first feeds the list and the second supplies the entry handed to
 * PrintBon when a row is tapped. Pressing Synchro runs the StockBackground calculations and then
 * queues three Volley POSTs (Registre, OnlyStock, SendLastCmde) on the shared HandleRequest queue
 * before moving on to Catego1. The remaining helpers can build an A5 PDF of the invoice and last
 * order with iText in the app's private files directory.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

import org.json.JSONException;
import org.json.JSONObject;

public class  FacturesAutres extends Fragment {

    private ListView list;
    ShareFacture shareFacture;

    ShareChecker shareChecker;

    String pathi=" ";

    /**
     * Stores the int under "someInt" and the title under "someTitle" in the fragment's arguments
     * bundle.
     */
    public static FacturesAutres newInstance(int someint,String title){
        FacturesAutres autres=new FacturesAutres();
        Bundle args=new Bundle();
        args.putInt("someInt",someint);
        args.putString("someTitle",title);
        autres.setArguments(args);
        return autres;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_factures_autres,container,false);
        Button button=view.findViewById(R.id.Synchro);

        list=view.findViewById(R.id.listFCT);


        shareFacture=new ShareFacture(getContext());
        MyLastCmde shareLastCmde =new MyLastCmde(getContext());
        final String show=shareFacture.getFactureF();

        ShareSafety shareloginC=new ShareSafety(getContext());

        // A logged-in user sees the Synchro button only with precision INVENTAIRE or CHEF; any
        // other logged-in user is sent to VendeurLogin. When nobody is logged in, the button is
        // shown.
        if(shareloginC.checkisloggedin()){
            if(shareloginC.getPrecision().equals("INVENTAIRE") || shareloginC.getPrecision().equals("CHEF")){
                button.setVisibility(View.VISIBLE);
            }else{
                Intent vent=new Intent(getContext(), VendeurLogin.class);
                startActivity(vent);
            }
        }else{
            button.setVisibility(View.VISIBLE);
        }

        final String getRegex=shareFacture.getregex();

        // String.split takes a regex, and a leading "*" is a dangling quantifier that would throw
        // PatternSyntaxException, so the asterisk run is swapped for degree signs first. For
        // example "A" + 25 asterisks + "B" becomes "A" + 25 degree signs + "B", which splits into
        // ["A", "B"].
        final  String HardCopy=show.replace("*************************","°°°°°°°°°°°°°°°°°°°°°°°°°");
        final  String regexCopy=getRegex.replace("*************************","°°°°°°°°°°°°°°°°°°°°°°°°°");

        String [] foreign=HardCopy.split("°°°°°°°°°°°°°°°°°°°°°°°°°");
        final String [] forNa2=regexCopy.split("°°°°°°°°°°°°°°°°°°°°°°°°°");
        // The list shows the pieces of the invoice text, while forNa2 is indexed by the same row
        // position to find what gets printed.
        ArrayAdapter<String> arrayAdapter =new ArrayAdapter<>(getContext(),R.layout.listview2,R.id.textViewKMD,foreign);
        list.setAdapter(arrayAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The two texts can split into different numbers of pieces, so a tap on a row with
                // no matching forNa2 entry does nothing.
                if(position<forNa2.length) {
                    shareFacture.initquittung(forNa2[position]);
                    startActivity(new Intent(getContext(),PrintBon.class));
                }
            }
        });




        // Order matters. The StockBackground calculations run before the uploads, and each upload
        // reads its values into final locals when it is called. The sent order is cleared only
        // once Gestionair.php has stored it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only asks for the permission; the dialog's answer arrives later, so the sync
                // below goes ahead either way.
                verifyStoragePermissions(getActivity());

                ShareFacture  shareExport=new ShareFacture(getContext());
                StockBackground  stockBackground=new StockBackground(getContext());
                // Vente, Rechne and Benefice update the stored figures first, so the uploads below
                // read the results.
                stockBackground.Vente();
                stockBackground.Rechne();
                stockBackground.Benefice();
                String  tension=shareExport.getFactureF();
                String canon=shareExport.getStock();
                String value=shareExport.getBenefice();

                // Each call only queues its request and returns, so Catego1 starts before any
                // server reply, and the replies' toasts show afterwards.
                Registre();
                OnlyStock();
                SendLastCmde();

                Intent cate=new Intent(getContext(),Catego1.class);
                startActivity(cate);
            }
        });

        return view;
    }


    /**
     * Request code 1 is passed with the permission request so the answer can be matched to it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


//exporter le fichier = value a la base de donnee

    public   void Registre() {


        // Collects the owner email, invoice text, revenue (getRectte), last order and item names,
        // and posts them as the form fields Proprio, Facture, Benefice, Cmde and Names.
        ShareFacture facture=new ShareFacture(getContext());
        ShareSignup signup=new ShareSignup(getContext());
        ShareAffich shareis=new ShareAffich(getContext());
        StoreBeneficeBier storeBenefice=new StoreBeneficeBier(getContext());
        MyLastCmde lastCmde=new MyLastCmde(getContext());
        getNameItems nameItems=new getNameItems(getContext());



        final String Benefice=facture.getRectte();
        final String Proprio=signup.getUserEmail();
        final String Facture=facture.getFactureF();
        final String Cmde=lastCmde.getlasCmde();
        final String Names=nameItems.Rechne();
        // Volley delivers onResponse on the main thread. The body must be JSON with a "message"
        // field, which is shown as a toast; any other body is only logged. Once the server has
        // stored the data, the local order is cleared.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://api.example/Gestionair/Gestionair.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    // Local data is cleared only when "error" is present and false. If "error" is
                    // missing, getBoolean throws after the toast, and the catch leaves everything
                    // in place. For example {"error":false,"message":"ok"} shows "ok" and clears
                    // all three stores.
                    if (!jsonObject.getBoolean("error")) {
                        // Clears the order held in ShareAffich, in MyLastCmde and in the
                        // ShareChecker singleton, so the next sync does not send the same order
                        // twice.
                        shareis.loggoutCmde();
                        lastCmde.loggout();
                        ShareChecker.getmInstance(getContext()).loggoutlast();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure only a generic toast is shown and nothing is
                // cleared, so the same data is sent again on the next sync.
                Toast.makeText(getContext(),"Error",Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body and sends the pairs
                // form-url-encoded.
                Map<String,String> params=new HashMap<>();
                params.put("Proprio",Proprio);
                params.put("Facture", Facture);
                params.put("Benefice", Benefice);
                params.put("Cmde", Cmde);
                params.put("Names", Names);
                return  params;
            }
        };
        // All three uploads use the single HandleRequest queue created from this context.
        HandleRequest.getInstance(getContext()).addToRequestQueue(stringRequest);

    }
//Exporter la derniere commande

    public   void SendLastCmde() {

        // Posts the pending order rows from DBLastCmde (getDataToSend) under LCmde, together with
        // the owner email.
        ShareFacture shareExport = new ShareFacture(getContext());
        ShareSignup shareSignup = new ShareSignup(getContext());
        DBLastCmde dbLastCmde=new DBLastCmde(getContext());


        final String LastCmde = dbLastCmde.getDataToSend();

        Log.e("LasCmde",LastCmde);

        final String Proprio = shareSignup.getUserEmail();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Gestionair/SendLastCmde.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the server's message is shown; nothing local changes whatever the
                    // result.
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("LCmde", LastCmde);

                return params;
            }
        };
        HandleRequest.getInstance(getContext()).addToRequestQueue(stringRequest);
    }
    /**
     * Calls Rechne again just before reading the stock from StoreBeneficeBier, so the value sent
     * reflects that latest calculation. It posts it as ParaB with Chec set to "All".
     */
    private void OnlyStock(){
        StoreBeneficeBier storeBeneficeBier=new StoreBeneficeBier(getContext());
        ShareSignup shareSignup=new ShareSignup(getContext());
        StockBackground stockBackground=new StockBackground(getContext());
        stockBackground.Rechne();

        final String Proprio = shareSignup.getUserEmail();
        final String ParaB= storeBeneficeBier.getStock();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://api.example/Gestionair/OnlyStock.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Proprio", Proprio);
                params.put("ParaB", ParaB);
                params.put("Chec", "All");

                return params;
            }
        };
        HandleRequest.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

//PDF

    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks only when write access is missing, and then asks for read and write together. The
        // call returns at once and the answer goes to the activity's permission callback.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );

        }
    }






    /**
     * The VerticalPositionMark chunk pushes whatever follows it to the right margin, so text sits
     * at the left and rtext sits flush right on the same line.
     */
    private void addnewItemLeftRight(Document document,String text,String rtext,Font lfont,Font rfont) throws DocumentException {
        Chunk chunk=new Chunk(text,lfont);
        Chunk rchunk=new Chunk(rtext,rfont);
        Paragraph paragraph=new Paragraph(chunk);

        paragraph.add(new Chunk(new VerticalPositionMark()));
        paragraph.add(rchunk);
        document.add(paragraph);
    }

    /**
     * Writes factureCmde.pdf under files/Downloads with a "Facture" title, the invoice text, a
     * "Commande" title and the order trace from MyLastCmde.
     */
    public void createandDisplayPdf(){
        Document doc=new Document();



        // getFilesDir is app-private internal storage, so writing here needs no storage
        // permission. Because its parent always exists, a single-level mkdir is enough.
        File docsFolder=new File(getContext().getFilesDir(),"Downloads");
        if(!docsFolder.exists()){
            docsFolder.mkdir();
        }
        try {
            String timeStamp = new SimpleDateFormat("yyyy.MM.dd_HH:mm", Locale.getDefault()).format(System.currentTimeMillis());
            ShareFacture shareExport=new ShareFacture(getContext());
            MyLastCmde lastViewCmde=new MyLastCmde(getContext());

            final String facture=shareExport.getFactureF();
            final String cmdeList=lastViewCmde.getTrace();


            File pdfFile=new File(docsFolder,"factureCmde.pdf");
            // The writer must be attached before open(), otherwise nothing is written to the file.
            PdfWriter.getInstance(doc,new FileOutputStream(pdfFile));
            // The page size is set before open() so the first page is already A5.
            doc.setPageSize(PageSize.A5);
            doc.open();
            BaseColor basecyancolor=new BaseColor(0,153,204,255);


            // IDENTITY_H with embedding set to true puts the font in the PDF, so text outside a
            // basic Latin code page still renders.
            BaseFont namefont= BaseFont.createFont("assets/font/brandon-medium.otf",BaseFont.IDENTITY_H,true);

            Font titlef=new Font(namefont,40,Font.NORMAL,BaseColor.BLACK);
            Font underT=new Font(namefont,28,Font.NORMAL,BaseColor.BLACK);
            Font undermoldT=new Font(namefont,20,Font.NORMAL,BaseColor.BLACK);

            addnewItem(doc,"Facture", Element.ALIGN_CENTER,titlef);
            String[] splitProd=facture.trim().split("#");
            addnewItem(doc,facture, Element.ALIGN_LEFT,undermoldT);
            addnewItem(doc,"Commande", Element.ALIGN_CENTER,titlef);

            addnewItem(doc,cmdeList, Element.ALIGN_LEFT,undermoldT);

            addlineSeparator(doc);

        } catch (DocumentException dexp) {
            Log.e("PDFCreator","DocumentException:"+dexp);
        }catch (IOException ioexp){
            Log.e("PDFCreator","ioException:"+ioexp);
        }finally {
            // Closing in finally finishes the file even when adding content failed partway.
            doc.close();
        }

    }

    private void addlineSeparator(Document document) throws DocumentException {
        LineSeparator lineSeparator=new LineSeparator();
        // Alpha 0 makes the line fully transparent, so together with the blank lines around it the
        // separator acts as vertical spacing.
        lineSeparator.setLineColor(new BaseColor(0,0,0,0));
        addLineSpace(document);
        document.add(new Chunk(lineSeparator));
        addLineSpace(document);
    }
    private void addLineSpace(Document document) throws DocumentException {
        // A paragraph holding one space takes up one line of leading, whereas an empty one might
        // add no height.
        document.add(new Paragraph(" "));
    }
    /**
     * Wraps the text in a single-font chunk inside its own paragraph so the alignment applies to
     * that block only.
     */
    private void addnewItem(Document document,String text,int align,Font font) throws DocumentException {
        Chunk chunk=new Chunk(text,font);
        Paragraph paragraph=new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);
    }
}
