/*
 * Totals stock, sales and profit for three product categories ("Biere", "Jus", "Liqueur") and
 * moves data between the database adapters and the stores ShareFacture, MyLastCmde and
 * StoreBeneficeBier. Most methods read a '#'-separated list of records, split each record on '_'
 * and '!', multiply quantities by a price looked up by item name, and write the result back to one
 * of those stores. The float accumulators total, sum and sumx are instance fields shared across
 * methods and nothing here resets total or sum, so results depend on which methods already ran on
 * the same instance; for example, Benefice adds to the sumx that Rechne copied from sum. Other
 * methods rebuild local tables from stored strings (initCate1..3, synchroDepense,
 * synchroWorkersInfo) or build photo path lists (getpicName1..3) from the name list that CatheName
 * stores.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.util.Log;
import android.widget.Button;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class StockBackground {
	String Stock , totalite;
	private final Context cnt;
	/**
	 * total and sum grow on every call of Rechne, gibName123 and getTheCurrent on this instance,
	 * because none of them resets them; vendu grows the same way across Vente calls.
	 */
	private float cmde , vendu , sum , sumA , total , sume , Diff , All;
    Button synchro;
    private final String namE1 , namE2 , namE3;
    /**
     * sammler starts as "S" and gets each parsed quantity plus "*" appended; quantities 3 and 2.5
     * turn it into "S3.0*2.5*".
     */
    String sammler="S" , sammlerA= "S" ,  Fix1=" ";
    private String cmdo1 , cmdo2, cmdo3;
    /**
     * sumx receives a copy of sum at the end of Rechne, and Benefice then adds purchase values on
     * top of that copy.
     */
    float sumx= 0.0F, toto= 0.0F;
    /**
     * Each name list starts as a single space; Rechne appends to it, while gibName123 resets all
     * three to a space before rebuilding.
     */
    private String nam1, nam2, nam3;
    
    
/**
 * Only the name strings and the context are set here; the float accumulators start at 0 as Java
 * defaults.
 */
StockBackground(Context c){
	nam1 =" ";
	nam2 =" ";
	nam3=" ";
	namE1 =" ";
	namE2 =" ";
	namE3 =" ";
	cnt = c;
}
/**
 * Each tracking record from getSuivi1 has the form "name_a!b". Records named "vide", or not split
 * into exactly two parts by '_', are skipped. For "Cola_4!6" the method appends
 * "Cola_<category>_6_4/" to a name list, adds 6 times the item price to total and 6 to sum. It
 * then hands sammler to ShareFacture.TakePreis and the combined name lists to
 * StoreBeneficeBier.synchronowB.
 */
public void Rechne(){
	  DBAdapterSuiviQtite sqt = new DBAdapterSuiviQtite(cnt);
	  

	    String  dat = sqt.getSuivi1("Biere");
	    String[] data1 = dat.split("#");
	    
	    for(int i=0; i< data1.length ; i++){
	    	String[] ch = data1[i].trim().split("_");
	    	// String.split always returns at least one element, so ch[0] exists even for an empty
	    	// record.
	    	if((ch[0].equals("vide") == false ) && (ch.length == 2)){
	    		String[] ch1 = ch[1].split("!");
	    		
		    	if(ch1.length >1){
		    		// The entry is appended before any parsing, so a record whose numbers fail to
		    		// parse still appears in nam2 but adds nothing to total, sammler or sum.
		    		nam2 = nam2 + ch[0].trim() +"_Biere_"+   ch1[1].trim() +"_" + ch1[0].trim()  + "/"   ; 
		    	DbAdapter db = new DbAdapter(cnt);
		    		// In this Biere loop a parse failure skips all three updates. The Jus and
		    		// Liqueur loops below behave differently.
		    		try{
		    		 float ch2 = Float.parseFloat(ch1[1]);
		    		
		    		 float sonph = Float.parseFloat(db.getDataPrice(ch[0].trim()));
		    		
		    		 total = total + (sonph*ch2);
		    		
		    		 sammler =sammler + ch2 +"*" ;
		    		 sum = sum + ch2 ;
		    		}
		    		catch(Exception e){System.out.println("Empty String");}
		    }
		    }
	    }
	    
	    String dat2 = sqt.getSuivi1("Jus");
	    String[] data2 = dat2.split("#");
	    
	    for(int i=0; i< data2.length ; i++){
	    	String[] ch = data2[i].trim().split("_");
	    	if((ch.length> 1) && ( ch[0].equals("vide") == false)  && (ch.length ==2) ){
	    		String[] ch1 = ch[1].split("!");
	    		
	    		if(ch1.length >1){
		    		nam3 = nam3 + ch[0].trim() +"_Jus_"+ ch1[1].trim() +"_"+  ch1[0].trim()+ "/"   ; 
		    	DBAdapterJuce db = new DBAdapterJuce(cnt);
		    	// ch2 and sonph are declared outside the try, so after a parse failure the updates
		    	// below still run with whatever was parsed. If the quantity 6 parses but the price
		    	// does not, total gains 6 * 0, while sammler still gets "6.0*" and sum still gets
		    	// 6.
		    	float ch2 = 0.0F , sonph =0.0F;
		    		try{
		    		 ch2 = Float.parseFloat(ch1[1]);
		    		
		    		 sonph = Float.parseFloat(db.getDataPrice(ch[0].trim()));
		    		}
		    		catch(Exception e){Log.e("Parse",e.toString());}
		    		
		    		
		    		 total = total + (sonph*ch2);
		    		
		    		 sammler =sammler + ch2 +"*" ;
		    		 sum = sum + ch2 ;
	    		}
		    	
		    }
		    }
	    
	    String dat3 = sqt.getSuivi1("Liqueur");
	    String[] data3 = dat3.split("#");
	    
	    for(int i=0; i< data3.length ; i++){
	    	String[] ch = data3[i].trim().split("_");
	    	if((ch[0].equals("vide") == false ) && (ch.length == 2)){
	    		String[] ch1 = ch[1].split("!");
	    		
		    	if(ch1.length >1){
		    		nam1 = nam1 + ch[0].trim() +"_Liqueur_" +  ch1[1].trim()+ "_" +  ch1[0].trim()+ "/"   ; 
		    	DBAdapterLiqueur db = new DBAdapterLiqueur(cnt);
		    	
		    		// Same fallback as the Jus loop: an unparsed quantity or price stays 0 and the
		    		// record still updates sammler and sum.
		    		float ch2 = 0.0F , sonph =0.0F;
    		try{
    		 ch2 = Float.parseFloat(ch1[1]);
    		
    		 sonph = Float.parseFloat(db.getDataPrice(ch[0].trim()));
    		}
    		catch(Exception e){Log.e("Parse",e.toString());}
    		
    		
    		 total = total + (sonph*ch2);
    		
    		 sammler =sammler + ch2 +"*" ;
    		 sum = sum + ch2 ;
		    		
		    	
		    }
		    }
	    }
	
	// This snapshot is taken after all three categories. Benefice later adds purchase values to
	// sumx.
	sumx= sum;
	toto= total;
	
	
		// These are the default labels from resources. When ShareFirstPara reports a login, each
		// is replaced by another resource text followed by that shop's name.
		cmdo1 = ""+ cnt.getResources().getText(R.string.cate1);
		cmdo2 = ""+ cnt.getResources().getText(R.string.cate2);
		cmdo3 = ""+ cnt.getResources().getText(R.string.cat3);
		 
		ShareFirstPara share = new ShareFirstPara(cnt);
		if(share.isLoggedIn() ){
			share.getMonaie();
			cmdo1 = "" + cnt.getResources().getText(R.string.cate11) +" "+ share.getShop1();
			cmdo2 = "" + cnt.getResources().getText(R.string.cate22)+" "+ share.getShop2();
			cmdo3 = "" + cnt.getResources().getText(R.string.cat33)+" "+ share.getShop3();
			
		}
             new ShareFacture(cnt);
		 
		 // The resulting order is Jus entries, then Biere, then Liqueur. With nam3 "
		 // Cola_Jus_6_4/", NA starts with " Cola_Jus_6_4/#\n", followed by the Biere list plus
		 // "#\n" and the Liqueur list plus "\n".
		 String NA = nam3 + "#\n";
		 String DEP = nam2  + "#\n";
		 
		NA = NA + DEP;
		DEP = nam1 + "\n";
		NA = NA+ DEP;
		
		 ShareFacture sh = new ShareFacture(cnt);
		 cnt.getResources().getText(R.string.nberstock);
		 cnt.getResources().getText(R.string.valueofstock);
		 sh.TakePreis(sammler);
			new StoreBeneficeBier(cnt).synchronowB(NA);
	
}

