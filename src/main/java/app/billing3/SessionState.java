/*
 * Subclass of b_2 that forwards its int argument unchanged to the superclass, with one shared
 * instance built from 5.
 */
package app.billing3;

import android.support.v4.media.session.b_2;

public final class SessionState extends b_2 {

        public static final SessionState DEFAULT_STATE = new SessionState(5);

        public SessionState(final int activeObserverCount) {
            super(activeObserverCount);
        }

}
