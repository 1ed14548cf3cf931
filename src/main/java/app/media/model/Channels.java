/*
 * Declares an immutable channel value made of a count and identifier strings, created through the
 * nested ChannelsBuilder.
 */
package app.media.model;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface Channels {
    int count();

    List<String> objectCodingIdentifiers();

    class ChannelsBuilder extends ChannelsBuilderBase {
        // does nothing
    }
}
