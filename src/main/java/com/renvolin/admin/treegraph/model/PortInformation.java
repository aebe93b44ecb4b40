/*
 * Holds the ports along the four sides of a box as separate vectors, keyed by the NORTH, SOUTH,
 * EAST and WEST constants, and finds ports by point or by distance. resetPorts clears all four
 * lists and calls calculatePorts once per side, which lays out port rectangles of the current port
 * size just outside the box, so any size change must come before resetPorts to take effect.
 * contains, constains and the nearest-port searches read these lists, while the static
 * getNearestPort and getCenteredPort overloads work on any vector of ports the caller passes in.
 * Each PortObject also carries an occupied flag that the nearest and centered searches use to
 * prefer free ports.
 */
package com.renvolin.admin.treegraph.model;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps the ports on each side (north, south, east, west) of a bounding box.
 */
public class PortInformation implements Serializable
{
    /**
     * Side codes taken by every method with an origin argument; a value outside 1 to 4 is ignored
     * by the add, delete, insert and set methods, makes constains return false and makes getPorts
     * throw a RuntimeException.
     */
    public static final int NORTH = 1;
    public static final int SOUTH = 2;
    public static final int EAST = 3;
    public static final int WEST = 4;

    /**
     * When filled by calculatePorts, the north and south lists run left to right and the east and
     * west lists run top to bottom.
     */
    protected Vector<PortObject> northPorts = new Vector<PortObject>();
    protected Vector<PortObject> southPorts = new Vector<PortObject>();
    protected Vector<PortObject> eastPorts = new Vector<PortObject>();
    protected Vector<PortObject> westPorts = new Vector<PortObject>();
    /**
     * Pixel size of each port rectangle that calculatePorts creates; changing it leaves ports
     * already built untouched.
     */
    protected int portWidth = 8;
    protected int portHeight = 8;

    /**
     * Appends to the end of the chosen side's list, and the same object may be added more than
     * once; an unknown origin falls to the empty default and the port is dropped without error.
     */
    public void addPort(int origin, PortObject aPort)
    {
        switch (origin)
        {
            case NORTH:
                northPorts.add(aPort);
                break;
            case SOUTH:
                southPorts.add(aPort);
                break;
            case EAST:
                eastPorts.add(aPort);
                break;
            case WEST:
                westPorts.add(aPort);
                break;
            default:
        }
    }


    /**
     * Empties only the named side; the other sides are left alone.
     */
    public void deletePorts(int origin)
    {
        if (origin == NORTH)
            northPorts.removeAllElements();
        else if (origin == SOUTH)
            southPorts.removeAllElements();
        else if (origin == EAST)
            eastPorts.removeAllElements();
        else if (origin == WEST)
            westPorts.removeAllElements();

    }

    public void deleteAllPorts()
    {
        northPorts.removeAllElements();
        southPorts.removeAllElements();
        eastPorts.removeAllElements();
        westPorts.removeAllElements();
    }

    /**
     * Inserts at index i and shifts later ports along; i must lie between 0 and the side's size,
     * or Vector throws ArrayIndexOutOfBoundsException.
     */
    public void insetPortAt(int origin, PortObject aPort, int i)
    {
        if (origin == NORTH)
            northPorts.insertElementAt(aPort, i);
        else if (origin == SOUTH)
            southPorts.insertElementAt(aPort, i);
        else if (origin == EAST)
            eastPorts.insertElementAt(aPort, i);
        else if (origin == WEST)
            westPorts.insertElementAt(aPort, i);

    }

