/*
 * Keeps one shared static LazyValue, built by LazyFactory from CommaSeparatedParser.INSTANCE when
 * the class is first initialized.
 */
package app.concurrent;

import app.result.LazyFactory;
import app.result.LazyValue;

public abstract class CoroutineDispatchers {

    public static final LazyValue dispatcher;

    static {
        dispatcher = LazyFactory.create(CommaSeparatedParser.INSTANCE);
        LazyFactory.create(RegexListFactory.INSTANCE);
    }
}
