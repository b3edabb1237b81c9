/*
 * Shows a help screen whose list rows pair a step title with an explanation text read from
 * resources in the current language. onCreate fills the title fields and the row list. Clicking
 * the first row opens sign-up, and clicking any other row fills the help panel with that row's
 * text. The showVideo and moveToActivity handlers take the clicked view, read the title shown in
 * the same row and compare it with the stored title fields. A match picks a video for the embedded
 * WebView or a screen to open, so these handlers rely on onCreate having set the fields first.
 * attachBaseContext sets the language before any of these strings are read.
 */
package com.evtavik.nkap_shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class Indication extends BaseEmpty {
    ListView listIndicatio;
    /**
     * Set once in onCreate; openWebsite loads the help videos into it, inside this screen.
     */
    WebView web;
    /**
     * Kept as fields because showVideo and moveToActivity identify a row by comparing its
     * displayed text with these values. Each holds the resource text plus a trailing space.
     */
    private String step1Title;
    private String step2Title;
    private String step3Title;
    private String step4Title;
    private String step5Title;
    private String step6Title;
    private String step7Title;
    private String step8Title;
    private String step9Title;

    /**
     * Title of the sign-up row; unlike the step titles it carries a leading space rather than a
     * trailing one.
     */
    private String duzendeskTitle;
    private String DeletePictureTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indication);
        listIndicatio = findViewById(R.id.ListIndication);
        ScrollView constr = findViewById(R.id.Constr_help);
        ImageView cancel = findViewById(R.id.abbruch_Help1);
        TextView showhelp = findViewById(R.id.details_help);
        web = findViewById(R.id.WebHelp);

        // The leading space is part of the title. moveToActivity compares without trimming, so the
        // row's displayed text must keep it to match.
        String Register_now = " " + getResources().getText(R.string.sign_up_now);

        // Each explanation gets a leading space and is shown as it is in the help panel by the row
        // click listener.
        String Etape_1 = " " + getResources().getText(R.string.tape_1_n_la_premi_re_tape_consiste_donner_les_premiers_param_tres_telsque_les_noms_des_differentes_cat_gories_la_monaie_qui_va_tre_utilis_e_le_nombre_d_articles_par_cat_gorie_et_bien_d_autres);


        String Etape_2 = " " + getResources().getText(R.string.tape_2_n_la_seconde_tape_consiste_donner_les_caracteristiques_de_chaque_articles_des_differentes_cat_gories);


        String Etape_3 = " " + getResources().getText(R.string.tape_3_n_la_troisieme_tape_consiste_donner_les_quantit_s_de_chaque_article_dans_les_differentes_cat_gories);

        String Etape_4 = " " + getResources().getText(R.string.tape_4_n_normalement_apres_la_troisi_me_tape_vous_pouvez_deja_utiliser_l_application_mais_la_quatri_me_tape_est_aussi_tres_importante_car_elle_vous_permet_de_garder_vos_donn_es_en_ligne_dans_le_serveur_n_la_quatrieme_tape_consiste_envoyer_ses_donn_es_en_ligne_dans_le_serveur_pour_cela_vous_devriez_deja_avoir_cr_votre_compte_et_avoir_une_connexion_internet_n_administrateur_inventaire_reglage_roue_dent_actualiser_envoyer_les_donn_es);


        String Etape_5 = " " + getResources().getText(R.string.tape_5_n_la_cinqui_me_tape_consiste_ajouter_un_nouvel_article_dans_une_cat_gorie_n_administrateur_inventaire_reglage_roue_dent_article_choisissez_une_cat_gorie);


        String Etape_6 = " " + getResources().getText(R.string.pour_ajouter_un_article_cliquez_ici);


        String Etape_7 = " " + getResources().getText(R.string.comment_effectuer_une_vente);


        String Etape_8 = " " + getResources().getText(R.string.garder_une_commande);


        String Etape_9 = " " + getResources().getText(R.string.petit_aper_u_sur_le_site_internet);



        // Etape_10 reads the same resource as the step 9 title, so the row at position 10 shows
        // the step 9 title with that same text as its explanation.
        String Etape_10 = " " + getResources().getText(R.string.step_9);
        // The anonymous click listener captures these local copies; they refer to the same view
        // objects as showhelp and constr.
        TextView showhelp_new = showhelp;

        String Etape_11 = " " + getResources().getText(R.string.cmt_supprimer);
        ScrollView constr_new = constr;

        duzendeskTitle = Register_now;
        // A trailing space is appended, so a resource text X is stored as X followed by a space.
        // showVideo trims both sides before comparing, but moveToActivity needs an identical
        // displayed string, space included.
        step1Title = getResources().getText(R.string.step_1) + " ";
        step2Title = getResources().getText(R.string.step_2) + " ";
        step3Title = getResources().getText(R.string.step_3) + " ";
        step4Title = getResources().getText(R.string.step_4) + " ";
        step5Title = getResources().getText(R.string.step_5) + " ";
        step6Title = getResources().getText(R.string.step_6) + " ";
        step7Title = getResources().getText(R.string.step_7) + " ";
        step8Title = getResources().getText(R.string.step_8) + " ";
        step9Title = getResources().getText(R.string.step_9) + " ";
        DeletePictureTitle = getResources().getText(R.string.delete_picture) + " ";


        // Row order is the position used by the click switch below: 0 is sign-up, 1 to 11 show
        // Etape_1 to Etape_11. Inserting or moving a row requires renumbering the cases.
        ArrayList<Dessert> invoice_article = new ArrayList<>();
        invoice_article.add(new Dessert(duzendeskTitle, 111, "Next"));
        invoice_article.add(new Dessert(step1Title, 0, Etape_1));
        invoice_article.add(new Dessert(step2Title, 0, Etape_2));
        invoice_article.add(new Dessert(step3Title, 0, Etape_3));
        invoice_article.add(new Dessert(step4Title, 0, Etape_4));
        invoice_article.add(new Dessert(step5Title, 0, Etape_5));
        invoice_article.add(new Dessert(step6Title, 0, Etape_6));
        invoice_article.add(new Dessert(step7Title, 0, Etape_7));
        invoice_article.add(new Dessert(step8Title, 0, Etape_8));
        // Position 9 is titled from step_10, which no title field holds, so showVideo and
        // moveToActivity find no match for it unless that text equals another title. Position 10
        // reuses step_9 and so matches step9Title.
        invoice_article.add(new Dessert(getResources().getText(R.string.step_10) + " ", 0, Etape_9));
        invoice_article.add(new Dessert(getResources().getText(R.string.step_9) + " ", 0, Etape_10));
        invoice_article.add(new Dessert(getResources().getText(R.string.delete_picture) + " ", 0, Etape_11));

        // The adapter shows only each row's title; the explanation appears in the panel after a
        // click.
        ListAdapter_2 adapter = new ListAdapter_2(this, invoice_article);
        listIndicatio.setAdapter(adapter);
        listIndicatio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The panel is made visible before the switch, so it is also shown after the
                // sign-up row is clicked and the user comes back.
                constr_new.setVisibility(View.VISIBLE);
                switch(position) {
                    case 0:
                        Intent go = new Intent(Indication.this, SignUp.class);
                        startActivity(go);
                        break;
                    case 1:
                        showhelp_new.setText(Etape_1);
                        break;
                    case 2:
                        showhelp_new.setText(Etape_2);
                        break;
                    case 3:
                        showhelp_new.setText(Etape_3);
                        break;
                    case 4:
                        showhelp_new.setText(Etape_4);
                        break;
                    case 5:
                        showhelp_new.setText(Etape_5);
                        break;
                    case 6:
                        showhelp_new.setText(Etape_6);
                        break;
                    case 7:
                        showhelp_new.setText(Etape_7);
                        break;
                    case 8:
                        showhelp_new.setText(Etape_8);
                        break;
                    case 9:
                        showhelp_new.setText(Etape_9);
                        break;
                    case 10:
                        showhelp_new.setText(Etape_10);
                        break;
                    case 11:
                        showhelp_new.setText(Etape_11);
                        break;
                    }
            }
        });
    }

    /**
     * Relaunches this screen with the intent that started it, so the new instance builds the list
     * and panel again from the layout.
     */
    public void abbrechen(View v) {
        startActivity(getIntent());
    }



    /**
     * Called from a button inside a row. The button's parent layout holds the title view, and its
     * trimmed text is checked against each stored title in turn. A match loads that title's video
     * in the embedded WebView, and no match leaves the WebView as it is. The step 8 title has no
     * video entry. The checks are separate ifs, so if two titles had equal text, both would load
     * and the last one would stay.
     */
    public void showVideo(View v) {

        // Requires the clicked view to sit directly inside a ConstraintLayout; any other parent
        // type throws ClassCastException.
        TextView move = ((ConstraintLayout) v.getParent())
                .findViewById(R.id.aNameitem2);
        String moveTo = move.getText().toString();
        if (moveTo.trim().equals(duzendeskTitle.trim())) {
            String video = "https://youtu.be/389qjGdmcRU";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step1Title.trim())) {
            String video = "https://www.youtube.com/watch?v=t5iPVDYS6Fk&ab_channel=SampleChannel";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step2Title.trim())) {
            String video = "https://youtu.be/G-ntfyA60uA";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step3Title.trim())) {
            String video = "https://youtu.be/F-rHFecqK2E";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step4Title.trim())) {
            String video = "https://youtu.be/-0sREi2MrB4";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step5Title.trim())) {
            String video = "https://youtu.be/YiQf34tVdCg";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step6Title.trim())) {
            String video = "https://youtu.be/389qjGdmcRU";
            openWebsite(video);
        }
        if (moveTo.trim().equals(step7Title.trim())) {
            String video = "https://youtu.be/SlHX1IEVtP4";
            openWebsite(video);
        }

        if (moveTo.trim().equals(step9Title.trim())) {
            String video = "https://youtu.be/M-UB6HtWemg";
            openWebsite(video);
        }
        if (moveTo.trim().equals(DeletePictureTitle.trim())) {
            String video = "https://youtu.be/i7mrf1zVAXc";
            openWebsite(video);
        }
    }
    /**
     * Uses the same row lookup as showVideo but compares with exact, untrimmed equals, so the
     * spaces added in onCreate must survive in the displayed text. Steps 6, 7 and 8 all open
     * Catego1, and steps 5 and 9 both open StoreArticle.
     */
    public void moveToActivity(View v) {

        TextView move = ((ConstraintLayout) v.getParent())
                .findViewById(R.id.aNameitem2);
        String moveTo = move.getText().toString();
        if (moveTo.equals(duzendeskTitle)) {
            startActivity(new Intent(Indication.this, SignUp.class));
        }
        if (moveTo.equals(step1Title)) {
            startActivity(new Intent(Indication.this, Firstparametrage.class));
        }
        if (moveTo.equals(step2Title)) {
            startActivity(new Intent(Indication.this, StoreArticle_P.class));
        }
        if (moveTo.equals(step3Title)) {
            startActivity(new Intent(Indication.this, Achats.class));
        }
        if (moveTo.equals(step4Title)) {
            startActivity(new Intent(Indication.this, CompleteBenefice.class));
        }
        if (moveTo.equals(step5Title)) {
            startActivity(new Intent(Indication.this, StoreArticle.class));
        }
        if (moveTo.equals(step6Title)) {
            startActivity(new Intent(Indication.this, Catego1.class));
        }
        if (moveTo.equals(step7Title)) {
            startActivity(new Intent(Indication.this, Catego1.class));
        }
        if (moveTo.equals(step8Title)) {
            startActivity(new Intent(Indication.this, Catego1.class));
        }
        if (moveTo.equals(step9Title)) {
            startActivity(new Intent(Indication.this, StoreArticle.class));
        }
        if (moveTo.equals(DeletePictureTitle)) {
            startActivity(new Intent(Indication.this, DeletePicture.class));
        }
    }

    /**
     * Turns JavaScript on in the WebView's own settings and then loads the address; the setting
     * stays on for later loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void openWebsite(String website_url) {
        String webUrl = website_url;
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        web.loadUrl(webUrl);
    }




    /**
     * Handlers that take a View, in the form used by layout onClick attributes; each opens one
     * screen with no extras.
     */
    public void gotoFirstparameter(View v) {
        Intent goSe = new Intent(this, Firstparametrage.class);
        startActivity(goSe);
    }

    public void gotoprix(View v) {
        Intent goSe = new Intent(this, StoreArticle_P.class);
        startActivity(goSe);
    }

    public void gotosignup(View v) {
        Intent goxs = new Intent(this, SignUp.class);
        startActivity(goxs);
    }

    public void gotoBestellung(View v) {
        Intent goSe = new Intent(this, Achats.class);
        startActivity(goSe);
    }
    public void gotoSendOnline(View v) {
        Intent goSe = new Intent(this, CompleteBenefice.class);
        startActivity(goSe);
    }

    public void gotoNewarticle(View v) {
        Intent goSe = new Intent(this, StoreArticle.class);
        startActivity(goSe);
    }

    /**
     * Reads the saved language code, defaulting to fr, and wraps the base context before super. As
     * a result, every getResources().getText call in onCreate returns strings in that language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        SharedPreferences shared = newBase.getSharedPreferences("Mylanguage", MODE_PRIVATE);
        String Language_code = shared.getString("Language", "fr");

        super.attachBaseContext(MyContextWrapper.wrap(newBase, Language_code));
    }

}
