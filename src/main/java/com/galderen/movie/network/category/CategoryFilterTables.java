/*
 * Holds a second set of flat label-to-parameter tables. Unlike the per-type tables in
 * CategoryCodeTables, these use the same genre, region, theme and year lists for every media type.
 * They also include a letter-coded sort table and a table of ranking ids. Each is a LinkedHashMap
 * built by a double-brace initializer at class load, so iteration keeps put order.
 */
package com.galderen.movie.network.category;

import java.util.LinkedHashMap;

/**
 * 分类筛选码表
 */
public class CategoryFilterTables {

    // ============================================================
    // 筛选条件 → 参数值映射表
    // ============================================================

    /** 类型: 筛选显示名 → 参数值 */
    public static LinkedHashMap<String, String> mediaTypeFilters = new LinkedHashMap<String, String>() {{
        // Media types here map to their Chinese names rather than to English codes, so these
        // values cannot serve as keys into CategoryCodeTables.genreFiltersByType.
        put("全部", "");
        put("电影", "电影");
        put("电视剧", "电视剧");
        put("综艺", "综艺");
        put("动漫", "动漫");
        put("纪录片", "纪录片");
        put("短片", "短片");
    }};

    /** 剧情: 筛选显示名 → 参数值 */
    public static LinkedHashMap<String, String> genreFilters = new LinkedHashMap<String, String>() {{
        put("全部", "");
        put("剧情", "剧情");
        put("喜剧", "喜剧");
        put("动作", "动作");
        put("爱情", "爱情");
        put("科幻", "科幻");
        put("动画", "动画");
        put("悬疑", "悬疑");
        put("惊悚", "惊悚");
        put("恐怖", "恐怖");
        put("犯罪", "犯罪");
        put("同性", "同性");
        put("音乐", "音乐");
        put("歌舞", "歌舞");
        put("传记", "传记");
        put("历史", "历史");
        put("战争", "战争");
        put("西部", "西部");
        put("奇幻", "奇幻");
        put("冒险", "冒险");
        put("灾难", "灾难");
        put("武侠", "武侠");
        put("情色", "情色");
    }};

    /** 地区: 筛选显示名 → 参数值 */
    public static LinkedHashMap<String, String> regionFilters = new LinkedHashMap<String, String>() {{
        put("全部", "");
        // The mainland, Hong Kong and Taiwan labels carry a China prefix that the shorter labels
        // in CategoryCodeTables lack, so a label taken from one table will not be found in the
        // other.
        put("中国大陆", "中国大陆");
        put("欧美", "欧美");
        put("美国", "美国");
        put("中国香港", "中国香港");
        put("中国台湾", "中国台湾");
        put("日本", "日本");
        put("韩国", "韩国");
        put("英国", "英国");
        put("法国", "法国");
        put("德国", "德国");
        put("意大利", "意大利");
        put("西班牙", "西班牙");
        put("印度", "印度");
        put("泰国", "泰国");
        put("俄罗斯", "俄罗斯");
        put("伊朗", "伊朗");
        put("加拿大", "加拿大");
        put("澳大利亚", "澳大利亚");
        put("爱尔兰", "爱尔兰");
        put("瑞典", "瑞典");
        put("巴西", "巴西");
        put("丹麦", "丹麦");
    }};

    /** 题材: 筛选显示名 → 参数值 */
    public static LinkedHashMap<String, String> themeFilters = new LinkedHashMap<String, String>() {{
        put("全部", "");
        put("经典", "经典");
        put("青春", "青春");
        put("文艺", "文艺");
        put("搞笑", "搞笑");
        put("励志", "励志");
        put("魔幻", "魔幻");
        put("感人", "感人");
        put("女性", "女性");
        put("黑帮", "黑帮");
    }};

