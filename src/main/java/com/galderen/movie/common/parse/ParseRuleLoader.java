package com.galderen.movie.common.parse;

import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsers a subscription ships, in their stored order; an empty list for no subscription.
 */
public final class ParseRuleLoader {

    public static List<ParserConfig> fromSubscription(Subscription subscription) {
        List<ParserConfig> parsers = subscription == null ? null : subscription.getParsersByAsc();
        return parsers == null ? new ArrayList<>() : parsers;
    }
}
