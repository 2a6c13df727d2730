/*
 * Packs the arguments for one of several article, tooltip and button composables into a
 * two-argument Compose function, so the call can be replayed later with a Composer and an Integer.
 * Each constructor stores its arguments in a small set of shared, loosely typed fields and fixes
 * the variant. invoke then switches on that variant, casts the fields back to the types that
 * branch expects and calls the matching composable. The fields hold different types in different
 * variants, so the constructor that sets a variant and the branch that reads it must agree, or the
 * casts throw ClassCastException.
 */
package app.composable.lambda;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.qna.QnaBodyItemKt;
import app.articledetail.footer.ArticleDetailFooterKt;
import app.articledetail.footer.ArticleTagFollowUiState;
import app.articledetail.footer.ArticleTagsKt;
import androidx.compose.ui.Modifier;
import app.renderable.Article;
import app.text.TextScale;
import app.theme.ColorValue;
import article.body.ArticleBodyPart;
import article.text.ArticleTextState;
import article.type.ArticleType;
import scaling.button.ButtonData;
import scaling.button.LiskovScalingButtonKt;
import tooltip.TooltipHandler;
import tooltip.TooltipKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchLambda implements Function2 {
    // Selects which composable this lambda forwards to
    public final int variant;
    /**
     * Its type depends on the branch: Float in 0, TooltipHandler in 1, Function3 in 2, Function0
     * in 3, ArticleType in 4, Function1 in 5 and ArticleTagFollowUiState in the default branch.
     */
    public final Object extra;
    /**
     * Main data argument: a String in branches 0 and 1, ButtonData in 2, ArticleTextState in 3,
     * ArticleBodyPart in 4, Article in 5 and a List in the default branch.
     */
    public final Object content;
    /**
     * Every branch passes this primitive float through unchanged, at the position its target
     * expects.
     */
    public final float dimension;
    /**
     * TextScale in branches 0, 3, 4, 5 and default, a Function0 in 1 and the o3_2 padding in 2.
     */
    public final Object secondary;
    /**
     * Function1 in branches 0, 4, 5 and default, a Function0 in 1 and 3, and a ColorValue in 2.
     */
    public final Object tertiary;
    public final Modifier modifier;
    /**
     * Change mask captured from the original call; branches 0 and 4 forward it as captured, while
     * the others first set bit 0 and run it through updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed through untouched as the last argument of every call.
     */
    public final int defaultFlags;

    /**
     * Fixes variant 1 and stores the tooltip arguments in the slots that branch 1 reads them back
     * from.
     */
    public DispatchLambda(TooltipHandler tooltipHandler, String str, float f, Function0 function0, Function0 function02, Modifier modifier2, int i, int i2) {
        this.variant = 1;
        this.extra = tooltipHandler;
        this.content = str;
        this.dimension = f;
        this.secondary = function0;
        this.tertiary = function02;
        this.modifier = modifier2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any value other than 0 to 5 falls into the default tags branch; only the constructor
        // that takes an explicit variant can produce such a value.
        switch (this.variant) {
            case 0:
                String str = (String) this.content;
                Float f = (Float) this.extra;
                TextScale textScale = (TextScale) this.secondary;
                Function1 function1 = (Function1) this.tertiary;
                // The Integer cast and the getClass call make a null or non-Integer second
                // argument fail at once; its value is never used. This branch forwards changed as
                // captured and returns whatever renderImage returns, not Unit.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return InsiderPodcastHeaderKt.renderImage(str, this.dimension, f, textScale, function1, modifier, composer, this.changed, this.defaultFlags);
            case 1:
                TooltipHandler tooltipHandler = (TooltipHandler) this.extra;
                String str2 = (String) this.content;
                Function0 function02 = (Function0) this.secondary;
                Function0 function03 = (Function0) this.tertiary;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets bit 0, which Compose reads as a forced recomposition, before
                // updateChangedFlags adjusts the mask. For example, a captured mask of 6 becomes 7
                // before that step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TooltipKt.A11yTooltipSurface(tooltipHandler, str2, this.dimension, function02, function03, modifier, composer2, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                ButtonData buttonData = (ButtonData) this.content;
                Function3 function3 = (Function3) this.extra;
                o3_2 innerPadding = (o3_2) this.secondary;
                ColorValue colorValue = (ColorValue) this.tertiary;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same forced mask as branch 1; the Function3 content slot comes from
                // extra and the padding from secondary.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiskovScalingButtonKt.LiskovScalingButtonComponent_N59uMVk(buttonData, function3, modifier, this.dimension, innerPadding, colorValue, composer3, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                ArticleTextState articleTextState = (ArticleTextState) this.content;
                TextScale textScale2 = (TextScale) this.secondary;
                // extra supplies the first Function0 and tertiary the second, so swapping them in
                // the constructor would swap the two callbacks.
                Function0 function04 = (Function0) this.extra;
                Function0 function05 = (Function0) this.tertiary;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                QnaBodyItemKt.QnaBodyItems_osbwsH8(articleTextState, textScale2, this.dimension, function04, function05, modifier, composer4, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                ArticleBodyPart articleBodyPart = (ArticleBodyPart) this.content;
                ArticleType articleType = (ArticleType) this.extra;
                TextScale textScale3 = (TextScale) this.secondary;
                Function1 function12 = (Function1) this.tertiary;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Like branch 0, this forwards changed unmodified and returns the helper's result;
                // modifier comes before the Function1 here, matching the constructor for variant
                // 4.
                return ArticleDetailFooterKt.updateArticleDetailFooterItem(articleBodyPart, articleType, textScale3, this.dimension, modifier, function12, composer5, this.changed, this.defaultFlags);
            case 5:
                Article article = (Article) this.content;
                TextScale textScale4 = (TextScale) this.secondary;
                Function1 function13 = (Function1) this.tertiary;
                // In this branch extra carries a second Function1, passed after the one held in
                // tertiary.
                Function1 function14 = (Function1) this.extra;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleDetailFooterKt.ArticleDetailFooterItems_osbwsH8(article, textScale4, this.dimension, function13, function14, modifier, composer6, updateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                List list = (List) this.content;
                TextScale textScale5 = (TextScale) this.secondary;
                Function1 function15 = (Function1) this.tertiary;
                ArticleTagFollowUiState articleTagFollowUiState = (ArticleTagFollowUiState) this.extra;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleTagsKt.ArticleTags_osbwsH8(list, textScale5, this.dimension, function15, articleTagFollowUiState, modifier, composer7, updateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Generic constructor whose last argument chooses the variant; it serves branch 5 and the
     * default branch. content and extra must match that branch's casts: 5 needs an Article and a
     * Function1, and 6 needs a List and an ArticleTagFollowUiState.
     */
    public DispatchLambda(Object content, TextScale textScale, float f, Function1 function1, Object extra, Modifier modifier2, int i, int i2, int i3) {
        this.variant = i3;
        this.content = content;
        this.secondary = textScale;
        this.dimension = f;
        this.tertiary = function1;
        this.extra = extra;
        this.modifier = modifier2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes variant 0; the nullable Float goes into extra while the primitive float goes into
     * dimension.
     */
    public DispatchLambda(String str, float f, Float f2, TextScale textScale, Function1 function1, Modifier modifier2, int i, int i2) {
        this.variant = 0;
        this.content = str;
        this.dimension = f;
        this.extra = f2;
        this.secondary = textScale;
        this.tertiary = function1;
        this.modifier = modifier2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes variant 4 and takes its arguments in the helper's own order, with the modifier before
     * the Function1.
     */
    public DispatchLambda(ArticleBodyPart articleBodyPart, ArticleType articleType, TextScale textScale, float f, Modifier modifier2, Function1 function1, int i, int i2) {
        this.variant = 4;
        this.content = articleBodyPart;
        this.extra = articleType;
        this.secondary = textScale;
        this.dimension = f;
        this.modifier = modifier2;
        this.tertiary = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes variant 2; innerPadding lands in secondary and colorValue in tertiary.
     */
    public DispatchLambda(ButtonData buttonData, Function3 function3, Modifier modifier2, float f, o3_2 innerPadding, ColorValue colorValue, int i, int i2) {
        this.variant = 2;
        this.content = buttonData;
        this.extra = function3;
        this.modifier = modifier2;
        this.dimension = f;
        this.secondary = innerPadding;
        this.tertiary = colorValue;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes variant 3; the first Function0 is stored in extra and the second in tertiary, which
     * branch 3 reads in that order.
     */
    public DispatchLambda(ArticleTextState articleTextState, TextScale textScale, float f, Function0 function0, Function0 function02, Modifier modifier2, int i, int i2) {
        this.variant = 3;
        this.content = articleTextState;
        this.secondary = textScale;
        this.dimension = f;
        this.extra = function0;
        this.tertiary = function02;
        this.modifier = modifier2;
        this.changed = i;
        this.defaultFlags = i2;
    }
}
