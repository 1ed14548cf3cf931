package app.converters;

public final class LongToIntChecker {

    /**
     * Attempts to convert the {@code long} argument to an {@code int} value without precision loss.
     *
     * @param value the {@code long} value to convert
     * @return the value as an {@code int}.
     * @throws ArithmeticException if the conversion causes precision loss
     */
    public static int toIntExact(long value) {
        int result = (int) value;

        // Example: 2147483648L casts to -2147483648, which differs once widened back to long, so
        // the method throws.
        if (value != result) {
            throw new ArithmeticException();
        }

        return result;
    }

}
