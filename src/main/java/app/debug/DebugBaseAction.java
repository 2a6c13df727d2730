/*
 * Empty abstract ViewAction type with no members, for subclasses to extend.
 */
package app.debug;

import app.mvi.ViewAction;

public abstract class DebugBaseAction implements ViewAction {}
