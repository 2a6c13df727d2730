/*
 * Holds the BrowserComponent for the snackbar-with-dismiss preview: its id, the group "Snackbar",
 * a title and a preview content lambda.
 */
package app.compose.dispatch;

import weltatec.browser.BrowserComponent;

public abstract class SnackbarWithDismissPreviewHolder {
    public static final BrowserComponent SnackbarWithDismissPreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithDismissPreview_null_Snackbar_Snackbarwithdismiss_0_null", "Snackbar", "Snackbar with dismiss", AdTracker.previewContent);
}
