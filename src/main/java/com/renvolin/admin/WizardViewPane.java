/*
 * A ViewPane that owns an ordered list of WizardPage objects and writes them inside a pages
 * element after the superclass XML.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WizardViewPane extends ViewPane implements Serializable
{
  private List _pages = new ArrayList();

  public WizardViewPane()
  {
  } //constructor

  public WizardViewPane(String name, int x, int y, int width, int height)
  {
    super(name, x, y, width, height);
  } //constructor


  public void addWizardPage(WizardPage aPage)
  {
    _pages.add(aPage);
  }

  /**
   * Returns the live list, so pages added through it also appear in getXml.
   */
  public java.util.List getWizardPages()
  {
    return _pages;
  }

  public String getXml()
  {
    StringBuffer b = new StringBuffer();
    String superXml = super.getXml();
    b.append(superXml);
    b.append("<pages>\n");
    if (_pages != null)
    {
      // The pages list is serialised as a whole by GuiXmlUtil and indented two spaces.
      String pagesXml = GuiXmlUtil.getXml(_pages);
      GuiXmlUtil.write(b, "  ", pagesXml);
    }
    b.append("</pages>\n");
    return b.toString();
  }
}
