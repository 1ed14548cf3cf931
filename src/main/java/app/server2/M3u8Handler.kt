/*
 * Serves requests whose path ends in /m3u8. It downloads the playlist named by the url query
 * parameter, passes it through M3u8Cleaner with the request's headers, and streams the cleaned
 * text back as a chunked plain-text response.
 */
package app.server2

import app.server3.ParseRule
import com.galderen.movie.common.util.M3u8Cleaner
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import java.io.ByteArrayInputStream
import java.nio.charset.Charset

class M3u8Handler : ParseRule {

    override fun canHandle(session: IHTTPSession, uri: String): Boolean {
        return uri.endsWith("/m3u8")
    }

    override fun serve(session: IHTTPSession, uri: String): Response {
        // A missing url parameter becomes an empty string, which is still passed to the cleaner.
        val url = session.getParameters()["url"]?.firstOrNull() ?: ""
        // headers whose value points at the local server are not forwarded
        val data = M3u8Cleaner.getInstance()
            .downloadAndClean(url, session.headers.filter { !it.value.contains("127.0.0.1") }.toMap())
        return NanoHTTPD.newChunkedResponse(
            Response.Status.OK,
            "text/plain",
            ByteArrayInputStream(data.toByteArray(Charset.defaultCharset()))
        )
    }

}
