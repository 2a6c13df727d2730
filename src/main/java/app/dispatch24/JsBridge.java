/*
 * Exposes sendBooleanValue to WebView JavaScript. Each call wraps this bridge, the id and the
 * value in a b_2 and posts it to a Handler on the main looper, so that work runs on the main
 * thread.
 */
package app.dispatch24;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class JsBridge {

  public final Handler handler = new Handler(Looper.getMainLooper());

  public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();

  public JsBridge() {
    new AtomicLong(0L);
  }

  @JavascriptInterface
  public final void sendBooleanValue(long id, boolean value) {
    com.newrelic.agent.android.logging.b_2 message = new com.newrelic.agent.android.logging.b_2(this, id, value);
    this.handler.post(message);
  }
}
