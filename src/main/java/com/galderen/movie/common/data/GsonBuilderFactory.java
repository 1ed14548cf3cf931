package com.galderen.movie.common.data;

/**
 * {@link com.google.gson.GsonBuilder}工厂类
 * 用于从已有的{@link com.google.gson.Gson}构建一个{@link com.google.gson.GsonBuilder}
 */
public final class GsonBuilderFactory {


    /**
     * 构建一个{@link com.google.gson.GsonBuilder}
     *
     * @param baseBuilder          来源Gson（不参与构建）
     * @param defaultConfigBuilder 提供配置的Gson
     * @return 创建的构造器
     */
    public static com.google.gson.GsonBuilder createBuilder(com.google.gson.Gson baseBuilder, com.google.gson.Gson defaultConfigBuilder) {
        // Settings come from defaultConfigBuilder. Options added to the returned builder leave
        // that Gson unchanged, since Gson instances are immutable.
        return defaultConfigBuilder.newBuilder();
    }

}
