/*
 * Builds each grid cell in code as a vertical stack of picture, name and stock, and reuses a
 * recycled cell by reading its children in that same order. names sets the item count and the slot
 * index. pictures and stock may be shorter than names, and missing entries fall back to the
 * name-based picture and a stock of 0. color must have at least as many entries as names. Pictures
 * are decoded down-sampled on every getView call, with no cache.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * The sale grid of the first category (Catego1): per slot the article name, its picture and its
 * stock, on the colour of the slot's code. "VD" marks an empty slot, shown blank. The picture is
 * the file the slot's path names; when there is none (the placeholders "vide", "noth", "vidal",
 * "1", or a path whose file is missing), the picture the screens save for that name,
 * files/MyAppNameBier/Images/<name>.jpeg, if it exists. GridAdapterWare1 and GridAdapterWare2 do
 * the same for the second and third categories' folders.
 */
public class GridAdapterWare extends BaseAdapter {

    private final Context context;
    private final String[] names;
    private final ArrayList<String> pictures;
    private final float[] stock;
    private final int[] color;
    /**
     * Folder name under the app's files directory that holds the Images subfolder for this
     * category.
     */
    private final String folder;

    public GridAdapterWare(Context context, String[] names, ArrayList<String> pictures, float[] stock, int[] color) {
        this(context, names, pictures, stock, color, "MyAppNameBier");
    }

    /**
     * Package-private so the category subclasses can pass their own folder.
     */
    GridAdapterWare(Context context, String[] names, ArrayList<String> pictures, float[] stock, int[] color, String folder) {
        this.context = context;
        this.names = names;
        this.pictures = pictures;
        this.stock = stock;
        this.color = color;
        this.folder = folder;
    }

    @Override
    public int getCount() {
        // getView indexes color[position] without a bounds check, so a color array shorter than
        // names throws when that cell is drawn.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout cell;
        ImageView picture;
        TextView name, quantity;
        // The casts rely on the child order set up in the else branch: picture, name, then
        // quantity.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
            picture = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
            quantity = (TextView) cell.getChildAt(2);
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(2 * dp, 2 * dp, 2 * dp, 2 * dp);
            picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Fixed 56 dp picture height, so cells with and without a picture line up.
            cell.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 56 * dp));
            name = new TextView(context);
            quantity = new TextView(context);
            for (TextView t : new TextView[]{name, quantity}) {
                t.setGravity(Gravity.CENTER);
                t.setTextColor(Color.BLACK);
                cell.addView(t);
            }
        }
        boolean empty = GridAdapterName.isEmptySlot(names[position]);
        // Empty slots skip the file lookup and decode entirely.
        Bitmap bitmap = empty ? null : picture(position);
        picture.setImageBitmap(bitmap);
        // INVISIBLE rather than GONE keeps the picture's space, so text stays at the same height
        // in every cell.
        picture.setVisibility(bitmap == null ? View.INVISIBLE : View.VISIBLE);
        name.setText(empty ? "" : names[position]);
        float q = position < stock.length ? stock[position] : 0;
        // Whole amounts drop the decimal: 3.0 shows "3", while 2.5 shows "2.5".
        quantity.setText(empty ? "" : q == (long) q ? Long.toString((long) q) : Float.toString(q));
        cell.setBackgroundColor(GridAdapterName.colorOf(color[position]));
        return cell;
    }

    private Bitmap picture(int position) {
        // A missing index becomes File(""), which is never a file, so lookup falls through to the
        // name-based path.
        File file = new File(position < pictures.size() ? pictures.get(position).trim() : "");
        if (!file.isFile()) {
            // The name is trimmed, so " Beer " looks for files/MyAppNameBier/Images/Beer.jpeg.
            file = new File(context.getFilesDir(), folder + File.separator + "Images" + File.separator + names[position].trim() + ".jpeg");
        }
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Aims at about 256 px on the long side: 1024×768 gives 4 and decodes to 256×192; 600 px
        // gives 2, so 300 px; anything up to 511 px gives 1, so full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        // Returns null for a file that cannot be decoded, which leaves the picture hidden.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
