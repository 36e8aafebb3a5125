package com.gf.util.logic.exception;

/**
 * Error of the application with a message
 */
public class GenericException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * This is unchecked; removeResource throws it for a label that is not bundle.key.
	 */
	public GenericException(String pMessage) {
		super(pMessage);
	}
}
