/*
 * Keeps one process-wide request queue and sends byte requests through it. The first constructor
 * call builds the queue under a static lock, and a feature flag decides how it is built; later
 * constructions reuse it. sendRequest wraps each call in a ByteRequest, traces it when enabled,
 * enqueues it, and returns the listener at once, before any response arrives.
 */
package app.background2;

import android.content.Context;

import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.jl_2;
import com.google.android.gms.internal.ads.ob_2;
import com.google.android.gms.internal.ads.ol_2;
import com.google.android.gms.internal.ads.s6_2;
import com.google.android.gms.internal.ads.ta_2;

import java.util.HashMap;
import java.util.Map;

import app.ads4.AdParamsBuilder;
import app.ads4.ResponseHolder;
import app.bridge.DelegatingHolder;
import app.config.AppComponent;
import app.data.Database;
import app.monitor.ErrorLog;
import app.monitor.RequestTracer;

public final class RequestQueue {
    /**
     * Shared by all instances; it is set once and never cleared here.
     */
    public static eb_2 queue;
    public static final Object lock = new Object();

    public RequestQueue(Context context) {
        // The application context is preferred, so the static queue does not keep a shorter-lived
        // context passed in by the caller.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (lock) {
            // The check runs inside the lock, so concurrent first constructions build only one
            // queue.
            if (queue == null) {
                Context context2 = context;
                ol_2.a(context2);
                jl_2 flag = ol_2.p5;
                eb_2 newQueue;
                if (((Boolean) AppComponent.instance.flags.a(flag)).booleanValue()) {
                    newQueue = BackIconButtonPreviews.createQueue(context);
                } else {
                    Database network = new Database(new s6_2(20));
                    newQueue = new eb_2(new ob_2(new DelegatingHolder(context.getApplicationContext(), 4)), network);
                    // c() is called only on the locally built queue; on the flag path, whatever
                    // createQueue returns is used as is.
                    newQueue.c();
                }
                queue = newQueue;
            }
        }
    }

    /**
     * No null check on queue is needed, because any instance's constructor has already assigned
     * it. The returned listener receives the decoded text later, through ByteRequest.
     */
    public final ResponseListener sendRequest(int i, String str, HashMap hashMap, byte[] body) {
        ResponseListener responseListener = new ResponseListener();
        ResponseHolder responseHolder = new ResponseHolder(0);
        responseHolder.delegate = str;
        responseHolder.state = responseListener;
        RequestTracer tracer = new RequestTracer();
        ByteRequest byteRequest = new ByteRequest(this, i, str, responseListener, responseHolder, body, hashMap, tracer);
        if (RequestTracer.isEnabled()) {
            try {
                // Lets the checked exception below be caught.
                if (false) {
                    throw (ta_2) null;
                }
                byte[] loggedBody;
                Map headers = byteRequest.e();
                if (body == null) {
                    loggedBody = null;
                } else {
                    loggedBody = body;
                }
                if (RequestTracer.isEnabled()) {
                    tracer.record("onNetworkRequest", new AdParamsBuilder(str, headers, loggedBody, "GET"));
                }
            } catch (ta_2 e) {
                // A failure while preparing the trace is only reported, and the request is still
                // enqueued below.
                String message = e.getMessage();
                int level = CaptionIconButtonPreviews.level;
                ErrorLog.report(message);
            }
        }
        queue.d(byteRequest);
        return responseListener;
    }
}
