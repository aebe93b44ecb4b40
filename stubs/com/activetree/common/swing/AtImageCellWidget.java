// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A button made of an image: it shows its icon, lights up under the mouse when focus painting is
 * on, looks pushed while pressed, and fires its action command when clicked.
 */
public class AtImageCellWidget extends JComponent {
    protected Icon defaultIcon;
    protected boolean mousePressed;
    protected boolean mouseOver;
    protected boolean selected;
    protected boolean focusEnabled = true;
    protected Color selectedBackground = new Color(204, 204, 255);
    protected Color focusBackground = new Color(230, 230, 255);
    protected String actionCommand;

    public AtImageCellWidget(ImageIcon icon) {
        defaultIcon = icon;
        setOpaque(true);
        setBackground(Color.white);
        MouseAdapter m = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (isEnabled()) {
                    mousePressed = true;
                    repaint();
                }
            }

            public void mouseReleased(MouseEvent e) {
                boolean click = mousePressed && contains(e.getPoint());
                mousePressed = false;
                repaint();
                if (click && isEnabled()) {
                    fireActionPerformed(e.getModifiers());
                }
            }

            public void mouseEntered(MouseEvent e) {
                mouseOver = true;
                repaint();
            }

            public void mouseExited(MouseEvent e) {
                mouseOver = false;
                mousePressed = false;
                repaint();
            }
        };
        addMouseListener(m);
    }

    protected void fireActionPerformed(int modifiers) {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand(), modifiers);
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }

    public void addActionListener(ActionListener l) { listenerList.add(ActionListener.class, l); }
    public void removeActionListener(ActionListener l) { listenerList.remove(ActionListener.class, l); }
    public String getActionCommand() { return actionCommand; }
    public void setActionCommand(String cmd) { actionCommand = cmd; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean b) { selected = b; repaint(); }
    public Color getSelectedBackground() { return selectedBackground; }
    public void setSelectedBackground(Color c) { selectedBackground = c; }
    public void setFocusBackground(Color c) { focusBackground = c; }
    public void setFocusEnabled(boolean b) { focusEnabled = b; }

    public int getWidgetWidth() { return (defaultIcon != null ? defaultIcon.getIconWidth() : 0) + 4; }
    public int getWidgetHeight() { return (defaultIcon != null ? defaultIcon.getIconHeight() : 0) + 4; }

    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(getWidgetWidth(), getWidgetHeight());
    }

    public Dimension getMinimumSize() { return getPreferredSize(); }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        paintBackground(g2d);
        paintForeground(g2d);
    }

    protected void paintBackground(Graphics2D g2d) {
        if (focusEnabled && mouseOver && isEnabled()) {
            g2d.setPaint(focusBackground);
        } else if (selected) {
            g2d.setPaint(selectedBackground);
        } else {
            g2d.setPaint(getBackground());
        }
        g2d.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void paintForeground(Graphics2D g2d) {
        if (defaultIcon == null) {
            return;
        }
        int x = (getWidth() - defaultIcon.getIconWidth()) / 2 + (mousePressed ? 1 : 0);
        int y = (getHeight() - defaultIcon.getIconHeight()) / 2 + (mousePressed ? 1 : 0);
        defaultIcon.paintIcon(this, g2d, x, y);
        if (focusEnabled && mouseOver && isEnabled()) {
            g2d.setColor(Color.gray);
            g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }
}
