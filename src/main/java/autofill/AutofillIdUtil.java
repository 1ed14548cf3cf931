/*
 * Casts an untyped object to AutofillId, throwing ClassCastException when it is another type.
 */
package autofill;

import android.view.autofill.AutofillId;

public final class AutofillIdUtil {

  public static AutofillId castToAutofillId(Object pid) {
    return (AutofillId) pid;
  }
}
