/*
 * A checked exception for business errors, such as a malformed query condition, with an optional
 * cause.
 */
package com.valvalio.crm.core.exception;

public class BusinessException extends Exception {
	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
	}
}
