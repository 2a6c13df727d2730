package app.compose2;

import weltatec.browser.c_2;

/**
 * Preview entry whose body is MidaVexPreviewSingletons.midaVexPreviewLambda, created once
 * at class load.
 */
public abstract class MidaVexPreviews {
    public static final c_2 midaVexPreview = new c_2("com.priraro.liskov.feature.insider.onboarding.midavex.compose_MidaVexScreenPreview_null_DefaultGroup_MidaVexScreenPreview_0_null", "Default Group", "MidaVexScreenPreview", MidaVexPreviewSingletons.midaVexPreviewLambda);
}
