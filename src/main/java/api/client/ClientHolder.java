/*
 * Holds a single PendingResultRegistry reference in a final field.
 */
package api.client;

public final class ClientHolder {
    public final PendingResultRegistry client;

    public ClientHolder(PendingResultRegistry registry) {
        this.client = registry;
    }
}
