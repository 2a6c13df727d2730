/*
 * Holds one weltatec.browser.BrowserComponent built from a key, the group "Snackbar", the title "Snackbar long text with
 * action and dismiss" and SnackbarLongTextWithDismissAndActionSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarLongTextWithDismissAndActionPreview {
    public static final weltatec.browser.BrowserComponent snackbarLongTextWithDismissAndActionPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithLongTextWithDismissAndActionPreview_null_Snackbar_Snackbarlongtextwithactionanddismiss_0_null", "Snackbar", "Snackbar long text with action and dismiss", SnackbarLongTextWithDismissAndActionSingletons.preview);
}
