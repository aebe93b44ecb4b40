package com.renvolin.admin;

import java.io.Serializable;

/**
 * One entry of a menu: its name (the action command), label, icon and mnemonic, and what it does:
 * either the name of an ActionListener class the console instantiates, or an operation.
 */
public class MenuItemDef implements Serializable, Xmlable
{
  private String name;
  private String label;
  private String iconName;
  /**
   * A char field, so an unset mnemonic is the character with code 0 and is written into the XML as
   * that character.
   */
  private char mnemonic;
  /**
   * The class name and the operation are both stored and both written to the XML. Nothing here
   * requires that only one of them is set.
   */
  private String actionClass;
  private Operation operation;

  public MenuItemDef()
  {
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public String getIconName()
  {
    return iconName;
  }

  public void setIconName(String iconName)
  {
    this.iconName = iconName;
  }

  public char getMnemonic()
  {
    return mnemonic;
  }

  public void setMnemonic(char mnemonic)
  {
    this.mnemonic = mnemonic;
  }

  public String getActionClass()
  {
    return actionClass;
  }

  public void setActionClass(String actionClass)
  {
    this.actionClass = actionClass;
  }

  public Operation getOperation()
  {
    return operation;
  }

  public void setOperation(Operation operation)
  {
    this.operation = operation;
  }

/** {@inheritDoc} */
  public String toString()
  {
    // The name, which is also the action command. It is null when no name was set.
    return name;
  }

/** {@inheritDoc} */
  public String getXml()
  {
    StringBuffer b = new StringBuffer();
    // Values are concatenated without escaping; a null field is written as the text "null".
    b.append("<name>"+name+"</name>\n");
    b.append("<label>"+label+"</label>\n");
    b.append("<iconName>"+iconName+"</iconName>\n");
    b.append("<mnemonic>"+mnemonic+"</mnemonic>\n");
    b.append("<actionClass>"+actionClass+"</actionClass>\n");
    b.append("<operation>\n");
    // Without an operation the element stays empty.
    if (operation != null)
    {
      GuiXmlUtil.write(b, "  ", operation.getXml());
    }
    b.append("</operation>\n");
    return b.toString();
  }

/** {@inheritDoc} */
  public void setXml(String xml)
  {
  }
}
