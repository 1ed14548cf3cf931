/*
 * Accepts or rejects a Character by whatever EscapeUtil.OooO00o returns for it, keeping no state
 * of its own.
 */
package cn.hutool.core.util;

import cn.hutool.core.lang.Filter;

public final class EscapeCharFilter implements Filter<Character> {

	public EscapeCharFilter() {}

	// 参数未使用
	public EscapeCharFilter(int i) {}

	@Override
	public final boolean accept(Character c) {
		return EscapeUtil.OooO00o(c);
	}
}
