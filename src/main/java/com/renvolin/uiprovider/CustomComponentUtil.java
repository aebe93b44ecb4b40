/*
 * Builds HTML tooltip text for custom table, chart and label definitions held as XmlBeans objects.
 * The two public entry points pick a decorator by the object's runtime type, create it fresh on
 * each call and ask it for a summary or a tooltip. Table and chart tooltips describe the first
 * entity selection (its entity type and each filter that has values), then list column labels or
 * metric names. A label tooltip shows only its text. Any other object type yields null.
 */
package com.renvolin.uiprovider;

import com.renvolin.common.v1.EntitySelectionType;
import com.renvolin.common.v1.PredicateType;
import com.renvolin.ui.v1.ColumnDefType;
import com.renvolin.ui.v1.CustomChartDefType;
import com.renvolin.ui.v1.CustomLabelDefType;
import com.renvolin.ui.v1.CustomTableDefType;
import com.renvolin.ui.v1.EntitySelectionListType;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

public class CustomComponentUtil {

    /**
     * Every decorator that getDecorator can return gives a null summary, so this currently returns
     * null for every input.
     */
    public static String getComponentSummary(XmlObject xmlObject) {
        Decorator decorator = getDecorator(xmlObject);
        return (decorator != null) ? decorator.getSummary() : null;
    }
    
    /**
     * Returns null when the object is not a custom table, chart or label definition; otherwise
     * returns the HTML built by the matching decorator.
     */
    public static String getComponentTooltip(XmlObject xmlObject) {
        Decorator decorator = getDecorator(xmlObject);
        return (decorator != null) ? decorator.getTooltip() : null;
    }
    
    /**
     * Chooses a decorator by instanceof and wraps the same object. Nothing is cached, so each call
     * builds a new decorator and regenerates its text.
     */
    private static Decorator getDecorator(XmlObject xmlObject) {
        if (xmlObject instanceof CustomTableDefType) {
            return new CustomTableDecorator(xmlObject);
        } else if (xmlObject instanceof CustomChartDefType) {
            return new CustomChartDecorator(xmlObject);
        } else if (xmlObject instanceof CustomLabelDefType) {
            return new CustomLabelDecorator(xmlObject);
        } else {
            return null;
        }
    }
    
    /**
     * Common view over the three decorators so that the public methods need no type-specific
     * branches after dispatch.
     */
    public interface Decorator {
        public String getSummary();
        public String getTooltip();
    }
    
    public static class CustomTableDecorator implements Decorator {
        /**
         * Must be a CustomTableDefType, because getTooltip casts it without checking; getDecorator
         * guarantees this.
         */
        XmlObject _xmlObject;
        
        public CustomTableDecorator(XmlObject xmlObject) {
            _xmlObject = xmlObject;
        }
        
        public String getSummary() {
            return null;
        }
        
        public String getTooltip() {
            // Produces one "<html>...</html>" string with an optional entity-selection section and
            // an optional columns section; with neither present the result is "<html></html>".
            StringBuffer buf = new StringBuffer();
            buf.append("<html>");
            CustomTableDefType tableDef = (CustomTableDefType)_xmlObject;
            
            EntitySelectionListType esListType = tableDef.getEntitySelections();
            // An entity selection list that is present but empty still emits the heading and an
            // empty "<ul></ul>".
            if (esListType != null) {
                buf.append("<b>Entity Selection:</b><br>");
                buf.append("<ul>");
                EntitySelectionType[] esType = esListType.getEntitySelectionArray();
                // Only the first entity selection is described; any further selections do not
                // appear in the tooltip.
                if (esType != null && esType.length > 0) {
                    PredicateType[] predicates = esType[0].getFilterArray();
                    // Entity Type first
                    buf.append("<li>Entity Type: ");
                    buf.append(esType[0].getEntityType());
                    buf.append("</li>");
                    for (int i = 0; i < predicates.length; ++i) {
                        String key = predicates[i].getKey();
                        String[] values = predicates[i].getValueArray();
                        // Filters with no values produce no list item at all, not even their key.
                        if (values != null && values.length != 0) {
                            buf.append("<li>");
                            buf.append(key + ": ");
                            List valueList = new ArrayList();
                            for (int j = 0; j < values.length; ++j) {
                                // Takes the "label" part of each composite value; when the lookup
                                // returns null the value is shown as "*".
                                String displayName = MEUtil.getValueFromCompositeKey(values[j], "label");
                                if (displayName == null) {
                                    displayName = "*";
                                }
                                valueList.add(displayName);
                            }
                            // One value is printed bare, for example "host: web1". Several values
                            // are printed through ArrayList.toString, for example "host: [web1,
                            // web2]".
                            if (valueList.size() == 1) {
                                buf.append(valueList.get(0));
                            } else {
                                buf.append(valueList);
                            }
                            buf.append("</li>");
                        }
                    }
                }
                buf.append("</ul>");
            }
            
            // The columns section appears only when at least one column exists, with one list item
            // per column label in document order.
            ColumnDefType[] columnDef = tableDef.getColumnArray();
            if (columnDef != null && columnDef.length != 0) {
                buf.append("<b>Columns:</b><br>");
                buf.append("<ul>");
                for (int i = 0; i < columnDef.length; ++i) {
                    buf.append("<li>");
                    buf.append(columnDef[i].getLabel());
                    buf.append("</li>");
                }
                buf.append("</ul>");
            }
            buf.append("</html>");
            return buf.toString();
        }
    }
    
