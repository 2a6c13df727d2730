/*
 * Restartable body for LiskovScalableText_8WMV5lI. It captures every argument of one call, and
 * when it is invoked as a Function2 with a Composer and an Integer it repeats that call and
 * returns Unit. Parameters keep their constructor order, except the last three int words, which
 * are adjusted on replay. All fields are final, so each replay passes exactly the values captured
 * at construction.
 */
package app.ui.liskov;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import font.BannerStyle;
import font.FontFamilies;
import font.FontStyle2;

import textscale.TextScale;

import app.brush.RubricActions;
import app.brush.TextDecorationValues;

import app.typography.SpacingTokenHolder;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.AnnotatedString;
import text.TextStyleSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScalableTextLambda
        implements Function2
{
    /**
     * First changed-flags word, taken from the constructor's changed parameter. On replay bit 0 is
     * ORed in before updateChangedFlags; for example, a stored 0b110 goes in as 0b111.
     */
    public final int providersChanged;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final Function1 onClick;
    public final Function1 onLongClick;
    /**
     * Second changed-flags word, taken from the constructor's changed1 parameter, so the field
     * name is one step off from its source. On replay it goes through updateChangedFlags without
     * setting bit 0.
     */
    public final int changed;
    /**
     * Defaults bitmask, forwarded to the call as stored, without updateChangedFlags.
     */
    public final int default1;
    public final AnnotatedString text;
    public final SpacingTokenHolder style;
    public final TextScale onCheckedChange;
    public final Modifier scope;
    public final TextStyleSpec colors;
    public final long shape;
    public final FontStyle2 border;
    public final BannerStyle padding;
    public final FontFamilies spacing;
    public final long minTapTargetSize;
    public final TextDecorationValues textAlign;
    public final RubricActions textDecoration;
    public final int trailingIcon;

    @Override
    public final java.lang.Object invoke(final java.lang.Object changed, final java.lang.Object changed1)
    {
        final Composer composer = (Composer) changed;
        // The second argument must be an Integer: null fails on unboxing and other types fail on
        // the cast, both before the call is made.
        final int number = ((Integer) changed1).intValue();
        // The order here must match the target's parameter list exactly. Neighbouring parameters
        // share types (two longs, several ints, two Function1s), so a swap would still compile.
        LiskovScalableTextKt.LiskovScalableText_8WMV5lI(this.text,
                this.style,
                this.onCheckedChange,
                this.scope,
                this.colors,
                this.shape,
                this.border,
                this.padding,
                this.spacing,
                this.minTapTargetSize,
                this.textAlign,
                this.textDecoration,
                this.trailingIcon,
                this.softWrap,
                this.overflow,
                this.minLines,
                this.onClick,
                this.onLongClick,
                (Composer) changed,
                RecomposeScopeImplKt.updateChangedFlags(this.providersChanged | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed),
                this.default1);
        // Function2 must return an object; Unit marks that the call yields nothing.
        return Unit.INSTANCE;
    }

    /**
     * Only stores arguments. changed lands in providersChanged and changed1 in changed, which
     * invoke relies on when it rebuilds the flag words.
     */
    public ScalableTextLambda(final AnnotatedString text,
            final SpacingTokenHolder style,
            final TextScale onCheckedChange,
            final Modifier scope,
            final TextStyleSpec colors,
            final long shape,
            final FontStyle2 border,
            final BannerStyle padding,
            final FontFamilies spacing,
            final long minTapTargetSize,
            final TextDecorationValues textAlign,
            final RubricActions textDecoration,
            final int trailingIcon,
            final boolean softWrap,
            final int overflow,
            final int minLines,
            final Function1 onClick,
            final Function1 onLongClick,
            final int changed,
            final int changed1,
            final int default1)
    {
        this.text = text;
        this.style = style;
        this.onCheckedChange = onCheckedChange;
        this.scope = scope;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.padding = padding;
        this.spacing = spacing;
        this.minTapTargetSize = minTapTargetSize;
        this.textAlign = textAlign;
        this.textDecoration = textDecoration;
        this.trailingIcon = trailingIcon;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.providersChanged = changed;
        this.changed = changed1;
        this.default1 = default1;
    }
}
