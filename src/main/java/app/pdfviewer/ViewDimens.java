/*
 * Exposes dimension tokens for viewer surfaces by copying shared AppDimens values when the class
 * initializes.
 */
package app.pdfviewer;

import app.ui.theme.AppDimens;

/**
 * Dimension tokens for PDF viewer surfaces.
 */
public abstract   class ViewDimens {

    public static final float toolbarHeight = AppDimens.barHeight;

    public static final float pageSpacing = AppDimens.paragraphSpacing;

    /**
     * Aliases pageSpacing, so page padding and page spacing always match.
     */
    public static final float pagePadding = pageSpacing;

    public static final float cornerRadius = AppDimens.cornerRadius;

    public static final float thumbnailSize = AppDimens.thumbnailSize;

    public static final float strokeWidth = AppDimens.strokeWidth;
}
