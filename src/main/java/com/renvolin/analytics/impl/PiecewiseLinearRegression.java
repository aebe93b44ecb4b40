/*
 * Fits a continuous piecewise linear curve to x–y data by least squares: the unknowns are the
 * curve's values at a set of knots, and each segment is a straight line between neighbouring knot
 * values. setData sorts the data, and computeBaseSums condenses it into per-segment running sums
 * that the other methods read. updateBaseSums adjusts those sums when one point crosses a knot.
 * fitCurve turns the sums into a tridiagonal system and hands it to the Matrices helper. It then
 * clamps the resulting knot values at zero, pools neighbours that decrease, and derives the slopes
 * and squared error. fitOptimalCurve merges repeated x values, draws random knot sets, slides each
 * inner knot over nearby data points and keeps the lowest-error knots; computeY and
 * inversePwLinregr evaluate or invert the fitted curve.
 */
package com.renvolin.analytics.impl;

import java.util.Arrays;
import java.util.BitSet;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;

public class PiecewiseLinearRegression {
    /**
     * Knot x positions, ascending once initialized; segment k is the half-open range [knots[k],
     * knots[k+1]).
     */
    private double[] knots;
    private boolean bad_model = false;
    private double ALPHVAL = 0.95;
    /**
     * Floor applied to every per-segment count in computeBaseSums and calcNumOfPts, and the total
     * that getVarX and getVarY must exceed.
     */
    private int MinNumPts = 10;
    /**
     * fitCurve returns an all-zero model when the normal matrix's condition number is above this
     * limit.
     */
    private double CONDITIONMAX = 1.0e6;
    double[] xData;
    double[] yData;
    /**
     * Number of points in use; once it is nonzero, setData, setX and setY can only keep it or
     * shrink it.
     */
    private int nData = 0;
    private int numOfKnots = 5;
    private double sxg;
    private double syg;
    private double sxyg;
    private double sxxg;
    private double syyg;
    private double meanY;
    private double meanX;
    private int maxIter = 1000;
    /**
     * Per-segment sums of the two hat weights, filled by computeSums: r = (right - x)/delta falls
     * from 1 to 0 across the segment and l = (x - left)/delta rises; srrk, sllk and srlk sum r²,
     * l² and r·l, while syrk and sylk sum y·r and y·l.
     */
    protected double srk = 0.0;
    protected double slk = 0.0;
    protected double srrk = 0.0;
    protected double sllk = 0.0;
    protected double srlk = 0.0;
    protected double syrk = 0.0;
    protected double sylk = 0.0;
    private int NUM_SUMS = 6;
    /**
     * Running sums of x, y, x², xy and y², index k holding segment k; NumOfPts holds the matching
     * counts.
     */
    private double[] sx;
    private double[] sy;
    private double[] sxx;
    private double[] sxy;
    private double[] syy;
    private double ss = 0.0;
    private double minx = 0.0;
    private double maxx = 0.0;
    private double miny = 0.0;
    private double maxy = 0.0;
    private int[] NumOfPts;
    private int[] range = new int[2];
    /**
     * Normal-equation matrix, right-hand side, solution and scratch arrays, all sized by the knot
     * count and rebuilt on each fitCurve call.
     */
    private double[][] coeff;
    private double[] errorb;
    private double[] rs;
    private double[] btmp;
    private double[] atmp;
    /**
     * Receives the inverted normal matrix after a fit, entry by entry.
     */
    private double[][] covMatrix;
    private Matrices pwlRgrMatrix;
    private double sse;
    private double mse = 0.0;
    /**
     * computeSse returns this value instead of any smaller error.
     */
    private double EPS = 3.0e-7;
    private double[] sigmab;
    private int lInd;
    private int rInd;
    /**
     * b0[k] is the fitted curve value at knot k; b1[k] is the slope of segment k, and the last
     * entry is always 0 after fitCurve.
     */
    private double[] b0;
    private double[] b1;
    private double[][] up;
    /**
     * First and last knot indices; most methods reset them to 0 and numOfKnots - 1 before using
     * them.
     */
    private int lKnot = 0;
    private int rKnot = 0;
    boolean DEBUG = false;
    boolean DEBUGRES = false;
    /**
     * Both generators share one fixed seed, so each new instance draws the same knot placements
     * and move orders for the same data.
     */
    Random pwRndmNum1 = new Random(1234567890123456789L);
    Random pwRndmNum2 = new Random(1234567890123456789L);

    /**
     * Allocates all arrays for the given knot count; the knot positions stay 0 until
     * initilizeKnots or initilizeKnotIndices sets them. The segment arrays have one entry fewer
     * than the knots, so a count below 1 fails with a negative array size.
     */
    public PiecewiseLinearRegression(int _numOfKnots) {
        this.numOfKnots = _numOfKnots;
        this.knots = new double[this.numOfKnots];
        this.b0 = new double[this.numOfKnots];
        this.b1 = new double[this.numOfKnots];
        this.sx = new double[this.numOfKnots - 1];
        this.sy = new double[this.numOfKnots - 1];
        this.sxx = new double[this.numOfKnots - 1];
        this.sxy = new double[this.numOfKnots - 1];
        this.syy = new double[this.numOfKnots - 1];
        this.NumOfPts = new int[this.numOfKnots - 1];
        this.covMatrix = new double[this.numOfKnots][this.numOfKnots];
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
    }

    /**
     * Copies the given knot positions. They should be ascending, because every segment test uses
     * knots[k] <= x < knots[k+1].
     */
    public PiecewiseLinearRegression(double[] _knots) {
        this.numOfKnots = _knots.length;
        this.knots = new double[this.numOfKnots];
        this.b0 = new double[this.numOfKnots];
        this.b1 = new double[this.numOfKnots];
        System.arraycopy(_knots, 0, this.knots, 0, this.numOfKnots);
        this.sx = new double[this.numOfKnots - 1];
        this.sy = new double[this.numOfKnots - 1];
        this.sxx = new double[this.numOfKnots - 1];
        this.sxy = new double[this.numOfKnots - 1];
        this.syy = new double[this.numOfKnots - 1];
        this.NumOfPts = new int[this.numOfKnots - 1];
        this.covMatrix = new double[this.numOfKnots][this.numOfKnots];
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
    }

