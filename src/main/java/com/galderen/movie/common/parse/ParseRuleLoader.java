package com.galderen.movie.common.parse;

import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsers a subscription ships, in their stored order; the user's own parsers for no
 * subscription (as VideoDownloadStrategy picks them).
 */
public final class ParseRuleLoader {

    public static List<ParserConfig> fromSubscription(Subscription subscription) {
        List<ParserConfig> parsers = subscription == null ? ParserRepository.loadDefaults() : subscription.getParsersByAsc();
        return parsers == null ? new ArrayList<>() : parsers;
    }
}
