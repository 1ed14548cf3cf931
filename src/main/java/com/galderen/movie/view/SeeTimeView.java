package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galderen.movie.entity.BarGraphEntity;
import com.galderen.movie.entity.SeeTimeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's watch time per day, drawn as the bars of a BarGraphView.
 */
public class SeeTimeView extends BarGraphView {
    public SeeTimeView(Context context) {
        super(context);
    }

    public SeeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(SeeTimeEntity entity) {
        List<BarGraphEntity.ContentBean> bars = new ArrayList<>();
        for (SeeTimeEntity.ContentBean day : entity.getData()) {
            BarGraphEntity.ContentBean bar = new BarGraphEntity.ContentBean();
            bar.setDate(day.getDate());
            bar.setSeetime(Math.round(day.getSeetime()));
            bars.add(bar);
        }
        BarGraphEntity data = new BarGraphEntity();
        data.setData(bars);
        setData(data);
    }
}
