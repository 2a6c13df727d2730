/*
 * Captures the arguments of a headline, rubric or episode teaser fly title call and replays it
 * when invoked with a Composer. The first constructor takes its variant from its last argument and
 * stores a TextScale and a TextStyle. The second constructor always sets variant 2 and stores a
 * MediaKind and a String in the same shared fields. invoke casts item and style back to the types
 * that its variant's constructor stored.
 */
package app.ui.titles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.audio.teaser.EpisodeTeaserFlyTitleKt;
import app.audio.teaser.MediaKind;

import androidx.compose.ui.Modifier;

import scale.TextScale;

import androidx.compose.ui.text.TextStyle;

public final class TitleComposableLambda implements Function2 {
    // 0 = headline, 1 = rubric, otherwise episode teaser fly title
    public final int variant;
    public final int changed;
    public final int changed1;
    public final long color;
    public final int episodesCount;
    public final Enum item;
    public final Object style;
    public final Modifier typography;
    public final String value;

    public TitleComposableLambda(String str, Modifier modifier, long j, TextScale textScale, TextStyle textStyle, int i, int i2, int i3, int i4) {
        // Here variant comes from the last argument, unlike in the other constructor.
        this.variant = i4;
        this.value = str;
        this.typography = modifier;
        this.color = j;
        this.item = textScale;
        this.style = textStyle;
        this.episodesCount = i;
        this.changed = i2;
        this.changed1 = i3;
    }

    public TitleComposableLambda(String str, MediaKind mediaKind, Modifier modifier, long j, int i, String str2, int i2, int i3) {
        // Fixed at 2 so invoke takes the default branch, whose casts match the MediaKind and
        // String stored here.
        this.variant = 2;
        this.value = str;
        this.item = mediaKind;
        this.typography = modifier;
        this.color = j;
        this.episodesCount = i;
        this.style = str2;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch ignores the int argument and forces the replayed call by passing changed | 1
        // through updateChangedFlags.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                HeadlineText.Headline_W72HBGU(this.value, this.typography, this.color, (TextScale) this.item, (TextStyle) this.style, this.episodesCount, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RubricKt.Rubric_W72HBGU(this.value, this.typography, this.color, (TextScale) this.item, (TextStyle) this.style, this.episodesCount, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitle_fWhpE4E(this.value, (MediaKind) this.item, this.typography, this.color, this.episodesCount, (String) this.style, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
        }
    }
}
