/*
 * Registers the base tick-icon preview as a browser component in the "Static Icons" group with its
 * preview lambda.
 */
package designsystem.icon;

public abstract class TickIconBasePreviewDark {
    public static final weltatec.browser.BrowserComponent preview = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_TickIconBasePreview_null_StaticIcons_TickIcon(Base)_0_null", "Static Icons", "TickIcon (Base)", ComposableSingletons$TickIconKt.basePreview);
}
