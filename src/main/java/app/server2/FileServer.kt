/*
 * Serves files from device storage for requests whose URI starts with "/file", taking the target
 * from the "path" query parameter, which is resolved to its canonical form and checked against
 * external storage and the app's external files directories before anything is read. Ordinary
 * files are sent whole or as a single byte range chosen by parseRange. Files ending in .m3u8 are
 * read as text and have some numeric tags normalised by fixDurations. They are then parsed as
 * multivariant or media playlists and rewritten by resolveUri so that relative and rooted URIs
 * point back at this same route on the requesting host. Most failures come back as 403 text
 * responses through forbiddenResponse.
 */
package app.server2

import android.os.Environment
import android.webkit.MimeTypeMap
import app.config.AppConfig
import logging.Logger
import app.server3.ParseRule
import com.k.base.BaseApplication
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import io.lindstrom.m3u8.model.AlternativeRendition
import io.lindstrom.m3u8.model.MasterPlaylist
import io.lindstrom.m3u8.model.MediaPlaylist
import io.lindstrom.m3u8.model.MediaSegment
import io.lindstrom.m3u8.model.SegmentKey
import io.lindstrom.m3u8.model.SegmentMap
import io.lindstrom.m3u8.model.Variant
import io.lindstrom.m3u8.parser.MasterPlaylistParser
import io.lindstrom.m3u8.parser.MediaPlaylistParser
import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.optionals.getOrNull
import kotlin.math.roundToInt

class FileServer : ParseRule {

    /**
     * Both parsers are created once per instance and reused on every request, to read the playlist
     * text and to write the rewritten model back out.
     */
    val playlistParser: MasterPlaylistParser = MasterPlaylistParser()
    val mediaPlaylistParser: MediaPlaylistParser = MediaPlaylistParser()

    override fun canHandle(session: IHTTPSession, uri: String): Boolean {
        // Matching is by prefix only, so "/file" and anything that merely begins with those
        // characters are routed here.
        return uri.startsWith("/file")
    }

    override fun serve(session: IHTTPSession, uri: String): Response {
        // Only the first "path" value is used, and a missing one is answered with 403 before any
        // file access.
        val filePath = session.parameters["path"]?.firstOrNull()
            ?: return forbiddenResponse("File path is required")

        // Security: Validate file path to prevent directory traversal attacks
        val file = File(filePath).canonicalFile
        // canonicalFile resolves ".." segments and symbolic links first, so the prefix checks
        // below compare the real location rather than the text the client sent.
        val allowedRoot = Environment.getExternalStorageDirectory().canonicalFile

        // Ensure file is within allowed directory
        if (!file.path.startsWith(allowedRoot.path) || !isInAllowedDirectory(file.path)) {
            // Both conditions must hold: the file is under the external storage root and also
            // under one of the directories returned by isInAllowedDirectory.
            return forbiddenResponse("Access denied")
        }

        if (!file.exists() || !file.isFile) {
            // A missing path and a directory both get 403 rather than 404, with only the file name
            // echoed back.
            return forbiddenResponse("File not found: ${file.name}")
        }

        // The extension is lowercased before lookup; an unknown or empty extension falls back to a
        // generic binary type.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT))
            ?: "application/octet-stream"

        // The host is only used to build absolute URLs inside rewritten playlists; without the
        // header it falls back to loopback with the configured port.
        val hostHeader = session.headers["host"]
            ?: "127.0.0.1:${getServerPort()}"

        val rangeHeader = session.headers["range"]

        return when {
            // The choice is made from the extension alone, so a playlist under another name is
            // streamed as a plain file.
            file.extension.lowercase(Locale.ROOT) == "m3u8" ->
                serveM3u8(file, mimeType, hostHeader)
            else ->
                serveFile(file, mimeType, rangeHeader)
        }
    }