/**
 * Each record from getData1 has the form "name_x_y". vendu gains (x - y) * price and ch2 gains y *
 * price; "Fanta_10_4" with price 2 adds 12 to vendu and 8 to ch2. ch2 is local and starts at 0 on
 * each call, but vendu is a field, so repeated calls on one instance keep adding. Records with
 * fewer than three parts throw inside the try and are skipped.
 */
public void Vente(){
	
	DBAdapterSuiviQtite sqt = new DBAdapterSuiviQtite(cnt);
	 DBAdapterLiqueur sqtL = new DBAdapterLiqueur(cnt);
	 DBAdapterJuce sqtB = new DBAdapterJuce(cnt);
	   DbAdapter sqtbi = new DbAdapter(cnt);
	   
	   String dat3 = sqt.getData1("Biere");
	   String [] data3 = dat3.trim().split("#");
	   float ch2 = 0.0F;
	   // This requires at least two records. Trailing empty strings are dropped by split, so a
	   // lone "Fanta_10_4#" gives one element and the Biere list is ignored entirely.
	   if(data3.length >1){
		   
          for(int i=0; i< data3.length; i++){
    	String[] dt = data3[i].trim().split("_");
    			if(dt.length>=1){
    			
    		try{
    			
    			float pp = Float.parseFloat(sqtbi.getDataPrice(dt[0]) );
    			
    			 // With x = 10, y = 4 and price 2, this gives (10 - 4) * 2 = 12.
    			 float veau =  (Float.parseFloat(dt[1]) - Float.parseFloat(dt[2])) * pp ;
    			 
    			 
    				ch2 = ch2 + (Float.parseFloat(dt[2]) * pp);
    			 
    	    
    	     vendu = vendu + veau;
    	     
    	
    		}catch(Exception e){System.out.println("Empty String");
    	
    	}
    	}
    }
	}
	   
	   
	   String dat2 = sqt.getData1("Jus");
	   String [] data2 = dat2.trim().split("#");
	   if(data2.length >1){
	   for(int j=0; j< data2.length; j++){
		   
    	String[] dt = data2[j].trim().split("_");
    			if(dt.length >=2){
    		try{
    			float pp = Float.parseFloat(sqtB.getDataPrice(dt[0].trim()) );
    		
    			 float veau = (Float.parseFloat(dt[1]) - Float.parseFloat(dt[2])) * pp ;
    			 ch2 = ch2 + (Float.parseFloat(dt[2]) * pp);
    			 
        		
        	     vendu = vendu + veau;
        	     
        	
        		}catch(Exception e){System.out.println("Empty String");
        	
        	}
    }
	   }
	}
	   String dat1 = sqt.getData1("Liqueur");
	   String [] data1 = dat1.trim().split("#");
	   
	   // The Liqueur list needs at least three records, while Biere and Jus need two.
	   if(data1.length > 2){
	   for(int k=0; k< data1.length; k++){
		   float veau =0.0F;
    	String[] dt = data1[k].trim().split("_");
    			if(dt.length>=1){
    		try{
    			float pp = Float.parseFloat( sqtL.getDataPrice(dt[0]) );
    			veau = (Float.parseFloat(dt[1])  - Float.parseFloat(dt[2])  )* pp ;
    			 ch2 = ch2 + (Float.parseFloat(dt[2]) *pp) ;
    			 
        		
        	     vendu = vendu + veau;
        	     
        	    
        		}catch(Exception e){System.out.println("Empty String");
        	
        	}
    }
	   }
	}
	   
	   // Both totals are handed to ShareFacture after all three categories have been summed.
	   ShareFacture sha = new ShareFacture(cnt);
	   sha.vendu(vendu);
	   sha.CMDE(ch2);
	   
}

