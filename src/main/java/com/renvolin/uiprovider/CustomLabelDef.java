package com.renvolin.uiprovider;

/**
 *	Text and alignment of a custom label
 */
public class CustomLabelDef {

	/**
	 * Label text exactly as it was given.
	 */
	private String _text;
	/**
	 * Alignment is kept as a plain string; it is never validated here.
	 */
	private String _align;
	
	public CustomLabelDef(String text, String align) {
		_text = text;
		_align = align;
	}

	public String getText() {
		return _text;
	}
	
	public String getAlign() {
		return _align;
	}

}
