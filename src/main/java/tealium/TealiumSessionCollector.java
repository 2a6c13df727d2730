/*
 * Records the most recent onTick value as a session id and reports it as a one-entry property map
 * under a fixed session-id key. The enabled flag is only stored and returned; getProperties does
 * not check it.
 */
package tealium;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.config7.ConfigSource;

import app.listeners2.TimeListener;

// 收集 Tealium 会话 ID
public final class TealiumSessionCollector implements TimeListener, ConfigSource {

  public boolean enabled;
  public long sessionId;

  @Override // app.listeners2.TimeListener
  public final void onTick(long j) {
    this.sessionId = j;
  }

  @Override // app.listeners2.TimeListener
  public final String getName() {
    return "SessionCollector";
  }

  @Override // app.config7.ConfigSource
  public final boolean isEnabled() {
    return this.enabled;
  }

  @Override // app.config7.ConfigSource
  public final void setEnabled(boolean z) {
    this.enabled = z;
  }

  @Override // app.config7.ConfigSource
  public final Map getProperties() {
    // sessionId is 0 until the first tick arrives. Each later tick replaces it.
    long j = this.sessionId;
    return (Map) MapsKt.mapOf(TuplesKt.to("tealium_session_id", new Long(j)));
  }
}
