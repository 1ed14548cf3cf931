package com.galderen.movie.utils;

import app.network.DomainConfig;

/**
 * Addresses of the terms of service and privacy pages on the older version's web site (sent to a
 * stand-in server when the app.server.base setting is on).
 */
public class Constants {
    public static final String TERMOFSERVICEURL = DomainConfig.resolve("https://pay.example/h5/term_of_service.html");
    public static final String PRIVACYPOLICYURL = DomainConfig.resolve("https://pay.example/h5/privacy_policy.html");
}
