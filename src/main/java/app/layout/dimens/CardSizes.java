/*
 * Card measurements fixed at construction and returned through CardSizeBase getters; the variant
 * is stored, but no branch reads it, so every instance holds the same values.
 */
package app.layout.dimens;

import app.ui.theme.AppDimens;

public final class CardSizes extends CardSizeBase {
    public final int variant;
    public final float cardWidth;
    public final float cardHeight;
    public final float cardRadius;
    public final float cardElevation;
    public final float cardSpacing;
    public final float cardPadding;

    public CardSizes(int variant) {
        // The superclass receives a constant 1, whatever the variant.
        super(1);
        this.variant = variant;
        this.cardWidth = AppDimens.smallPadding;
        this.cardHeight = AppDimens.mediumPadding;
        this.cardRadius = 173.0f;
        this.cardElevation = 212.0f;
        this.cardSpacing = 3.0f;
        // Padding copies cardWidth, so both equal AppDimens.smallPadding; this line must stay
        // after the cardWidth assignment so that it copies the set value.
        this.cardPadding = this.cardWidth;
    }

    @Override
    public float getCardWidth() {
        return this.cardWidth;
    }

    @Override
    public float getCardHeight() {
        return this.cardHeight;
    }

    @Override
    public float getCardRadius() {
        return this.cardRadius;
    }

    @Override
    public float getCardElevation() {
        return this.cardElevation;
    }

    @Override
    public float getCardSpacing() {
        return this.cardSpacing;
    }

    @Override
    public float getCardPadding() {
        return this.cardPadding;
    }
}
