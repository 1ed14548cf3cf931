package app.net2;

// 日志输出代理
public final class LogDelegate implements Logger.LogWriter {

    @Override
    public void write(int priority, String tag, CharSequence content, Throwable error) {
        // Forwards every write unchanged to Logger.log, keeping priority, tag and error.
        Logger.Companion.log(priority, tag, content, error);
    }

    public LogDelegate() {
        super();
    }
}
