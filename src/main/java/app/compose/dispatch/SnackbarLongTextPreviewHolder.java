/*
 * Holds the BrowserComponent for the long-text snackbar preview, built from its id, the group
 * "Snackbar", a title and a preview content lambda.
 */
package app.compose.dispatch;

import weltatec.browser.BrowserComponent;

public abstract class SnackbarLongTextPreviewHolder {
    public static final BrowserComponent SnackbarLongTextPreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithLongTextWithDismissAndActionPreview_null_Snackbar_Snackbarlongtextwithactionanddismiss_0_null", "Snackbar", "Snackbar long text with action and dismiss", AirshipDebugState.previewContent);
}
