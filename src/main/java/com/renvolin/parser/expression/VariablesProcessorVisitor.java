package com.renvolin.parser.expression;

/**
 * This class is a visitor of the expression AST. It renumbers the
 * variables when a column is deleted or moved, so that the variables
 * remain attached to the same columns.
 */
public class VariablesProcessorVisitor extends PrintVisitor {
	/** Indicates no operation is performed */
	public static final int OPERATION_NONE = -1;
	/** Indicates that a column is deleted */
	public static final int OPERATION_DELETE = 0;
	/** Indicates that a column is moved up */
	public static final int OPERATION_UP = 1;
	/** Indicates that a column is moved down */
	public static final int OPERATION_DOWN = 2;

	/**
	 * Counts every variable visited, including ones the operation leaves unchanged.
	 */
	private int _nvars = 0;
	private int _varIdx = -1;
	private int _operation = OPERATION_NONE;

	//
	// Constructor
	//

	/**
	 * Creates a VariablesProcessorVisitor.
	 * 
	 * @param operation
	 *            The operation to perform.
	 * @param varIdx
	 *            The index of the affected column.
	 */
	public VariablesProcessorVisitor(int operation, int varIdx) {
		_operation = operation;
		_varIdx = varIdx;
	}

	//
	// Visitor methods
	//

	/**
	 * Visits a variable. Processes the affected variables.
	 * 
	 * @param node
	 *            The node.
	 * @param data
	 *            The data.
	 */
	@Override
	public Object visit(ASTVariable node, Object data) {
		_nvars++;
		StringBuffer buf = (StringBuffer) data;
		String var = node.getName();
		// Variable names are expected to be a one-character prefix followed by an integer, like
		// "$3". Other names throw NumberFormatException.
		int varNo = Integer.parseInt(var.substring(1));
		switch (_operation) {
		case OPERATION_NONE:
		default:
			buf.append(var);
			break;
		// The deleted column's variable becomes "$#", and higher indices shift down by one; with
		// index 2, "$3" becomes "$2".
		case OPERATION_DELETE:
			if (varNo == _varIdx) {
				buf.append("$#");
			} else if (varNo > _varIdx) {
				buf.append("$");
				buf.append(varNo - 1);
			} else {
				buf.append(var);
			}
			break;
		// Swaps the column with the one above it; with index 3, "$3" becomes "$2" and "$2" becomes
		// "$3".
		case OPERATION_UP:
			if (varNo == _varIdx) {
				buf.append("$");
				buf.append(varNo - 1);
			} else if (varNo == _varIdx - 1) {
				buf.append("$");
				buf.append(varNo + 1);
			} else {
				buf.append(var);
			}
			break;
		// Swaps the column with the one below it; with index 3, "$3" becomes "$4" and "$4" becomes
		// "$3".
		case OPERATION_DOWN:
			if (varNo == _varIdx) {
				buf.append("$");
				buf.append(varNo + 1);
			} else if (varNo == _varIdx + 1) {
				buf.append("$");
				buf.append(varNo - 1);
			} else {
				buf.append(var);
			}
			break;
		}
		return data;
	}

	//
	// Accessor methods
	//

	/**
	 * Gets the number of variables processed by this visitor.
	 * 
	 * @return The number of variables.
	 */
	public int getVariableCount() {
		return _nvars;
	}

}