    /**
     * Pairs each x with its y, sorts the pairs and splits them back into xData and yData. The
     * first call fixes nData to the x length; later calls only shrink it. For example, 100 points
     * followed by 80 gives 80, while 100 followed by 120 keeps 100 and uses only the first 100.
     * _yData must hold at least nData values.
     */
    public void setData(double[] _xData, double[] _yData) {
        DblPoint[] xyData;
        if (this.nData == 0) {
            this.nData = _xData.length;
        } else {
            this.nData = Math.min(this.nData, _xData.length);
        }
        int k = 0;
        xyData = new DblPoint[this.nData];
        k = 0;
        while (k < this.nData) {
            xyData[k] = new DblPoint(_xData[k], _yData[k]);
            ++k;
        }
        // Segment sums and the neighbour searches in findavlblknotpos expect xData in ascending
        // order.
        Arrays.sort(xyData);
        this.xData = new double[this.nData];
        this.yData = new double[this.nData];
        k = 0;
        while (k < this.nData) {
            this.xData[k] = xyData[k].getFirst();
            this.yData[k] = xyData[k].getSecond();
            ++k;
        }
        // Reads the first point, so empty data fails here.
        this.minx = this.xData[0];
        this.maxx = this.xData[0];
        this.miny = this.yData[0];
        this.maxy = this.yData[0];
        k = 0;
        while (k < this.nData) {
            this.minx = Math.min(this.minx, this.xData[k]);
            this.maxx = Math.max(this.maxx, this.xData[k]);
            this.miny = Math.min(this.miny, this.yData[k]);
            this.maxy = Math.max(this.maxy, this.yData[k]);
            ++k;
        }
    }

    /**
     * Copies x values without sorting and without touching yData. Setting 50 x values and then 40
     * y values leaves nData at 40, while xData stays 50 long.
     */
    public void setX(double[] _xData) {
        if (this.nData == 0) {
            this.nData = _xData.length;
        } else {
            this.nData = Math.min(this.nData, _xData.length);
        }
        this.xData = new double[this.nData];
        System.arraycopy(_xData, 0, this.xData, 0, this.nData);
        this.minx = this.xData[0];
        this.maxx = this.xData[0];
        int k = 0;
        while (k < this.nData) {
            this.minx = Math.min(this.minx, this.xData[k]);
            this.maxx = Math.max(this.maxx, this.xData[k]);
            ++k;
        }
    }

    public void setY(double[] _yData) {
        if (this.nData == 0) {
            this.nData = _yData.length;
        } else {
            this.nData = Math.min(this.nData, _yData.length);
        }
        this.yData = new double[this.nData];
        System.arraycopy(_yData, 0, this.yData, 0, this.nData);
        this.miny = this.yData[0];
        this.maxy = this.yData[0];
        int k = 0;
        while (k < this.nData) {
            this.miny = Math.min(this.miny, this.yData[k]);
            this.maxy = Math.max(this.maxy, this.yData[k]);
            ++k;
        }
    }

    public double getb0(int ind) {
        return this.b0[ind];
    }

    /**
     * Returns the live array rather than a copy, so the next fitCurve call overwrites what the
     * caller holds; fitOptimalCurve copies it for that reason.
     */
    public double[] getb0() {
        return this.b0;
    }

    public double getb1(int ind) {
        return this.b1[ind];
    }

    public double getmse() {
        return this.mse;
    }

    public int getlInd() {
        return this.lInd;
    }

    public int getrInd() {
        return this.rInd;
    }

    public double getCov(int i, int j) {
        return this.covMatrix[i][j];
    }

    /**
     * Adds up the stored counts, which are floored at MinNumPts. Segments holding 50, 0, 0 and 0
     * points therefore report 80.
     */
    public int getndata() {
        int npts = 0;
        int k = 0;
        while (k < this.numOfKnots - 1) {
            npts += this.NumOfPts[k];
            ++k;
        }
        return npts;
    }

    public double getminx() {
        return this.minx;
    }

    public double getminy() {
        return this.miny;
    }

    public double getmaxx() {
        return this.maxx;
    }

    public double getmaxy() {
        return this.maxy;
    }

    public int getNumOfPts(int ind) {
        return this.NumOfPts[ind];
    }

    /**
     * Places the inner knots at randomly chosen data points. Each candidate must lie at least 1/50
     * of the span from every knot placed so far, and drawing repeats until one does, so the data
     * must contain such points. Returns the knot data indices in ascending order.
     */
    public int[] initilizeKnotIndices() {
        new GregorianCalendar();
        // The last knot sits half a unit past maxx, so the largest x still falls inside the last
        // half-open segment.
        double b = this.maxx + 0.5;
        double a = this.minx;
        double neighbour = (b - a) / 50.0;
        int nData = this.xData.length;
        int[] knotIndices = new int[this.numOfKnots];
        knotIndices[0] = 0;
        knotIndices[this.numOfKnots - 1] = nData - 1;
        this.knots[0] = a;
        this.knots[this.numOfKnots - 1] = b;
        BitSet knotFlags = new BitSet(this.numOfKnots);
        knotFlags.set(0);
        knotFlags.set(this.numOfKnots - 1);
        int k = 1;
        while (k < this.numOfKnots - 1) {
            boolean stop = false;
            // draw random data points until one is far enough from all knots already placed
            while (!stop) {
                // nextInt(nData - 2) yields 0 to nData - 3, so the index runs from 1 to nData - 2
                // and never hits an end point; at least 3 points are needed.
                int indEx = 1 + this.pwRndmNum1.nextInt(nData - 2);
                this.knots[k] = this.xData[indEx];
                knotIndices[k] = indEx;
                int j = 0;
                // The last knot is flagged from the start, so reaching it without a break means
                // the candidate cleared every placed knot.
                while (j < this.numOfKnots) {
                    if (j != k && knotFlags.get(j)) {
                        if (Math.abs(this.knots[k] - this.knots[j]) < neighbour) break;
                        if (j == this.numOfKnots - 1) {
                            stop = true;
                            knotFlags.set(k);
                        }
                    }
                    ++j;
                }
            }
            ++k;
        }
        // Sorting the positions and the indices separately keeps them paired when xData is
        // ascending.
        Arrays.sort(this.knots);
        Arrays.sort(knotIndices);
        return knotIndices;
    }

    /**
     * Every adjacent knot gap must exceed (maxx - minx)/50. With minx 0 and maxx 100, each gap
     * must be over 2, and a gap of exactly 2 fails.
     */
    public boolean checkKnotsValidity() {
        boolean result = true;
        double neighbour = (this.maxx - this.minx) / 50.0;
        int k = 0;
        while (k < this.numOfKnots - 1) {
            double delta = this.knots[k + 1] - this.knots[k];
            if (delta <= neighbour) {
                result = false;
                break;
            }
            ++k;
        }
        return result;
    }

    /**
     * Draws each inner knot uniformly in [minx, maxx + 0.5), snaps it to the nearest data point
     * and sorts. The whole set is redrawn until checkKnotsValidity accepts it. There is no retry
     * limit, so the data must allow numOfKnots - 2 points spaced that far apart. Two draws that
     * snap to the same point give a gap of 0 and force a redraw.
     */
    public int[] initilizeKnots() {
        double b = this.maxx + 0.5;
        double a = this.minx;
        boolean knotsFound = false;
        int ptIndex = -1;
        this.knots = new double[this.numOfKnots];
        int[] knotIndices = new int[this.numOfKnots];
        this.knots[0] = a;
        this.knots[this.numOfKnots - 1] = b;
        knotIndices[0] = 0;
        // The end indices 0 and nData - 1 bound every inner index, so they stay at the ends after
        // sorting.
        knotIndices[this.numOfKnots - 1] = this.nData - 1;
        // place inner knots at random data points until all knots are far enough apart
        while (!knotsFound) {
            int k = 1;
            while (k < this.numOfKnots - 1) {
                this.knots[k] = a + (b - a) * this.pwRndmNum1.nextDouble();
                ptIndex = this.findNearestPoint(this.knots[k]);
                this.knots[k] = this.xData[ptIndex];
                knotIndices[k] = ptIndex;
                ++k;
            }
            Arrays.sort(this.knots);
            Arrays.sort(knotIndices);
            knotsFound = this.checkKnotsValidity();
        }
        if (this.DEBUG) {
            System.out.println("Initial Knots");
            this.printKnots();
        }
        return knotIndices;
    }

