/*
 * RxJava Function that passes a Retrofit Response to its owner's convert method, together with the
 * owner's scriptType, which is read at each apply call.
 */
package app.movie.source2;

import io.reactivex.functions.Function;

import retrofit2.Response;

/* Maps a Retrofit response through MovieSourceScript.convert. */
public final class ResponseConverter implements Function {

    public final MovieSourceScript owner;

    public ResponseConverter(MovieSourceScript owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object response) {
        MovieSourceScript scriptWidget = this.owner;
        return scriptWidget.convert((Response) response, scriptWidget.scriptType);
    }
}
