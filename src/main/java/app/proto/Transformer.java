package app.proto;

/**
 * Single-method contract mapping one BannerAdComponents value to another.
 */
public interface Transformer {
    BannerAdComponents transform(BannerAdComponents input);
}