    /**
     * Scans all points linearly. The strict < keeps the lower index on ties, and the result is -1
     * when nData is 0.
     */
    public int findNearestPoint(double knotVal) {
        int ptIndex = -1;
        double dist = Double.MAX_VALUE;
        int k = 0;
        while (k < this.nData) {
            double curDist = Math.abs(knotVal - this.xData[k]);
            if (curDist < dist) {
                dist = curDist;
                ptIndex = k;
            }
            ++k;
        }
        return ptIndex;
    }

    /**
     * Moves one point's contributions across knot newKnotIndex as that knot shifts to newKnotLoc.
     * A move to the left puts the point into segment newKnotIndex and takes it out of newKnotIndex
     * - 1; a move to the right does the reverse. The caller must pass the single point that
     * crosses. Knot 0 is ignored, and the last knot's index lies past the segment arrays.
     */
    public void updateBaseSums(int newKnotIndex, double newKnotLoc, int pointMoved) {
        if (newKnotIndex == 0) {
            return;
        }
        if (this.knots[newKnotIndex] > newKnotLoc) {
            this.NumOfPts[newKnotIndex] = this.NumOfPts[newKnotIndex] + 1;
            this.sx[newKnotIndex] = this.sx[newKnotIndex] + this.xData[pointMoved];
            this.sy[newKnotIndex] = this.sy[newKnotIndex] + this.yData[pointMoved];
            this.sxx[newKnotIndex] = this.sxx[newKnotIndex] + this.xData[pointMoved] * this.xData[pointMoved];
            this.sxy[newKnotIndex] = this.sxy[newKnotIndex] + this.xData[pointMoved] * this.yData[pointMoved];
            this.syy[newKnotIndex] = this.syy[newKnotIndex] + this.yData[pointMoved] * this.yData[pointMoved];
            this.NumOfPts[newKnotIndex - 1] = this.NumOfPts[newKnotIndex - 1] - 1;
            this.sx[newKnotIndex - 1] = this.sx[newKnotIndex - 1] - this.xData[pointMoved];
            this.sy[newKnotIndex - 1] = this.sy[newKnotIndex - 1] - this.yData[pointMoved];
            this.sxx[newKnotIndex - 1] = this.sxx[newKnotIndex - 1] - this.xData[pointMoved] * this.xData[pointMoved];
            this.sxy[newKnotIndex - 1] = this.sxy[newKnotIndex - 1] - this.xData[pointMoved] * this.yData[pointMoved];
            this.syy[newKnotIndex - 1] = this.syy[newKnotIndex - 1] - this.yData[pointMoved] * this.yData[pointMoved];
        } else {
            this.NumOfPts[newKnotIndex] = this.NumOfPts[newKnotIndex] - 1;
            this.sx[newKnotIndex] = this.sx[newKnotIndex] - this.xData[pointMoved];
            this.sy[newKnotIndex] = this.sy[newKnotIndex] - this.yData[pointMoved];
            this.sxx[newKnotIndex] = this.sxx[newKnotIndex] - this.xData[pointMoved] * this.xData[pointMoved];
            this.sxy[newKnotIndex] = this.sxy[newKnotIndex] - this.xData[pointMoved] * this.yData[pointMoved];
            this.syy[newKnotIndex] = this.syy[newKnotIndex] - this.yData[pointMoved] * this.yData[pointMoved];
            this.NumOfPts[newKnotIndex - 1] = this.NumOfPts[newKnotIndex - 1] + 1;
            this.sx[newKnotIndex - 1] = this.sx[newKnotIndex - 1] + this.xData[pointMoved];
            this.sy[newKnotIndex - 1] = this.sy[newKnotIndex - 1] + this.yData[pointMoved];
            this.sxx[newKnotIndex - 1] = this.sxx[newKnotIndex - 1] + this.xData[pointMoved] * this.xData[pointMoved];
            this.sxy[newKnotIndex - 1] = this.sxy[newKnotIndex - 1] + this.xData[pointMoved] * this.yData[pointMoved];
            this.syy[newKnotIndex - 1] = this.syy[newKnotIndex - 1] + this.yData[pointMoved] * this.yData[pointMoved];
        }
        // The position is stored only after the branch, because the branch compares against the
        // old position.
        this.knots[newKnotIndex] = newKnotLoc;
    }

    /**
     * Same transfer as above, except that the sums are scaled by ptCount[pointMoved] while the
     * count still changes by one.
     */
    public void updateBaseSums(int newKnotIndex, double newKnotLoc, int pointMoved, double[] ptCount) {
        if (newKnotIndex == 0) {
            return;
        }
        if (this.knots[newKnotIndex] > newKnotLoc) {
            this.NumOfPts[newKnotIndex] = this.NumOfPts[newKnotIndex] + 1;
            this.sx[newKnotIndex] = this.sx[newKnotIndex] + this.xData[pointMoved] * ptCount[pointMoved];
            this.sy[newKnotIndex] = this.sy[newKnotIndex] + this.yData[pointMoved] * ptCount[pointMoved];
            this.sxx[newKnotIndex] = this.sxx[newKnotIndex] + this.xData[pointMoved] * this.xData[pointMoved] * ptCount[pointMoved];
            this.sxy[newKnotIndex] = this.sxy[newKnotIndex] + this.xData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
            this.syy[newKnotIndex] = this.syy[newKnotIndex] + this.yData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
            this.NumOfPts[newKnotIndex - 1] = this.NumOfPts[newKnotIndex - 1] - 1;
            this.sx[newKnotIndex - 1] = this.sx[newKnotIndex - 1] - this.xData[pointMoved] * ptCount[pointMoved];
            this.sy[newKnotIndex - 1] = this.sy[newKnotIndex - 1] - this.yData[pointMoved] * ptCount[pointMoved];
            this.sxx[newKnotIndex - 1] = this.sxx[newKnotIndex - 1] - this.xData[pointMoved] * this.xData[pointMoved] * ptCount[pointMoved];
            this.sxy[newKnotIndex - 1] = this.sxy[newKnotIndex - 1] - this.xData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
            this.syy[newKnotIndex - 1] = this.syy[newKnotIndex - 1] - this.yData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
        } else {
            this.NumOfPts[newKnotIndex] = this.NumOfPts[newKnotIndex] - 1;
            this.sx[newKnotIndex] = this.sx[newKnotIndex] - this.xData[pointMoved] * ptCount[pointMoved];
            this.sy[newKnotIndex] = this.sy[newKnotIndex] - this.yData[pointMoved] * ptCount[pointMoved];
            this.sxx[newKnotIndex] = this.sxx[newKnotIndex] - this.xData[pointMoved] * this.xData[pointMoved] * ptCount[pointMoved];
            this.sxy[newKnotIndex] = this.sxy[newKnotIndex] - this.xData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
            this.syy[newKnotIndex] = this.syy[newKnotIndex] - this.yData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
            this.NumOfPts[newKnotIndex - 1] = this.NumOfPts[newKnotIndex - 1] + 1;
            this.sx[newKnotIndex - 1] = this.sx[newKnotIndex - 1] + this.xData[pointMoved] * ptCount[pointMoved];
            this.sy[newKnotIndex - 1] = this.sy[newKnotIndex - 1] + this.yData[pointMoved] * ptCount[pointMoved];
            this.sxx[newKnotIndex - 1] = this.sxx[newKnotIndex - 1] + this.xData[pointMoved] * this.xData[pointMoved] * ptCount[pointMoved];
            this.sxy[newKnotIndex - 1] = this.sxy[newKnotIndex - 1] + this.xData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
            this.syy[newKnotIndex - 1] = this.syy[newKnotIndex - 1] + this.yData[pointMoved] * this.yData[pointMoved] * ptCount[pointMoved];
        }
        this.knots[newKnotIndex] = newKnotLoc;
    }

