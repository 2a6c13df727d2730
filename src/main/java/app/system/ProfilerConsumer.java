/*
 * Feeds a profiling dispatcher from two kinds of input, chosen by the type code given at
 * construction: lifecycle events start or stop profiling, and numeric ticks sample device status
 * into a session profile. All state is shared through the TaskDispatcher: extra holds the status
 * helper, secondary holds the SessionProfile being filled, and primary holds a Boolean that limits
 * the low-memory warning to a single log.
 */
package app.system;

import com.google.firebase.messaging.r_2;
import io.talbelia.functions.Consumer;
import lifecycle.LifecycleEvent;
import profiling.BatteryState;
import profiling.NetworkState;
import profiling.OrientationState;
import profiling.ResourceUsage;
import profiling.SessionProfile;

public final class ProfilerConsumer implements Consumer {
    /**
     * 0 means accept receives LifecycleEvent values; any other value means it receives Long ticks.
     */
    public final int type;
    public final TaskDispatcher dispatcher;

    public ProfilerConsumer(TaskDispatcher taskDispatcher, int i) {
        this.type = i;
        this.dispatcher = taskDispatcher;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                LifecycleEvent event = (LifecycleEvent) obj;
                if (event == LifecycleEvent.START) {
                    this.dispatcher.startProfiling();
                    return;
                } else if (event == LifecycleEvent.FINISH) {
                    this.dispatcher.stop();
                    return;
                } else {
                    // Other events change nothing; this call only throws NullPointerException if
                    // dispatcher is null.
                    this.dispatcher.getClass();
                    return;
                }
            default:
                // Throws ClassCastException for a non-Long argument and NullPointerException for
                // null, before any sampling happens.
                long longValue = ((Long) obj).longValue();
                TaskDispatcher taskDispatcher = this.dispatcher;
                SessionProfile sessionProfile = (SessionProfile) taskDispatcher.secondary;
                try {
                    r_2 deviceStatusHelper = (r_2) taskDispatcher.extra;
                    // Without a helper nothing is sampled and update is not called for this tick.
                    if (deviceStatusHelper != null) {
                        // battery, orientation and network are sampled only every 2000 ticks
                        if (longValue % 2000 == 0) {
                            // Each reading has its own try, so a NullContextException on one is
                            // logged under the BELMETOR-Core tag and the other readings still run.
                            // For example tick 4000 records all five readings, while tick 4001
                            // records only memory and storage.
                            try {
                                if (false) {
                                    throw (NullContextException) null;
                                }
                                BatteryState batteryInfo = deviceStatusHelper.A();
                                sessionProfile.batteryStates.add(batteryInfo);
                            } catch (NullContextException e) {
                                android.support.v4.media.session.b_2.s("BELMETOR-Core", "Couldn't attach battery state (Null app context)");
                            }
                            try {
                                OrientationState screenOrientation = deviceStatusHelper.O();
                                sessionProfile.orientationStates.add(screenOrientation);
                            } catch (NullContextException e) {
                                android.support.v4.media.session.b_2.s("BELMETOR-Core", "Couldn't attach orientation mode (Null app context)");
                            }
                            try {
                                if (false) {
                                    throw (NullContextException) null;
                                }
                                NetworkState networkType = deviceStatusHelper.E();
                                sessionProfile.networkStates.add(networkType);
                            } catch (NullContextException e) {
                                android.support.v4.media.session.b_2.s("BELMETOR-Core", "Couldn't attach network state (Null app context)");
                            }
                        }
                        // Memory and storage are read on every tick, whatever its value.
                        try {
                            if (false) {
                                throw (NullContextException) null;
                            }
                            ResourceUsage memoryUsage = deviceStatusHelper.L();
                            sessionProfile.memoryUsages.add(memoryUsage);
                        } catch (NullContextException e) {
                            android.support.v4.media.session.b_2.s("BELMETOR-Core", "Couldn't attach used memory (Null app context)");
                        }
                        try {
                            if (false) {
                                throw (NullContextException) null;
                            }
                            ResourceUsage storageUsage = deviceStatusHelper.R();
                            sessionProfile.storageUsages.add(storageUsage);
                        } catch (NullContextException e) {
                            android.support.v4.media.session.b_2.s("BELMETOR-Core", "Couldn't attach used storage (Null app context)");
                        }
                        // Runs once per tick after the readings, including ticks where some
                        // readings failed.
                        sessionProfile.update();
                    }
                } catch (OutOfMemoryError e) {
                    // primary must already hold a Boolean; only the first OutOfMemoryError is
                    // logged, after which the flag stays TRUE and later ones return without a log.
                    if (!((Boolean) taskDispatcher.primary).booleanValue()) {
                        com.bumptech.glide.c_2.g("Couldn't capture session profiler. Device is low on memory ", 0, e);
                        taskDispatcher.primary = Boolean.TRUE;
                        return;
                    }
                    return;
                }
        }
    }
}
