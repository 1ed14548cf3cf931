package app.autodispose

import android.view.View
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.o000000_2
import com.uber.autodispose.o00000OO_2
import com.uber.autodispose.o00000_2
import com.uber.autodispose.o0000O00_2
import com.uber.autodispose.o000OOo_2
import com.uber.autodispose.o0OO00O_2
import com.uber.autodispose.o0OOO0o_2
import io.reactivex.annotations.CheckReturnValue
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import o0O00Oo.OooO0o_2
import o0O00Oo.Oooo000_2
import o0O00Oo.o0000oo_2
import o0O00Oo.oo000o_2
import o0O0O0o0.OooO0O0_2

/**
 * DeprecationLevel.ERROR makes every call a compile error; ReplaceWith lets the IDE rewrite it to
 * autoDispose(view).
 */
@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> Oooo000_2<T>.autoDisposable(view: View): o0OO00O_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> Oooo000_2<T>.autoDispose(view: View): o0OO00O_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun OooO0o_2.autoDisposable(view: View): o0OOO0o_2 {
    return `as`(AutoDispose.autoDisposable<View>(ViewScopeProvider.from(view)))
}

/**
 * This deprecated/current pair repeats for each stream type below; keep all pairs in step when
 * changing how the scope is built.
 */
@CheckReturnValue
fun OooO0o_2.autoDispose(view: View): o0OOO0o_2 {
    return `as`(AutoDispose.autoDisposable<View>(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> oo000o_2<T>.autoDisposable(view: View): o000OOo_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> oo000o_2<T>.autoDispose(view: View): o000OOo_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> o0O00Oo.o000000_2<T>.autoDisposable(view: View): o000000_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> o0O00Oo.o000000_2<T>.autoDispose(view: View): o000000_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> OooO0O0_2<T>.autoDisposable(view: View): o00000_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> OooO0O0_2<T>.autoDispose(view: View): o00000_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@Deprecated(message = "Renamed to `autoDispose()`", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("autoDispose(view)"))
@CheckReturnValue
fun <T> o0000oo_2<T>.autoDisposable(view: View): o0000O00_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

@CheckReturnValue
fun <T> o0000oo_2<T>.autoDispose(view: View): o0000O00_2<T> {
    return `as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))
}

/**
 * Returns the same ViewScopeProvider scope the extensions above use, for AutoDispose calls that
 * take a scope directly.
 */
@CheckReturnValue
fun View.scope(): o00000OO_2 {
    return ViewScopeProvider.from(this)
}
