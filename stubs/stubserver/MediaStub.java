// Stands in for the media hosts that the other version's player streams from: silent MP3 files of the asked length, made on request.
package stubserver;

import java.io.ByteArrayInputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * "media/{seconds}.mp3": that many seconds of silent MPEG-1 Layer III frames (128 kbit/s, mono,
 * 44.1 kHz, 417 bytes and 1152 samples a frame). "media/{seconds}.m3u8": an HLS playlist of that
 * length, in segments of at most ten seconds, each such an MP3.
 */
class MediaStub {

    private static final int FRAME_BYTES = 417;

    static NanoHTTPD.Response serve(String rest) {
        if (rest.matches("\\d+\\.m3u8")) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
            for (int left = Integer.parseInt(rest.substring(0, rest.indexOf('.'))); left > 0; left -= 10) {
                m3u8.append("#EXTINF:").append(Math.min(left, 10)).append(",\n").append(Math.min(left, 10)).append(".mp3\n");
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/vnd.apple.mpegurl", m3u8 + "#EXT-X-ENDLIST\n");
        }
        if (!rest.matches("\\d+\\.mp3")) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "not found: " + rest);
        }
        int seconds = Integer.parseInt(rest.substring(0, rest.indexOf('.')));
        int frames = (int) Math.ceil(seconds * 44100 / 1152.0);
        byte[] mp3 = new byte[frames * FRAME_BYTES];
        for (int i = 0; i < mp3.length; i += FRAME_BYTES) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
            mp3[i + 3] = (byte) 0xC0;
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "audio/mpeg",
                new ByteArrayInputStream(mp3), mp3.length);
    }
}
