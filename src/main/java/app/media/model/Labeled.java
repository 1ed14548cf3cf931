/*
 * Declares an immutable labeled value with a title and an optional description, created through
 * the nested LabeledBuilder.
 */
package app.media.model;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public interface Labeled {
    String title();

    Optional<String> description();

    class LabeledBuilder extends LabeledBuilderBase {
        // does nothing
    }
}
