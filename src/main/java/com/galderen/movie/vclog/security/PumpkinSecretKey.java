/*
 * Builds an AES key spec from a fixed string constant; only classes in this package can call it.
 */
package com.galderen.movie.vclog.security;

import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class PumpkinSecretKey {
	
    static final String ENCRYPT_LOG_PASSWORD = "YOUR_AES_KEY_16B";  
  
    PumpkinSecretKey() {  
  
    }  
  
    static Key generateKey() throws Exception {  
        try {  
            // The key bytes use the platform default charset; any failure is reported, printed,
            // then rethrown.
            return new SecretKeySpec(ENCRYPT_LOG_PASSWORD.getBytes(), "AES");  
        } catch (Exception e) {  
        	ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();  
            throw e;  
        }  
    }  

}
