/*
 * Models a named group of source entries, each with a name, URL and optional icon, plus a
 * remoteSource flag. A Gson ExclusionStrategy kept on the class drops that flag from any Gson
 * instance built with it. The constructors fill only the fields they take and leave the rest null
 * or false.
 */
package app.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.List;

// 每个源组包含一个组名和一个源 URL 列表
public class SourceGroup {

    private String groupName;
    private List<SourceUrl> urls;
    private boolean remoteSource;

    public String getGroupName() {
        return groupName;
    }

    public List<SourceUrl> getUrls() {
        return urls;
    }

    public boolean isRemoteSource() {
        return remoteSource;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRemoteSource(boolean remoteSource) {
        this.remoteSource = remoteSource;
    }

    public void setUrls(List<SourceUrl> urls) {
        this.urls = urls;
    }

    // Constructors
    public SourceGroup() {
    }

    /**
     * Leaves urls null; callers adding entries must set a list first.
     */
    public SourceGroup(String groupName) {
        this.groupName = groupName;
    }

    public SourceGroup(String groupName, List<SourceUrl> urls) {
        this.groupName = groupName;
        this.urls = urls;
    }

    // 自定义排除策略：跳过 SourceGroup 中的 remoteSource 字段
    public static final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // 获取字段名称和声明类
            String fieldName = f.getName();
            // Checking the declaring class as well as the name keeps a remoteSource field declared
            // in any other class from being skipped.
            Class<?> enclosingClass = f.getDeclaringClass();

            // 排除 SourceGroup 中的 remoteSource 字段
            boolean shouldSkipRemoteSource = (fieldName.equals("remoteSource") && enclosingClass == SourceGroup.class);

            // Example: registered through setExclusionStrategies, which applies both ways, a group
            // with remoteSource true is written without that key, and reading JSON back leaves it
            // false.
            return shouldSkipRemoteSource;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    // 内部类：源 URL（包含名字和链接）
    public static class SourceUrl {
        private String name;
        private String url;
        private String icon;

        // Getters and setters
        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        // Constructors
        public SourceUrl() {
        }

        /**
         * Leaves icon null; the three-argument form sets it.
         */
        public SourceUrl(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public SourceUrl(String name, String url, String icon) {
            this.name = name;
            this.url = url;
            this.icon = icon;
        }

    }
}
