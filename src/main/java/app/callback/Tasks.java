/*
 * Static helpers built on TaskImpl: factories for completed tasks, blocking waits, combinators
 * over task collections and a timeout wrapper. Blocking waits and whenAll subscribe one object to
 * success, failure and cancel through attachListener; whenAllSettled and whenAllResult chain a
 * continuation onto whenAll on the main-thread executor. getResult turns a finished task into a
 * return value or the matching exception.
 */
package app.callback;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import common.handler.MainHandler;
import common.internal.Preconditions2;

public final class Tasks {

    public static <TResult> TResult await(@NonNull Task<TResult> task)
            throws ExecutionException, InterruptedException {
        Preconditions2.checkNotMainThread();
        Preconditions2.checkNotNull(task, "Task must not be null");

        // A finished task is answered at once, without a latch or listener registration.
        if (task.isComplete()) {
            return getResult(task);
        }

        // The latch is attached to all three outcomes, so success, failure or cancellation each
        // release await; the outcome is then read back through getResult.
        TaskCompleter safeLatch = new TaskCompleter(null);
        attachListener(task, safeLatch);
        safeLatch.await();

        return getResult(task);
    }

    public static <TResult> TResult  await(@NonNull Task<TResult> task, long timeout, @NonNull TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions2.checkNotMainThread();
        Preconditions2.checkNotNull(task, "Task must not be null");
        Preconditions2.checkNotNull(unit, "TimeUnit must not be null");

        if (task.isComplete()) {
            return getResult(task);
        }

        TaskCompleter safeLatch = new TaskCompleter(null);
        attachListener(task, safeLatch);
        // latch.await returns false when the wait expires; the task is not canceled and keeps
        // running. Example: 5 with SECONDS waits at most five seconds.
        if (!safeLatch.latch.await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }

        return getResult(task);
    }

