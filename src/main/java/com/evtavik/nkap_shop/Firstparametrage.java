/*
 * Settings screen where the user enters currency, three shop names, unit, minimum stock, tax and
 * an item count. Fields are prefilled from ShareFirstPara when settings already exist, and
 * otherwise start from the defaults "Paquet" and 20. Saving requires every field to be filled,
 * derives two maximums and a promo threshold from the minimum, stores all of them, and then opens
 * BaseActivity. The UI language is applied from stored preferences before the activity is created.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Firstparametrage extends BaseEmpty {

    /**
     * Built from the application context, so it does not hold a reference to this activity.
     */
    private ShareFirstPara share;

    private Button save, signup;

    private EditText monaie;
    private EditText min1,min2,nber;
    private EditText shop1,shop2,shop3;
    private EditText taxes;
    private EditText max1,max2;
    private  EditText unite;








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstparametrage);

        monaie=findViewById(R.id.monaie);
        shop1=findViewById(R.id.cate1);
        shop2=findViewById(R.id.cate2);
        shop3=findViewById(R.id.cate3);
        min1=findViewById(R.id.min1);
        unite=findViewById(R.id.unitedemesure);
        taxes=findViewById(R.id.steuer);
        nber=findViewById(R.id.steuerItemNber);


        save=findViewById(R.id.SaveParameter);
        signup=findViewById(R.id.creerKonto);

        share=new ShareFirstPara(getApplicationContext());

        ShareSafety shareloginC=new ShareSafety(this);

        ShareFirstPara shareFirstP=new ShareFirstPara(this);

        // First-time defaults; once settings are stored, the stored unit and minimum replace them.
        unite.setText("Paquet");
        min1.setText("20");
        if(shareFirstP.isLoggedIn()){

            unite.setText(shareFirstP.getunite());
            min1.setText(shareFirstP.getminStock());
            monaie.setText(shareFirstP.getMonaie());
            shop1.setText(shareFirstP.getShop1());
            shop2.setText(shareFirstP.getShop2());
            shop3.setText(shareFirstP.getShop3());
            taxes.setText(shareFirstP.gettaxe());
            nber.setText(shareFirstP.getNBerofItem());

        }

        // The precision is trimmed here before comparing, so INVENTAIRE or CHEF with stray spaces
        // still passes; any other logged-in role is sent to VendeurLogin.
        if(shareloginC.isLoggedIn()) {
            if (shareloginC.getPrecision().trim().equals("INVENTAIRE")||shareloginC.getPrecision().trim().equals("CHEF")) {

            } else {
                Intent creerkonto=new Intent(this,VendeurLogin.class);
                startActivity(creerkonto);
            }

        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String Mon=monaie.getText().toString();
                final String Ca1=shop1.getText().toString();
                final String Ca2=shop2.getText().toString();
                final String Ca3=shop3.getText().toString();
                final String uei=unite.getText().toString();
                final String min11=min1.getText().toString();
                final String hd=taxes.getText().toString();
                final String nberofitem=nber.getText().toString();

                // If any field is empty, only a toast is shown and nothing is saved.
                if(Mon.isEmpty()||Ca1.isEmpty()||Ca2.isEmpty()||Ca3.isEmpty()||uei.isEmpty()||min11.isEmpty()||hd.isEmpty()||nberofitem.isEmpty()){

                    Toast.makeText(Firstparametrage.this,"Please fill all the empty place",Toast.LENGTH_LONG).show();
                }else{




                    try{
                        // A minimum that is not a whole number, or is outside the int range,
                        // throws NumberFormatException. The catch then returns before the "saved"
                        // toast and the navigation. Tax and item count are stored as text without
                        // parsing.
                        int min=Integer.parseInt(min1.getText().toString());

                        // The limits are derived from the minimum with integer division. For
                        // example min 20 gives mx1 100, mx2 80 and promo 30, and min 7 gives 35,
                        // 28 and 7+3=10.
                        int mx1=min*5;
                        int mx2=min*4;
                        int promo=min+(min/2);

                        // The arguments are positional: currency, shop1 to shop3, unit, mx1, mx2,
                        // promo, minimum, tax and item count.
                        share.userlogin(monaie.getText().toString(),shop1.getText().toString(),shop2.getText().toString(),shop3.getText().toString(),unite.getText().toString(),Integer.toString(mx1),Integer.toString(mx2),Integer.toString(promo),min1.getText().toString(),taxes.getText().toString(),nber.getText().toString());

                    }catch (NumberFormatException e){
                        System.out.println("Vous avez comit une erreur"+e);
                        Toast.makeText(Firstparametrage.this, "Error",Toast.LENGTH_SHORT).show();
                        return;
                    }


                    Toast.makeText(Firstparametrage.this, "saved",Toast.LENGTH_SHORT).show();
                    // BaseActivity is opened without finishing this screen, so Back returns here.
                    startActivity(new Intent(Firstparametrage.this, BaseActivity.class));
                }


            }
        });



        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signup=new Intent(Firstparametrage.this,SignUp.class);
                startActivity(signup);

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The language code is read from the "Mylanguage" preferences and defaults to "fr". The
        // wrapped context is passed to super before onCreate runs, so every resource lookup uses
        // that language.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("Mylanguage",MODE_PRIVATE);
        String lang = sharedPreferences.getString("Language","fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase,lang));


    }
}
