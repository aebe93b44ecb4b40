/*
 * Panel that shows a banner animation while a view loads, cycling "Please wait..." and the
 * metadata's display message, or "loading view" when none is given. start and stop pass straight
 * through to the animator, so the owner must call stop to end the animation.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentAnimationView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class GuiAnimationView extends JPanel
{
    protected ContentAnimationView animationMetadata;
    protected BannerAnimator animator;

    public GuiAnimationView(ContentAnimationView animationMetadata)
    {
        this.animationMetadata = animationMetadata;
        animator = new BannerAnimator()
        {
            // Fixed preferred size of 200 by 50 for the animator, replacing whatever size
            // BannerAnimator would report.
            Dimension size = new Dimension(200, 50);

            public Dimension getPreferredSize()
            {
                return size;
            }
        };

        String msg = animationMetadata.getDisplayMessage();
        if (msg == null)
        {
            msg = "loading view";
        }

        String [] messages = new String[]{"Please wait...", msg};
        animator.setAnimationMessage(messages);
        animator.setRefreshInterval(30L);
        setLayout(new GridBagLayout());
        // An x weight of 1 with fill BOTH stretches the animator across the panel's width,
        // anchored at the top left.
        add(animator,
            new GridBagConstraints(0, 0,
            1, 1,
            1.0, 0.0,
            GridBagConstraints.NORTHWEST ,GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0),
            0, 0));
    }

    public void start()
    {
        animator.start();
    }

    public void stop()
    {
        animator.stop();
    }

    public ContentAnimationView getAnimationMetadata()
    {
        return animationMetadata;
    }
}
