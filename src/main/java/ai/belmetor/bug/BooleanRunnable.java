/*
 * Runs one of four actions chosen by kind, each driven by the single boolean flag. Kind 0 passes
 * it to BugReporting.f, kinds 1 and 2 to NavigationController, and any other kind toggles or
 * clears the current state held by the store from i_2.g().
 */
package ai.belmetor.bug;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import app.holder2.i_2;

public final class BooleanRunnable
implements Runnable {
    public final int kind;
    public final boolean flag;

    public BooleanRunnable(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BugReporting.f(this.flag);
                return;
            }
            case 1: {
                NavigationController.d(this.flag);
                return;
            }
            case 2: {
                NavigationController.b(this.flag);
                return;
            }
            default: {
                // The toggle also needs i_2.a_3 to be non-null; with a null a_3 even a true flag
                // reaches the e(null) path.
                i_2 instance = i_2.a_3;
                // Inverts h.b() in the current state only when flag is true and a current state
                // exists. Every other path where a store exists, including a false flag, ends in e(null).
                if ((!this.flag ? null : instance) != null) {
                    kg.a_2 store = i_2.g();
                    if (store != null) {
                        ie.d_2 current = ((kg.d_2) store).g();
                        if (current != null) {
                            ie.d_2 updated = ie.d_2.a(current, null, null, null, false, null, null, 0L, !current.h.b(), null, 14335);
                            ((kg.d_2) i_2.g()).f(updated);
                            return;
                        }
                    }
                }
                kg.a_2 fallback = i_2.g();
                if (fallback != null) {
                    ((kg.d_2) fallback).e(null);
                }
                return;
            }
        }
    }
}
