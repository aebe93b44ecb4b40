package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.swing.scale.AbsoluteNumberScale;

/**
 * Renderer for absolute values: begin and end are mapped using the scale's length, not
 * percentages.
 */
public class IntervalGraphTreeTableCellRenderer extends GraphTtTableCellRenderer
{
  float scaleStart = 0;
  float scaleEnd = 0;
  float dataLength = 0;
  
  public IntervalGraphTreeTableCellRenderer(AbsoluteNumberScale nf)
  {
    super(nf);
	
	scaleStart = nf.getStart();
	scaleEnd = nf.getEnd();
	// Zero when the scale start equals its end, which makes pixelsPerUnitData infinite.
	dataLength = scaleEnd - scaleStart;
  }

  protected float getBarX1(AbstractTreeTableCellData cellData)
  {
	// this will get value from data since we use absolute numbers for that kind of scale
	float begin = cellData.getBegin();	

	// get cell width in pixels
	int cellWidth = this.getCellWidth();
	
	// get pixels per data unit
	float pixelsPerUnitData = cellWidth / dataLength;

	// Begin is not offset by scaleStart, so values are expected to be relative to the scale start.
	// Example: begin 30 on a 300-pixel cell with length 60 gives x = 150.
	begin = begin * pixelsPerUnitData;
	
    return begin;
  }
    
  protected float getBarX2(AbstractTreeTableCellData cellData)
  {
	float end = cellData.getEnd();
	// get cell width in pixels
	int cellWidth = this.getCellWidth();
	
	// get pixels per data unit
	float pixelsPerUnitData = cellWidth / dataLength;

	end = end * pixelsPerUnitData;
	
    return end;
  }
  
  protected String getForegroundText(AbstractTreeTableCellData cellData)
 { 
   if(!cellData.isExecuted())
   {
	 if(cellData.getExecutionInfo() != null)
	 {
	   return cellData.getExecutionInfo();
 	 }
 	 else
 	 {
 	   return NOT_EXECUTED;
	 }
   }
   // get value from data
   float begin = cellData.getBegin();
   float end = cellData.getEnd();
   // A negative duration is shown as 0.
   float duration = end - begin;

   // if no duration or is invalid then it will be 0
   if(duration <= 0)
   {
	 duration = 0;
   }
   
   String text = String.valueOf((long) duration);
		
   int idx = text.indexOf('.');
   // The fraction is cut off, not rounded: 12.9 shows as "12".
   if(idx >= 0)
   {
	 text = text.substring(0, idx);
	}
	
   return text;
  }
}
