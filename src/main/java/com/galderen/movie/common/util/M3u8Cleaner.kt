/*
 * Downloads M3U8 playlists over HTTP, strips text matched by the selected replace rules, and
 * rewrites relative URIs to absolute ones. downloadAndClean fetches a URL and follows
 * #EXT-X-STREAM-INF entries down to a nested playlist. It then passes the last text it fetched to
 * cleanContent. cleanContent collects the patterns of rules whose scopes match the URL, removes
 * each one as a regex or as literal text, and resolves URI lines against a base URL. Rules are
 * read through getSelectedRules, and getInstance hands out one shared instance.
 */
package com.galderen.movie.common.util

import com.galderen.movie.common.data.ReplaceRuleManager
import com.galderen.movie.common.rule.bean.ReplaceRule
import rulebase.BaseRuleSource
import logging.Logger
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Most members are open, so a subclass can replace the HTTP client, the rule lookup or the
 * fetching.
 */
open class M3u8Cleaner {

    /**
     * 当前选中替换规则的缓存
     * Cache of the currently selected replace rules
     */
    @JvmField
    @Volatile
    var cachedRules: List<ReplaceRule>? = null


    open fun getHttpClient2(): OkHttpClient {
        return BaseRuleSource.httpClient()
    }

    /**
     * 匹配多个正则表达式并替换
     * Match and replace multiple regular expressions
     */
    open fun removePatterns(line: String, patterns: Set<String>): String {
        var result = line
        // A pattern that compiles is applied as a regex, and any other pattern is removed as
        // literal text; for example "ad[0-9]" removes "ad7", while "ad[" is removed only where
        // those exact characters appear.
        patterns.forEach { pattern ->
            result = if (isValidRegex(pattern)) {
                result.replace(Regex(pattern), "")
            } else {
                result.replace(pattern, "")
            }
        }
        return result
    }


    /**
     * 清理M3U8内容
     * Clear M3U8 content
     */
    open fun cleanContent(
        url: String? = null,
        content: String,
        replaceAll: Boolean = true,
        base: String? = url,
    ): String {
        val patterns = getPatternsForUrl(url)
        // When no rule matches, the content comes back untouched, so its URI lines are not
        // resolved either.
        if (patterns.isEmpty()) return content

        var result = content
        patterns.forEach { pattern ->
            result = removePatterns(result, setOf(pattern))
        }

        return buildString {
            result.lines().forEach { line ->
                val modifiedLine = if (isUriLine(line)) resolveLine(base.orEmpty(), line) else line
                // Blank lines, including those left empty by pattern removal, are dropped from the
                // output.
                if (modifiedLine.isNotBlank()) appendLine(modifiedLine)
            }
        }
    }


    /**
     * 下载并清理M3U8内容
     * Download and clean M3U8 content
     */
    open fun downloadAndClean(
        url: String,
        headers: Map<String, String> = emptyMap(),
        maxDepth: Int = 5,
    ): String {
        return try {
            val response = fetchResponse(url, headers)
            // A non-2xx first response is closed and yields an empty string.
            if (!response.isSuccessful) {
                Logger.w("HTTP ${response.code()} for $url")
                response.close()
                return ""
            }

            var content = response.body()!!.string()
            var currentUrl = url
            var recursionDepth = 0
            while (recursionDepth < maxDepth) {
                val result = Regex("#EXT-X-STREAM-INF(.*)\\r?\\n?(.*)").find(content)
                    ?: break
                var newUrl = result.groupValues[2]
                if (!newUrl.startsWith("http")) {
                    newUrl = resolveUrl(currentUrl, newUrl)
                }
                // Without this check, a playlist that points to itself would be fetched again on
                // every pass until maxDepth ran out.
                if (newUrl == currentUrl) {
                    Logger.w("Self-loop: $newUrl")
                    break
                }
                val res1 = fetchResponse(newUrl, headers)
                // A failed nested fetch keeps the last good content rather than discarding it.
                if (!res1.isSuccessful) {
                    res1.close()
                    break
                }
                content = res1.body()!!.string()
                currentUrl = newUrl
                // With maxDepth 5, at most five nested playlists are fetched after the first one.
                recursionDepth++
            }
            // The last playlist fetched is cleaned with the rules of the first URL and resolved
            // against its own URL. Failures anywhere end up as an empty string, never an exception.
            cleanContent(url, content, true, currentUrl)
        } catch (e: Exception) {
            Logger.e(e, "Failed to clean $url")
            ""
        }
    }


    /**
     * 获取URL对应的匹配模式
     * Get the corresponding matching pattern for the URL
     */
    private fun getPatternsForUrl(url: String?): Set<String> {
        // Without a URL, no scope check is possible, so the patterns of every selected rule apply.
        if (url == null) {
            val result = mutableListOf<String>()
            getSelectedRules().forEach { rule ->
                result.addAll(rule.patterns.orEmpty())
            }
            return result.toSet()
        }
        val patterns = mutableSetOf<String>()
        // A rule applies if any entry in its scopes list, or its single scope string, matches the
        // URL; a match that throws counts as no match.
        getSelectedRules().forEach { rule ->
            val hasMatch =
                rule.scopes.any { runCatching { matchesPattern(url, it) }.getOrDefault(false) }
                        || (!rule.scope.isNullOrEmpty() && runCatching {
                    matchesPattern(
                        url,
                        rule.scope
                    )
                }
                    .getOrDefault(false))
            if (hasMatch) {
                rule.patterns?.let { patterns.addAll(it) }
            }
        }

        return patterns
    }

