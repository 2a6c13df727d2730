/*
 * Declares a source that accepts a FlexibleHolder subscriber and exposes a current value as an
 * Object.
 */
package app.bridge;

import app.core3.FlexibleHolder;

public interface Source2 {
    void subscribe(FlexibleHolder value);

    Object getCurrent();
}
