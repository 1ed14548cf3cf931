/*
 * Wraps the settings from the log config request in the field result.
 */
package com.galderen.movie.vclog.request;

import java.io.Serializable;

public class LogSetResult implements Serializable{
	public LogSetMode result;
}