    /**
     * Returns the sample variance of x over all segments, (Σx² − (Σx)²/n)/(n − 1), where n comes
     * from the floored counts; it also stores meanX. It needs computeBaseSums first and throws
     * unless n exceeds MinNumPts. For x = 1..11 in one segment: (506 − 66²/11)/10 = 11.
     */
    public double getVarX() throws Exception {
        this.sxg = 0.0;
        this.sxxg = 0.0;
        this.meanX = 0.0;
        int n = 0;
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
        int k = this.lKnot;
        while (k < this.rKnot) {
            this.sxg += this.sx[k];
            this.sxxg += this.sxx[k];
            n += this.NumOfPts[k];
            ++k;
        }
        if (n <= this.MinNumPts) {
            throw new Exception("regression.getVarX: the number of points is not sufficient");
        }
        this.meanX = this.sxg / n;
        return (this.sxxg - this.sxg * this.sxg / n) / (n - 1);
    }

    /**
     * Same calculation for y over the per-segment y sums; it also stores meanY.
     */
    public double getVarY() throws Exception {
        this.syg = 0.0;
        this.syyg = 0.0;
        this.meanY = 0.0;
        int n = 0;
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
        int k = this.lKnot;
        while (k < this.rKnot) {
            n += this.NumOfPts[k];
            this.syg += this.sy[k];
            this.syyg += this.syy[k];
            ++k;
        }
        if (n <= this.MinNumPts) {
            throw new Exception("regression.getVarY: the number of points is not sufficient");
        }
        this.meanY = this.syg / n;
        return (this.syyg - this.syg * this.syg / n) / (n - 1);
    }

    /**
     * Evaluates the line of the segment containing x. Outside [knots[0], last knot), including x
     * equal to the last knot, it returns 0. With knots [0,1,3], b0 [0,2,5] and b1 [2,1.5,0], x = 2
     * falls in segment 1 and gives 1.5·1 + 2 = 3.5.
     */
    public double computeY(double x) {
        int k;
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
        double y = 0.0;
        k = this.lKnot;
        while (k < this.rKnot) {
            if (x < this.knots[k + 1] && x >= this.knots[k]) {
                y = this.b1[k] * (x - this.knots[k]) + this.b0[k];
                break;
            }
            ++k;
        }
        return y;
    }

    /**
     * Evaluates segment i's line even for x outside that segment; an index outside 0..numOfKnots -
     * 2 gives 0.
     */
    public double computeY(double x, int i) {
        double y = 0.0;
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
        if (i >= this.lKnot && i < this.rKnot) {
            y = this.b1[i] * (x - this.knots[i]) + this.b0[i];
        }
        return y;
    }

    /**
     * Counts points per segment with the same half-open test as computeBaseSums, then applies the
     * floor, so a segment holding 3 points stores 10.
     */
    public void calcNumOfPts() {
        int id = 0;
        while (id < this.numOfKnots - 1) {
            this.NumOfPts[id] = 0;
            int l = 0;
            while (l < this.nData) {
                if (this.xData[l] >= this.knots[id] && this.xData[l] < this.knots[id + 1]) {
                    this.NumOfPts[id]++;
                }
                ++l;
            }
            this.NumOfPts[id] = Math.max(this.NumOfPts[id], this.MinNumPts);
            ++id;
        }
    }

    /**
     * Scans from start down to 0, and the last assignment wins, so the result is the lowest index
     * whose value exceeds tst, or -1. For [1,4,2,3] with start 3 and tst 2.5, indices 3 and 1
     * qualify and 1 is returned.
     */
    public int chkBackMonotonicity(double[] inVector, int start, double tst) {
        int curpos = -1;
        int idx = start;
        while (idx >= 0) {
            if (inVector[idx] > tst) {
                curpos = idx;
            }
            --idx;
        }
        return curpos;
    }

    /**
     * Rebuilds all segment sums from scratch for the current knots and recomputes the min and max
     * of x and y. Each point lands in at most one segment; points below knots[0] or at or beyond
     * the last knot are left out.
     */
    public void computeBaseSums() {
        this.minx = this.xData[0];
        this.maxx = this.minx;
        this.miny = this.yData[0];
        this.maxy = this.miny;
        int k = 0;
        while (k < this.knots.length - 1) {
            this.syy[k] = 0.0;
            this.sxy[k] = 0.0;
            this.sxx[k] = 0.0;
            this.sy[k] = 0.0;
            this.sx[k] = 0.0;
            this.NumOfPts[k] = 0;
            int i = 0;
            while (i < this.nData) {
                if (this.xData[i] >= this.knots[k] && this.xData[i] < this.knots[k + 1]) {
                    this.NumOfPts[k] = this.NumOfPts[k] + 1;
                    this.sx[k] = this.sx[k] + this.xData[i];
                    this.sy[k] = this.sy[k] + this.yData[i];
                    this.sxx[k] = this.sxx[k] + this.xData[i] * this.xData[i];
                    this.sxy[k] = this.sxy[k] + this.xData[i] * this.yData[i];
                    this.syy[k] = this.syy[k] + this.yData[i] * this.yData[i];
                }
                this.minx = Math.min(this.xData[i], this.minx);
                this.miny = Math.min(this.yData[i], this.miny);
                this.maxx = Math.max(this.maxx, this.xData[i]);
                this.maxy = Math.max(this.maxy, this.yData[i]);
                ++i;
            }
            // The floor means a sparse segment reports more points than it holds, which later
            // affects computeSums, getVarX, computeSse and mse.
            this.NumOfPts[k] = Math.max(this.NumOfPts[k], this.MinNumPts);
            ++k;
        }
        this.ss = this.nData;
    }

