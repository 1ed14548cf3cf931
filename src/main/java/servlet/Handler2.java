/*
 * Interface with a handle method that takes an Exchange and a no-argument destroy method.
 */
package servlet;

public interface Handler2
{
    void destroy();

    void handle(Exchange exchange);
}
