package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ColumnDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Delegates column, context-key and abstract-type lookups to the main query, so those getters
 * throw NullPointerException until setMainQuery is called. The add and set methods for these
 * values are no-ops.
 */
public class ConjunctiveQueryDef extends AbstractQueryDef {

  private AbstractQueryDef[] _contextQueries;
  private AbstractQueryDef _mainQuery;
  private List _staticKeys;
  
  public ConjunctiveQueryDef(String name) {
    super(name);
  }
  
  public Object clone() {
    ConjunctiveQueryDef clonedThis = (ConjunctiveQueryDef) super.clone();
    // The static key list is copied so the clone can change it without touching the original; the
    // main and context queries stay shared.
    clonedThis._staticKeys = _staticKeys == null ? null : new ArrayList(_staticKeys);
    return clonedThis;
  }
  
  public AbstractQueryDef[] getContextQueries() {
    return _contextQueries;
  }
  
  public void setContextQueries(AbstractQueryDef[] contextQueries) {
    this._contextQueries = contextQueries;
  }
  
  public AbstractQueryDef getMainQuery() {
    return _mainQuery;
  }
  
  public void setMainQuery(AbstractQueryDef mainQuery) {
    this._mainQuery = mainQuery;
  }

  public Map getContextKeys() 
  {
    return this._mainQuery.getContextKeys();
  }

  public void setContextKeys( Map contextKeys )
  {
  }

  public void addAbstractType( String abstractType ) 
  {
  } 

  
  public List getAbstractTypes()
  {
    return _mainQuery.getAbstractTypes();
  }
  
  public ColumnDescriptor getColumnDescriptor() {
    return _mainQuery.getColumnDescriptor();
  }
  
  public void addColumnName( String columnName) {
  }
  
  public List getColumnNames() {
    return _mainQuery.getColumnNames();
  }
  
  /**
   * In the abstract query definition, additional static keys can be specified.
   * These keys will be passed in addition to the keys taken over
   * from the query context.
   *
   * Set the list of keys.
   */
  public void setStaticKeys( List staticKeys )
  {
    _staticKeys = staticKeys;
  }

  /**
   * Get the list of keys.
   */  
  public List getStaticKeys()
  {
    return _staticKeys;
  }
}