/**
 * Removes repeated entries from a '#' list and pads the result to exactly 20 strings. The last
 * element is never examined, and "oo" marks entries already taken. For "a#b#a#c" the loops see
 * only "a", "b", "a": the first "a" marks both a's as "oo", so al = [a, b], and the result is [a,
 * b, "2", "3", ..., "19"]. stock2 has 20 slots, so more than 20 distinct entries throw
 * ArrayIndexOutOfBoundsException in the copy loop.
 */
public String[] myCmde(  String Nammmm){
	
	String[] stock = new String[20];
	ArrayList<String> al = new ArrayList<String>();
   String[] stock2 = new String[20];
	
 String[] LS = Nammmm.trim().split("#");
 
 
 for(int i =0 ; i <LS.length -1; i++){
	 if((LS[i].trim().equals("oo")) == false ){
		 al.add(LS[i]);
	 String Temp = LS[i] ;
	 
	 // This marks every later copy, and the current entry itself, as "oo", so each distinct value
	 // is added once. Matching compares trimmed text, but the untrimmed text is what gets kept.
	 for(int j =0 ; j <LS.length -1; j++){
		 if((Temp.trim().equals(LS[j].trim())) ){
			 LS[j]="oo";
		 }
	 }
	 }

 }
 
 for(int i=0; i< al.size() ; i++){
	 stock2[i] = al.get(i);
 }
 
 // Unused slots hold their own index as text, so callers get 20 non-null values.
 for(int i= al.size(); i< 20; i++){
	 stock2[i] = Integer.toString(i);
 }
 
for(int i=0; i< 20; i++){
	 stock[i] = stock2[i] ;
 }

return stock;
}
/**
 * This only stores the name in Fix1.
 */
public void setUserName(String name1 ){
	
	 Fix1 = name1;
}

/**
 * Runs in three phases. First, stock records "name_q!r" from DBAdapterStock add q * getBenePrice
 * to sumx. Second, sumx replaces the stored item count and the field total is added to the stored
 * total sum. Third, sold records "name_x_y" from DBAdapterSuiviQtite add y * getBenePrice to
 * benefice, which goes to ShareFacture.BeneficeTotal. The result depends on sumx and total as left
 * by earlier calls, such as Rechne.
 */
