/*
 * Interface giving access to the servlet input and output streams of one exchange, closable
 * through AutoCloseable.
 */
package servlet;

import java.io.IOException;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;

public interface Exchange extends AutoCloseable
{
    ServletOutputStream getOutputStream() throws IOException;

    ServletInputStream getInputStream() throws IOException;
}
