/*
 * Registers the generic error preview content as a browser component labelled "Error Views" and
 * "Generic Error" under a fixed id.
 */
package compose.error;

import weltatec.browser.BrowserComponent;

public abstract class GenericErrorViewPreviewData {

    public static final BrowserComponent GENERIC_ERROR_PREVIEW = new BrowserComponent("com.priraro.liskov.core.ui.compose.error_GenericErrorViewPreview_null_ErrorViews_GenericError_0_null", "Error Views", "Generic Error", GenericErrorViewPreview.content);
}
