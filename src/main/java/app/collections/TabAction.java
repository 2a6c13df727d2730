/*
 * Empty abstract base that groups tab actions such as SelectTab as ViewActions.
 */
package app.collections;

import app.mvi.ViewAction;

public abstract class TabAction implements ViewAction, AllTopicsAction {
}
