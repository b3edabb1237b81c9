/*
 * Runs a two-step printer setup screen. The first panel picks a connection: Wi‑Fi or no printer
 * stores the choice and goes straight to Catego1, while Bluetooth stores it and swaps to the brand
 * panel. The brand checkboxes act as one exclusive group and record the choice in the check and
 * index fields. The brand validate button reads these fields to store a Star index and open
 * StarPrinter, or, for the other-brand box, to clear that index and open PrintBon.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ChooseTypePrinter extends AppCompatActivity {
    /**
     * check is 0 until a brand is tapped, 1 for one of the four listed models and 2 for the
     * other-brand box; index holds the number stored for the listed model.
     */
    int check=0,index=0;
    ShareFacture shareFacture1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_type_printer);
        Button validetype=findViewById(R.id.ValideTypeOfPrinter);
        Button validemarke=findViewById(R.id.ValideMarkeOfPrinter);
        final CheckBox Blue=findViewById(R.id.IfBluetoothischoosed);
        final CheckBox WIFI=findViewById(R.id.IfWifiischoosed);
        final CheckBox mPop=findViewById(R.id.Ifmpop);
        final CheckBox mCprinter2=findViewById(R.id.IfmCPrinter2);
        final CheckBox mCprinter3=findViewById(R.id.IfmCPrinter3);
        final CheckBox tsp100=findViewById(R.id.IfTSP100);
        final CheckBox autre=findViewById(R.id.Ifautres);
        final CheckBox Noone=findViewById(R.id.IfNoneschoosed);
        final LinearLayout linaType=findViewById(R.id.ChooseTypeOfPrinter);
        final LinearLayout linaMarke=findViewById(R.id.ChooseMarkofPrinter);
        shareFacture1=new ShareFacture(this);

        // The else-if order gives Wi‑Fi precedence over Bluetooth, and Bluetooth over none; with
        // no box checked the click does nothing. Wi‑Fi and Bluetooth each clear the other flag
        // before setting their own.
        validetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(WIFI.isChecked()){
                    shareFacture1.loggoutBlue();
                    shareFacture1.initwify("On");
                    Intent intent=new Intent(ChooseTypePrinter.this,Catego1.class);
                    startActivity(intent);
                }else if(Blue.isChecked()){
                    shareFacture1.loggoutWifi();
                    shareFacture1.initblue("On");
                    linaMarke.setVisibility(View.VISIBLE);
                    linaType.setVisibility(View.GONE);
                }else if(Noone.isChecked()){
                    shareFacture1.loggoutWifi();
                    shareFacture1.loggoutBlue();
                    ShareChecker shareChecker=ShareChecker.getmInstance(ChooseTypePrinter.this);
                    shareChecker.initprinter("NON"); //for dont print
                    Intent intent=new Intent(ChooseTypePrinter.this,Catego1.class);
                    startActivity(intent);
                }
            }
        });

        mPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the tapped box even if the tap just unchecked it, so a brand can only
                // be deselected by choosing another; the other four boxes are cleared by hand.
                mPop.setChecked(true);
                check=1;
                // Each listed model writes its own fixed index: 0 here, then 20, 21 and 2 for the
                // next three.
                index=0;
                mCprinter2.setChecked(false);
                mCprinter3.setChecked(false);
                tsp100.setChecked(false);
                autre.setChecked(false);
            }
        });
        mCprinter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCprinter2.setChecked(true);
                check=1;
                index=20;
                mPop.setChecked(false);
                mCprinter3.setChecked(false);
                tsp100.setChecked(false);
                autre.setChecked(false);

            }
        });
        mCprinter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCprinter3.setChecked(true);
                check=1;
                index=21;
                mCprinter2.setChecked(false);
                mPop.setChecked(false);
                tsp100.setChecked(false);
                autre.setChecked(false);
            }
        });
        tsp100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tsp100.setChecked(true);
                check=1;
                index=2;
                mCprinter2.setChecked(false);
                mCprinter3.setChecked(false);
                mPop.setChecked(false);
                autre.setChecked(false);
            }
        });
        autre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autre.setChecked(true);
                // index is left unchanged here, since the check==2 branch never reads it.
                check=2;
                mCprinter2.setChecked(false);
                mCprinter3.setChecked(false);
                mPop.setChecked(false);
                tsp100.setChecked(false);
            }
        });
        validemarke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check==1){
                    // The index goes out as decimal text, so tapping mCprinter2 stores "20"; while
                    // check is still 0, with no brand chosen, the click does nothing.
                    String indexConverted=Integer.toString(index);
                    ShareChecker shareChecker=ShareChecker.getmInstance(ChooseTypePrinter.this);
                    shareChecker.initStarCheck(indexConverted);
                    Intent intent=new Intent(ChooseTypePrinter.this,StarPrinter.class);
                    startActivity(intent);
                }else if(check==2){
                    // Clears any stored Star index and sets the Bluetooth flag again before
                    // opening PrintBon.
                    ShareChecker shareChecker=ShareChecker.getmInstance(ChooseTypePrinter.this);
                    shareChecker.loggoutStarCheck();
                    shareFacture1.initblue("On");
                    Intent intent=new Intent(ChooseTypePrinter.this,PrintBon.class);
                    startActivity(intent);
                }
            }
        });
    }
}
