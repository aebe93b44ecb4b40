/*
 * Logon form that can run as a browser applet or be embedded in LogonDialog. It posts the entered
 * credentials to a servlet URL and records the server's session on success. In applet mode, init
 * derives the URL from the document base and a logonAction parameter before initPane builds the
 * widgets; the two-argument constructor instead takes the URL and client address and builds at
 * once. The OK button drives actionPerformed, which reads the fields, calls logon and, in
 * application mode, hides the enclosing dialog. A successful logon stores the session id, timeout
 * and default window view in the shared ReferenceHolder.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.AuthenticationResponse;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.TextFieldLengthDocument;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.URL;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LogonPane extends JApplet
    implements ActionListener {

    /**
     * These four localized strings are filled by the static block at the end of the class. That
     * block runs at class load, so they are set before any constructor uses them to build
     * VIEW_LOADED_DISPLAY_MESSAGE.
     */
    public static final String ERROR_DETAILS;
    public static final String LOGON_FAILED;
    public static final String MANAGER_RUNNING;
    public static final String DO_NOT_CLOSE;
    /**
     * HTML text with the manager-running line in a larger font, followed by the do-not-close line,
     * both centered.
     */
    protected String VIEW_LOADED_DISPLAY_MESSAGE;
    protected Font customFont;
    protected String clientAddress;
    protected String sessionId;
    protected String baseUrl;
    protected String logonUrl;
    /**
     * Starts true in both constructors; LogonDialog switches it off for application mode, which
     * changes the request name and what happens after the reply.
     */
    protected boolean isApplet;
    protected boolean isLogedOn;
    protected String userName;
    protected String password;
    protected String webHost;
    protected UserInfo userData;
    /**
     * Computed at the end of initPane and returned by both getPreferredSize and getSize; it stays
     * null until initPane has run.
     */
    protected Dimension prefSize;
    protected JLabel usernameLabel;
    protected JLabel passwordLabel;
    protected JTextField userNameField;
    protected JPasswordField passwordField;
    protected JPanel buttonPanel;
    protected JButton okButton;
    protected JButton cancelButton;
    protected Applet logonApplet;
    private JPanel logonPane;
    /**
     * These are the column count and fixed height used by the fields. Their setters only take
     * effect if called before initPane creates the fields.
     */
    private int fieldLength;
    private int fieldHeight;

    /**
     * Used when the pane is loaded as an applet; no widgets exist until the container calls init.
     */
    public LogonPane() {
        VIEW_LOADED_DISPLAY_MESSAGE = (new StringBuilder()).append("<html><center><font size='5'><p>").append(MANAGER_RUNNING).append("</p></font>").append("<p>").append(DO_NOT_CLOSE).append("</p></center></html>").toString();
        customFont = new Font(null, Font.PLAIN, 12);
        isApplet = true;
        isLogedOn = false;
        usernameLabel = new JLabel(UiConstants.USERNAME);
        passwordLabel = new JLabel(UiConstants.PASSWORD);
        okButton = new JButton(UiConstants.SIGNIN);
        cancelButton = new JButton(UiConstants.CANCEL);
        fieldLength = 20;
        fieldHeight = 20;
        logonApplet = this;
    }

    /**
     * Application-mode constructor: it builds the widgets immediately, so setUserName and
     * setPassword can be used right after it.
     */
    public LogonPane(String logonUrlName, String clientAddress) {
        VIEW_LOADED_DISPLAY_MESSAGE = (new StringBuilder()).append("<html><center><font size='5'><p>").append(MANAGER_RUNNING).append("</p></font>").append("<p>").append(DO_NOT_CLOSE).append("</p></center></html>").toString();
        customFont = new Font(null, Font.PLAIN, 12);
        isApplet = true;
        isLogedOn = false;
        usernameLabel = new JLabel(UiConstants.USERNAME);
        passwordLabel = new JLabel(UiConstants.PASSWORD);
        okButton = new JButton(UiConstants.SIGNIN);
        cancelButton = new JButton(UiConstants.CANCEL);
        fieldLength = 20;
        fieldHeight = 20;
        logonUrl = logonUrlName;
        this.clientAddress = clientAddress;
        initPane();
    }

    public void init() {
        if(logonUrl == null) {
            String codeBase = getDocumentBase().toString();
            int idx = codeBase.lastIndexOf('/');
            logonUrl = codeBase.substring(0, idx + 1);
            baseUrl = logonUrl;
            String logonAction = getParameter("logonAction");
            logonUrl = (new StringBuilder()).append(logonUrl).append(logonAction).toString();
        }
        // The client address always comes from the applet parameter here, replacing any value
        // already held.
        clientAddress = getParameter("clientAddress");
        initPane();
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
        GuiUtil.shutdownDebug();
    }

    public int getFieldLength() {
        return fieldLength;
    }

    public void setFieldLength(int fieldLength) {
        this.fieldLength = fieldLength;
    }

    public int getFieldHeight() {
        return fieldHeight;
    }

    public void setFieldHeight(int fieldHeight) {
        this.fieldHeight = fieldHeight;
    }

    /**
     * Builds the form and computes the preferred size. It must run once before any method that
     * touches the fields, such as setUserName, setPassword or setCancelVisible.
     */
    public void initPane() {
        userNameField = new JTextField("", getFieldLength()) {

            // The reported height is always fieldHeight, whatever height the layout actually
            // assigned.
            public int getHeight() {
                return getFieldHeight();
            }

        };
        passwordField = new JPasswordField("", getFieldLength()) {

            public int getHeight() {
                return getFieldHeight();
            }

        };
        // Both fields receive a TextFieldLengthDocument built with 20. This value is separate from
        // fieldLength, which only sets the column count.
        TextFieldLengthDocument lenUserDoc = new TextFieldLengthDocument(20);
        TextFieldLengthDocument lenPasswordDoc = new TextFieldLengthDocument(20);
        userNameField.setDocument(lenUserDoc);
        passwordField.setDocument(lenPasswordDoc);
        ImageIcon splashIcon = ImageList.IMAGE_LIST.LOGON_PAGE_ICON;
        SplashIconPane splashPane = new SplashIconPane(splashIcon);
        splashPane.setBackground(SystemColor.white);
        okButton.setMnemonic('O');
        cancelButton.setMnemonic('C');
        buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 10), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 10), 0, 0));
        // OK and cancel share one listener; actionPerformed acts only when the source is the OK
        // button.
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        usernameLabel.setFont(customFont);
        userNameField.setFont(customFont);
        passwordLabel.setFont(customFont);
        passwordField.setFont(customFont);
        okButton.setFont(customFont);
        cancelButton.setFont(customFont);
        // This form panel is kept in a field so that setLogonSuccessMessagePane can later remove
        // it and put a message in the same grid cell.
        logonPane = new JPanel(new GridBagLayout());
        logonPane.setBackground(SystemColor.white);
        logonPane.setLayout(new GridBagLayout());
        logonPane.add(usernameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
        logonPane.add(userNameField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
        logonPane.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
        logonPane.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
        logonPane.add(buttonPanel, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        Container top = getContentPane();
        top.setBackground(SystemColor.white);
        top.setLayout(new GridBagLayout());
        top.add(splashPane, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 0), 0, 0));
        top.add(logonPane, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 5, 5, 5), 0, 0));
        // Cancel starts hidden; LogonDialog shows it through setCancelVisible.
        cancelButton.setVisible(false);
        setBackground(SystemColor.white);
        buttonPanel.setBackground(SystemColor.white);
        getRootPane().setDefaultButton(okButton);
        addComponentListener(new ComponentAdapter() {

            public void componentShown(ComponentEvent e) {
                userNameField.grabFocus();
            }

        });
        userNameField.grabFocus();
        // The preferred size is the splash icon plus 90 pixels for the form rows. For a 400×200
        // icon it becomes 400×290.
        int iconWidth = splashIcon.getIconWidth();
        int iconHeight = splashIcon.getIconHeight();
        int logonPaneHeight = 90;
        int margin = 0;
        int width = iconWidth + margin;
        int height = iconHeight + logonPaneHeight + margin;
        Dimension size = new Dimension(width, height);
        prefSize = size;
    }

    /**
     * Replaces the logon form in row 1 with the given component, using the same constraints, then
     * revalidates and refreshes the UI so the swap is drawn.
     */
    public void setLogonSuccessMessagePane(Component msgPane) {
        Container top = getContentPane();
        top.remove(logonPane);
        top.add(msgPane, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 5, 5, 5), 0, 0));
        top.invalidate();
        top.validate();
        if(top instanceof JComponent)
            ((JComponent)top).updateUI();
    }

    public Dimension getPreferredSize() {
        return prefSize;
    }

    /**
     * Reports prefSize instead of the actual bounds, so any caller of getSize sees the computed
     * size.
     */
    public Dimension getSize() {
        return prefSize;
    }

    public void setRunningAsApplet(boolean isApplet) {
        this.isApplet = isApplet;
    }

    public boolean isRunningAsAnApplet() {
        return isApplet;
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisible(visible);
        buttonPanel.revalidate();
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * The busy flag is set before and cleared after the work; an exception thrown by logon's
     * error-dialog path would leave it set.
     */
    public void actionPerformed(ActionEvent evt) {
        ReferenceHolder.getInstance().setBusy(this, true);
        SessionTimeoutManager.getInstance().userActionPerformed();
        if(evt.getSource() == okButton) {
            userName = userNameField.getText().trim();
            // The password is copied from the field's char array into a String, because UserInfo
            // takes it in that form.
            password = new String(passwordField.getPassword());
            isLogedOn = logon();
            // In application mode a success hides the enclosing dialog but does not dispose it.
            // This returns LogonDialog's modal setVisible so main can read the result.
            if(isLogedOn && !isRunningAsAnApplet()) {
                Window window = GuiUtil.getWindowForComponent(this);
                if(window instanceof JDialog) {
                    JDialog dialog = (JDialog)window;
                    dialog.setVisible(false);
                }
            }
        }
        ReferenceHolder.getInstance().setBusy(this, false);
    }

    /**
     * The session id sent is the current time in milliseconds as a decimal string, so 1234567 ms
     * gives "1234567". The request name is "logon" in applet mode and "LogonAsApplication"
     * otherwise.
     */
    protected boolean logon() {
        String urlToSubmit = null;
        try {
            Date currTimeMillis = new Date();
            String sessionID = String.valueOf(currTimeMillis.getTime());
            String requestName = "LogonAsApplication";
            if(isApplet)
                requestName = "logon";
            urlToSubmit = logonUrl;
            URL url = new URL(urlToSubmit);
            userData = new UserInfo(userName, sessionID, clientAddress, isRunningAsAnApplet());
            userData.setPassword(password);
            userData.setLocale(ResourceManager.MESSAGE_RESOURCE.getLocale());
            HttpRequest logonRequest = new HttpRequest(userData, requestName, null);
            Component owner = null;
            // If the pane is not inside any window, the pane itself becomes the owner for the
            // request's progress UI.
            owner = GuiUtil.getWindowForComponent(this);
            if(owner == null)
                owner = this;
            HttpReply reply = GuiUtil.getReplyData(logonRequest, url, owner);
            // In applet mode an error reply shows a mapped message and sends the browser back to
            // baseUrl. Success also navigates to baseUrl and returns true even if that navigation
            // throws.
            if(isApplet) {
                // on error the applet reports the message and reloads the base page
                if(reply.errorInfo != null) {
                    try {
                        String errorMessage = getLogonErrorMessage(reply);
                        Window errorWindow = GuiUtil.getWindowForComponent(this);
                        GuiUtil.showMessageDialog(errorWindow, errorMessage, UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
                        URL logonUrl = new URL(baseUrl);
                        getAppletContext().showDocument(logonUrl);
                        return false;
                    }
                    catch(Throwable t) {
                        GuiDebug.debug(t);
                    }
                    return false;
                }
                AuthenticationResponse resp = (AuthenticationResponse)reply.data;
                long sessionTimeoutPeriod = resp.getSessionTimeout();
                boolean isManagerJVM = false;
                ReferenceHolder.getInstance().setSessionID(resp.getSessionID(), sessionTimeoutPeriod, isManagerJVM);
                ReferenceHolder.getInstance().setDefaultWindowView(resp.getWindowViewName());
                try {
                    URL logonUrl = new URL(baseUrl);
                    getAppletContext().showDocument(logonUrl);
                    return true;
                }
                catch(Throwable t) {
                    GuiDebug.debug(t);
                }
                return true;
            } else
            if(reply.status.equals("FAILED"))
                return false;
            AuthenticationResponse resp = (AuthenticationResponse)reply.data;
            long sessionTimeoutPeriod = resp.getSessionTimeout();
            // isManagerJVM is always false from this pane when the session is recorded.
            boolean isManagerJVM = false;
            ReferenceHolder.getInstance().setSessionID(resp.getSessionID(), sessionTimeoutPeriod, isManagerJVM);
            ReferenceHolder.getInstance().setDefaultWindowView(resp.getWindowViewName());
            return true;
        }
        catch(Exception ex) {
            Window window = GuiUtil.getWindowForComponent(this);
            GuiUtil.showMessageDialog(window, (new StringBuilder()).append(LOGON_FAILED).append("\n").append(ERROR_DETAILS).append(": ").append(ex.getMessage()).toString(), UiConstants.ERROR, JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Searches the server stack trace for three exception class names in turn, and the first match
     * picks the message. Otherwise it shows the first 100 characters of the trace, or the whole
     * trace if shorter. With no errorInfo the result is LOGON_FAILED. With errorInfo but a null
     * trace, the result is an empty string.
     */
    public String getLogonErrorMessage(HttpReply reply) {
        String errorMessage = LOGON_FAILED;
        if(reply.errorInfo != null) {
            String stack = "";
            if(reply.errorInfo.stackTrace != null)
                stack = reply.errorInfo.stackTrace;
            if(stack.indexOf("InvalidPasswordException") >= 0)
                errorMessage = RequestDataTranslator.INVALID_PASSWORD;
            else
            if(stack.indexOf("UnknownUserException") >= 0)
                errorMessage = RequestDataTranslator.UNKNOWN_USERNAME;
            else
            if(stack.indexOf("ServiceAvailabilityException") >= 0)
                errorMessage = "Manager not found. Manager may be unavailable or starting up.";
            else {
                int len = 100;
                if(stack.length() < len)
                    len = stack.length();
                errorMessage = stack.substring(0, len);
            }
        }
        return errorMessage;
    }

    public JButton getOkButton() {
        return okButton;
    }

    /**
     * Null until logon has been attempted; afterwards it holds the UserInfo that was sent,
     * including the password.
     */
    public UserInfo getUserInfo() {
        return userData;
    }

    public void setLogedOn(boolean logedOn) {
        isLogedOn = logedOn;
    }

    public boolean isLogedOn() {
        return isLogedOn;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Updates both the stored name and the visible field; it needs initPane to have created the
     * field first.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        userNameField.setText(userName);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        passwordField.setText(password);
    }

    public String getWebHost() {
        return webHost;
    }

    public void setWebHost(String webHost) {
        this.webHost = webHost;
    }

    static  {
        // Runs once when the class loads, before any constructor reads these values.
        ERROR_DETAILS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LogonPane.ErrorDetails");
        LOGON_FAILED = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LogonPane.LogonFailed");
        MANAGER_RUNNING = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LogonPane.ManagerRunning");
        DO_NOT_CLOSE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.LogonPane.DoNotClose");
    }
}
