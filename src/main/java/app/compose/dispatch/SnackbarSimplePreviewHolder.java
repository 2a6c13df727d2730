/*
 * Holds the BrowserComponent for the simple snackbar preview: its id, the group "Snackbar", a
 * title and a preview content lambda.
 */
package app.compose.dispatch;

import weltatec.browser.BrowserComponent;

public abstract class SnackbarSimplePreviewHolder {
    public static final BrowserComponent SnackbarSimplePreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithoutCloseAndActionPreview_null_Snackbar_Snackbarsimple_0_null", "Snackbar", "Snackbar simple", CardImageStyle.previewContent);
}
