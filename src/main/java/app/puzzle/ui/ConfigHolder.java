package app.puzzle.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Ref;

/**
 * Holds one Ref.BooleanRef flag, set once in the constructor, and sets it to true when the user
 * earns the rewarded ad's reward.
 */
public final class ConfigHolder implements OnUserEarnedRewardListener {
    public final Ref.BooleanRef config;

    public ConfigHolder(Ref.BooleanRef config) {
        this.config = config;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        config.element = true;
    }
}
