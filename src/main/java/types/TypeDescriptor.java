/*
 * Contract for a type that has a description, tests a Value and describes it.
 */
package types;

import values.Value;

public interface TypeDescriptor {
    String getDescription();

    boolean matches(Value value);

    String describe(Value value);
}
