/*
 * Draws one chart series onto an Android Canvas from flat coordinate arrays and paints kept in its
 * fields, which must be set before drawSeries runs. drawSeries picks guide lines by mode (2 a
 * straight guide, 3 an L-shaped guide, 4 guides chosen from types, other modes none). It then
 * draws the segments in points, diamond markers with measurement labels at interior points, and
 * circles at both endpoints. The horizontal, diagonal and span helpers take the first and last
 * pairs of points as reference endpoints. Every label helper shares textPaint, axisPaint and the
 * textBounds scratch rectangle.
 */
package ui.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import actions.ActionQueue;
import model.ChartModel;
import model.ChartPoint;
import widgets.CardImageStyle;

public final class SeriesPainter {
    /**
     * Flat x,y pairs; drawSeries reads pair index for each index from 1 to pointCount - 2, so the
     * array needs at least pointCount - 1 pairs.
     */
    public float[] markerPoints;
    public Path markerPath;

    /**
     * Per-point measure kind read in mode 4, where 0 selects the span measure, 1 the diagonal
     * measure and 2 the coordinate measure.
     */
    public int[] types;

    /**
     * Flat x,y array whose first and last pairs are the reference endpoints; the guide and measure
     * code indexes it directly, so it needs at least one pair.
     */
    public float[] points;

    public Paint axisPaint;

    public Paint textPaint;

    public Paint markerPaint;

    public Paint linePaint;

    public Paint fillPaint;

    public float[] extra;

    public int count;

    /**
     * Scratch rectangle refilled by getTextBounds before each label is placed.
     */
    public Rect textBounds;

    public final void drawSeries(Canvas canvas, int mode, int pointCount, ChartModel chartModel, int layoutWidth, int layoutHeight) {
        Paint axis = this.axisPaint;
        int[] types = this.types;

        // Mode 4 scans the first count types: any 1 adds the diagonal guide and any 0 adds the
        // L-shaped guide, each drawn once however many points share the type.
        if (mode == 4) {
            int drawDiagonal = 0;
            int drawSpan = 0;
            for (int idx = 0; idx < this.count; ++idx) {
                int type = types[idx];
                if (type == 1) {
                    drawDiagonal = 1;
                }
                if (type == 0) {
                    drawSpan = 1;
                }
            }
            if (drawDiagonal != 0) {
                canvas.drawLine(this.points[0], this.points[1], this.points[this.points.length - 2], this.points[this.points.length - 1], axis);
            }
            if (drawSpan != 0) {
                this.drawSpanLine(canvas);
            }
        }

        if (mode == 2) {
            canvas.drawLine(this.points[0], this.points[1], this.points[this.points.length - 2], this.points[this.points.length - 1], axis);
        }

        if (mode == 3) {
            this.drawSpanLine(canvas);
        }

        // drawLines takes each group of four floats as a separate segment, so eight floats give
        // two unconnected segments, not a three-point polyline.
        canvas.drawLines(this.points, this.linePaint);

        Paint circlePaint = this.fillPaint;
        Paint pathPaint = this.markerPaint;
        ActionQueue queue = chartModel.queue;

        int areaWidth;
        int areaHeight;
        // Area size comes from the queue payload cast to CardImageStyle; with no queue both sizes
        // are 0, and drawCoordinateMeasure then divides by the layout size alone.
        if (queue != null) {
            final CardImageStyle rect = (CardImageStyle) queue.payload;
            areaWidth = rect.right - rect.left;
            areaHeight = rect.bottom - rect.top;
        } else {
            areaHeight = (areaWidth = 0);
        }

        // Skips index 0 and pointCount - 1, the endpoints, which get circles below. Outside mode 4
        // every interior point is drawn; in mode 4 only points whose types entry is nonzero.
        for (int index = 1; index < pointCount - 1; ++index) {
            if (mode != 4 || types[index - 1] != 0) {
                final float x = this.markerPoints[index * 2 + 0];
                final float y = this.markerPoints[index * 2 + 1];

                // Diamond-shaped marker around the point.
                this.markerPath.reset();
                // Vertices lie 10 px below, right, above and left of the point; at (50, 50) they
                // are (50, 60), (60, 50), (50, 40), (40, 50).
                this.markerPath.moveTo(x, y + 10.0f);
                this.markerPath.lineTo(x + 10.0f, y);
                this.markerPath.lineTo(x, y - 10.0f);
                this.markerPath.lineTo(x - 10.0f, y);
                this.markerPath.close();

                ChartPoint point = (ChartPoint) chartModel.chartPoints.get(index - 1);

                // types is indexed by index - 1, so interior point 1 maps to entry 0.
                if (mode == 4) {
                    final int pType = types[index - 1];
                    if (pType == 1) {
                        this.drawDiagonalMeasure(canvas, x - 0.0f, y - 0.0f);
                    } else if (pType == 0) {
                        this.drawHorizontalMeasure(canvas, x - 0.0f, y - 0.0f);
                    } else if (pType == 2) {
                        this.drawCoordinateMeasure(canvas, x - 0.0f, y - 0.0f, areaWidth, areaHeight, layoutWidth, layoutHeight);
                    }
                    canvas.drawPath(this.markerPath, pathPaint);
                }

                if (mode == 2) {
                    this.drawDiagonalMeasure(canvas, x - 0.0f, y - 0.0f);
                }
                if (mode == 3) {
                    this.drawHorizontalMeasure(canvas, x - 0.0f, y - 0.0f);
                }
                if (mode == 6) {
                    this.drawCoordinateMeasure(canvas, x - 0.0f, y - 0.0f, areaWidth, areaHeight, layoutWidth, layoutHeight);
                }
                canvas.drawPath(this.markerPath, pathPaint);
            }
        }

        // Circles of radius 8 need only one x,y pair; with exactly two floats both circles land on
        // the same spot.
        if (this.points.length > 1) {
            canvas.drawCircle(this.points[0], this.points[1], 8.0f, circlePaint);
            canvas.drawCircle(this.points[this.points.length - 2], this.points[this.points.length - 1], 8.0f, circlePaint);
        }
    }


