/*
 * Keeps one LocalStore reference, fixed at construction and never reassigned.
 */
package app.session2;

import app.fallback.LocalStore;

public final class SessionHolder {

    public final LocalStore store;

    public SessionHolder(LocalStore store) {
        this.store = store;
    }
}
