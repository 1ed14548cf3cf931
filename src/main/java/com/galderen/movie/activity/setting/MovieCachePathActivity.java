/*
 * Lists the storage volumes a movie cache can use in a RecyclerView and passes the current path
 * type to the adapter. A volume is kept only if its path does not contain "usb" in any letter
 * case, its state is Environment.MEDIA_MOUNTED and its total size is above zero. When exactly one
 * volume remains, the saved choice is forced to index 0 and the path reminder is hidden.
 */
package com.galderen.movie.activity.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.setting.adapter.StoragePathRecyclerAdapter;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.entity.StorageBean;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieCachePathActivity extends PumpkinBaseActivity implements View.OnClickListener {

    ImageView leftButton;
    TextView titleText;
    RecyclerView storageRecycler;
    TextView pathReminder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_path);

        findContentLayout();
    }

    private void findContentLayout() {
        leftButton = (ImageView) findViewById(R.id.left_button);
        titleText = (TextView) findViewById(R.id.top_title_content);
        pathReminder = (TextView) findViewById(R.id.path_reminder);
        storageRecycler = (RecyclerView) findViewById(R.id.storage_recyclerView);
        leftButton.setOnClickListener(this);

        leftButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.movie_cache_path);
        // 存储列表
        ArrayList<StorageBean> storageBeanArrayList = StorageUtils.getStorageData(this);
        List<StorageBean> list = new ArrayList<>();
        if (storageBeanArrayList != null && storageBeanArrayList.size() > 0) {
            for (StorageBean bean : storageBeanArrayList) {
                // For example, a mounted volume whose path contains "USB" is dropped even if it
                // has space, and so is a mounted volume that reports zero total size.
                if (!bean.getPath().toLowerCase().contains("usb".toLowerCase())
                        && bean.getMounted().equals(Environment.MEDIA_MOUNTED) && StorageUtils.getTotalSize(bean.getPath()) > 0)
                    list.add(bean);
            }
        }

        // With one usable volume, the choice is saved under MOVIE_CACHE_PATH and also set in
        // memory before the adapter reads moviePathType below. With zero or several volumes, the
        // saved choice is left as it is and the reminder keeps its layout visibility.
        if (list.size() == 1) {
            SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 0);
            LoginUserManager.getInstance().moviePathType = 0;
            pathReminder.setVisibility(View.GONE);
        }

        StoragePathRecyclerAdapter adapter = new StoragePathRecyclerAdapter(this,LoginUserManager.getInstance().moviePathType);

        // The adapter receives a new list holding the filtered volumes.
        adapter.refreshData(new ArrayList<StorageBean>(list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        storageRecycler.setLayoutManager(linearLayoutManager);
        storageRecycler.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