public void Benefice(){
	  

	
	DBAdapterStock sqt = new DBAdapterStock(cnt);
	   DbAdapter sqtbi = new DbAdapter(cnt);
	   String dat = sqt.getSuivi1("Biere").trim();
	   String[] dt = dat.split("#");
	   float pp= 0.0F;
	   // The Biere stock list needs at least two records; the Jus and Liqueur lists need at least
	   // three.
	   if(dt.length> 1){
	  	for(int i =0; i< dt.length; i++){
	  	String[] data = dt[i].trim().split("_");
	  	
	  	if(data.length ==2){
	  		String[] dapeAngam = data[1].trim().split("!");
	  		
	  		try{
	  			float valleur = Float.parseFloat(sqtbi.getBenePrice(data[0]));
	  			
	  			 // For "Cola_5!2" with a bene price of 1.5, pp = 5 * 1.5 = 7.5 is added to sumx.
	  			 pp = Float.parseFloat(dapeAngam[0]) * valleur ;
	  			
	  			 sumx = sumx + pp;
	  		 float rest = Float.parseFloat(dapeAngam[1]);
	  			
	  		 
	  			
	  		}
	  	catch(Exception e){System.out.println("Empty String");}
		
	}
		
	}
}	
	DBAdapterJuce sqtJu = new DBAdapterJuce(cnt);
   DBAdapterStock sqtStck = new DBAdapterStock(cnt);
   
 
 String dat1 = sqtStck.getSuivi1("Jus");
 String[] dt1 = dat1.trim().split("#");
 
 if(dt1.length >2){
	 
	  	for(int i =0; i< dt1.length; i++){
	  	String[] data1 = dt1[i].trim().split("_");
	  	if(data1.length ==2){
	  	String[] dapeAngam1 = data1[1].trim().split("!");
	  		try{
	  			float valleur1 = Float.parseFloat(sqtJu.getBenePrice(data1[0].trim()));
	  			float pp1 = Float.parseFloat(dapeAngam1[0]) * valleur1 ;
	  			sumx = sumx + pp1;
	  			Float.parseFloat(dapeAngam1[1]);
	  			}
	  	catch(Exception e){System.out.println("Empty String");}
		}	
	}
	}

DBAdapterLiqueur sqtL = new DBAdapterLiqueur(cnt);
 DBAdapterStock sqtStc = new DBAdapterStock(cnt);
 
 
 String dat2 = sqtStc.getSuivi1("Liqueur");
 String[] dt2 = dat2.trim().split("#");
 
 if(dt2.length >2){
	 
	  	for(int i =0; i< dt2.length; i++){
	  	String[] data2 = dt2[i].trim().split("_");
	  	if(data2.length ==2){
	  	String[] dapeAngam2 = data2[1].trim().split("!");
	  		try{
	  			float valleur2 = Float.parseFloat(sqtL.getBenePrice(data2[0]));
	  			float pp2 = Float.parseFloat(dapeAngam2[0]) * valleur2 ;
	  			sumx = sumx + pp2;
	  			Float.parseFloat(dapeAngam2[1]);
	  			}
	  	catch(Exception e){Log.e("Parse Float",e.toString());}
		}	
	}
	}

ShareFacture sh =	new ShareFacture(cnt);

// This parse is outside any try, so a non-numeric stored count ends Benefice with a
// NumberFormatException before anything below runs.
float manana =  Float.parseFloat(sh.getNberofItems());
DBBeneficeAnd db5 = new DBBeneficeAnd(cnt);

String datmanana = Calendar.getInstance().getTime().toString() ;
// The stored item count is overwritten with sumx, which includes Rechne's quantities plus the
// values added above.
sh.NberofItems(Float.toString(sumx));

String gilt = sh.getTotalSume();

// If the stored total is not numeric, the exception is caught and the stored total keeps its old
// value.
try{
	
	float c = Float.parseFloat(gilt);


float temp_total =  c + total ;
gilt =Float.toString(temp_total) ;
sh.NBEROFSum(gilt);
}catch(Exception e){System.out.println("Empty String");}

	  float benefice = 0.0F;
	  
	  DBAdapterSuiviQtite sq = new DBAdapterSuiviQtite(cnt);
	  
	  String dat5 = sq.getData1("Biere");
	   String [] da5 = dat5.trim().split("#");
	   // the guards below test the stock arrays, not the sold-quantity arrays
	   if(dt.length > 1){
	   for(int i=0; i< da5.length; i++){
		   float benen = 0.0F , ben1 = 0.0F;
	    	String[] dt5 = da5[i].trim().split("_");
	    			if(dt5.length>=1){
	    		try{
	    			
	    			float pp1 = Float.parseFloat(sqtbi.getBenePrice(dt5[0]));
	    			
	    			 // For "Fanta_10_4" with a bene price of 1.5, benefice gains 4 * 1.5 = 6.
	    			 benen = Float.parseFloat(dt5[2]) * pp1 ;
	    			 
	    			 float pp2 = Float.parseFloat(sqtbi.getBenePrice(dt5[0]));
	    			 
	    			 ben1  = Float.parseFloat(dt5[1])  ; 
	    			 
	    			benefice = benefice + (benen) ;
	    			
	    			
	        		}catch(Exception e){System.out.println("Empty String");
	        	
	        	}
	    }
	   }
	}
	   
	   String dat55 = sq.getData1("Jus");
	   String [] da55 = dat55.trim().split("#");
	   if(dt1.length > 1){
	   for(int i=0; i< da55.length; i++){
	    	String[] dt55 = da55[i].trim().split("_");
	    			if(dt55.length>=2){
	    		try{
	    			float pp1 = Float.parseFloat(sqtJu.getBenePrice(dt55[0].trim()));
	    			
	    			 // Only the third field (y) contributes to benefice; the second is parsed, so
	    			 // a non-numeric x still aborts after benefice was updated.
	    			 benefice = benefice + Float.parseFloat(dt55[2]) * pp1 ;
	    			 
	    			 Float.parseFloat(dt55[1]) ;
	    			
	    			
	        		}catch(Exception e){System.out.println("Empty String");
	        	
	        	}
	    }
	   }
	}
	   
	   String dat15 = sq.getData1("Liqueur");
	   String [] da15 = dat15.trim().split("#");
	   if(dt2.length > 2){
	   for(int i=0; i< da15.length; i++){
	    	String[] dt15 = da15[i].trim().split("_");
	    			if(dt15.length>=1){
	    		try{
	    			float pp1 = Float.parseFloat(sqtL.getBenePrice(dt15[0]));
	    			
	    			 benefice = benefice + Float.parseFloat(dt15[2])  * pp1 ;
	    			 
	    			 Float.parseFloat(dt15[1]) ;
	    			
	    			
	        		}catch(Exception e){System.out.println("Empty String");
	        	
	        	}
	    }
	   }
	}
	   sh.BeneficeTotal(benefice);
	
}



/**
 * Each record "name_a_b" from StoreBeneficeBier.getStock is passed to updateBoth with the trimmed
 * name. At least two records are needed. A record with fewer than three parts throws
 * ArrayIndexOutOfBoundsException, which no try catches here.
 */
public void synchroQtite(){
	DBAdapterSuiviQtite sQ = new DBAdapterSuiviQtite(cnt);
	 StoreBeneficeBier benb = new StoreBeneficeBier(cnt);
	 
	 String deliver = benb.getStock();
	 
	 String[] dat  = deliver.trim().split("#");
	 if(dat.length >1){
	 for(int i =0; i< dat.length ; i++){
		 String[] data = dat[i].trim().split("_");
		 sQ.updateBoth(data[0].trim(), data[1], data[2]);
		 
		 
	 }
	 
}
}
/**
 * Turns each "name_value" record into " name_Loch_loch_value#" appended to the result; "Cola_12"
 * gives "Cola_Loch_loch_12#". With fewer than two records the result is a single space.
 */
public String ItemsForShift(){
	String stock = " ";
	DBAdapterStock insertSsuivi =  new DBAdapterStock(cnt);
	
    
   String data = insertSsuivi.getDataVoll().trim();
	
	  String[] datt = data.split("#");
	  if(datt.length > 1){
		  for(int i= 0; i< datt.length ; i++){
			  String[] gh = datt[i].trim().split("_");
			  stock = stock +  gh[0].trim() + "_Loch_loch_" + gh[1].trim()  + "#";
			  
		  }
	  }
    
    
    return stock;
}

/**
 * Rebuilds the three name lists as "name =*y°/x_" and stores nine "#"-separated fields. total, sum
 * and sammler are not reset, so they include earlier calls. The counts are the number of split
 * elements of each list.
 */
