/*
 * Reads one value of type O from a BufferedReader on behalf of a ResponseParser; each
 * BufferedValueReader class implements it by calling one static ResponseParser method.
 */
package app.fieldmap;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;

public interface FieldReader<O> {
    @Nullable
    O read(ResponseParser parser, BufferedReader reader) throws ResponseParser.ParseException, IOException;
}
