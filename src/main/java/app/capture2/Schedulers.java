/*
 * Holds two static lazy values, each created by LazyFactory from a factory singleton.
 */
package app.capture2;

import app.result.LazyFactory;
import app.result.LazyValue;

public abstract class Schedulers {
    public static final LazyValue ioScheduler = LazyFactory.create(PixelCopyThreadFactory.INSTANCE);
    public static final LazyValue computeScheduler = LazyFactory.create(CopyHandlerFactory.INSTANCE);
}
