/*
 * Entry screen for deleting items and pictures in three stores: the MyAppNameJus one backed by
 * DBAdapterJuce, MyAppNameBier backed by DbAdapter and MyAppNameSpiri backed by DBAdapterLiqueur.
 * Three buttons open the per-store selection screens. The validate button deletes one typed name
 * from the first catalogue that knows it, and three more buttons empty a store's Images folder.
 * Each delete action relaunches this screen, which clears the typed name.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import java.io.File;
import java.util.Objects;

public class DeletePicture extends BaseEmpty {
    private Button shop1, shop2, shop3, shpA1, shpA2, shpA3, valide;
    private String cmdo1;
    private String cmdo2;
    private String cmdo3;
    private EditText imgname;
    private String value;
    private int kell = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The action-bar home arrow always leads to StoreArticle.
            startActivity(new Intent(this, StoreArticle.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_picture);

        // The action bar is set up only from API level 19; below that it keeps its defaults.
        if (Build.VERSION.SDK_INT >= 19) {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
        }

        shop1=findViewById(R.id.shop1);
        shop2=findViewById(R.id.shop2);
        shop3=findViewById(R.id.shop3);
        shpA1=findViewById(R.id.DeleteAllshop1);
        shpA2=findViewById(R.id.DeleteAllshop2);
        shpA3=findViewById(R.id.DeleteAllshop3);
        valide=findViewById(R.id.valideDeleteImg);

        imgname=findViewById(R.id.ImageName);

        value= imgname.getText().toString();
        ShareFirstPara sharePara=new ShareFirstPara(getApplicationContext());
        // Labels are set only when ShareFirstPara reports a login, otherwise the layout texts
        // stay. Button and store are crossed: shop1 shows the second shop name and opens
        // DeleteCat2, shop2 shows the first and opens DeleteCat1. Likewise shpA1 empties the
        // MyAppNameBier images and shpA2 the MyAppNameJus ones.
        if (sharePara.isLoggedIn()) {
            cmdo1 = getResources().getText(R.string.delete_all_pisture_in_shop11) + " " + sharePara.getShop1();
            cmdo2 = getResources().getText(R.string.delete_all_pisture_in_shop22) + " " + sharePara.getShop2();
            cmdo3 = getResources().getText(R.string.delete_all_pisture_in_shop33) + " " + sharePara.getShop3();
            shpA2.setText(cmdo2);
            shpA1.setText(cmdo1);
            shpA3.setText(cmdo3);
            shop1.setText(sharePara.getShop2());
            shop2.setText(sharePara.getShop1());
            shop3.setText(sharePara.getShop3());
        }

        shop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (DeletePicture.this,DeleteCat2.class);
                startActivity(intent);

            }

        });

        shop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (DeletePicture.this,DeleteCat1.class);
                startActivity(intent);

            }

        });

        shop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (DeletePicture.this,DeleteCat3.class);
                startActivity(intent);

            }

        });

        valide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dispatches on kell, the catalogue that holds the typed name: 1 for the MyAppNameJus
                // store, 2 for MyAppNameBier, 3 for MyAppNameSpiri. Any other value deletes nothing,
                // and the screen is reopened either way.
                String nom = imgname.getText().toString().trim();
                kell = !new DBAdapterJuce(DeletePicture.this).getInfo(nom).isEmpty() ? 1
                        : !new DbAdapter(DeletePicture.this).getInfo(nom).isEmpty() ? 2
                        : !new DBAdapterLiqueur(DeletePicture.this).getInfo(nom).isEmpty() ? 3 : 0;
                // kell holds a single value, so only one delete runs; a name present in several
                // catalogues is removed only from the first one checked, in the order
                // DBAdapterJuce, DbAdapter, DBAdapterLiqueur.
                if(kell==1){
                    deleteShop1();

                }
                if(kell==2){
                    deleteShop2();

                }
                if(kell==3){
                    deleteShop3();

                }
                // Relaunching even when kell is 0 clears the field, so a name found in no
                // catalogue gives no message.
                Intent intent = new Intent (DeletePicture.this,DeletePicture.class);
                startActivity(intent);
            }

        });


        shpA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only image files are removed; the catalogue and stock tables keep their rows.
                deleteAllShop2();
                Intent intent = new Intent (DeletePicture.this,DeletePicture.class);
                startActivity(intent);
            }

        });

        shpA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAllShop1();
                Intent intent = new Intent (DeletePicture.this,DeletePicture.class);
                startActivity(intent);

            }

        });

        shpA3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAllShop3();
                Intent intent = new Intent (DeletePicture.this,DeletePicture.class);
                startActivity(intent);

            }

        });

    }
 /////////////////////////////////////////////// DELETE METHODS  /////////////////////////////////////////
    public void deleteShop1() {

        // The typed name is used trimmed for the file path and the four table deletes; "No more"
        // appears when no image file exists.
        File myfile = new File(getApplicationContext().getFilesDir(), "MyAppNameJus" + File.separator
                + "Images"+ File.separator+ imgname.getText().toString().trim() +".jpeg");

        DBAdapterJuce gotoDB = new DBAdapterJuce(this);
        DBAdapterSuiviQtite db2 =new DBAdapterSuiviQtite(this);
        DBAdapterStock db3= new DBAdapterStock(this);
        DBLastCmde db4 =new DBLastCmde(this);

        // Each adapter deletes by the same trimmed name, so stored names must match the typed text
        // after trimming.
        gotoDB.delete(imgname.getText().toString().trim());
        db2.delete(imgname.getText().toString().trim());
        db3.delete(imgname.getText().toString().trim());
        db4.delete(imgname.getText().toString().trim());

        if (myfile.exists()){
            myfile.delete();
        }
        else {

            Toast.makeText(this, "No more", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes every entry listed in the MyAppNameJus Images folder; File.delete fails on a
     * non-empty subdirectory, which then stays, and failures are not reported.
     */
    public void deleteAllShop1() {

        String path = new File(getApplicationContext().getFilesDir(), "MyAppNameJus" + File.separator + "Images").toString();

        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) { //listFiles returns null when the directory doesn't exist
            for (File f : files) {
                if (f.getAbsolutePath().equals(path)) {

                } else {
                    f.delete();
                }
            }
        }
    }

    /**
     * Same steps as deleteShop1 for DbAdapter and the MyAppNameBier folder, except that DBLastCmde
     * is cleared first.
     */
    public void deleteShop2() {

        File myfile = new File(getApplicationContext().getFilesDir(), "MyAppNameBier" + File.separator
                + "Images"+ File.separator+ imgname.getText().toString().trim() +".jpeg");

        DbAdapter gotoDB = new DbAdapter(this);
        DBAdapterSuiviQtite db2 =new DBAdapterSuiviQtite(this);
        DBAdapterStock db3= new DBAdapterStock(this);
        DBLastCmde db4 =new DBLastCmde(this);

        db4.delete(imgname.getText().toString().trim());
        gotoDB.delete(imgname.getText().toString().trim());
        db2.delete(imgname.getText().toString().trim());
        db3.delete(imgname.getText().toString().trim());

        if (myfile.exists()){
            myfile.delete();}
        else{

            Toast.makeText(this, "No more", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as deleteAllShop1 for the MyAppNameBier Images folder.
     */
    public void deleteAllShop2() {

        String path = new File(getApplicationContext().getFilesDir(), "MyAppNameBier" + File.separator + "Images").toString();

        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) { //listFiles returns null when the directory doesn't exist
            for (File f : files) {
                if (f.getAbsolutePath().equals(path)) {

                } else {
                    f.delete();
                }
            }
        }
    }

    /**
     * Same steps for DBAdapterLiqueur and the MyAppNameSpiri folder as DeleteCat3.deleteShop3, but
     * the name comes from the text field.
     */
    public void deleteShop3() {

        File myfile = new File(getApplicationContext().getFilesDir(), "MyAppNameSpiri" + File.separator
                + "Images"+ File.separator+ imgname.getText().toString().trim() +".jpeg");

        DBAdapterLiqueur gotoDB = new DBAdapterLiqueur(this);
        DBAdapterSuiviQtite db2 =new DBAdapterSuiviQtite(this);
        DBAdapterStock db3= new DBAdapterStock(this);
        DBLastCmde db4 =new DBLastCmde(this);

        db4.delete(imgname.getText().toString().trim());
        gotoDB.delete(imgname.getText().toString().trim());
        db2.delete(imgname.getText().toString().trim());
        db3.delete(imgname.getText().toString().trim());
        myfile.toString();
        if (myfile.exists()){
            myfile.delete();}
        else{

            Toast.makeText(this, "No more", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as deleteAllShop1 for the MyAppNameSpiri Images folder.
     */
    public void deleteAllShop3() {

        String path = new File(getApplicationContext().getFilesDir(), "MyAppNameSpiri" + File.separator + "Images").toString();

        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) { //listFiles returns null when the directory doesn't exist
            for (File f : files) {
                if (f.getAbsolutePath().equals(path)) {

                } else {
                    f.delete();
                }
            }
        }

    }

}
