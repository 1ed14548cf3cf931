/*
 * Serves as a Serializable base for entities stored with LitePal, by extending LitePalSupport and
 * providing a public no-argument constructor.
 */
package com.galderen.movie.entity.overseas;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class PayNotifyBaseEntity extends LitePalSupport implements Serializable{


    public PayNotifyBaseEntity() {
    }

}
