/*
 * Restartable body for LiskovText_SEr8JhQ. It captures every argument of one call, including a
 * links map and a string value, and when invoked as a Function2 with a Composer and an Integer it
 * repeats that call and returns Unit. Arguments keep their constructor order; only the three
 * trailing int words are treated differently on replay. Because every field is final, each replay
 * sends the values captured at construction.
 */
package app.ui.liskov;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import font.BannerStyle;
import font.FontFamilies;
import font.FontStyle2;

import app.brush.RubricActions;
import app.brush.TextDecorationValues;

import app.typography.TypeScaleBase;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.AnnotatedString;
import text.TextStyleSpec;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda
        implements Function2
{
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final Function1 onClick;
    public final Function1 onLongClick;
    /**
     * Passed right after onLongClick, followed by value, and both come ahead of the Composer in
     * the call.
     */
    public final Map _links;
    public final String value;
    /**
     * First changed-flags word. On replay it gets bit 0 ORed in before updateChangedFlags; for
     * example, a stored 4 is sent as 5.
     */
    public final int providersChanged;
    /**
     * Second changed-flags word, passed through updateChangedFlags on replay without setting bit
     * 0.
     */
    public final int changed1;
    /**
     * Defaults bitmask, forwarded as stored.
     */
    public final int default1;
    public final AnnotatedString text;
    public final TypeScaleBase style;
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
        // The second argument must be an Integer; null or another type throws before
        // LiskovText_SEr8JhQ runs.
        final int number = ((Integer) changed1).intValue();
        // The order must follow the target's parameters exactly. Several adjacent parameters share
        // a type (longs, ints, Function1s), so a misordering would compile silently.
        LiskovTextKt.LiskovText_SEr8JhQ(this.text,
                this.style,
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
                this._links,
                this.value,
                (Composer) changed,
                RecomposeScopeImplKt.updateChangedFlags(this.providersChanged | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1),
                this.default1);
        // Function2 needs an object result; Unit signals that there is none.
        return Unit.INSTANCE;
    }

    /**
     * Only stores arguments, with each parameter going to the field of the same name, ready for
     * replay in invoke.
     */
    public TextLambda(final AnnotatedString text,
            final TypeScaleBase style,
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
            final Map _links,
            final String value,
            final int providersChanged,
            final int changed1,
            final int default1)
    {
        this.text = text;
        this.style = style;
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
        this._links = _links;
        this.value = value;
        this.providersChanged = providersChanged;
        this.changed1 = changed1;
        this.default1 = default1;
    }
}
