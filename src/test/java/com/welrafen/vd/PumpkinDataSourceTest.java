package com.welrafen.vd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.LinkedHashMap;

/**
 * The address that plays is the one at currentUrlIndex in the server's order of qualities.
 */
public class PumpkinDataSourceTest {

    @Test
    public void currentAddressFollowsTheIndexInServerOrder() {
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("超清_900M", "http://h/3.mp4");
        urls.put("标清_300M", "http://h/1.mp4");
        urls.put("高清_600M", "http://h/2.mp4");
        PumpkinDataSource source = new PumpkinDataSource(urls);
        assertEquals("http://h/3.mp4", source.getCurrentUrl());
        assertEquals("超清_900M", source.getCurrentKey());

        source.currentUrlIndex = 2;
        assertEquals("http://h/2.mp4", source.getCurrentUrl());
        assertEquals("高清_600M", source.getCurrentKey());
        assertEquals("http://h/1.mp4", source.getValueFromLinkedMap(1));
        assertEquals("标清_300M", source.getKeyFromDataSource(1));

        // No quality chosen (an empty list gives -1) or past the end: nothing plays.
        source.currentUrlIndex = -1;
        assertNull(source.getCurrentUrl());
        assertNull(source.getCurrentKey());
        source.currentUrlIndex = 3;
        assertNull(source.getCurrentUrl());
    }
}
