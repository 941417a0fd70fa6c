/*
 * Tests reach the theme as Zooper Widget does, through an activity query on the templates action
 * and a content provider at the package authority. A query on a folder URI must return one row per
 * asset, with names in a "string" column and the cursor already on the first row. A query on a
 * file URI returns no rows. Opening a file URI gives a descriptor whose length matches the asset,
 * and opening the bare root gives null.
 */
package com.na.zwskin.ultratheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Calls the theme the way Zooper Widget does: through the PackageManager and the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class ZooperWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * Path segments under this root name asset folders and files.
     */
    private final Uri root = Uri.parse("content://com.na.zwskin.ultratheme.provider");

    @Test
    public void templatesActionFindsZooperTemplate() {
        Intent intent = new Intent("org.zooper.zw.action.TEMPLATES");
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one match, so a second activity declaring this action would fail the test.
        assertEquals(1, found.size());
        assertEquals(app.getPackageName(), found.get(0).activityInfo.packageName);
        assertEquals(ZooperTemplate.class.getName(), found.get(0).activityInfo.name);
        // Confirms the matched activity starts with that intent without throwing.
        Robolectric.buildActivity(ZooperTemplate.class, intent).setup();
    }

    @Test
    public void queryListsAssetFolder() {
        Cursor fonts = resolver.query(root.buildUpon().appendPath("fonts").build(), null, null, null, null);
        assertEquals(9, fonts.getCount());
        assertTrue(fonts.isFirst());
        Set<String> names = new HashSet<>();
        // do/while reads the current row before moving, which is needed because the cursor starts
        // on the first row; a plain moveToNext loop would skip the first name.
        do names.add(fonts.getString(fonts.getColumnIndexOrThrow("string"))); while (fonts.moveToNext());
        assertEquals(new HashSet<>(Arrays.asList("WeatherT.ttf", "Condensed.ttf", "WeatherL.ttf", "CondensedLT.ttf",
                "CondensedTh.ttf", "Sans-Thin.ttf", "Weather_font_bold.ttf", "Weather_font_regular.ttf",
                "Sans-Light.ttf")), names);

        Uri file = root.buildUpon().appendPath("fonts").appendPath("WeatherT.ttf").build();
        assertEquals(0, resolver.query(file, null, null, null, null).getCount());
    }

    @Test
    public void openGivesAssetDescriptor() throws Exception {
        for (String asset : new String[]{"fonts/Sans-Light.ttf", "iconsets/One M9(Dark).zip"}) {
            // Encoding with "/" allowed keeps slashes as separators while escaping the space and
            // parentheses, and appendEncodedPath stops them being encoded twice.
            Uri uri = root.buildUpon().appendEncodedPath(Uri.encode(asset, "/")).build();
            try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
                // Compares against the asset stream's available() count, using the path as the
                // failure message.
                assertEquals(asset, app.getAssets().open(asset).available(), fd.getLength());
            }
        }
        assertNull(resolver.openAssetFileDescriptor(root, "r"));
    }
}
