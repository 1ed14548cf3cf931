/*
 * Ignores the task it receives and collects getResult from each captured task, in iteration order,
 * into a new list; a captured task that did not succeed throws from getResult, and that exception
 * leaves then.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultListContinuation<TResult> implements TaskContinuation<Object, List<TResult>> {

    public final Collection tasks;

    public ResultListContinuation(Collection tasks) {
        this.tasks = tasks;
    }

    @Override
    public final List<TResult> then(@NonNull Task task) throws Exception {
        Collection tasks = this.tasks;
        Collection resultList = new ArrayList();
        for (Object item : tasks) {
            resultList.add(((Task) item).getResult());
        }
        return (List<TResult>) resultList;
    }
}
