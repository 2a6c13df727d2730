/*
 * Registers the filled cast icon preview in the Static Icons group, pointing at its shared content
 * lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CastFilledIconPreviewParams {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CastFilledIconPreview_null_StaticIcons_CastFilledIcon_0_null", "Static Icons", "CastFilledIcon", CastFilledIconPreviewContent.lambda);
}
