package com.lorleria.catstreet;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The media provider of the system picker or camera app: content://picked/&lt;file path&gt; answers that
 * path in its _data column, as MediaStore does.
 */
public class PickedMedia extends ContentProvider {

    /** Registers the provider and returns the content Uri of the file. */
    public static Uri of(String filePath) {
        Robolectric.setupContentProvider(PickedMedia.class, "picked");
        return Uri.parse("content://picked" + filePath);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        cursor.addRow(new Object[]{uri.getPath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
