package com.renvolin.admin.client;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.common.Version;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AboutDialog
    extends JDialog
{
    /**
     * Gap in pixels around the content and between its stacked regions.
     */
    private int INSET = 2;
    private ImageIcon SPLASH_ICON = ImageList.IMAGE_LIST.LOGON_PAGE_ICON;
    private Font licenseInfoFont = new Font("Courier New", Font.PLAIN, 12);
    private String licenseInfo = Version.MGR_COPYRIGHT;
    String productVersion = ResourceManager.MESSAGE_RESOURCE.getText("CODE.AboutDialog.ProductVersion")+ " " +Version.getInstance().getReleaseLevel();

    public AboutDialog(String title, Frame owner, boolean modal)
    {
        super(owner, title, modal);
        // Must run before init, because init copies licenseInfo into the text area when that area
        // is created.
        initCopyrightAndLicenseInfo();
        init();
    }

    public AboutDialog(String title, Dialog owner, boolean modal)
    {
        super(owner, title, modal);
        initCopyrightAndLicenseInfo();
        init();
    }

    public void
    initCopyrightAndLicenseInfo()
    {
        String copyrightFile = "/COPYRIGHT.txt";
        InputStream copyrightIs = getClass().getResourceAsStream(copyrightFile);
        StringBuffer buf = new StringBuffer();
        int ch = -1;
        try
        {
            while ( copyrightIs != null && (ch = copyrightIs.read()) != -1 )
            {
                buf.append((char)ch);
            }
        }
        catch(Throwable t)
        {
            // The dialog is still being constructed here, so the error is shown against whatever
            // window GuiUtil resolves for it.
            Window window = GuiUtil.getWindowForComponent(this);
            String msg = t.getMessage();
            GuiUtil.showMessageDialog(window, msg, UiConstants.ERROR,
                                      JOptionPane.ERROR_MESSAGE);
            return;
        }
        licenseInfo = buf.toString();
    }

    private void
    init()
    {
        setFont(licenseInfoFont);
        JButton okButton = new JButton(UiConstants.OK);
        okButton.setBackground(SystemColor.white);
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.addActionListener(new ActionListener()
        {
                public void actionPerformed(ActionEvent evt)
                {
                    SessionTimeoutManager.getInstance().userActionPerformed();
                    closeWindow();
                }
        });
        JPanel okPane = new JPanel( new GridBagLayout() );
        okPane.setBackground(SystemColor.white);
        okPane.add(okButton,
                   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                          GridBagConstraints.CENTER,
                                          GridBagConstraints.NONE,
                                          new Insets(0,0,0,0),0,0));
        // Three rows by seventy columns sets the preferred size that pack uses. Line wrapping with
        // no horizontal scrollbar keeps long lines inside that width.
        JTextArea licensePane = new JTextArea(licenseInfo,3,70);
        licensePane.setFont(licenseInfoFont);
        licensePane.setBackground(SystemColor.WHITE);

        licensePane.setLineWrap(true);
        licensePane.setEditable(false);
        JScrollPane licensePaneScroll = new
            JScrollPane(licensePane,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        SplashPane splashPane = new SplashPane(licensePane.getFont());
        // BorderLayout gives the splash pane its preferred height (the icon height) in the north
        // and the OK pane its height in the south. The text area in the centre takes whatever
        // height is left.
        Container c = new InsetPanel( new Insets(INSET,INSET,INSET,INSET) );
        c.setBackground(SystemColor.white);
        c.setLayout(new BorderLayout(0,INSET));
        c.add(splashPane,BorderLayout.NORTH);
        c.add(licensePaneScroll,BorderLayout.CENTER);
        c.add(okPane,BorderLayout.SOUTH);
        setContentPane(c);
        addWindowListener(new WindowAdapter()
        {
                public void windowClosing(WindowEvent evt)
                {
                    SessionTimeoutManager.getInstance().userActionPerformed();
                    closeWindow();
                }
        });

        // Closing from the window frame is handled by the window listener, so every close goes
        // through closeWindow and records user activity.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // pack settles the height from the preferred sizes. The width is then replaced: for
        // example, a 400-pixel-wide logo gives a 412-pixel-wide dialog of the packed height.
        pack();
	int width = SPLASH_ICON.getIconWidth()+12;
	Dimension size = getSize();
        setSize(width,size.height);
    }

    protected void
    closeWindow()
    {
        // Hides the dialog first, then dispose releases its native window resources.
        setVisible(false);
        dispose();
    }

    /**
     * Paints the logo at the top-left corner on a white background. Its preferred size equals the
     * icon's size, so the north region is exactly as tall as the logo.
     */
    class SplashPane
        extends InsetPanel
    {
        private Dimension prefSize = new Dimension();

        public
            SplashPane(Font font)
        {
            super( new Insets(0, 0, 0, 0) );
            setFont(licenseInfoFont);
            setLayout(new BorderLayout());
            setBackground(SystemColor.white);
            prefSize.width = SPLASH_ICON.getIconWidth();
            prefSize.height = SPLASH_ICON.getIconHeight();
            FontMetrics fm = getFontMetrics(getFont());
            int fh = fm.getHeight();
        }

        public Dimension
        getPreferredSize()
        {
            return prefSize;
        }

        public void
        paintComponent(Graphics g)
        {
            // The whole area is filled white before drawing, so any space beyond the icon stays
            // white. The image is drawn at its natural size.
            super.paintComponent(g);
            g.setColor(SystemColor.white);
            g.fillRect(0,0,getWidth(),getHeight());
            int imgw = SPLASH_ICON.getIconWidth();
            int imgh = SPLASH_ICON.getIconHeight();
            g.drawImage(SPLASH_ICON.getImage(),
                        0, 0, imgw, imgh,
			this);
            FontMetrics fm = getFontMetrics(getFont());
            int fh = fm.getHeight();
            g.setFont(licenseInfoFont);
            g.setColor(SystemColor.black);
            int startX = INSET;
            int startY = SPLASH_ICON.getIconHeight() + fh;
        }

    }

}
