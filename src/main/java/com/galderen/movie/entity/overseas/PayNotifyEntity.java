package com.galderen.movie.entity.overseas;

/**
 * The server's answer to a store purchase report; error_code "00000" means it was credited.
 */
public class PayNotifyEntity extends PayNotifyBaseEntity {
    public String error_code;
}
