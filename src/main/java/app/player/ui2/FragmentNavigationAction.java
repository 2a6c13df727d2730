/*
 * Gives PlayerFragment two no-argument callbacks chosen by id. Id 0 calls navigateToHome(false)
 * when playerFragment.A holds a MainFragment. Any other id passes the navigationGeneralWebview
 * destination id, together with a page bundle built from a help-article URL and the app_bar_back
 * string, to e on the object that ur.e_2.j returns for the fragment.
 */
package app.player.ui2;

import com.priraro.lamarr.R;
import com.priraro.liskov.feature.main.MainFragment;
import com.priraro.liskov.feature.player.PlayerFragment;

import app.content2.AppUtilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentNavigationAction implements Function0 {
    public final int id;
    public final PlayerFragment playerFragment;

    public FragmentNavigationAction(PlayerFragment playerFragment, int i) {
        this.id = i;
        this.playerFragment = playerFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        PlayerFragment playerFragment = this.playerFragment;
        switch (i) {
            case 0:
                // If A holds anything other than a MainFragment, including null, the callback does
                // nothing and still returns Unit.
                rq.a0_2 fragment = playerFragment.A;
                if (fragment instanceof MainFragment) {
                    MainFragment mainFragment = (MainFragment) fragment;
                    mainFragment.navigateToHome(false);
                }
                return Unit.INSTANCE;
            default:
                ou.q_2 findNavController = ur.e_2.j(playerFragment);
                findNavController.e(R.id.navigationGeneralWebview,
                        AppUtilities.buildPageBundle("https://myaccount.example/s/article/What-is-our-text-to-speech-policy",
                        playerFragment.E(R.string.app_bar_back)), null);
                return Unit.INSTANCE;
        }
    }
}
