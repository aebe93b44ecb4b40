/*
 * Computes a four-point arrowhead polygon for a line segment, for filling with java.awt.Graphics.
 * createArrow records the two end points and passes double copies of them to calculateArrowPoints.
 * That method fills a Vector with the base centre, left corner and right corner, and
 * createArrowShape then joins tip, left, base and right into an integer Polygon. The size comes
 * from two mutable fields, so setter calls take effect on the next createArrow. The points of the
 * last call stay in instance fields.
 */
package com.renvolin.admin.callgraph;

import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Vector;

/**
 * This class has utility methods to compute and create arrow
 * shapes to be used in java.awt.Graphics.fill(Shape shape).
 *
 */
public class ArrowMaker implements Serializable {

	/**
	 * Length from the tip back along the line to the centre of the arrow base; default 6.
	 */
	private int ARROW_BASE_DIAGONAL_DISTANCE = 6;

	/**
	 * Half the base width: each base corner lies this far from the base centre, perpendicular to
	 * the line; default 2.
	 */
	private int ARROW_BASE_HALF_WIDTH = 2;

	private Point2D startPoint;

	private Point2D endPoint;

	/**
	 * Base centre, left corner and right corner from the last createArrow call; null until the
	 * first call.
	 */
	Point2D.Double arrowBase;

	Point2D.Double arrowBaseLeft;

	Point2D.Double arrowBaseRight;

	/**
	 * Starts as an empty polygon and is replaced by each createArrow call.
	 */
	Shape arrowShape = new Polygon();

	public Shape createArrow(Point2D pointFrom, Point2D pointTo) {
		this.startPoint = pointFrom;
		this.endPoint = pointTo;

		// Filled by calculateArrowPoints in the fixed order base, left, right; the three get calls
		// below rely on that order.
		Vector arrowPointsRetList = new Vector();
		
		calculateArrowPoints(new Point2D.Double(pointFrom.getX(), pointFrom.getY()), 
				new Point2D.Double(pointTo.getX(), pointTo.getY()),
				ARROW_BASE_DIAGONAL_DISTANCE, 
				ARROW_BASE_HALF_WIDTH, 
				arrowPointsRetList);
		
		arrowBase = (Point2D.Double)arrowPointsRetList.get(0);
		arrowBaseLeft = (Point2D.Double)arrowPointsRetList.get(1);
		arrowBaseRight = (Point2D.Double)arrowPointsRetList.get(2);
		
		arrowShape = createArrowShape();
		return arrowShape;
	}

	public int getArrowBaseDiagonalDistance() {
		return this.ARROW_BASE_DIAGONAL_DISTANCE;
	}

	public void setArrowBaseDiagonalDistance(int arrowBaseDiagonalDistance) {
		this.ARROW_BASE_DIAGONAL_DISTANCE = arrowBaseDiagonalDistance;
	}

	public int getArrowBaseHalfWidth() {
		return this.ARROW_BASE_HALF_WIDTH;
	}

	public void setArrowBaseHalfWidth(int arrowBaseHalfWidth) {
		this.ARROW_BASE_HALF_WIDTH = arrowBaseHalfWidth;
	}

	public Point2D getStartPoint() {
		return this.startPoint;
	}

	public Point2D getEndPoint() {
		return this.endPoint;
	}

	/**
	 * The tip is the end point truncated to int. Points are added as tip, left, base, right, and
	 * the base centre lies midway between the two corners, so the filled outline is a triangle.
	 */
	private Polygon createArrowShape() {
		Point2D.Double tip = new Point2D.Double((int)getEndPoint().getX(),
				(int)getEndPoint().getY());

		Polygon arrow = new Polygon();
		arrow.addPoint((int)tip.getX(), (int)tip.getY());
		arrow.addPoint((int)arrowBaseLeft.getX(), (int)arrowBaseLeft.getY());
		arrow.addPoint((int)arrowBase.getX(),(int) arrowBase.getY());
		arrow.addPoint((int)arrowBaseRight.getX(), (int)arrowBaseRight.getY());

		return arrow;
	}
	
