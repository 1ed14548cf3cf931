/*
 * RxJava Function that passes a Retrofit Response, a string fixed when the object is built, and
 * the owner's current scriptType to convertWithExtra.
 */
package app.movie.source2;

import io.reactivex.functions.Function;

import retrofit2.Response;

/* Maps a Retrofit response through MovieSourceScript.convertWithExtra, passing a string argument. */
public final class StringResponseConverter implements Function {

    public final MovieSourceScript owner;
    /**
     * Fixed for the life of this converter and sent unchanged as the second argument on every
     * apply.
     */
    public final String extra;

    public StringResponseConverter(MovieSourceScript owner, String extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object response) {
        MovieSourceScript scriptWidget = this.owner;
        String parserRule = this.extra;
        return scriptWidget.convertWithExtra((Response) response, parserRule, scriptWidget.scriptType);
    }
}
