/*
 * Abstract source of a HomeType value that subclasses supply through getValue.
 */
package continuation;

import app.home.collection.HomeType;

public abstract class ValueHolder {

    public abstract HomeType getValue();
}
