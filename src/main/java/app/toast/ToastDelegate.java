package app.toast;

import android.app.Application;

import request.ToastRequest;

/**
 * Strategy for showing toast requests. createHolder builds a holder for a request, and
 * computeLength returns an int derived from a message's text.
 */
public interface ToastDelegate
{
    /**
     * Attach toast delegate to the application.
     * @param context application
     */
    void initialize(Application context);

    /**
     * Display the given request.
     * @param subject request to display
     */
    void display(ToastRequest subject);

    /**
     * Hide the toast.
     */
    void hide();

    /**
     * Compute a length value for the given text.
     * @param text text message to measure
     */
    int computeLength(CharSequence text);

    /**
     * Create the holder for the given request.
     */
    ToastHolder createHolder(ToastRequest subject);
}
