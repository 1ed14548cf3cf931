package app.storage;

import android.text.TextUtils;

import app.script.Utf8BomUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * First step of reading rule text (sources, parsers, replace rules, subscriptions): a leading
 * byte order mark and surrounding white space are removed, encrypted text is decrypted; empty
 * text is the "格式不对" error.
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
        return Observable.just(decrypt(cleaned));
    }

    /** Shared links and backup files carry the JSON encrypted, as hex (AesCrypto); other text stays as it is. */
    public static String decrypt(String text) {
        String plain = text.matches("[0-9A-Fa-f]+") ? AesCrypto.decryptToString(text) : null;
        return TextUtils.isEmpty(plain) ? text : plain.trim();
    }
}
