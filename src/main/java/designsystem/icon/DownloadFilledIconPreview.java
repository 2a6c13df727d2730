/*
 * Publishes a single Static Icons browser entry labelled as the secondary download icon, with
 * CtaFragment.previewContent supplying what gets rendered.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadFilledIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconSecondaryPreview_null_StaticIcons_DownloadFilledIcon(Secondary)_0_null", "Static Icons", "DownloadFilledIcon (Secondary)", CtaFragment.previewContent);
}
