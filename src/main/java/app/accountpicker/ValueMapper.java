/*
 * Maps an index from 0 to 5 to the code one higher, so 2 gives 3; any other index gives 1.
 */
package app.accountpicker;

public final class ValueMapper {
    public static int indexToCode(int index) {
        int[] values = new int[] {1, 2, 3, 4, 5, 6};
        for(int i = 0; i < 6; i++) {
            int value = values[i];
            if (value == 0) {
                throw null;
            }
            if ((value - 1) == index) {
                return value;
            }
        }
        return 1;
    }
}
