/*
 * Declares an abstract ViewAction base with no members of its own.
 */
package app.debug.mockgraphql;

import app.mvi.ViewAction;

public abstract class BaseDebugHandler implements ViewAction {
}
