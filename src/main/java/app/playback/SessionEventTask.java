/*
 * Runnable that forwards one media event to the MediaEventCollector found on its owner's source,
 * unpacking a (window index, period id) Pair and passing the stored LoadData; kind 0 reports
 * onUpstreamDiscarded, and any other kind reports onDownstreamFormatChanged.
 */
package app.playback;

import android.util.Pair;

import analytics.MediaEventCollector;
import media.LoadData;
import media.PeriodId;

/**
 * 把 (窗口索引, 周期标识) 和加载数据转发给事件收集器。
 */
public final class SessionEventTask implements Runnable {
    public final int kind;
    public final EpisodeTeaserRubricData owner;
    public final Pair args;
    public final LoadData listener;

    public SessionEventTask(EpisodeTeaserRubricData owner, Pair args, LoadData listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.args = args;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The collector is read from owner.source when the task runs, not when it is
                // built, so whichever listener is set at run time receives the event.
                MediaEventCollector collector = (MediaEventCollector) this.owner.source.eventListener;
                Pair pair = this.args;
                int windowIndex = ((Integer) pair.first).intValue();
                PeriodId periodId = (PeriodId) pair.second;
                // Fails fast with NullPointerException on a null period id, before the collector
                // sees it.
                periodId.getClass();
                collector.onUpstreamDiscarded(windowIndex, periodId, this.listener);
                break;
            default:
                MediaEventCollector collector2 = (MediaEventCollector) this.owner.source.eventListener;
                Pair pair2 = this.args;
                collector2.onDownstreamFormatChanged(((Integer) pair2.first).intValue(), (PeriodId) pair2.second, this.listener);
                break;
        }
    }
}
