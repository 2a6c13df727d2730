/*
 * Registers the loading preview under the "Bottom Sheets" group, with
 * LoadingBottomSheetPreviewContent.content as the rendered content.
 */
package app.ui.bottomsheet;

import weltatec.browser.BrowserComponent;

public abstract class LoadingBottomSheetPreviewKt {
    public static final BrowserComponent loadingBottomSheetPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.bottomsheet_LoadingBottomSheetPreview_null_BottomSheets_GenericBottomSheet-Loading_0_null", "Bottom Sheets", "GenericBottomSheet - Loading", LoadingBottomSheetPreviewContent.content);
}
