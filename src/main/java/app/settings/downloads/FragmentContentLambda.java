/*
 * Defers one of two composable bodies of DownloadPreferencesSettingFragment. Kind 0 calls
 * renderContent and any other kind calls renderScreen, each with the fragment, the composer and
 * the flags.
 */
package app.settings.downloads;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment;

import kotlin.jvm.functions.Function2;

/** Composable content of {@link DownloadPreferencesSettingFragment}, chosen by {@code kind}. */
public final class FragmentContentLambda implements Function2 {
  public final int kind;
  public final DownloadPreferencesSettingFragment fragment;

  /**
   * The caller supplies kind. Only 0 is singled out, so 1 and any other value behave the same.
   */
  public FragmentContentLambda(
      DownloadPreferencesSettingFragment downloadPreferencesSettingFragment, int kind) {
    this.kind = kind;
    this.fragment = downloadPreferencesSettingFragment;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int kind = this.kind;
    Composer composer = (Composer) composerArg;
    // The flags are unboxed before the switch, so a null or non-Integer argument fails for both
    // kinds before anything renders.
    int intValue = ((Integer) changedArg).intValue();
    DownloadPreferencesSettingFragment downloadPreferencesSettingFragment =
        this.fragment;
    switch (kind) {
      case 0:
        return DownloadPreferencesSettingFragment.renderContent(
            downloadPreferencesSettingFragment, composer, intValue);
      default:
        return DownloadPreferencesSettingFragment.renderScreen(
            downloadPreferencesSettingFragment, composer, intValue);
    }
  }
}
