package app.hashids;

/**
 * Example: floorDiv(-7, 2) truncates to -3 with remainder -1; the signs differ, so the result is
 * -4. A y of 0 throws ArithmeticException.
 */
public final class IntMath {

    /**
     * 整数向下取整除法。
     *
     * <p>计算 {@code x / y} 的商，并向下取整到较小的整数值，与 {@link Math#floorDiv(int, int)} 结果相同。
     * 请注意，对于非整除（即结果不是整数，并且两个参数的符号不同）的情况，这与 Java 运算符 {@code /} 的结果不同，后者向 0 取整。
     */
    public static int floorDiv(int x, int y) {
       /*
       * 截断除法得到的商要么正确，要么比向下取整的结果大 1。
       *
       * (x^y) < 0 只有在 x 和 y 的符号不同时才成立，
       * 而且在余数不为零的那些情况下，商必须减 1。
       */
        int q = x / y;

        // 余数为零时，商就是正确答案。
        int r = x - (q * y);
        // 余数不为零且符号不同时，商减 1。
        return r != 0 && ((x ^ y) >> 31 | 1) < 0 ? q - 1 : q;
    }

}
