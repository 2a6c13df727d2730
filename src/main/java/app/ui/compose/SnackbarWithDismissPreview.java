/*
 * Holds one weltatec.browser.BrowserComponent built from a key, the group "Snackbar", the title "Snackbar with dismiss" and
 * SnackbarWithDismissSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarWithDismissPreview {
    public static final weltatec.browser.BrowserComponent snackbarWithDismissPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithDismissPreview_null_Snackbar_Snackbarwithdismiss_0_null", "Snackbar", "Snackbar with dismiss", SnackbarWithDismissSingletons.preview);
}
