package app.webview

/**
 * WebView 控制器接口
 * 定义对 WebView 的基本操作
 */
interface WebViewController {
    /**
     * 加载指定的 URL
     */
    fun loadUrl(url: String)

    /**
     * 重新加载当前页面
     */
    fun reload()

    /**
     * 向 WebView 发送消息
     */
    fun postMessage(obj: Any)

    /**
     * 检查 WebView 是否可以回退
     */
    fun canGoBack(): Boolean

    /**
     * 停止当前加载
     */
    fun stop()
}
