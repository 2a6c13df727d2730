/*
 * Closes the player screen for a PlayerFragment in one of two ways chosen by $r8$classId. Id 0
 * always finishes the host activity plainly. Any other id prefers
 * PlayerActivity.finishWithTransition and falls back to a plain finish. Nothing happens when the
 * fragment has no host activity.
 */
package app.player.state;

import android.app.Activity;

import com.priraro.liskov.feature.player.unified.PlayerActivity;
import com.priraro.liskov.feature.player.unified.PlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerExitAction implements Function0<Unit> {
    public final int $r8$classId;
    public final PlayerFragment fragment;

    public PlayerExitAction(PlayerFragment playerFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = playerFragment;
    }

    @Override
    public final Unit invoke() {
        int i = this.$r8$classId;
        PlayerFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // A null host makes this branch a no-op.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                Activity hostActivity = fragment.getActivity();
                // Only a PlayerActivity host gets the transition finish; any other host type falls
                // through to the plain path.
                PlayerActivity playerActivity = hostActivity instanceof PlayerActivity ? (PlayerActivity) hostActivity : null;
                if (playerActivity != null) {
                    playerActivity.finishWithTransition();
                    break;
                } else {
                    // Fetches the host again and finishes it without a transition if it is
                    // present.
                    Activity activity2 = fragment.getActivity();
                    if (activity2 != null) {
                        activity2.finish();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
