/*
 * The preview constant places Replay10IconPreview in Static Icons under the name Replay10Icon and
 * passes PlayPauseIconButtons.INSTANCE along with it.
 */
package app.designsystem.icon;

public abstract class Replay10IconStaticPreview {
    public static final weltatec.browser.BrowserComponent preview =
            new weltatec.browser.BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_Replay10IconPreview_null_StaticIcons_Replay10Icon_0_null",
                    "Static Icons",
                    "Replay10Icon",
                    PlayPauseIconButtons.INSTANCE);
}
