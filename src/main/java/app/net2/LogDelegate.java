package app.net2;

// 日志输出代理
public final class LogDelegate implements Logger2.LogWriter {

    @Override
    public void write(int priority, String tag, CharSequence content, Throwable error) {
        // Forwards every write unchanged to Logger2.log, keeping priority, tag and error.
        Logger2.Companion.log(priority, tag, content, error);
    }

    public LogDelegate() {
        super();
    }
}