    @Deprecated
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Callable<TResult> runnable) {
        return call(TaskExecutors.mainThreadExecutor, runnable);
    }

    @Deprecated
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Executor executor,
                                               @NonNull Callable<TResult> runnable) {
        Preconditions2.checkNotNull(executor, "Executor must not be null");
        Preconditions2.checkNotNull(runnable, "Callback must not be null");
        TaskImpl<TResult> source = new TaskImpl<>();
        // The callable runs on the executor inside a CallableRunnable, which is given the returned
        // task to settle; the single-argument overload uses the main-thread executor.
        executor.execute(new app.callback.CallableRunnable<>(source, runnable));
        return source;
    }

    @NonNull
    public static <TResult> Task<TResult> forException(@NonNull Exception exception) {
        TaskImpl<TResult> source = new TaskImpl<>();
        // setException rejects null, so forException(null) throws instead of returning a task.
        source.setException(exception);

        return source;
    }

    @NonNull
    public static <TResult> Task<TResult> forCanceled() {
        TaskImpl<TResult> source = new TaskImpl<>();
        source.trySetCanceled();
        return source;
    }

    @NonNull
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> source = new TaskImpl<>();
        source.setResult(result);
        return source;
    }

    @NonNull
    public static Task<Void> whenAll(@Nullable Collection<? extends Task<?>> tasks) {
        // Null and empty input give a task already completed with null rather than one that never
        // completes.
        if ((tasks == null) || (tasks.isEmpty())) {
            return forResult(null);
        }

        // Every element is checked before any listener is attached, so a null partway through
        // leaves no earlier task subscribed.
        for (Task<?> task : tasks) {
            if (task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }

        TaskImpl<Void> source = new TaskImpl<>();
        // SubscriptionBean receives the element count and the result task; a task listed twice is
        // counted twice and subscribed twice, so count and subscriptions stay equal.
        SubscriptionBean tracker = new SubscriptionBean(tasks.size(), source);

        for (Task<?> task : tasks) {
            attachListener(task, tracker);
        }

        return source;
    }

    @NonNull
    public static Task<Void> whenAll(@Nullable Task<?>... tasks) {
        if ((tasks == null) || (tasks.length == 0)) {
            return forResult(null);
        }

        return whenAll(Arrays.asList(tasks));
    }

    @NonNull
    public static Task<List<Task<?>>> whenAllSettled(@Nullable Collection<? extends Task<?>> tasks) {
        if ((tasks == null) || tasks.isEmpty()) {
            return forResult(Collections.emptyList());
        }

        // The list is built only after whenAll's task finishes and holds the input tasks
        // themselves, so callers inspect each one for its outcome.
        Task whenAllTask = whenAll(tasks);
        AllTasksContinuation continuation = new AllTasksContinuation(tasks);
        return whenAllTask.continueWithTask(TaskExecutors.mainThreadExecutor,continuation);
    }


    @NonNull
    public static Task<List<Task<?>>> whenAllSettled(@Nullable Task<?>... tasks) {
        if ((tasks == null) || (tasks.length == 0)) {
            return forResult(Collections.emptyList());
        }

        return whenAllSettled(Arrays.asList(tasks));
    }

    @NonNull
    public static <TResult> Task<List<TResult>> whenAllResult(
            @Nullable Collection<? extends Task> tasks) {
        if ((tasks == null) || tasks.isEmpty()) {
            return forResult(Collections.emptyList());
        }

        Task whenAllTask = whenAll(tasks);
        // Results are read in the collection's iteration order, so position i of the list belongs
        // to the i-th task.
        ResultListContinuation<TResult> continuation = new ResultListContinuation<>(tasks);
        return whenAllTask.continueWith(TaskExecutors.mainThreadExecutor,continuation);
    }

    @NonNull
    public static <T> Task<T> withTimeout(@NonNull Task<T> task, long timeout, @NonNull TimeUnit unit) {
        Preconditions2.checkNotNull(task, "Task must not be null");

        Preconditions2.checkArgument(timeout > 0, "Timeout must be positive");
        Preconditions2.checkNotNull(unit, "TimeUnit must not be null");

        TimeoutToken token = new TimeoutToken();
        // The returned task comes from this completion source, which both the delayed
        // TimeoutRunnable and the listener on the input task receive.
        TaskCompletionSource completer = new TaskCompletionSource<>(token);

        MainHandler handler = new MainHandler(Looper.getMainLooper(), 0);
        // unit.toMillis truncates: 3 SECONDS becomes a 3000 ms delay, while 500 MICROSECONDS
        // passes the positive check yet posts with a 0 ms delay.
        handler.postDelayed(new TimeoutRunnable(completer),unit.toMillis(timeout));

        app.callback.TimeoutCompleteListener listener = new TimeoutCompleteListener(handler, completer, token);
        task.addOnCompleteListener(listener);

        return completer.task;
    }





    @NonNull
    public static <TResult> Task<List<TResult>> whenAllResult(
            @Nullable Task... tasks) {
        if ((tasks == null) || (tasks.length == 0)) {
            return forResult(Collections.emptyList());
        }

        return whenAllResult(Arrays.asList(tasks));
    }


    public static <TResult> TResult getResult(@NonNull Task<TResult> task)
            throws ExecutionException {
        // Assumes a finished task, as every caller here passes one: success returns the result,
        // cancellation throws CancellationException, and a failure is wrapped in
        // ExecutionException with getException as cause.
        if (task.isSuccessful()) {
            return task.getResult();
        }

        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }

        throw new ExecutionException(task.getException());
    }
    public static <T> void attachListener(Task<T> task, TaskListener2<? super T> listener) {
        // One listener object covers all three outcomes, each registered with directExecutor
        // instead of the main-thread executor used by the default overloads.
        Executor executor = TaskExecutors.directExecutor;
        task.addOnSuccessListener(executor,listener);
        task.addOnFailureListener(executor,listener);
        task.addOnCanceledListener(executor,listener);

    }
}
