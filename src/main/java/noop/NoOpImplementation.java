/*
 * Declares no members of its own, so any behavior it has comes from the Disposable interface
 * itself.
 */
package noop;

import yf1.Disposable;

public final class NoOpImplementation implements Disposable {
}
