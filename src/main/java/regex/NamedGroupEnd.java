/*
 * Returns the end offset of the named group in the matcher's last match.
 */
package regex;

import java.util.regex.Matcher;

public final class NamedGroupEnd
{
    public static int end(Matcher matcher, String name)
    {
        return (matcher.end(name));
    }
}
