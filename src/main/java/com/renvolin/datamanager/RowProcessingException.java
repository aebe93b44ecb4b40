package com.renvolin.datamanager;

import java.sql.SQLException;

/**
 *  Special exception thrown when fatal errors occur while processing a Row.
 *  Errors are fatal from the perspective of processing the Row being processing.
 */
public class RowProcessingException extends SQLException {
	/**
	 * Subclass of SQLException so existing SQLException handlers also catch row failures.
	 */
	public RowProcessingException() {
		super();
	}

	public RowProcessingException(String reason) {
		super(reason);
	}

	public RowProcessingException(String reason, String SQLState) {
		super(reason, SQLState);
	}

	public RowProcessingException(String reason, String SQLState,
		int vendorCode) {
		super(reason, SQLState, vendorCode);
	}
}
