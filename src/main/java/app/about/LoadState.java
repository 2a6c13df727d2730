package app.about;

import app.mvi.UiState;

/**
 * Abstract UiState root for load states such as LoadingState; it has no members. It is also the
 * delete-account page's view state (mvi.ViewState).
 */
public abstract class LoadState implements UiState, mvi.ViewState {

    public LoadState(){

    }

}
