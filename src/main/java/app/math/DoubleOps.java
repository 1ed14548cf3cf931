package app.math;

/**
 * Utility functions for operations on double values.
 */
public final class DoubleOps {
    /**
     * {@linkplain Double#hashCode(double) Computes the hash code} for a {@code double} value.
     *
     * @param v a double value
     * @return the hash code
     */
    public static int hashDouble(double v) {
        // Hashes the raw bit pattern, so the result equals Double.hashCode; +0.0 and -0.0 hash
        // differently.
        return LongOps.hashLong(Double.doubleToLongBits(v));
    }

    /**
     * NaN fails the comparison and infinities exceed MAX_VALUE, so only finite values return true.
     */
    public static boolean isFinite(double d) {
        return Math.abs(d) <= Double.MAX_VALUE;
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    public static double add(double a, double b) {
        return a + b;
    }
}
