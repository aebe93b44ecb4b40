/*
 * Servlet whose GET handler writes nothing, plus public string constants, the third being the
 * first two joined by one space.
 */
package com.renvolin.portal;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortletUtilServlet extends HttpServlet {

    public static final String ORACLE_ENTERPRISE_MANAGER = "Oracle Enterprise Manager";
    public static final String GRID_CONTROL = "Grid Control";
    public static final String ORACLE_ENTERPRISE_MANAGER_GRID_CONTROL =
            ORACLE_ENTERPRISE_MANAGER + " " + GRID_CONTROL;

    /**
     * Empty body: a GET gets no content and no status set by this code.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws
            ServletException, IOException {
    }
}
