/*
 * Runnable that reports a load event to the MediaEventCollector on its owner's source: kind 0
 * calls onLoadStarted and any other kind calls onLoadCompleted, each with the unpacked window
 * index, period id, LoadInfo and LoadData.
 */
package app.playback;

import android.util.Pair;

import analytics.MediaEventCollector;
import media.LoadData;
import media.LoadInfo;
import media.PeriodId;

/**
 * 把 (窗口索引, 周期标识)、加载信息和加载数据转发给事件收集器。
 */
public final class SessionOperationTask implements Runnable {
    public final int kind;
    public final EpisodeTeaserRubricData owner;
    public final Pair args;
    public final LoadInfo request;
    public final LoadData listener;

    public SessionOperationTask(EpisodeTeaserRubricData owner, Pair args, LoadInfo request, LoadData listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.args = args;
        this.request = request;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Looked up when the task runs, not captured at construction.
                MediaEventCollector collector = (MediaEventCollector) this.owner.source.eventListener;
                Pair pair = this.args;
                // pair.first must be a non-null Integer, because unboxing null throws
                // NullPointerException, and pair.second must be a PeriodId or the cast fails.
                collector.onLoadStarted(((Integer) pair.first).intValue(), (PeriodId) pair.second, this.request, this.listener);
                break;
            default:
                MediaEventCollector collector2 = (MediaEventCollector) this.owner.source.eventListener;
                Pair pair2 = this.args;
                collector2.onLoadCompleted(((Integer) pair2.first).intValue(), (PeriodId) pair2.second, this.request, this.listener);
                break;
        }
    }
}
