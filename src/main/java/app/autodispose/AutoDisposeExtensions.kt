/*
 * Binds RxJava streams to the lifetime of an Android View through AutoDispose. Each extension
 * wraps the view in a ViewScopeProvider and builds an AutoDispose converter from it. It then
 * applies the converter with the stream's `as` operator, which returns a subscribe proxy.
 * Subscriptions made through that proxy are disposed when the view's scope ends. Every stream type
 * has a working autoDispose, and a deprecated autoDisposable whose only role is to point callers
 * to it.
 */
package app.autodispose

import android.view.View
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ParallelFlowableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.annotations.CheckReturnValue
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.parallel.ParallelFlowable

/**
 * Level ERROR makes any call a compile error, and ReplaceWith lets the IDE rewrite the call to
 * autoDispose(view) with the same argument; the other autoDisposable overloads follow the same
 * pattern.
 */
@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> Flowable<T>.autoDisposable(view: View): FlowableSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> Flowable<T>.autoDispose(view: View): FlowableSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun Completable.autoDisposable(view: View): CompletableSubscribeProxy {
    return `as`(AutoDispose.autoDisposable<View>(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun Completable.autoDispose(view: View): CompletableSubscribeProxy {
    // Completable has no element type from which to infer the converter's type parameter, so
    // <View> supplies one; any type would do, because no items pass through.
    return `as`(AutoDispose.autoDisposable<View>(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> Maybe<T>.autoDisposable(view: View): MaybeSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> Maybe<T>.autoDispose(view: View): MaybeSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> Observable<T>.autoDisposable(view: View): ObservableSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> Observable<T>.autoDispose(view: View): ObservableSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> ParallelFlowable<T>.autoDisposable(view: View): ParallelFlowableSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> ParallelFlowable<T>.autoDispose(view: View): ParallelFlowableSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> Single<T>.autoDisposable(view: View): SingleSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> Single<T>.autoDispose(view: View): SingleSubscribeProxy<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun View.scope(): ScopeProvider {
    return ViewScopeProvider.from(this)
}
