/*
 * Matches a Character exactly when CharUtil.isBlankChar reports it as a blank character; it has no
 * fields of its own.
 */
package cn.hutool.core.text;

import cn.hutool.core.lang.Matcher;
import cn.hutool.core.util.CharUtil;

/**
 * Matcher的实现类，匹配空白符
 *
 */
public final class BlankCharMatcher implements Matcher<Character> {

	public BlankCharMatcher() {}

	// 参数未使用
	public BlankCharMatcher(int i) {}

	@Override
	public final boolean match(Character c) {
		return CharUtil.isBlankChar(c);
	}
}
