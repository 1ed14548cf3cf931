/*
 * Holds fixed lookup tables that turn Chinese display labels into request parameter values. One
 * table maps each content type name to an English type code, and that code then picks the matching
 * per-type genre and region tables. The year and sort tables are shared by every type. Every map
 * is a LinkedHashMap filled by a double-brace initializer when the class loads, so iteration
 * follows the order of the put calls.
 */
package com.galderen.movie.network.category;

import java.util.LinkedHashMap;

/**
 * 分类码表
 */
public class CategoryCodeTables {

    // ============================================================
    // 分类码表
    // ============================================================

    /** 类型码: 中文名 → 参数值 */
    public static LinkedHashMap<String, String> typeCodes = new LinkedHashMap<String, String>() {{
        // The five codes put here are exactly the keys of both per-type tables below, so any code
        // read from this map can be looked up there. Adding a type means adding a matching key to
        // both nested tables; otherwise get returns null for that code.
        put("电影", "film");
        put("电视剧", "teleplay");
        put("动漫", "cartoon");
        put("纪录片", "documentary");
        put("综艺", "tvshow");
    }};

    /** 剧情标签: typeCode → 中文名 → 参数值 */
    public static LinkedHashMap<String, LinkedHashMap<String, String>> genreFiltersByType = new LinkedHashMap<String, LinkedHashMap<String, String>>() {{
        // Each inner map starts with the catch-all label mapped to an empty value, and every other
        // label maps to itself, so the parameter equals the label. Putting a label that already
        // exists replaces its value but keeps its first position.
        put("film", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("剧情", "剧情");
            put("动作", "动作");
            put("喜剧", "喜剧");
            put("动画", "动画");
            put("奇幻", "奇幻");
            put("爱情", "爱情");
            put("冒险", "冒险");
            put("警匪", "警匪");
            put("科幻", "科幻");
            put("青春", "青春");
            put("成长", "成长");
            put("温情", "温情");
            put("亲情", "亲情");
            put("悬疑", "悬疑");
            put("惊悚", "惊悚");
            put("战争", "战争");
            put("经典", "经典");
            put("校园", "校园");
            put("历史", "历史");
            put("感人", "感人");
        }});
        // The teleplay set differs from the film set in both members and order, so the same genre
        // label can sit at a different position depending on the chosen type.
        put("teleplay", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("剧情", "剧情");
            put("爱情", "爱情");
            put("古装", "古装");
            put("悬疑", "悬疑");
            put("喜剧", "喜剧");
            put("奇幻", "奇幻");
            put("校园", "校园");
            put("家庭", "家庭");
            put("成长", "成长");
            put("冒险", "冒险");
            put("警匪", "警匪");
            put("动作", "动作");
            put("武侠", "武侠");
            put("历史", "历史");
            put("惊悚", "惊悚");
            put("温情", "温情");
            put("亲情", "亲情");
            put("科幻", "科幻");
            put("经典", "经典");
            put("战争", "战争");
        }});
        put("cartoon", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("动画", "动画");
            put("冒险", "冒险");
            put("剧情", "剧情");
            put("喜剧", "喜剧");
            put("励志", "励志");
            put("奇幻", "奇幻");
            put("悬疑", "悬疑");
            put("魔幻", "魔幻");
            put("科幻", "科幻");
            put("校园", "校园");
            put("推理", "推理");
            put("青春", "青春");
            put("动作", "动作");
            put("爱情", "爱情");
            put("运动", "运动");
            put("历史", "历史");
            put("经典", "经典");
        }});
        put("documentary", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("社会", "社会");
            put("历史", "历史");
            put("温情", "温情");
            put("战争", "战争");
            put("运动", "运动");
            put("人生", "人生");
            put("青春", "青春");
            put("剧情", "剧情");
            put("儿童", "儿童");
            put("传记", "传记");
            put("成长", "成长");
        }});
        // The tvshow list is the shortest genre set, with six entries including the catch-all.
        put("tvshow", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("喜剧", "喜剧");
            put("音乐", "音乐");
            put("社会", "社会");
            put("历史", "历史");
            put("儿童", "儿童");
        }});
    }};

    /** 地区标签: typeCode → 中文名 → 参数值 */
    public static LinkedHashMap<String, LinkedHashMap<String, String>> regionFiltersByType = new LinkedHashMap<String, LinkedHashMap<String, String>>() {{
        // Region labels also map to themselves. A combined western label sits beside single
        // countries as a separate entry, so the table does not keep regions disjoint.
        put("film", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("美国", "美国");
            put("日本", "日本");
            put("香港", "香港");
            put("英国", "英国");
            put("加拿大", "加拿大");
            put("泰国", "泰国");
            put("韩国", "韩国");
            put("法国", "法国");
            put("印度", "印度");
            put("意大利", "意大利");
            put("新西兰", "新西兰");
            put("台湾", "台湾");
            put("葡萄牙", "葡萄牙");
            put("欧美", "欧美");
            put("俄罗斯", "俄罗斯");
            put("澳大利亚", "澳大利亚");
        }});
        put("teleplay", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("美国", "美国");
            put("韩国", "韩国");
            put("香港", "香港");
            put("英国", "英国");
            put("泰国", "泰国");
            put("台湾", "台湾");
            put("欧美", "欧美");
            put("港台", "港台");
            put("法国", "法国");
        }});
        put("cartoon", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("日本", "日本");
            put("日韩", "日韩");
            put("国漫", "国漫");
            put("其它", "其它");
            put("欧美", "欧美");
            put("美国", "美国");
            put("英国", "英国");
            put("日漫", "日漫");
        }});
        put("documentary", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("英国", "英国");
            put("美国", "美国");
            put("加拿大", "加拿大");
            put("新西兰", "新西兰");
            put("日本", "日本");
            put("新加坡", "新加坡");
            put("香港", "香港");
            put("土耳其", "土耳其");
            put("欧美", "欧美");
            put("肯尼亚", "肯尼亚");
            put("国内", "国内");
        }});
        // The tvshow region table has only three entries, the catch-all plus two labels, so most
        // regions offered for other types have no entry here.
        put("tvshow", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("日本", "日本");
        }});
    }};

    /** 年代标签 */
    public static LinkedHashMap<String, String> yearCodes = new LinkedHashMap<String, String>() {{
        // Year labels map to the same four-digit string, with one entry per year in descending
        // order and no ranges. The catch-all again maps to an empty value.
        put("全部", "");
        put("2025", "2025");
        put("2024", "2024");
        put("2023", "2023");
        put("2022", "2022");
        put("2021", "2021");
        put("2020", "2020");
        put("2019", "2019");
        put("2018", "2018");
        put("2017", "2017");
        put("2016", "2016");
        put("2015", "2015");
        put("2014", "2014");
        put("2013", "2013");
        put("2012", "2012");
        put("2011", "2011");
        put("2010", "2010");
        put("2009", "2009");
    }};

    /** 排序码 */
    public static LinkedHashMap<String, String> sortOrders = new LinkedHashMap<String, String>() {{
        // Unlike the other tables, the first sort entry has its own label rather than the
        // catch-all, and it maps to an empty value. The other two map to the English words time
        // and score.
        put("最近热播", "");
        put("最新上架", "time");
        put("评分最高", "score");
    }};

}
