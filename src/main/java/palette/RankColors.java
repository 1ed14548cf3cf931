package palette;

import android.graphics.Color;

/**
 * Badge colours of the first three places of a ranking (hot keywords); later places use the
 * caller's own grey.
 */
public final class RankColors {

    public static final Companion Companion = new Companion();

    private static final int[] TOP_COLORS = {
            Color.parseColor("#F44336"),
            Color.parseColor("#FF7043"),
            Color.parseColor("#FFA726")
    };

    private RankColors() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Colour for a 0-based rank; ranks past the third reuse the third colour.
         */
        public int colorForRank(int rank) {
            return TOP_COLORS[Math.max(0, Math.min(rank, TOP_COLORS.length - 1))];
        }
    }
}
