/*
 * Adapts a MediaCoordinator to the platform android.text.SegmentFinder. Each of the four boundary
 * queries is forwarded, with the same offset, to the matching nextEnd, nextStart, previousEnd or
 * previousStart method, and its answer is returned unchanged.
 */
package text;

import android.text.SegmentFinder;

import app.core3.MediaCoordinator;

// Exposes a segmenter's boundaries as a platform SegmentFinder.
public final class SegmentFinderAdapter extends SegmentFinder {
    public final MediaCoordinator segmenter;
    public final int nextEndBoundary(int offset) { return this.segmenter.nextEnd(offset); }

    public final int nextStartBoundary(int offset) { return this.segmenter.nextStart(offset); }

    public final int previousEndBoundary(int offset) { return this.segmenter.previousEnd(offset); }

    public final int previousStartBoundary(int offset) { return this.segmenter.previousStart(offset); }

    public SegmentFinderAdapter(MediaCoordinator segmenter) { super();
        this.segmenter = segmenter; }

}
