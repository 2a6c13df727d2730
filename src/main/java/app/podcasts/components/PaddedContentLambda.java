/*
 * A single Function3 class serves two unrelated composable lambdas, chosen by classId, which
 * depends only on which constructor is used. The (float, int) constructor sets 0 and sends invoke
 * to the podcasts feed skeleton content with the inner padding. The (int, float) constructor sets
 * 1 and sends it to the landscape image-request cover. For example, new PaddedContentLambda(12f,
 * 3) renders the skeleton, while new PaddedContentLambda(3, 12f) renders the cover.
 */
package app.podcasts.components;

import androidx.compose.foundation.layout.p0;
import androidx.compose.runtime.Composer;

import imaging.ImageRequest;

import kotlin.jvm.functions.Function3;

import ui.collection.containers.EditionCollectionCoverKt;

public final class PaddedContentLambda implements Function3 {
    public final int classId;
    public final float size;
    public final int count;

    public PaddedContentLambda(float size, int count) {
        this.classId = 0;
        this.size = size;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object contentArg, Object composerArg, Object changedArg) {
        // Only 0 and 1 are ever set; any value other than 0 takes the default branch.
        switch (this.classId) {
            case 0:
                p0 innerPadding = (p0) contentArg;
                Composer composer = (Composer) composerArg;
                // The (Integer) cast requires an Integer, so any other Number, or null, throws
                // before the call.
                int changed = (Integer) changedArg;
                return PodcastsFeedSkeletonKt.invokePodcastsFeedSkeletonContent(this.size, this.count, innerPadding, composer, changed);
            default:
                ImageRequest imageRequest = (ImageRequest) contentArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                // Here count is passed before size, the reverse of the skeleton branch.
                return EditionCollectionCoverKt.callLandscapeImageRequest(this.count, this.size, imageRequest, composer2, changed2);
        }
    }

    public PaddedContentLambda(int count, float size) {
        this.classId = 1;
        this.count = count;
        this.size = size;
    }
}
