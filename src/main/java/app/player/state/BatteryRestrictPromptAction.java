/*
 * A no-argument callback for the two buttons of a battery restriction prompt, with the button
 * fixed by the variant given at construction. Both branches dismiss the host's alert dialog first
 * and then record a PlaybackErrorEvent that carries the stored ErrorCode. The non-zero branch also
 * runs the DownloadManager2 effect between those two steps. Both branches return Unit.
 */
package app.player.state;

import app.error3.ErrorCode;

import app.playback.tracking.PlaybackErrorEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handles the buttons of the battery restriction prompt: dismisses the dialog,
 * optionally opens the settings, and tracks the choice.
 */
public final class BatteryRestrictPromptAction implements Function0 {
    public final MediaPlayerViewModel host;
    public final ErrorCode promptSource;
    // 0 = prompt-cancel, any other value = prompt-goto-setting
    public final int variant;

    public BatteryRestrictPromptAction(MediaPlayerViewModel host, ErrorCode promptSource, int variant) {
        this.variant = variant;
        this.host = host;
        this.promptSource = promptSource;
    }

    @Override
    public Object invoke() {
        // Only 0 takes the cancel branch, so any other value, such as 1 or -3, tracks the
        // goto_setting event.
        if (this.variant == 0) {
            int stable = MediaPlayerViewModel.$stable;
            host.dismissAlertDialog();
            host.playerUseCase.analytics.track(new PlaybackErrorEvent("battery_restrict_prompt_cancel", promptSource));
            return Unit.INSTANCE;
        } else {
            int stable = MediaPlayerViewModel.$stable;
            host.dismissAlertDialog();
            // This runs after the dialog is dismissed and before the event is tracked.
            host.runEffect(DownloadManager2.INSTANCE);
            host.playerUseCase.analytics.track(new PlaybackErrorEvent("battery_restrict_prompt_goto_setting", promptSource));
            return Unit.INSTANCE;
        }
    }
}
