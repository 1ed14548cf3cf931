package app.math;

import java.util.Collection;
import java.util.Iterator;

import java9.util.Spliterator;
import java9.util.Spliterators;

import java9.util.function.Consumer;
import java9.util.function.Predicate;

/**
 * Static helpers over Iterable that do not depend on default interface methods.
 */
public final class IterableOps {
    /**
     * Performs the given action for each element of the {@code Iterable} until all elements have been processed or the
     * action throws an exception. Actions are performed in the order of iteration. Exceptions thrown by the action are
     * relayed to the caller.
     * @param iterable  The Iterable
     * @param consumer  The action to be performed for each element
     * @param <T>       the type of elements delivered to the action
     */
    @SuppressWarnings("unchecked")
    public static <T> void forEach(final Iterable<? extends T> iterable, final Consumer<? super T> consumer) {
        ((Iterable)iterable).getClass();
        // The getClass calls throw NullPointerException for a null iterable or consumer before any
        // element is visited.
        consumer.getClass();

        for (T t : iterable) {
            consumer.accept(t);
        }
    }

    /**
     * Removes all of the elements of {@code iterable} that satisfy the given
     * predicate.  Errors or runtime exceptions thrown during iteration or by
     * the predicate are relayed to the caller.
     *
     * @param iterable The target iterable
     * @param filter a predicate which returns {@code true} for elements to be
     *        removed
     * @param <T>          the type of elements delivered to the predicate
     * @return {@code true} if any elements were removed
     * @throws NullPointerException if the specified iterable or predicate is
     *         null
     * @throws UnsupportedOperationException if elements cannot be removed
     *         from the iterable
     */
    public static <T> boolean removeIf(final Iterable<? extends T> iterable, final Predicate<? super T> filter) {
        // Null arguments fail here, before the iterator is created.
        iterable.getClass();
        filter.getClass();
        boolean removed = false;
        final Iterator<? extends T> each = iterable.iterator();
        while (each.hasNext()) {
            if (filter.test(each.next())) {
                // Removal goes through the iterator so the iteration stays valid; iterators
                // without remove support throw UnsupportedOperationException.
                each.remove();
                removed = true;
            }
        }
        // An empty iterable, or one with no matching element, returns false.
        return removed;
    }

    /**
     * Collections get a spliterator built from the collection itself; any other iterable gets its
     * iterator taken immediately, with unknown size and no characteristics.
     */
    public static <T> Spliterator<T> streamOf(final Iterable<? extends T> iterable) {
        if (iterable instanceof Collection<?>) {
            return Spliterators.spliterator((Collection) iterable);
        } else {
            return Spliterators.spliteratorUnknownSize(iterable.iterator(), 0);
        }
    }
}