    /**
     * Draws an L-shaped guide in the endpoints' bounding box: a line along the larger y from min x
     * to max x, then a line at min x from min y to max y. Endpoints (10, 80) and (90, 20) give
     * (10, 80)-(90, 80) and (10, 20)-(10, 80).
     */
    public final void drawSpanLine(Canvas canvas) {
        float[] points = this.points;
        float startX = points[0];
        float startY = points[1];
        float endX = points[points.length - 2];
        float endY = points[points.length - 1];
        float minX = Math.min(startX, endX);
        float maxY = Math.max(startY, endY);
        float maxX = Math.max(startX, endX);
        float lineEndY = Math.max(startY, endY);
        Paint axisPaint = this.axisPaint;
        canvas.drawLine(minX, maxY, maxX, lineEndY, axisPaint);
        canvas.drawLine(Math.min(startX, endX), Math.min(startY, endY), Math.min(startX, endX), Math.max(startY, endY), axisPaint);
    }

    /**
     * Labels a point by its fractions of the endpoint span: dx from the left edge over |endX -
     * startX| and dy up from the larger y over |endY - startY|, each rounded to two decimals
     * beside leader lines to those edges.
     */
    public final void drawHorizontalMeasure(Canvas canvas, float x, float y) {
        float[] points = this.points;
        float startX = points[0];
        float startY = points[1];
        float endX = points[points.length - 2];
        float endY = points[points.length - 1];
        float minX = Math.min(startX, endX);
        float maxY = Math.max(startY, endY);
        float dx = x - Math.min(startX, endX);
        float dy = Math.max(startY, endY) - y;
        StringBuilder builder = new StringBuilder();
        // With dx 40 and span 80: 40 * 100 / 80 + 0.5 = 50.5, truncated to 50, giving 0.5. A zero
        // span does not throw because the division is floating point.
        builder.append((int) (dx * 100.0F / Math.abs(endX - startX) + 0.5) / 100.0F);
        String text = builder.toString();
        Paint textPaint = this.textPaint;
        int length = text.length();
        Rect bounds = this.textBounds;
        textPaint.getTextBounds(text, 0, length, bounds);
        // Centers the text over the leader's midpoint, dx / 2 right of the left edge, and 20 px
        // above the point.
        canvas.drawText(text, dx / 2.0F - (float) (bounds.width() / 2) + minX, y - 20.0F, textPaint);
        float lineEndX = Math.min(startX, endX);
        Paint axisPaint = this.axisPaint;
        canvas.drawLine(x, y, lineEndX, y, axisPaint);
        builder = new StringBuilder();
        builder.append((int) (dy * 100.0F / Math.abs(endY - startY) + 0.5) / 100.0F);
        text = builder.toString();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Places the text 5 px right of the point, vertically centered on the midpoint of the
        // vertical leader.
        canvas.drawText(text, x + 5.0F, maxY - (dy / 2.0F - (float) (bounds.height() / 2)), textPaint);
        canvas.drawLine(x, y, x, Math.max(startY, endY), axisPaint);
    }

