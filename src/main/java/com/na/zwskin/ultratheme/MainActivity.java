/*
 * Copies fonts, bitmaps and zipped icon sets from the app's assets into folders under ZooperWidget
 * on external storage, and offers to hide this activity from the launcher. The copy button checks
 * the write-storage permission on Android 6.0 and later and asks for it if it is missing;
 * otherwise it runs copy(). copy() creates the three target folders and checks the storage state.
 * For each asset it then builds a destination path and passes it to one of three near-identical
 * stream-copy helpers. The hide button opens a confirmation dialog that disables this activity's
 * component.
 */
package com.na.zwskin.ultratheme;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

    /**
     * Font asset names. Each is read from the fonts asset folder and written under the same name
     * into ZooperWidget/Fonts.
     */
    private static final String CUSTOM_FONTS1 = "WeatherT.ttf";
    private static final String CUSTOM_FONTS2 = "Condensed.ttf";
    private static final String CUSTOM_FONTS3 = "WeatherL.ttf";
    private static final String CUSTOM_FONTS4 = "CondensedLT.ttf";
    private static final String CUSTOM_FONTS5 = "CondensedTh.ttf";
    private static final String CUSTOM_FONTS6 = "Sans-Thin.ttf";
    private static final String CUSTOM_FONTS7 = "Weather_font_bold.ttf";
    private static final String CUSTOM_FONTS8 = "Weather_font_regular.ttf";
    private static final String CUSTOM_FONTS9 = "Sans-Light.ttf";

    /**
     * Bitmap asset names, read from the Bitmaps asset folder and written unchanged into
     * ZooperWidget/Bitmaps. The numbering skips 3, 4, 7 and 10, and copy() uses exactly these
     * thirteen names.
     */
    private static final String BITMAP1 = "bmp-5f64e409-9379-4134-aca4-6d56e702801f.jpg";
    private static final String BITMAP2 = "bmp-0a50b234-4e8a-45af-a90e-8b306dd73a3c.jpg";
    private static final String BITMAP5 = "bmp-21c4743b-80c8-4680-98eb-30a734c36c69.jpg";
    private static final String BITMAP6 = "bmp-553a76ea-8a52-482a-b3bf-d52294869b29.jpg";
    private static final String BITMAP8 = "bmp-cd7fffb1-eb4e-4d7b-9bf0-3a223dcb11c2.jpg";
    private static final String BITMAP9 = "bmp-df56758a-0602-43d3-acb9-ef5ca6870392.jpg";
    private static final String BITMAP11 = "bmp-e3256ca9-2092-47f0-9cae-9e8bcdadc1e3.jpg";
    private static final String BITMAP12 = "bmp-8ba8a501-ed6a-4aef-8da4-b1ba32365c1e.jpg";
    private static final String BITMAP13 = "bmp-10c5266f-dd6e-4a02-bbf7-99b01741fcd1.jpg";
    private static final String BITMAP14 = "bmp-94f7dff3-560a-4716-a077-e1221db1429d.jpg";
    private static final String BITMAP15 = "bmp-612cd098-0b7e-48db-b077-c376bd8d96d8.jpg";
    private static final String BITMAP16 = "bmp-6977ebe0-63d7-4476-9766-d6165c3130ee.jpg";
    private static final String BITMAP17 = "bmp-b8ff3a50-d7b3-4ce5-ba40-0d1c0edc976d.jpg";

    /**
     * Zip names read from the iconsets asset folder and written into ZooperWidget/IconSets. The
     * names contain spaces and parentheses, which are passed into the File paths as they are.
     */
    private static final String ICONSET1 = "Stock S6.zip";
    private static final String ICONSET2 = "S6.zip";
    private static final String ICONSET3 = "One-BG.zip";
    private static final String ICONSET4 = "One M9(Dark).zip";
    private static final String ICONSET5 = "One M9.zip";
    private static final String ICONSET6 = "Note 4 BG.zip";
    private static final String ICONSET7 = "N4 Easy.zip";
    private static final String ICONSET8 = "N4.zip";
    private static final String ICONSET9 = "Stock S6 Easy.zip";
    private static final String ICONSET10 = "iCircle.zip";
    private static final String ICONSET11 = "Galaxy-land.zip";
    private static final String ICONSET12 = "Galaxy 2.zip";
    private static final String ICONSET13 = "Galaxy.zip";
    private static final String ICONSET14 = "G3-BG2.zip";
    private static final String ICONSET15 = "G3.zip";
    private static final String ICONSET16 = "G3-BG(s).zip";
    private static final String ICONSET17 = "Edge Plus Flat New 2.zip";
    private static final String ICONSET18 = "Edge Plus Flat New.zip";
    private static final String ICONSET19 = "G3-BG(l).zip";
    private static final String ICONSET20 = "G3-BG.zip";

    /**
     * copy() writes this zip into the IconSets folder but reads it through copyBitmapsToSdCard, so
     * the asset is looked up in the Bitmaps asset folder, not in iconsets.
     */
    private static final String iconfont = "G3 Icon Fonts.zip";
    protected static final String TAG = null;

    private Button copyButton;
    private Button hideButton;

    /**
     * Both fields are set to this activity in onCreate. context feeds every Toast, and activity is
     * the target of the permission request inside the anonymous listener, where this would refer
     * to the listener.
     */
    private Context context;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.main);

        // The handler decides between asking for permission and copying; the copy itself runs on
        // the UI thread inside this click.
        copyButton = this.findViewById(R.id.copy_btn);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runtime permission checks apply only from API 23 (M). On older versions the
                // install-time grant is enough, so copy() runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Request code 1. This branch only asks for permission and does not call
                        // copy(), so the button has to be tapped again after the user grants
                        // access.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        Log.e(TAG, "requesting permissions");
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        copy();
                        Log.e(TAG, "Has Permissions");
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    copy();
                }
            }
        });
        // The hide button shows a dialog only; nothing changes until the user confirms.
        hideButton = this.findViewById(R.id.hide_btn);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Builds the confirmation dialog. Only Continue disables the component. Cancel has a null
     * listener, so it just dismisses the dialog.
     */
    private void hide() {
        new AlertDialog.Builder(this)
                .setTitle("Hide App Icon from Launcher")
                .setMessage("If you make launcher icon invisible, you'll not be able to see this theme in the list of available sources for loading templates. Are you sure you want to continue?")
                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Disables the component named by getComponentName(), which is this
                        // activity. DONT_KILL_APP keeps the running process alive, and the setting
                        // stays in place because nothing here turns it back on.
                        MainActivity.this.getPackageManager().setComponentEnabledSetting(
                                MainActivity.this.getComponentName(),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                        );
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Works in a fixed order: the icon-font zip, nine fonts, thirteen bitmaps, twenty icon sets,
     * then a success toast. Each helper catches its own IOException and shows its own toast. A
     * failed file therefore does not stop the rest, and the final toast still appears.
     */
    private void copy() {
        // The path is the external storage root plus a separator plus ZooperWidget/Fonts. For
        // example, a root of /storage/emulated/0 gives /storage/emulated/0/ZooperWidget/Fonts.
        File fontsDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts");
        // The result of mkdirs is not checked here; the exists() tests in the condition below
        // decide whether copying goes ahead.
        if (!fontsDir.exists()) fontsDir.mkdirs();

        File bitmapsDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps");
        if (!bitmapsDir.exists()) bitmapsDir.mkdirs();

        File iconSetsDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets");
        if (!iconSetsDir.exists()) iconSetsDir.mkdirs();

        // All four conditions must be true. The single & evaluates every operand, unlike &&, but
        // gives the same result. ifSDcardAvailable also returns true for media mounted read-only.
        if (ifSDcardAvailable() & fontsDir.exists() & iconSetsDir.exists() & bitmapsDir.exists()) {
            String iconfont1 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + iconfont;
            // Deleting first and then opening a FileOutputStream, which truncates anyway, leaves a
            // fresh copy. If the delete fails, the failure is ignored.
            deleteOldFile(iconfont1);
            // The bitmap helper adds the Bitmaps asset prefix, so this reads Bitmaps/G3 Icon
            // Fonts.zip from the assets.
            copyBitmapsToSdCard(iconfont, iconfont1);
            // Each font destination is the root plus a separator, ZooperWidget/Fonts, another
            // separator and the name. For example,
            // /storage/emulated/0/ZooperWidget/Fonts/WeatherT.ttf.
            String fontWeatherT = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS1;
            deleteOldFile(fontWeatherT);
            copyFontsToSdCard(CUSTOM_FONTS1, fontWeatherT);
            String fontCondensed = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS2;
            deleteOldFile(fontCondensed);
            copyFontsToSdCard(CUSTOM_FONTS2, fontCondensed);
            String fontWeatherL = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS3;
            deleteOldFile(fontWeatherL);
            copyFontsToSdCard(CUSTOM_FONTS3, fontWeatherL);
            String fontCondLT = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS4;
            deleteOldFile(fontCondLT);
            copyFontsToSdCard(CUSTOM_FONTS4, fontCondLT);
            String fontCondTh = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS5;
            deleteOldFile(fontCondTh);
            copyFontsToSdCard(CUSTOM_FONTS5, fontCondTh);
            String fontSansThin = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS6;
            deleteOldFile(fontSansThin);
            copyFontsToSdCard(CUSTOM_FONTS6, fontSansThin);
            String fontWeatherBold = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS7;
            deleteOldFile(fontWeatherBold);
            copyFontsToSdCard(CUSTOM_FONTS7, fontWeatherBold);
            String fontWeatherRegular = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS8;
            deleteOldFile(fontWeatherRegular);
            copyFontsToSdCard(CUSTOM_FONTS8, fontWeatherRegular);
            String fontSansLight = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Fonts" + File.separator + CUSTOM_FONTS9;
            deleteOldFile(fontSansLight);
            copyFontsToSdCard(CUSTOM_FONTS9, fontSansLight);

            // Bitmaps follow the same delete-then-copy pattern into ZooperWidget/Bitmaps, using
            // the asset name unchanged as the file name.
            String bmp1 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP1;
            deleteOldFile(bmp1);
            copyBitmapsToSdCard(BITMAP1, bmp1);
            String bmp2 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP2;
            deleteOldFile(bmp2);
            copyBitmapsToSdCard(BITMAP2, bmp2);
            String bmp5 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP5;
            deleteOldFile(bmp5);
            copyBitmapsToSdCard(BITMAP5, bmp5);
            String bmp6 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP6;
            deleteOldFile(bmp6);
            copyBitmapsToSdCard(BITMAP6, bmp6);
            String bmp8 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP8;
            deleteOldFile(bmp8);
            copyBitmapsToSdCard(BITMAP8, bmp8);
            String bmp9 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP9;
            deleteOldFile(bmp9);
            copyBitmapsToSdCard(BITMAP9, bmp9);
            String bmp11 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP11;
            deleteOldFile(bmp11);
            copyBitmapsToSdCard(BITMAP11, bmp11);
            String bmp12 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP12;
            deleteOldFile(bmp12);
            copyBitmapsToSdCard(BITMAP12, bmp12);
            String bmp13 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP13;
            deleteOldFile(bmp13);
            copyBitmapsToSdCard(BITMAP13, bmp13);
            String bmp14 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP14;
            deleteOldFile(bmp14);
            copyBitmapsToSdCard(BITMAP14, bmp14);
            String bmp15 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP15;
            deleteOldFile(bmp15);
            copyBitmapsToSdCard(BITMAP15, bmp15);
            String bmp16 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP16;
            deleteOldFile(bmp16);
            copyBitmapsToSdCard(BITMAP16, bmp16);
            String bmp17 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/Bitmaps" + File.separator + BITMAP17;
            deleteOldFile(bmp17);
            copyBitmapsToSdCard(BITMAP17, bmp17);

            // Icon sets skip deleteOldFile. FileOutputStream still truncates an existing file, so
            // a successful copy fully overwrites it. If the asset cannot be opened, any earlier
            // file stays in place, whereas a font or bitmap would already be deleted at that
            // point.
            String iconset1 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET1;
            saveIconsToSdCard(ICONSET1, iconset1);
            String iconset2 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET2;
            saveIconsToSdCard(ICONSET2, iconset2);
            String iconset3 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET3;
            saveIconsToSdCard(ICONSET3, iconset3);
            String iconset4 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET4;
            saveIconsToSdCard(ICONSET4, iconset4);
            String iconset5 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET5;
            saveIconsToSdCard(ICONSET5, iconset5);
            String iconset6 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET6;
            saveIconsToSdCard(ICONSET6, iconset6);
            String iconset7 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET7;
            saveIconsToSdCard(ICONSET7, iconset7);
            String iconset8 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET8;
            saveIconsToSdCard(ICONSET8, iconset8);
            String iconset9 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET9;
            saveIconsToSdCard(ICONSET9, iconset9);
            String iconset10 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET10;
            saveIconsToSdCard(ICONSET10, iconset10);
            String iconset11 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET11;
            saveIconsToSdCard(ICONSET11, iconset11);
            String iconset12 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET12;
            saveIconsToSdCard(ICONSET12, iconset12);
            String iconset13 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET13;
            saveIconsToSdCard(ICONSET13, iconset13);
            String iconset14 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET14;
            saveIconsToSdCard(ICONSET14, iconset14);
            String iconset15 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET15;
            saveIconsToSdCard(ICONSET15, iconset15);
            String iconset16 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET16;
            saveIconsToSdCard(ICONSET16, iconset16);
            String iconset17 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET17;
            saveIconsToSdCard(ICONSET17, iconset17);
            String iconset18 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET18;
            saveIconsToSdCard(ICONSET18, iconset18);
            String iconset19 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET19;
            saveIconsToSdCard(ICONSET19, iconset19);
            String iconset20 = Environment.getExternalStorageDirectory().getPath() + File.separator + "ZooperWidget/IconSets" + File.separator + ICONSET20;
            saveIconsToSdCard(ICONSET20, iconset20);

            // Shown whenever the storage and folder checks passed, even if some helpers showed
            // their own failure toasts.
            Toast.makeText(context, "Success!", Toast.LENGTH_LONG).show();
        } else {
            // Reached when storage is in neither mounted state or a folder could not be created.
            // Only the IconSets and Fonts folder results are logged, not Bitmaps.
            Toast.makeText(context, "Restart your device and then reload Resources!", Toast.LENGTH_LONG).show();
            Log.e("mkdirs", "icon: " + iconSetsDir.exists() + "    font: " + fontsDir.exists());
        }
    }

    /**
     * Streams one asset from iconsets/ to the given absolute path. If opening the output throws
     * FileNotFoundException, for example because the folder is missing or writing is refused, the
     * method closes the input, shows a toast and returns. Any other IOException, including a
     * missing asset, reaches the outer catch with a different toast.
     */
    private void saveIconsToSdCard(String iconName, String file)

    {
        AssetManager asset = this.getAssets();
        try {
            // AssetManager.open throws an IOException when the asset is missing; it is handled by
            // the outer catch, and no output file is created.
            InputStream is = asset.open("iconsets" + File.separator + iconName);

            OutputStream os = null;
            try {
                os = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Iconset not found:(", Toast.LENGTH_SHORT).show();
                is.close();
                return;
            }
            // 1024 bytes per read. A 2500-byte asset takes three reads of 1024, 1024 and 452
            // bytes, then a fourth read returns -1.
            byte[] buffer = new byte[1024];
            int length;
            try {
                // Each pass writes only the length actually read, so a short last chunk is not
                // padded with stale buffer bytes.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            } finally {
                // Closes both streams whether or not the loop threw. An exception from the loop
                // then continues to the outer catch.
                is.close();
                os.flush();
                os.close();
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed to copy iconsets!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Removes the file at f if it exists. The result of delete is ignored, and a missing file does
     * nothing.
     */
    private void deleteOldFile(String f) {
        File file = new File(f);
        if (file.exists()) file.delete();
    }

    /**
     * Same stream copy as saveIconsToSdCard, but it reads from the fonts asset folder and shows
     * font-specific toasts.
     */
    private void copyFontsToSdCard(String fontName, String file) {
        AssetManager asset = this.getAssets();
        try {
            // The asset path is fonts/ plus fontName, for example fonts/WeatherT.ttf.
            InputStream fis = asset.open("fonts" + File.separator + fontName);

            OutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Font not found.", Toast.LENGTH_SHORT).show();
                fis.close();
                return;
            }
            byte[] buffer = new byte[1024];
            int length;
            try {
                while ((length = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
            } finally {
                fis.close();
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed to copy fonts.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Same stream copy again, reading from the Bitmaps asset folder. copy() also uses it for the
     * icon-font zip.
     */
    private void copyBitmapsToSdCard(String iconName, String file) {
        AssetManager asset = this.getAssets();
        try {
            // The folder name is capitalized here, unlike fonts and iconsets, and asset lookups
            // match the exact name.
            InputStream is = asset.open("Bitmaps" + File.separator + iconName);

            OutputStream os = null;
            try {
                os = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "Bitmap not found.", Toast.LENGTH_SHORT).show();
                is.close();
                return;
            }
            byte[] buffer = new byte[1024];
            int length;
            try {
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            } finally {
                is.close();
                os.flush();
                os.close();
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed to copy bitmaps.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Compares the state string with the two mounted constants. Any other state, such as removed
     * or unmounted, returns false.
     */
    private boolean ifSDcardAvailable() {
        String state = Environment.getExternalStorageState();
        return state.contentEquals(Environment.MEDIA_MOUNTED) || state.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }
}
