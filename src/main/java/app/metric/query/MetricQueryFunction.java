package app.metric.query;

import android.graphics.Path;

import layout.ParagraphLayout;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.helpers.ViewHelpers;

import checks.Preconditions;

import util.CursorUtil;

import sqlite.SqlConnection;
import sqlite.SqlStatement;

import graphics.ColorFilter;
import graphics.SceneGraph;

import text.Paragraph;
import text.TextLayout;

import entity.MetricContext;

public final class MetricQueryFunction implements Function1 {
    public final int mode;
    public final int second;
    public final int first;
    public final Object argument;

    public MetricQueryFunction(SceneGraph sceneGraph, int first, int second) {
        this.mode = 1;
        this.argument = sceneGraph;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                SqlConnection sqlConnection = (SqlConnection) obj;
                SqlStatement prepareStatement = sqlConnection.prepareStatement("\n        SELECT * from metric_contexts\n        WHERE segmentCount = ?\n        AND eventCount = ?\n        AND referrer = ?\n        LIMIT 1\n    ");
                try {
                    prepareStatement.bindLong(1, this.first);
                    prepareStatement.bindLong(2, this.second);
                    prepareStatement.bindText(3, (String) this.argument);
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(prepareStatement, "");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(prepareStatement, "eventCount");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(prepareStatement, "segmentCount");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(prepareStatement, "referrer");
                    ArrayList list = new ArrayList();
                    while (prepareStatement.step()) {
                        long value = prepareStatement.getLong(columnIndexOrThrow);
                        int eventCount = (int) prepareStatement.getLong(columnIndexOrThrow2);
                        int segmentCount = (int) prepareStatement.getLong(columnIndexOrThrow3);
                        String str = null;
                        if (!prepareStatement.isNull(columnIndexOrThrow4)) {
                            str = prepareStatement.getText(columnIndexOrThrow4);
                        }
                        list.add(new MetricContext(str, eventCount, segmentCount, value));
                    }
                    return list;
                } finally {
                    prepareStatement.close();
                }
            default:
                SceneGraph target = (SceneGraph) this.argument;
                TextLayout textLayout = (TextLayout) obj;
                Paragraph paragraph = textLayout.paragraph;
                int start = textLayout.toCharOffset(this.first);
                int end = textLayout.toCharOffset(this.second);
                CharSequence text = paragraph.text;
                if (start < 0 || start > end || end > text.length()) {
                    Preconditions.fail(ViewHelpers.buildRangeMessage(start, end, "start(", ") or end(", ") is out of range [0..").append(text.length()).append("], or start > end!").toString());
                }
                Path path = new Path();
                ParagraphLayout paragraphLayout = paragraph.layout;
                paragraphLayout.pathProvider.getSelectionPath(start, end, path);
                int offsetY = paragraphLayout.offsetY;
                if (offsetY != 0 && !path.isEmpty()) {
                    path.offset(0.0f, (float) offsetY);
                }
                SceneGraph sceneGraph = new SceneGraph(path);
                float top = textLayout.top;
                // packs the pair (0, top): first value in the high 32 bits, second in the low 32 bits
                sceneGraph.setColor((((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(top)) & 4294967295L));
                ColorFilter.apply(target, sceneGraph);
                return Unit.INSTANCE;
        }
    }

    public MetricQueryFunction(int first, int second, String str) {
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.argument = str;
    }
}
