/*
 * Adapts TeaserImageContent's loading and error content to one four-argument function. Branch 0
 * renders loading content and any other branch renders error content; each receives mode, the
 * AsyncImageScope, the state, the composer and the unboxed int.
 */
package app.teaser;

import androidx.compose.runtime.Composer;

import app.eldania.AsyncImageErrorState;
import app.eldania.AsyncImageScope;
import app.eldania.AsyncImageState;
import kotlin.jvm.functions.Function4;

public final class IndexedFunction4 implements Function4 {
    public final int mode;
    public final int branch;

    /**
     * Parameters arrive as (mode, branch) and are stored in the reverse order, which has no effect
     * because both fields are final.
     */
    public IndexedFunction4(int mode, int branch) {
        this.branch = branch;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AsyncImageScope receiver = (AsyncImageScope) obj;
        switch (this.branch) {
            case 0:
                AsyncImageState loadingState = (AsyncImageState) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Integer) obj4).intValue();
                return TeaserImageContent.loadingContent(this.mode, receiver, loadingState, composer, intValue);
            // Any branch other than 0, negatives included, takes this path. The second argument
            // must then be an AsyncImageErrorState, or the cast fails before errorContent runs.
            default:
                AsyncImageErrorState errorState = (AsyncImageErrorState) obj2;
                Composer composer2 = (Composer) obj3;
                int intValue2 = ((Integer) obj4).intValue();
                return TeaserImageContent.errorContent(this.mode, receiver, errorState, composer2, intValue2);
        }
    }
}
