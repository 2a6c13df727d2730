/*
 * Holds the arguments of a deferred composable call and replays that call when invoked with a
 * Composer and an int. Kind 0 draws a decoration through PlayPauseButtons.Decoration_euL9pac. Kind
 * 1 draws an icon from an ImageVector2, and any other kind draws an icon from a GradientShader,
 * both through IconKt.Icon_ww6aTOc. The icon, text and content slots change type with kind, and
 * every path returns Unit.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lambdas2.IconKt;
import graphics.GradientShader;
import androidx.compose.ui.Modifier;
import text.TextStyle2;
import vector.ImageVector2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
    public final int kind;
    public final long color;
    public final int changedBits;
    public final int defaultBits;
    public final Object icon;
    public final Object text;
    public final Object content;

    /**
     * Sets kind to 0. Here icon carries the TextStyle2, text carries the Float width and content
     * carries the wrapped composable.
     */
    public ComposableActionLambda(long color, TextStyle2 icon, Float text, Function2 content, int changedBits, int defaultBits) {
        this.kind = 0;
        this.color = color;
        this.icon = icon;
        this.text = text;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                TextStyle2 textStyle = (TextStyle2) this.icon;
                Float width = (Float) this.text;
                Function2 decoratedContent = (Function2) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Setting bit 0 before updateChangedFlags marks the replayed call as forced, which
                // is the Compose runtime convention for rerunning a group. defaultBits pass
                // through as stored.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PlayPauseButtons.Decoration_euL9pac(this.color, textStyle, width, decoratedContent, composer, changedFlags, this.defaultBits);
                break;
            case 1:
                ImageVector2 imageVector = (ImageVector2) this.icon;
                String contentDescription = (String) this.text;
                Modifier iconModifier = (Modifier) this.content;
                ((Integer) changedObject).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                IconKt.Icon_ww6aTOc(imageVector, contentDescription, iconModifier, this.color, (Composer) composerObject, changedFlags2, this.defaultBits);
                break;
            default:
                GradientShader gradientShader = (GradientShader) this.icon;
                String contentDescription2 = (String) this.text;
                Modifier iconModifier2 = (Modifier) this.content;
                ((Integer) changedObject).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                IconKt.Icon_ww6aTOc(gradientShader, contentDescription2, iconModifier2, this.color, (Composer) composerObject, changedFlags3, this.defaultBits);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Serves the icon kinds. Kind 1 expects icon to be an ImageVector2 and any higher kind expects
     * a GradientShader; the cast happens only when invoke runs.
     */
    public ComposableActionLambda(Object icon, String text, Modifier content, long color, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.text = text;
        this.content = content;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
