/*
 * AudioModeButtons subclass that passes its CrashSession up and shares one class-wide value from
 * LazyFactory.lazy over AdTracker.initializer.
 */
package app.core.lazy;

import app.lazy.CrashSession;
import app.result.LazyFactory;
import app.result.LazyValue;

public final class LazyChannelHolder extends AudioModeButtons {
    
    public final static LazyValue lazyChannel = LazyFactory.lazy(AdTracker.initializer);

    public LazyChannelHolder(CrashSession crashSession) {
        super(crashSession);
    }
}
