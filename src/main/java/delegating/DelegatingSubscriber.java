package delegating;

import reactive.FlowableSubscriber;

import disposables.Disposable;

import streams.Subscription;
import streams.Subscriber;

public interface DelegatingSubscriber<T> extends FlowableSubscriber<T>, Subscription, Disposable {
    /**
     * This is both a FlowableSubscriber and a Subscription; the delegate is typed ? super T.
     */
    Subscriber<? super T> delegateSubscriber();
}
