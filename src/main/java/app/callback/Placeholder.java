package app.callback;

/*Does nothing*/
public final class Placeholder {
    /**
     * The class has no fields and no members besides this constructor.
     */
    public Placeholder() {
    }
}
