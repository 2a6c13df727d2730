/*
 * Acts as a restart callback for three composables chosen by kind: 0 calls Headline_W72HBGU, 1
 * calls Rubric_W72HBGU, and any other value calls EpisodeTeaserFlyTitle_fWhpE4E. The first
 * constructor takes kind from its last argument and stores a TextScale and a q0_2. The second
 * always sets kind 2 and stores an EpisodeType and a String in the same fields, so invoke's casts
 * depend on the constructor matching kind.
 */
package app.article.header;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.teaser.EpisodeTeaserFlyTitleKt;
import app.schema.EpisodeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import textscale.TextScale;

import zn.q0_2;

public final class TitleComposableLambda implements Function2 {

    public final int kind;
    public final String title;
    /**
     * Holds a TextScale for kinds 0 and 1 and an EpisodeType for kind 2.
     */
    public final Enum style;
    public final rm.t modifier;
    public final long color;
    /**
     * Holds a q0_2 style for kinds 0 and 1 and a String for kind 2.
     */
    public final Object text;
    public final int variant;
    public final int changedBits;
    public final int extraFlags;

    /**
     * Callers pass 0 or 1 as the last argument, because any other value reaches the default
     * branch, whose casts expect the second constructor's types.
     */
    public TitleComposableLambda(String str, rm.t modifier, long j, TextScale textScale, q0_2 textStyle, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.title = str;
        this.modifier = modifier;
        this.color = j;
        this.style = textScale;
        this.text = textStyle;
        this.variant = i;
        this.changedBits = i2;
        this.extraFlags = i3;
    }

    public TitleComposableLambda(String str, EpisodeType episodeType, rm.t modifier, long j, int i, String str2, int i2, int i3) {
        this.kind = 2;
        this.title = str;
        this.style = episodeType;
        this.modifier = modifier;
        this.color = j;
        this.variant = i;
        this.text = str2;
        this.changedBits = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                q0_2 textStyle = (q0_2) this.text;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags, the int in obj2 is
                // unboxed and discarded, and extraFlags is passed through unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                HeadlineKt.Headline_W72HBGU(this.title, this.modifier, this.color, (TextScale) this.style, textStyle, this.variant, composer, iUpdateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                q0_2 textStyle2 = (q0_2) this.text;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RubricKt.Rubric_W72HBGU(this.title, this.modifier, this.color, (TextScale) this.style, textStyle2, this.variant, composer, iUpdateChangedFlags2, this.extraFlags);
                return Unit.INSTANCE;
            default:
                EpisodeType episodeType = (EpisodeType) this.style;
                String str = (String) this.text;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                EpisodeTeaserFlyTitleKt.EpisodeTeaserFlyTitle_fWhpE4E(this.title, episodeType, this.modifier, this.color, this.variant, str, composer, iUpdateChangedFlags3, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