    /**
     * Serve file with optional range request support for HTTP/206
     */
    fun serveFile(file: File, mimeType: String, rangeHeader: String?): Response {
        // The length is read once and used both for range arithmetic and for the total in
        // Content-Range.
        val fileLength = file.length()

        // Check if this is a range request
        if (!rangeHeader.isNullOrEmpty()) {
            val range = parseRange(rangeHeader, fileLength)
            if (range != null) {
                val inputStream = FileInputStream(file)
                // skip moves the stream to the range start, and the length passed below stops
                // reading after the last byte. For "bytes=0-499" on a 1000-byte file this gives
                // 500 bytes and "bytes 0-499/1000".
                inputStream.skip(range.start)

                val response = newFixedLengthResponse(
                    Response.Status.PARTIAL_CONTENT,
                    mimeType,
                    inputStream,
                    range.end - range.start + 1
                )
                response.addHeader(
                    "Content-Range",
                    "bytes ${range.start}-${range.end}/${fileLength}"
                )
                response.addHeader(
                    "Content-Length",
                    (range.end - range.start + 1).toString()
                )
                response.addHeader("Accept-Ranges", "bytes")
                return response
            } else {
                // Range Not Satisfiable
                val response = newFixedLengthResponse(
                    Response.Status.RANGE_NOT_SATISFIABLE,
                    "text/plain",
                    "Range Not Satisfiable"
                )
                // The "*" form tells the client the full size when no requested range can be
                // served.
                response.addHeader("Content-Range", "bytes */$fileLength")
                response.addHeader("Accept-Ranges", "bytes")
                return response
            }
        }

        // Full file serving
        return newFixedLengthResponse(Response.Status.OK, mimeType, FileInputStream(file), fileLength)
    }

    /**
     * Serve M3U8 playlist with rewritten URLs
     */
    fun serveM3u8(
        file: File,
        mimeType: String,
        hostHeader: String
    ): Response {
        // The whole playlist is loaded into memory as UTF-8, since it must be parsed and rewritten
        // as a unit.
        val m3u8Content = file.readText(Charsets.UTF_8)
        // The parent directory is the base against which relative segment and variant URIs are
        // resolved.
        val m3u8Dir = file.parentFile
            ?: return forbiddenResponse("Invalid directory")

        // Fix duration issues
        val fixedContent = fixDurations(m3u8Content)

        return try {
            // The kind of playlist is chosen by searching the text for the variant tag anywhere in
            // it, before any parsing.
            val modifiedContent = if (fixedContent.contains("#EXT-X-STREAM-INF")) {
                // Multivariant playlist
                rewriteMultivariant(fixedContent, m3u8Dir, hostHeader)
            } else {
                // Media playlist
                rewriteMediaPlaylist(fixedContent, m3u8Dir, hostHeader)
            }

            newFixedLengthResponse(Response.Status.OK, mimeType, modifiedContent)
        } catch (e: Exception) {
            // Any parse or rewrite error is turned into a 403 carrying the exception message
            // instead of propagating to the server.
            forbiddenResponse("M3U8 processing failed: ${e.message}")
        }
    }

    /**
     * Rewrite Multivariant HLS playlist
     */
    fun rewriteMultivariant(
        fixedContent: String,
        m3u8Dir: File,
        hostHeader: String
    ): String {
        val playlist = playlistParser.readPlaylist(fixedContent)
        // Every variant URI is rewritten; a variant always has one in this model, so no presence
        // check is needed.
        val updatedVariants = playlist.variants().map { variant ->
            Variant.Builder()
                .from(variant)
                .uri(resolveUri(variant.uri(), m3u8Dir, hostHeader))
                .build()
        }
        // Renditions without a URI are kept unchanged, and only those that have one are rebuilt.
        val updatedAlternativeRenditions = playlist.alternativeRenditions().map { rendition ->
            rendition.uri()?.getOrNull()?.let {
                AlternativeRendition.Builder()
                    .from(rendition)
                    .uri(resolveUri(it, m3u8Dir, hostHeader))
                    .build()
            } ?: rendition
        }
        // from(playlist) carries over all other tags, and then only the variant and rendition
        // lists are replaced.
        val newPlaylistBuilder = MasterPlaylist.Builder()
            .from(playlist).variants(updatedVariants).alternativeRenditions(updatedAlternativeRenditions)
        return playlistParser.writePlaylistAsString(newPlaylistBuilder.build())
    }

