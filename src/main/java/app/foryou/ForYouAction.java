/*
 * Abstract base typing this screen's actions as ViewAction, adding no members of its own.
 */
package app.foryou;

import app.mvi.ViewAction;

public abstract class ForYouAction implements ViewAction {
}
