package app.storage;

import android.text.TextUtils;

import app.script.Utf8BomUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * First step of reading rule text (sources, parsers, replace rules, subscriptions): a leading
 * byte order mark and surrounding white space are removed; empty text is the "格式不对" error.
 */
public final class RuleParser {

    private RuleParser() {
    }

    public static ObservableSource<String> parse(String text) {
        if (text == null) {
            return Observable.error(new Exception("格式不对"));
        }
        String cleaned = Utf8BomUtils.removeBom(text).trim();
        if (TextUtils.isEmpty(cleaned)) {
            return Observable.error(new Exception("格式不对"));
        }
        return Observable.just(cleaned);
    }
}
