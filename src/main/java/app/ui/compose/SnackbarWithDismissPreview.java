/*
 * Holds one fy.c_2 built from a key, the group "Snackbar", the title "Snackbar with dismiss" and
 * SnackbarWithDismissSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarWithDismissPreview {
    public static final fy.c_2 snackbarWithDismissPreview = new fy.c_2("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithDismissPreview_null_Snackbar_Snackbarwithdismiss_0_null", "Snackbar", "Snackbar with dismiss", SnackbarWithDismissSingletons.preview);
}
