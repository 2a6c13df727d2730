/*
 * Calls one of six small composables again with arguments captured from an earlier call: a titled
 * topic item, a play/pause button, a menu item, a section header, a footer note and an article
 * card image. Each constructor records its own kind and maps its arguments onto the shared
 * payload, modifier, callback and padding fields, so what each field means depends on kind. On
 * invoke, the chosen body receives those fields, the composer and the stored flag words.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.article.qna.SectionHeaderBodyItemKt;
import app.articledetail.footer.FooterNoteTextKt;
import app.home3.MenuComposables;
import app.menu.MenuEntry;
import app.renderable.Article;
import app.teaser.RankHost;
import aspect.AspectRatio;
import androidx.compose.ui.Modifier;
import textscale.TextScale;
import ui.compose.button.PlayPauseConfig;
import ui.compose.button.PlayPauseIconButtons;

public final class ParameterizedContent implements Function2 {
    public final int kind;
    /**
     * Holds a String for kinds 0 and 3 and the default, a PlayPauseConfig for 1, a MenuEntry for 2
     * and an Article for 4.
     */
    public final Object payload;
    public final Modifier modifier;
    /**
     * Holds a Function0 for kinds 0, 1 and 2, a TextScale for 3 and 4, and an AspectRatio for the
     * default.
     */
    public final Object callback;
    public final float padding;
    public final int changed;
    public final int defaultFlags;

    /**
     * This general constructor takes kind as its last argument. It is the only way to reach kind 2
     * and the default branch, because the typed constructors fix kind at 0, 1, 3 or 4.
     */
    public ParameterizedContent(Object obj, float f, Modifier modifier, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.payload = obj;
        this.padding = f;
        this.modifier = modifier;
        this.callback = obj2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public ParameterizedContent(Article article, Modifier modifier, TextScale textScale, float f, int i, int i2) {
        this.kind = 4;
        this.payload = article;
        this.modifier = modifier;
        this.callback = textScale;
        this.padding = f;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public ParameterizedContent(String str, Modifier modifier, float f, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.payload = str;
        this.modifier = modifier;
        this.padding = f;
        this.callback = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public ParameterizedContent(PlayPauseConfig playPauseConfig, Function0 function0, Modifier modifier, float f, int i, int i2) {
        this.kind = 1;
        this.payload = playPauseConfig;
        this.callback = function0;
        this.modifier = modifier;
        this.padding = f;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public ParameterizedContent(String str, TextScale textScale, float f, Modifier modifier, int i, int i2) {
        this.kind = 3;
        this.payload = str;
        this.callback = textScale;
        this.padding = f;
        this.modifier = modifier;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Kinds 0 and 2 pass changed as stored and return the callee's own result. The
                    // other kinds adjust the flags here and return Unit.
                    return FollowingTopicsComposables.titledItemContent((String) payload, modifier, padding, (Function0) callback, composer, changed, defaultFlags);
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    // Setting bit 0 forces the button to run again instead of being skipped when
                    // it is recomposed.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PlayPauseIconButtons.PlayPausePrimaryIconButton__jt2gSs((PlayPauseConfig) payload, (Function0) callback, modifier, padding, composer, updateChangedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    // The MenuEntry payload is valid only for kind 2, which only the general
                    // constructor sets.
                    return MenuComposables.menuItem((MenuEntry) payload, padding, modifier, (Function0) callback, composer, changed, defaultFlags);
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SectionHeaderBodyItemKt.SectionHeaderBodyItem_942rkJo((String) payload, (TextScale) callback, padding, modifier, composer, updateChangedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // This call takes modifier before TextScale, while kind 3 passes TextScale
                    // first, so the two kinds that use TextScale differ in argument order.
                    FooterNoteTextKt.FooterNoteText__jt2gSs((Article) payload, modifier, (TextScale) callback, padding, composer, updateChangedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Any kind other than 0 to 4 lands here. It casts payload to String and
                    // callback to AspectRatio, which only the general constructor can supply.
                    RankHost.ArticleCardImageWithAspectRatio((String) payload, padding, modifier, (AspectRatio) callback, composer, updateChangedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
