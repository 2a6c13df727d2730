/*
 * Holds one static preview entry for the rich tooltip under the Tooltips group, drawn by
 * AuthTokenExchangeEntryPoint.previewContent.
 */
package tooltip;

import weltatec.browser.BrowserComponent;

public abstract class TooltipPreviewData {

   public static final BrowserComponent previewInfo = new BrowserComponent("com.priraro.liskov.core.ui.compose.tooltip_TooltipPreview_null_Tooltips_RichTooltip_0_null", "Tooltips", "Rich Tooltip", AuthTokenExchangeEntryPoint.previewContent);
}
