/*
 * Player event carrying a single seeking flag. Equality and hashCode depend only on that flag, so
 * there are exactly two distinct values.
 */
package app.audio.player;

import app.di4.ComposeErrorFactory;

public final class UserSeekChanged extends PlayerEvent {
    public final boolean seeking;

    public UserSeekChanged(boolean seeking) {
        this.seeking = seeking;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other event type returns false.
        if (!(obj instanceof UserSeekChanged)) {
            return false;
        }
        UserSeekChanged userSeekChanged = (UserSeekChanged) obj;
        return this.seeking == userSeekChanged.seeking;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.seeking);
    }

    @Override
    public final String toString() {
        return ComposeErrorFactory.concat("UserSeekChanged(seeking=", ")", this.seeking);
    }
}
