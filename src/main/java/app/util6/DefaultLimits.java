/*
 * Holds one shared KeyDispatcher built with 26, created when the class loads.
 */
package app.util6;

import app.callbacks3.KeyDispatcher;

public abstract class DefaultLimits {

	public static final KeyDispatcher limiter = new KeyDispatcher(26);
}
