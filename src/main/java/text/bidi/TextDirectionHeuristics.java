/*
 * Four shared m0_2 instances, one for each pairing of holder (null or
 * DefaultInstanceHolder.INSTANCE) with boolean. BidiFormatter uses ltr, rtl and estimatedLtr.
 */
package text.bidi;

import com.android.billingclient.api.m0_2;

public abstract class TextDirectionHeuristics {

    public static final m0_2 ltr = new m0_2((DefaultInstanceHolder) null, false);

    public static final m0_2 rtl = new m0_2((DefaultInstanceHolder) null, true);

    public static final m0_2 estimatedLtr = new m0_2(DefaultInstanceHolder.INSTANCE, false);

    public static final m0_2 estimatedRtl = new m0_2(DefaultInstanceHolder.INSTANCE, true);

}
