/*
 * Splits each string through StrSplitter.OooO00o, passing the trimFlag chosen at construction so
 * that every call uses the same flag.
 */
package cn.hutool.core.text;

import java.util.List;
import java.util.function.Function;

/**
 * 按trimFlag将字符串交给StrSplitter处理
 *
 */
public final class SplitFunction implements Function<String, List<String>> {
	public final boolean trimFlag;

	public SplitFunction(boolean trimFlag) {
		this.trimFlag = trimFlag;
	}

	@Override
	public final List<String> apply(String s) {
		return StrSplitter.OooO00o(trimFlag, s);
	}
}
