package com.galderen.movie.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.DialogParserEditBinding;

/**
 * Adds (parser null) or edits a parser in dialog_parser_edit. Method 1 is a WEB parser (sniffed in
 * a WebView), method 2 a JSON one (the parser URL answers the play address). The parser is stored
 * locally, or in the stored subscription when one is given; onSaved runs after the save.
 */
public final class ParserEditDialog {

    public interface OnSaveListener {
        void onSaved();
    }

    private ParserEditDialog() {
    }

    public static CustomDialog show(final ParserConfig parser, final Subscription subscription, final OnSaveListener listener) {
        return CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_parser_edit) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final DialogParserEditBinding binding = DialogParserEditBinding.bind(v);
                if (parser != null) {
                    binding.parserNameInput.setText(parser.getName());
                    binding.urlInput.setText(parser.getParserUrl());
                    binding.urlKeyNameInput.setText(parser.getUrlKeyName());
                    binding.parseIncludeInput.setText(parser.getParseInclude());
                    binding.resultExcludeInput.setText(parser.getResultExclude());
                    binding.contentProcessJsInput.setText(parser.getContentProcessJs());
                    binding.httpUserAgentInput.setText(parser.getHttpUserAgent());
                }
                if (parser != null && parser.getMethod() == 2) {
                    binding.formatJsonRadio.setChecked(true);
                } else {
                    binding.formatWebRadio.setChecked(true);
                }
                InputLayoutHelper.setup(binding.parseIncludeLayout);
                InputLayoutHelper.setup(binding.resultExcludeLayout);
                binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                binding.saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String name = text(binding.parserNameInput);
                        String url = text(binding.urlInput);
                        if (TextUtils.isEmpty(name)) {
                            binding.parserNameLayout.setError("请输入名称");
                            return;
                        }
                        if (TextUtils.isEmpty(url)) {
                            binding.urlLayout.setError("请输入解析地址");
                            return;
                        }
                        ParserConfig edited = parser != null ? parser : new ParserConfig();
                        String oldUrl = parser != null ? parser.getParserUrl() : null;
                        edited.setName(name);
                        edited.setParserUrl(url);
                        edited.setUrlKeyName(text(binding.urlKeyNameInput));
                        edited.setParseInclude(text(binding.parseIncludeInput));
                        edited.setResultExclude(text(binding.resultExcludeInput));
                        edited.setContentProcessJs(text(binding.contentProcessJsInput));
                        edited.setHttpUserAgent(text(binding.httpUserAgentInput));
                        edited.setMethod(binding.formatJsonRadio.isChecked() ? 2 : 1);
                        if (parser == null) {
                            edited.setEnable(true);
                        }
                        if (subscription == null) {
                            // A changed URL is a new key, so the entry under the old one goes.
                            if (oldUrl != null && !oldUrl.equals(url)) {
                                ParserRepository.deleteParserByUrl(oldUrl);
                            }
                            ParserRepository.saveParser(edited);
                        } else {
                            Subscription stored = SubscriptionRepository.getSubscriptionById(subscription.getId());
                            if (stored == null) {
                                ToastUtils.show("订阅不存在");
                                return;
                            }
                            if (oldUrl != null) {
                                stored.updateParserBeanInParsers(oldUrl, edited);
                            } else {
                                stored.addParserBeanToParsers(edited);
                            }
                            SubscriptionRepository.saveSubscription(stored);
                        }
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSaved();
                        }
                    }
                });
            }
        });
    }

    private static String text(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
