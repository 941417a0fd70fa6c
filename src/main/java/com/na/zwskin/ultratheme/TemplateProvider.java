/*
 * Serves the app's assets through a content provider. A URI path, minus its leading slash, names
 * an asset file to open or an asset folder to list. Delete, insert and update change nothing.
 */
package com.na.zwskin.ultratheme;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.FileNotFoundException;

public class TemplateProvider extends ContentProvider {

	public TemplateProvider() {
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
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
	public boolean onCreate() {
		return false;
	}

	/**
	 * A path of /fonts/WeatherT.ttf becomes fonts/WeatherT.ttf. Any failure, including compressed
	 * assets that openFd cannot map, returns null.
	 */
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {

		if (uri.getPathSegments().size() > 0) {


			try {

				String path = uri.getPath().substring(1);
				return getContext().getAssets().openFd(path);
			} catch (Throwable e) {
				// any failure yields no descriptor
			}
		}


		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {

		// One column named string, with one row per name returned by AssetManager.list. If an
		// error occurs, the cursor is returned with whatever rows were added.
		MatrixCursor mc = new MatrixCursor(new String[]{"string"});
		try {

			String path = uri.getPath().substring(1);


			AssetManager mgr = getContext().getAssets();
			String[] files = mgr.list(path);

			for (String f : files) {

				mc.newRow().add(f);
				mc.moveToNext();
			}

			mc.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mc;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		return 0;
	}
}
