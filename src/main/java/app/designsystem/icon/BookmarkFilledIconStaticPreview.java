/*
 * Registers BookmarkFilledIconPreview in the Static Icons group as BookmarkFilledIcon; the fourth
 * constructor argument is ConnectionListener.INSTANCE.
 */
package app.designsystem.icon;

public abstract class BookmarkFilledIconStaticPreview {
    public static final fy.c_2 preview =
            new fy.c_2(
                    "com.priraro.liskov.core.designsystem.icon_BookmarkFilledIconPreview_null_StaticIcons_BookmarkFilledIcon_0_null",
                    "Static Icons",
                    "BookmarkFilledIcon",
                    ConnectionListener.INSTANCE);
}
