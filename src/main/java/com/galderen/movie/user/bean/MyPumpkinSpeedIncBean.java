package com.galderen.movie.user.bean;

import com.galderen.movie.entity.BarGraphEntity;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The seeds the user gained per month (content: date "yyyy-MM" and seed count), drawn as a bar
 * graph.
 */
public class MyPumpkinSpeedIncBean extends BaseEntity {
    private List<ContentBean> content;

    /**
     * One bar per month, in the order the server lists them; no content gives no bars.
     */
    public BarGraphEntity getBarGraphList() {
        List<BarGraphEntity.ContentBean> bars = new ArrayList<>();
        if (content != null) {
            for (ContentBean month : content) {
                BarGraphEntity.ContentBean bar = new BarGraphEntity.ContentBean();
                bar.setDate(month.date);
                bar.setSeetime(month.seed_num);
                bars.add(bar);
            }
        }
        BarGraphEntity graph = new BarGraphEntity();
        graph.setData(bars);
        return graph;
    }

    public static class ContentBean {
        private String date;
        private int seed_num;
    }
}
