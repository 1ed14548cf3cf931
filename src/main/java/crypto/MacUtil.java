package crypto;

import cn.hutool.crypto.CryptoException;
import cn.hutool.crypto.digest.mac.MacEngine;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link MacEngine} 工具类
 *
 */
public final class MacUtil {


    /**
     * @param macEngine {@link MacEngine}
     * @param data      被摘要数据
     */
    public static void update(MacEngine macEngine, byte[] data) {
        // The whole array is fed; data must not be null.
        macEngine.update(data, 0, data.length);
    }

    /**
     * @param engine     {@link MacEngine}
     * @param in         {@link InputStream} 数据流
     * @param bufferSize 缓存大小
     * @return result
     */
    public static byte[] digestStream(MacEngine engine, InputStream in, int bufferSize) {
        // A non-positive buffer size falls back to 8192 bytes so the read buffer is never empty or
        // negative.
        if (bufferSize < 1) {
            bufferSize = 8192;
        }
        final byte[] buffer = new byte[bufferSize];
        int read;
        try {
            read = in.read(buffer, 0, bufferSize);

            while (read > -1) {
                engine.update(buffer, 0, read);
                read = in.read(buffer, 0, bufferSize);
            }
            return engine.doFinal();
        } catch (IOException e) {
            throw new CryptoException(e);
        } finally {
            // Runs after success and after an IOException alike, so the engine is left reset for
            // the next digest.
            engine.reset();
        }
    }
}
