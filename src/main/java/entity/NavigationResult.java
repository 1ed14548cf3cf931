package entity;

import app.remote.ApiResponse;

/**
 * Body of the web navigation list: version and results, in the shape of ApiResponse.Payload.
 */
public class NavigationResult {

    public static class Payload<T> extends ApiResponse.Payload<T> {
    }
}
