/*
 * Thin wrappers over fastjson that parse JSON text into strings, beans, bean lists or lists of
 * maps, and serialize objects back. Each passes fastjson's errors to the caller through a throws
 * Exception clause.
 */
package com.galderen.vcinemalibrary.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 解析json数据。
 */
public class FastJsonUtils {

    public static List<String> getStringList(String result)throws Exception{
        List<String> list=JSON.parseArray(result, String.class);
        return list;
    }

    public static <T> T getSingleBean(String result,Class<T> clazz)  throws Exception{
        T bean = JSON.parseObject(result,clazz);
        return bean;
    }

    public static <T> List<T> getBeanList(String result,Class<T> clazz)  throws Exception{
        List<T> list=JSON.parseArray(result, clazz);
        return list;
    }

    public static List<Map<String, Object>> getBeanMapList(String result)  throws Exception{
        List<Map<String, Object>> list ;
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // builds List<Map<String, Object>> rather than raw erased types.
        TypeReference<List<Map<String, Object>>> type = new TypeReference<List<Map<String, Object>>>() {};
        list = JSON.parseObject(result, type);
        return list;
    }

    public static String toJSONString(Object object) throws Exception {
        String json;
        json = JSON.toJSONString(object);
        return json;
    }

}
