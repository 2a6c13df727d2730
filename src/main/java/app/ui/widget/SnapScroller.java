package app.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.dispatch8.ColumnScope2;
import app.dispatch8.CueSession;
import app.dispatch8.SmoothScroller;

import com.google.android.material.datepicker.PositionSmoothScroller;

/**
 * 一个 {@link SmoothScroller}，按 LayoutManager 去掉内边距后的范围计算目标视图（含左右边距）的对齐距离。
 */
public final class SnapScroller extends PositionSmoothScroller {
    /**
     * 创建一个新的 {@link SnapScroller}。
     *
     * @param context 上下文。
     * @param mode    传给父类的模式值。
     */
    public SnapScroller(@NonNull Context context, int mode) {
        super(context, mode);
    }

    /**
     * 计算目标视图需要移动的距离。
     *
     * @param view           要对齐的目标视图。
     * @param snapPreference 对齐偏好，原样传给距离计算。
     * @return 要应用于目标以对齐的期望距离；没有 LayoutManager 时为 0。
     */
    @Override
    public int calculateDxToMakeVisible(@NonNull View view, int snapPreference) {
        // 没有 LayoutManager 时不需要补偿。
        if (layoutManager == null) {
            // No layout manager means no distance is applied.
            return 0;
        }

        // Layout params must be CueSession, or this cast throws.
        CueSession margins = (CueSession) view.getLayoutParams();

        // 视图的起始边，减去左边距。
        int startsAt = ColumnScope2.getDecoratedStart(view) - margins.leftMargin;
        // 视图的结束边，加上右边距。
        int endsAt = ColumnScope2.getDecoratedEnd(view) + margins.rightMargin;

        // 获取 LayoutManager 去掉内边距后的水平范围。
        int startVertical = layoutManager.getPaddingStart();
        // Range excludes the manager's padding on both ends.
        int endVertical = layoutManager.size - layoutManager.getPaddingEnd();

        // Example: a view spanning 40 to 140 with 10 px margins is aligned as 30 to 150.
        return SmoothScroller.computeDistance(startsAt, endsAt, startVertical, endVertical, snapPreference);
    }
}
