/*
 * Declares an activity that adds nothing to Activity.
 */
package com.na.zwskin.ultratheme;

import android.app.Activity;

public class ZooperTemplate extends Activity {

}
