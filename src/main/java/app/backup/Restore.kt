/*
 * Restores app data from a backup archive. The archive is first unzipped into BackupDir; then each
 * known JSON file is read, decrypted when needed, parsed into a list and written to its database
 * table or to settings. A file that is missing or fails to read or parse is skipped, and its table
 * is left as it was. Both stages show a toast on failure, while restoreAll shows the success toast
 * itself.
 */
package app.backup

import android.content.Context
import android.net.Uri
import app.model.SourceGroup
import app.storage.AesCrypto
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ZipUtils
import com.galderen.movie.common.data.AppDatabaseProvider
import com.galderen.movie.common.data.Collect
import com.galderen.movie.common.data.ParserConfig
import com.galderen.movie.common.data.PlayHistory
import com.galderen.movie.common.data.ProgressRecord
import com.galderen.movie.common.data.SearchHistory
import com.galderen.movie.common.data.Subscription
import com.galderen.movie.common.rule.bean.MovieSource
import com.galderen.movie.common.rule.bean.ReplaceRule
import com.galderen.movie.common.util.JsonUtils
import com.galderen.movie.common.util.ToastUtils
import com.galderen.movie.config.AppSettings
import java.io.File
import com.google.gson.reflect.TypeToken

object Restore {

    // Backup files may be encrypted; the raw text is used when decryption yields nothing.
    @Suppress("UNCHECKED_CAST")
    internal inline fun <reified T> readList(path: String, fileName: String): List<T>? = try {
        val f = File(path, fileName)
        if (f.exists()) {
            val enc = FileIOUtils.readFile2String(f)
            val dec = AesCrypto.decryptToString(enc)
            val raw = if (dec.isNullOrBlank()) enc else dec
            // The List<T> type is built at runtime from the reified T, so Gson creates T elements
            // rather than generic maps; the cast itself is unchecked.
            JsonUtils.getGson().fromJson<Any>(
                raw,
                TypeToken.getParameterized(List::class.java, T::class.java).type
            ) as List<T>
        } else {
            null
        }
    } catch (_: Exception) {
        // Any read, decrypt or parse error yields null, the same as a missing file, so callers
        // cannot tell the two apart and simply skip that file.
        null
    }

    fun restoreFromUri(context: Context, uri: Uri) {
        runCatching {
            // Unpacks the archive at the Uri's path into BackupDir, where restoreAll then looks
            // for the JSON files.
            ZipUtils.unzipFileByKeyword(uri.path, BackupDir, null)
        }.onFailure {
            ToastUtils.showToast("恢复失败")
            // Because onFailure is inline, this returns from restoreFromUri itself, so no restore
            // is attempted after a failed unzip.
            return
        }
        runCatching {
            restoreAll(BackupDir)
        }.onFailure {
            ToastUtils.showToast("恢复失败")
        }
    }

    fun restoreAll(path: String) {
        // Sources and parsers are inserted without clearing the table first, so backup rows are
        // added to the existing ones; how key clashes resolve depends on the DAO insert.
        readList<MovieSource>(path, "movie_sources.json")?.let {
            AppDatabaseProvider.getAppDatabase().movieSourceBeanDao.insert(*it.toTypedArray())
        }
        readList<ParserConfig>(path, "parsers.json")?.let {
            AppDatabaseProvider.getAppDatabase().parserBeanDao.insert(*it.toTypedArray())
        }
        readList<ReplaceRule>(path, "replace_rules.json")?.let {
            val replaceRuleBeanDao = AppDatabaseProvider.getAppDatabase().replaceRuleBeanDao
            // This table and the later ones are cleared only when their file parsed. A file
            // holding an empty list still parses, so it clears the table and inserts nothing.
            replaceRuleBeanDao.deleteAll()
            replaceRuleBeanDao.insert(*it.toTypedArray())
        }
        readList<Subscription>(path, "subscriptions.json")?.let {
            val subscriptionBeanDao = AppDatabaseProvider.getAppDatabase().subscriptionBeanDao
            subscriptionBeanDao.deleteAll()
            subscriptionBeanDao.insert(*it.toTypedArray())
        }
        readList<PlayHistory>(path, "histories.json")?.let {
            val historyDao = AppDatabaseProvider.getAppDatabase().historyDao
            historyDao.deleteAll()
            historyDao.insert(*it.toTypedArray())
        }
        readList<Collect>(path, "collects.json")?.let {
            val collectDao = AppDatabaseProvider.getAppDatabase().collectDao
            collectDao.deleteAll()
            collectDao.insert(*it.toTypedArray())
        }
        readList<ProgressRecord>(path, "records.json")?.let {
            val recordDao = AppDatabaseProvider.getAppDatabase().recordDao
            recordDao.deleteAll()
            recordDao.insert(*it.toTypedArray())
        }
        readList<SearchHistory>(path, "search_histories.json")?.let {
            val searchHistoryDao = AppDatabaseProvider.getAppDatabase().searchHistoryDao
            searchHistoryDao.deleteAll()
            searchHistoryDao.insert(*it.toTypedArray())
        }
        // The navigation list is assigned to app settings rather than written to the database.
        readList<SourceGroup>(path, "web_navigation_list.json")?.let {
            AppSettings.getInstance().localWebNavigationList = it
        }

        // This success toast is shown whenever the method finishes, even if every file was missing
        // or skipped.
        ToastUtils.showToast("恢复成功")
    }

}