public void gibName123(){
	DBAdapterSuiviQtite sqt = new DBAdapterSuiviQtite(cnt);
		nam1 =" ";
		nam2 =" ";
		nam3=" ";
		String dat1 = sqt.getSuivi1("Biere");
		// Split always returns at least one element, so each loop below runs at least once and
		// none of the three counts stays 0.
		int nbebier =0;
		int  nbjuce = nbebier;
		int  nbliqu= nbjuce;
		    String[] data1 = dat1.trim().split("#");
	
		    for(int i=0; i< data1.length ; i++){
		    	nbebier = data1.length; //Hier ist die Zahl Bier
		    	String[] ch = data1[i].trim().split("_");
		    	if( (ch[0].equals("vide") == false ) && (ch.length == 2)){
		    		String[] ch1 = ch[1].split("!");
			    	
		    		
		    	if(ch1.length >1){
		    		// For "Cola_4!6" this appends "Cola =*6°/4_". Unlike Rechne, the name is not
		    		// trimmed, and Biere goes to nam1 here instead of nam2.
		    		nam1 = nam1 + ch[0] +" =*"+  ch1[1] +"°/"+  ch1[0]  + "_"  ; 
		    	
		    	DbAdapter db = new DbAdapter(cnt);
		    	
		    	// A blank name or blank first value skips the totals, but the entry is already in
		    	// nam1.
		    	if( (ch[0].trim().equals("")== false)  ) {
		    		if(ch1[0].trim().equals("")==false) {
		    			try{
		    		 float ch2 = Float.parseFloat(ch1[1]);
		    		
		    		 float sonph = Float.parseFloat(db.getDataPrice(ch[0].trim()));
		    		
		    		 total = total + (sonph*ch2);
		    		
		    		 sammler =sammler + ch2 +"*" ;
		    		 sum = sum + ch2 ;
		    			}catch(Exception e){Log.e(" Empty string 1",e.toString());}	
		    		}}
		    }
		    }
	}
	    
	    String dat2 = sqt.getSuivi1("Jus");
	    String[] data2 = dat2.split("#");
	    
	    for(int j=0; j< data2.length; j++){
	    	nbjuce = data2.length;
	    	String[] ch = data2[j].trim().split("_");
	    	if((ch.length ==2) && (ch[0].equals("vide") == false)) {
	    		String[] ch1 = ch[1].split("!");
			    	
	    		
	    	if(ch1.length >1){
		    	
		    		nam2 = nam2 + ch[0] +" =*"+  ch1[1] +"°/"+  ch1[0]  + "_"  ; 
	    	DBAdapterJuce db = new DBAdapterJuce(cnt);
	    	
	    	if( (ch[0].trim().equals("")== false)  ) {
	    		if(ch1[0].trim().equals("")== false) {
	    			try{
	    		 float ch2 = Float.parseFloat(ch1[1]);
	    		
	    		 float sonph = Float.parseFloat(db.getDataPrice(ch[0].trim()));
	    		
	    		 total = total + (sonph*ch2);
	    		
	    		 sammler =sammler + ch2 +"*" ;
	    		 sum = sum + ch2 ;
	    			}catch(Exception e){Log.e(" Empty string 2",e.toString());}
	    		}}
	    }
	   }
	    }
	    
	    String dat3 = sqt.getSuivi1("Liqueur");
	    String[] data3 = dat3.split("#");
	    
	    for(int k=0; k< data3.length; k++){
	    	nbliqu = data3.length;
	    	String[] ch = data3[k].trim().split("_");
	    	if((ch[0].equals("vide") == false ) && (ch.length == 2)){
	    		String[] ch1 = ch[1].split("!");
		    	
	    		
	    		if(ch1.length >1){
		    	
		    		nam3 = nam3 + ch[0] +" =*"+  ch1[1] +"°/"+  ch1[0]  + "_"  ; 
		    	
	    		 DBAdapterLiqueur db = new DBAdapterLiqueur(cnt);
	    		 
	    		 if( (ch[0].trim().equals("")== false)  ) {
	 	    		if(ch1[0].trim().equals("")== false) {
	 	    			try{
	    		 float ch2 = Float.parseFloat(ch1[1]);
	    		
	    		 float sonph = Float.parseFloat(db.getDataPrice(ch[0].trim()));
	    		
	    		 total = total + (sonph*ch2);
	    		
	    		 sammler =sammler + ch2 +"*" ;
	    		 sum = sum + ch2 ;
	 	 	    		}catch(Exception e){Log.e(" Empty string 3",e.toString());}
	 	    		}}
	    }
	    }
	    }
	    
	    // Fields are stored in this order: Biere names, Jus names, Liqueur names, sammler, sum,
	    // total, then the three counts. sum and total are written with Java's float text form,
	    // such as "6.0".
	    String gilt = nam1 + "#" + nam2 +"#" + nam3+"#" + sammler +"#"+ sum +"#" + total +"#" + nbebier +"#" + nbjuce +"#" + nbliqu ;
	    MyLastCmde mylast = new MyLastCmde(cnt);
	    mylast.initSTOCKKeep(gilt);
		
}

/**
 * Clears WorkerStat, then inserts the first eight fields of each record that has exactly nine '_'
 * parts. A ninth field equal to "BLOCK" marks that worker through ShareChecker.initWorkerStatut.
 */
public void synchroWorkersInfo(){
	WorkerStat dq = new WorkerStat(cnt);
	dq.deleteAll();
	String infoWorker = new ShareFacture(cnt).getWorker().trim();
	String[] diste = infoWorker.trim().split("#");
	
	// Split always yields at least one element, so this check always passes and
	// loggoutWorkerStatut runs on every call, even when the stored text is empty.
	if(diste.length > 0){
		ShareChecker.getmInstance(cnt).loggoutWorkerStatut();
		for(int i= 0; i< diste.length ; i++){
			
			String[] datt = diste[i].trim().split("_");
			if(datt.length == 9){
				dq.insertData(datt[0].trim(), datt[1], datt[2], datt[3], datt[4], datt[5], datt[6], datt[7]);
				if(datt[8].equals("BLOCK")){
					ShareChecker.getmInstance(cnt).initWorkerStatut(datt[0].trim());
					
				}
			}
		}
	}
}

