package app.about;

import app.mvi.UiState;

/**
 * Abstract UiState root for load states such as LoadingState; it has no members.
 */
public abstract class LoadState implements UiState {

    public LoadState(){

    }

}
