/*
 * Suspension frame for CrashReportHub.collectPendingFrames. Its fields keep two CymeDexResult
 * states, a section, two collections, an iterator and two indices alive across suspensions, so a
 * loop over sections can pick up where it stopped. Resuming stores the result, sets the label's
 * sign bit and re-enters the method.
 */
package app.featured;

import java.util.Collection;
import java.util.Iterator;

import app.event.CymeDexResult;
import app.event.InsiderSection;

import crashreporting.CrashReportHub;

public final class MergeContinuation extends af1.c_2 {
    public InsiderSection group;
    public CymeDexResult next;
    public CymeDexResult state;
    public Collection collected;
    public Collection items;
    public Iterator iterator;
    public int outerIndex;
    public int innerIndex;
    public Object result;
    public int label;
    public final CrashReportHub repository;

    public MergeContinuation(CrashReportHub crashReportHub, af1.c_2 continuation) {
        super(continuation);
        this.repository = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CrashReportHub.collectPendingFrames(this.repository, null, this);
    }
}
