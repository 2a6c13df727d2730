/*
 * A single-method Object-to-Object function whose apply may throw IOException.
 */
package functional;

import java.io.IOException;

public interface ThrowingFunction {
    Object apply(Object obj) throws IOException;
}
