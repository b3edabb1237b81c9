/*
 * Builds a comma-separated text report of tracked stock in three sections from
 * DBAdapterSuiviQtite.getSuivi1 for "Biere", "Jus" and "Liqueur". Each entry is split into a name
 * and two '!'-separated figures, and priced through the matching adapter. The report fields and
 * the totals sum, total and sammler are instance fields that Rechne only appends to. A second call
 * on the same instance therefore repeats earlier rows and keeps adding to the totals. Only the
 * report string is returned.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.content.Context;
import android.widget.Button;

public class TextErzeuger  {

    TextErzeuger(Context context){
        this.cnt=context;
    }
    Button synchro;
    private final Context cnt;
    /**
     * Running sum of the second '!' figure over all included entries.
     */
    private float sum;
    private float sume;
    private String cmdo1;
    private String cmdo2;
    private String cmdo3;
    /**
     * Starts as "S" and grows by each figure plus '*', e.g. "S12.0*3.0*".
     */
    String sammler="S";
    String sammlerA="S";
    private float cmde;
    private float All;
    String totalite;
    private float Diff;

    /**
     * Running sum of figure × price from the tracking store.
     */
    private float total;
    float sumx=0;
    float toto=0;
    private final String namE1 = " ";
    private final String namE2 = " ";
    private final String namE3 = " ";
    private String nam1 = " ";
    private String nam2 = " ";
    private String nam3 = " ";
    private float vendu;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private  float sumA;
    public String Rechne(){
        DbAdapter dbAdapter = new DbAdapter(cnt);
        DBAdapterLiqueur dbAdapter1 = new DBAdapterLiqueur(cnt);
        DBAdapterJuce dbAdapter2 = new DBAdapterJuce(cnt);
        DBAdapterSuiviQtite dbAdapterSuiviQtite = new DBAdapterSuiviQtite(cnt);

        String [] arti = dbAdapterSuiviQtite.getSuivi1("Biere").split("#");
        for(int ol=0;ol<arti.length;ol++) {
            String[] secondL = arti[ol].trim().split("_");
         // Entries named "vide" are skipped, as are entries that do not split into exactly two
         // parts on '_'; a name containing '_' is therefore left out.
         if (secondL[0].equals("vide")||secondL.length!=2) {
            continue;
        }

                // For "Pils_5!12", thirL is ["5","12"], giving the row "Pils,<price>,<bene>,12,5"
                // and adding 12 × price to total.
                String [] thirL=secondL[1].split("!");


                if (thirL.length>1) {

                nam2 =  nam2 + "\n" + secondL[0] + "," + dbAdapter.getDataPrice(secondL[0].trim()) + "," + dbAdapter.getBenePrice(secondL[0].trim()) + " ," + thirL[1] + "," + thirL[0] + " ";
                float G = Float.parseFloat(thirL[1]);
                // The tracking store's price must be numeric, or parseFloat throws and the report
                // is not built.
                float KC = Float.parseFloat(dbAdapterSuiviQtite.getDataPrice(secondL[0]));
                total = total + KC * G;
                sammler =sammler + G+"*";
                sum = sum + G;

            }
        }
        String [] DATEN = dbAdapterSuiviQtite.getSuivi1("Jus").split("#");
        for(int ol=0;ol<DATEN.length;ol++){
           String[] DATEN1 = DATEN[ol].trim().split("_");
            if (DATEN1.length<2||DATEN1[0].equals("vide")||DATEN1.length!=2) {
                continue;
            }

            String [] DATEN2=DATEN1[1].split("!");
            if (DATEN2.length<2) {
                continue;
            }

            // Juice rows put an empty column after the name, unlike beer rows.
            nam3=nam3+"\n"+DATEN1[0]+","+","+dbAdapter2.getDataPrice(DATEN1[0].trim()) +","+dbAdapter2.getBenePrice(DATEN1[0].trim()) +","+DATEN2[1]+","+DATEN2[0];
            float G = Float.parseFloat(DATEN2[1]);
            float KC = Float.parseFloat(dbAdapterSuiviQtite.getDataPrice(DATEN1[0]));
            total=total+KC*G;
            sammler = sammler + G+"*";
            sum=sum+G;
        }


        String [] KIM = dbAdapterSuiviQtite.getSuivi1("Liqueur").split("#");
        for(int ol=0;ol<KIM.length;ol++){
       String[] KIM1 = KIM[ol].trim().split("_");
            if (KIM1[0].equals("vide")||KIM1.length!=2){

            continue;
          }

                String [] KIM2=KIM1[1].split("!");
                if (KIM2.length>1) {

                    // Liqueur rows also have an empty second column and end with '_'.
                    nam1 = nam1+"\n" + KIM1[0] + ",," + dbAdapter1.getDataPrice(KIM1[0].trim()) + "," + dbAdapter1.getBenePrice(KIM1[0].trim()) + "," + KIM2[1] + "," + KIM2[0]+"_";

                    float G = Float.parseFloat(KIM2[1]);
                    float KC = Float.parseFloat(dbAdapterSuiviQtite.getDataPrice(KIM1[0]));
                    total = total + KC * G;
                    sammler = sammler + G + "*";
                    sum = sum + G;

                }


        }



        // Sections are emitted as liqueurs, beer, juice, in a different order from the one in
        // which they were computed.
        String nam =" Liqueurs \nName, Price,Rest, Order, Vendu \n"+ nam1+"\n Biere \nName, Price,Rest,Order, Vendu"+ nam2 + "\n Jus/limo\nName, Price,Rest,Order, Vendu \n"+nam3;



        return nam;
    }

}
