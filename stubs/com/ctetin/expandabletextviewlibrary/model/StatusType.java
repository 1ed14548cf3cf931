// Stand-in for com.ctetin:expandabletextviewlibrary (ExpandableTextView, not served on Maven Central): StatusType.
package com.ctetin.expandabletextviewlibrary.model;

/**
 * Whether a bound text is shown expanded or collapsed.
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
