/*
 * Declares no members of its own, so it carries only what BaseEntity defines.
 */
package com.galderen.movie.entity.report;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class ReportEntity extends BaseEntity {

}
