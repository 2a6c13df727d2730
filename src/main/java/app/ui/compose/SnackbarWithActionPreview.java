/*
 * Holds one fy.c_2 built from a key, the group "Snackbar", the title "Snackbar with action" and
 * SnackbarWithActionSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarWithActionPreview {
    public static final fy.c_2 snackbarWithActionPreview = new fy.c_2("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithActionPreview_null_Snackbar_Snackbarwithaction_0_null", "Snackbar", "Snackbar with action", SnackbarWithActionSingletons.preview);
}
