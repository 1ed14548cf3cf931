/*
 * Output stream that discards every byte and only counts it, so a caller can learn the body size
 * without sending it. Both write methods add to the public count that getCount returns; the array
 * form first checks its arguments and reports problems with localized messages from the servlet
 * resource bundle.
 */
package servlet;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

public class CountingOutputStream extends ServletOutputStream
{
    public static final String bundleName = "javax.servlet.http.LocalStrings";
    /**
     * Holds the messages for the null-array and index errors below.
     */
    public static ResourceBundle strings = ResourceBundle.getBundle(bundleName);

    public int count = 0;

    public CountingOutputStream()
    {
        super();
    }

    public int getCount()
    {
        return count;
    }

    @Override
    public void write(int b)
    {
        // The byte's value is ignored; each call adds exactly one.
        count ++;
    }

    @Override
    public void write(byte bbuf[], int off, int len) throws IOException
    {
        if (bbuf == null)
        {
            throw new NullPointerException(strings.getString("err.io.nullArray"));
        }
        else if ((off < 0) || (off + len > bbuf.length) || (len < 0))
        {

            String msgPattern = strings.getString("err.io.indexOutOfBounds");
            // The pattern receives offset, length and array length as arguments 0, 1 and 2.
            String msg = MessageFormat.format(msgPattern, new Object[] { Integer.valueOf(off), Integer.valueOf(len), Integer.valueOf(bbuf.length) });
            throw new IndexOutOfBoundsException(msg);
        }
        else
        {
            // The array is never read, only len is added; a len of zero leaves the count
            // unchanged.
            count += len;
        }
    }


    @Override
    public boolean isReady()
    {
        // Reports not ready on every call, and setWriteListener below keeps no listener.
        return false;
    }

    @Override
    public void setWriteListener(WriteListener listener)
    {
    }
}
