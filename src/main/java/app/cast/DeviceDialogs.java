/*
 * Builds a DialogX MessageDialog whose custom view lists DLNA devices in a RecyclerView.
 * createDeviceDialog stores the preselected device and the selection listener on a new
 * DeviceDialog before the dialog exists. onBind later inflates the layout, hides the stock button
 * row, wires help, cancel and search, and passes both stored values to a fresh DeviceAdapter. The
 * adapter is registered with the controller's device listener when the dialog shows and
 * unregistered when it dismisses, so updates reach the list only while it is visible.
 */
package app.cast;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.DialogXCompat;
import com.kongzue.dialogx.interfaces.DialogXRunnable;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.welnofen.R;
import com.welnofen.dlna.CastDescriptionActivity;
import com.welnofen.dlna.adapter.DeviceAdapter;

import app.cast.control.MediaRendererController;

import org.fourthline.cling.model.meta.Device;

public class DeviceDialogs {

    public static MessageDialog showDeviceDialog(Device<?, ?, ?> selectDevice, final DeviceAdapter.OnItemSelectedListener listener) {
        return createDeviceDialog(selectDevice, listener).show();
    }

    /**
     * Width is capped at 280dp and height pinned to 280dp by giving min and max the same value;
     * the dialog is returned unshown.
     */
    public static MessageDialog createDeviceDialog(Device<?, ?, ?> selectDevice, final DeviceAdapter.OnItemSelectedListener listener) {
        DeviceDialog deviceDialog = new DeviceDialog();
        deviceDialog.device = selectDevice;
        deviceDialog.setOnItemSelectedListener(listener);
        return MessageDialog.build()
                .setCustomView(deviceDialog)
                .setMaxWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(280.0F))
                .setMaxHeight(SizeUtils.dp2px(280.0F))
                .setMinHeight(SizeUtils.dp2px(280.0F));
    }

    public static class DeviceDialog extends OnBindView<MessageDialog> {

        /**
         * One controller per DeviceDialog instance, used for both search and listener
         * registration.
         */
        public final MediaRendererController registry = new MediaRendererController();
        public DeviceAdapter deviceAdapter;
        public TextView tvSearch;
        public Button btnHelp;
        public Button btnCancel;
        public Device<?, ?, ?> device;
        public DeviceAdapter.OnItemSelectedListener itemListener;

        public DeviceDialog() {
            super(R.layout.dialog_device_list);
        }

        @Override
        public void onBind(MessageDialog dialog, View rootView) {
            // The layout's own cancel button replaces DialogX's button row, which is hidden.
            dialog.getDialogImpl().boxButton.setVisibility(View.GONE);

            RecyclerView rv = rootView.findViewById(R.id.rv_device_list);
            btnHelp = rootView.findViewById(R.id.btn_dlna_help);
            btnCancel = rootView.findViewById(R.id.btn_dlna_cancel);
            tvSearch = rootView.findViewById(R.id.tv_dlna_search);

            // 初始化设备列表
            rv.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
            // A new adapter is created on every bind, and the show and dismiss hooks below capture
            // this instance.
            rv.setAdapter(deviceAdapter = new DeviceAdapter(rootView.getContext()));

            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CastDescriptionActivity.start(v.getContext());
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registry.search(null);
                }
            });

            // Registration is deferred to show, so a dialog that is built but never shown holds no
            // listener.
            DialogXCompat.onShow(dialog, new DialogXRunnable<MessageDialog>() {
                @Override
                public void run(MessageDialog messageDialog) {
                    registry.registerDeviceListener(deviceAdapter);
                }
            });
            DialogXCompat.onDismiss(dialog, new DialogXRunnable<MessageDialog>() {
                @Override
                public void run(MessageDialog dialog) {
                    registry.unregisterDeviceListener(deviceAdapter);
                }
            });

            // 标记当前选中的设备
            deviceAdapter.setSelectedDevice(device);
            // 监听设备选择事件
            deviceAdapter.setOnItemSelectedListener(itemListener);
        }

        /**
         * Changes made after onBind do not reach the adapter, which reads device only during
         * binding.
         */
        public void setDevice(Device<?, ?, ?> device) {
            this.device = device;
        }

        public void setOnItemSelectedListener(DeviceAdapter.OnItemSelectedListener listener) {
            this.itemListener = listener;
        }
    }
}
