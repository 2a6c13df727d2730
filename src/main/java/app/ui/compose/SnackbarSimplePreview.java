/*
 * Holds one weltatec.browser.BrowserComponent built from a key, the group "Snackbar", the title "Snackbar simple" and
 * SnackbarSimplePreview's lambda from SnackbarSimpleSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarSimplePreview {
    public static final weltatec.browser.BrowserComponent snackbarSimplePreview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithoutCloseAndActionPreview_null_Snackbar_Snackbarsimple_0_null", "Snackbar", "Snackbar simple", SnackbarSimpleSingletons.preview);
}
