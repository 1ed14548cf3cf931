/*
 * Adapts ResponseParser.readBufferedValue5 to the FieldReader interface, always passing false as
 * its third argument, so a parser can call it per field.
 */
package app.fieldmap;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public final class BufferedValueReader5 implements FieldReader {
    public BufferedValueReader5() {}

    @Override
    @Nullable
    public final Object read(ResponseParser parser, BufferedReader reader) throws ResponseParser.ParseException, IOException {
        return ResponseParser.readBufferedValue5(parser, reader, false);
    }

    public BufferedValueReader5(int i) {}
}
