/*
 * Reads the font weight adjustment from the context's current resource Configuration.
 * FontRepository.resolve leaves weights unchanged when an interceptor holds 0 or
 * Integer.MAX_VALUE.
 */
package font;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class SystemFontWeightAdjuster {
    public static final SystemFontWeightAdjuster INSTANCE = new SystemFontWeightAdjuster();

    public final int getFontWeightAdjustment(@NotNull Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
