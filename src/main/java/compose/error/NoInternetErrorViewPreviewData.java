/*
 * Registers the no-internet error preview content as a browser component labelled "Error Views"
 * and "No Internet Error" under a fixed id.
 */
package compose.error;

import weltatec.browser.BrowserComponent;

public abstract class NoInternetErrorViewPreviewData {

    public static final BrowserComponent NO_INTERNET_ERROR_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.error_NoInternetErrorViewPreview_null_ErrorViews_NoInternetError_0_null", "Error Views", "No Internet Error", NoInternetErrorViewPreview.content);
}
