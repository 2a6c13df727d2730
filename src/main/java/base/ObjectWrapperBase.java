/*
 * Adds an abstract layer over ObjectWrapper that only forwards the constructor argument.
 */
package base;

public abstract class ObjectWrapperBase extends ObjectWrapper {

    public ObjectWrapperBase(Object metadata) {

        super(metadata);
    }
}
