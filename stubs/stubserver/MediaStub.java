// Stands in for the media hosts that the other version's player streams from: silent MP3 files of the asked length, made on request.
package stubserver;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * "media/{seconds}.mp3": that many seconds of silent MPEG-1 Layer III frames (128 kbit/s, mono,
 * 44.1 kHz, 417 bytes and 1152 samples a frame). "media/{seconds}.m3u8": an HLS playlist of that
 * length, in segments of at most ten seconds, each such an MP3.
 */
class MediaStub {

    private static final int FRAME_BYTES = 417;
    private static final byte[] HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0};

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
        long length = (long) Math.ceil(seconds * 44100 / 1152.0) * FRAME_BYTES;
        // Made as it is sent (a film's file is tens of megabytes): each frame a header, then silence.
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "audio/mpeg", new InputStream() {
            private long at;

            @Override
            public int read() {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (at >= length) {
                    return -1;
                }
                int n = (int) Math.min(len, length - at);
                for (int i = 0; i < n; i++, at++) {
                    b[off + i] = at % FRAME_BYTES < HEADER.length ? HEADER[(int) (at % FRAME_BYTES)] : 0;
                }
                return n;
            }
        }, length);
    }
}
