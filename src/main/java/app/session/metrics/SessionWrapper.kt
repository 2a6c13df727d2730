/*
 * Wraps a SessionInfoAdapter so it can be posted as a SessionStateEvent.
 */
package app.session.metrics

import events.SessionStateEvent

internal class SessionWrapper(val session: SessionInfoAdapter) : SessionStateEvent()
