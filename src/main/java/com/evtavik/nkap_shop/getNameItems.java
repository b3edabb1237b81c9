/*
 * Collects item names from three adapters into one text of three '#'-terminated sections:
 * DbAdapter first, then DBAdapterJuce, then DBAdapterLiqueur, with each name followed by '_'.
 */
package com.evtavik.nkap_shop;

import android.content.Context;

public class getNameItems {

    private String nam1=" ";
    private String nam2="";
    private String nam3=" ";
    private float sum, sumA;
    private final Context cnt;
 getNameItems(Context ct){
     cnt=ct;
    }
    public String Rechne(){

        String[] list1 = new DbAdapter(cnt).getName().split("#");

        // A list that splits into two or fewer pieces adds nothing; "a#b#c" adds "a_b_c_". The
        // fields are never reset, so calling Rechne again appends to them again.
        if(list1.length>2){
            for (String str:list1){
                nam2 +=str+"_";
            }
        }
        String[] list3 = new DBAdapterJuce(cnt).getName().split("#");

        if(list3.length>2){
            for (String str:list3){
                nam3+=str+"_";
            }
        }
        String[] list2 =new DBAdapterLiqueur(cnt).getName().split("#");
        if(list2.length>2){
            for (String str:list2){
                nam1 +=str+"_";
            }
        }
        ShareFacture xx=new ShareFacture(cnt);
        String ConIT=nam2+"#\n"+nam3+"#\n"+nam1+"#\n";
        return  (ConIT);
    }

}
