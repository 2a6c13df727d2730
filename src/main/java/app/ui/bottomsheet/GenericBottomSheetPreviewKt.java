/*
 * Registers the default GenericBottomSheet preview under the "Bottom Sheets" group, with
 * AirshipDebugState.content as its rendered content.
 */
package app.ui.bottomsheet;

import weltatec.browser.BrowserComponent;

public abstract class GenericBottomSheetPreviewKt {
    public static final BrowserComponent genericBottomSheetPreview = new BrowserComponent("com.priraro.liskov.core.ui.compose.bottomsheet_GenericBottomSheetPreview_null_BottomSheets_GenericBottomSheet-Default_0_null", "Bottom Sheets", "GenericBottomSheet - Default", AirshipDebugState.content);
}
