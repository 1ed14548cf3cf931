package app.network;

import app.function.ValueMapper;

/**
 * Any argument that is not a ConfigRepository.ResponseWrapper fails with ClassCastException.
 */
public final class ParserMapper implements ValueMapper {
    public ParserMapper() {
    }

    @Override
    public final Object apply(Object item) {
        return ((ConfigRepository.ResponseWrapper) item).unwrap();
    }

    /**
     * The int argument is ignored; this behaves exactly like the no-argument constructor.
     */
    public ParserMapper(int unused) {
    }
}
