package com.renvolin.uiprovider;

import com.renvolin.admin.Attribute;
import com.renvolin.admin.ContainerAttribute;
import com.renvolin.admin.FormColumnAttribute;
import com.renvolin.admin.FormColumnDef;
import com.renvolin.admin.FormRowDef;

import java.util.ArrayList;
import java.util.List;

/**
 * Container control definition.
 */
public class ContainerControlDef extends ControlDef
{
  /**
   * rowList - List of form row definitions. 
   */
  private List rowList = new ArrayList();

  /**
   *  The row count.
   */
  private int rowCount;

  /**
   *  The column count.
   */
  private int columnCount;
  
  /**
   * Definition for the content form.
   */
  private ContentFormDef _contentForm;
  
  /**
   * Constructor sets the row and column index for the container control.
   */
  public ContainerControlDef( int rowIndex, int colIndex ) 
  {
    super( rowIndex, colIndex );
  }

  /**
   * Creates new control as defined by this definition.
   */
  public Attribute newControl() 
  {
    ContainerAttribute containerAttribute = new ContainerAttribute(
          getName(), UIMetadata.getString( getLabel() ),
          getWidth(), getHeight(), 
          getRowIndex(), getColumnIndex(),
          isNotEditable(), isNotEnabled(), isNotVisible(),
          getRowCount(), getColumnCount() );

    // Column attributes are placed by their list positions (i, j), not by the declared row or
    // column counts. Null rows and null columns leave gaps.
    List rows = getRows();

    for( int i = 0; i < rows.size(); i++ ) {

      FormRowDef rowDef = (FormRowDef)rows.get( i );

      if ( rowDef != null ) {

        List cols = rowDef.getColumnDefs();

        for( int j = 0; cols != null && j < cols.size(); j++ ) {

          FormColumnDef colDef = (FormColumnDef)cols.get( j );
          
          if( colDef != null ) {
            FormColumnAttribute colAttr = new FormColumnAttribute();
            colAttr.setBorderDef( colDef.getBorderDef() );
            colAttr.setFontDef( colDef.getFontDef() );
            colAttr.setInsets( colDef.getInsets() );           
            colAttr.setHorizontalInternalPadding( colDef.getHorizontalInternalPadding() );           
            colAttr.setVerticalInternalPadding( colDef.getVerticalInternalPadding() );      
            colAttr.setAnchor( colDef.getAnchor() );     
            colAttr.setRowspan( colDef.getRowspan() ); 
            colAttr.setColspan( colDef.getColspan() );     
            containerAttribute.addFormColumnAttribute( colAttr, i, j );
          }
        }
      }
    }
    return containerAttribute;
  }

  /**
   * Returns value of rows.
   * 
   * @return Value of rows.
   */
  public List getRows() 
  {
    return rowList;
  }

  /**
   * Sets value of rows.
   * 
   * @param rowList
   *          Value to assign to rows.
   */
  public void setRows( List rowList )
  {
    this.rowList = rowList;
  }

  /**
   * Returns value of rowCount.
   * 
   * @return Value of rowCount.
   */
  public int getRowCount()
  {
    return rowCount;
  }

  /**
   * Sets value of rowCount.
   * 
   * @param rowCount
   *          Value to assign to rowCount.
   */
  public void setRowCount( int rowCount )
  {
    this.rowCount = rowCount;
  }

  /**
   * Returns value of columnCount.
   * 
   * @return Value of columnCount.
   */
  public int getColumnCount() 
  {
    return columnCount;
  }

  /**
   * Sets value of columnCount.
   * 
   * @param columnCount
   *          Value to assign to columnCount.
   */
  public void setColumnCount( int columnCount )
  {
    this.columnCount = columnCount;
  }

  /**
   * Returns the first control definition of each non-empty cell.
   */
  public ArrayList getControlDefs()
  {
    ArrayList controlDefs = new ArrayList();

    // Loops over rowCount and columnCount rather than the list sizes. The counts must not exceed
    // the sizes of the lists, or get throws IndexOutOfBoundsException; unlike newControl, a null
    // column list is not skipped.
    for( int row = 0; row < rowCount; row++ ) {

      FormRowDef aRowDef = (FormRowDef)rowList.get( row );

      if( aRowDef != null ) {

        List colDefs = aRowDef.getColumnDefs();

        for ( int col = 0; col < columnCount; col++ ) {

          FormColumnDef aColDef = (FormColumnDef)colDefs.get( col );
          
          if( aColDef != null ) {
            List cellDefs = aColDef.getControlDefs();

            if( cellDefs != null && cellDefs.size() >= 1 ) {

              // Only the first definition in each cell is returned; any further ones are ignored.
              ControlDef aControlDef = (ControlDef)cellDefs.get( 0 );

              controlDefs.add( aControlDef );
            }
          }
        }
      }
    }
    return controlDefs;
  }
}
