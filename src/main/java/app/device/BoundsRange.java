package app.device;

import java.util.Arrays;

public final class BoundsRange {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public BoundsRange(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final String toString() {
        z4.l_2.a_2 toStringHelper = new z4.l_2.a_2(this);
        toStringHelper.a("name", this.name);
        toStringHelper.a("minBound", Double.valueOf(this.minBound));
        toStringHelper.a("maxBound", Double.valueOf(this.maxBound));
        toStringHelper.a("percent", Double.valueOf(this.percent));
        toStringHelper.a("count", Integer.valueOf(this.count));
        return toStringHelper.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BoundsRange) {
            BoundsRange other = (BoundsRange) obj;
            // minBound and maxBound use ==, so NaN never matches and 0.0 equals -0.0. percent uses
            // Double.compare, where NaN matches NaN and 0.0 differs from -0.0.
            return z4.l_2.a(this.name, other.name) && this.maxBound == other.maxBound && this.minBound == other.minBound && this.count == other.count && Double.compare(this.percent, other.percent) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

}
