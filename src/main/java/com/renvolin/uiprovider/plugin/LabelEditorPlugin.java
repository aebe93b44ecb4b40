/*
 * init picks the label component named by the componentId parameter and copies its text and
 * alignment into the _text and _align fields the form binds to. saveAction loads the form and
 * pushes those fields back into the component through syncToSource. It then places the whole view,
 * serialized to XML, in the xmlObject parameter and opens the dashboard edit view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.ui.v1.AlignType;
import com.renvolin.ui.v1.CustomLabelDefType;
import com.renvolin.uiprovider.ContentViewDef;

import java.util.Map;

/**
 * Form plugin for editing the text and alignment in custom UI dashboard labels.
 */
public class LabelEditorPlugin extends AbstractViewEditorPlugin
{
    
    private static final String LOG_TAG = "LabelEditorPlugin";
    
    private CustomLabelDefType _label;

    private String _text;

    private String _align;
    
    @Override
    public void init(ContentView contentView, ContentViewDef contentViewDef,
    		String userID, Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);
        
        String componentId = (String) getParameters().get("componentId");
        _label = (CustomLabelDefType) getSelectedComponent(componentId);

        _text = _label.getText();
        // A label without alignment starts as "left", the same value syncToSource falls back to.
        _align = (_label.getAlign() != null) ? _label.getAlign().toString() : "left";
    }

    public CustomLabelDefType getCustomLabel()
    {
        return _label;
    }

    public String getText()
    {
        return _text;
    }

    public void setText(String text)
    {
        _text = text;
    }
    
    public String getAlign()
    {
        return _align;
    }
    
    public void setAlign(String align)
    {
        _align = align;
    }

    //--------------------------------------------------------------
    // Action Methods
    //--------------------------------------------------------------
    public ContentView saveAction()
    {
        loadFormRoot();
        syncToSource();

        // The updated view is passed on as XML text in the copied context's parameters rather than
        // as an object.
        ViewContext viewContext = new ViewContext(getViewContext());
        String s = toXmlString(getViewXml());
        viewContext.getParameters().put("xmlObject", s);

        return createContentView("Configuration.Dashboard.EditView", viewContext);
    }
    
    @Override
    public ContentView previousAction()
    {
        // Leaves without syncing, so the label keeps its previous text and alignment.
        return createPreviousContentView("Configuration.Dashboard.EditView");
    }

    //--------------------------------------------------------------
    // Property Methods
    //--------------------------------------------------------------
    
    @Override
    protected void syncToSource()
    {
    	super.syncToSource();
        
        _label.setText(_text);

        // The alignment string must equal the CENTER or RIGHT name exactly; every other value,
        // null included, is saved as LEFT.
        if(AlignType.CENTER.toString().equals(_align))
        {
        	_label.setAlign(AlignType.CENTER);
        }
        else if(AlignType.RIGHT.toString().equals(_align))
        {
        	_label.setAlign(AlignType.RIGHT);
        }
        else
        {
        	_label.setAlign(AlignType.LEFT);
        }
    }

}
