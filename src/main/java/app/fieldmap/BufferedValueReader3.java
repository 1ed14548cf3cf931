/*
 * Adapts ResponseParser.readBufferedValue3 to the FieldReader interface, so a parser can hold this
 * reader and call it per field on a BufferedReader.
 */
package app.fieldmap;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class BufferedValueReader3 implements FieldReader {
    public BufferedValueReader3() {}

    @Override
    @Nullable
    public final Object read(ResponseParser parser, BufferedReader reader) throws ResponseParser.ParseException, IOException {
        return ResponseParser.readBufferedValue3(parser, reader);
    }

    public BufferedValueReader3(int i) {}
}
