/*
 * Labels a view's role relative to tracked ad views and obstructions.
 */
package app.view;

public enum ViewPlacement {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
