/*
 * Accepts or rejects a Character by whatever EscapeUtil.OooO0O0 returns for it, keeping no state
 * of its own.
 */
package cn.hutool.core.util;

import cn.hutool.core.lang.Filter;

public final class EscapeCheckFilter implements Filter<Character> {

	public EscapeCheckFilter() {}

	// 参数未使用
	public EscapeCheckFilter(int i) {}

	@Override
	public final boolean accept(Character c) {
		return EscapeUtil.OooO0O0(c);
	}
}
