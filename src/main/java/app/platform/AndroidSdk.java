/*
 * Holds the device API level, read once when the class loads.
 */
package app.platform;

import org.jetbrains.annotations.NotNull;

public final class AndroidSdk {
    @NotNull
    public static final AndroidSdk instance = new AndroidSdk();
    public static final Integer sdkInt;

    static {
        Integer fallback = null;
        Integer value;
        // Read reflectively so this also works where android.os.Build is absent.
        try {
            Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (field instanceof Integer) {
                value = (Integer) field;
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }
        // Anything that is not a positive Integer, including a failed lookup, leaves sdkInt null,
        // so callers must handle null.
        sdkInt = value != null && value.intValue() > 0 ? value : fallback;
    }
}
