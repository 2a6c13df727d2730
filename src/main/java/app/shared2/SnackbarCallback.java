/*
 * Single-method callback that ActionClickListener invokes on every click.
 */
package app.shared2;

public interface SnackbarCallback {
   void onShown();
}
