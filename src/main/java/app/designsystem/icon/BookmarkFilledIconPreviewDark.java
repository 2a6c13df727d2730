/*
 * Defines one static preview entry for BookmarkFilledIconPreview in the Default Group, named for
 * its Dark variant and paired with CloseIconButtonInversePreviewParams.INSTANCE.
 */
package app.designsystem.icon;

public abstract class BookmarkFilledIconPreviewDark {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_BookmarkFilledIconPreview_null_DefaultGroup_BookmarkFilledIconPreview-Dark_1_null",
                    "Default Group",
                    "BookmarkFilledIconPreview - Dark",
                    CloseIconButtonInversePreviewParams.INSTANCE);
}
