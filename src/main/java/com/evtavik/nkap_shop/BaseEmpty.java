/*
 * Base activity that supplies a shared options menu. The menu opens the home, seller login, admin
 * login, setup and guide screens, logs out through ShareSafety, and switches the app language. The
 * chosen language code is kept in the 'Mylanguage' preferences under 'Language'. Above API 24 the
 * code is saved and the activity is recreated. On API 24 and below, setLanguage also sets the
 * default Locale and the resource configuration and starts the current intent again.
 */
package com.evtavik.nkap_shop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseEmpty extends AppCompatActivity {
    int look=1;
    MyLastCmde myLastCmde;
    String currentLang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_empty);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_for_baseempty, menu);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * config.locale is the single locale field used before Android N; getSystemLocale reads the
     * first entry of the locale list that N introduced.
     */
    public Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    /**
     * The passed config is replaced by the resources' own configuration, which gets the new locale
     * before it is applied. The current intent is then started again so the new screen loads its
     * texts in that language.
     */
    public void setSystemLocaleLegacy(Configuration config, Locale locale){
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        Intent intent = new Intent(getIntent());
        intent.putExtra(currentLang,locale);
        startActivity(intent);

    }

    @TargetApi(Build.VERSION_CODES.N)
    public void setSystemLocale(Configuration config, Locale locale){
        Resources resources = getResources();
        config = resources.getConfiguration();
        String lang= config.getLocales().get(0).toLanguageTag();
        setApplicationLanguage(lang);
        Intent intent = new Intent(getIntent());
        intent.putExtra(currentLang,locale);
        startActivity(intent);
    }

    private void setApplicationLanguage(String lang) {
        Intent intent = new Intent(getIntent());
        intent.putExtra(currentLang,lang);
        startActivity(intent);
    }

    /**
     * Sets the JVM default locale and saves the code in the same preference the menu writes on
     * newer versions, then applies it through setSystemLocaleLegacy.
     */
    public void setLanguage(Context context, String languageCode){
        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        context.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE).edit().putString("Language", languageCode).apply();
        setSystemLocaleLegacy(new Configuration(),myLocale);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs with no early return, so every item still reaches super; the
        // three language items form their own else-if chain. Each screen opens on top of this one
        // without finishing it.
        int id = item.getItemId();

        if (id == R.id.accueilBE) {
            Intent intent = new Intent(this, BaseActivity.class);
            startActivity(intent);
        }

        if (id == R.id.sedeconnecterBE) {
            ShareSafety sff=new ShareSafety(this);
            // ShareSafety's loggout runs before VendeurLogin opens, unlike the plain login item
            // below.
            sff.loggout();
            Intent intent = new Intent(this, VendeurLogin.class);
            startActivity(intent);
        }

        if (id == R.id.seconnecterBE) {
            Intent intent = new Intent(this, VendeurLogin.class);
            startActivity(intent);
        }

        if (id == R.id.seconnecterAdBE) {
            Intent intent = new Intent(this, Loging.class);
            startActivity(intent);
        }

        if (id == R.id.setfirstparameterBE) {
            Intent intent = new Intent(this, Firstparametrage.class);
            startActivity(intent);
        }

        if (id == R.id.debutantBE) {
            Intent intent = new Intent(this, Indication.class);
            startActivity(intent);
        }
        if (id == R.id.englishBE){
            // The test is strictly greater than N, so API 24 itself takes the setLanguage path. On
            // newer versions only the preference is written before recreate.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                SharedPreferences.Editor editor = getSharedPreferences("Mylanguage", MODE_PRIVATE).edit();
                editor.putString("Language", "en");
                editor.apply();
                recreate();
            }
            else
            setLanguage(this,"en");
        }
        else if (id == R.id.frenchBE){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                SharedPreferences.Editor editor = getSharedPreferences("Mylanguage", MODE_PRIVATE).edit();
                editor.putString("Language", "fr");
                editor.apply();
                recreate();
            }
            else
            setLanguage(this,"fr");

        }
        else if (id == R.id.germanBE){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                SharedPreferences.Editor editor = getSharedPreferences("Mylanguage", MODE_PRIVATE).edit();
                editor.putString("Language", "de");
                editor.apply();
                recreate();
            }
            else
            setLanguage(this,"de");
        }

        return super.onOptionsItemSelected(item);
    }

}
