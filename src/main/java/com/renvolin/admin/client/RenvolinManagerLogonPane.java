/*
 * Replaces the logon pane's view step. It registers the chart and report library keys, starts
 * TreeApplet with the logged-on user's details and session state, and then reports on the given
 * label that the view has loaded. All of this runs on a new thread.
 */
package com.renvolin.admin.client;

import com.activetree.common.SmartJReport;
import com.activetree.common.SmartJSwing;
import com.activetree.graphic.common.SmartJGraph;

import javax.swing.JLabel;

public class RenvolinManagerLogonPane
    extends BookmarkLoadLogonPane
{
    @Override
    protected void showView(final JLabel logonLabel)
    {
        // The work runs off the calling thread, so showView returns at once. The label is updated
        // from the worker thread only after postInit returns.
        Runnable r = new Runnable()
            {
                public void run()
                {
                    // The keys are registered before the applet is created.
                    SmartJSwing.setLicenseKey("SMARTJSWING-LICENSE-KEY");
                    SmartJReport.setLicenseKey("SMARTJREPORT-LICENSE-KEY");
                    SmartJGraph.setLicenseKey("SMARTJGRAPH-LICENSE-KEY");
                    TreeApplet applet = new TreeApplet();
                    // This is a static flag, so it is set for every TreeApplet in the JVM.
                    TreeApplet.runningAsApplication = false;
                    // Stores the inherited logonApplet, not the applet created above.
                    ReferenceHolder.getInstance().setApplet(logonApplet);
                    UserInfo userInfo = getUserInfo();
                    // The same logonUrl is passed for three of the URL parameters.
                    applet.postInit(baseUrl,
                                    logonUrl,
                                    logonUrl,
                                    logonUrl,
                                    userInfo.getUserID(),
                                    userInfo.getPassword(),
                                    userInfo.getSessionID(),
                                    ReferenceHolder.getInstance().getSessionID(),
                                    userInfo.getClientName(),
                                    garbageCollectionInterval,
                                    ReferenceHolder.getInstance().getDefaultWindowView());
                    logonLabel.setText(VIEW_LOADED_DISPLAY_MESSAGE);
                }
            };
        Thread t = new Thread(r);
        t.start();

    }
}
