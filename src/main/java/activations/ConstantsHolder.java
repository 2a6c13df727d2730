/*
 * Holds one shared SizedCache, built with the constructor argument 20 and created once when the
 * class loads.
 */
package activations;

import cache.SizedCache;

public abstract class ConstantsHolder {
	public static final SizedCache defaultLimit = new SizedCache(20);
}