/**
 * Clears DBRessourceHu and inserts only records with exactly four non-blank '_' fields, such as
 * "a_b_c_d". Only the first field is trimmed before insertion.
 */
public void synchroDepense(){
	DBRessourceHu db= new DBRessourceHu(cnt);
	db.deleteAll();
	String stock = new MyLastCmde(cnt).getFixDepense().trim();
	String[] dat = stock.split("#");
	for(int i = 0; i< dat.length ; i++){
		String[] data = dat[i].trim().split("_");
		if(data.length==4){
			
			if((data[0].trim().equals("") == false) && (data[1].trim().equals("") == false) && (data[2].trim().equals("") == false) && (data[3].trim().equals("") == false)){
			db.insertData(data[0].trim(), data[1], data[2], data[3]);
			}
	}
	}
}

/**
 * Builds the Biere, Jus and Liqueur name lists with AlignItem and joins them with "@";
 * getpicName1, getpicName2 and getpicName3 later read parts 0, 1 and 2 of the stored string.
 */
public void CatheName(){
	DbAdapter MyDB = new DbAdapter(cnt);
	String stck = MyDB.getData2();
	
	stck =  AlignItem(   stck, ShareFirstPara.getmInstance(cnt).getShop1() );
	stck = stck +"@";
	 
	 
	 DBAdapterJuce dadPeBrSn = new DBAdapterJuce(cnt);
	
	 String getstock = dadPeBrSn.getData2();
	 
		stck =  stck + AlignItem(   getstock, ShareFirstPara.getmInstance(cnt).getShop2() );
		stck = stck +"@";
	 
	 
	 DBAdapterLiqueur dabSn = new DBAdapterLiqueur(cnt);
		
	 String getstock1 = dabSn.getData2();
	 
		stck =  stck + AlignItem(   getstock1, ShareFirstPara.getmInstance(cnt).getShop3() );
		
		
	 
	 MyLastCmde sharedPef = new MyLastCmde(cnt);
	 sharedPef.initNameCathe(stck);
}

/**
 * Each '#' entry is expected as "name:x_n". The returned string is a space followed by "name#" for
 * every entry containing ':', in input order, so "Cola:a_2#Fanta:b_0" gives " Cola#Fanta#".
 * Entries without ':' are dropped from the result.
 */
public String AlignItem(String name, String tagg){
	
	String[] ch = name.split("#");
	String[] stock = new String[ch.length];
	
	String[] namestock = new String[ch.length];
	String[] tag = new String[ch.length];
	int[] tagInt = new int[ch.length];

	
	for(int i= 0; i< stock.length ; i++){
		stock[i] ="***";
		namestock[i] = "***";
		
		
	}
	
	String gilt = " ";
	
	for(int j=0 ; j< ch.length ; j++){
		String[] tag1 = ch[j].split(":");
		if(tag1.length > 1){
			
			namestock[j] = tag1[0] ;
			
			gilt = gilt + tag1[0] + "#";
			
			String[] tag2 =tag1[1].split("_");
			if(tag2.length ==2){
				tag[j] = tag2[1];
			try{	
				// A non-numeric n is logged and leaves tagInt at 0 for that entry.
				tagInt[j] = Integer.parseInt(tag[j]);	
				}catch(Exception e){Log.e("Tag Conversion",e.toString());}
			}
		}
		
	}
	
	for(int k = 0 ; k< ch.length ;k++){
		
		if(tagInt[k] < ch.length){
			stock[tagInt[k]] = namestock[k];
		}
		
	}
	
return gilt;
}

/**
 * Blank tracking strings become "VD" before joining, so "", "x", "" gives "VD@x@VD" and the three
 * parts keep their positions.
 */
public void getMenge1(){
	 DBAdapterSuiviQtite sQ = new DBAdapterSuiviQtite(cnt);
	 
	 String suivi = sQ.getSuivi("Biere").trim();
	 String suivi1 = sQ.getSuivi("Jus").trim();
	 String suivi2 = sQ.getSuivi("Liqueur").trim();
	 if(suivi.equals("")){suivi="VD";};
	 if(suivi1.equals("")){suivi1="VD";};
	 if(suivi2.equals("")){suivi2="VD";};
	 
	 String gilt = suivi + "@" + suivi1 + "@" + suivi2;
	 
	 Log.e("Menge",gilt);
	 ShareFacture sh = new ShareFacture(cnt);
	 sh.Suivi(gilt); 
}

/**
 * Matches part 0 of the stored category names against files in the Biere image folder. Each name
 * yields either the folder path plus "/name.jpeg#" or "vide #". A file's base name is the text
 * after "Images/" up to the first '.', so "Cola.png" also matches "Cola", and the emitted path
 * still ends in ".jpeg".
 */
