/*
 * Stand-in for bin.ghost.gho, the entry class of an outside SDK that no registry serves, whose
 * native library ("yrf") app.di2.BaseApplication loads in its static block before calling it.
 * Only the member that the app calls. There is no SDK here: z hands it the switch that the app
 * gives, and nothing takes it, so none of the SDK's work or checks run and none is passed.
 */
package bin.ghost;

public final class gho {
    private gho() {
    }

    public static void z(boolean enabled) {
    }
}
