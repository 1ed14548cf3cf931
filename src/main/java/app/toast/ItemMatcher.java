package app.toast;

import request.ToastRequest;

/**
 * Decides whether a toast request is accepted.
 */
public interface ItemMatcher
{
    /**
     * Check if this matcher accepts the given request
     */
    boolean matches(ToastRequest item);
}
