/*
 * Empty marker type that ImmutableAlternativeRendition accepts to select a constructor overload.
 */
package app.media.model;

public class BuilderToken {
}