public void getpicName1(){
	MyLastCmde share = new MyLastCmde(cnt);
	 String str = share.getNameCathe();
	
		String[] ch = str.split("@");
		 
		String[] Straa1 = ch[0].split("#");
		
		File directory = new File(cnt.getFilesDir() + File.separator + "MyAppNameBier" + File.separator
				+ "Images");
		
		 String name = directory.toString();
		  File f = new File(name);
		  
		  File file[] = f.listFiles();
		  
		  String fileNameIg ="";
		  
		  // listFiles returns null when the folder is missing, and then no names can match except
		  // the first, which is handled separately below.
		  if (file != null) {
		    for (int i = 0; i < file.length; i++) {

		       if ((file[i].getAbsolutePath()).equals(name)){
		             

		       }
		       else{
		             fileNameIg = fileNameIg  + file[i].getAbsolutePath() + "<>";
		       }
		   }
		}
		  

          // With no files, fileNameIg is empty and split returns [""], so vi has one null slot.
          String[] Straa2 =  fileNameIg.trim().split("<>");
		  String[] vi = new String[Straa2.length];
			

 		
		for(int n= 0; n< Straa2.length ; n++){
			String[] ray = Straa2[n].split("Images/");
			
			if(ray.length ==2){
				
				String[] ray1 = ray[1].split("\\.");
				vi[n] = ray1[0];

			}
			
			
		}
		
		boolean b=false;
		
	String setText3 ="";	
		for(int k=0; k< Straa1.length; k++){
			b=false;
			// The first name always gets one path, whether or not its file exists; the loop below
			// skips it.
			if(k==0) { 
				
					b=true;
				
				setText3 = setText3 + name +"/" + Straa1[0] +".jpeg#";
			}
			
			
			for(int n= 0; n< vi.length ; n++){
				
				if(k != 0 && Straa1[k].equals(vi[n])){

					setText3 = setText3 + name +"/" + Straa1[k] +".jpeg#";
					b=true;
				}
			}
		
			if(b==false){
				setText3 = setText3 + "vide #";
			}

	
		}
		
	ShareFacture shf= new ShareFacture(cnt);
	shf.initphoto(setText3);
}

public void getpicName2(){
	MyLastCmde share = new MyLastCmde(cnt);
	 String str = share.getNameCathe();
	
		
		 
		// If the stored string has fewer than two '@' parts, indexing [1] throws
		// ArrayIndexOutOfBoundsException.
		String[] Straa1 = str.split("@")[1].split("#");
		   
		File directory = new File(cnt.getFilesDir() + File.separator + "MyAppNameJus" + File.separator
				+ "Images");
		 String name = directory.toString();
		  File f = new File(name);
		  
		  File file[] = f.listFiles();
		  
		  String fileNameIg ="";
		  
		  if (file != null) {
		    for (int i = 0; i < file.length; i++) {

		       if ((file[i].getAbsolutePath()).equals(name)){
		             

		       }
		       else{
		             fileNameIg = fileNameIg  + file[i].getAbsolutePath() + "<>";
		       }
		   }
		}

		String[] Straa2 =  fileNameIg.trim().split("<>");
		  String[] vi = new String[Straa2.length];
			
			
		for(int n= 0; n< Straa2.length ; n++){
			String[] ray = Straa2[n].split("Images/");
			
			if(ray.length ==2){
				
				String[] ray1 = ray[1].split("\\.");
				vi[n] = ray1[0];

			}
			
			
		}
		
		boolean b=false;
		
	// This list starts with a space, while the Biere and Liqueur lists start empty; only the first
	// name here is compared in all of the folder's matches.
	String setText3 =" ";	
		for(int k=0; k< Straa1.length; k++){
			b=false;
			
			
			for(int n= 0; n< vi.length ; n++){
				
				// A null slot means the file path had no "Images/" part or there were no files; it
				// is skipped.
				if(vi[n] != null && Straa1[k].equals(vi[n].trim())){

					setText3 = setText3 + name +"/" + Straa1[k] +".jpeg#";
					b=true;
				}
			}
		
			if(b==false){
				setText3 = setText3 + "vide #";
			}

	
		}
		
	ShareFacture shf= new ShareFacture(cnt);
	shf.initphoto2(setText3);
}

public void getpicName3(){
	
	MyLastCmde share = new MyLastCmde(cnt);
	 String str = share.getNameCathe();
	
		
		 
		// This needs at least three '@' parts in the stored string; the Liqueur folder is read the
		// same way.
		String[] Straa1 = str.split("@")[2].split("#");
		
		 File directory = new File(cnt.getFilesDir() + File.separator + "MyAppNameSpiri" + File.separator
					+ "Images");
		 String name = directory.toString();
		  File f = new File(name);
		  
		  File file[] = f.listFiles();
		  
		  String fileNameIg ="";
		  
		  if (file != null) {
		    for (int i = 0; i < file.length; i++) {

		       if ((file[i].getAbsolutePath()).equals(name)){
		             

		       }
		       else{
		             fileNameIg = fileNameIg  + file[i].getAbsolutePath() + "<>";
		       }
		   }
		}
		  

          String[] Straa2 =  fileNameIg.trim().split("<>");
		  String[] vi = new String[Straa2.length];
			

 		
		for(int n= 0; n< Straa2.length ; n++){
			
				String[] ray = Straa2[n].split("Images/");
				// This accepts any split with more than one part and keeps the text after the
				// first "Images/".
				if(ray.length > 1){
				String[] ray1 = ray[1].split("\\.");
				vi[n] = ray1[0];
				}

		}
		
		boolean b=false;
		
	String setText3 ="";	
		for(int k=0; k< Straa1.length; k++){
			b=false;
			
			
			for(int n= 0; n< vi.length ; n++){
				
				if(vi[n] != null && Straa1[k].equals(vi[n].trim())){

					setText3 = setText3 + name +"/" + Straa1[k] +".jpeg#";
					b=true;
				}
			}
		
			if(b==false){
				setText3 = setText3 + "vide #";
			}

	
		}
		
	ShareFacture shf= new ShareFacture(cnt);
	shf.initphoto3(setText3);
}

/**
 * Copies the promo text from DbAdapter into ShareFacture; initCate1 reads it back.
 */
public void getInfoCate1(){
	DbAdapter ssb = new DbAdapter(cnt);
	ShareFacture sha = new ShareFacture(cnt);
	String numBer = ssb.getPromo();
	
	sha.initCate1(numBer);
}

/**
 * Splits the stored text on "##". The table is cleared and refilled only when there are at least
 * two records, so a single record leaves it unchanged. Each record needs at least seven '_' parts;
 * the first part is dropped and the next six are inserted.
 */
