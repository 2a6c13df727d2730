/*
 * Declares the user actions of the player queue, such as clearing, removing or selecting items by
 * String id, shuffle, retry, sleep timer choice and title changes, on top of PlayerEventListener.
 */
package app.player.ui;

import playback.SleepTimerOption;

public interface PlayerQueueCallbacks extends PlayerEventListener {
    void onClearQueue();

    void onDismiss();

    void onItemRemoved(String id);

    void onItemSelected(String id);

    void onLinkClicked(String link);

    void onRetry();

    void onSectionSelected(SleepTimerOption sleepTimerOption);

    void onShuffleChanged(boolean enabled);

    void onSkipNext();

    void onSubtitleChanged(String subtitle);

    void onTitleChanged(String title, String subtitle);
}
