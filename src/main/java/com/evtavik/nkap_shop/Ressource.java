/*
 * Shows two grids of labels: the upper one lists fixed-expense names read from DBRessourceHu, and
 * the lower one lists worker entries read from WorkerStat. onCreate reads the item count from
 * ShareFirstPara, splits each stored string into cells, pads the cells with "VD" and hands them to
 * GridAdapterName. Tapping a cell opens DepenseFixe or WorkerInfos with that cell's text as the
 * "message" extra. The Up button picks the next screen from the role kept in ShareSafety.
 */
package com.evtavik.nkap_shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.Objects;

public class Ressource extends BaseActivity {
    GridView grid,gridW;
    private String[] BierName;
    private String[] logos;
    private String[] logos1;
private String[]logoss;
    private String[] BierPrix;
    private String[] BierSvi;
    private int[] color;
    private int[] colorW;
    private String[] Article;
    private String[] Actuel;
    private ShareSafety safety;
    private int fixItem;
    ShareFirstPara ItemNber;
    private static final int REQUEST_CODE_1=111;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // INVENTAIRE opens Inventaire, CHEF opens BigInventaire, and Caissier or SERVEUR
                // opens BaseActivity; a logged-out user also gets BaseActivity. Any other role
                // opens nothing, yet true is still returned, so the press counts as handled.
                if(safety.checkisloggedin()){
                    if(safety.getPrecision().equals("INVENTAIRE")){
                        startActivity(new Intent(this, Inventaire.class));
                    }else if(safety.getPrecision().equals("CHEF")){
                        startActivity(new Intent(this, BigInventaire.class));
                    }else if(safety.getPrecision().equals("Caissier")|safety.getPrecision().equals("SERVEUR")){
                        startActivity(new Intent(this,BaseActivity.class));
                    }
                }else{
                    startActivity(new Intent(this,BaseActivity.class));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ressource);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        grid=findViewById(R.id.myresourceFixed);
        gridW=findViewById(R.id.myresourceTitle);

        new ShareFirstPara(getApplicationContext());
        ItemNber=new ShareFirstPara(this);
        // The item count sizes every per-worker array below. A non-numeric value makes parseInt
        // throw, and a negative one fails the first allocation.
        fixItem= Integer.parseInt(ItemNber.getNBerofItem());
        logos1=new String[fixItem];
        logos =new String[fixItem];
        // The expense grid always has 15 cells, whatever fixItem is, and color matches that size.
        BierName=new String[15];
        BierPrix =new String[fixItem];
        BierSvi =new String[fixItem];
        Article=new String[fixItem];
        Actuel=new String[fixItem];
        color=new int[15];
        colorW=new int[fixItem];
        logoss=new String[fixItem];
        safety=new ShareSafety(this);

        MyLastCmde ltup=new MyLastCmde(this);
        // Any plan other than "Paket XL" starts BaseActivity, and the rest of onCreate still runs
        // after that call.
        if(!ltup.getPaket().equals("Paket XL")){
            startActivity(new Intent(this,BaseActivity.class));
        }

        DBRessourceHu dbRessourceHu=new DBRessourceHu(this);
        String Actuelll = dbRessourceHu.getDataName().trim();
        String [] Actuell=Actuelll.split("!");

        // Cells take the stored names in order, then one cell with the t_v_a text, then "VD". For
        // "Rent!Water", cells 0-1 hold the names, cell 2 the label and cells 3-14 "VD". With 15 or
        // more names the extras are dropped and no label cell appears. An empty store still splits
        // into one empty name, so cell 0 is blank and the label lands in cell 1.
        for (int i=0;i<BierName.length;i++){
            if(i<Actuell.length){
                BierName[i]=Actuell[i].trim();
            }
            else if(i==Actuell.length){
                BierName[i]=" "+getResources().getText(R.string.t_v_a);
            }else{
                BierName[i]="VD";
            }
        }

        String Actuel1 = new WorkerStat(this).getData1().trim();
        String [] Actuel2=Actuel1.split("#");
        // Workers are '#'-separated. Entries past fixItem are dropped and missing ones become
        // "VD", so Article always has exactly fixItem cells.
        for (int i=0;i<fixItem;i++){
            if(i<Actuel2.length){
                Article[i]=Actuel2[i].trim();
            }
            else {
                Article[i]="VD";
            }
        }
        for (int i=0;i<15;i++){
            color[i]=18;
        }

        for (int i=0;i<fixItem;i++){
            colorW[i]=24;
        }

        for (int i=0;i<fixItem;i++){
            logoss[i]=Article[i];
        }
        logos1=logoss;
        GridAdapterName adapter=new GridAdapterName(Ressource.this, BierName, color);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Ressource.this, DepenseFixe.class);
                // position indexes BierName directly, so the label cell and the "VD" cells are
                // sent to DepenseFixe as well.
                String text = BierName[position];
                i.putExtra("message", text);
                startActivity(i);
            }
        });

        GridAdapterName adapterW =new GridAdapterName(Ressource.this, logoss, colorW);
        gridW.setAdapter(adapterW);
        gridW.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Ressource.this, WorkerInfos.class);
                // The extra comes from Article, whose values logoss copied, so it matches the
                // tapped cell's text.
                String text = Article[position];
                i.putExtra("message", text);
                startActivity(i);
            }
        });
    }
}
