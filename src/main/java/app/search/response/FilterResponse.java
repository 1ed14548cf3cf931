package app.search.response;

/**
 * The class-list answer read by the home page's category rows; same body as SearchResponse.
 */
public class FilterResponse extends SearchResponse {
}