    public static class CustomChartDecorator implements Decorator {
        XmlObject _xmlObject;
        
        public CustomChartDecorator(XmlObject xmlObject) {
            _xmlObject = xmlObject;
        }
        
        public String getSummary() {
            return null;
        }
        
        /**
         * Same layout and entity-selection rules as the table tooltip, except that the second
         * section lists metrics instead of columns.
         */
        public String getTooltip() {
            StringBuffer buf = new StringBuffer();
            buf.append("<html>");
            CustomChartDefType chartDef = (CustomChartDefType)_xmlObject;
            
            EntitySelectionListType esListType = chartDef.getEntitySelections();
            if (esListType != null) {
                buf.append("<b>Entity Selection:</b><br>");
                buf.append("<ul>");
                EntitySelectionType[] esType = esListType.getEntitySelectionArray();
                if (esType != null && esType.length > 0) {
                    buf.append("<li>Entity Type: ");
                    buf.append(esType[0].getEntityType());
                    buf.append("</li>");
                    PredicateType[] predicates = esType[0].getFilterArray();
                    for (int i = 0; i < predicates.length; ++i) {
                        String key = predicates[i].getKey();
                        String[] values = predicates[i].getValueArray();
                        if (values != null && values.length != 0) {
                            buf.append("<li>");
                            buf.append(key + ": ");
                            List valueList = new ArrayList();
                            for (int j = 0; j < values.length; ++j) {
                                String displayName = MEUtil.getValueFromCompositeKey(values[j], "label");
                                if (displayName == null) {
                                    displayName = "*";
                                }
                                valueList.add(displayName);
                            }
                            if (valueList.size() == 1) {
                                buf.append(valueList.get(0));
                            } else {
                                buf.append(valueList);
                            }
                            buf.append("</li>");
                        }
                    }
                }
                buf.append("</ul>");
            }
            
            // Metric names are taken from the chart's metrics element and listed as they are, one
            // per item.
            String[] metrics = chartDef.getMetrics().getAbstractTypeArray();
            if (metrics != null && metrics.length != 0) {
                buf.append("<b>Metrics:</b><br>");
                buf.append("<ul>");
                for (int i = 0; i < metrics.length; ++i) {
                    buf.append("<li>");
                    buf.append(metrics[i]);
                    buf.append("</li>");
                }
                buf.append("</ul>");
            }
            buf.append("</html>");
            return buf.toString();
        }
    }
    
    public static class CustomLabelDecorator implements Decorator {
        XmlObject _xmlObject;
        
        public CustomLabelDecorator(XmlObject xmlObject) {
            _xmlObject = xmlObject;
        }
        
        public String getSummary() {
            return null;
        }
        
        /**
         * A label has no entity selection or list, so the tooltip is just a bold "Text:" heading
         * followed immediately by the label's text.
         */
        public String getTooltip() {
            StringBuffer buf = new StringBuffer();
            buf.append("<html>");
            
            CustomLabelDefType labelDef = (CustomLabelDefType)_xmlObject;
            buf.append("<b>Text:</b>");
            buf.append(labelDef.getText());
            buf.append("</html>");
            return buf.toString();
        }
    }
}
