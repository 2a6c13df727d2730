package norlavo;

/**
 * Listener for changes to an enabled state.
 */
public interface EnabledListener {

    /**
     * Called when the enabled state changes.
     *
     * @param enabled the new state.
     */
    public void onEnabledChanged(boolean enabled);
}
