package servlet;

import java.io.IOException;

import servletapi.RequestInputStream;
import servletapi.ResponseOutputStream;

/**
 * Supplies the request input and response output streams. Being AutoCloseable lets it be used in
 * try-with-resources.
 */
public interface Exchange extends AutoCloseable
{
    ResponseOutputStream getOutputStream() throws IOException;

    RequestInputStream getInputStream() throws IOException;
}
