/*
 * Wraps one immutable x_2 value given at construction.
 */
package app.trace.model;

import mi1.x_2;

public final class TypedValueHolder {

    public final x_2 value;

    public TypedValueHolder(x_2 value) {
        this.value = value;
    }
}
