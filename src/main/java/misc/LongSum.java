package misc;

import java.util.function.BiFunction;

public final class LongSum implements BiFunction<Long, Long, Long> {

    @Override
    public Long apply(Long t, Long u) {
        // Unboxing throws NullPointerException if either argument is null; overflow wraps
        // silently.
        return t + u;
    }
}
