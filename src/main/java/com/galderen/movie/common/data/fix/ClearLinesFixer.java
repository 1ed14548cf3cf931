/*
 * Sets progress to 100 and logs a start message, then asks LinesFieldCleaner to clear lines data
 * and logs the result it reports.
 */
package com.galderen.movie.common.data.fix;

import com.galderen.movie.common.util.ProgressHelper;

import logging.Logger;

public class ClearLinesFixer {

    public static void fix() {
        
        ProgressHelper.setProgress(100);

        Logger.log("Start clear.");
        LinesFieldCleaner.clearAllLinesFields(cleared -> 
            Logger.log("Clear all lines fields success: "+ cleared));
    }

}
