/*
 * Holds a singleton and a set built from the PROBE_ID, PROBE_NAME, PROBE_COUNTER and PROBE_LEVEL
 * StateControl constants.
 */
package app.config7;

import java.util.Set;

import app.probes.ProbeCounters;
import app.probes.ProbeKeys;
import app.probes.ProbeNames;
import app.probes.ProbeSeverity;
import app.probes.StateControl;
import kotlin.collections.SetsKt;

public final class KnownProbes {
    public static final KnownProbes instance = new KnownProbes();
    public static final Set allProbes = SetsKt.setOf((Object[]) new StateControl[]{ProbeKeys.PROBE_ID, ProbeNames.PROBE_NAME, ProbeCounters.PROBE_COUNTER, ProbeSeverity.PROBE_LEVEL});
}
