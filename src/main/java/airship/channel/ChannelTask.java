/*
 * Runs one of six actions when a time window starts, picked by an integer type fixed at
 * construction. The start callback casts the target to the class that its branch needs, so a
 * target and type that do not match fail with ClassCastException only when the callback fires.
 * Types 2 and 3 limit their work using a stored last-run time and a configured interval. The
 * default type counts recent starts in a six-slot ring buffer before it copies the channel id to
 * the clipboard.
 */
package airship.channel;

import android.content.ClipboardManager;
import android.os.Handler;

import com.urbanairship.UALog;

import airship.AirshipPreferences;
import app.airship2.ClipboardComponent;
import airship.Loopers;

import base.Checks;

import config.ContactConfig;

import contact.ContactManager;
import contact.ResolveOperation;

import core.Flusher;

import app.belmetor.tagged.TaggedDelegate;

import dispatch2.DispatchRunnable;

import app.inapp.display.InAppDisplayEvent;

import app.dispatch26.DispatchHolder;

import inapp.InAppDisplayQueue;

import java.util.Calendar;
import java.util.UUID;

import app.lifecycle4.TimeWindowAdapter;

import schedule.ScheduleRepository;

import screenshot.ScreenshotTask;

import strings.StringConcat;

import text.TextChecks;

import time.Clock;

public final class ChannelTask extends TimeWindowAdapter {

    /**
     * Selects the branch: 0 channel foreground, 1 flush, 2 schedules, 3 contact resolve, 4 in-app
     * display queueing; any other value takes the clipboard path.
     */
    public final int taskType;

    public final Object target;

    public ChannelTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void onStart(long currentTime) {
        switch (taskType) {
            case 0:
                ChannelState.onAppForeground((ChannelState) this.target);
                return;
            case 1:
                ((Flusher) this.target).flush(2);
                return;
            case 2: {
                ScheduleRepository repository = (ScheduleRepository) this.target;
                // getClass() here only throws NullPointerException when the clock is missing; the
                // time itself comes from System.currentTimeMillis.
                repository.clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                long lastRun = repository.lastUpdateTime;
                Long interval = repository.runtimeConfig.configSource.getConfig().fetchInterval;
                // With no configured interval the default is 10000 ms: with lastUpdateTime at
                // 50000, work runs once the clock reaches 60000, and the stored time then moves to
                // that moment.
                if (currentTimeMillis >= lastRun + (interval != null ? interval.longValue() : 10000L)) {
                    repository.refreshSchedules();
                    repository.processSchedules();
                    repository.lastUpdateTime = currentTimeMillis;
                }
                return;
            }
            case 3: {
                ContactManager task = (ContactManager) this.target;
                Clock clock = task.clock;
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                AirshipPreferences store = task.preferences;
                // A missing stored date reads as -1, so the first start passes the check for any
                // interval not larger than the current time.
                long lastResolved = store.getLong("com.urbanairship.contacts.LAST_RESOLVED_DATE_KEY", -1L);
                ContactConfig config = task.runtimeConfig.configSource.getConfig().contactConfig;
                Long configured;
                long longValue;
                if (config != null && (configured = config.foregroundResolveInterval) != null) {
                    longValue = configured;
                } else {
                    longValue = ContactManager.DEFAULT_RESOLVE_INTERVAL;
                }
                if (currentTimeMillis >= lastResolved + longValue) {
                    if (Checks.isAvailable(task.channel)) {
                        task.operations.enqueue(ResolveOperation.INSTANCE);
                    }
                    // The resolve date is stored even when the channel is unavailable and nothing
                    // was enqueued, so the next attempt waits a full interval.
                    clock.getClass();
                    store.put(System.currentTimeMillis(), "com.urbanairship.contacts.LAST_RESOLVED_DATE_KEY");
                }
                // Runs on every start, whatever the interval check decided, and gives resolveState
                // a fresh random token.
                task.resolveState.token.update(UUID.randomUUID());
                return;
            }
            case 4: {
                ScreenshotTask task = (ScreenshotTask) this.target;
                TaggedDelegate delegate = task.delegate;
                // Unboxing throws if the feature state holds null; only true queues an event.
                boolean booleanValue = (Boolean) task.featureState.state.getValue();
                DispatchHolder holder = (DispatchHolder) delegate.target;
                holder.getClass();
                if (booleanValue) {
                    ((InAppDisplayQueue) holder.primary).add(new InAppDisplayEvent(), null);
                    return;
                }
                return;
            }
            default: {
                ClipboardComponent component = (ClipboardComponent) this.target;
                if (component.enabled) {
                    // Ring buffer of six: the index wraps before the write, so after slots 0 to 5
                    // fill, the seventh start overwrites slot 0.
                    if (component.index >= 6) {
                        component.index = 0;
                    }
                    long[] timestamps = component.timestamps;
                    int index = component.index;
                    timestamps[index] = currentTime;
                    component.index = index + 1;
                    // Freshness is judged against the wall clock from Calendar, not against the
                    // currentTime argument used for the stamp.
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    long[] recent = component.timestamps;
                    // Capture only once all six recorded foregrounds fall within the last 30 seconds.
                    for (long stamp : recent) {
                        // Slots zeroed by a reset always fail this test, so six new starts are
                        // needed after each capture.
                        if (30000 + stamp < timeInMillis) {
                            return;
                        }
                    }
                    // The clipboard service is looked up lazily and cached; a failed lookup is
                    // logged and tried again on a later qualifying start, because the buffer is
                    // left as it is.
                    if (component.clipboardManager == null) {
                        try {
                            component.clipboardManager = (ClipboardManager) component.applicationContext.getSystemService("clipboard");
                        } catch (Exception e) {
                            UALog.e(e, "Unable to initialize clipboard manager: ");
                        }
                    }
                    if (component.clipboardManager == null) {
                        UALog.d("Unable to attempt channel capture, clipboard manager uninitialized");
                        return;
                    }
                    // Clearing the buffer before posting keeps the next five starts from
                    // triggering another capture.
                    component.timestamps = new long[6];
                    component.index = 0;
                    String channelId = component.configOptions.channel.getId();
                    // An id of "abc" yields "ua:abc"; an id that TextChecks treats as empty yields
                    // the bare prefix "ua:".
                    String text = !TextChecks.isEmpty(channelId) ? StringConcat.concat("ua:", channelId) : "ua:";
                    try {
                        // The clipboard work is posted to the looper from Loopers; an exception
                        // while creating the handler or posting is logged as a failed capture.
                        new Handler(Loopers.getLooper()).post(new DispatchRunnable(1, component, text));
                        return;
                    } catch (Exception e) {
                        UALog.w(e, "Channel capture failed! Unable to copy Channel ID to clipboard.");
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onEnd(long currentTime) {
        switch (taskType) {
            case 4: {
                ScreenshotTask task = (ScreenshotTask) this.target;
                TaggedDelegate delegate = task.delegate;
                boolean booleanValue = (Boolean) task.featureState.state.getValue();
                DispatchHolder holder = (DispatchHolder) delegate.target;
                holder.getClass();
                return;
            }
            default:
                return;
        }
    }
}
