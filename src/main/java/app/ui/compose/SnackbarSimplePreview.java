/*
 * Holds one fy.c_2 built from a key, the group "Snackbar", the title "Snackbar simple" and
 * SnackbarSimplePreview's lambda from SnackbarSimpleSingletons.preview.
 */
package app.ui.compose;

public abstract class SnackbarSimplePreview {
    public static final fy.c_2 snackbarSimplePreview = new fy.c_2("com.priraro.liskov.core.ui.compose_LiskovSnackbarWithoutCloseAndActionPreview_null_Snackbar_Snackbarsimple_0_null", "Snackbar", "Snackbar simple", SnackbarSimpleSingletons.preview);
}
