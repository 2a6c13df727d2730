package core.events

import app.session.metrics.SessionInfoAdapter

// Session sync event carrying a session
internal class SessionEvent(val session: SessionInfoAdapter) : SessionSyncEvent()
