/*
 * Abstract base with no members of its own; subclasses become UiAction values through it.
 */
package app.insider2;

import app.mvi.UiAction;

public abstract class BaseScreenBridge implements UiAction {}
