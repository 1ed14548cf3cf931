/*
 * Function that returns its input trimmed through hutool StrUtil.trim when trimResults is set, and
 * unchanged otherwise.
 */
package function;

import cn.hutool.core.text.split.SplitIter;

import java.util.function.Function;

public final class SplitFunction implements Function<String, Object> {

    public final boolean trimResults;

    public SplitFunction(boolean trimResults) {
        this.trimResults = trimResults;
    }

    @Override
    public Object apply(String str) {
        return trimResults ? cn.hutool.core.util.StrUtil.trim(str) : str;
    }


}
