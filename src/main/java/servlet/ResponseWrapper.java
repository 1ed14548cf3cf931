/*
 * Wraps an HTTP response so the body goes into a CountingOutputStream rather than the wrapped
 * response, letting the byte count serve as the Content-Length. A caller gets either the stream or
 * a writer over it, never both. Every header and length setter records whether Content-Length was
 * set explicitly, and commitContentLength, called once the body is written, flushes the writer and
 * sets the counted length only when it was not.
 */
package servlet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.ServletOutputStream;

public class ResponseWrapper extends HttpServletResponseWrapper
{
    /**
     * Set by getOutputStream; once true, getWriter refuses.
     */
    public boolean usingOutputStream;
    /**
     * Built by the first getWriter and reused after; once set, getOutputStream refuses.
     */
    public PrintWriter writer;

    public static final ResourceBundle strings = ResourceBundle.getBundle("javax.servlet.http.LocalStrings");

    /**
     * Receives the body bytes from both the stream and the writer paths.
     */
    public CountingOutputStream countStream = new CountingOutputStream();

    /**
     * True once any setter names Content-Length, which keeps commitContentLength from overwriting
     * the caller's value.
     */
    public boolean contentLengthSet;

    public ResponseWrapper(HttpServletResponse res)
    {
        super(res);
    }

    @Override
    public ServletOutputStream getOutputStream()
            throws IOException
    {
        if (writer != null)
        {
            throw new IllegalStateException(strings.getString("err.ise.getOutputStream"));
        }
        usingOutputStream = true;
        return countStream;
    }

    @Override
    public PrintWriter getWriter()
            throws UnsupportedEncodingException
    {
        if (usingOutputStream)
        {
            throw new IllegalStateException(strings.getString("err.ise.getWriter"));
        }
        if (writer == null)
        {
            OutputStreamWriter outputStreamWriter;
            // Characters are encoded with the response's character encoding, so the count is in
            // encoded bytes; an unsupported encoding throws UnsupportedEncodingException.
            outputStreamWriter = new OutputStreamWriter(countStream, getCharacterEncoding());
            writer = new PrintWriter(outputStreamWriter);
        }
        return writer;
    }

    // 未显式设置Content-Length时，按已写入的字节数设置
    public void commitContentLength()
    {
        if (!contentLengthSet)
        {
            if (writer != null)
            {
                // Flushing moves buffered characters into countStream; without it the count would
                // miss them.
                writer.flush();
            }
            // With 120 bytes written this sets Content-Length 120 and also sets contentLengthSet,
            // so later calls do nothing.
            setContentLength(countStream.getCount());
        }
    }

    public final void checkContentLengthHeader(String name)
    {
        // The name is matched ignoring case, so "Content-Length" counts as well.
        if ("content-length".equalsIgnoreCase(name))
        {
            contentLengthSet = true;
        }
    }

    @Override
    public void setIntHeader(String name, int value)
    {
        super.setIntHeader(name, value);
        checkContentLengthHeader(name);
    }

    @Override
    public void addIntHeader(String name, int value)
    {
        super.addIntHeader(name, value);
        checkContentLengthHeader(name);
    }

    @Override
    public void addHeader(String name, String value)
    {
        super.addHeader(name, value);
        checkContentLengthHeader(name);
    }

    @Override
    public void setHeader(String name, String value)
    {
        super.setHeader(name, value);
        checkContentLengthHeader(name);
    }

    @Override
    public void setContentLengthLong(long length) {
        super.setContentLengthLong(length);
        contentLengthSet = true;
    }

    @Override
    public void setContentLength(int len)
    {
        super.setContentLength(len);
        contentLengthSet = true;
    }
}
