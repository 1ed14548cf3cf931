/*
 * Returns the start offset of the named group in the matcher's last match.
 */
package regex;

import java.util.regex.Matcher;

public final class NamedGroupStart
{
    public static int start(Matcher matcher, String name)
    {
        return matcher.start(name);
    }
}
