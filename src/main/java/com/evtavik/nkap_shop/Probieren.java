/*
 * Downloads three stored lists of image URLs, one category at a time, into folders under the app's
 * internal files directory, then reveals the next category's button. Each install button calls
 * getmypic with its category. getmypic picks the first stored URL that has at least six
 * "/"-separated parts and hands it to firstCatego, secondCatego or thirdCatego. That method
 * fetches and saves the image on a worker thread, then on the UI thread removes the link from the
 * stored list and calls getmypic again. The ShareMyPic lists act as the queues. When the third
 * list runs out, MyService is started and Directoir opens.
 */
package com.evtavik.nkap_shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class Probieren extends AppCompatActivity {
    /**
     * Made visible when the first list runs out; clicking it starts the second list.
     */
    Button install2;
    /**
     * Made visible when the second list runs out; clicking it starts the third list.
     */
    Button install3;
    /**
     * Holds the three "<>"-separated URL lists; each list shrinks by one link per finished
     * download round.
     */
    ShareMyPic shareMyPic;

    ArrayList<String> itemList = new ArrayList<>();

    /**
     * Shared by all three download chains: shown at the start of each download and hidden only
     * when a list has no entries left.
     */
    private ProgressBar progress;
    private ImageView imageView;

    public static final int PERMISSION_WRITE = 0;
    /**
     * Counts images written to disk across all categories; it grows only after a compress and
     * close that did not throw.
     */
    private int allow = 0;
    private int checkLength=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proba);

        TextView probe=findViewById(R.id.probe);
        ShareSignup shareSignup=new ShareSignup(this);

        String userN=shareSignup.getUserFirstname();
        shareMyPic=new ShareMyPic(getApplicationContext());

        imageView = findViewById(R.id.ImageView);
        progress = findViewById(R.id.progresspic);

        final TextView text = findViewById(R.id.TEXT);


        Button install=findViewById(R.id.installpic);
        install2=findViewById(R.id.installpic2);
        install3=findViewById(R.id.installpic3);
        String txf2=shareMyPic.gettof2();
        String[] tableauf2=txf2.split("<>");

        ShareChecker shareChecker = ShareChecker.getmInstance(this);
        shareChecker.loggoutLookChange();

        // Each button swaps its background to bck_grd_input and then starts its own category's
        // chain.
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                install.setBackgroundResource(R.drawable.bck_grd_input);
                try {
                    // The checked exception comes from getmypic's declaration; the URL itself is
                    // built, and its errors are caught, on the worker thread.
                    getmypic(1);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });

        install2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                install2.setBackgroundResource(R.drawable.bck_grd_input);
                try {
                    getmypic(2);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });

        install3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                install3.setBackgroundResource(R.drawable.bck_grd_input);
                try {
                    getmypic(3);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the locale is read straight from the base
        // context's preferences; "fr" is used when no language has been saved.
        SharedPreferences pref = newBase.getSharedPreferences("Mylanguage", Context.MODE_PRIVATE);
        String language = pref.getString("Language", "fr");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    // Stored image URLs are separated by "<>"; the sixth path segment is used as the file name.
    private void getmypic(int cat) throws MalformedURLException {

        // All three lists are read on every call, although only the one matching cat is used.
        String txf=shareMyPic.gettof1();
        String txf2=shareMyPic.gettof2();
        String txf3=shareMyPic.gettof3();

        // split drops trailing empty strings, so a stored "a<>b<>" gives two entries. An empty
        // stored string gives one empty entry, so the length is 1.
        String[] tableauf=txf.split("<>");


        if (cat==1){

            ArrayList<String> imageName=new ArrayList<>();
            ArrayList<String> imageUr=new ArrayList<>();
            int con=0;
            for (int i=0; i<tableauf.length;i++){

                String[] vn=tableauf[i].split("/");
                con=vn.length;
                if(vn.length > 5) {
                    imageName.add(vn[5].trim());
                    // The name is trimmed, but the URL is kept exactly as stored, so the later
                    // removal by equals matches the stored entry.
                    imageUr.add(tableauf[i]);
                }
            }

            // con holds the part count of the last entry only. When it is above 1 and an entry was
            // collected, the first collected entry is downloaded. Each call fetches a single image;
            // the rest follow through the chain that firstCatego starts.
            if (con>1 && !imageName.isEmpty()) firstCatego(imageName.get(0),imageUr.get(0));

            // A length of 1 or less means one entry or none. firstCatego returns at once, so
            // install2 can appear while that last download is still running.
            if (tableauf.length<=1){
                install2.setVisibility(View.VISIBLE);
            }


        }

        String[] tableauf2=txf2.split("<>");
        // Logs the size of the second list on every call, whatever cat is.
        Log.e("L\u00e4nge",Integer.toString(tableauf2.length));

        if (cat==2){

            ArrayList<String> imageName=new ArrayList<>();
            ArrayList<String> imageUr=new ArrayList<>();
            int con=0;
            for (int i=0; i<tableauf2.length;i++){

                String[] vn=tableauf2[i].split("/");
                con=vn.length;
                if(vn.length > 5) {
                    imageName.add(vn[5].trim());
                    imageUr.add(tableauf2[i]);
                }
            }
            // As for category 1, only the first collected entry is fetched; secondCatego continues
            // the chain.
            if (con>1 && !imageName.isEmpty()) secondCatego(imageName.get(0),imageUr.get(0));

            // Same rule as for install2, here revealing the third category's button.
            if (tableauf2.length<=1){
                install3.setVisibility(View.VISIBLE);
            }


        }

        String[] tableauf3=txf3.split("<>");
        if (cat==3){

            ArrayList<String> imageName=new ArrayList<>();
            ArrayList<String> imageUr=new ArrayList<>();
            int con=0;
            for (int i=0; i<tableauf3.length;i++){

                String[] vn=tableauf3[i].split("/");
                con=vn.length;
                if(vn.length > 5) {
                    imageName.add(vn[5].trim());
                    imageUr.add(tableauf3[i]);
                }
            }
            // thirdCatego continues the chain for the third list, one entry per round.
            if (con>1 && !imageName.isEmpty())  thirdCatego(imageName.get(0),imageUr.get(0));

            // When the third list is empty or holds one entry that is not downloaded, the
            // directory screen opens right away.
            if (tableauf3.length<=1 && imageName.isEmpty()){

                // Opens the directory screen without starting MyService; only thirdCatego's final
                // round starts it.
                Intent i=new Intent(this, Directoir.class);
                startActivity(i);
            }
        }

    }

    /**
     * Fetches one image on a new thread and stores it under MyAppNameBier/Images. Back on the UI
     * thread it removes the link from the first list and calls getmypic(1) again, so the list
     * shrinks by one per round until it is empty.
     */
    public void firstCatego(final String name, final String link){

        // The bar spins from the first round until the empty-list branch below hides it.
        progress.setVisibility(ProgressBar.VISIBLE);
        progress.setIndeterminate(true);

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // bitmap is local to each download. It starts as null so that a fetch that throws
                // leaves null rather than a previous image.
                Bitmap bitmap = null;
                try {
                    URL url = new URL(link);
                    bitmap = decode(url);
                    // When the content cannot be decoded as an image, this image is not saved.
                    if (bitmap != null) {
                        // Each category writes to its own folder under the internal files
                        // directory, so the same file name in two categories does not collide.
                        String path = getApplicationContext().getFilesDir() + File.separator + "MyAppNameBier" + File.separator + "Images";

                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // The file is named after the sixth URL part, so a later image with the
                        // same name overwrites the earlier one.
                        final File file = new File(dir, name);
                        String imgPath = file.toString();
                        FileOutputStream fStream = null;
                        try {
                            fStream = new FileOutputStream(file);
                            // The image is always re-encoded as JPEG at quality 70, whatever its
                            // source format.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fStream);
                            fStream.close();
                            allow=allow+1;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (IOException e) {
                    // A failed fetch is only logged. Control still reaches runOnUiThread, so the
                    // link is removed and the chain moves on instead of retrying it.
                    Log.e("TAG1", "AsynchroTask");
                }

                // The stored list and the views are changed on the UI thread, and the next
                // getmypic round starts from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Re-reads the stored list instead of reusing the array that getmypic
                        // split.
                        String txf=shareMyPic.gettof1();
                        String[] tableauf=txf.split("<>");

                        // Drop the processed link from the stored list
                        String video_arrayl="";
                        for (int i=0; i<tableauf.length;i++){

                            // Every entry equal to link is dropped, so duplicates go in one round;
                            // the rest are joined again, each followed by "<>".
                            if (!tableauf[i].equals(link)) video_arrayl += tableauf[i] + "<>";

                        }

                        // An empty result means nothing is left. In that branch receivepic1 is not
                        // called, so the stored value still holds this last link.
                        if(!video_arrayl.equals("")) {

                            shareMyPic.receivepic1(video_arrayl);
                            try {
                                getmypic(1);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            progress.setVisibility(ProgressBar.GONE);
                            progress.setIndeterminate(false);
                            // Hands the flow to the second category once the first list is used
                            // up.
                            install2.setVisibility(View.VISIBLE);
                        }


                    }
                });

            }

        });
        th.start();

    }
    /**
     * Same round as firstCatego, but for the second list: it writes to MyAppNameJus/Images, stores
     * the shortened list through receivepic2, and reveals install3 at the end.
     */
    public void secondCatego(final String name, final String link){

        progress.setVisibility(ProgressBar.VISIBLE);
        progress.setIndeterminate(true);

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    URL url = new URL(link);
                    bitmap = decode(url);
                    if (bitmap != null) {
                        // Separate folder for the second category.
                        String path = getApplicationContext().getFilesDir() + File.separator + "MyAppNameJus" + File.separator + "Images";

                        File dir = new File(path);

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        final File file = new File(dir, name);
                        String imgPath = file.toString();
                        FileOutputStream fStream = null;
                        try {
                            fStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fStream);
                            fStream.close();
                            allow=allow+1;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (IOException e) {
                    Log.e("TAG1", "AsynchroTask");
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String txf=shareMyPic.gettof2();
                        String[] tableauf=txf.split("<>");

                        String video_arrayl="";
                        for (int i=0; i<tableauf.length;i++){

                            if (!tableauf[i].equals(link)) video_arrayl += tableauf[i] + "<>";

                        }

                        if(!video_arrayl.equals("")) {

                            // Saves the shortened second list before the next round reads it.
                            shareMyPic.receivepic2(video_arrayl);
                            try {
                                getmypic(2);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            progress.setVisibility(ProgressBar.GONE);
                            progress.setIndeterminate(false);
                            install3.setVisibility(View.VISIBLE);
                        }


                    }
                });

            }

        });
        th.start();

    }

    /**
     * Same round as firstCatego, but for the third list under MyAppNameSpiri/Images. When that
     * list is used up it starts MyService and opens Directoir instead of revealing a button.
     */
    public void thirdCatego(final String name, final String link){

        progress.setVisibility(ProgressBar.VISIBLE);
        progress.setIndeterminate(true);

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    URL url = new URL(link);
                    bitmap = decode(url);
                    if (bitmap != null) {
                        // Separate folder for the third category.
                        String path = getApplicationContext().getFilesDir() + File.separator + "MyAppNameSpiri" + File.separator + "Images";

                        File dir = new File(path);

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        final File file = new File(dir, name);
                        String imgPath = file.toString();
                        FileOutputStream fStream = null;
                        try {
                            fStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fStream);
                            fStream.close();
                            allow=allow+1;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (IOException e) {
                    Log.e("TAG1", "AsynchroTask");
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String txf=shareMyPic.gettof3();
                        String[] tableauf=txf.split("<>");

                        String video_arrayl="";
                        for (int i=0; i<tableauf.length;i++){

                            if (!tableauf[i].equals(link)) video_arrayl += tableauf[i] + "<>";

                        }

                        if(!video_arrayl.equals("")) {

                            shareMyPic.receivepic3(video_arrayl);
                            try {
                                getmypic(3);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                        else{

                            progress.setVisibility(ProgressBar.GONE);
                            progress.setIndeterminate(false);

                            // MyService is started only here, after the last link of the third
                            // list has been processed.
                            Intent intentMyService = new Intent(Probieren.this, MyService.class);
                            startService(intentMyService);

                            // Probieren.this is needed because a bare this here would refer to the
                            // inner Runnable.
                            Intent i=new Intent(Probieren.this, Directoir.class);
                            startActivity(i);
                        }


                    }
                });

            }

        });

        th.start();

    }

    /**
     * Decodes the image at url, or returns null when the content is not an image. The connection's
     * stream is closed either way.
     */
    private static Bitmap decode(URL url) throws IOException {
        // Opening the stream performs the network request. Android rejects that on the main
        // thread, so every caller in this class runs it on a worker thread.
        InputStream in = url.openConnection().getInputStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed even when decodeStream throws, and the exception still reaches
            // the caller's IOException handler.
            in.close();
        }
    }

    /**
     * Returns true only if READ_EXTERNAL_STORAGE is already granted. Otherwise it asks for it with
     * request code PERMISSION_WRITE and returns false.
     */
    public boolean checkPermission() {
        // The request uses code PERMISSION_WRITE (0), which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_WRITE);
            return false;
        } else return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code PERMISSION_WRITE reach the case below.
        switch (requestCode) {
            case PERMISSION_WRITE : {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }
}
