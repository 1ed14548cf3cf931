/*
 * Callback contract for a view that saves and loads ReplaceRule lists, with a separate error
 * callback for each of the two operations.
 */
package app.contract

import app.base.BaseView
import com.galderen.movie.common.rule.bean.ReplaceRule

interface RuleListener: BaseView {

    // 处理替换规则保存的回调
    fun onReplaceRulesSaved(replaceRuleList: List<ReplaceRule>)

    // 处理替换规则加载的回调
    fun onReplaceRulesLoaded(replaceRuleList: List<ReplaceRule>)

    // 处理规则加载的错误回调
    fun onRulesLoadError(throwable: Throwable)
    // 处理规则保存的错误回调
    fun onRulesSaveError(throwable: Throwable)

}