    /**
     * Rewrite HLS media playlist
     */
    fun rewriteMediaPlaylist(
        fixedContent: String,
        m3u8Dir: File,
        hostHeader: String
    ): String {
        val playlist = mediaPlaylistParser.readPlaylist(fixedContent)

        // Each segment is copied with its own URI rewritten, keeping duration, title and other
        // fields.
        val updatedSegments = playlist.mediaSegments().map { segment ->
            val segmentBuilder = MediaSegment.Builder()
                .from(segment)
                .uri(resolveUri(segment.uri(), m3u8Dir, hostHeader))

            // A key is rebuilt only when it has a URI; otherwise the original key object is kept.
            segment.segmentKey().getOrNull()?.let { key ->
                segmentBuilder.segmentKey(
                    key.uri().getOrNull()?.let {
                        SegmentKey.Builder()
                            .from(key)
                            .uri(resolveUri(it, m3u8Dir, hostHeader))
                            .build()
                    } ?: key
                )
            }

            // An initialization map always has a URI here, so it is rewritten whenever the map is
            // present.
            segment.segmentMap().getOrNull()?.let { map ->
                segmentBuilder.segmentMap(
                    SegmentMap.Builder()
                        .from(map)
                        .uri(resolveUri(map.uri(), m3u8Dir, hostHeader))
                        .build()
                )
            }

            segmentBuilder.build()
        }

        val newPlaylistBuilder = MediaPlaylist.Builder()
            .from(playlist)
            .mediaSegments(updatedSegments)

        return mediaPlaylistParser.writePlaylistAsString(newPlaylistBuilder.build())
    }

    /**
     * Fix duration values in M3U8 to avoid decimal issues
     */
    fun fixDurations(content: String): String {
        // The value group accepts an integer or a decimal, so both "10" and "10.6" match.
        val pattern = "#EXT-X-(TARGETDURATION|MEDIA-SEQUENCE|DISCONTINUITY-SEQUENCE):(\\d+(?:\\.\\d+)?)"
        val regex = Regex(pattern)
        return regex.replace(content) { match ->
            val tag = match.groupValues[1]
            // Parsing here also throws on an out-of-range value before the replacement is built.
            val value = match.groupValues[2].toFloat()
            // Target duration is rounded to the nearest integer, so "10.6" becomes 11. The
            // sequence tags are truncated as text, so "5.9" becomes "5".
            if (tag == "TARGETDURATION") {
                "#EXT-X-$tag:${value.roundToInt()}"
            } else {
                "#EXT-X-$tag:${match.groupValues[2].substringBefore('.')}"
            }
        }
    }

    /**
     * Check if file path is within allowed directories
     */
    fun isInAllowedDirectory(filePath: String): Boolean {
        val context = BaseApplication.getInstance()
        // Directories the context cannot provide are dropped, and if all are null no path is
        // allowed.
        val allowedDirs = listOfNotNull(
            context.getExternalFilesDir(null)?.absolutePath,
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.absolutePath,
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        )
        // This is a plain string prefix check on paths that serve has already canonicalised.
        return allowedDirs.any { allowedDir ->
            filePath.startsWith(allowedDir)
        }
    }

    /**
     * Resolve URI to absolute format
     * Handle both absolute paths and relative filenames
     */
    fun resolveUri(
        uri: String,
        baseDir: File,
        hostHeader: String
    ): String {
        // Full http and https URLs already point somewhere reachable and are returned untouched.
        if (isAbsoluteUrl(uri)) return uri

        // URLEncoder also encodes "/" as "%2F". A relative "batch_1.ts" under base "/a/b" becomes
        // "path=%2Fa%2Fb%2Fbatch_1.ts" on the same host.
        return if (uri.startsWith("/")) {
            // Absolute path like "/batch_1.ts"
            "http://$hostHeader/file?path=${URLEncoder.encode(uri, "UTF-8")}"
        } else {
            // Relative path like "batch_1.ts"
            val absolutePath = File(baseDir, uri).absolutePath
            "http://$hostHeader/file?path=${URLEncoder.encode(absolutePath, "UTF-8")}"
        }
    }

    fun isAbsoluteUrl(uri: String): Boolean {
        return uri.startsWith("http://") || uri.startsWith("https://")
    }

