package com.galderen.movie.entity.vod.alipay;

import java.util.Map;

/**
 * A wallet payment's outcome as its SDK hands it back (a map); resultStatus "9000" means paid.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
