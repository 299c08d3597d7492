package app.puzzle.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Ref;

/**
 * Holds one g8.n_2 value, set once in the constructor.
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
