/*
 * Runs one of four background jobs chosen by kind, casting target to the type that job expects.
 * Kind 0 builds state from a Context and then sends FINISHED; kind 1 runs an eg.f_2; kind 2 scans
 * one directory and collects either every file or only those past retention, then passes each to
 * qh.j_2.w; any other kind stores a user attribute under the id.a_2 class lock. A target of the
 * wrong type for its kind throws ClassCastException.
 */
package ai.belmetor.bug;

import app.dispatch2.a0_2;
import app.dispatch2.z_2;

import ai.belmetor.library.model.State;
import ai.belmetor.library.util.TimeUtils;

import android.content.Context;

import callback.u0;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import automation.limits.c_2;

public final class BackgroundTask
implements zc.a_2 {
    /**
     * 0, 1 and 2 select their cases; every other value falls to the user-attribute case.
     */
    public final int kind;
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast runs before the check, so a non-Context target throws, while a null
                // target skips the whole build and no FINISHED event is sent.
                if ((Context) this.target != null) {
                    android.support.v4.media.session.b_2.O("BELMETOR-BR", "Start Building state");
                    if (r_2.e().a != null) {
                        r_2.e().a.a = ee.j_2.h((Context) this.target);
                    }
                    android.support.v4.media.session.b_2.O("BELMETOR-BR", "State Building finished, sending event");
                    if (ia.a_2.d == null) {
                        ia.a_2.d = new ia.a_2(8);
                    }
                    ia.a_2.d.d1(State.Action.FINISHED);
                }
                return;
            case 1:
                ((eg.f_2) this.target).run();
                return;
            case 2: {
                // Copying into a HashSet drops duplicate entries so each is processed once; a null
                // element reaches entry.getClass() and throws NullPointerException.
                HashSet<uc.b_2> set = new HashSet<>();
                for (uc.b_2 entry : (Collection<uc.b_2>) this.target) {
                    set.add(entry);
                }
                LinkedList<uc.a_2> toDelete = new LinkedList<>();
                for (uc.b_2 entry : set) {
                    entry.getClass();
                    LinkedList<uc.a_2> targetFiles = new LinkedList<>();
                    Context context = aa.m.h();
                    vc.a_2 directory = null;
                    if (context != null) {
                        File file = ed.d_2.Q(context, false);
                        if (file != null) {
                            String absolutePath = file.getAbsolutePath();
                            directory = new vc.a_2(absolutePath);
                        }
                    }
                    // Iterates over zero or one directory: none when there is no context or
                    // ed.d_2.Q gives no file, in which case this entry adds nothing.
                    for (Iterator iterator = (directory == null ? Collections.EMPTY_LIST : Collections.singleton(directory))
                            .iterator(); iterator.hasNext();) {
                        vc.a_2 dir = (vc.a_2) iterator.next();
                        String path = dir.a_3;
                        LinkedList<vc.b_2> candidates = new LinkedList<>();
                        try {
                            File file = new File(path);
                            // listFiles() returns null for a missing or unreadable path, so both
                            // checks guard the loop; an exception is logged and keeps whatever
                            // candidates were added before it.
                            File[] children = file.listFiles();
                            if (file.exists() && children != null) {
                                for (File child : children) {
                                    candidates.add(new vc.b_2(child));
                                }
                            }
                        } catch (Exception e) {
                            android.support.v4.media.session.b_2.t("BELMETOR-Core",
                                    "Error while getting files to delete", e);
                        }
                        ee.s_2 config = ad.a_2.a().a;
                        int purgeAllByFlag = 1;
                        // Any one of three conditions takes every candidate: config.a equal to 0,
                        // the a0_2 state DISABLED with config.m false, or config.f true; a null
                        // config sets none of them.
                        int purgeAllByLimit = config != null && config.a == 0 ? 1 : 0;
                        int purgeAllWhenDisabled = (z_2) a0_2.u().b == z_2.DISABLED && config != null && !config.m ? 1 : 0;
                        if (config == null || !config.f) {
                            purgeAllByFlag = 0;
                        }
                        LinkedList<uc.a_2> result;
                        // Either every file is taken, or only those older than the retention period
                        if (purgeAllByLimit == 0 && purgeAllWhenDisabled == 0 && purgeAllByFlag == 0) {
                            ee.s_2 currentConfig = ad.a_2.a().a;
                            // Retention in days, 7 when no config is loaded
                            int retentionDays = currentConfig == null ? 7 : currentConfig.c;
                            long maxAgeMillis = TimeUnit.DAYS.toMillis(retentionDays);
                            LinkedList<vc.b_2> expired = new LinkedList<>();
                            for (vc.b_2 candidate : candidates) {
                                File file = candidate.a;
                                // A timestamp of -1 falls back to the file's lastModified time.
                                // Example: with 7 days the limit is 604,800,000 ms, so a file aged
                                // 8 days (691,200,000 ms) is taken and one aged 6 days is kept.
                                long timestamp = ur.e_2.j(file);
                                if ((timestamp == -1L ? TimeUtils.currentTimeMillis() - file.lastModified()
                                        : TimeUtils.currentTimeMillis() - timestamp) > maxAgeMillis) {
                                    expired.add(candidate);
                                }
                            }
                            Collection<vc.b_2> uniqueExpired = new HashSet<>(expired);
                            result = new LinkedList<>();
                            for (vc.b_2 candidate : uniqueExpired) {
                                result.add(new uc.a_2(candidate));
                            }
                        } else {
                            result = new LinkedList<>();
                            for (vc.b_2 candidate : candidates) {
                                result.add(new uc.a_2(candidate));
                            }
                        }
                        targetFiles.addAll(result);
                    }
                    toDelete.addAll(targetFiles);
                }
                // Files reach qh.j_2.w only after every entry is scanned, so an exception thrown
                // while collecting leaves all of them untouched.
                Iterator<uc.a_2> iterator = toDelete.iterator();
                while (iterator.hasNext()) {
                    qh.j_2.w(iterator.next().a.a);
                }
                return;
            }
            default: {
                ee.u attribute = (ee.u) this.target;
                // Holding the id.a_2 class lock serializes this block with any other code that
                // locks the same class.
                synchronized (id.a_2.class) {
                    c_2 database = gd.a_2.a().c();
                    // r() is called before the try and A() in finally, so A() runs even when the
                    // insert or the later calls throw.
                    database.r();
                    try {
                        // A return of -1 from L sends the attribute to id.a_2.P instead.
                        if (database.L("user_attributes_table", id.a_2.u(attribute)) == -1L) {
                            id.a_2.P(attribute);
                        }
                        o4.b_2 ignored = u0.a;
                        id.a_2.M(100);
                        database.s0();
                    } finally {
                        database.A();
                        synchronized (database) {}
                    }
                }
                return;
            }
        }
    }

    /**
     * Always builds a kind 2 task. With no extra entries target is a single-element set, otherwise
     * a list of first followed by rest in order; a null rest array throws NullPointerException.
     */
    public BackgroundTask(uc.b_2 first, uc.b_2[] rest) {
        this.kind = 2;
        if (rest.length == 0) {
            this.target = Collections.singleton(first);
        } else {
            LinkedList<uc.b_2> list = new LinkedList<>();
            this.target = list;
            list.add(first);
            list.addAll(Arrays.asList(rest));
        }
    }
}
