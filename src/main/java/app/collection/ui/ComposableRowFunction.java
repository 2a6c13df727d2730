/*
 * Function3 that forwards its three arguments, plus the stored width and index, either to the
 * landscape image content or to the podcasts feed skeleton. Which of the two is used is fixed by
 * the constructor that built the instance.
 */
package app.collection.ui;

import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.Composer;

import app.podcasts.feed.PodcastsFeedSkeletonKt;
import images.ImageRequest;

import kotlin.jvm.functions.Function3;

// Composable lambda; kind selects which content composable receives width and index.
public final class ComposableRowFunction implements Function3 {
    public final float width;
    public final int kind;
    public final int index;

    @Override
	public final Object invoke(Object object, Object object2, Object object3) {
        // The third argument is cast to Integer in both branches, so a value of any other type
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
				ImageRequest request = (ImageRequest)object;
				Composer composer = (Composer)object2;
				int n = (Integer)object3;
				return EditionCollectionCoverKt.landscapeImageContent(this.index, this.width, request, composer, n);
            }
            default: {
				q0_2 scope = (q0_2)object;
				Composer composer = (Composer)object2;
				int n = (Integer)object3;
				return PodcastsFeedSkeletonKt.renderPodcastsFeedSkeletonContent(this.width, this.index, scope, composer, n);
            }
		}
    }

	/**
	 * The two constructors differ only in parameter order: (int, float) sets kind 0 and (float,
	 * int) sets kind 1. For example, new ComposableRowFunction(2, 120f) is kind 0 and new
	 * ComposableRowFunction(120f, 2) is kind 1. Two int literals would match both constructors and
	 * fail to compile.
	 */
	public ComposableRowFunction(int n, float f) {
		this.kind = 0;
		this.width = f;
		this.index = n;
	}

    public ComposableRowFunction(float width, int n) {
		this.kind = 1;
		this.width = width;
		this.index = n;
    }
}
