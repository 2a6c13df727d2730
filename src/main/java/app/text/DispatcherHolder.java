/*
 * Exposes one dispatcher, read once from app.threadcontext.o_2.a during class initialization,
 * after the pi1 holder has been touched.
 */
package app.text;

import pi1.o0_2;
import pi1.r1;

import app.threadcontext.o_2;

public abstract class DispatcherHolder {
    public static final r1 dispatcher;

    static {
        // reads the dispatchers holder first so that it is initialized
        yi1.e_2 coroutineScope = o0_2.a;
        dispatcher = o_2.a;
    }
}
