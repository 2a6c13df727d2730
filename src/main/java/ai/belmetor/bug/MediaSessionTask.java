/*
 * Packs an int, an Object and a kind code into one object shared by several callback interfaces,
 * each method reading objectArg as the type it needs. accept delivers a library result to a
 * browser, c updates lists or forwards a command on an x0_2 while it is connected, g drives a
 * SideSheetBehavior, invoke notifies an a1 listener, and run_2 forwards to BugReporting. Pairing a
 * kind with the wrong objectArg type throws ClassCastException.
 */
package ai.belmetor.bug;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;

import ba.c_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.trace.h1;

import app.runtime.g1;
import app.runtime.i4_2;
import app.runtime.k4_2;
import app.runtime.t1_2;
import app.runtime.u1_2;
import app.runtime.w;
import app.runtime.x0_2;
import app.runtime.y;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import r01.j0_2;
import r01.r1;

import app.dispatch27.a1;
import app.dispatch27.m0_2;

import w01.x_2;
import w01.z_2;

public final class MediaSessionTask
implements c_2,
yp.o_2,
wr.o_2,
g1,
wr.k_2 {
    public final int kind;
    public final int intArg;
    public final Object objectArg;

    /**
     * The first int is intArg and the second is kind; the last constructor takes them in the
     * opposite order.
     */
    public MediaSessionTask(int intArg, int kind, Serializable objectArg) {
        this.kind = kind;
        this.intArg = intArg;
        this.objectArg = objectArg;
    }

    /**
     * Ignores kind: objectArg must be a u1_2, and intArg is the sequence number sent back with the
     * result.
     */
    @Override
    public void accept(Object object) {
        u1_2 browser = (u1_2) this.objectArg;
        int sequence = this.intArg;
        Future future = (z_2) object;
        iu.u result;
        try {
            // A cancelled future becomes an error result built from code 1, and a failed or
            // interrupted one from code -1, both stamped with the current elapsedRealtime, so the
            // browser still gets a result.
            result = (iu.u) future.get();
            al1.j_2.q(result, "LibraryResult must not be null");
        } catch (CancellationException e) {
            wr.b_2.n("MediaSessionStub", "Library operation cancelled", e);
            String ignored = iu.u.g_2;
            k4_2 error = new k4_2("no error message provided", 1, Bundle.EMPTY);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int code = error.a;
            result = new iu.u(code, elapsedRealtime, null, error, null, 4);
        } catch (ExecutionException | InterruptedException e) {
            wr.b_2.n("MediaSessionStub", "Library operation failed", e);
            String ignored = iu.u.g_2;
            k4_2 error = new k4_2("no error message provided", -1, Bundle.EMPTY);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int code = error.a;
            result = new iu.u(code, elapsedRealtime, null, error, null, 4);
        }
        try {
            t1_2 callback = browser.e;
            // getClass() makes a null callback throw before s is called; a RemoteException from s
            // is only logged.
            callback.getClass();
            callback.s(sequence, result);
        } catch (RemoteException remoteException) {
            wr.b_2.n("MediaSessionStub", "Failed to send result to browser " + browser, remoteException);
        }
    }

    @Override
    public void c(x0_2 chapterState) {
        switch (this.kind) {
            // Kind 5 replaces t_2 with the given items and rebuilds u from them together with the
            // current s; kind 6 below does the same for s.
            case 5: {
                y host = chapterState.a;
                j0_2 items = (j0_2) this.objectArg;
                if (chapterState.isConnected()) {
                    r1 previousU = chapterState.u;
                    r1 previousV = chapterState.v;
                    chapterState.t_2 = j0_2.v(items);
                    chapterState.v = x0_2.E(chapterState.u = x0_2.F(items, chapterState.s, chapterState.w_2, chapterState.z, chapterState.J), chapterState.s, chapterState.J, chapterState.w_2, chapterState.z, chapterState.r());
                    // Only a change in u decides whether listeners.e() runs; the result of
                    // comparing v is discarded.
                    boolean unchanged = chapterState.u.equals(previousU);
                    chapterState.v.equals(previousV);
                    host.getClass();
                    // Checks through al1.j_2.u that the call is on the thread of host.e's looper.
                    al1.j_2.u(Looper.myLooper() == host.e.getLooper());
                    w listeners = host.d;
                    listeners.getClass();
                    x_2 future = w.i();
                    if (!unchanged) {
                        listeners.e();
                    }
                    // I(intArg, future) runs whether or not u changed; when not connected the
                    // whole update is skipped.
                    chapterState.I(this.intArg, future);
                }
                return;
            }
            case 6: {
                y host = chapterState.a;
                List items = (List) this.objectArg;
                if (chapterState.isConnected()) {
                    r1 previousU = chapterState.u;
                    r1 previousV = chapterState.v;
                    chapterState.s = j0_2.v(items);
                    // Here E receives items directly as its second argument, where kind 5 passes
                    // the stored s.
                    chapterState.v = x0_2.E(chapterState.u = x0_2.F(chapterState.t_2, items, chapterState.w_2, chapterState.z, chapterState.J), items, chapterState.J, chapterState.w_2, chapterState.z, chapterState.r());
                    boolean unchanged = chapterState.u.equals(previousU);
                    chapterState.v.equals(previousV);
                    host.getClass();
                    al1.j_2.u(Looper.myLooper() == host.e.getLooper());
                    w listeners = host.d;
                    listeners.getClass();
                    x_2 future = w.i();
                    if (!unchanged) {
                        listeners.e();
                    }
                    chapterState.I(this.intArg, future);
                }
                return;
            }
            default: {
                // Kinds other than 5 and 6, including the 7 set by the command constructor, send
                // command through host.d.h and attach a callback carrying chapterState, the future
                // and intArg, run on w01.s_2.INSTANCE.
                i4_2 command = (i4_2) this.objectArg;
                boolean connected = chapterState.isConnected();
                y host = chapterState.a;
                if (connected) {
                    host.getClass();
                    al1.j_2.u(Looper.myLooper() == host.e.getLooper());
                    x_2 future = host.d.h(command);
                    future.b(new com.amplitude.android.engagement.a_2(chapterState, future, this.intArg, 8), w01.s_2.INSTANCE);
                }
                return;
            }
        }
    }

    @Override
    public boolean g(View view) {
        ((SideSheetBehavior) this.objectArg).w(this.intArg);
        return true;
    }

    @Override
    public void invoke(Object object) {
        // Kind 3 reads objectArg as an h1 and reports its timeline with intArg; any other kind
        // treats objectArg as the media item and intArg as the transition reason.
        switch (this.kind) {
            case 3: {
                h1 timelineHolder = (h1) this.objectArg;
                ((a1) object).onTimelineChanged(timelineHolder.a, this.intArg);
                return;
            }
            default: {
                m0_2 mediaItem = (m0_2) this.objectArg;
                int reason = this.intArg;
                ((a1) object).onMediaItemTransition(mediaItem, reason);
                return;
            }
        }
    }

    @Override
    public void run_2() {
        // Kind 0 needs an int[] objectArg; any other kind needs an fx.g, passed with intArg in the
        // opposite argument order.
        switch (this.kind) {
            case 0: {
                int[] values = (int[]) this.objectArg;
                BugReporting.c(this.intArg, values);
                return;
            }
            default:
                BugReporting.b((fx.g) this.objectArg, this.intArg);
                return;
        }
    }

    /**
     * Always kind 7; the bundle is not stored.
     */
    public MediaSessionTask(int intArg, i4_2 command, Bundle bundle) {
        this.kind = 7;
        this.intArg = intArg;
        this.objectArg = command;
    }

    public MediaSessionTask(Object objectArg, int intArg, int kind) {
        this.kind = kind;
        this.objectArg = objectArg;
        this.intArg = intArg;
    }
}
