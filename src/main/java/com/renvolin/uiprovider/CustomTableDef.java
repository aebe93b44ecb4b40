/*
 * Extends the base content table definition with an entity selection list, aggregation keys and a
 * content view name. The constructor forwards its layout settings to the superclass and passes
 * null for the other arguments. The setters store the given lists by reference, while clone gives
 * the copy its own lists.
 */
package com.renvolin.uiprovider;

import java.util.ArrayList;
import java.util.List;

public class CustomTableDef extends ContentTableDef {
  private List _entitySelectionList;
  private List _aggregationKeys;
  private String _contentView;

  public CustomTableDef(List columns, int maxRows, int height, int selectionType,
      boolean columnAutoResize, String noDataMessage, String noDataMessage2) {
    super(columns, null, null, maxRows, height, selectionType, columnAutoResize, noDataMessage,
          noDataMessage2, null);
  }

  @Override
  public Object clone() {
    CustomTableDef clonedThis = (CustomTableDef) super.clone();
    // The new ArrayList copies are shallow: the clone can add or remove entries without touching
    // this instance's lists, but the elements themselves are shared, and null stays null.
    clonedThis._aggregationKeys = _aggregationKeys == null? null : new ArrayList(_aggregationKeys);
    clonedThis._entitySelectionList = (_entitySelectionList == null) ?  null : new ArrayList(_entitySelectionList);
    return clonedThis;
  }

  public void setEntitySelectionList(List engitySelectionList) {
    _entitySelectionList = engitySelectionList;
  }

  public List getEntitySelectionList() {
    return _entitySelectionList;
  }

  public void setAggregationKeys(List aggregationKeys) {
    _aggregationKeys = aggregationKeys;
  }

  public List getAggregationKeys() {
    return _aggregationKeys;
  }

  public void setContentView(String contentView) {
    _contentView = contentView;
  }

  public String getContentView() {
    return _contentView;
  }
}
