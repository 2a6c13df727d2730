/*
 * Adapts two AboutFragment composables to a function taking a Composer and an int. The stored kind
 * picks the target on every call, and the stored fragment is passed through with the int.
 */
package app.about;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.about.AboutFragment;

import kotlin.jvm.functions.Function2;

public final class AboutFragmentContent implements Function2 {
    public final int kind;
    public final AboutFragment fragment;

    public AboutFragmentContent(AboutFragment aboutFragment, int i) {
        this.kind = i;
        this.fragment = aboutFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        AboutFragment fragment = this.fragment;
        // Kind 0 selects aboutContent; every other value, including negatives, falls through to
        // aboutScreen.
        switch (kind){
            case 0:
                return AboutFragment.aboutContent(fragment, composer, intValue);

            default:
                return AboutFragment.aboutScreen(fragment, composer, intValue);
        }
    }
}
