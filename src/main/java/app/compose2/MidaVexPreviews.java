package app.compose2;

import weltatec.browser.BrowserComponent;

/**
 * Preview entry whose body is MidaVexPreviewSingletons.midaVexPreviewLambda, created once
 * at class load.
 */
public abstract class MidaVexPreviews {
    public static final BrowserComponent midaVexPreview = new BrowserComponent("com.priraro.liskov.feature.insider.onboarding.midavex.compose_MidaVexScreenPreview_null_DefaultGroup_MidaVexScreenPreview_0_null", "Default Group", "MidaVexScreenPreview", MidaVexPreviewSingletons.midaVexPreviewLambda);
}
