// Stands in for ViewPagerHelper's bean.PageBean (com.zhengsr.viewpagerlib, JitPack only, not served): the pages' data and the indicator that follows them.
package com.zhengsr.viewpagerlib.bean;

import com.zhengsr.viewpagerlib.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

public class PageBean<T> {
    public final List<T> datas;
    public final NormalIndicator indicator;

    private PageBean(List<T> datas, NormalIndicator indicator) {
        this.datas = datas;
        this.indicator = indicator;
    }

    public static class Builder<T> {
        private List<T> datas = new ArrayList<>();
        private NormalIndicator indicator;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas == null ? new ArrayList<>() : datas;
            return this;
        }

        public Builder<T> setIndicator(NormalIndicator indicator) {
            this.indicator = indicator;
            return this;
        }

        public PageBean<T> builder() {
            return new PageBean<>(datas, indicator);
        }
    }
}
