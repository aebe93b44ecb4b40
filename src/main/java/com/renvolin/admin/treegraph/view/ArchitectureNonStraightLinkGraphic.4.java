package com.renvolin.admin.treegraph.view;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.renvolin.admin.graph.view.Highlightable;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

public class ArchitectureNonStraightLinkGraphic extends GraphLinkViewGraphic implements Highlightable {
  /**
   * Builds an orthogonal link from the source to a target. It prefers bottom-to-left, else a
   * detour through the source's right side and the target's bottom side. It returns null when a
   * needed port is missing.
   */
  protected AtMultilinkGraphic createSouthWestMultilink(Point2D fromCenter, Point2D toCenter) {
    
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    int pos = 0;
    // Direction 51 with the forward side checks the cells below the source column and then the
    // destination row between the columns. When both are free, a three-point elbow is used.
    if(isPathEmpty(51, false)) {
      PortObject[] fromBottomPorts = getFromBottomPorts(fromNodeObject);
      PortObject fromBottomPort = getPortCloserToCenter(fromBottomPorts);
      
      PortObject[] toLeftPorts = getToLeftPorts(toNodeObject);
      PortObject  toLeftPort = getPortCloserToCenter(toLeftPorts);
      // getPortCloserToCenter may give no port. No link is drawn then, and the ports chosen so far
      // stay as they are.
      if(fromBottomPort == null || toLeftPort == null) {
        return null;
      }
      Point2D startPoint = fromBottomPort.getCenter();
      Point2D endPoint = toLeftPort.getCenter();
      
      Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
      // Start is shifted by minus half the port height in screen y, which is up from the bottom
      // port's centre.
      p1 = new Point2D.Double(p1.x, p1.y - fromBottomPort.getPortRect().height/2);
      // The bend shares the source x and the target y, which gives a single right-angle corner.
      Point2D.Double p2 = new Point2D.Double(startPoint.getX(), endPoint.getY());
      
      Point2D.Double p3 = new Point2D.Double(endPoint.getX(), endPoint.getY());
      // End is moved left by half the target port width, onto its left edge.
      p3 = new Point2D.Double(p3.x-toLeftPort.getPortRect().width/2, p3.y);
      
      AtMultilinkGraphic graphic = createMultilinkGraphic(p1,p2,p3);
     return graphic;
    } else {
      // Path is blocked: route around via the right side of the source and the bottom of the target.
      int fromRightX = 0;
      PortObject fromRightPort = null;
      PortObject[] fromNodeRightPorts = getFromRightPorts(fromNodeObject);
     
      pos = 0;
      if(fromNodeRightPorts != null && fromNodeRightPorts.length >0) {
        // The scan starts at the middle port (length 5 gives index 2) and walks toward index 0, so
        // central ports are preferred. An empty array leaves pos at 0, and index 0 would then
        // throw. A null array skips the loop.
        pos = fromNodeRightPorts.length/2;
      }
      // Every port visited adds its width, including the one finally taken, so the detour grows
      // with how far the scan had to go.
      for(int i=pos; fromNodeRightPorts!=null && i>=0; i--) {
        PortObject aPort = fromNodeRightPorts[i];
        fromRightX += aPort.getPortRect().width;
        if(!aPort.isOccupied()) {
          // Taking a port marks it occupied, so later links drawn on the same node pick a
          // different port.
          aPort.setOccupied(true);
          fromRightPort = aPort;
          break;
        }
      }
      // If the scan finds nothing free, the whole array is searched from index 0. That search
      // returns index 0 even when every port is occupied.
      if(fromRightPort == null) {
        fromRightPort = getAnyAvailablePort(fromNodeRightPorts);
      }
      
      PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
      int toBottomY = 0;
      pos = 0;
      if(toNodeBottomPorts !=null && toNodeBottomPorts.length >0) {
        // The bottom ports are scanned from the middle toward the end of the array, the opposite
        // way to the right ports.
        pos = toNodeBottomPorts.length/2;
      }
      PortObject toBottomPort = null;
      for(int i=pos; toNodeBottomPorts!=null && i< toNodeBottomPorts.length; i++) {
        PortObject aPort = toNodeBottomPorts[i];
        toBottomY += aPort.getPortRect().height;
        if(!aPort.isOccupied()) {
          aPort.setOccupied(true);
          toBottomPort = aPort;
          break;
        }
      }
      if(toBottomPort == null) {
        toBottomPort = getAnyAvailablePort(toNodeBottomPorts);
      }
      // Null only when a node has no ports of the needed side. The caller must handle a null
      // graphic.
      if(fromRightPort == null || toBottomPort == null) {
        return null;
      }
      Point2D startPoint = fromRightPort.getCenter();
      Point2D endPoint = toBottomPort.getCenter();
      Point2D.Double p1 = new Point2D.Double(startPoint.getX(), startPoint.getY());
      // Start point is the outer edge of the right port: centre x plus half the port width, in
      // integer division (a 7-wide port gives +3).
      p1 = new Point2D.Double(p1.x+fromRightPort.getPortRect().width/2, p1.y);
      // The first bend sits left of the source centre by the summed widths of every right port
      // scanned, from the middle index down to the chosen one. With a free middle port of width
      // 10, fromRightX is 10.
      Point2D.Double p2= new Point2D.Double(startPoint.getX() - fromRightX, startPoint.getY());
      // The vertical leg runs at that x down to the target's bottom-port centre y plus the summed
      // heights of the bottom ports scanned.
      Point2D.Double p3 = new Point2D.Double(startPoint.getX() - fromRightX, endPoint.getY() + toBottomY);
      
      Point2D.Double p4 = new Point2D.Double(endPoint.getX(), endPoint.getY() + toBottomY);
      Point2D.Double p5 = new Point2D.Double(endPoint.getX(), endPoint.getY());
      // End point is moved up by half the bottom port height, so the line stops on the port's
      // edge, not its centre.
      p5 = new Point2D.Double(p5.x, p5.y - toBottomPort.getPortRect().height/2);
      AtMultilinkGraphic graphic = createMultilinkGraphic(p1,p2,p3,p4,p5);
      return graphic;
    }
  }
  