    /**
     * Replaces the port at index i, which must already exist on that side, otherwise Vector throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPortAt(int origin, PortObject aPort, int i)
    {
        if (origin == NORTH)
            northPorts.setElementAt(aPort, i);
        else if (origin == SOUTH)
            southPorts.setElementAt(aPort, i);
        else if (origin == EAST)
            eastPorts.setElementAt(aPort, i);
        else if (origin == WEST)
            westPorts.setElementAt(aPort, i);
    }

    /**
     * Returns a clone of the side's vector, so adding to or removing from the result leaves this
     * object's list unchanged, while the PortObject elements are shared and marking one occupied
     * shows here too.
     */
    public Vector<PortObject> getPorts(int sideOfTheBbox)
    {
        if (sideOfTheBbox == NORTH)
            return (Vector<PortObject>) northPorts.clone();
        else if (sideOfTheBbox == SOUTH)
            return (Vector<PortObject>) southPorts.clone();
        else if (sideOfTheBbox == EAST)
            return (Vector<PortObject>) eastPorts.clone();
        else if (sideOfTheBbox == WEST)
            return (Vector<PortObject>) westPorts.clone();

        throw new RuntimeException("Invalid origin: " + sideOfTheBbox);
    }

    /**
     * Builds a fresh vector in north, south, east, west order; getNearestPort replaces its choice
     * only on a strictly smaller distance, so on a tie the port earliest in this order wins.
     */
    public Vector<PortObject> getAllPorts()
    {
        Vector<PortObject> allPorts = new Vector<PortObject>();
        allPorts.addAll(northPorts);
        allPorts.addAll(southPorts);
        allPorts.addAll(eastPorts);
        allPorts.addAll(westPorts);
        return allPorts;
    }

    /**
     * Same total as getAllPorts().size() without building the combined vector.
     */
    public int getPortCount()
    {
        return (northPorts.size() + southPorts.size() + eastPorts.size() + westPorts.size());
    }


    public String toString()
    {
        return "North ports: " + northPorts.size() +
                ", South ports: " + southPorts.size() +
                ", East ports: " + eastPorts.size() +
                ", West ports: " + westPorts.size();

    }

    /**
     * Checks only the given side for a port whose rectangle contains p; null ports and ports with
     * no rectangle are skipped.
     */
    public boolean constains(int origin, Point p)
    {
        if (origin == NORTH)
        {
            for (int i = 0; i < northPorts.size(); i++)
            {
                PortObject aPort = northPorts.get(i);
                Rectangle portRect = null;
                if (aPort != null)
                    portRect = aPort.getPortRect();

                if (portRect != null && portRect.contains(p))
                    return true;
            }
        }
        else if (origin == SOUTH)
        {
            for (int i = 0; i < southPorts.size(); i++)
            {
                PortObject aPort = southPorts.get(i);
                Rectangle portRect = null;
                if (aPort != null)
                    portRect = aPort.getPortRect();
                if (portRect != null && portRect.contains(p))
                    return true;
            }
        }
        else if (origin == EAST)
        {
            for (int i = 0; i < eastPorts.size(); i++)
            {
                PortObject aPort = eastPorts.get(i);
                Rectangle portRect = null;
                if (aPort != null)
                    portRect = aPort.getPortRect();
                if (portRect != null && portRect.contains(p))
                    return true;
            }
        }
        else if (origin == WEST)
        {
            for (int i = 0; i < westPorts.size(); i++)
            {
                PortObject aPort = westPorts.get(i);
                Rectangle portRect = null;
                if (aPort != null)
                    portRect = aPort.getPortRect();
                if (portRect != null && portRect.contains(p))
                    return true;
            }
        }
        return false;
    }

    /**
     * Same test as constains but over every side at once, through the combined vector from
     * getAllPorts.
     */
    public boolean contains(Point p)
    {
        Vector<PortObject> allPorts = getAllPorts();
        for (int i = 0; i < allPorts.size(); i++)
        {
            PortObject aPort = allPorts.get(i);
            Rectangle portRect = null;
            if (aPort != null)
                portRect = aPort.getPortRect();
            if (portRect != null && portRect.contains(p))
                return true;
        }
        return false;
    }

    public void setPortSize(int portWidth, int portHeight)
    {
        this.portWidth = portWidth;
        this.portHeight = portHeight;
    }

    public void setPortSize(Dimension portSize)
    {
        this.portWidth = portSize.width;
        this.portHeight = portSize.height;
    }

    public int getPortWidth()
    {
        return portWidth;
    }

    public void setPortWidth(int portWidth)
    {
        this.portWidth = portWidth;
    }

