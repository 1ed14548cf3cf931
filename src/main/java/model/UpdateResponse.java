package model;

import app.remote.ApiResponse;

/**
 * Body of the movie source list update: version and results, in the shape of ApiResponse.Payload.
 */
public class UpdateResponse {

    public static class Payload<T> extends ApiResponse.Payload<T> {
    }
}
