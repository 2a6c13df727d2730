/*
 * Interface that adds nothing to BannerAdComponents beyond a distinct type.
 */
package app.request;

import events.BannerAdComponents;

public interface StateHolder extends BannerAdComponents {
}
