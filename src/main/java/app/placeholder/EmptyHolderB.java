package app.placeholder;

/**
 * 占位B
 */
public final class EmptyHolderB {
}
