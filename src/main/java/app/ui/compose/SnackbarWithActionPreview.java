/*
 * Holds one weltatec.browser.BrowserComponent built from a key, the group "Snackbar", the title "Snackbar with action" and
 * SnackbarWithActionSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarWithActionPreview {
    public static final weltatec.browser.BrowserComponent snackbarWithActionPreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithActionPreview_null_Snackbar_Snackbarwithaction_0_null", "Snackbar", "Snackbar with action", SnackbarWithActionSingletons.preview);
}
