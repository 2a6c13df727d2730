/*
 * Composable callback that takes a Composer and an Integer and, depending on kind, draws one of
 * five sections from the same items and modifier. Kind 0, kind 1 and any value outside 0–3
 * recompute flags and return Unit. Kinds 2 and 3 pass changedFlags unchanged and return whatever
 * the callee returns.
 */
package feature.insider.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import demo.articleads.view.ArticleAdDemoScreenKt;

import ads.banner.list.BannerListComposables;

import insider.event.ChapterPreviewSection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.insider.speaker.SpeakerSectionKt;

public final class SectionLambda implements Function2 {
    public final List items;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final int kind;

    /**
     * Argument order differs from field order: i3 becomes kind, and i and i2 become the two flag
     * values.
     */
    public SectionLambda(List list, Modifier modifier, int i, int i2, int i3) {

        kind = i3;
        items = list;
        this.modifier = modifier;
        changedFlags = i;
        changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = kind;
        Composer composer = (Composer) o;
        Integer num = (Integer) o1;
        switch (i) {
            case 0: {
                // The Integer argument is only unboxed and its value discarded.
                num.intValue();
                // The low bit is forced on before the update: changedFlags 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShowHeader.ShowHeaderText(items, modifier, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
            case 1: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SpeakerSectionKt.SpeakerSection(items, modifier, composer, updateChangedFlags, changedFlags2);
                return Unit.a;
            }
            case 2: {
                num.intValue();
                return ChapterPreviewSection.ChapterPreviewItemContent(items, modifier, composer, changedFlags, changedFlags2);
            }
            case 3: {
                num.intValue();
                return ArticleAdDemoScreenKt.invokeArticleAdDemoList(items, modifier, composer, changedFlags, changedFlags2);
            }}
        // Any kind other than 0–3, such as 4 or 7, draws the banner list.
        num.intValue();
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BannerListComposables.BannerListComposable(items, modifier, composer, updateChangedFlags2, changedFlags2);
        return Unit.a;
    }
}
