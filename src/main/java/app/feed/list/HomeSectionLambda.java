/*
 * Function3 reused for four renderers, chosen by mode: 0 a quick-links list item, 1 an
 * aspect-ratio article image, 2 a square teaser image box, and any other value the paywall
 * content. The Object fields model, handler and extra hold different types in each mode and are
 * cast back in invoke. size is the one float every renderer receives. The five-argument
 * constructor leaves mode to the caller, while the two four-argument constructors fix modes 2 and
 * 1.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;

import app.article.ArticleImage;
import app.audio.teaser.ArticleCardImageKt;
import app.audio.teaser.TeaserImageKt;
import app.collection.teaser.QuickLinksCollectionTeaser;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.image.ImageRequest;
import app.paywall4.PaywallEntitlement;
import androidx.compose.ui.graphics.painter.Painter;
import app.windowsize.WindowSizeClass;
import paywall.PaywallScreenKt;
import paywall.SuccessState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class HomeSectionLambda implements Function3 {
    public final int mode;
    /**
     * QuickLinksCollectionTeaser, ArticleImage, image URL string or WindowSizeClass, depending on
     * mode.
     */
    public final Object model;
    /**
     * Click callback in modes 0 and 1, Painter in mode 2, and SuccessState in the default branch.
     */
    public final Object handler;
    public final float size;
    /**
     * Modifier in modes 0 and 1, description string in mode 2, and PaywallEntitlement in the
     * default branch.
     */
    public final Object extra;

    /**
     * The only constructor that can produce mode 0 or the paywall branch. It checks nothing, so
     * the caller must pair the mode with matching model, handler and extra types.
     */
    public HomeSectionLambda(Object model, Object handler, float size, Object extra, int mode) {
        this.mode = mode;
        this.model = model;
        this.handler = handler;
        this.size = size;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                QuickLinksCollectionTeaser teaser = (QuickLinksCollectionTeaser) this.model;
                Function1 onClick = (Function1) this.handler;
                Modifier modifier = (Modifier) this.extra;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return HomeCollectionContentKt.quickLinksItem(teaser, onClick, this.size, modifier, lazyItemScope,
                        composer, changed);
            }
            case 1: {
                Modifier modifier = (Modifier) this.extra;
                Function1 onClick = (Function1) this.handler;
                ArticleImage image = (ArticleImage) this.model;
                // In mode 1 the first invoke argument is an ImageRequest rather than a scope.
                ImageRequest request = (ImageRequest) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return ArticleCardImageKt.aspectRatioImage(modifier, onClick, this.size, image, request, composer,
                        changed);
            }
            case 2: {
                String imageUrl = (String) this.model;
                Painter painter = (Painter) this.handler;
                String description = (String) this.extra;
                // Mode 2 casts its first argument to p0, whereas modes 0 and the default use
                // LazyItemScope.
                androidx.compose.foundation.layout.p0 scope = (androidx.compose.foundation.layout.p0) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return TeaserImageKt.invokeTeaserSquareImageBox(imageUrl, this.size, painter, description, scope,
                        composer, changed);
            }
            // Any mode other than 0, 1 or 2 ends here, including negative values.
            default: {
                WindowSizeClass windowSizeClass = (WindowSizeClass) this.model;
                SuccessState successState = (SuccessState) this.handler;
                PaywallEntitlement paywallEntitlement = (PaywallEntitlement) this.extra;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return PaywallScreenKt.paywallContent(windowSizeClass, successState, this.size, paywallEntitlement,
                        lazyItemScope, composer, changed);
            }
        }
    }

    /**
     * Fixes mode 2 and stores the URL in model, the Painter in handler and the description in
     * extra.
     */
    public HomeSectionLambda(String imageUrl, float size, Painter painter, String description) {
        this.mode = 2;
        this.model = imageUrl;
        this.size = size;
        this.handler = painter;
        this.extra = description;
    }

    /**
     * Fixes mode 1 and stores the Modifier in extra, the click callback in handler and the
     * ArticleImage in model.
     */
    public HomeSectionLambda(Modifier modifier, Function1 onClick, float size, ArticleImage image) {
        this.mode = 1;
        this.extra = modifier;
        this.handler = onClick;
        this.size = size;
        this.model = image;
    }
}
