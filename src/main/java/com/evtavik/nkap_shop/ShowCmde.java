/*
 * Shows the shop's last stored order and lets the user forward it by share sheet, by server upload
 * to a delivery address, or as a PDF sent to the print service. onCreate reads the order once into
 * allCmde, a '#'-separated list whose entries look like "name:quantity_remark", and every view,
 * PDF builder and upload reparses that same string. showTable renders it on screen,
 * createandDisplayPdf1 (wired to the PDF button) writes Downloads/last_cmde.pdf and then calls
 * printpdf. sendtoDelivrer1 posts the order with the shop's name and email from ShareSignup. The
 * bottom helpers add paragraphs to iText documents and down-sample a logo bitmap before embedding.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import com.itextpdf.text.Image;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCmde extends BaseEmpty {
    /**
     * Public value 0, which is the same number checkPermission passes as its request code.
     */
    public static final int PERMISSION_WRITE = 0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write storage are requested together by verifyStoragePermissions under
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Constant 0 that nothing in the class reads or compares.
     */
    final private int look = 0;
    TextView cmde;
    EditText email;
    ListView list;
    ShareAffich shareAffich;
    private ImageView share;
    private Button send;
    private Button sendD;
    private Button pdff;
    private ScrollView scrollView;
    private TableGenerator mTable;
    /**
     * Guard for the delivery button: 0 means the order has not been uploaded yet, and any other
     * value blocks a second upload from this screen.
     */
    private int look1 = 0;
    /**
     * Raw order string as stored, '#'-separated, and the single source for the table, the PDFs and
     * the upload.
     */
    private String allCmde = " ";
    /**
     * Share-text form of the order: starts with a space, then each '#' segment followed by a
     * newline, so "A:1_x#B:2_y" becomes " A:1_x\nB:2_y\n".
     */
    private String allCmde2 = " ";
    String TAG = "ShowCmde";

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which finishes this screen.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow is routed to the same back handling as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cmde);
        // Throws if the theme supplies no action bar; the two lines after it rely on this check
        // having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // Asks for storage permissions at once; the request is asynchronous, so the rest of
        // onCreate runs without waiting for the answer.
        verifyStoragePermissions(this);
        send = findViewById(R.id.sendCMDE);
        share = findViewById(R.id.sendShare);
        pdff = findViewById(R.id.PPDDFF);
        sendD = findViewById(R.id.sendtoDelivrer);
        email = findViewById(R.id.emailofdelivrer);
        cmde = findViewById(R.id.takeCmdeOut);
        scrollView = findViewById(R.id.ScrollShowCmde);
        list = findViewById(R.id.listViewCmde);
        ShareSignup shareSignup = new ShareSignup(ShowCmde.this);
        if (shareSignup.isLoggedIn()) {
            // The header text is set only for a logged-in user, so otherwise the layout's own text
            // stays.
            String Name = shareSignup.getUserSnackname() + "\n" + getResources().getText(R.string.your_commande);
            cmde.setText(Name);
        }
        cmde.setMovementMethod(new ScrollingMovementMethod());
        shareAffich = new ShareAffich(ShowCmde.this);
        // Read once here; later actions reuse allCmde, except sendtoDelivrer1, which reads the
        // store again.
        String nm = new MyLastCmde(this).getlasCmde();
        allCmde = nm;
        @SuppressLint("DefaultLocale") String[] separated = nm.trim().split("#");
        // Builds allCmde2 by appending each segment and a newline.
        for (String s : separated) {
            allCmde2 = allCmde2 + s + "\n";
        }

        // The ListView gets an adapter only with three or more segments; with fewer it stays
        // empty.
        if (separated.length > 2) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.activity_listview, R.id.textView, separated);
            list.setAdapter(adapter);
        }

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the order views for the delivery email field and its send button, so the
                // upload can only start after this click.
                cmde.setVisibility(View.GONE);
                send.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                pdff.setVisibility(View.GONE);
                email.setVisibility(View.VISIBLE);
                sendD.setVisibility(View.VISIBLE);
            }
        });

        sendD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String proprio = email.getText().toString();
                // Uploads only on the first click; later clicks just open Achats again.
                // sendtoDelivrer1 already increments look1, and setting it to 1 here keeps it at
                // that value.
                if (look1 == 0) {
                    sendtoDelivrer1(proprio);
                    look1 = 1;
                }
                // Runs on every click, right after the request is queued, without waiting for the
                // server reply.
                startActivity(new Intent(ShowCmde.this, Achats.class));
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share text is the shop name on its first line followed by the newline-joined
                // order from allCmde2.
                String ms = new ShareSignup(ShowCmde.this).getUserSnackname();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, ms + "\n" + allCmde2);
                intent.setType("text/plain");

                // A chooser with a null title lets the user pick any app that accepts text/plain.
                Intent share = Intent.createChooser(intent, null);
                startActivity(share);

            }
        });


        // The PDF is written to the app's own files folder, so the button works whether or not
        // the storage permissions below are granted.
        pdff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the button background as visible feedback before the PDF is built on the
                // UI thread.
                pdff.setBackgroundResource(R.drawable.bck_grd_input);
                createandDisplayPdf1(allCmde);
            }
        });
        // The Dexter check runs only when checkPermission reports read access already granted;
        // otherwise checkPermission has just issued its own request.
        if (checkPermission()) {
            Dexter.withActivity(ShowCmde.this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {

                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // The PDF button already has its action from onCreate.
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Denial only shows a toast; the PDF button keeps working either way.
                            Toast.makeText(ShowCmde.this, " Permission denied", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        }
                    }).check();
        }

        // Draws the on-screen table from allCmde once the layout and fields are ready.
        showTable();
    }

    /**
     * Posts the current order to the order backend as form fields, with the entered email as the
     * delivery address.
     */
    private void sendtoDelivrer1(String Proprio) {

        final ShareSignup sharesignup = new ShareSignup(ShowCmde.this);

        //Get the information in ShareSignup
        String userEmail = sharesignup.getUserEmail();
        String userName = sharesignup.getUserSnackname();
        String Cmde = new MyLastCmde(this).getlasCmde();
        // The message is the shop header, the account email, the raw order and a "**Fin/End**"
        // marker, so the receiver gets the whole order in one text field.
        Cmde = "Shop: " + userName + "\n" + getResources().getText(R.string.email_adress) + " :" + userEmail + " \n" + Cmde
                + "**Fin/End**";
        //send request
        final String Shop = sharesignup.getUserSnackname();
        // Final copies are needed because getParams below runs later, inside the anonymous request
        // class.
        final String Cmde1 = Cmde;
        final String Proprio1 = Proprio;
        // Marks the upload as started from inside the method as well as in the click handler.
        look1++;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://orders-backend.example/Gestionair/SendCmdeBar.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is only checked to be JSON; a non-JSON body just prints a
                        // stack trace and the user sees nothing.
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse: ");
                        // Any network or server error shows the same short toast, with no detail
                        // in the log line.
                        Toast.makeText(getApplicationContext(), "Error001", Toast.LENGTH_SHORT).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                // Form fields sent in the POST body: Delivrer, the email typed by the user; Cmde,
                // the full order text; Shop, the shop name.
                map.put("Delivrer", Proprio1);
                map.put("Cmde", Cmde1);
                map.put("Shop", Shop);
                return map;
            }
        };

        // A 2500 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //adding the string request to request queue
        HandleRequest.getInstance(ShowCmde.this).addToRequestQueue(stringRequest);
    }

    /**
     * Builds a CMD.pdf order table in files/Download with a two-column layout (widths 3:1) inside
     * a one-column outer table, then starts printing.
     */
    public void createandDisplayPdf3(String cmde) {
        Document document = new Document();
        // The remaining labels are read before the try, so resource lookups happen even if the
        // file cannot be opened.
        String name = getResources().getText(R.string.nombre) + "";
        ShareSignup shareSignup = new ShareSignup(ShowCmde.this);
        String userEmail = shareSignup.getUserEmail();
        String userName = shareSignup.getUserSnackname();
        Date c = Calendar.getInstance().getTime();
        File docsFolder = new File(ShowCmde.this.getFilesDir(), "Download");
        // mkdir creates only the last folder; its result is not checked, so a failure surfaces as
        // an IOException from the stream below.
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }
        String unit = getResources().getText(R.string.unit_de_mesure_carton_casier_kg) + " ";
        String YourCmd = getResources().getText(R.string.derniereCMDE) + userName + "\n Email: " + userEmail + "\n" + c;

        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());
            String pdfname = "CMD.pdf";

            File pdfFile = new File(docsFolder, pdfname);


            FileOutputStream output = new FileOutputStream(pdfFile);

            PdfPTable table = new PdfPTable(1);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);


            PdfPTable table2 = new PdfPTable(new float[]{3, 1});
            table2.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);



            // Rows come from the field allCmde, not from the method's parameter.
            String[] lines = allCmde.split("#");


            table2.addCell(YourCmd);
            table2.addCell(name);
            table2.addCell(unit);
            table2.setHeaderRows(1);
            // Only row 0, the first cells added, gets the gray header background.
            PdfPCell[] cells = table2.getRow(0).getCells();
            for (PdfPCell cell : cells)
                cell.setBackgroundColor(BaseColor.GRAY);

            // The loop stops one short of the end, so the last '#' segment never becomes a row.
            // Every earlier segment must contain ':' and '_', because nnn[1] and unit1[1] are read
            // without a length check, and a missing part throws an ArrayIndexOutOfBoundsException
            // that neither catch block handles.
            for (int i = 0; i < lines.length - 1; i++) {
                String[] nnn = lines[i].split(":");
                String[] unit1 = nnn[1].split("_");

                table2.addCell(nnn[0]);
                table2.addCell(unit1[0]);
                table2.addCell(unit1[1]);
            }


            table.addCell(table2);


            // The writer must be attached before open so that iText has somewhere to write the
            // pages.
            PdfWriter.getInstance(document, output);


            document.open();

            document.add(table);

            printpdf();
        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            // Closing the document in finally runs on both success and logged failure.
            document.close();
        }
    }

    //check permission
    public boolean checkPermission() {
        // The local variable is 0, the value of PackageManager.PERMISSION_GRANTED, so the test is
        // true whenever read access is missing.
        int READ_EXTERNAL_STORAGE = 0;
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != READ_EXTERNAL_STORAGE)) {
            // Requests read access with request code 0 and returns false at once; the answer
            // arrives later through the permission callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    /**
     * Writes Downloads/cmd.pdf as a text document: title, timestamp and ShareSafety name centered,
     * then each order entry as a left-aligned name line followed by a right-aligned value line.
     */
    public void createandDisplayPdf(String cmde) {

        Document doc = new Document();


        File docsFolder = new File(ShowCmde.this.getFilesDir(), "Downloads");
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }

        try {

            // Uses the compact yyyyMMdd_HHmmss pattern, so the title shows a time like
            // 20240101_093000.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(System.currentTimeMillis());


            ShareSafety shareSafety = new ShareSafety(ShowCmde.this);
            String nom = shareSafety.getnom();


             String LastCmde = allCmde;

            // Create path for the Pdf file
            File pdfFile = new File(docsFolder, "cmd.pdf");


            // The writer is attached and the document opened before any content is added, as iText
            // requires.
            PdfWriter.getInstance(doc, new FileOutputStream(pdfFile));


            doc.open();


            doc.setPageSize(PageSize.A4);
            BaseColor backgroudPDF = new BaseColor(0, 153, 204, 255);

            // The font is loaded from the asset path, with IDENTITY_H encoding and embedding
            // turned on, so non-Latin names render in the PDF.
            BaseFont urName = BaseFont.createFont("assets/font/brandon-medium.otf",BaseFont.IDENTITY_H, true);

            // The names do not match the colours; all three fonts are black and differ only in
            // size (40, 28 and 20).
            Font urFont25Blue = new Font(urName, 40f, Font.NORMAL, BaseColor.BLACK);

            Font urFont15White = new Font(urName, 28f, Font.NORMAL, BaseColor.BLACK);
            Font urFont15 = new Font(urName, 20f, Font.NORMAL, BaseColor.BLACK);

            // The leading space on each title line is kept as part of the text.
            addnewItem(doc, " " + getResources().getText(R.string.my_lastcmd), Element.ALIGN_CENTER, urFont25Blue);

            addnewItem(doc, " " + timeStamp, Element.ALIGN_CENTER, urFont25Blue);

            addnewItem(doc, " " + nom, Element.ALIGN_CENTER, urFont25Blue);

            addlineSeparator(doc);

            // print LastCmd

            String mat = LastCmde;
            mat = mat.trim();
            String[] song = mat.split("#");

            // Unlike the table builders, this loop covers every segment and skips any that do not
            // split into exactly two parts on ':'. Here the quantity and remark stay joined, so
            // "Rice:2_bag" prints "Rice" on the left and "2_bag" on the right.
            for (String s : song) {
                String[] nnn = s.split(":");
                if (nnn.length == 2) {
                    // The alignment values 0 and 2 are iText's Element.ALIGN_LEFT and
                    // Element.ALIGN_RIGHT.
                    addnewItem(doc, nnn[0], 0, urFont15);
                    addnewItem(doc, nnn[1], 2, urFont15);
                }

            }


            printpdf();


        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            doc.close();
        }

    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity the activity requesting the permissions.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so any other result
        // leads to a request for both storage permissions with code 1.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


    /**
     * Rebuilds the on-screen order table from allCmde: a header row of name with the current time,
     * quantity and remark, then one row per well-formed entry.
     */
    public void showTable() {
        @SuppressLint("SimpleDateFormat") String timeStamp =
                new SimpleDateFormat("dd/MM/yyyy _ HH: mm: ss", Locale.getDefault()).format(System.currentTimeMillis());
        String NOM = getResources().getText(R.string.nom) + " \n" + timeStamp;

        String qte = getResources().getText(R.string.current_quantity) + " ";
        String rmqe = getResources().getText(R.string.remarque) + " ";

        mTable = new TableGenerator(ShowCmde.this);
        String cat = allCmde;
            cat = cat.trim();
        String[] song = cat.split("#");

        String[] H = {NOM, qte, rmqe};
        // The second argument to addRow is 6 for the header and 8 for item rows, so the two kinds
        // are built with different values.
        mTable.addRow(H, 6);

        // As in the PDF table, the last segment is excluded; with "Rice:2_bag#Oil:1_litre#End"
        // only the Rice and Oil rows are added.
        int len = song.length - 1;
        for (int i = 0; i < len; i++) {
            String[] nnn = song[i].split(":");
            // An entry is kept only if it splits into exactly two parts on ':' and its second part
            // splits into exactly two parts on '_'; anything else is skipped silently instead of
            // throwing.
            if (nnn.length == 2) {
                String[] ss = nnn[1].split("_");
                if (ss.length == 2) {
                    String[] B = {nnn[0], ss[0], ss[1]};
                    mTable.addRow(B, 8);
                }
            }
        }


        // Removing the old child first matters because a ScrollView holds only one direct child,
        // and adding a second view would throw.
        scrollView.removeAllViews();
        scrollView.addView(mTable.getTable());
    }

    /**
     * Sends Downloads/last_cmde.pdf to the system print dialog through PrinterAdapt, under the job
     * name "Document" and with default print attributes.
     */
    private void printpdf() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String path;
        File docsFolder = new File(ShowCmde.this.getFilesDir(),"Downloads");
        path = docsFolder.toString();

        try {

            PrintDocumentAdapter printDocumentAdapter = new PrinterAdapt(ShowCmde.this, path + "/last_cmde.pdf");
            PrintAttributes.Builder printBuilder = new PrintAttributes.Builder();
            printManager.print("Document", printDocumentAdapter, printBuilder.build());
        } catch (Exception ex) {
            Log.e("PdfPrinter 1", ex.getMessage());
        }

    }

    // add new line left and right
    private void addnewItemLeftRight(Document doc, String textLeft, String textRight, Font font, Font font1) throws DocumentException {

        // Left and right text can use different fonts.
        Chunk chunkTextLeft = new Chunk(textLeft, font);
        Chunk chunkTextRight = new Chunk(textRight, font1);
        Paragraph p = new Paragraph(chunkTextLeft);
        // The VerticalPositionMark chunk pushes the next chunk to the right margin, so both texts
        // sit on one line at opposite edges.
        p.add(new Chunk(new VerticalPositionMark()));
        p.add(chunkTextRight);
        doc.add(p);

    }

    // add line separator
    private void addlineSeparator(Document doc) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        // An alpha of 0 makes the line fully transparent, so the separator shows as blank space
        // between the two space paragraphs.
        lineSeparator.setLineColor(new BaseColor(0, 0, 0, 0));
        addLineSpace(doc);
        doc.add(new Chunk(lineSeparator));
        addLineSpace(doc);

    }

    // add space
    private void addLineSpace(Document doc) throws DocumentException {
        // A paragraph holding one space adds an empty line of the default font height.
        doc.add(new Paragraph(" "));
    }

    // add new line
    private void addnewItem(Document doc, String text, int align, Font font) throws DocumentException {
        Chunk chunk = new Chunk(text, font);
        Paragraph p = new Paragraph(chunk);
        // align takes iText Element alignment constants.
        p.setAlignment(align);
        doc.add(p);

    }

    /**
     * Builds Downloads/last_cmde.pdf, the file printpdf prints: a three-column order table (widths
     * 3:2:1) with a gray header, then the user's logo if present. It then opens printing and shows
     * a toast.
     */
    public void createandDisplayPdf1(String cmde) {

        Document doc = new Document();
        @SuppressLint("SimpleDateFormat") String timeStamp =
                new SimpleDateFormat("dd/MM/yyyy _ HH: mm: ss", Locale.getDefault()).format(System.currentTimeMillis());
        String NOM = getResources().getText(R.string.nom) + " \n" + timeStamp;

        String qte = getResources().getText(R.string.current_quantity) + " ";
        String rmqe = getResources().getText(R.string.remarque) + " ";


        try {

            File docsFolder = new File(ShowCmde.this.getFilesDir(), "Downloads");
            if (!docsFolder.exists()) {
                docsFolder.mkdir();
            }

            String pdfname = "last_cmde" + ".pdf";

            File pdfFile = new File(docsFolder, pdfname);


            FileOutputStream output = new FileOutputStream(pdfFile);

            PdfPTable table = new PdfPTable(1);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

            // The logo is optional; it is read from files/MyAppLogo/LogoQR/logoUser.jpeg and only
            // added when that file exists.
            File imgFile = new File(getApplicationContext().getFilesDir(), "MyAppLogo" + File.separator + "LogoQR" + File.separator + "logoUser.jpeg");
            String imaLogo = imgFile.toString();


            PdfPTable table2 = new PdfPTable(new float[]{3, 2, 1});
            table2.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);



            String mat = allCmde;
            mat = mat.trim();
            // The string is trimmed first, so leading or trailing whitespace does not end up in
            // the first name or the last segment.
            String[] song = mat.split("#");

            table2.addCell(NOM);
            table2.addCell(qte);
            table2.addCell(rmqe);
            table2.setHeaderRows(1);
            // setHeaderRows(1) repeats the header on every page, and only that first row is
            // grayed.
            PdfPCell[] cells = table2.getRow(0).getCells();
            for (int q = 0; q < cells.length; q++) {
                cells[q].setBackgroundColor(BaseColor.GRAY);
            }

            // The raw order and a marker for each added row are written at error level, so they
            // show in the log even with lower levels filtered out.
            Log.e("Allcmde", allCmde);
            // Same rule as showTable: the last segment is skipped, and entries without exactly one
            // ':' and one '_' are ignored.
            for (int i = 0; i < song.length - 1; i++) {
                String[] nnn = song[i].split(":");
                if (nnn.length == 2) {
                    String[] ss = nnn[1].split("_");
                    if (ss.length == 2) {
                        table2.addCell(nnn[0]);
                        table2.addCell(ss[0]);
                        table2.addCell(ss[1]);
                        Log.e("ShowCmdee", "pp");
                    }
                }
            }






            // The inner table is nested as one cell of the single-column outer table, which
            // centers it.
            table.addCell(table2);


            PdfWriter.getInstance(doc, output);


            doc.open();

            doc.add(table);
            Image image;
            File file = new File(imaLogo);
            if (file.exists()) {
                // Decoded near 350x350 to limit memory, then re-encoded as PNG, where the quality
                // value 100 has no effect, because iText's Image takes encoded bytes, not a
                // Bitmap.
                Bitmap bit = decodeSampledBitmapFromUri(imaLogo, 350, 350);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();


                image = Image.getInstance(byteArray);

                // Scaled to 30% of its pixel size and centered under the table.
                image.scalePercent(30);
                image.setAlignment(Image.ALIGN_CENTER);
                doc.add(image);
            }

            printpdf();
            // The toast appears as soon as printing is started, before close in finally runs.
            Toast.makeText(ShowCmde.this,getResources().getText(R.string.pdf),Toast.LENGTH_SHORT).show();

        } catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
        } finally {
            doc.close();
        }


    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds reads only the width and height, and
     * the second decodes pixels at the reduced sample size.
     */
    public Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path,options);
    }

    /**
     * Picks the decode divisor from the smaller side. For a 1400x1050 image with 350x350
     * requested, width is larger, so the result is round(1050/350) = 3. A 500x400 image gives
     * round(400/350) = 1, so it is not reduced, and any image within both limits keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }




}
