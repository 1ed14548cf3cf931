// Stands in for DialogX's MessageMenu (DialogX >= 0.0.50, only 0.0.49 is served): a MessageDialog whose content is a list with no, single or multiple selection, built on 0.0.49's MessageDialog.
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.MenuItemLayoutRefreshCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageMenu extends MessageDialog {

    private static final int NO_SELECT = 0;
    private static final int SINGLE = 1;
    private static final int MULTIPLE = 2;

    private final List<CharSequence> menuList = new ArrayList<>();
    private final ArrayList<Integer> selectionList = new ArrayList<>();
    private int selectMode = NO_SELECT;
    private OnMenuItemClickListener<MessageMenu> onMenuItemClickListener;
    private MenuItemLayoutRefreshCallback<MessageMenu> menuItemLayoutRefreshCallback;
    private ListView listView;
    private ArrayAdapter<CharSequence> adapter;

    protected MessageMenu() {
        super();
    }

    public static MessageMenu build() {
        return new MessageMenu();
    }

    public MessageMenu setNoSelect() {
        selectMode = NO_SELECT;
        refreshList();
        return this;
    }

    public MessageMenu setSingleSelection() {
        selectMode = SINGLE;
        refreshList();
        return this;
    }

    public MessageMenu setMultiSelection() {
        selectMode = MULTIPLE;
        refreshList();
        return this;
    }

    public List<CharSequence> getMenuList() {
        return menuList;
    }

    public MessageMenu setMenuList(List<CharSequence> list) {
        menuList.clear();
        if (list != null) {
            menuList.addAll(list);
        }
        refreshList();
        return this;
    }

    public MessageMenu setMenuList(String[] list) {
        return setMenuList(list == null ? null : new ArrayList<CharSequence>(Arrays.asList(list)));
    }

    public MessageMenu setMenuStringList(List<String> list) {
        return setMenuList(list == null ? null : new ArrayList<CharSequence>(list));
    }

    public ArrayList<Integer> getSelectionList() {
        return selectionList;
    }

    public MessageMenu setSelection(int[] indexes) {
        selectionList.clear();
        if (indexes != null) {
            for (int index : indexes) {
                selectionList.add(index);
            }
        }
        refreshList();
        return this;
    }

    public MessageMenu setSelection(List<Integer> indexes) {
        selectionList.clear();
        if (indexes != null) {
            selectionList.addAll(indexes);
        }
        refreshList();
        return this;
    }

    public MessageMenu setOnMenuItemClickListener(OnMenuItemClickListener<MessageMenu> listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public MessageMenu setMenuMenuItemLayoutRefreshCallback(MenuItemLayoutRefreshCallback<MessageMenu> callback) {
        this.menuItemLayoutRefreshCallback = callback;
        refreshList();
        return this;
    }

    @Override
    public MessageMenu setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MessageMenu setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public MessageMenu setOkButton(CharSequence text) {
        super.setOkButton(text);
        return this;
    }

    /** Raw, so that listeners typed for MessageMenu are taken as well. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageMenu setOkButton(OnDialogButtonClickListener listener) {
        super.setOkButton(listener);
        return this;
    }

    @Override
    public MessageMenu setCancelButton(CharSequence text) {
        super.setCancelButton(text);
        return this;
    }

    @Override
    public MessageMenu setOtherButton(CharSequence text) {
        super.setOtherButton(text);
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MessageMenu setOtherButton(OnDialogButtonClickListener listener) {
        super.setOtherButton(listener);
        return this;
    }

    @Override
    public MessageMenu setDialogLifecycleCallback(DialogLifecycleCallback<MessageDialog> callback) {
        super.setDialogLifecycleCallback(callback);
        return this;
    }

    @Override
    public MessageDialog show() {
        bindList(BaseDialog.getTopActivity());
        return super.show();
    }

    @Override
    public void show(Activity activity) {
        bindList(activity);
        super.show(activity);
    }

    /** Puts the list into the dialog's custom area before the dialog is shown. */
    private void bindList(Context context) {
        if (context == null || listView != null) {
            return;
        }
        listView = new ListView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The dialog's body scrolls and gives the list no height of its own: it takes all
                // its rows.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        adapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_multiple_choice, menuList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The id of a menu row's text, where callers add their labels.
                view.setId(R.id.txt_dialogx_menu_text);
                if (view instanceof CheckedTextView) {
                    // The theme's check mark for the mode, which shows whether the row is checked.
                    TypedArray mark = context.obtainStyledAttributes(new int[]{selectMode == SINGLE
                            ? android.R.attr.listChoiceIndicatorSingle : android.R.attr.listChoiceIndicatorMultiple});
                    ((CheckedTextView) view).setCheckMarkDrawable(selectMode == NO_SELECT ? null : mark.getDrawable(0));
                    mark.recycle();
                    ((CheckedTextView) view).setChecked(selectionList.contains(position));
                }
                if (menuItemLayoutRefreshCallback != null) {
                    menuItemLayoutRefreshCallback.getView(MessageMenu.this, position, view, parent);
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });
        setCustomView(new OnBindView<MessageDialog>(listView) {
            @Override
            public void onBind(MessageDialog dialog, View v) {
            }
        });
    }

    private void onItemClicked(int position) {
        CharSequence text = menuList.get(position);
        if (onMenuItemClickListener != null && onMenuItemClickListener.onClick(this, text, position)) {
            return;
        }
        if (selectMode == SINGLE) {
            selectionList.clear();
            selectionList.add(position);
            if (onMenuItemClickListener instanceof OnMenuItemSelectListener) {
                ((OnMenuItemSelectListener<MessageMenu>) onMenuItemClickListener).onOneItemSelect(this, text, position, true);
            }
        } else if (selectMode == MULTIPLE) {
            boolean select = !selectionList.contains(position);
            if (select) {
                selectionList.add(position);
            } else {
                selectionList.remove(Integer.valueOf(position));
            }
            if (onMenuItemClickListener instanceof OnMenuItemSelectListener) {
                int[] indexes = new int[selectionList.size()];
                CharSequence[] texts = new CharSequence[selectionList.size()];
                for (int i = 0; i < indexes.length; i++) {
                    indexes[i] = selectionList.get(i);
                    texts[i] = menuList.get(indexes[i]);
                }
                ((OnMenuItemSelectListener<MessageMenu>) onMenuItemClickListener).onMultiItemSelect(this, texts, indexes);
            }
        } else {
            dismiss();
            return;
        }
        refreshList();
    }

    private void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
