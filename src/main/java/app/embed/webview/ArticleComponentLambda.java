/*
 * Bundles the arguments of one of three composable calls so that the call can be run later with a
 * Composer. The constructor used sets `variant`, and invoke uses it to choose the call. The fields
 * are shared slots whose types change by variant; for example, `$handleClick` holds a Painter in
 * variant 1 and `$assetUrl` holds a content description there. invoke casts each slot back to the
 * type its variant stored and passes the first argument as the Composer. Variants 0 and 1
 * recompute their changed flags, while variant 2 forwards the caller's integer.
 */
package app.embed.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;
import app.graphql.builder.SubcomposeImageContentKt;
import app.graphql.builder.SubcomposeImageScope;
import androidx.compose.ui.graphics.painter.Painter;

import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart;

import drawing.Brush2;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import measure.ContentScale;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import typography.TextScale;

import ui.collection.containers.CollectionContainers;

public final class ArticleComponentLambda implements Function2 {
    /**
     * Selects the target: 0 is the web embed component, 1 is the async image content, and any
     * other value is the collection lead item. Only the constructors set it.
     */
    public final int variant;
    /**
     * The first argument of the target call: a WebViewHost, a SubcomposeImageScope or a
     * CollectionArticle, depending on the variant.
     */
    public final Object $host;
    public final String $assetUrl;
    public final Object $handleClick;
    public final float $aspectRatio;
    public final Object $modifier;
    public final Object $part;
    public final Object $style;
    public final Object $onLayout;
    /**
     * The changed bitmask captured at construction. Variant 2 passes it as the second argument
     * rather than in the trailing flag position.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Variant 1. The alpha goes into `$aspectRatio`, the alignment into `$onLayout`, the content
     * scale into `$part` and the color filter into `$style`. invoke reads them back from those
     * same slots.
     */
    public ArticleComponentLambda(SubcomposeImageScope scope, Modifier modifier, Painter painter, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, Brush2 colorFilter, int changed, int defaults) {
        this.variant = 1;
        this.$host = scope;
        this.$modifier = modifier;
        this.$handleClick = painter;
        this.$assetUrl = contentDescription;
        this.$onLayout = alignment;
        this.$part = contentScale;
        this.$aspectRatio = alpha;
        this.$style = colorFilter;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public ArticleComponentLambda(WebViewHost webViewHost, String assetUrl, Function1 handleClick, float aspectRatio, Modifier modifier, InfographicBodyPart part, TextScale textScale, Function1 onLayout, int changed, int defaults) {
        this.variant = 0;
        this.$host = webViewHost;
        this.$assetUrl = assetUrl;
        this.$handleClick = handleClick;
        this.$aspectRatio = aspectRatio;
        this.$modifier = modifier;
        this.$part = part;
        this.$style = textScale;
        this.$onLayout = onLayout;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Variant 2. The teaser goes into `$onLayout`, the set into `$modifier`, the content into
     * `$part` and the container into `$style`. Any change to this mapping must be matched in the
     * default branch of invoke.
     */
    public ArticleComponentLambda(CollectionArticle article, int changed, CollectionTeaser teaser, Set additionalData, String assetUrl, int defaults, Function3 content, Function1 handleClick, Function2 container, float aspectRatio) {
        this.variant = 2;
        this.$host = article;
        this.$$changed = changed;
        this.$onLayout = teaser;
        this.$modifier = additionalData;
        this.$assetUrl = assetUrl;
        this.$$default = defaults;
        this.$part = content;
        this.$handleClick = handleClick;
        this.$style = container;
        this.$aspectRatio = aspectRatio;
    }

    /**
     * Every cast below assumes the slot holds what the matching constructor put there. A
     * mismatched slot throws ClassCastException at call time, not at construction.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                WebViewHost webViewHost = (WebViewHost) this.$host;
                Function1 function1 = (Function1) this.$handleClick;
                Modifier modifier2 = (Modifier) this.$modifier;
                InfographicBodyPart part = (InfographicBodyPart) this.$part;
                TextScale textScale = (TextScale) this.$style;
                Function1 function12 = (Function1) this.$onLayout;
                // Sets bit 0 of the captured mask before Compose's updateChangedFlags turns it
                // into the flags for the nested call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WebEmbedKt.LiskovEmbedComponent_aA_HZ9I(webViewHost, this.$assetUrl, function1, this.$aspectRatio, modifier2, part, textScale, function12, (Composer) obj, changedFlags, this.$$default);
                return Unit.INSTANCE;
            case 1:
                SubcomposeImageScope scope = (SubcomposeImageScope) this.$host;
                Modifier imageModifier = (Modifier) this.$modifier;
                Painter painter = (Painter) this.$handleClick;
                Alignment alignment = (Alignment) this.$onLayout;
                ContentScale contentScale = (ContentScale) this.$part;
                Brush2 colorFilter = (Brush2) this.$style;
                int imageChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SubcomposeImageContentKt.SubcomposeAsyncImageContent(scope, imageModifier, painter, this.$assetUrl, alignment, contentScale, this.$aspectRatio, colorFilter, (Composer) obj, imageChangedFlags, this.$$default);
                return Unit.INSTANCE;
            default:
                // Unlike the other branches, this returns whatever collectionLeadItem returns. The
                // second argument must be an Integer, and its value goes through unchanged.
                return CollectionContainers.collectionLeadItem((CollectionArticle) this.$host, this.$$changed, (CollectionTeaser) this.$onLayout, (Set) this.$modifier, this.$assetUrl, this.$$default, (Function3) this.$part, (Function1) this.$handleClick, (Function2) this.$style, this.$aspectRatio, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
