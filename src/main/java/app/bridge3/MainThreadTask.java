/*
 * Runnable that ActivityListener posts to the UI thread to refresh the listener's host; mode 0 and
 * every other mode do the same thing.
 */
package app.bridge3;

public final class MainThreadTask implements Runnable {
    public final int mode;
    public final ActivityListener owner;

    public MainThreadTask(final ActivityListener owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Covers mode 1, which Y posts, and any other non-zero mode.
            default: {
                this.owner.host.refresh();
                return;
            }
            case 0: {
                this.owner.host.refresh();
                return;
            }
        }
    }
}