    public void setPortHeight(int portHeight)
    {
        this.portHeight = portHeight;
    }

    public int getPortHeight()
    {
        return portHeight;
    }

    /**
     * Every port is rebuilt as a new unoccupied PortObject, so occupied flags set earlier are
     * lost. Example: with the default 8 by 8 size and a box at (0,0) 40 wide and 20 high, north
     * gets four ports at x 0, 10, 20 and 30 with y -8, and east gets two at y 0 and 10 with x 40.
     */
    public void resetPorts(Rectangle objectBoundingBox)
    {
        deleteAllPorts();
        calculatePorts(NORTH, objectBoundingBox);
        calculatePorts(SOUTH, objectBoundingBox);
        calculatePorts(EAST, objectBoundingBox);
        calculatePorts(WEST, objectBoundingBox);
    }

    /**
     * Centre of the port's rectangle as doubles, or null when the port or its rectangle is null;
     * the static getPortCenterPoint gives the same value without needing an instance.
     */
    public Point2D getPortCenter(PortObject portObject)
    {
        if (portObject == null)
            return null;

        if (portObject.getPortRect() == null)
            return null;

        double cx = portObject.getPortRect().getCenterX();
        double cy = portObject.getPortRect().getCenterY();
        return new Point2D.Double(cx, cy);
    }

    /**
     * Widens the integer point to a Point2D.Double and searches the ports of all sides.
     */
    public PortObject getNearestPort(Point pIn)
    {
        Point2D.Double p = new Point2D.Double(pIn.x, pIn.y);
        return getNearestPort(p);
    }

    public PortObject getNearestPort(Point2D pIn)
    {
        Vector<PortObject> allPorts = getAllPorts();
        return getNearestPort(pIn, allPorts);
    }

    public static final Point2D getPortCenterPoint(PortObject portObject)
    {
        if (portObject == null)
            return null;

        if (portObject.getPortRect() == null)
            return null;

        double cx = portObject.getPortRect().getCenterX();
        double cy = portObject.getPortRect().getCenterY();
        return new Point2D.Double(cx, cy);
    }

    /**
     * Picks the port whose rectangle centre is closest to pIn in straight-line distance, first
     * among free ports only. If none is free, the first pass leaves lastMinimumDistance at its
     * start value, so the second pass takes the closest port whatever its flag. Example: from
     * (0,0), an occupied port centred at (5,0) and a free one at (20,0) give the free one; if both
     * were occupied, the one at (5,0) is returned. An empty vector gives null, and every element
     * and its rectangle must be non-null, as both are dereferenced.
     */
    public static final PortObject getNearestPort(Point2D pIn, Vector<PortObject> allPorts)
    {
        if (pIn == null || allPorts == null)
            return null;

        // Get the nearest port to the link which is not-occupied yet
        PortObject nearestPort = null;
        double aPortCenterX, aPortCenterY, lastMinimumDistance = Integer.MAX_VALUE;
        for (int i = 0; allPorts != null && i < allPorts.size(); i++)
        {
            PortObject aPort = allPorts.get(i);
            aPortCenterX = aPort.getPortRect().getCenterX();
            aPortCenterY = aPort.getPortRect().getCenterY();
            double distance = pIn.distance(aPortCenterX, aPortCenterY);
            if (distance < lastMinimumDistance && !aPort.isOccupied())
            {
                nearestPort = aPort;
                lastMinimumDistance = distance;
            }
        }

        // Get the nearest port to the link  (in case all the ports are occupied, get the nearest one)
        if (nearestPort == null)
        {
            for (int i = 0; allPorts != null && i < allPorts.size(); i++)
            {
                PortObject aPort = allPorts.get(i);
                aPortCenterX = aPort.getPortRect().getCenterX();
                aPortCenterY = aPort.getPortRect().getCenterY();
                double distance = pIn.distance(aPortCenterX, aPortCenterY);
                if (distance < lastMinimumDistance)
                {
                    nearestPort = aPort;
                    lastMinimumDistance = distance;
                }
            }
        }
        return nearestPort;
    }

