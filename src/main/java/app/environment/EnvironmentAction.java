/*
 * Common base for environment-screen actions that adds nothing beyond making them ViewAction
 * instances.
 */
package app.environment;

import app.mvi.ViewAction;

public abstract class EnvironmentAction implements ViewAction {
}
