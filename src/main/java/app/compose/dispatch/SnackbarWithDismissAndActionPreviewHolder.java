/*
 * Holds the BrowserComponent for the snackbar preview with dismiss and action, built from its id,
 * the group "Snackbar", a title and a preview content lambda.
 */
package app.compose.dispatch;

import weltatec.browser.BrowserComponent;

public abstract class SnackbarWithDismissAndActionPreviewHolder {
    public static final BrowserComponent SnackbarWithDismissAndActionPreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithDismissAndActionPreview_null_Snackbar_Snackbarwithactionanddismiss_0_null", "Snackbar", "Snackbar with action and dismiss", ArticleSelections.previewContent);
}
