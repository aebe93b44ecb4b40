/*
 * Edits the file and alignment of one image component inside a dashboard view definition. init
 * finds the component by the componentId parameter and copies its values into the _file and _align
 * fields that the form binds to. saveAction writes them back through syncToSource, serializes the
 * whole view XML into the xmlObject parameter and reopens the dashboard edit view.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.ui.v1.AlignType;
import com.renvolin.ui.v1.CustomImageDefType;
import com.renvolin.uiprovider.ContentViewDef;

import java.util.Map;

/**
 * Form plugin for editing the image in custom UI dashboard.
 */
public class ImageEditorPlugin extends AbstractViewEditorPlugin
{
    
    private static final String LOG_TAG = "ImageEditorPlugin";
    
    private CustomImageDefType _image;

    private String _file;

    private String _align;
    
    @Override
    public void init(ContentView contentView, ContentViewDef contentViewDef,
    		String userID, Map pluginParams)
    {
        super.init(contentView, contentViewDef, userID, pluginParams);
        
        String componentId = (String) getParameters().get("componentId");
        _image = (CustomImageDefType) getSelectedComponent(componentId);

        _file = _image.getImage();
        // A component with no alignment is shown as "left", which matches the fallback in
        // syncToSource.
        _align = (_image.getAlign() != null) ? _image.getAlign().toString() : "left";
    }

    public CustomImageDefType getCustomImage()
    {
        return _image;
    }

    public String getFile()
    {
        return _file;
    }

    public void setFile(String file)
    {
        _file = file;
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

        // The edited view travels as XML text in the new context's parameters, where the dashboard
        // edit view receives it.
        ViewContext viewContext = new ViewContext(getViewContext());
        String s = toXmlString(getViewXml());
        viewContext.getParameters().put("xmlObject", s);

        return createContentView("Configuration.Dashboard.EditView", viewContext);
    }
    
    @Override
    public ContentView previousAction()
    {
        // Goes back without syncing, so the image component keeps its earlier values.
        return createPreviousContentView("Configuration.Dashboard.EditView");
    }

    //--------------------------------------------------------------
    // Property Methods
    //--------------------------------------------------------------
    
    @Override
    protected void syncToSource()
    {
    	super.syncToSource();

        _image.setImage(_file);

        // Only exact matches of the CENTER and RIGHT names are recognized; any other string,
        // including "left" or null, stores LEFT.
        if(AlignType.CENTER.toString().equals(_align))
        {
        	_image.setAlign(AlignType.CENTER);
        }
        else if(AlignType.RIGHT.toString().equals(_align))
        {
        	_image.setAlign(AlignType.RIGHT);
        }
        else
        {
        	_image.setAlign(AlignType.LEFT);
        }
    }

}
