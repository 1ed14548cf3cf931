/*
 * Static platform constants: a fixed platform name, an access secret, a platform code that can be
 * changed at runtime and starts at 1, and the string forms of each code in VC_PLATFROM.
 */
package com.galderen.vcinemalibrary.cinemacommon;

public class PumpkinParameters {


    public static final String PLATFORM_NAME = "STRAWBERRY_APH";
    public final static String accessSecret = "YOUR_ACCESS_SECRET";
    public static int platform = 1; // 1- pad ; 2 - phone ; 3-aph; 4 - tv


    public static class VC_PLATFROM {
        public static final String iPAD = "1";
        public static final String iPhone = "2";
        public static final String APH = "3";

        public static final String ATV = "4";
    }
}
