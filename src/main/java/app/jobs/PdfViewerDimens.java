/*
 * Named spacing constants for the PDF viewer, copied from the shared Dimens values when the class
 * loads.
 */
package app.jobs;

import app.theme.Dimens;

public abstract class PdfViewerDimens {

    public static final float marginSmall = Dimens.spacingSmall;
    public final static float marginMedium = Dimens.spacingMedium;
    /**
     * marginLarge reuses marginMedium, so both resolve to Dimens.spacingMedium.
     */
    public static final float marginLarge = marginMedium;
    public static final float marginXLarge = Dimens.spacingExtraLarge;
    public static final float paddingSmall = Dimens.paddingSmall;
    public static final float paddingLarge = Dimens.paddingLarge;
}
