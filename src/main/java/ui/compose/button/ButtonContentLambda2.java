/*
 * Packages one of six composable calls, with its captured arguments, into a single Function2 that
 * Compose invokes with a Composer and a flags integer. The index field, fixed by whichever
 * constructor built the instance, selects the target inside invoke. model and action are stored as
 * Object and cast back to the type that branch expects, so pairing a constructor's arguments with
 * the wrong index fails with ClassCastException. Branches 0, 2, 3 and 4 set the low bit of the
 * captured changed flags and return Unit, while branch 1 and the default pass changed as is and
 * return the helper's own result.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.MiveViaCoversKt;
import app.task2.DownloadState2;
import app.article.bodyitem.SectionHeaderBodyItemKt;
import app.article.footer.FooterNoteTextComponents;
import app.audio.teaser.ArticleCardImageKt;
import app.renderable.RenderableArticle;
import app.layout.ContentScale;
import app.text.TextScale;
import foryou.topics.compose.FollowingTopicsContentKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda2 implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 4 pick their own cases and any other value, such
     * as the 5 set by one constructor, reaches the default branch.
     */
    public final /* synthetic */ int index;
    /**
     * First argument of the target call, typed per index: PlayPauseState for 0, DownloadState2 for
     * 1, String for 2, 4 and the default, RenderableArticle for 3.
     */
    public final /* synthetic */ Object model;
    public final /* synthetic */ Modifier modifier;
    /**
     * Second typed argument: a Function0 click callback for 0, 1 and the default, a TextScale for
     * 2 and 3, a ContentScale for 4.
     */
    public final /* synthetic */ Object action;
    public final /* synthetic */ float size;
    /**
     * Flags captured from the calling composition; changed1 is always forwarded untouched as the
     * target's last argument.
     */
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed1;

    /**
     * Fixes index 3, so invoke renders the footer note for the article with the given TextScale.
     */
    public /* synthetic */ ButtonContentLambda2(RenderableArticle model, Modifier modifier, TextScale action, float size, int changed, int changed1) {
        this.index = 3;
        this.model = model;
        this.modifier = modifier;
        this.action = action;
        this.size = size;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Every branch ignores the integer Compose passes and uses the captured changed and
        // changed1 instead.
        switch (this.index) {
            case 0: {
                PlayPauseState state = (PlayPauseState) this.model;
                Function0 onClick = (Function0) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // OR-ing 1 sets bit 0, which Compose treats as a forced call, so a captured 6
                // becomes 7 before updateChangedFlags adjusts it for the restarted scope.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayPauseIconButtonKt.PlayPausePrimaryIconButton__jt2gSs(state, onClick, this.modifier, this.size, composer, updateChangedFlags, this.changed1);
                return Unit.a;
            }
            case 1: {
                DownloadState2 downloadState = (DownloadState2) this.model;
                Function0 onClick = (Function0) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // Unlike branch 0, the captured changed goes through unmodified, and the helper's
                // return value becomes invoke's result.
                return MiveViaCoversKt.invokeEditionDownloadRowButton(downloadState, this.size, this.modifier, onClick, composer, this.changed, this.changed1);
            }
            case 2: {
                String text = (String) this.model;
                TextScale textScale = (TextScale) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SectionHeaderBodyItemKt.SectionHeaderBodyItem_942rkJo(text, textScale, this.size, this.modifier, composer, updateChangedFlags, this.changed1);
                return Unit.a;
            }
            case 3: {
                RenderableArticle article = (RenderableArticle) this.model;
                TextScale textScale = (TextScale) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FooterNoteTextComponents.FooterNoteText__jt2gSs(article, this.modifier, textScale, this.size, composer, updateChangedFlags, this.changed1);
                return Unit.a;
            }
            case 4: {
                String imageUrl = (String) this.model;
                ContentScale contentScale = (ContentScale) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleCardImageKt.ArticleCardImageWithAspectRatio(imageUrl, this.size, this.modifier, contentScale, composer, updateChangedFlags, this.changed1);
                return Unit.a;
            }
            default: {
                String text = (String) this.model;
                Function0 onClick = (Function0) this.action;
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                return FollowingTopicsContentKt.invokeFollowingTopicItem(text, this.modifier, this.size, onClick, composer, this.changed, this.changed1);
            }
        }
    }

    /**
     * Caller-chosen index, so model and action must already match the casts of the branch that
     * index selects.
     */
    public /* synthetic */ ButtonContentLambda2(Object model, float size, Modifier modifier, Object action, int changed, int changed1, int index) {
        this.index = index;
        this.model = model;
        this.size = size;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes index 2, pairing header text with its TextScale.
     */
    public /* synthetic */ ButtonContentLambda2(String model, TextScale action, float size, Modifier modifier, int changed, int changed1) {
        this.index = 2;
        this.model = model;
        this.action = action;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes index 5, which invoke handles in its default branch.
     */
    public /* synthetic */ ButtonContentLambda2(String model, Modifier modifier, float size, Function0 action, int changed, int changed1) {
        this.index = 5;
        this.model = model;
        this.modifier = modifier;
        this.size = size;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Fixes index 0, the primary play/pause icon button.
     */
    public /* synthetic */ ButtonContentLambda2(PlayPauseState model, Function0 action, Modifier modifier, float size, int changed, int changed1) {
        this.index = 0;
        this.model = model;
        this.action = action;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