    /**
     * Weighted variant: point i counts ptCount[i] times, for example the multiplicities returned
     * by smoothData. The count adds the weight truncated to an int, and the same floor applies.
     */
    public void computeBaseSums(double[] ptCount) {
        this.minx = this.xData[0];
        this.maxx = this.minx;
        this.miny = this.yData[0];
        this.maxy = this.miny;
        int k = 0;
        while (k < this.knots.length - 1) {
            this.syy[k] = 0.0;
            this.sxy[k] = 0.0;
            this.sxx[k] = 0.0;
            this.sy[k] = 0.0;
            this.sx[k] = 0.0;
            this.NumOfPts[k] = 0;
            int i = 0;
            while (i < this.nData) {
                if (this.xData[i] >= this.knots[k] && this.xData[i] < this.knots[k + 1]) {
                    this.NumOfPts[k] = this.NumOfPts[k] + (int)ptCount[i];
                    this.sx[k] = this.sx[k] + this.xData[i] * ptCount[i];
                    this.sy[k] = this.sy[k] + this.yData[i] * ptCount[i];
                    this.sxx[k] = this.sxx[k] + this.xData[i] * this.xData[i] * ptCount[i];
                    this.sxy[k] = this.sxy[k] + this.xData[i] * this.yData[i] * ptCount[i];
                    this.syy[k] = this.syy[k] + this.yData[i] * this.yData[i] * ptCount[i];
                }
                this.minx = Math.min(this.xData[i], this.minx);
                this.miny = Math.min(this.yData[i], this.miny);
                this.maxx = Math.max(this.maxx, this.xData[i]);
                this.maxy = Math.max(this.maxy, this.yData[i]);
                ++i;
            }
            this.NumOfPts[k] = Math.max(this.NumOfPts[k], this.MinNumPts);
            ++k;
        }
        this.ss = this.nData;
    }

    /**
     * Derives the hat-weight sums for segment k from its raw sums without revisiting points. It
     * needs current segment sums and knots[k] < knots[k+1], since delta divides every term. For
     * the segment [0,2] with x = 0.5 and 1.5: srk = 1, srrk = (8 − 8 + 2.5)/4 = 0.625, which
     * matches 0.75² + 0.25², and srlk = (4 − 2.5)/4 = 0.375.
     */
    public void computeSums(int k) {
        this.srk = 0.0;
        this.slk = 0.0;
        this.srrk = 0.0;
        this.sllk = 0.0;
        this.srlk = 0.0;
        this.syrk = 0.0;
        this.sylk = 0.0;
        double left = this.knots[k];
        double right = this.knots[k + 1];
        double delta = right - left;
        double deltasq = delta * delta;
        double leftsq = left * left;
        double rightsq = right * right;
        int num = this.NumOfPts[k];
        this.srk = (right * num - this.sx[k]) / delta;
        this.slk = (this.sx[k] - left * num) / delta;
        this.srrk = (rightsq * num - 2.0 * right * this.sx[k] + this.sxx[k]) / deltasq;
        this.sllk = (this.sxx[k] - 2.0 * left * this.sx[k] + leftsq * num) / deltasq;
        // Σr·l expands as ((left + right)·x − x² − left·right)/delta² summed over the points.
        this.srlk = ((left + right) * this.sx[k] - this.sxx[k] - left * right * num) / deltasq;
        this.sylk = (this.sxy[k] - left * this.sy[k]) / delta;
        this.syrk = (right * this.sy[k] - this.sxy[k]) / delta;
    }

    /**
     * When b0[fst] exceeds b0[lst], it sets every value from fst to lst to their mean. Otherwise
     * it replaces the inner values by straight-line interpolation between the two ends and
     * combines their variances with squared weights. With knots 0, 1, 4 and end values 2 and 5,
     * knot 1 gets (2·3 + 5·1)/4 = 2.75.
     */
    public void recalc(int fst, int lst) {
        if (this.b0[fst] > this.b0[lst]) {
            double corr = (this.b0[fst] + this.b0[lst]) / 2.0;
            int k = fst;
            while (k <= lst) {
                this.b0[k] = corr;
                this.covMatrix[k][k] = (this.covMatrix[fst][fst] + this.covMatrix[lst][lst]) / 4.0;
                ++k;
            }
        } else {
            double delta = this.knots[lst] - this.knots[fst];
            int k = fst + 1;
            while (k < lst) {
                double ldiff = this.knots[k] - this.knots[fst];
                double rdiff = this.knots[lst] - this.knots[k];
                double rdiff2 = rdiff * rdiff;
                double ldiff2 = ldiff * ldiff;
                this.b0[k] = (this.b0[fst] * rdiff + this.b0[lst] * ldiff) / delta;
                this.covMatrix[k][k] = (this.covMatrix[fst][fst] * rdiff2 + this.covMatrix[lst][lst] * ldiff2) / delta / delta;
                ++k;
            }
        }
    }

    /**
     * Checks that each segment's line ends exactly at the next knot value. The test is != 0.0, so
     * any rounding difference counts as a break.
     */
    public boolean checkContinuity() {
        double diff;
        boolean cont = true;
        int left = 0;
        int right = this.numOfKnots - 1;
        int k = left;
        while (k < right) {
            diff = this.b0[k + 1] - this.b0[k] - this.b1[k] * (this.knots[k + 1] - this.knots[k]);
            if (diff != 0.0) {
                cont = false;
                break;
            }
            ++k;
        }
        return cont;
    }

    /**
     * Solves y(x) = yBar on the segment chosen by findKnotSegment, which relies on the
     * non-decreasing knot values that fitCurve produces. With knots [0,1,3] and b0 [0,2,5], yBar =
     * 3 picks segment 1 with slope 1.5, giving x = 1/1.5 + 1 ≈ 1.667. yBar = 7 extrapolates to x ≈
     * 4.333.
     */
    public double inversePwLinregr(double yBar) throws Exception {
        double xBar = 0.0;
        int ind = this.findKnotSegment(yBar);
        if (ind < 0) {
            String out = "pwLinearRegr: inversion not possible -- Max Knot ";
            out = out + this.b0[this.knots.length - 1];
            throw new Exception(out);
        }
        // A flat segment has no unique solution, so the segment's left knot is returned instead.
        if (this.b1[ind] > 0.0) {
            xBar = (yBar - this.b0[ind]) / this.b1[ind] + this.knots[ind];
        } else {
            xBar = this.knots[ind];
        }
        return xBar;
    }

    /**
     * The first i ≥ 1 with y ≤ b0[i] selects segment i − 1, and y above the last knot value
     * selects the last segment. The result is -1 only when there is a single knot and y is not
     * above b0[0], or when y is NaN.
     */
    public int findKnotSegment(double y) {
        int res = -1;
        int numKnots = this.knots.length;
        int i = 1;
        while (i < numKnots) {
            if (y <= this.b0[i]) {
                res = i - 1;
                break;
            }
            ++i;
        }
        if (y > this.b0[numKnots - 1]) {
            if (numKnots > 1) {
                res = numKnots - 2;
            } else {
                res = 0;
            }
        }
        return res;
    }

