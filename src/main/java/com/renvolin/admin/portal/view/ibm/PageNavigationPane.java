/*
 * Shows a trail of portal entries as a row of clickable links and forwards link clicks to its own
 * listeners. The trail is an ordered Vector seeded with the place holder in the constructor.
 * addURL appends to it, removeURL cuts it back, and each change rebuilds the child panel through
 * refreshUI and createView. createView draws every entry but the last, so a trail of one entry
 * shows no links. A click on a link arrives at clicked, which re-sends it with this pane as the
 * source.
 */
package com.renvolin.admin.portal.view.ibm;

import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.portal.data.PlaceHolder;
import com.renvolin.admin.portal.data.PortalBase;
import com.renvolin.admin.portal.view.PortalViewBase;
import com.renvolin.admin.resource.ImageList;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/*
 * In a big page, where we have a big left navigation pane and a big right working view
 * (which can take more than a mid-screen).
 * Page navigation pane is used at top of Navigation pane to show the heirarchial urls url1, url2 ..
 * here we maintain an array of url where each element in arry is an intance of data class PortalBase
 */
public class PageNavigationPane extends PortalViewBase implements LinkListener {
   /**
    * Looked up through ImageList for each link when the view is built; setIconName does not
    * rebuild, so a new name shows only after the next refreshUI.
    */
   protected String iconName="double_right_arrow.gif";
   /**
    * Root first; the last entry is kept in the trail but is not drawn as a link.
    */
   protected Vector urls=new Vector(); 

   /**
    * Added once to each link's preferred width, which spaces the links because the FlowLayout
    * itself uses zero gaps.
    */
   protected int urlToUrlGap=3;

   
   public PageNavigationPane(PlaceHolder placeHolder,GuiContentView cvComp) {
      super(new GridBagLayout(),new Insets(0,0,0,0),null,placeHolder,cvComp);
      super.setBackground(SystemColor.white);
      
      // Tooltips are set on each link element rather than on the pane.
      super.setToolTipText(null);
            
      // Seeds the trail with the place holder as its root before the first build.
      urls.add(placeHolder);
      refreshUI();
   }

   /*************************************************************************
    * getter/setter
    *************************************************************************/

   /*
    * @return Returns the iconName.
    */
   public String getIconName() {
       return iconName;
   }

   /*
    * @param iconName The iconName to set.
    */
   public void setIconName(String iconName) {
       this.iconName = iconName;
   }

   public void setUrl2UrlGap(int gap){ this.urlToUrlGap=gap; }
   
   public int getUrl2UrlGap(){ return urlToUrlGap; }


   /*************************************************************************
    * END getter/setter
    *************************************************************************/

   protected JComponent createView(){
      JPanel top=new JPanel(new FlowLayout(FlowLayout.LEADING,0,0));
      top.setBackground(getBackground());
      top.setForeground(getForeground());

      // An empty trail, as left by removeURL with an unknown entry, gives an empty panel.
      if (urls!=null && urls.size()==0)
         return top;
      
      // Stops one short of the end: with A, B, C only A and B become links, and with a single
      // entry the loop never runs.
      for (int i=0; urls!=null && urls.size()> 1 && i<urls.size()-1; i++){
         PortalBase data=(PortalBase)urls.get(i);
         String title=data.getTitle();
         String tooltip=data.getToolTip();
         
         ImageIcon icon=ImageList.IMAGE_LIST.getIcon(getIconName());
         NavigationPaneElement elm=new NavigationPaneElement(title,icon,data);
         
         elm.setFont(getFont());
         elm.setBackground(getBackground());
         elm.setForeground(getForeground());

         elm.setToolTipText(tooltip);
         
         // Measured after setFont, because the size uses the element's font metrics.
         Dimension prefSize=calculatePrefSizeForElement(elm);
         elm.setPreferredSize(prefSize);
         
         // Routes each link's click to clicked so it is re-sent from this pane.
         elm.addClickListener(this);
        
         top.add(elm);
      }      
      return top;
   }
   
   /**
    * Width is url gap plus icon width plus icon-to-label gap plus label width. With gap 3, icon
    * 16, icon-to-label gap 3 and label 40 the width is 62. The icon-to-label gap is added only
    * when there is a label.
    */
   protected Dimension calculatePrefSizeForElement(NavigationPaneElement elm){
      Dimension d=new Dimension();

      ImageIcon icon=elm.getIcon();
      
      String label=elm.getLabel();
      int iconToLabelGap=elm.getIconToLabelGap();
      
      FontMetrics fm=getFontMetrics(elm.getFont());
 
      
      int maxWidth=this.getUrl2UrlGap();
      // Height starts from the pane height minus a gap above and below: font height 16 gives 24,
      // minus 6 is 18.
      int maxHeight=calculateHeight()-2*iconToLabelGap;
      
      if (icon!=null) { 
         maxWidth+=icon.getIconWidth();
         // An icon taller than that raises the height to the icon height plus a gap on each side.
         if (maxHeight<icon.getIconHeight()) { //set max height
            maxHeight=icon.getIconHeight()+2*iconToLabelGap;
         }
      }
      if (label!=null) {
         maxWidth+=iconToLabelGap;
         maxWidth+=fm.stringWidth(label);
      }
      d.width=maxWidth;
      d.height=maxHeight;
      return d;
   }
   
   public void refreshUI(){
      // Drops the previous panel so links from the old trail do not stay.
      removeAll();
      
      JComponent view=createView();
      
      setLayout(new GridBagLayout());
      add(view, 
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                              GridBagConstraints.NORTHWEST,
                              GridBagConstraints.BOTH,
                              new Insets(0, 0, 0, 0), 0, 0));
      validate();
      updateUI();     
   }
   
   @Override
   protected int calculateHeight(){
      FontMetrics fm=getFontMetrics(getFont());
      int fontHeight=fm.getHeight();
      return (int)(fontHeight*1.5);
   }
   
   //-------------------------------------------------------------------
   //
   // addURL, removeURL
   //
   //-------------------------------------------------------------------
   public void addURL(PortalBase content){
      urls.add(content);
      refreshUI();
   }

   /**
    * Keeps the given entry and drops everything after it. Trail A, B, C, D with B gives A, B,
    * which then shows only A. An entry not in the trail clears it all.
    */
   public void removeURL(PortalBase content){
      int index=urls.indexOf(content);
      if (index<0) { //not present in url chain
         urls.removeAllElements();
      }
      for (int i=urls.size()-1; index>=0 && i>index;i--) {
         urls.remove(i);
      }
      refreshUI();
   }
   
   
   /****************************************
    * LinkListener
    ****************************************
    */
   public void clicked(LinkEvent evt) {
      Object data=evt.getData();
      //resend that
      LinkEvent newLinkEvt=new LinkEvent(this,data,evt.getMouseEvent());
      notifyClickListeners(newLinkEvt);
   }
   

   protected Vector listeners=new Vector();
   public void addClickListener(LinkListener l){
      // The same listener is added only once.
      if (listeners==null)
         listeners=new Vector();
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

   //this func is empty bcz we dont wanna this view to get
   //selected
   @Override
   public void select(boolean select) {
   }

}
