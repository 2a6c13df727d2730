/*
 * A Closeable that declares no members of its own.
 */
package uz;

import java.io.Closeable;

public interface Releasable extends Closeable {
}
