/*
 * A stateless type whose single shared instance is created once in the static initializer.
 */
package app.retry2;

import app.helpers3.SharedHelpers;

public final class RetryableError extends SharedHelpers {

	public static final RetryableError INSTANCE;
	
	
	static {
		INSTANCE = new RetryableError();
	}
}
