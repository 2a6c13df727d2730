/*
 * Listener that RequestQueue.sendRequest returns and that ByteRequest delivers the decoded
 * response text to.
 */
package app.background2;

import com.google.android.gms.internal.ads.kx_2;

public final class ResponseListener extends kx_2 {}
