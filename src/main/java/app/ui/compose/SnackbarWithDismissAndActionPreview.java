/*
 * Holds one weltatec.browser.BrowserComponent built from a key, the group "Snackbar", the title "Snackbar with action and
 * dismiss" and SnackbarWithDismissAndActionSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarWithDismissAndActionPreview {
    public static final weltatec.browser.BrowserComponent snackbarWithDismissAndActionPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithDismissAndActionPreview_null_Snackbar_Snackbarwithactionanddismiss_0_null", "Snackbar", "Snackbar with action and dismiss", SnackbarWithDismissAndActionSingletons.preview);
}
