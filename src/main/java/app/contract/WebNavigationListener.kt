/*
 * Callback contract for a view that handles website navigation groups: saved lists, loaded lists,
 * a raw response payload that may be null, and three separate error callbacks.
 */
package app.contract

import app.base.BaseView
import app.model.SourceGroup
import app.remote.ApiResponse

interface WebNavigationListener: BaseView {

    // 处理网站导航列表保存的回调
    fun onNavigationListSaved(webNavigationList: List<SourceGroup>)

    // 处理网站导航列表加载的回调
    fun onNavigationListLoaded(webNavigationList: List<SourceGroup>)

    // 处理导航数据加载的回调
    fun onNavigationDataLoaded(data: ApiResponse.Payload<List<SourceGroup>>?)

    // 处理导航列表加载的错误回调
    fun onNavigationListError(throwable: Throwable)

    // 处理导航加载的错误回调
    fun onNavigationLoadError(throwable: Throwable)

    // 处理导航保存的错误回调
    fun onNavigationSaveError(throwable: Throwable)
}