    /**
     * Computes Σ(y − bleft·r − bright·l)² per segment in closed form from the same sums that
     * computeSums uses: bleft²Σr² + bright²Σl² + Σy² + 2·bleft·bright·Σrl − 2·bleft·Σyr −
     * 2·bright·Σyl.
     */
    public double computeSse() throws Exception {
        this.sse = 0.0;
        int npts = 0;
        int leftkn = 0;
        int rightkn = this.numOfKnots - 1;
        double right = 0.0;
        double left = 0.0;
        int num = 0;
        int i = 0;
        while (i < this.knots.length - 1) {
            right = this.knots[i + 1];
            left = this.knots[i];
            num = this.NumOfPts[i];
            npts += num;
            double delta = right - left;
            double delta2 = delta * delta;
            double bleft = this.b0[i];
            double bright = this.b0[i + 1];
            double bleft2 = bleft * bleft;
            double bright2 = bright * bright;
            this.sse += (right * right * num - 2.0 * right * this.sx[i] + this.sxx[i]) / delta2 * bleft2;
            this.sse += (this.sxx[i] - 2.0 * left * this.sx[i] + left * left * num) / delta2 * bright2;
            this.sse += this.syy[i];
            this.sse += ((left + right) * this.sx[i] - this.sxx[i] - left * right * num) / delta2 * 2.0 * bleft * bright;
            this.sse -= (right * this.sy[i] - this.sxy[i]) / delta * 2.0 * bleft;
            this.sse -= (this.sxy[i] - left * this.sy[i]) / delta * 2.0 * bright;
            ++i;
        }
        // The denominator reduces to npts − numOfKnots, so 100 points and 5 knots give sse/95;
        // npts comes from the floored counts.
        this.mse = this.sse / (npts - rightkn + leftkn - 1);
        // The floor affects only the returned value; sse and mse keep the computed numbers.
        if (this.sse < this.EPS) {
            return this.EPS;
        }
        return this.sse;
    }

    /**
     * Solves for the knot values of the current knots, then sets b0, b1, covMatrix, sse and mse,
     * and returns the slopes.
     */
    public double[] fitCurve() {
        // With one knot there is no segment; b0 and b1 are all zeros, so returning either gives
        // the same content.
        if (this.knots.length == 1) {
            int ii = 0;
            while (ii < this.knots.length) {
                this.b0[ii] = 0.0;
                this.b1[ii] = 0.0;
                ++ii;
            }
            System.out.println("No data -- null model is generated");
            return this.b0;
        }
        // covMatrix is replaced on each call, so the failure paths leave it all zeros.
        this.covMatrix = new double[this.knots.length][this.knots.length];
        // The sums are rebuilt from the current knots, so callers can simply move knots and call
        // this method again.
        this.computeBaseSums();
        this.lKnot = 0;
        this.rKnot = this.numOfKnots - 1;
        int id = 0;
        while (id < this.knots.length) {
            this.b0[id] = 0.0;
            this.b1[id] = 0.0;
            ++id;
        }
        int size = this.numOfKnots;
        this.rs = new double[size];
        this.btmp = new double[size];
        this.atmp = new double[size - 1];
        this.pwlRgrMatrix = new Matrices(size, size);
        this.coeff = new double[size][size];
        // tridiagonal normal equations for the knot values
        this.computeSums(0);
        // Row 0 belongs only to the first segment, through its right-falling weight r.
        Arrays.fill(this.coeff[0], 0.0);
        this.coeff[0][0] = this.srrk;
        this.coeff[0][1] = this.srlk;
        this.rs[0] = this.syrk;
        // Row k first takes sylk, srlk and sllk of segment k − 1, still held from the previous
        // computeSums call, and only then calls computeSums(k) to add segment k's terms. Swapping
        // these steps would mix up the segments.
        for (int k = 1; k < size - 1; ++k) {
            Arrays.fill(this.coeff[k], 0.0);
            this.rs[k] = this.sylk;
            this.coeff[k][k - 1] = this.srlk;
            this.coeff[k][k] = this.sllk;
            this.computeSums(k);
            this.rs[k] = this.rs[k] + this.syrk;
            this.coeff[k][k] = this.coeff[k][k] + this.srrk;
            this.coeff[k][k + 1] = this.srlk;
        }
        // The last row uses the last segment's sums left by the final computeSums call. With two
        // knots the loop is skipped, and computeSums(0) serves both rows.
        Arrays.fill(this.coeff[size - 1], 0.0);
        this.coeff[size - 1][size - 2] = this.srlk;
        this.coeff[size - 1][size - 1] = this.sllk;
        this.rs[size - 1] = this.sylk;
        this.pwlRgrMatrix.setMatrix(this.coeff);
        // On this path sse and mse are not recomputed and keep their earlier values.
        double condNum = this.pwlRgrMatrix.getConditionNumber();
        if (condNum > this.CONDITIONMAX) {
            for (int k = 0; k < this.knots.length; ++k) {
                this.b0[k] = 0.0;
                this.b1[k] = 0.0;
            }
            return this.b1;
        }
        // If inversion throws, a message is printed and btmp keeps the zeros it was allocated
        // with, so every knot value becomes 0.
        try {
            this.pwlRgrMatrix.inverse();
            for (int p = 0; p <= this.numOfKnots - 1; ++p) {
                int q = 0;
                while (q <= this.numOfKnots - 1) {
                    this.covMatrix[p][q] = this.pwlRgrMatrix.getElement(p, q);
                    ++q;
                }
            }
            this.pwlRgrMatrix.project(this.rs, this.btmp);
        }
        catch (Exception e) {
            System.out.println("pwLinearRegr.fitCurve - Inverse Matrix");
        }
        // Knot values are clamped at zero before pooling.
        for (int k = 0; k <= this.numOfKnots - 1; ++k) {
            this.b0[k] = Math.max(0.0, this.btmp[k]);
        }
        // enforce non-decreasing knot values by pooling adjacent violators
        int pos = 0;
        double[] b0new = new double[this.knots.length];
        for (int k = this.lKnot; k < this.rKnot; ++k) {
            // Each decreasing pair is first replaced by its mean: [1,3,2] becomes [1,2.5,2.5].
            if (this.b0[k] > this.b0[k + 1]) {
                int ii;
                double avb;
                int kk;
                int startneg = k + 1;
                // b0new is refreshed from b0 at every violation, so earlier pooling carries
                // forward.
                System.arraycopy(this.b0, 0, b0new, 0, this.knots.length);
                double corr = (this.b0[k + 1] + this.b0[k]) / 2.0;
                b0new[k] = corr;
                b0new[k + 1] = corr;
                // Any earlier entry above the pooled value pulls the range from that entry through
                // startneg into one mean of the b0 values, and the check repeats against the new
                // mean. For [3,4,1]: the pair becomes 2.5, index 0 holds 3 > 2.5, and all three
                // become 8/3 ≈ 2.667.
                for (pos = this.chkBackMonotonicity(b0new, startneg, corr); pos >= 0; pos = this.chkBackMonotonicity(b0new, startneg, avb)) {
                    avb = 0.0;
                    kk = pos;
                    while (kk <= startneg) {
                        avb += this.b0[kk];
                        ++kk;
                    }
                    avb /= (double)(startneg - pos + 1);
                    ii = pos;
                    while (ii <= startneg) {
                        b0new[ii] = avb;
                        ++ii;
                    }
                }
                System.arraycopy(b0new, 0, this.b0, 0, this.knots.length);
            }
        }
        // Slopes come from neighbouring knot values, which keeps the curve continuous; the last
        // slope stays 0.
        int i = 0;
        while (i < this.knots.length) {
            this.b1[i] = 0.0;
            if (i >= this.lKnot && i < this.rKnot) {
                this.b1[i] = (this.b0[i + 1] - this.b0[i]) / (this.knots[i + 1] - this.knots[i]);
            }
            ++i;
        }
        // Sets sse and mse; the returned value is not used here.
        try {
            this.computeSse();
        }
        catch (Exception e) {
            System.out.println("pwLinearRegr.fitCurve - computeSse");
        }
        return this.b1;
    }

