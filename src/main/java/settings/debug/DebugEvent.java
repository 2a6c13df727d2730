/*
 * Marker base for debug screen events, typed as UiAction for the MVI layer.
 */
package settings.debug;

import app.mvi.UiAction;

public abstract class DebugEvent implements UiAction {
}
