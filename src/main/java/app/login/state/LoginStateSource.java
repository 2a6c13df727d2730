/*
 * UI state that only wraps a PlayerSettings instance in its public dataSource field.
 */
package app.login.state;

import app.mvi.UiState;

import playback.PlayerSettings;

public final class LoginStateSource implements UiState {

    public final PlayerSettings dataSource;

    public LoginStateSource(PlayerSettings dataSource) {
        this.dataSource = dataSource;
    }
}
