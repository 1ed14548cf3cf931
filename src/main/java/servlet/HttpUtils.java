/*
 * Helpers for servlet requests: rebuilding the request URL and turning form-encoded text into a
 * table of name to values. parsePostData reads exactly len bytes of body, turns them into a string
 * as ISO-8859-1 and passes it to parseQueryString, which splits pairs on '&' and '=' and
 * URL-decodes each side with decode. One StringBuilder is shared by every decode call in a parse,
 * and bad input of any kind ends as IllegalArgumentException.
 */
package servlet;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

public class HttpUtils
{

    public static final String bundleName = "javax.servlet.http.LocalStrings";
    /**
     * Source of localized messages, such as the short-read error text.
     */
    public static ResourceBundle strings = ResourceBundle.getBundle(bundleName);

    /**
     * 从request对象重建出请求的url
     *
     * @param req 请求对象
     * @return 重建的url
     */
    public static StringBuffer getRequestURL(HttpServletRequest req)
    {
        StringBuffer url = new StringBuffer();
        String scheme = req.getScheme();
        int port = req.getServerPort();
        // getRequestURI leaves out the query string, so the rebuilt URL has none.
        String urlPath = req.getRequestURI();
        url.append(scheme);
        url.append("://");
        url.append(req.getServerName());
        if ((scheme.equals("http") && port != 80)
                || (scheme.equals("https") && port != 443))
        {
            url.append(':');
            url.append(req.getServerPort());
        }
        url.append(urlPath);
        return url;
    }


    /**
     * 对URL编码的字符串解码：'+'转为空格，%xx转为对应字符
     */
    public static String decode(String s, StringBuilder dec)
    {
        int ix, fx;
        char c;
        String enc;

        // The caller's builder is cleared first so it can be reused; the returned String is a
        // separate copy, so later reuse leaves it intact.
        dec.setLength(0);

        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            switch (c) {
            case '+':
                dec.append(' ');
                break;
            case '%':
                // fx and ix bound the two hex digits after '%': for "%41", parseInt("41", 16)
                // gives 65, appended as 'A', and i then skips both digits.
                fx = i+1;
                ix = i+3;
                try {
                    dec.append((char)Integer.parseInt(s.substring(fx, ix), 16));
                    i += 2;
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException();
                } catch (StringIndexOutOfBoundsException oobe) {
                    // Fewer than two characters follow '%' at the end, so the rest is copied
                    // literally; when that rest is "%4", i jumps to its last character so it is
                    // not appended again.
                    enc = s.substring(i);
                    dec.append(enc);
                    if (enc.length()==2) i = fx;
                }
                break;
            default:
                dec.append(c);
            }
        }

        return (dec.toString());
    }



    /**
     * 解析POST请求的请求body，仅适用于MIME类型为：“application/x-www-form-urlencoded"
     *
     * @param len 请求body的字节长度
     * @param in 读取请求body的输入流
     * @return 将请求参数集合封装在Hashtable对象中，键值为请求参数名，值为请求参数值数组
     */
    public static Hashtable<String, String[]> parsePostData(int len,
            ServletInputStream in)
    {
        // A length of zero or less returns an empty table without checking or reading the stream,
        // even a null one.
        if (len <= 0)
        {
            return new Hashtable<String, String[]>();
        }
        if (in == null)
        {
            throw new IllegalArgumentException();
        }

        byte[] postContent = new byte[len];
        int inputLen;
        int offset = 0;
        // read may deliver fewer bytes than asked, so reading repeats until len bytes are in; a
        // read of zero or end of stream first is an error.
        do
        {
            int inputRemaining = len - offset;
            try
            {
                inputLen = in.read(postContent, offset, inputRemaining);
                if (inputLen <= 0)
                {
                    String msg = strings.getString("err.io.short_read");
                    throw new IllegalArgumentException(msg);
                }
            } catch (IOException e)
            {
                // The I/O failure is rethrown with its message only.
                throw new IllegalArgumentException(e.getMessage());
            }
            offset += inputLen;
        } while ((len - offset) > 0);

        try
        {
            // ISO-8859-1 maps each byte to one char, so the percent escapes reach decode
            // unchanged.
            return parseQueryString(new String(postContent, 0, len, "8859_1"));
        } catch (UnsupportedEncodingException e)
        {
            throw new IllegalArgumentException(e.getMessage());
        }
    }


    /**
     * 将字符串解析为用户可检索的值的映射到名称
     * 结果值的顺序不受保证
     */
    public static Hashtable<String, String[]> parseQueryString(String s)
    {
        if (s == null)
        {
            throw new IllegalArgumentException();
        }
        Hashtable<String, String[]> ht = new Hashtable<String, String[]>();
        StringBuilder valArray = new StringBuilder();
        // StringTokenizer returns no empty tokens, so "a=1&&b=2" parses like "a=1&b=2".
        StringTokenizer st = new StringTokenizer(s, "&");
        while (st.hasMoreTokens())
        {
            String pair = st.nextToken();
            int pos = pair.indexOf('=');
            // One pair lacking '=' rejects the whole string, while "a=" is allowed and gives an
            // empty value.
            if (pos == -1)
            {
                throw new IllegalArgumentException();
            }
            // Keys are decoded before lookup, so "a+b=1" and "a%20b=2" land under the same key "a
            // b".
            String key = decode(pair.substring(0, pos), valArray);
            String val = decode(pair.substring(pos + 1, pair.length()),
                    valArray);
            // A repeated key grows its array by one in order of appearance: "x=1&x=2" maps x to
            // {"1", "2"}.
            String[] oldVals = ht.get(key);
            String[] values;
            if (oldVals == null)
            {
                values = new String[1];
                values[0] = val;
            } else
            {
                values = new String[oldVals.length + 1];
                for (int i = 0; i < oldVals.length; i++)
                {
                    values[i] = oldVals[i];
                }
                values[oldVals.length] = val;
            }
            ht.put(key, values);
        }
        return ht;
    }
}
