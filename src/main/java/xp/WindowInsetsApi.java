/*
 * Thin static wrappers over platform window insets APIs: building animation bounds and animations,
 * setting insets on a builder, reading an SDK extension version and toggling light system bar
 * appearance. Each appearance helper calls setSystemBarsAppearance(appearance, mask), which
 * changes only the bits in mask to match appearance.
 */
package xp;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsApi {

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
        // Intentionally empty.
    }

    public static int getSdkExtensionVersion() {
        // Reads the SDK extension level for Android S; SdkExtensions itself requires API 30.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static void setInsets(WindowInsets.Builder builder, int index, Insets insets) {
        // The index selects which insets type the builder sets.
        builder.setInsets(index, insets);
    }

    public static void clearLightAppearance(WindowInsetsController controller) {
        // Passing 0 with both bits in the mask clears light status bars and light navigation bars
        // in one call.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void disableLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // The same bit as both value and mask turns it on; every other appearance bit stays as it
        // was.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void disableLightNavigationBars(WindowInsetsController controller) {
        // Only the light navigation bar bit is cleared; the status bar appearance is untouched.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
