package com.obvono.lib.exceptions;

/**
 * Thrown when the parameters that a screen is started with don't match what it expects.
 */
public class GzMisMatchParameterException extends Exception {

	public GzMisMatchParameterException(String message)
	{
		super(message);
	}
}