    /** 年代: 筛选显示名 → 参数值（年份范围） */
    public static LinkedHashMap<String, String> yearFilters = new LinkedHashMap<String, String>() {{
        put("全部", "");
        // Each value is a lower and an upper year joined by a comma and a space. A single-year
        // label repeats the same year as both bounds, so its range covers exactly that year.
        put("2025", "2025, 2025");
        put("2024", "2024, 2024");
        put("2023", "2023, 2023");
        put("2022", "2022, 2022");
        put("2021", "2021, 2021");
        put("2020", "2020, 2020");
        put("2019", "2019, 2019");
        // Decade labels widen the range to ten years, from the year ending in 0 to the year ending
        // in 9. The last bucket uses 1 as its lower bound, so it covers every year before the
        // earliest decade bucket.
        put("2010年代", "2010, 2019");
        put("2000年代", "2000, 2009");
        put("90年代", "1990, 1999");
        put("80年代", "1980, 1989");
        put("70年代", "1970, 1979");
        put("60年代", "1960, 1969");
        put("更早", "1, 1959");
    }};

    // ============================================================
    // 排序码表
    // ============================================================

    /** 排序码: UI显示名 → 排序字母码 */
    public static LinkedHashMap<String, String> sortCodes = new LinkedHashMap<String, String>() {{
        // Sort options are single upper-case letters instead of the English words in
        // CategoryCodeTables.sortOrders, and the default entry has a letter of its own rather than
        // an empty value.
        put("默认", "U");
        put("热度", "T");
        put("评分", "S");
        put("最新", "R");
    }};

    // ============================================================
    // 排行榜 ID 码表
    // ============================================================

    /** 排行榜名 → 排行榜ID */
    public static LinkedHashMap<String, String> rankingIds = new LinkedHashMap<String, String>() {{
        // 总排行榜
        put("一周口碑电影榜", "movie_weekly_best");
        // Ranking ids come in two shapes: lower-case words joined by underscores, and
        // nine-character codes of upper-case letters and digits. Both are stored as plain strings,
        // so a new entry must copy its id exactly.
        put("华语口碑剧集榜", "tv_chinese_best_weekly");
        put("全球口碑剧集榜", "tv_global_best_weekly");
        put("国内口碑综艺榜", "show_chinese_best_weekly");
        put("国外口碑综艺榜", "show_global_best_weekly");
        put("2020年度冷门佳片", "ECGY5FDUA");
        put("近期热门美剧榜", "ECFA5DI7Q");
        put("近期热门大陆剧榜", "EC74443FY");
        put("近期热门日剧榜", "ECNA46YBA");
        put("近期热门韩剧榜", "ECBE5CBEI");
        // 类型+高分经典榜
        put("高分经典喜剧片", "movie_comedy");
        put("高分经典动作片", "movie_action");
        put("高分经典爱情片", "movie_love");
        put("高分经典科幻片", "movie_scifi");
        put("高分经典动画片", "film_genre_31");
        put("高分经典悬疑片", "film_genre_32");
        put("高分经典惊悚片", "film_genre_33");
        put("高分经典恐怖片", "film_genre_34");
        put("高分经典犯罪片", "film_genre_46");
        put("高分经典音乐片", "film_genre_39");
        put("高分经典歌舞片", "film_genre_40");
        put("高分经典传记片", "film_genre_43");
        put("高分经典历史片", "film_genre_44");
        put("高分经典战争片", "film_genre_45");
        put("高分经典冒险片", "film_genre_49");
        put("高分经典灾难片", "natural_disasters");
        put("高分经典武侠片", "film_genre_50");
        put("高分经典情色片", "film_genre_37");
        put("高分经典美剧", "ECVACWVGI");
        put("高分经典大陆剧", "ECT45KVZI");
        put("高分经典日剧", "ECBQCUATA");
        put("高分经典韩剧", "EC6EC5GBQ");
        put("高分经典英剧", "ECVACXBWI");
        put("高分经典港剧", "ECVM47WUA");
        put("高分经典台剧", "ECBI5EL6A");
        put("高分经典泰剧", "ECRM5BIFQ");
    }};

}
