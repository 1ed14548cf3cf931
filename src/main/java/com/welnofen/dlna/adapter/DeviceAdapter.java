/*
 * Adapter that lists discovered devices, one row each, with a checkbox. Discovery callbacks add
 * and remove devices. One selected device is held and matched against rows by UDN string. A row
 * click toggles its checkbox, and the checkbox reports to the item-selected listener unless the
 * change came from binding.
 */
package com.welnofen.dlna.adapter;

import device.DeviceListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnofen.R;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

/**
 * Tracks discovered devices. Discovery callbacks may arrive on any thread, so the list is changed
 * and refreshed on the main looper.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> implements DeviceListener {

    /**
     * May be a different object from the one in the list; isSelected matches the two by UDN, not
     * by reference.
     */
    public Device<?, ?, ?> selectedDevice;
    /**
     * Posts work to the main thread so that changes to devices and their notifications happen on
     * the same thread RecyclerView reads from.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final List<Device<?, ?, ?>> devices = new ArrayList<>();
    public OnItemSelectedListener itemSelectedListener;

    public DeviceAdapter(Context context, OnItemSelectedListener itemSelectedListener) {
        this.context = context;
        this.itemSelectedListener = itemSelectedListener;
    }

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns false for positions out of range or when nothing is selected. A rediscovered device
     * object with the same UDN string still shows as checked.
     */
    private boolean isSelected(int position) {
        Device<?, ?, ?> device = getDevice(position);
        return device != null && selectedDevice != null
                && device.getIdentity().getUdn().getIdentifierString().equals(selectedDevice.getIdentity().getUdn().getIdentifierString());
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup group, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device, group, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        holder.bind(getDevice(position), isSelected(position));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void deviceRemoved(@NonNull Device<?, ?, ?> device) {
        // When called from another thread, the method re-posts itself to the main looper and
        // returns, so the list is only changed on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(() -> deviceRemoved(device));
            return;
        }
        // contains and remove use the Device's own equality; a device not in the list causes no
        // refresh.
        if (devices.contains(device)) {
            devices.remove(device);
            notifyDataSetChanged();
        }
    }

    @Override
    public void deviceAdded(@NonNull Device<?, ?, ?> device) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(() -> deviceAdded(device));
            return;
        }
        // A device already present is not added again, so repeated discovery callbacks cause no
        // duplicate rows.
        if (!devices.contains(device)) {
            devices.add(device);
            notifyDataSetChanged();
        }
    }

    @Nullable
    public final Device<?, ?, ?> getDevice(int position) {
        // Out-of-range positions return null, and bind then leaves the row unchanged.
        if (position >= 0 && position < getItemCount()) {
            return devices.get(position);
        }

        return null;
    }

    public Device<?, ?, ?> getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * Only redraws the rows; it does not call the item-selected listener.
     */
    public void setSelectedDevice(Device<?, ?, ?> device) {
        this.selectedDevice = device;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener selectListener) {
        this.itemSelectedListener = selectListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Device<?, ?, ?> device, boolean selected);
    }

    public class DeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * True while bind sets the checkbox, so that the programmatic change is not reported as a
         * user selection.
         */
        public boolean updating = false;
        public Device<?, ?, ?> device;
        public final TextView nameView;
        public final TextView descriptionView;
        public final CheckBox selectorView;

        public DeviceHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            nameView = view.findViewById(R.id.device_name);
            descriptionView = view.findViewById(R.id.device_description);
            selectorView = view.findViewById(R.id.device_selector);
            selectorView.setOnCheckedChangeListener(this);
        }

        /**
         * Sets the adapter-wide listener, which every holder uses, not only this one;
         * onCreateViewHolder uses the other constructor.
         */
        public DeviceHolder(View view, OnItemSelectedListener selectListener) {
            super(view);
            itemSelectedListener = selectListener;
            view.setOnClickListener(this);
            nameView = view.findViewById(R.id.device_name);
            descriptionView = view.findViewById(R.id.device_description);
            selectorView = view.findViewById(R.id.device_selector);
            selectorView.setOnCheckedChangeListener(this);
        }

        public void bind(@Nullable Device<?, ?, ?> deviceItem, boolean selected) {
            if (deviceItem == null) {
                return;
            }

            this.updating = true;
            this.device = deviceItem;
            nameView.setText(deviceItem.getDetails().getFriendlyName());
            descriptionView.setText(deviceItem.getDetails().getManufacturerDetails().getManufacturer());
            // setChecked fires onCheckedChanged right away; the updating flag around it keeps that
            // callback quiet.
            selectorView.setChecked(selected);
            this.updating = false;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Reports the row's device and its new state. The adapter does not change
            // selectedDevice here, so the checked rows follow setSelectedDevice on the next
            // refresh.
            if (itemSelectedListener != null && !updating) {
                itemSelectedListener.onItemSelected(device, checked);
            }
        }

        @Override
        public void onClick(View view) {
            // A click anywhere on the row goes through the same checkbox callback, so the listener
            // sees one path either way.
            selectorView.setChecked(!selectorView.isChecked());
        }
    }
}
