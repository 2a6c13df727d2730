/*
 * Holds the BrowserComponent for the snackbar-with-action preview: its id, the group "Snackbar", a
 * title and a preview content lambda.
 */
package app.compose.dispatch;

import weltatec.browser.BrowserComponent;

public abstract class SnackbarWithActionPreviewHolder {
    public static final BrowserComponent SnackbarWithActionPreviewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithActionPreview_null_Snackbar_Snackbarwithaction_0_null", "Snackbar", "Snackbar with action", ActionCallback.previewContent);
}