    /**
     * Copies the first numOfKnots − 2 entries and swaps each position with a randomly chosen one.
     * Fed the inner knot indices, it returns a reordering of them, for example [3,1,2] from
     * {1,2,3} with 5 knots.
     */
    public int[] generateKnotIndices2move(int[] curIndices) {
        int[] ind2move = new int[this.numOfKnots - 2];
        System.arraycopy(curIndices, 0, ind2move, 0, this.numOfKnots - 2);
        int k = 0;
        while (k < this.numOfKnots - 2) {
            int indeX = this.pwRndmNum2.nextInt(this.numOfKnots - 2);
            int tmpInd = ind2move[k];
            ind2move[k] = ind2move[indeX];
            ind2move[indeX] = tmpInd;
            ++k;
        }
        return ind2move;
    }

    /**
     * Sorts the data by x and merges points with equal x into one point with the mean y.
     * Returns the number of original points behind each merged point.
     */
    public double[] smoothData() {
        double yValue;
        int startInd;
        double nextX;
        int k;
        Vector[] cleanData = new Vector[2];
        DblPoint[] tmpData = new DblPoint[this.nData];
        k = 0;
        while (k < 2) {
            cleanData[k] = new Vector();
            ++k;
        }
        k = 0;
        while (k < this.nData) {
            tmpData[k] = new DblPoint(this.xData[k], this.yData[k]);
            ++k;
        }
        Arrays.sort(tmpData);
        k = 0;
        while (k < this.nData) {
            this.xData[k] = tmpData[k].getFirst();
            this.yData[k] = tmpData[k].getSecond();
            ++k;
        }
        k = 0;
        // Walks forward from each group start while x stays equal and records the start index and
        // length. For x = [1,1,2,3,3,3] with y = [2,4,5,1,2,3], the groups are (0,2), (2,1) and
        // (3,3), giving x [1,2,3], y [3,5,2] and multiplicities [2,1,3].
        while (k < this.nData) {
            double curX = this.xData[k];
            int count = 0;
            boolean nextGroupFound = false;
            int j = k;
            while (j < this.nData) {
                nextX = this.xData[j];
                if (curX != nextX) {
                    cleanData[0].add(new Integer(k));
                    cleanData[1].add(new Integer(count));
                    k = j;
                    nextGroupFound = true;
                    break;
                }
                ++count;
                ++j;
            }
            // the last group runs to the end of the data
            if (!nextGroupFound) {
                cleanData[0].add(new Integer(k));
                cleanData[1].add(new Integer(count));
                break;
            }
        }
        int newNdata = cleanData[0].size();
        double[][] smData = new double[newNdata][3];
        k = 0;
        while (k < newNdata) {
            startInd = (Integer)cleanData[0].get(k);
            int count = (Integer)cleanData[1].get(k);
            smData[k][0] = this.xData[startInd];
            yValue = 0.0;
            int j = 0;
            while (j < count) {
                yValue += this.yData[j + startInd];
                ++j;
            }
            // Equal x values are detected with exact comparison, and y is replaced by the group
            // mean.
            smData[k][1] = yValue / count;
            smData[k][2] = count;
            ++k;
        }
        // nData shrinks to the number of distinct x values. The min and max fields are left as
        // they are; they still bound the merged data.
        this.nData = newNdata;
        this.xData = new double[this.nData];
        this.yData = new double[this.nData];
        double[] ptMultiplicity = new double[this.nData];
        k = 0;
        while (k < this.nData) {
            this.xData[k] = smData[k][0];
            this.yData[k] = smData[k][1];
            ptMultiplicity[k] = smData[k][2];
            ++k;
        }
        return ptMultiplicity;
    }

    /**
     * Counts the data points on each side of ptIndex where knot knotIndex can move while staying
     * more than neighbor away from its neighbouring knots. It needs an inner knot and a ptIndex
     * with points on both sides. With x = 0..8, neighbouring knots 0 and 8, neighbor 1.5 and
     * ptIndex 4, points 3 and 2 lie left and 5 and 6 lie right, giving [2,2].
     */
    public int[] findavlblknotpos(int knotIndex, int ptIndex, double neighbor) {
        int k;
        int[] knotPos = new int[2];
        int lKnotIndex = knotIndex - 1;
        int rKnotIndex = knotIndex + 1;
        double leftStop = this.knots[lKnotIndex] + neighbor;
        double rightStop = this.knots[rKnotIndex] - neighbor;
        int lPos = 0;
        int rPos = 0;
        k = ptIndex - 1;
        double curPos = this.xData[k];
        while (curPos > leftStop) {
            ++lPos;
            k = ptIndex - 1 - lPos;
            curPos = this.xData[k];
        }
        curPos = this.knots[knotIndex];
        k = ptIndex + 1;
        curPos = this.xData[k];
        while (curPos < rightStop) {
            ++rPos;
            k = ptIndex + 1 + rPos;
            // The right walk stops at the end of the data, so rPos can count through to the last
            // point.
            if (k >= this.xData.length) break;
            curPos = this.xData[k];
        }
        knotPos[0] = lPos;
        knotPos[1] = rPos;
        if (this.DEBUG) {
            System.out.println("Knot " + this.knots[knotIndex] + " point " + this.xData[ptIndex] + " lPos  = " + lPos + " rPos = " + rPos);
        }
        return knotPos;
    }

