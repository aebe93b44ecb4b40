/*
 * Stacks banner components vertically, one for each BannerViewPane in the list. Each component is
 * created by reflection from its class name through a no-argument constructor. The constructor
 * builds the components once; setBannerView only replaces the stored list and does not rebuild the
 * panel.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.BannerViewPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GuiBannerView extends JPanel
{
    protected ArrayList bannerViews;

    public GuiBannerView(ArrayList bannerViews)
    {
        this.bannerViews = bannerViews;
        init();
    }
    
    protected void init()
    {
        setLayout(new GridBagLayout());
        int gridy = 0;
        // A null list yields an empty panel; each banner takes the next grid row.
        for(int i = 0; bannerViews != null && i < bannerViews.size(); i++)
        {
            BannerViewPane bannerView = (BannerViewPane)bannerViews.get(i);
            String bannerClassName = bannerView.getClassName();
            ClassLoader classLoader = this.getClass().getClassLoader();
            JComponent bannerComp = null;
            try
            {
                // Loads the class through this class's own loader, so banner classes must be
                // visible to it. Any failure, including a class that is not a JComponent, becomes
                // a RuntimeException naming the class.
                Class bannerClass = classLoader.loadClass(bannerClassName);
                if (bannerClass != null)
                {
                    bannerComp = (JComponent)bannerClass.newInstance(); 
                    Dimension bannerSize = new Dimension(bannerView.getWidth(), 
                            bannerView.getHeight());
                    GuiDebug.debug(bannerClassName + " size: " + bannerSize);
                    // The pane's width and height cap the component's maximum size.
                    bannerComp.setMaximumSize(bannerSize);
                }
            }
            catch (Exception ex)
            {
                throw new RuntimeException("Could not load the banner class: " +
                    bannerClassName);
            }
            // ipady pads the component's height by the banner height, and weights of 1 let every
            // row share any extra space.
            add(bannerComp,
                new GridBagConstraints(0, gridy,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST ,GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0, bannerView.getHeight()));
            gridy++;
        }
    }

    public ArrayList getBannerView()
    {
        return bannerViews;
    }
    
    public void setBannerView(ArrayList bannerViews)
    {
        this.bannerViews = bannerViews;
    }

}
