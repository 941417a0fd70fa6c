/*
 * Robolectric tests start MainActivity through the launch intent the package manager reports, then
 * click its two buttons and check what each one changes. The hide button is checked through the
 * confirmation dialog and the launcher component's enabled setting. The copy button is checked in
 * three cases: permission missing, permission granted with mounted storage, and permission granted
 * with removed storage. In each case the test looks at the permission request, the files under a
 * ZooperWidget folder on external storage, and the latest toast. Permission and storage state must
 * be set before launch, which is why tapCopyWithPermission sets both and only then calls launch.
 */
package com.na.zwskin.ultratheme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Starts the app as the launcher does and taps its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder under shadow external storage where copied assets are expected to land.
     */
    private final File zooper = new File(Environment.getExternalStorageDirectory(), "ZooperWidget");

    private MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails every test if the manifest's launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start and resume, so the buttons exist before any findViewById
        // call.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private void tap(MainActivity activity, int id) {
        ((Button) activity.findViewById(id)).performClick();
        // Runs work posted to the main thread, such as showing a dialog or toast, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithBothButtons() {
        MainActivity activity = launch();
        assertEquals("Load Resources", ((Button) activity.findViewById(R.id.copy_btn)).getText().toString());
        assertEquals("Hide App Icon", ((Button) activity.findViewById(R.id.hide_btn)).getText().toString());
    }

    @Test
    public void hideDisablesLauncherEntryOnlyOnContinue() {
        MainActivity activity = launch();
        PackageManager pm = app.getPackageManager();

        tap(activity, R.id.hide_btn);
        // Cancel comes first, so the later Continue check proves the change comes only from the
        // positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click handler's effects may be posted, so the looper is drained before the setting
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(activity.getComponentName()));

        tap(activity, R.id.hide_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(activity.getComponentName()));
    }

    @Test
    public void firstTapOnlyAsksForStoragePermission() {
        // Storage is mounted but the permission is not granted, so a tap should only request it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = launch();
        tap(activity, R.id.copy_btn);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing may be copied until permission comes back.
        assertFalse(zooper.exists());
    }

    @Test
    public void grantedTapCopiesEveryAsset() throws Exception {
        tapCopyWithPermission(Environment.MEDIA_MOUNTED);

        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        assertCopied("fonts", "Fonts");
        assertCopied("Bitmaps", "Bitmaps");
        assertCopied("iconsets", "IconSets");
        // Exact totals, so a stray extra file in a destination fails even when every asset
        // matches.
        assertEquals(9, new File(zooper, "Fonts").list().length);
        assertEquals(13, new File(zooper, "Bitmaps").list().length);
        assertEquals(21, new File(zooper, "IconSets").list().length);
    }

    @Test
    public void unmountedStorageCopiesNothing() throws Exception {
        tapCopyWithPermission(Environment.MEDIA_REMOVED);

        assertEquals("Restart your device and then reload Resources!", ShadowToast.getTextOfLatestToast());
        // Walks the whole tree, so a file in any subfolder fails the test. Files.walk throws if
        // the folder is missing, so the folder must still exist.
        assertFalse(Files.walk(zooper.toPath()).anyMatch(Files::isRegularFile));
    }

    private void tapCopyWithPermission(String storageState) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(storageState);
        tap(launch(), R.id.copy_btn);
    }

    /** Checks that each entry of an asset folder stands byte-equal in its folder (zips in IconSets). */
    private void assertCopied(String assetFolder, String folder) throws Exception {
        for (String name : app.getAssets().list(assetFolder)) {
            // Zip entries are routed to IconSets whatever their source folder; for example, a.zip
            // listed under fonts is compared with ZooperWidget/IconSets/a.zip.
            File copy = new File(zooper, (name.endsWith(".zip") ? "IconSets" : folder) + "/" + name);
            try (InputStream in = app.getAssets().open(assetFolder + "/" + name)) {
                // The asset name is the failure message, so a mismatch names the file.
                assertArrayEquals(name, in.readAllBytes(), Files.readAllBytes(copy.toPath()));
            }
        }
    }
}
