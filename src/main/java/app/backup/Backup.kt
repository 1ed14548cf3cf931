/*
 * Lists the JSON file names a backup archive carries and provides a cache directory, created on
 * first access, into which archives are unpacked.
 */
package app.backup

import com.galderen.movie.App
import java.io.File

val BackupFileNames by lazy {
    arrayOf(
        "movie_sources.json",
        "parsers.json",
        "replace_rules.json",
        "subscriptions.json",
        "histories.json",
        "collects.json",
        "records.json",
        "search_histories.json",
        "web_navigation_list.json"
    )
}

val BackupDir by lazy {
    File(App.instance2.cacheDir, "backup").also {
        if (!it.exists()) it.mkdirs()
    }.absolutePath
}
