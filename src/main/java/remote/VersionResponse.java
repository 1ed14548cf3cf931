package remote;

import app.remote.ApiResponse;

/**
 * Body of the source and parser version checks: the remote list's version and its results, in the
 * shape of ApiResponse.Payload, so the data goes straight to the view's Payload callbacks.
 */
public class VersionResponse {

    public static class VersionData<T> extends ApiResponse.Payload<T> {
    }
}
