/*
 * An empty interface that declares no methods.
 */
package app.navigation2;

public interface ReaderListener {
}
