package com.sellanor.ludocity.room;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's audio picker as the app reads it: content://AUTHORITY/audio/NAME serves a small file
 * written here, and a MediaStore-style query gives its display name and duration. The file's bytes
 * are handed to the activity's content resolver directly (a provider's ParcelFileDescriptor can't
 * be closed on this JVM without opening java.io).
 */
public class PickedAudio extends ContentProvider {
    static final String AUTHORITY = "com.sellanor.ludocity.test.audio";
    private static final Map<String, Object[]> FILES = new LinkedHashMap<>();

    /** Writes a small audio file of this name and length (ms) that a picks; returns its content Uri. */
    static Uri add(Activity a, String name, long durationMs) {
        Robolectric.buildContentProvider(PickedAudio.class).create(AUTHORITY);
        File f = new File(a.getCacheDir(), "picked-" + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("ID3 " + name).getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        FILES.put(name, new Object[]{f, durationMs});
        Uri uri = Uri.parse("content://" + AUTHORITY + "/audio/" + name);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(f);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(projection);
        Object[] f = FILES.get(uri.getLastPathSegment());
        if (f == null) return c;
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            row[i] = projection[i].equals(MediaStore.Audio.AudioColumns.DURATION) ? f[1] : uri.getLastPathSegment();
        }
        c.addRow(row);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
