/*
 * Adapts ResponseParser.readBufferedValue4 to the FieldReader interface, so a parser can hold this
 * reader and call it per field on a BufferedReader.
 */
package app.fieldmap;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class BufferedValueReader4 implements FieldReader {
    public BufferedValueReader4() {}

    @Override
    @Nullable
    public final Object read(ResponseParser parser, BufferedReader reader) throws ResponseParser.ParseException, IOException {
        return ResponseParser.readBufferedValue4(parser, reader);
    }

    public BufferedValueReader4(int i) {}
}
