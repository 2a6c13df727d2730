/*
 * Creates one static BrowserComponent for the dark AiIcon preview, with
 * PreviewStateProvider.INSTANCE as its final argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class AiIconPreviewDark {
   public static final BrowserComponent aiIconPreviewDark = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_AiIconPreview_null_DefaultGroup_AiIconPreview-Dark_1_null", "Default Group", "AiIconPreview - Dark", PreviewStateProvider.INSTANCE);
}
