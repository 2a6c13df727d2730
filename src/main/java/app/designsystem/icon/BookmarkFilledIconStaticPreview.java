/*
 * Registers BookmarkFilledIconPreview in the Static Icons group as BookmarkFilledIcon; the fourth
 * constructor argument is ConnectionListener.INSTANCE.
 */
package app.designsystem.icon;

public abstract class BookmarkFilledIconStaticPreview {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_BookmarkFilledIconPreview_null_StaticIcons_BookmarkFilledIcon_0_null",
                    "Static Icons",
                    "BookmarkFilledIcon",
                    ConnectionListener.INSTANCE);
}
