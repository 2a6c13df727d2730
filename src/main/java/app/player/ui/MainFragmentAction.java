/*
 * Provides two no-argument actions bound to a player fragment, chosen by variant. Variant 0
 * collapses the player in the parent main screen; any other value opens the general web-view
 * destination on an article page. Both actions return Unit and keep no state beyond the fragment
 * and the variant.
 */
package app.player.ui;

import com.priraro.liskov.feature.main.MainFragment;
import com.priraro.liskov.feature.player.PlayerFragment;

import app.salesforce.webview.SalesforceWebViewViewModel;

import fragment.Fragment;

import navigation.NavigationController;

import reflect.KFunctionBase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainFragmentAction implements Function0<Unit> {
    // Selects which action runs.
    public final int variant;
    public final PlayerFragment playerFragment;

    public MainFragmentAction(PlayerFragment playerFragment, int variant) {
        this.variant = variant;
        this.playerFragment = playerFragment;
    }

    @Override
    public final Unit invoke() {
        PlayerFragment playerFragment = this.playerFragment;
        switch (this.variant) {
            case 0:
                Fragment fragment = playerFragment.parentFragment;
                // When the parent is missing or is another fragment type, this action does
                // nothing.
                if (fragment instanceof MainFragment) {
                    MainFragment mainFragment = (MainFragment) fragment;
                    KFunctionBase[] delegatedProperties = MainFragment.delegatedProperties;
                    mainFragment.setPlayerExpanded(false);
                }
                return Unit.INSTANCE;
            default:
                NavigationController navigationController = com.uber.rxdogtag.p.p(playerFragment);
                List list = SalesforceWebViewViewModel.blockedPaths;
                // The navigation argument is built from a fixed article link and the localized
                // back label read from the fragment's resources, and no navigation options are
                // passed.
                navigationController.navigate(com.priraro.lamarr.R.id.navigationGeneralWebview, io.talbelia.internal.functions.b_2.m("https://myaccount.example/s/article/What-is-our-text-to-speech-policy", playerFragment.getString(com.priraro.lamarr.R.string.app_bar_back)), null);
                return Unit.INSTANCE;
        }
    }
}