public void initCate1(){
	ShareFacture sh = new ShareFacture(cnt);
	DbAdapter ssb = new DbAdapter(cnt);
	 String numBer = sh.getCatte1().trim();
	 
	 String[] ssd = numBer.split("##"); 
	 
	 
	 if(ssd.length >1){
		 ssb.deleteAll();
		for(int i=0; i< ssd.length ; i++){
		
			String[] pr = ssd[i].trim().split("_");
			
			if(pr.length >= 7){
				ssb.insertDataBar(pr[1], pr[2], pr[3], pr[4], pr[5], pr[6]);
				
			}
			
			
		}
	 }
	
	
	
}

public void getInfoCate2(){
	
	ShareFacture sh = new ShareFacture(cnt);
	DBAdapterJuce ssbJu = new DBAdapterJuce(cnt);
	ssbJu.getPromo();
	String numBer2 = ssbJu.getPromo();
	
	
	sh.initCate2(numBer2);
}

/**
 * Same rule as initCate1, applied to the Jus table.
 */
public void initCate2(){
	ShareFacture sh = new ShareFacture(cnt);
	DBAdapterJuce ssbJu = new DBAdapterJuce(cnt);
	
	 String numBer = sh.getCatte2().trim();
	 
	 String[] ssd = numBer.split("##"); 
	 
	 
	 if(ssd.length >1){
		 ssbJu.deleteAll();
		for(int i=0; i< ssd.length ; i++){
		
			String[] pr = ssd[i].trim().split("_");
			
			if(pr.length >= 7){
				ssbJu.insertDataBar(pr[1], pr[2], pr[3], pr[4], pr[5], pr[6]);
				
			}
			
			
		}
	 }
		
	
}

public void getInfoCate3(){
	
	ShareFacture sh = new ShareFacture(cnt);
	DBAdapterLiqueur ssbL = new DBAdapterLiqueur(cnt);
	
	String numBer2 = ssbL.getPromo();
	
	sh.initCate3(numBer2);
}

/**
 * Same rule as initCate1, applied to the Liqueur table.
 */
public void initCate3(){
	ShareFacture sh = new ShareFacture(cnt);
	DBAdapterLiqueur ssbL = new DBAdapterLiqueur(cnt);
	
	 String numBer = sh.getCatte3().trim();
	 
	 String[] ssd = numBer.split("##"); 
	 
	 
	 if(ssd.length >1){
		 ssbL.deleteAll();
		for(int i=0; i< ssd.length ; i++){
		
			String[] pr = ssd[i].trim().split("_");
			
			if(pr.length >= 7){
				ssbL.insertDataBar(pr[1], pr[2], pr[3], pr[4], pr[5], pr[6]);
				
			}
			
			
		}
	 }
		
	
}

/**
 * For each stock record "name_q!r", q is appended to a name list, r is added to total and q to
 * sum; "Cola_5!2" adds "5_", 2 and 5. Earlier accumulations remain in all three fields. total is
 * stored as the item count and sum as the total sum, and total is returned. A record without '_'
 * throws ArrayIndexOutOfBoundsException outside the try.
 */
public String getTheCurrent(){
	DBAdapterStock sq = new DBAdapterStock(cnt);
	
	 String dat = sq.getSuivi1("Biere").trim();
	 String dat1 = sq.getSuivi1("Jus").trim();
	 String dat2 = sq.getSuivi1("Liqueur").trim();
	 
	 String[] data = dat.split("#");
	 String[] data1 = dat1.split("#");
	 String[] data2 = dat2.split("#");
	 
	 // Each category is read only when its list has at least two records.
	 if(data.length >1){
	 for(int i=0; i<data.length ; i++){
		 String[] valeur = data[i].trim().split("_");
		 String[] rest = valeur[1].trim().split("!");
		 
		 nam1 = nam1 + rest[0] + "_";
		 
		 DbAdapter sq1 = new DbAdapter(cnt);
		
		String V1 = sq1.getDataPrice(valeur[0].trim());
		 
		
		 
		 try{
				
		       Float b = Float.parseFloat(rest[1]);
		       total = total + b;
		   
		       Float a = Float.parseFloat(rest[0]);
		       sum = sum + a;
	        
		 }
		 catch(Exception e){System.out.println("Empty String");}
		
		
		 
	 }
	 }
	 
	 
	 if(data1.length >1){
	 for(int j=0; j<data1.length ; j++){
		 String[] valeur1 = data1[j].trim().split("_");
		 String[] rest1 = valeur1[1].trim().split("!");
		 
		 nam2 = nam2 + rest1[0] + "_";
		 
		 DBAdapterJuce sq2 = new DBAdapterJuce(cnt);
			
			String V2 = sq2.getDataPrice(valeur1[0]);
			
			try{
				
			       Float c = Float.parseFloat(rest1[1]);
			       total = total + c;
			   
			       Float d = Float.parseFloat(rest1[0]);
			       sum = sum + d;
		        
			 }
			 catch(Exception e){System.out.println("Empty String");}
			 
	 }
	 }
	 
	 
	 if(data2.length >1){
	 for(int k=0; k<data2.length ; k++){
		 
		 String []	valeur2 = data2[k].trim().split("_");
			String [] rest2 = valeur2[1].trim().split("!");
			 nam3 = nam3 + rest2[0] + "_";
			 
			 DBAdapterLiqueur sq3 = new DBAdapterLiqueur(cnt);
				String V3 = sq3.getDataPrice(valeur2[0].trim());
				

			 
			 try{
					
				       Float f = Float.parseFloat(rest2[1]);
				       total = total + f;
				   
				       Float g = Float.parseFloat(rest2[0]);
				       sum = sum + g;
			        
				 }
				 catch(Exception e){System.out.println("Empty String");}
			 
	 }
	 }
	 
	 ShareFacture sf = new ShareFacture(cnt);
	 sf.NberofItems(Float.toString(total));
	 sf.NBEROFSum(Float.toString(sum));
	 return Float.toString(total);
	
}



 }
