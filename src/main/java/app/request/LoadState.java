package app.request;

/**
 * Six loading stages. Their declaration order matters because LoadStateMapping indexes them by
 * fixed ordinal.
 */
public enum LoadState {
    LOADED_SUCCESS,
    LOADED_ERROR,
    LOADING,
    INIT,
    INITIALIZING,
    INITIALIZED;

    LoadState() {
    }
}
