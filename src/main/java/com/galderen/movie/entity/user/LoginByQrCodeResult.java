package com.galderen.movie.entity.user;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to confirming a login by QR code (status fields only).
 */
public class LoginByQrCodeResult extends BaseEntity {
}