    /**
     * Looks for a free port near the middle of the vector: the middle index is size / 2, the scan
     * from it toward index 0 gives one candidate and the scan toward the end gives the other, and
     * each candidate is scored by the horizontal distance between its centre and the middle port's
     * centre. If the middle port is free, both scans return it at distance 0. Example: five ports
     * centred at x 4, 14, 24, 34 and 44 with the middle one occupied give candidates at 14 and 34,
     * each 10 away, and the one at 34 is returned.
     */
    public static final PortObject getCenteredPort(Point2D pIn, Vector<PortObject> allPorts)
    {
        if (pIn == null || allPorts == null)
            return null;

        int centerIdx = allPorts.size() / 2;
        if (centerIdx > allPorts.size() - 1)
        {
            centerIdx = allPorts.size() - 1;
        }

        Point2D cp = allPorts.get(centerIdx).getCenter();

        PortObject unOccupiedPort1 = null;
        for (int i = centerIdx; i >= 0; i--)
        {
            PortObject aPort = allPorts.get(i);
            if (!aPort.isOccupied())
            {
                unOccupiedPort1 = aPort;
                break;
            }
        }
        double dx1 = Double.MAX_VALUE;
        if (unOccupiedPort1 != null)
        {
            Point2D aCp = unOccupiedPort1.getCenter();
            dx1 = Math.abs(cp.getX() - aCp.getX());
        }

        PortObject unOccupiedPort2 = null;
        for (int i = centerIdx; i <= allPorts.size() - 1; i++)
        {
            PortObject aPort = allPorts.get(i);
            if (!aPort.isOccupied())
            {
                unOccupiedPort2 = aPort;
                break;
            }
        }
        double dx2 = Double.MAX_VALUE;
        if (unOccupiedPort2 != null)
        {
            Point2D aCp = unOccupiedPort2.getCenter();
            dx2 = Math.abs(cp.getX() - aCp.getX());
        }

        // If every port is occupied both sides stay null and null is returned. If only one side
        // found a port the other side's distance stays at the maximum, so the found port wins; a
        // port found to the left beats one found to the right only when it is strictly closer.
        if (dx1 < dx2)
            return unOccupiedPort1;
        return unOccupiedPort2;
    }

    /********************************************************************************************************************************************
     **************************************** Private Methods ***********************************************************************************
     *********************************************************************************************************************************************/
    private void calculatePorts(int origin, Rectangle bbox)
    {
        if (origin == NORTH)
        {
            for (int x = bbox.x; x < bbox.x + bbox.width; x += getPortWidth() + 2)
            {
                if (x + getPortWidth() <= bbox.x + bbox.width)
                {
                    Rectangle aPort = new Rectangle(x, bbox.y - getPortHeight(), getPortWidth(), getPortHeight());
                    addPort(NORTH, new PortObject(aPort));
                }
            }
        }
        else if (origin == SOUTH)
        {
            int y = bbox.y + bbox.height;
            for (int x = bbox.x; x < bbox.x + bbox.width; x += getPortWidth() + 2)
            {
                if (x + getPortWidth() <= bbox.x + bbox.width)
                {
                    Rectangle aPort = new Rectangle(x, y, getPortWidth(), getPortHeight());
                    addPort(SOUTH, new PortObject(aPort));
                }
            }
        }
        else if (origin == EAST)
        {
            for (int y = bbox.y; y < bbox.y + bbox.height; y += getPortHeight() + 2)
            {
                if (y + getPortWidth() <= bbox.y + bbox.height)
                {
                    Rectangle aPort = new Rectangle(bbox.x + bbox.width, y, getPortWidth(), getPortHeight());
                    addPort(EAST, new PortObject(aPort));
                }
            }
        }
        else if (origin == WEST)
        {
            for (int y = bbox.y; y < bbox.y + bbox.height; y += getPortHeight() + 2)
            {
                if (y + getPortWidth() <= bbox.y + bbox.height)
                {
                    Rectangle aPort = new Rectangle(bbox.x - getPortWidth(), y, getPortWidth(), getPortHeight());
                    addPort(WEST, new PortObject(aPort));
                }
            }
        }
    }
}
