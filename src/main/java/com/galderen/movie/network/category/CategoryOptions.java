/*
 * Static, insertion-ordered lookup tables for category filters, each mapping a display label to
 * the value paired with it. typeNames turns a channel label into an identifier, and that
 * identifier is the key into genresByType and regionsByType, so a type is chosen first and its
 * genre and region tables are looked up from it. years and sortOrders are single tables with no
 * per-type variants. All maps are public, static and mutable, and are filled by double-brace
 * initialization, so each is an anonymous LinkedHashMap subclass populated when the class loads.
 */
package com.galderen.movie.network.category;

import java.util.LinkedHashMap;

/**
 * 分类筛选选项定义
 */
public class CategoryOptions {
    
    // 频道类型映射 (显示名 -> 英文标识)
    public static LinkedHashMap<String, String> typeNames = new LinkedHashMap<String, String>() {{
        // Every value here (film, teleplay, cartoon, documentary, tvshow) also appears as a key in
        // both genresByType and regionsByType. Any new type needs entries in all three maps, or
        // lookups by its identifier return null.
        put("电影", "film");
        put("电视剧", "teleplay");
        put("动漫", "cartoon");
        put("纪录片", "documentary");
        put("综艺", "tvshow");
    }};
    
    // 各频道类型的分类选项
    public static LinkedHashMap<String, LinkedHashMap<String, String>> genresByType = 
        new LinkedHashMap<String, LinkedHashMap<String, String>>() {{
        // 电影
        put("film", new LinkedHashMap<String, String>() {{
            // "全部" comes first and is the only entry with an empty value; every other entry's
            // value equals its key. Iteration follows insertion order, so this entry is listed
            // first.
            put("全部", "");
            put("喜剧", "喜剧");
            put("爱情", "爱情");
            put("动作", "动作");
            put("恐怖", "恐怖");
            put("科幻", "科幻");
            put("惊悚", "惊悚");
            put("犯罪", "犯罪");
            put("奇幻", "奇幻");
            put("战争", "战争");
            put("悬疑", "悬疑");
            put("动画", "动画");
            put("文艺", "文艺");
            put("传记", "传记");
            put("歌舞", "歌舞");
            put("古装", "古装");
            put("警匪", "警匪");
            put("其他", "其他");
        }});
        // 电视剧
        put("teleplay", new LinkedHashMap<String, String>() {{
            // The teleplay genres share many labels with film but in a different order (爱情 before
            // 喜剧). Each table's order is kept separately because each is its own LinkedHashMap.
            put("全部", "");
            put("爱情", "爱情");
            put("喜剧", "喜剧");
            put("都市", "都市");
            put("悬疑", "悬疑");
            put("古装", "古装");
            put("偶像", "偶像");
            put("犯罪", "犯罪");
            put("历史", "历史");
            put("战争", "战争");
            put("武侠", "武侠");
            put("警匪", "警匪");
            put("科幻", "科幻");
            put("奇幻", "奇幻");
            put("谍战", "谍战");
            put("农村", "农村");
            put("其他", "其他");
        }});
        // 动漫
        put("cartoon", new LinkedHashMap<String, String>() {{
            // The cartoon genres are mostly labels found in no other table, so shared code cannot
            // assume one genre list fits every type.
            put("全部", "");
            put("搞笑", "搞笑");
            put("热血", "热血");
            put("冒险", "冒险");
            put("美少女", "美少女");
            put("科幻", "科幻");
            put("校园", "校园");
            put("恋爱", "恋爱");
            put("神魔", "神魔");
            put("机战", "机战");
            put("益智", "益智");
            put("亲子", "亲子");
            put("励志", "励志");
            put("童话", "童话");
            put("青春", "青春");
            put("原创", "原创");
            put("动作", "动作");
            put("耽美", "耽美");
            put("魔幻", "魔幻");
            put("其他", "其他");
        }});
        // 纪录片
        put("documentary", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("历史", "历史");
            put("自然", "自然");
            put("动物", "动物");
            put("社会", "社会");
            put("传记", "传记");
            put("人文", "人文");
            put("文化", "文化");
            put("军事", "军事");
            put("科技", "科技");
            put("人物", "人物");
            put("探索", "探索");
            put("美食", "美食");
            put("旅行", "旅行");
            put("探险", "探险");
            put("其他", "其他");
        }});
        // 综艺
        put("tvshow", new LinkedHashMap<String, String>() {{
            // The tvshow genres keep the same pattern: "全部" with an empty value first and "其他"
            // last.
            put("全部", "");
            put("真人秀", "真人秀");
            put("生活", "生活");
            put("搞笑", "搞笑");
            put("访谈", "访谈");
            put("时尚", "时尚");
            put("音乐", "音乐");
            put("选秀", "选秀");
            put("美食", "美食");
            put("游戏", "游戏");
            put("纪实", "纪实");
            put("旅游", "旅游");
            put("情感", "情感");
            put("恶搞", "恶搞");
            put("吐槽", "吐槽");
            put("原创", "原创");
            put("歌舞", "歌舞");
            put("播报", "播报");
            put("曲艺", "曲艺");
            put("科教", "科教");
            put("其他", "其他");
        }});
    }};
    
    // 各频道类型的地区选项
    public static LinkedHashMap<String, LinkedHashMap<String, String>> regionsByType = 
        new LinkedHashMap<String, LinkedHashMap<String, String>>() {{
        // 电影
        put("film", new LinkedHashMap<String, String>() {{
            // The film, teleplay and documentary region tables hold the same entries in the same
            // order. They are still separate map instances, so editing one leaves the other two
            // unchanged.
            put("全部", "");
            put("内地", "内地");
            put("香港", "香港");
            put("台湾", "台湾");
            put("韩国", "韩国");
            put("泰国", "泰国");
            put("日本", "日本");
            put("美国", "美国");
            put("英国", "英国");
            put("新加坡", "新加坡");
            put("其他", "其他");
        }});
        // 电视剧
        put("teleplay", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("香港", "香港");
            put("台湾", "台湾");
            put("韩国", "韩国");
            put("泰国", "泰国");
            put("日本", "日本");
            put("美国", "美国");
            put("英国", "英国");
            put("新加坡", "新加坡");
            put("其他", "其他");
        }});
        // 动漫
        put("cartoon", new LinkedHashMap<String, String>() {{
            // The cartoon regions use grouped labels such as 欧美 and 国产 instead of single
            // countries, and have only five entries.
            put("全部", "");
            put("日本", "日本");
            put("欧美", "欧美");
            put("国产", "国产");
            put("其他", "其他");
        }});
        // 纪录片
        put("documentary", new LinkedHashMap<String, String>() {{
            put("全部", "");
            put("内地", "内地");
            put("香港", "香港");
            put("台湾", "台湾");
            put("韩国", "韩国");
            put("泰国", "泰国");
            put("日本", "日本");
            put("美国", "美国");
            put("英国", "英国");
            put("新加坡", "新加坡");
            put("其他", "其他");
        }});
        // 综艺
        put("tvshow", new LinkedHashMap<String, String>() {{
            // The tvshow regions also use grouped labels (日韩, 欧美) and have no 香港 entry, unlike the
            // film region table.
            put("全部", "");
            put("内地", "内地");
            put("台湾", "台湾");
            put("日韩", "日韩");
            put("欧美", "欧美");
            put("其他", "其他");
        }});
    }};
    
    // 年份选项
    public static LinkedHashMap<String, String> years = new LinkedHashMap<String, String>() {{
        // One year list serves every type. After "全部" the years are fixed literals in descending
        // order, so a new year must be inserted just after this line to keep that order.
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
        // "更早" closes the list, and its value is the label itself rather than a number.
        put("更早", "更早");
    }};
    
    // 排序选项
    public static LinkedHashMap<String, String> sortOrders = new LinkedHashMap<String, String>() {{
        // This table has no "全部" entry. Its first option, "热播", carries the empty value, while the
        // other two map to the English tokens "time" and "score".
        put("热播", "");
        put("最新", "time");
        put("评分", "score");
    }};
}
