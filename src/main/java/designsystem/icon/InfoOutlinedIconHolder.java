/*
 * Exposes one shared BrowserComponent that pairs an id, the "Static Icons" group and a display
 * name with the outlined preview from InfoIconPreviews.
 */
package designsystem.icon;

public abstract class InfoOutlinedIconHolder {
    public static final weltatec.browser.BrowserComponent infoOutlinedIcon = new weltatec.browser.BrowserComponent("com.priraro.liskov.core.designsystem.icon_InfoOutlinedIconPreview_null_StaticIcons_InfoOutlinedIcon_0_null",
            "Static Icons", "InfoOutlinedIcon", InfoIconPreviews.outlinedPreview);
}