    open fun getSelectedRules(): List<ReplaceRule> {
        // The rule list is fetched on each call, and cachedRules is reassigned only when the new
        // list differs by equals.
        val res = ReplaceRuleManager.getSelectedReplaceRule()
        if (cachedRules == null || cachedRules != res) {
            cachedRules = res
        }
        return cachedRules!!
    }


    /**
     * 检查正则表达式是否有效
     * Check if the regular expression is valid
     */
    private fun isValidRegex(pattern: String?): Boolean {
        // Null or empty patterns are treated as invalid, so removePatterns falls back to literal
        // replacement.
        if (pattern.isNullOrEmpty()) return false
        return try {
            Pattern.compile(pattern)
            true
        } catch (e: PatternSyntaxException) {
            Logger.w("Invalid regex: $pattern")
            false
        }
    }

    open fun matchesPattern(text: String, pattern: String): Boolean {
        // A plain substring hit is tried first, then a regex match; for example "a.b" matches
        // "axb" only through the regex, and a pattern that does not compile simply gives false.
        return text.contains(pattern) || runCatching {
            pattern.toRegex().containsMatchIn(text)
        }.getOrDefault(false)
    }

    // 公共非标签行判断方法
    private fun isUriLine(line: String): Boolean {
        return line.isNotEmpty() &&
                (!line.startsWith("#") && !line.startsWith("http") || line.startsWith(TAG_EXT_X_KEY))
    }

    /**
     * 下载URL并返回Response
     * Download the URL and return the Response
     */
    @Throws(IOException::class)
    open fun fetchResponse(url: String, headers: Map<String, String>): Response {
        // execute() blocks the calling thread until the response headers arrive, and the caller
        // must close the returned response.
        return getHttpClient2().newCall(
            Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .build()
        ).execute()
    }

    /**
     * 检查URL是否需要清理
     * Check if the URL needs to be cleaned
     */
    open fun needsCleaning(url: String): Boolean {
        // Only the scopes lists are checked here, not the single scope string that
        // getPatternsForUrl also accepts.
        if (!url.contains(".m3u8")) return false
        val selectedRules = getSelectedRules()
        if (selectedRules.isEmpty()) return false
        val scopes = selectedRules.flatMap { it.scopes }.toSet()
        return scopes.any { matchesPattern(url, it) }
    }

    /**
     * 解析行内的URL
     * Resolve the URL within a line
     */
    private fun resolveLine(base: String, line: String): String {
        return when {
            line.startsWith(TAG_EXT_X_KEY) -> {
                URI_REGEX.toRegex().find(line)?.let { match ->
                    if (match.groupValues[1].startsWith("http")) return@let line
                    val resolvedUri = resolveUrl(base, match.groupValues[1])
                    // The quoted URI value is replaced with its resolved form, and every copy of
                    // that text in the line is replaced.
                    line.replace(match.groupValues[1], resolvedUri)
                } ?: line
            }

            else -> resolveUrl(base, line)
        }
    }

    /**
     * 根据基础URL和路径解析为完整URL
     * Resolve to a full URL based on the base URL and path
     */
    private fun resolveUrl(url: String, path: String): String {
        return try {
            buildString {
                if (path.startsWith("/")) {
                    val hostEnd = url.indexOf('/', url.indexOf("://") + 3)
                    append(if (hostEnd < 0) url else url.substring(0, hostEnd))
                } else {
                    append(url.substring(0, url.lastIndexOf("/") + 1))
                }
                append(path)
            }
        } catch (e: Exception) {
            // An empty string is returned on failure, so the caller gets a blank result instead of
            // an exception.
            Logger.e(e, "Failed to resolve URL: $url + $path")
            ""
        }
    }


    companion object {
        const val TAG_EXTINF = "#EXTINF"
        const val TAG_DISCONTINUITY = "#EXT-X-DISCONTINUITY"
        const val TAG_EXT_X_KEY = "#EXT-X-KEY"
        const val TAG_ENDLIST = "#EXT-X-ENDLIST"

        @JvmField
        val DISCONTINUITY_REGEX: Pattern =
            Pattern.compile("$TAG_DISCONTINUITY[\\s\\S]*?(?=$TAG_DISCONTINUITY|\$)")

        @JvmField
        val DURATION_REGEX: Pattern = Pattern.compile("$TAG_EXTINF:([\\d\\.]+)\\b")
        /**
         * Group 1 captures the shortest quoted value after URI=.
         */
        private val URI_REGEX = Pattern.compile("URI=\"(.+?)\"")

        @Volatile
        private var cachedInstance: M3u8Cleaner? = null

        @JvmStatic
        fun getInstance(): M3u8Cleaner {
            // 首次检查，减少不必要的同步
            var instance = cachedInstance
            // This is double-checked locking: the volatile field makes the instance visible to
            // other threads, and the second read inside the lock stops two threads from each
            // creating one.
            if (instance == null) {
                synchronized(this) {
                    instance = cachedInstance
                    if (instance == null) {
                        instance = M3u8Cleaner()
                        cachedInstance = instance
                    }
                }
            }
            return instance!!
        }

    }
}
