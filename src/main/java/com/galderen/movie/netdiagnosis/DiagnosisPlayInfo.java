/*
 * Wraps a DiagnosisPlayEntity as content, on top of the BaseEntity fields it inherits.
 */
package com.galderen.movie.netdiagnosis;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class DiagnosisPlayInfo extends BaseEntity{
    public DiagnosisPlayEntity content;
}
