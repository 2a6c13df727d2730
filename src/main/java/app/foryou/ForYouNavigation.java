/*
 * Abstract base typing this screen's navigation events as UiAction, adding no members.
 */
package app.foryou;

import app.mvi.UiAction;

public abstract class ForYouNavigation implements UiAction {
}
