/*
 * Member-less abstract base that makes navigation events ViewAction values.
 */
package app.dispatch19;

import app.mvi.ViewAction;

public abstract class NavigationEvent implements ViewAction {
}