    /**
     * Measures the perpendicular distance from the point to the line through the endpoints, as a
     * fraction of that line's length.
     */
    public final void drawDiagonalMeasure(Canvas canvas, float x, float y) {
        float[] points = this.points;
        float startX = points[0];
        float startY = points[1];
        float endX = points[points.length - 2];
        float endY = points[points.length - 1];
        float lineLength = (float) Math.hypot(startX - endX, startY - endY);
        float dx = endX - startX;
        float dy = endY - startY;
        // Project the point onto the line through the first and last points.
        float t = ((y - startY) * dy + (x - startX) * dx) / (lineLength * lineLength);
        // The foot is start + t * (end - start). For start (0, 0), end (100, 0) and point (30,
        // 40): t = 0.3, foot (30, 0), distance 40, label 0.4.
        float footX = dx * t + startX;
        float footY = t * dy + startY;
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(footX, footY);
        float distance = (float) Math.hypot(footX - x, footY - y);
        StringBuilder builder = new StringBuilder();
        // Truncates with no + 0.5, unlike the other measures; coincident endpoints make lineLength
        // 0, which gives a float division by zero rather than an exception.
        builder.append((int) (distance * 100.0F / lineLength) / 100.0F);
        String text = builder.toString();
        Paint textPaint = this.textPaint;
        int length = text.length();
        Rect bounds = this.textBounds;
        textPaint.getTextBounds(text, 0, length, bounds);
        // Text follows the path from the point to the foot, so it reads along the perpendicular,
        // centered on it and offset -20 px from it.
        canvas.drawTextOnPath(text, path, distance / 2.0F - (float) (bounds.width() / 2), -20.0F, textPaint);
        canvas.drawLine(x, y, footX, footY, this.axisPaint);
    }

    /**
     * Labels x as (x - areaWidth / 2) / (layoutWidth - areaWidth), rounded to two decimals, then y
     * likewise. With x 300, areaWidth 100 and layoutWidth 1100 this gives 250 * 100 / 1000 + 0.5 =
     * 25.5, truncated to 25, shown as 0.25.
     */
    public final void drawCoordinateMeasure(Canvas canvas, float x, float y, int areaWidth, int areaHeight, int layoutWidth, int layoutHeight) {
        StringBuilder builder = new StringBuilder();
        // areaWidth / 2 is integer division, so an odd width drops half a pixel before the float
        // math.
        builder.append((int) ((x - areaWidth / 2) * 100.0F / (layoutWidth - areaWidth) + 0.5) / 100.0F);
        String text = builder.toString();
        Paint textPaint = this.textPaint;
        int length = text.length();
        Rect bounds = this.textBounds;
        textPaint.getTextBounds(text, 0, length, bounds);
        canvas.drawText(text, x / 2.0F - (float) (bounds.width() / 2) + 0.0F, y - 20.0F, textPaint);
        float lineEndX = Math.min(0.0F, 1.0F);
        Paint axisPaint = this.axisPaint;
        // Horizontal leader runs from the point to x = 0.
        canvas.drawLine(x, y, lineEndX, y, axisPaint);
        builder = new StringBuilder();
        builder.append((int) ((y - areaHeight / 2) * 100.0F / (layoutHeight - areaHeight) + 0.5) / 100.0F);
        text = builder.toString();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, x + 5.0F, 0.0F + (y / 2.0F + (float) (bounds.height() / 2)), textPaint);
        // Vertical leader runs from the point to y = 1.
        canvas.drawLine(x, y, x, Math.max(0.0F, 1.0F), axisPaint);
    }

}
