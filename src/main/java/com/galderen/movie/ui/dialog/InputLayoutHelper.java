package com.galderen.movie.ui.dialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Extra setup for the list-style rule fields (include, exclude, ruleParserUrlExclude): these hold
 * several rules, which StringListParser splits by line, by "&&" or as a JSON array, so the field
 * says so under its box.
 */
public final class InputLayoutHelper {

    private InputLayoutHelper() {
    }

    /** A null layout (a holder without one) is left alone. */
    public static void setup(TextInputLayout inputLayout) {
        if (inputLayout == null) {
            return;
        }
        inputLayout.setHelperTextEnabled(true);
        inputLayout.setHelperText("多条规则用换行或 && 分隔，也可填 JSON 数组");
    }
}
