/*
 * Rebuilds expression text by walking the tree and appending to the StringBuffer the caller passes
 * as data, so data must be a StringBuffer. Each visit appends its node's text and returns that
 * same buffer. Add and Mult nodes interleave operators with children, signed and function nodes
 * wrap their children, and leaf nodes append their stored value.
 */
package com.renvolin.parser.expression;

import java.util.Iterator;
import java.util.List;

public class PrintVisitor implements ExpressionParserVisitor {
	public Object visit(SimpleNode node, Object data) {
		data = node.childrenAccept(this, data);
		return data;
	}

	public Object visit(ASTStart node, Object data) {
		data = node.childrenAccept(this, data);
		return data;
	}

	public Object visit(ASTAdd node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		// Child 0 is printed first, then operator i is followed by child i+1, so n operators need
		// n+1 children; for example, 1+2-3 has two operators and three children.
		node.jjtGetChild(0).jjtAccept(this, data);
		List opList = node.getOperators();
		int i = 1;
		Iterator iter = opList.iterator(); 
		while (iter.hasNext()) {
			buf.append(iter.next());
			node.jjtGetChild(i++).jjtAccept(this, data);
		}
		return data;
	}

	public Object visit(ASTMult node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		node.jjtGetChild(0).jjtAccept(this, data);
		List opList = node.getOperators();
		int i = 1;
		Iterator iter = opList.iterator(); 
		while (iter.hasNext()) {
			buf.append(iter.next());
			node.jjtGetChild(i++).jjtAccept(this, data);
		}
		return data;
	}

	public Object visit(ASTNumber node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		// Appends the parsed double, so a number typed as 2 prints as 2.0.
		buf.append(node.getNumber());
		return data;
	}

	public Object visit(ASTSignedExp node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		buf.append(node.getSign());
		node.jjtGetChild(0).jjtAccept(this, data);
		return data;
	}

	public Object visit(ASTVariable node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		buf.append(node.getName());
		return data;
	}

	public Object visit(ASTString node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		// The node holds the text without its quotes; put back quotes the text does not contain.
		String quote = (node.getString().indexOf('"') < 0) ? "\"" : "'";
		buf.append(quote).append(node.getString()).append(quote);
		return data;
	}

	public Object visit(ASTFunction node, Object data) {
		StringBuffer buf = (StringBuffer) data;
		buf.append(node.getName());
		buf.append("(");
		int n = node.jjtGetNumChildren();
		for (int i = 0; i < n; i++) {
			// Commas go only between arguments, so a function with no children prints as name().
			if (i > 0) {
				buf.append(",");
			}
			node.jjtGetChild(i).jjtAccept(this, data);
		}
		buf.append(")");
		return data;
	}
}
