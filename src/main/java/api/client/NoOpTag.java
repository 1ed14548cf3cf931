/*
 * Empty marker type with no members, passed as a constructor argument to FeatureKey.
 */
package api.client;

public final class NoOpTag {
}