	/**
	 * Places the base centre the distance D back from p2 toward p1 along the line, and the corners
	 * the half width W to either side of it, perpendicular to the line. Both int parameters shadow
	 * the fields of the same name.
	 */
	private void calculateArrowPoints(Point2D.Double p1, 
			Point2D.Double p2,
			int ARROW_BASE_DIAGONAL_DISTANCE,
			int ARROW_BASE_HALF_WIDTH,
			Vector retList) {
		
		Point2D.Double p3 = new Point2D.Double();

		Point2D.Double p4 = new Point2D.Double();

		double x = 0;

		double y = 0;


		double ydiff = p2.y - p1.y;

		double xdiff = p2.x - p1.x;
		// A vertical line gives xdiff 0; replacing it with 1 keeps the division finite, and the
		// vertical branches below use the distances directly instead of the slope-based offsets.
		if (xdiff == 0) //Prevents divide by zero.
			xdiff = 1;

		double delta = ydiff / xdiff;

		double delta_square = Math.pow(delta, 2);

		double diogonal_dist_sq = ARROW_BASE_DIAGONAL_DISTANCE * ARROW_BASE_DIAGONAL_DISTANCE;

		// dx = D / sqrt(delta^2 + 1) and dy = delta * dx form a vector of length D along the line;
		// for p1 (0,0), p2 (6,8) and D 6: delta 1.333, dx 3.6, dy 4.8.
		double dx_sq = (diogonal_dist_sq / (delta_square + 1));

		double dx = Math.sqrt(dx_sq);

		double dy = delta * dx;

		double diagonal_base_dist_sq = ARROW_BASE_HALF_WIDTH * ARROW_BASE_HALF_WIDTH;

		// The same scaling with W gives dy_dash = W / sqrt(delta^2 + 1) and dx_dash = delta *
		// dy_dash, so (dx_dash, -dy_dash) has length W and is perpendicular to the line; in the
		// example with W 2: dy_dash 1.2, dx_dash 1.6.
		double dx_dash_sq = diagonal_base_dist_sq / (delta_square + 1);

		double dy_dash = Math.sqrt(dx_dash_sq);

		double dx_dash = delta * dy_dash;

		// Each diagonal case steps back from p2 toward p1 by the absolute offsets, with signs
		// chosen by where p1 lies relative to p2. The corners are the base centre plus and minus
		// the perpendicular vector.
		if (p2.y < p1.y && p2.x > p1.x) {
			y = p2.y + Math.abs(dy);

			x = p2.x - Math.abs(dx);

			p3.x = x + dx_dash;
			p3.y = y - dy_dash;
			p4.x = x - dx_dash;
			p4.y = y + dy_dash;
		} else if (p2.y > p1.y && p2.x < p1.x) {
			y = p2.y - Math.abs(dy);

			x = p2.x + Math.abs(dx);

			p3.x = x + dx_dash;
			p3.y = y - dy_dash;
			p4.x = x - dx_dash;
			p4.y = y + dy_dash;
		} else if (p2.y > p1.y && p2.x > p1.x) {
			// Example (0,0) to (6,8): base (2.4, 3.2), left (4.0, 2.0), right (0.8, 4.4).
			y = p2.y - Math.abs(dy);

			x = p2.x - Math.abs(dx);

			p3.x = x + dx_dash;
			p3.y = y - dy_dash;
			p4.x = x - dx_dash;
			p4.y = y + dy_dash;
		} else if (p2.y < p1.y && p2.x < p1.x) {
			y = p2.y + Math.abs(dy);

			x = p2.x + Math.abs(dx);

			p3.x = x + dx_dash;
			p3.y = y - dy_dash;
			p4.x = x - dx_dash;
			p4.y = y + dy_dash;
		} else if (p2.y == p1.y && p2.x > p1.x) {
			y = p2.y;
			x = p2.x - Math.abs(dx);

			p3.x = x;
			p3.y = p2.y + ARROW_BASE_HALF_WIDTH;
			p4.x = x;
			p4.y = p2.y - ARROW_BASE_HALF_WIDTH;
		} else if (p2.y == p1.y && p2.x < p1.x) {
			y = p2.y;
			x = p2.x + Math.abs(dx);

			p3.x = x;
			p3.y = p2.y + ARROW_BASE_HALF_WIDTH;
			p4.x = x;
			p4.y = p2.y - ARROW_BASE_HALF_WIDTH;
		} else if (p2.x == p1.x && p2.y < p1.y) {
			y = p2.y + ARROW_BASE_DIAGONAL_DISTANCE;
			x = p2.x;

			p3.x = p2.x + ARROW_BASE_HALF_WIDTH;
			p3.y = y;
			p4.x = p2.x - ARROW_BASE_HALF_WIDTH;
			p4.y = y;
		} else if (p2.x == p1.x && p2.y > p1.y) {
			y = p2.y - ARROW_BASE_DIAGONAL_DISTANCE;
			x = p2.x;

			p3.x = p2.x + ARROW_BASE_HALF_WIDTH;
			p3.y = y;
			p4.x = p2.x - ARROW_BASE_HALF_WIDTH;
			p4.y = y;
		} 

		// If p1 equals p2 no branch matches, so the base and both corners stay at (0, 0).
		Point2D.Double arrowBase =
			new Point2D.Double(x, y);

		Point2D.Double arrowBaseLeft = p3;

		Point2D.Double arrowBaseRight = p4;

		retList.add(arrowBase);
		retList.add(arrowBaseLeft);
		retList.add(arrowBaseRight);
		
	}
}
