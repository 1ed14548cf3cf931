/*
 * Holds one mutable int; AdCardAdapter takes it as its item type.
 */
package item;

public class Counter {

    public int count;

    public Counter(int count) {
        this.count = count;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
