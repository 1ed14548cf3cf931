/*
 * Holds one play URL string, carried as the content of DiagnosisPlayInfo.
 */
package com.galderen.movie.netdiagnosis;

public class DiagnosisPlayEntity{
    public String play_url;
}
