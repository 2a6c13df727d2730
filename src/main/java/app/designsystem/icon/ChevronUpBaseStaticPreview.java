/*
 * Declares one weltatec.browser.BrowserComponent constant that places "ChevronUpIcon (Base)" in the "Static Icons" group with
 * its id and content.
 */
package app.designsystem.icon;

public abstract class ChevronUpBaseStaticPreview {
    public static final weltatec.browser.BrowserComponent ChevronUpBaseStaticPreviewInfo = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronUpIconBasePreview_null_StaticIcons_ChevronUpIcon(Base)_0_null",
            "Static Icons", "ChevronUpIcon (Base)", ComposableSingletons$ChevronUpBaseStaticPreviewKt.content);
}
