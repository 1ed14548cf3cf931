// Stand-in for com.ctetin:expandabletextviewlibrary (ExpandableTextView, not served on Maven Central): ExpandableStatusFix.
package com.ctetin.expandabletextviewlibrary.model;

/**
 * Implemented by list items so an ExpandableTextView in a recycled row keeps the item's state.
 */
public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
