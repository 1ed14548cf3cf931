package update;

import app.remote.ApiResponse;

/**
 * Body of the parser list update: version and results, in the shape of ApiResponse.Payload.
 */
public class UpdateResult {

    public static class Data<T> extends ApiResponse.Payload<T> {
    }
}
