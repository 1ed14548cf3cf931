package com.galderen.movie.ui.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.CookieBean;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login form of a source that has a loginUi: a JSON array of fields such as
 * [{"name":"用户名","type":"text"},{"name":"密码","type":"password"}]. The entered values are
 * stored, like the cookies of the web login, under the source's URL in the cookie table, as
 * "name=value" pairs joined by "; ".
 */
public class SourceLoginDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    public MovieSource movieSource;
    private final List<EditText> inputs = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public void show(FragmentManager manager, MovieSource source) {
            SourceLoginDialog dialog = new SourceLoginDialog();
            Bundle args = new Bundle();
            args.putSerializable("data_key", (MovieSource) source.clone());
            dialog.setArguments(args);
            dialog.show(manager, "SourceLoginDialog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        movieSource = (MovieSource) requireArguments().getSerializable("data_key");
        int padding = SizeUtils.dp2px(16f);
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(requireContext());
        title.setText("登录 " + movieSource.getMovieSourceName());
        title.setTextSize(18f);
        form.addView(title);

        inputs.clear();
        names.clear();
        for (JsonObject field : parseFields(movieSource.getLoginUi())) {
            String name = field.has("name") ? field.get("name").getAsString() : "";
            String type = field.has("type") ? field.get("type").getAsString() : "text";
            EditText input = new EditText(requireContext());
            input.setHint(name);
            input.setInputType("password".equals(type)
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT);
            form.addView(input);
            inputs.add(input);
            names.add(name);
        }

        Button login = new Button(requireContext());
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLogin();
            }
        });
        form.addView(login);

        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(form);
        return scrollView;
    }

    private void saveLogin() {
        StringBuilder cookie = new StringBuilder();
        for (int i = 0; i < inputs.size(); i++) {
            String value = inputs.get(i).getText().toString();
            if (TextUtils.isEmpty(names.get(i))) {
                continue;
            }
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(names.get(i)).append('=').append(value);
        }
        AppDatabaseProvider.getAppDatabase().getCookieBeanDao()
                .insert(new CookieBean(movieSource.getMovieSourceUrl(), cookie.toString()));
        ToastUtils.show("已保存登录信息");
        dismiss();
    }

    /** Fields of the loginUi; text that is not a JSON array of objects gives no fields. */
    static List<JsonObject> parseFields(String loginUi) {
        List<JsonObject> fields = new ArrayList<>();
        if (TextUtils.isEmpty(loginUi)) {
            return fields;
        }
        try {
            JsonArray array = JsonParser.parseString(loginUi.trim()).getAsJsonArray();
            for (JsonElement element : array) {
                if (element != null && element.isJsonObject()) {
                    fields.add(element.getAsJsonObject());
                }
            }
        } catch (Exception ignored) {
            // Not a JSON array: the form shows only the login button.
        }
        return fields;
    }
}
