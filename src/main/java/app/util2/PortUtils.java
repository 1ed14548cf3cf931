/*
 * Picks a random port and tests it by binding a client Socket, retrying recursively until a bind
 * succeeds.
 */
package app.util2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PortUtils {

    /**
     * 获取可用端口号
     */
    public static int getAvailablePort() {
        int MAX_PORT = 65535;
        int MIN_PORT = 1;
        Socket ss = null;
        int defaultPort = 0;
        try {
            // Math.random() is in [0,1), so the port falls in 1..65535; for example 0.5 gives
            // 32767 + 1 = 32768.
            defaultPort = (int) (Math.random() * MAX_PORT) + MIN_PORT;
            try {
                ss = new Socket();
                ss.bind(new InetSocketAddress("0.0.0.0", defaultPort));
                return defaultPort;
            } catch (IOException ignored) {
                defaultPort = getAvailablePort();
            }
        } finally {
            // Closing in finally releases the port before the caller uses it.
            try {
                if (ss != null)
                    ss.close();
            } catch (IOException ignored) {
            }
        }
        return defaultPort;
    }
}
