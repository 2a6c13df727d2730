/*
 * One static entry lists HandleIconPreview under Static Icons as HandleIcon, carrying
 * ProgressUtil.INSTANCE as its last argument.
 */
package app.designsystem.icon;

public abstract class HandleIconStaticPreview {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_HandleIconPreview_null_StaticIcons_HandleIcon_0_null",
                    "Static Icons",
                    "HandleIcon",
                    ProgressUtil.INSTANCE);
}
