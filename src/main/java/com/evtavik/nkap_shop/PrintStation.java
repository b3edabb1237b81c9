package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints through the system print service (a Wi-Fi or network printer) with PrinterAdapt. The
 * extra "message" says what: "1" (checkout, drawer) the last receipt, written first as
 * files/Downloads/quittung.pdf in StarPrinter's layout; anything else is the path of a PDF to
 * print, as MytestStation passes its order PDF. The print starts when the screen opens, and the
 * button starts it again.
 */
public class PrintStation extends AppCompatActivity {
    private TextView info;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_station);
        info = findViewById(R.id.infoStation);
        Button print = findViewById(R.id.printStation);
        Button back = findViewById(R.id.backStation);
        message = getIntent().getStringExtra("message");

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imprimer();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintBon.retour(PrintStation.this);
            }
        });
        if (savedInstanceState == null) {
            imprimer();
        }
    }

    private void imprimer() {
        String path = message;
        if ("1".equals(message)) {
            if (new ShareFacture(this).getQuittung().equals("vide")) {
                info.setText(getResources().getText(R.string.screens9_premiere_vente));
                return;
            }
            path = quittungPdf();
        }
        if (path == null || !new File(path).isFile()) {
            info.setText(getResources().getText(R.string.screens9_fichier_introuvable) + " " + path);
            return;
        }
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        printManager.print(new File(path).getName(), new PrinterAdapt(this, path), new PrintAttributes.Builder().build());
        info.setText(getResources().getText(R.string.screens9_envoye) + " " + new File(path).getName());
    }

    /**
     * The last receipt, one paragraph per line, on A5; null when the file cannot be written.
     */
    private String quittungPdf() {
        File dir = new File(getFilesDir(), "Downloads");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, "quittung.pdf");
        Document document = new Document();
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.setPageSize(PageSize.A5);
            document.open();
            for (String line : PrintBon.texte(this, PrintBon.kasseNr(this)).split("\n")) {
                document.add(new Paragraph(line));
            }
        } catch (DocumentException | IOException e) {
            Log.e("PrintStation", e.toString());
            return null;
        } finally {
            document.close();
        }
        return file.getPath();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }
}
