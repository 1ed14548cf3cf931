package startup;

import java.util.ArrayList;
import java.util.List;

/**
 * Work queued to run once during the full start (App.initComponents), after the player and HTTP
 * client are configured. Each task runs once; a failing task does not stop the others.
 */
public final class StartupTasks {

    private static final List<Runnable> tasks = new ArrayList<>();

    private StartupTasks() {
    }

    public static synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public static void runAll() {
        List<Runnable> pending;
        synchronized (StartupTasks.class) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
