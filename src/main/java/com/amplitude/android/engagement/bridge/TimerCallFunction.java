/*
 * Adapts the timer bridge to the JavaScript call interface: each instance holds a context manager
 * and a timer bridge, and every script call passes both plus its arguments to one of two static
 * TimerBridge helpers and returns that helper's result.
 */
package com.amplitude.android.engagement.bridge;

import com.amplitude.quickjs.wrapper.JSCallFunction;

/**
 * JSCallFunction that delegates to TimerBridge.c or TimerBridge.d.
 */
public final class TimerCallFunction implements JSCallFunction {
    public final ContextManager contextManager;
    public final TimerBridge timerBridge;
    public final int mode;

    /**
     * The two constructors differ only in parameter order, and that order alone sets the mode:
     * context manager first gives mode 0, timer bridge first gives mode 1.
     */
    public TimerCallFunction(ContextManager contextManager, TimerBridge timerBridge) {
        this.mode = 0;
        this.contextManager = contextManager;
        this.timerBridge = timerBridge;
    }

    public TimerCallFunction(TimerBridge timerBridge, ContextManager contextManager) {
        this.mode = 1;
        this.timerBridge = timerBridge;
        this.contextManager = contextManager;
    }

    @Override
    public Object call(Object[] args) {
        switch (mode) {
            case 0:
                return TimerBridge.c(contextManager, timerBridge, args);
            default:
                return TimerBridge.d(contextManager, timerBridge, args);
        }
    }
}
