package app.util.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Reads {@code android.os.Build.VERSION.SDK_INT} reflectively; holds {@code null} when it is unavailable or not positive.
 */
public final class SdkInfo {

    @NotNull
    public static final SdkInfo INSTANCE = new SdkInfo();

    /**
     * Computed once, during class initialisation.
     */
    public static final Integer sdkInt = setValue();

    private static Integer setValue() {
        Integer version = null;
        try {
            Class<?> clazz = Class.forName("android.os.Build$VERSION");
            Object   o     = clazz.getField("SDK_INT").get(null);

              if (o instanceof Integer) {
                  version = (Integer) o;
              }

        } catch (Throwable ignored) {
            // android.os.Build is not available here.
        }

        Integer result = null;
        // A non-Integer value, zero or a negative value all give null.
        if (version != null && version > 0) result = version;
        else
            result = null;
        return result;

    }
}