    /**
     * Returns row 0 as knot positions and row 1 as knot values for the lowest error found. Each
     * iteration starts from fresh random knots and moves each inner knot in shuffled order over
     * its available points, refitting at every candidate. After the method returns, the b0 field
     * holds the last trial rather than the best.
     */
    public double[][] fitOptimalCurve(int numIter) throws Exception {
        int k;
        double[][] result = new double[2][this.numOfKnots];
        double[][] resLeft = new double[2][this.numOfKnots];
        double[][] resRight = new double[2][this.numOfKnots];
        int[] ind2move = new int[this.numOfKnots - 2];
        // Merging repeated x values changes nData and the data arrays before any knot is placed.
        this.smoothData();
        double b = this.maxx + 0.5;
        double a = this.minx;
        double neighbour = (b - a) / 50.0;
        // minSse carries across knots and iterations, so a candidate is recorded only if it beats
        // every earlier fit.
        double minSse = 1.0E20;
        k = 0;
        // Starts the move order at the inner knot indices 1..numOfKnots − 2; each iteration
        // reshuffles the previous order.
        while (k < this.numOfKnots - 2) {
            ind2move[k] = k + 1;
            ++k;
        }
        k = 0;
        while (k < numIter) {
            int[] knotIndices = this.initilizeKnots();
            if (this.DEBUG) {
                System.out.println("Iteration Number " + k);
            }
            ind2move = this.generateKnotIndices2move(ind2move);
            // The first iteration records its unmoved fit as the baseline result; with numIter 0
            // the result stays all zeros.
            if (k == 0) {
                this.fitCurve();
                double[] tmp = this.getb0();
                System.arraycopy(tmp, 0, result[1], 0, this.numOfKnots);
                System.arraycopy(this.knots, 0, result[0], 0, this.numOfKnots);
                minSse = this.computeSse();
            }
            // move each inner knot over the data points available to it and keep the best fit
            int j = 0;
            while (j < this.numOfKnots - 2) {
                if (this.DEBUG) {
                    System.out.println("k = " + k + " j = " + j);
                    this.printKnots();
                }
                int kIndex = ind2move[j];
                double knot2move = this.knots[kIndex];
                int[] knotPos = this.findavlblknotpos(kIndex, knotIndices[kIndex], neighbour);
                int nLeftPts = knotPos[0];
                int nRightPts = knotPos[1];
                // The table keeps left candidates at 0..nLeftPts − 1 (nearest first), the current
                // position at nLeftPts and right candidates after it.
                double[] sseTable = new double[nLeftPts + nRightPts + 1];
                sseTable[nLeftPts] = minSse;
                int ptIndex = knotIndices[kIndex];
                if (this.DEBUG) {
                    this.printavlblknotpos(ptIndex, kIndex, nLeftPts, nRightPts);
                }
                int minIndexL = 0;
                int minIndexR = 0;
                int m = 0;
                // Each candidate moves the knot to a data point and refits the whole curve from
                // scratch.
                while (m < nLeftPts) {
                    this.knots[kIndex] = this.xData[ptIndex - m - 1];
                    if (this.DEBUG && this.checkKnots()) {
                        this.printKnots();
                    }
                    this.fitCurve();
                    sseTable[m] = this.computeSse();
                    if (sseTable[m] < minSse) {
                        minSse = sseTable[m];
                        minIndexL = ptIndex - m - 1;
                        double[] tmp = this.getb0();
                        System.arraycopy(tmp, 0, resLeft[1], 0, this.numOfKnots);
                        System.arraycopy(this.knots, 0, resLeft[0], 0, this.numOfKnots);
                    }
                    ++m;
                }
                m = 0;
                while (m < nRightPts) {
                    this.knots[kIndex] = this.xData[ptIndex + m + 1];
                    if (this.DEBUG && this.checkKnots()) {
                        this.printKnots();
                    }
                    this.fitCurve();
                    sseTable[m + nLeftPts + 1] = this.computeSse();
                    if (sseTable[m + nLeftPts + 1] < minSse) {
                        minSse = sseTable[nLeftPts + m + 1];
                        minIndexR = ptIndex + m + 1;
                        double[] tmp = this.getb0();
                        System.arraycopy(tmp, 0, resRight[1], 0, this.numOfKnots);
                        System.arraycopy(this.knots, 0, resRight[0], 0, this.numOfKnots);
                    }
                    if (this.DEBUG && this.checkKnots()) {
                        this.printKnots();
                    }
                    ++m;
                }
                // The knot returns to its starting position unless a better one was recorded. A
                // right-side best wins because it was found after the left scan with a still lower
                // error.
                this.knots[kIndex] = knot2move;
                if (minIndexR > 0) {
                    this.knots[kIndex] = this.xData[minIndexR];
                    System.arraycopy(resRight[1], 0, result[1], 0, this.numOfKnots);
                    System.arraycopy(resRight[0], 0, result[0], 0, this.numOfKnots);
                    minIndexL = 0;
                }
                if (minIndexL > 0) {
                    this.knots[kIndex] = this.xData[minIndexL];
                    System.arraycopy(resLeft[1], 0, result[1], 0, this.numOfKnots);
                    System.arraycopy(resLeft[0], 0, result[0], 0, this.numOfKnots);
                }
                ++j;
            }
            ++k;
        }
        if (this.DEBUGRES) {
            k = 0;
            while (k < this.numOfKnots) {
                System.out.print("knots[" + k + "] = " + result[0][k] + " ");
                ++k;
            }
            System.out.println();
            k = 0;
            while (k < this.numOfKnots) {
                System.out.print("b0[" + k + "] = " + result[1][k] + " ");
                ++k;
            }
            System.out.println();
        }
        // The message is printed on every call, not only in debug mode.
        System.out.println("Spline Model is computed");
        return result;
    }

    /**
     * Multiplies all pairwise knot differences (10 factors for 5 knots) and returns true, printing
     * the product, when its magnitude is below 1e-20. Knots 0, 0.01, 0.02, 0.03 and 0.04 give
     * about 2.88e-18, so the result is false.
     */
    public boolean checkKnots() {
        boolean chkKnots = false;
        double prod = 1.0;
        int i = 0;
        while (i < this.numOfKnots - 1) {
            int k = i + 1;
            while (k < this.numOfKnots) {
                prod *= this.knots[i] - this.knots[k];
                ++k;
            }
            ++i;
        }
        if (Math.abs(prod) < 1.0E-20) {
            System.out.println("prod = " + prod);
            chkKnots = true;
        }
        return chkKnots;
    }

    public void printKnots() {
        int k = 0;
        while (k < this.numOfKnots) {
            System.out.print("knots[" + k + "] = " + this.knots[k] + " ");
            ++k;
        }
        System.out.println();
    }

    public void printb0() {
        int k = 0;
        while (k < this.numOfKnots) {
            System.out.print("b0[" + k + "] = " + this.b0[k] + " ");
            ++k;
        }
        System.out.println();
    }

    /**
     * Prints the knot, then its left candidate x values from farthest to nearest, then values to
     * its right.
     */
    public void printavlblknotpos(int ptIndex, int kIndex, int nLeftPts, int nRightPts) {
        int k;
        System.out.println("Knot[ " + kIndex + "] = " + this.knots[kIndex]);
        k = nLeftPts;
        while (k >= 1) {
            System.out.print(this.xData[ptIndex - k] + " ");
            --k;
        }
        System.out.println();
        k = 1;
        while (k < nRightPts) {
            System.out.print(this.xData[ptIndex + k] + " ");
            ++k;
        }
    }
}
