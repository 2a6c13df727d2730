/*
 * Reads the device API level once, when the class loads.
 */
package app.modifiers;

import android.os.Build;

public abstract class SdkFlags {
    public static final boolean hasApi34 = Build.VERSION.SDK_INT >= 34;
}
