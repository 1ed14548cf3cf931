package app.placeholder;

/**
 * 占位A
 */
public final class EmptyHolderA {
}
