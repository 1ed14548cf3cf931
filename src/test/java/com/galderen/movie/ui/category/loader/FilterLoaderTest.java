package com.galderen.movie.ui.category.loader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cipher helpers that a category's filter script calls through the loader. */
public class FilterLoaderTest {

    @Test
    public void textEncryptedByTheScriptDecryptsBack() {
        FilterLoader loader = new FilterLoader();
        String key = "0123456789abcdef";
        String encrypted = loader.aesEncodeToString("类型=电影&page=1", key, "AES/CBC/PKCS5Padding", key);
        assertEquals("类型=电影&page=1", loader.aesBase64DecodeToString(encrypted, key, "AES/CBC/PKCS5Padding", key));
    }
}
