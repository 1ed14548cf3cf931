/*
 * Combines FlowableSubscriber, Subscription and Disposable, and exposes a Subscriber accepting any
 * supertype of T through delegateSubscriber.
 */
package delegating;

import io.reactivex.FlowableSubscriber;

import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;

public interface DelegatingSubscriber<T> extends FlowableSubscriber<T>, Subscription, Disposable {
    Subscriber<? super T> delegateSubscriber();
}