    /**
     * Used for every error in this class except the 416 case, so callers always see FORBIDDEN
     * regardless of cause.
     */
    fun forbiddenResponse(message: String): Response {
        return newFixedLengthResponse(
            Response.Status.FORBIDDEN,
            "text/plain",
            message
        )
    }

    /**
     * Get the actual server port from AppConfig
     */
    fun getServerPort(): Int {
        // Consulted only when the request has no Host header.
        return AppConfig.getServerPort()
    }

    /**
     * Helper data class for byte range
     */
    data class ByteRange(val start: Long, val end: Long)

    /**
     * Builds one EXTINF entry with the duration fixed to three decimals in US locale, so 4.0
     * becomes "#EXTINF:4.000," followed by the title and, on the next line, the URI.
     */
    fun formatSegment(mediaSegment: MediaSegment): String {
        val segmentBuilder = StringBuilder()

        val formattedDuration = String.format(Locale.US, "%.3f", mediaSegment.duration()) // Convert `double` to `String`
        segmentBuilder.append("#EXTINF:${formattedDuration},")

        mediaSegment.title().getOrNull()?.let { title -> // Extract from `Optional<String>`
            segmentBuilder.append(title)
        }

        segmentBuilder.append("\n${mediaSegment.uri()}") // Ensure segment URI is included

        return segmentBuilder.toString()
    }

    /**
     * Parse and cap the Range header
     * Examples: "bytes=0-499", "bytes=500-", "bytes=-500"
     */
    fun parseRange(rangeHeader: String, fileLength: Long): ByteRange? {
        // Handle zero-length files
        if (fileLength == 0L) {
            // An empty file cannot satisfy any range, so every range request on it yields 416.
            return null
        }

        if (rangeHeader.isEmpty() || !rangeHeader.startsWith("bytes=")) {
            return null
        }

        // Strips the "bytes=" prefix checked just above.
        val rangeSpec = rangeHeader.substring(6)
        val multipartSpecs = rangeSpec.split(",")
        // Only the first range of a list is served, so "bytes=0-9,20-29" yields bytes 0 to 9.
        val firstRange = multipartSpecs.first().trim()

        val hyphenIndex = firstRange.indexOf('-')
        if (hyphenIndex == -1) {
            return null
        }

        val startStr = firstRange.substring(0, hyphenIndex)
        val endStr = firstRange.substring(hyphenIndex + 1)

        return try {
            when {
                // Full range: "start-end"
                startStr.isNotEmpty() && endStr.isNotEmpty() -> {
                    // Note that this comparison rejects an inverted range such as "500-100"
                    // instead of swapping its bounds.
                    val start = startStr.toLong()
                    val end = endStr.toLong()

                    // Validate range - reject invalid ranges instead of capping
                    if (start < 0 || end < 0 || start > end || start >= fileLength) {
                        return null
                    }

                    // The end is capped to the last byte, so "900-2000" on a 1000-byte file
                    // becomes 900 to 999.
                    ByteRange(start, minOf(end, fileLength - 1))
                }
                // Start only: "start-"
                startStr.isNotEmpty() && endStr.isEmpty() -> {
                    val start = startStr.toLong()
                    if (start < 0 || start >= fileLength) {
                        return null
                    }
                    // An open end runs to the last byte, so "500-" on 1000 bytes gives 500 to 999.
                    ByteRange(start, fileLength - 1)
                }
                // End only (last N bytes): "-N"
                startStr.isEmpty() && endStr.isNotEmpty() -> {
                    val suffixLength = endStr.toLong()
                    // A zero or negative suffix such as "-0" asks for no bytes and is rejected.
                    if (suffixLength <= 0) {
                        return null
                    }
                    // The start is clamped at zero, so "-5000" on a 1000-byte file serves the
                    // whole file, and "-500" serves 500 to 999.
                    val start = maxOf(0L, fileLength - suffixLength)
                    ByteRange(start, fileLength - 1)
                }
                else -> null
            }
        } catch (e: NumberFormatException) {
            // Non-numeric bounds such as "bytes=a-b" are logged and treated as unsatisfiable.
            Logger.log(e, "Invalid range header: %s", rangeHeader)
            null
        }
    }
}
