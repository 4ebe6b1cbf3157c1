// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity); see UCrop.java. It does the
// crop as soon as it starts and finishes with the result. Manifest:
//   <activity android:name="com.yalantis.ucrop.UCropActivity" android:exported="false" />
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || destination == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            // The image is processed as soon as the screen opens: the whole source is kept and
            // only scaled down, with no crop screen shown, unlike uCrop, which lets the user pick
            // the crop area first.
            crop(source, destination,
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            // The result Intent carries no error extra, unlike uCrop, which puts the Throwable in
            // the result so that UCrop.getError can read it.
            setResult(UCrop.RESULT_ERROR, new Intent());
        }
        finish();
    }

    private void crop(Uri source, Uri destination, int maxW, int maxH) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream s = open(source)) {
            BitmapFactory.decodeStream(s, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        if (maxW > 0 && maxH > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (opts.inSampleSize * 2) >= maxW
                    && bounds.outHeight / (opts.inSampleSize * 2) >= maxH) {
                opts.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream s = open(source)) {
            bitmap = BitmapFactory.decodeStream(s, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + source);
        }
        int cw = bitmap.getWidth();
        int ch = bitmap.getHeight();
        Bitmap out = bitmap;

        // fit into the max result size
        if (maxW > 0 && maxH > 0 && (cw > maxW || ch > maxH)) {
            float scale = Math.min((float) maxW / cw, (float) maxH / ch);
            int sw = Math.max(1, Math.round(cw * scale));
            int sh = Math.max(1, Math.round(ch * scale));
            out = Bitmap.createScaledBitmap(out, sw, sh, true);
        }

        // The format follows the destination's file extension at a fixed quality of 90, whereas
        // uCrop takes the compression format and quality from its options and defaults to JPEG.
        Bitmap.CompressFormat format = formatFor(destination);
        try (OutputStream o = openOut(destination)) {
            if (!out.compress(format, 90, o)) {
                throw new IOException("Cannot write the cropped image to " + destination);
            }
        }
    }

    private static Bitmap.CompressFormat formatFor(Uri destination) {
        String path = destination.getPath() == null ? "" : destination.getPath().toLowerCase();
        if (path.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (path.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream s = getContentResolver().openInputStream(uri);
        if (s == null) {
            throw new IOException("Cannot open " + uri);
        }
        return s;
    }

    private OutputStream openOut(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File f = new File(uri.getPath());
            File dir = f.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            return new FileOutputStream(f);
        }
        OutputStream s = getContentResolver().openOutputStream(uri);
        if (s == null) {
            throw new IOException("Cannot open " + uri + " for writing");
        }
        return s;
    }
}
