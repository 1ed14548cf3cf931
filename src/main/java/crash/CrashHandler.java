/*
 * Chains a native crash reporter into the default uncaught-exception handler. install makes this
 * object the default and pushes the previous default onto a stack. uncaughtException lets only the
 * first crashing thread proceed and reports through AlivcJavaCrash depending on the state saved at
 * that moment. It then hands the exception to the popped previous handler, or kills the process
 * when there is none.
 */
package crash;

import android.os.Process;

import com.aliyun.common.crash.AlivcJavaCrash;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final String stackTraceOf(Throwable throwable) {
        final StringWriter out = new StringWriter();
        final PrintWriter writer = new PrintWriter(out);
        // Prints the throwable, then each cause in turn, into one string for the report.
        do {
            throwable.printStackTrace(writer);
        } while (null != (throwable = throwable.getCause()));
        writer.close();
        return out.toString();
    }

    // 所有代理处理器
    // 后继先处理
    // LIFO
    public Stack<Thread.UncaughtExceptionHandler> handlers = new Stack<>();

    // 安装状态
    public volatile int installState = -1; // -1:未安装;1:已安装;0:已卸载

    // 保存安装状态
    public volatile int savedState = -1; // -1:未安装;1:已安装;0:已卸载;

    // 拥有者
    public AtomicLong ownerThreadId = new AtomicLong(0L);

    public void install() { // 注册为未捕获异常处理器
        if (ownerThreadId.get() > 0L) { // 如果当前进程存在拥有者线程，则表明当前进程正在处于异常处理过程中，此时直接返回。
            return;
        }
        installState = 1;

        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (oldHandler == this) { // 已注册为异常处理器
            return;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);

        // 后继先处理
        handlers.push(oldHandler);
    }

    // 卸载
    public void uninstall() {
        // 并不马上卸载，后续崩溃也统一处理
        installState = 0;
    }

    // 异常出现时，可能来自多个线程，但只处理一个
    // 1.如果当前线程之前未曾拥有处理权，那么就由当前线程处理(CAS)；否则，交由拥有处理权的线程处理。
    // 2.别人已经占据处理，当前线程直接终止该异常处理流程。
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        long owner = thread.getId();
        // Thread id 0 marks no owner. The first thread to swap in its id snapshots installState,
        // and the same thread re-entering keeps going.
        if (ownerThreadId.compareAndSet(0L, owner)) { // 当前线程抢得处理权
            savedState = installState;
        } else if (ownerThreadId.get() != owner) { // 已经有其它线程抢得处理权
            return; // 应该返回
        }

        // Reports when the handler was installed, or when it was uninstalled and at most one saved
        // handler remains. Resetting savedState afterwards stops a re-entry by the same thread
        // from reporting twice.
        if (savedState > 0 || (savedState == 0 && handlers.size() <= 1)) { // installed|uninstalled
            try {
                AlivcJavaCrash.nativeOnCrashCallback(Process.myPid(), thread.getId(), thread.getName(),
                        stackTraceOf(throwable));
            } catch (Throwable e) {
                e.printStackTrace();
            }

            savedState = -1;
        }

        if (!handlers.isEmpty()) { // 执行其它处理器
            Thread.UncaughtExceptionHandler handler = handlers.pop();
            // If no default handler existed before install, the entry pushed is null; a null entry
            // or an empty stack leads to killing the process.
            if (null != handler) { // 后继存在的情况下
                handler.uncaughtException(thread, throwable);
                return;
            }
        }

        // 结束当前进程
        Process.killProcess(Process.myPid());
    }
}
