// Stands in for the operation-message MQTT broker: Debian's mosquitto, started on 127.0.0.1 at a free port.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * start() runs mosquitto (package mosquitto; .ci/run installs it) listening on 127.0.0.1 only, and sets
 * the system property app.mqtt.broker to its address, which cn.vcinema.terminal.net.MQTT connects to.
 * The stand-in server's MqttAnswerer connects to it too and answers the app's operation messages.
 * When app.mqtt.broker is already set (a broker started by hand), that one is used. The broker stops
 * with the JVM.
 */
public class MqttBroker {
    public static final String PROPERTY = "app.mqtt.broker";
    private static Process process;

    public static synchronized String start() throws IOException, InterruptedException {
        String running = System.getProperty(PROPERTY);
        if (running != null && !running.isEmpty()) {
            MqttAnswerer.start(running);
            return running;
        }
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\n").getBytes(StandardCharsets.UTF_8));
        String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        process = new ProcessBuilder(exe, "-c", conf.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                String address = "tcp://127.0.0.1:" + port;
                System.setProperty(PROPERTY, address);
                MqttAnswerer.start(address);
                return address;
            } catch (IOException e) {
                if (!process.isAlive()) {
                    throw new IOException("mosquitto exited with " + process.exitValue());
                }
                Thread.sleep(50);
            }
        }
        process.destroy();
        throw new IOException("mosquitto did not listen on " + port);
    }
}
