/*
 * Ignores the task it receives and returns an already-completed task whose result is a list of the
 * captured tasks themselves, in the collection's iteration order.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AllTasksContinuation implements TaskContinuation<Object, Task<List<Task<?>>>> {

    public final Collection tasks;

    public AllTasksContinuation(Collection tasks) {
        this.tasks = tasks;
    }

    @Override
    public final Task<List<Task<?>>> then(@NonNull Task it) throws Exception {
        Collection<Task<?>> tasks = (Collection<Task<?>>) this.tasks;
        // A new list is built on each call, so a returned list is unaffected by later edits to the
        // captured collection.
        ArrayList<Task<?>> collection = new ArrayList<>();
        collection.addAll(tasks);
        return Tasks.forResult(collection);
    }
}
