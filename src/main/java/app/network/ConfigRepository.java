package app.network;

/**
 * Holder types for the remote config lists; ParserMapper unwraps a wrapped list to its content.
 */
public class ConfigRepository {

    public static class ResponseWrapper<T> {
        public T data;

        public ResponseWrapper(T data) {
            this.data = data;
        }

        public T unwrap() {
            return data;
        }
    }
}
