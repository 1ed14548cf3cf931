// Stands in for the log SDK's LogJSON (cn.vcinema.log.model.terminal, not served): the JSON text of a log frame.
package cn.vcinema.log.model.terminal;

import com.alibaba.fastjson.JSON;

/**
 * {@code {"a":[{"a_t":..., "a_0":..., "p":[{"p_0":...}]}], "t":{"t_1":...}}}; unset fields are left out.
 */
public class LogJSON {

    public static String generateJSON(LogFrame frame) {
        return JSON.toJSONString(frame);
    }
}
