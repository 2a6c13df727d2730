/*
 * An abstract base class that has no fields or methods.
 */
package app.navigation2;

public abstract class ReaderState {
}
