/*
 * Holds an image reference together with its alignment, width and height; all four are set once in
 * the constructor and exposed only through getters.
 */
package com.renvolin.uiprovider;

public class CustomImageDef
{
  
  private String _image;
  private String _align;
  private int _width;
  private int _height;
  
  public CustomImageDef(String image, String align, int width, int height)
  {
    _image = image;
    _align = align;
    _width = width;
    _height = height;
  }

  public String getImage()
  {
    return _image;
  }

  public String getAlign()
  {
    return _align;
  }

  public int getWidth()
  {
    return _width;
  }

  public int getHeight()
  {
    return _height;
  }

}
