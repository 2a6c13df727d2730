/*
 * Composable content lambda bound to a newsletter fragment; the kind fixed at construction chooses
 * which of the fragment's two content composables it runs.
 */
package app.newsletter;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.newsletter.NewsletterWebViewFragment;

import kotlin.jvm.functions.Function2;

public final class NewsletterComposeContent implements Function2 {
    public final int kind;
    public final NewsletterWebViewFragment fragment;

    public NewsletterComposeContent(NewsletterWebViewFragment newsletterWebViewFragment, int i) {
        this.kind = i;
        this.fragment = newsletterWebViewFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // The second argument is the changed-bits int that is passed on to the fragment; a null
        // value would fail when it is unboxed.
        int intValue = (Integer) obj2;
        NewsletterWebViewFragment newsletterWebViewFragment = this.fragment;
        switch (kind) {
            // Kind 0 renders the outer content; every other kind renders the inner content.
            case 0:
                return NewsletterWebViewFragment.contentComposable(newsletterWebViewFragment, composer, intValue);
            default:
                return NewsletterWebViewFragment.innerContentComposable(newsletterWebViewFragment, composer, intValue);
        }
    }
}
