package ads.loader;

import ads.MovieRepository;

/**
 * Subclass load callbacks invoke callback only when it is non-null.
 */
public class AdCallbackHolder {
    public MovieRepository callback;

    public AdCallbackHolder() {}

    /**
     * Subclass constructors call this via super(0); the argument is ignored.
     */
    public AdCallbackHolder(int unused) {}

    public void setCallback(MovieRepository callback) {
        this.callback = callback;
    }
}
