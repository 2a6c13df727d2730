/*
 * Pairs a vb0_2 request with a DiagnosticsStore callback; both fields are final and set once in
 * the constructor.
 */
package app.reflect;

import app.feedback.DiagnosticsStore;

import com.google.android.gms.internal.ads.vb0_2;

public final class RequestPair {
    public final vb0_2 request;
    public final DiagnosticsStore callback;

    public RequestPair(vb0_2 request, DiagnosticsStore callback) {
        this.request = request;
        this.callback = callback;
    }
}
