/*
 * Paints one page as a bordered box holding the page icon and title, and turns presses on that
 * icon and title into link events for registered listeners. paintComponent draws the box inside
 * the insets, places icon and title by getAlignment, and stores the painted span in viewArea. The
 * mouse listeners read viewArea to set the hover colour, underline and cursor, and to decide
 * whether a press is a click. Until the first paint viewArea is null, so no mouse event reacts.
 * Every press also reports user activity to SessionTimeoutManager.
 */
package com.renvolin.admin.portal.view.ibm;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.portal.data.Page;
import com.renvolin.admin.portal.view.PortalViewBase;
import com.renvolin.admin.portal.view.PortalViewConstants;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class PlaceHolderPageLinkView extends PortalViewBase {
   /**
    * Set together with hover by the mouse listeners; the underline is drawn only while both are
    * true.
    */
   protected boolean underlined=false;
   protected boolean hover=false;

   /**
    * Paints the title and the underline while hover is true.
    */
   protected Color hoverForeground=PortalViewConstants.TEXT_HOVER_FOREGROUND;

   /**
    * Used before the icon and between icon and title; it is also taken from the width left for the
    * title.
    */
   protected int iconToLabelGap=3;
   
   /**
    * Its title and icon name are read again on every paint.
    */
   protected Page page;
   
   public PlaceHolderPageLinkView(Page page,GuiContentView cvComp){
      // The 5-pixel insets are the margin around the bordered box.
      super(new GridBagLayout(),new Insets(5,5,5,5),null,page,cvComp);
      this.page=page;
      
      super.setPaintBorder(false);
      
      super.setBackground(PortalViewConstants.PORTAL_BG_COLOR);
      super.setForeground(PortalViewConstants.TEXT_FOREGROUND);
    
      addMouseListener(new URLHoverListener());
      addMouseMotionListener(new URLMouseMotionListener());
   }
   
   /**
    * Gives the inner listeners the outer view, since this inside them is the listener; the field
    * is set before the constructor body adds them.
    */
   private PlaceHolderPageLinkView view=this;
   class URLMouseMotionListener extends MouseMotionAdapter {
      @Override
      public void mouseMoved(MouseEvent evt) {
          // Every move re-tests the point against the span from the last paint and repaints, even
          // when nothing changed.
          if (viewArea!=null && viewArea.contains(evt.getPoint())) {
             hover=true;             
             underlined=true;
  	         view.setCursor(UiConstants.URL_CURSOR);
  	         repaint();
          }
          else {
             hover=false;
             underlined=false;
             view.setCursor(UiConstants.DEFAULT_CURSOR);
             repaint();  	         
          }
      }
   }  

   class URLHoverListener extends MouseAdapter {
      @Override
      public void mousePressed(MouseEvent evt){
         // Reported for every press, inside the link or not.
         SessionTimeoutManager.getInstance().userActionPerformed();

         if (viewArea!=null && viewArea.contains(evt.getPoint())) {
           // Hover is cleared before listeners run, so after a click the link is repainted in its
           // normal colour.
           hover=false;
            underlined=false;
            
            LinkEvent linkEvt=new LinkEvent(view,getData(),evt);
            notifyClickListeners(linkEvt);
  	        repaint();
         }      
      }      
      @Override
      public void mouseEntered(MouseEvent evt){
      }
      @Override
      public void mouseExited(MouseEvent evt){
         // Leaving the component always clears hover and the hand cursor, even when the last move
         // was outside the link.
         hover=false;
         underlined=false;
         view.setCursor(UiConstants.DEFAULT_CURSOR);
         repaint();
      }
   }
   
   //-------------------------------------------------------
   // ClickListener
   //-------------------------------------------------------
   protected Vector listeners=new Vector();
   public void addClickListener(LinkListener l){
      if (listeners==null)
         listeners=new Vector();
      // The same listener is added only once.
      if (!listeners.contains(l))
         listeners.add(l);
   }
   
   public void removeClickListener(LinkListener l){
      if (listeners!=null)
         listeners.remove(l);
   }
   
   public void removeAllClickListener(){
      if (listeners!=null)
         listeners.removeAllElements();
   }
   
   protected void notifyClickListeners(LinkEvent evt){
      // Walks by index in the order added, skipping null entries.
      for (int i=0;listeners!=null&&i<listeners.size();i++) {
         LinkListener l=(LinkListener)listeners.get(i);
         if (l!=null)
            l.clicked(evt);         
      }      
   }
   
   //-------------------------------------------------------
   // END ClickListener
   //-------------------------------------------------------

   
   @Override
   protected int calculateHeight(){
      // Two and a half font heights, cut to int: a font height of 16 gives 40.
      FontMetrics fm=getFontMetrics(getFont());
      double fontHeight=fm.getHeight();
      return (int)(fontHeight*2.5);
   }
   
 //getter/setter methods
   public boolean isUnderlined() {
      return underlined;
   }

   /**
    * Setting these does not repaint; the change shows on the next paint.
    */
   public void setUnderlined(boolean underlined) {
      this.underlined = underlined;
   }

   public boolean isHover() {
      return hover;
   }

   public void setHover(boolean hover) {
      this.hover = hover;
   }

   public int getIconToLabelGap(){return iconToLabelGap;}
   public void setIconToLabelGap(int iconToLabelGap){ this.iconToLabelGap=iconToLabelGap; }   

   public void setHoverForeground(Color hoverForeground){ this.hoverForeground=hoverForeground; }
   public Color getHoverForeground() { return hoverForeground; }
   
   //end getter/setter methods
      
   protected Rectangle viewArea=null;
   @Override
   public void paintComponent(Graphics g){
      // Paints in layers: the whole component in the background colour, then a border-coloured box
      // inside the insets, then an inner box in the portlet colour, then icon and title.
      Graphics2D g2d=(Graphics2D)g;
      Insets insets=getInsets();      
      
      Dimension d=getSize();
      
      g2d.setColor(getBackground());
      Rectangle totalRect=new Rectangle(0,0,d.width,d.height);
      g2d.fill(totalRect);
            
      Color borderColor;
      // The border colour follows the selection flag.
      if (select)
         borderColor=PortalViewConstants.SELECTION_BORDER_COLOR;
      else
         borderColor=PortalViewConstants.NORMAL_BORDER_COLOR;
   
      g2d.setColor(borderColor);
   

      //r - rectangle of actualy portlet contents
      Rectangle r=new Rectangle(insets.left,insets.top,
                                d.width-insets.right-insets.left,
                                d.height-insets.bottom-insets.top);
      
      // viewArea is this same rectangle, later narrowed to the painted icon and title.
      viewArea=r;
      
      //fill the whole viewArea with the border color
      g2d.fill(r);

      //fill comp area excluding(activating) approximately 2 pixel space border.
      g2d.setColor(PortalViewConstants.PORTLET_BG_COLOR);
                  
      int emptyHeight=0;
      
      // Inset by 2 on each side, leaving a 2-pixel ring of border colour.
      Rectangle bgRect=new Rectangle(r.x+2,r.y+2,
                                      r.width-4,
                                      r.height-4-emptyHeight);
      g2d.fill(bgRect);
      

      //start painting text and icon
      FontMetrics fm=getFontMetrics(getFont());
      String label=page.getTitle();
      // A null title paints as an empty label.
      if (label==null) label="";
      int labelWidth=fm.stringWidth(label);
      
      String iconName=page.getIcon();
      ImageIcon imageIcon=null;
      if (iconName!=null)
         imageIcon=ImageList.IMAGE_LIST.getIcon(iconName);

      int iconw=0;
      int iconh=0;
      if (imageIcon!=null) {
         iconw=imageIcon.getIconWidth();
         iconh=imageIcon.getIconHeight();            
      }
      
      // With width 200 and insets of 5 the inner box is 186 wide. Take away a 16-pixel icon and a
      // gap of 3, then both insets again, and 157 is left for the title.
      int availableWidth=bgRect.width-(iconw+iconToLabelGap);
      
      //accept the insets.
      availableWidth-=getInsets().left;
      availableWidth-=getInsets().right;
      String str=label;
      // A title as wide as or wider than the space is shortened by GuiUtil.truncateString, and its
      // width is measured again.
      if (labelWidth>=availableWidth) {
         //truncate to fit the available width
         str=GuiUtil.truncateString(label,availableWidth,fm);
      }
      labelWidth=fm.stringWidth(str);
      
      if (isHover()) {
         g2d.setPaint(getHoverForeground());
      }
      else {
          g2d.setPaint(getForeground());
      }
      
      Rectangle labelBbox=totalRect;
      
      int clickableX1=viewArea.x;
      int clickableX2=viewArea.x+viewArea.width;

      int fontHeight=fm.getHeight();
      // Baseline slightly below the vertical middle: height 40 and font height 16 give 20 + 5 =
      // 25.
      int labely=labelBbox.height/2+fontHeight/3;
      int labelx=0;
      // Integer division first: an icon 16 high gives 12, so with baseline 25 the icon top is 13;
      // an icon 15 high gives 9.
      int icony=labely-iconh/4*3;
      int iconx=0;
      
      // The title always starts one gap after the icon position, even with no icon. For any
      // alignment other than these three, nothing is drawn and both positions stay 0.
      if (getAlignment()==SwingConstants.CENTER) {
         // Centres icon, gap and title together: width 200, title 60, gap 3, icon 16 gives 100 -
         // 39 = 61.
         iconx=d.width/2-(labelWidth+iconToLabelGap+iconw)/2;
         // If centring pushes the start into the left inset, the start is set to the gap instead.
         if (iconx<getInsets().left+iconToLabelGap) {
            iconx=iconToLabelGap;
         }
         
         if (imageIcon!=null) {
            g2d.drawImage(imageIcon.getImage(),iconx,icony,this);
         }
         labelx=iconx+iconw+iconToLabelGap;
         g2d.drawString(str,labelx,labely);
      }
      else if (getAlignment()==SwingConstants.LEADING) {
         // Starts one gap inside the inner box, that is at inset + 2 + gap.
         iconx=bgRect.x+iconToLabelGap;
         if (imageIcon!=null) {
            g2d.drawImage(imageIcon.getImage(),iconx,icony,this);
         }
         labelx=iconx+iconw+iconToLabelGap;
         g2d.drawString(str,labelx,labely);
      }
      else if (getAlignment()==SwingConstants.TRAILING) {
         // Right-aligns icon, gap and title against the right inset, and falls back to the gap
         // when that would start inside the left inset.
         iconx=(d.width-(insets.right+labelWidth+iconToLabelGap+iconw));
         if (iconx<getInsets().left+iconToLabelGap) {
            iconx=iconToLabelGap;
         }
         
         if (imageIcon!=null) {
            g2d.drawImage(imageIcon.getImage(),iconx,icony,this);
         }
         labelx=iconx+iconw+iconToLabelGap;
         g2d.drawString(str,labelx,labely);
      }

      if (isHover() && isUnderlined()){
         // Drawn a fifth of a font height below the baseline, across the drawn title's width.
         double uly=labely+fm.getHeight()/5;
         double ulx=(double)(labelx);
         double width=(double)labelWidth;
         Line2D.Double underline=new Line2D.Double(new Point2D.Double(ulx,uly),new Point2D.Double(ulx+width,uly));
         g2d.setPaint(getHoverForeground());
         g2d.draw(underline);
      }
      
      //restrict the clickable area to the painted icon and label
      if (imageIcon!=null)
         clickableX1=iconx;
      else
         clickableX1=labelx;
      
      // The click span runs from the icon, or from the title when there is no icon, to the end of
      // the title.
      if (str!=null)
         clickableX2=labelx+labelWidth;

      // Only x and width change, so the click span keeps the full height of the box. Icon at 61,
      // title at 80 and 60 wide give x 61 and width 79.
      viewArea.x=clickableX1;
      viewArea.width=clickableX2-clickableX1;
   }
}
