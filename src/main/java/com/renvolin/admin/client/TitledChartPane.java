/*
 * Empty JPanel subclass that adds no fields or behaviour of its own.
 */
package com.renvolin.admin.client;

import javax.swing.JPanel;

public class TitledChartPane extends JPanel {
}
