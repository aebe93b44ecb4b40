/*
 * Mutable, serializable holder for a label's text and the x, y point at which it is drawn.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;

public class LabelInfo
	implements Serializable
{
	public String label;
	public int x;
	public int y;


	public LabelInfo(String label, int x, int y)
	{
		this.label = label;
		this.x = x;
		this.y = y;
	}

    public String toString()
    {
        return "[label=" + label + ", x=" + x + ", y=" + y + "]";
    }

}
