/*
 * Interface for one part of a request body: name, submitted file name, content type, headers,
 * size, content stream, writing to a file name, and deletion.
 */
package servlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public interface Part
{
    String getContentType();

    String getHeader(String name);

    Collection<String> getHeaderNames();

    Collection<String> getHeaders(String name);

    InputStream getInputStream() throws IOException;

    String getName();

    String getSubmittedFileName();

    long getSize();

    void write(String fileName) throws IOException;

    void delete() throws IOException;
}
