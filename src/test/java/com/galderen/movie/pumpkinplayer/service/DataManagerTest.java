package com.galderen.movie.pumpkinplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galderen.movie.entity.videodetail.DemandMovieType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways a paid film can be had (its demand types: R for money, S for seeds) decide what the
 * player offers when its trailer ends: a money-only prompt, the seed prompt, or an update of the app
 * for a way this version does not know.
 */
public class DataManagerTest {

    private static List<DemandMovieType> types(String... kinds) {
        List<DemandMovieType> list = new ArrayList<>();
        for (String kind : kinds) {
            DemandMovieType type = new DemandMovieType();
            type.setGoods_paid_type(kind);
            type.setSeed_price(kind.equals("S") ? 50 : 0);
            list.add(type);
        }
        return list;
    }

    @Test
    public void theDemandTypesPickThePrompt() {
        assertTrue(DataManager.Util.isOnlySupportPayVod(types("R")));
        assertFalse(DataManager.Util.isOnlySupportPayVod(types("S")));
        assertFalse(DataManager.Util.isOnlySupportPayVod(types("R", "S")));
        assertFalse(DataManager.Util.isOnlySupportPayVod(null));

        assertTrue(DataManager.Util.support(types("S", "R")));
        assertFalse("a way this version does not know", DataManager.Util.support(types("S", "V")));
        assertFalse(DataManager.Util.support(types()));

        assertEquals(50, DataManager.Util.getType(types("R", "S"), "S").getSeed_price());
        assertNull(DataManager.Util.getType(types("R"), "S"));
    }
}