  // Shortens a positive length by one port and adds a random offset of up to one port length.
  public int getFilteredLength(int currLength, int portLength) {
    if(currLength >0) {
      currLength = (currLength - portLength);
      double randWidth =  Math.random();
      if(randWidth == portLength) {
        randWidth = randWidth - Math.random();
      } else if(randWidth == 0) {
        randWidth = randWidth + Math.random();
      }
      randWidth = randWidth*portLength;
      currLength = (int) (currLength + randWidth);
    }
    return currLength;
  }
  
  /**
   * Returns the first unoccupied port and marks it occupied. Null or empty input gives null.
   */
  public PortObject getAnyAvailablePort(PortObject[] ports) {
    PortObject availablePort = null;
    
    for(int i=0; ports!=null && i<ports.length; i++) {
      if(!ports[i].isOccupied()) {
          ports[i].setOccupied(true);
          availablePort = ports[i];
          break;
        } 
    }
    // All ports occupied: fall back to the first one.
    if(availablePort == null && ports != null && ports.length >= 1) {
      availablePort = ports[0];
    }
    return availablePort;
  }
  
  /**
   * Returns false only when an AtNodeObject lies strictly between the two cells in the given
   * direction. 1 and 2 scan the same row by increasing or decreasing column, and 3 and 4 do the
   * same for the column by row. Gaps of one cell or less, an unknown direction or no parent layout
   * all give true.
   */
  public boolean isNextToEachOther(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject, int direction) {
    GridNodeLayout parentLayout = null;
    if(fromNodeObject.getParent()!=null) {
      parentLayout = ((GraphNodeViewObject)fromNodeObject.getParent()).getNodeLayout();
    }
    // For direction 1 the loop runs only when the destination column is greater, and for 2 only
    // when it is smaller. Otherwise no cells are checked.
    if(direction == 1) {
      int srcColIndex = fromNodeObject.getCellIndex().y;
      int destColIndex = toNodeObject.getCellIndex().y;
      int row = fromNodeObject.getCellIndex().x;
      int diff = Math.abs(srcColIndex - destColIndex);
      for(int col=srcColIndex+1; parentLayout!=null && diff>1 && col<destColIndex; col++) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }     
    } else if(direction == 2) {
      int srcColIndex = fromNodeObject.getCellIndex().y;
      int destColIndex = toNodeObject.getCellIndex().y;
      int row = fromNodeObject.getCellIndex().x;
      int diff = Math.abs(srcColIndex - destColIndex);
      for(int col=srcColIndex-1; parentLayout!=null && diff>1 && col>destColIndex; col--) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }     
    } else if(direction == 4) {
      int srcRowIndex = fromNodeObject.getCellIndex().x;
      int destRowIndex = toNodeObject.getCellIndex().x;
      int col = fromNodeObject.getCellIndex().y;
      int diff = Math.abs(srcRowIndex - destRowIndex);
      for(int row=srcRowIndex-1; parentLayout!=null && diff>1 && row>destRowIndex; row--) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }    
    } else if(direction == 3) {
      int srcRowIndex = fromNodeObject.getCellIndex().x;
      int destRowIndex = toNodeObject.getCellIndex().x;
      int col = fromNodeObject.getCellIndex().y;
      int diff = Math.abs(srcRowIndex - destRowIndex);
      for(int row=srcRowIndex+1 ; parentLayout!=null && diff>1 && row<destRowIndex; row++) {
        Object aCellObj = parentLayout.getValueAt(row, col);
        if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
          return false;
        }
      }        
    }
    return true;
  }
  
  /**
   * True only when the two cells are exactly one column apart, whatever their rows. A missing cell
   * index gives false.
   */
  public boolean isColumnNextToEachOther() {
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    
    Point fromCellIndex = fromNodeObject.getCellIndex();
    Point toCellIndex = toNodeObject.getCellIndex();
    if(fromCellIndex == null || toCellIndex == null) {
      return false;
    }
    int sourceColIndex = fromCellIndex.y;
    int destColIndex = toCellIndex.y;
  
    int colDiff = Math.abs(sourceColIndex - destColIndex);
    if(colDiff == 1) {
      return true;
    }
    return false;
  }
  
  /**
   * True only when the rows differ by exactly one. A missing cell index gives false.
   */
  public boolean isRowNextToEachOther() {
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    
    Point fromCellIndex = fromNodeObject.getCellIndex();
    Point toCellIndex = toNodeObject.getCellIndex();
    if(fromCellIndex == null || toCellIndex == null) {
      return false;
    }
    int sourceRowIndex = fromCellIndex.x;
    int destRowIndex = toCellIndex.x;
    
    int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
    if(rowDiff == 1) {
      return true;
    }
    return false;
  }
  
  /**
   * Checks the cells along an L-shaped route between the nodes for any AtNodeObject. isReverseSide
   * picks which leg, row or column, starts at the source. A missing cell index or parent layout
   * gives false, meaning blocked. An unknown direction gives true.
   */
  public boolean isPathEmpty(int direction, boolean isReverseSide) {
    ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
    ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
    
    // The returned descriptions are not used.
    fromNodeObject.getDescription();
    toNodeObject.getDescription();
    Point fromCellIndex = fromNodeObject.getCellIndex();
    Point toCellIndex = toNodeObject.getCellIndex();
    if(fromCellIndex == null || toCellIndex == null) {
      return false;
    }
    GridNodeLayout parentLayout = null;
    if(fromNodeObject.getParent()!=null) {
      parentLayout = ((GraphNodeViewObject)fromNodeObject.getParent()).getNodeLayout();
    }
    if(parentLayout == null) {
      return false;
    }
    
    int sourceRowIndex = fromCellIndex.x;
    int sourceColIndex = fromCellIndex.y;
    int destRowIndex = toCellIndex.x;
    int destColIndex = toCellIndex.y;
    
    if(direction == 50) {
      if(!isReverseSide) {
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        // Some loop bounds include the destination cell (<= or >=) and some stop before it. The
        // ones that include it check the corner cell too, so mixing them changes which layouts
        // count as blocked.
        for(int row=sourceRowIndex-1; rowDiff>0 && row>=destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex+1; colDiff>0 && col<destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int col=sourceColIndex+1; colDiff>0 && col<=destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex-1; rowDiff>0 && row>destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
          
    } else if(direction == 51) {
      if(!isReverseSide) {
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int row=sourceRowIndex+1; rowDiff>0 && row<=destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        // With colDiff 1 no columns between the nodes are checked, because adjacent columns leave
        // no cells between them.
        for(int col=sourceColIndex-1; colDiff>1 && col>destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int col=sourceColIndex-1; colDiff>1 && col>destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex+1; rowDiff>0 && row<=destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
      
    } else if(direction == 52) {
      if(!isReverseSide) {
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int col=sourceColIndex+1; colDiff>0 && col<=destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex+1; rowDiff>1 && row<destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        int rowDiff = Math.abs(destRowIndex - sourceRowIndex);
        int colDiff = Math.abs(destColIndex - sourceColIndex);
        for(int row=sourceRowIndex+1; rowDiff>0 && row<=destRowIndex; row++) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex+1; colDiff>1 && col<destColIndex; col++) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
    } else if(direction == 53) {
      if(!isReverseSide) {
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int col=sourceColIndex-1; colDiff>0 && col>=destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(sourceRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int row=sourceRowIndex-1; rowDiff>1 && row>destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, destColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      } else {
        int rowDiff = Math.abs(sourceRowIndex - destRowIndex);
        int colDiff = Math.abs(sourceColIndex - destColIndex);
        for(int row=sourceRowIndex-1; rowDiff>1 && row>destRowIndex; row--) {
          Object aCellObj = parentLayout.getValueAt(row, sourceColIndex);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
        for(int col=sourceColIndex-1; colDiff>0 && col>=destColIndex; col--) {
          Object aCellObj = parentLayout.getValueAt(destRowIndex, col);
          if(aCellObj !=null && aCellObj instanceof AtNodeObject) {
            return false;
          }
        }
      }
    }
    return true;
  }
    
  /**
   * Straight horizontal link drawn from the source's left ports. Null is returned when a node lies
   * between the two. The end port is built at the target's left x, at the same y and size as the
   * source port, so the line stays horizontal. fromPort is not null-checked, so a node without
   * ports throws here.
   */
  protected AtMultilinkGraphic getLefToRightDirectEdgeGraphic(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    PortObject[] fromPorts = getFromLeftPorts(fromNodeObject);
    
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, 1);
    if(!nextToEachOther) {
      return null;
    }
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    
    Rectangle toNodeBbox = toNodeObject.getBounds();
    

    int endX = toNodeBbox.x ;
    Rectangle toPortRect = new Rectangle(endX, fromPortBbox.y, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toRightPorts = getToRightPorts(toNodeObject);
    // Marks the target port matching this point as occupied, so other links avoid it.
    occupyPortForPoint(toPort, toRightPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    startPortCenter = new Point2D.Double(startPortCenter.getX()-fromPortBbox.width/2 , startPortCenter.getY());
    Point2D endPortCenter = toPort.getCenter();
    
    AtMultilinkGraphic graphic = createMultilinkGraphic(startPortCenter, endPortCenter);
    return graphic;
  }
  
  protected AtMultilinkGraphic  getRightToLeftDirectEdgeGraphic( ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    PortObject[] fromPorts = getFromRightPorts(fromNodeObject);
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, 2);
    if(!nextToEachOther) {
      return null;
    }
   
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    Rectangle toNodeBbox = toNodeObject.getBounds();
    
    // The end port sits flush with the target's right edge, one port width inside it.
    int endX = toNodeBbox.x + toNodeBbox.width - fromPortBbox.width;
    Rectangle toPortRect = new Rectangle(endX, fromPortBbox.y, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toLeftPorts = getToLeftPorts(toNodeObject);
    occupyPortForPoint(toPort, toLeftPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    startPortCenter = new Point2D.Double(startPortCenter.getX()+fromPortBbox.width/2 , startPortCenter.getY());
    Point2D endPortCenter = toPort.getCenter();
    
    AtMultilinkGraphic graphic = createMultilinkGraphic(startPortCenter, endPortCenter);
    return graphic;
  }
  
  /**
   * Vertical link from the source's top ports up to a port placed flush with the target's bottom
   * edge. It keeps the source port's x so the segment stays vertical.
   */
  protected AtMultilinkGraphic getBottomToTopDirectEdgeGraphic(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    PortObject[] fromPorts = getFromTopPorts(fromNodeObject);
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, 4);
    if(!nextToEachOther) {
      return null;
    }
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    
    
    Rectangle toNodeBbox = toNodeObject.getBounds();
    int endY = toNodeBbox.y + toNodeBbox.height - fromPortBbox.height;
    Rectangle toPortRect = new Rectangle(fromPortBbox.x, endY, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toBottomPorts = getToBottomPorts(toNodeObject);
    occupyPortForPoint(toPort, toBottomPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    // Adds half the port height to the start y, the opposite sign of the start offset in the
    // top-to-bottom case.
    startPortCenter= new Point2D.Double(startPortCenter.getX() , startPortCenter.getY() + fromPortBbox.height/2);
    Point2D endPortCenter = toPort.getCenter(); 
    AtMultilinkGraphic graphic = createMultilinkGraphic(startPortCenter, endPortCenter);
    return graphic;
    
  }
  
  /**
   * Vertical link from the source's bottom ports down to a port placed at the target's top y. The
   * x is shared with the source port.
   */
  protected AtMultilinkGraphic getTopToBottomDirectEdgeGraphic(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject) {
    
    PortObject[] fromPorts = getFromBottomPorts(fromNodeObject);
    boolean nextToEachOther = isNextToEachOther(fromNodeObject, toNodeObject, 3);
    if(!nextToEachOther) {
      return null;
    }
    PortObject fromPort = getPortCloserToCenter(fromPorts);
    Rectangle fromPortBbox = fromPort.getPortRect();
    
    Rectangle toNodeBbox = toNodeObject.getBounds();
    int endY = toNodeBbox.y ;
    Rectangle toPortRect = new Rectangle(fromPortBbox.x, endY, fromPortBbox.width, fromPortBbox.height);
    PortObject toPort = new PortObject(toPortRect);
    PortObject[] toTopPorts = getToTopPorts(toNodeObject);
    occupyPortForPoint(toPort, toTopPorts);
    
    Point2D startPortCenter = fromPort.getCenter();
    startPortCenter= new Point2D.Double(startPortCenter.getX() , startPortCenter.getY() - fromPortBbox.height/2);
    Point2D endPortCenter = toPort.getCenter(); 
           
    AtMultilinkGraphic multiLinkGraphic =  createMultilinkGraphic(startPortCenter, endPortCenter);
    return multiLinkGraphic;

  }
  
}
