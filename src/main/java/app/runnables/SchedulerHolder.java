/*
 * Holds two static values of type w, each made once by LazyFactory.create from a lambda singleton.
 */
package app.runnables;

import bf1.w;
import runtime.LazyFactory;

public abstract class SchedulerHolder {
    public static final w ioScheduler = LazyFactory.create(PixelCopyThreadLambda.INSTANCE);
    public static final w computeScheduler = LazyFactory.create(HandlerLambda.INSTANCE);
}
