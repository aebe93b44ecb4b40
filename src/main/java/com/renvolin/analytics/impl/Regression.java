package com.renvolin.analytics.impl;

/*-----------------------------------------------------------------------------|
			Regression

Least-squares fit of a single regression line (fitLine()).
-----------------------------------------------------------------------------*/
public class Regression {
    /**
     * Class-level tuning constants. ALPHAVAL, ZEROSLOPETHRESHOLD, DEBUG, ITMAX and FPMIN are not
     * read anywhere; EPS is the one that affects results.
     */
    private double ALPHAVAL=0.95;
    private double ZEROSLOPETHRESHOLD=0.003;
    private boolean DEBUG=false;

    private double[] x, y;
    /**
     * ndata holds the smaller of the lengths of the current x and y arrays, so a fit uses only the
     * first ndata points of each array. Each set call recomputes it from the new array and the
     * other array held, so a reused instance follows the latest data.
     */
    private int ndata=0;
    private double[] sigma;
    
    private int ITMAX=200;
    private double EPS=3.0e-7;
    private double FPMIN=1.0e-30;

    private double b1=0.0;
    private double b0=0.0;

    private int NUM_SUMS=6;
    /**
     * After fitLine these hold means (sum divided by ss), not raw sums, while ss holds the point
     * count. For example, x = {1,2,3} gives ss=3, sx=2 and sxx=14/3.
     */
    private double ss=0.0, sx=0.0, sy=0.0, sxx=0.0, sxy=0.0, syy=0.0; 
    private double minx=0.0, maxx=0.0, miny=0.0, maxy=0.0;

    private double sigb1=0.0;
    private double sigb0=0.0;
    private double mse=0.0;
    private double rho=0.0;
    private double[] error  = new double[2];
    private double[] up=new double[NUM_SUMS];

/*----------------------------------------------------------------------------|
		setX

Take a double array of x values and put them in the class.
Set up sigma array should sigma actually be used.
-----------------------------------------------------------------------------*/
    public void setX(double[] x_) {
        // Setting x first and then y, or y first and then x, gives the same ndata: the minimum of
        // the two lengths.
        if (this.y==null) ndata=x_.length;
        else ndata=Math.min(this.y.length, x_.length);
        this.x = new double[x_.length];
        this.sigma = new double[x_.length];
        for (int i=0; i<x_.length; i++) {
            this.x[i]=x_[i];
            this.sigma[i]=1.0;
        }
    }
/*----------------------------------------------------------------------------|
		setY

Take a double array of y values and put them in the class.
-----------------------------------------------------------------------------*/
    public void setY(double[] y_) {
        if (this.x==null) ndata=y_.length;
        else ndata = Math.min(this.x.length, y_.length);
        this.y = new double[y_.length];
        for (int i=0; i<y_.length; i++) this.y[i]=y_[i];
    }
/*---------------------------------------------------------------------------|
		DEBUG
---------------------------------------------------------------------------*/
    public void setDebug() {this.DEBUG=true;}
/*---------------------------------------------------------------------------|
		setss

Set the number of points (sum of weights).
---------------------------------------------------------------------------*/
    public void setss(double ss_) {this.ss=ss_;}
/*---------------------------------------------------------------------------|
		setsx

Set the sum of x values (not x space).
---------------------------------------------------------------------------*/
    public void setsx(double sx_) {this.sx=sx_;}
/*---------------------------------------------------------------------------|
		setsxx

Set the sum of x squared.
---------------------------------------------------------------------------*/
    public void setsxx(double sxx_) {this.sxx=sxx_;}
/*---------------------------------------------------------------------------|
		setsy

Set the sum of y values.
---------------------------------------------------------------------------*/
    public void setsy(double sy_) {this.sy=sy_;}
/*---------------------------------------------------------------------------|
		setsxy

Set the sum of x times y values.
---------------------------------------------------------------------------*/
    public void setsxy(double sxy_) {this.sxy=sxy_;}
/*---------------------------------------------------------------------------|
		setsyy

Set the sum of y squared.
---------------------------------------------------------------------------*/
    public void setsyy(double syy_) {this.syy=syy_;}
/*---------------------------------------------------------------------------|
		setup

Set the array of sums at one time.
---------------------------------------------------------------------------*/
    public void setup(double[] up_) {
        // A null or short array falls back to the last array built by getup, or to zeros if getup
        // has never been called.
        double[] sums = (up_ != null && up_.length >= NUM_SUMS) ? up_ : this.up;
        this.ss=sums[0];
        this.sx=sums[1];
        this.sxx=sums[2];
        this.sy=sums[3];
        this.sxy=sums[4];
        this.syy=sums[5];
        // The count is truncated from ss, so fractional weights are rounded down.
        this.ndata=(int) this.ss;

        // This is the variance of x only when the sums are means, as fitLine leaves them. It uses
        // the mse value already stored, so setmse must be called before setup.
        double delta = 
	    this.sxx-this.sx*this.sx;
        if (delta>EPS) {
	    this.sigb1 = this.mse*
	        (1.0+this.sx*this.sx/delta)/this.ss;
	    this.sigb1 = Math.sqrt(this.sigb1);
	    this.sigb0 = this.mse/(this.ss*delta);
	    this.sigb0 = Math.sqrt(this.sigb0);
        }
        else {
	    // A degenerate or negative spread in x gets EPS as a placeholder error instead of a
	    // division by zero.
	    this.sigb1 = EPS;
	    this.sigb0 = EPS;
        }
    }
/*---------------------------------------------------------------------------|
		getb1

Get the slope of the regression line.
---------------------------------------------------------------------------*/
    public double getb1() {return this.b1;}
/*---------------------------------------------------------------------------|
		getb0

Get the y intercept of the regression line.
---------------------------------------------------------------------------*/
    public double getb0() {return this.b0;}
/*---------------------------------------------------------------------------|
		getrho

Get the indicator of relationship between x and y.
---------------------------------------------------------------------------*/
    public double getrho() {return this.rho;}
/*---------------------------------------------------------------------------|
		getsigb1

Get the standard error of the slope (sigma of b1).
---------------------------------------------------------------------------*/
    public double getsigb1() {return this.sigb1;}
/*---------------------------------------------------------------------------|
		getmse

Get the sample mse.
---------------------------------------------------------------------------*/
    public double getmse() {return this.mse;}
/*---------------------------------------------------------------------------|
		setmse

Set the sample mse.
---------------------------------------------------------------------------*/
    public void setmse(double mse_) {this.mse=mse_;}
/*---------------------------------------------------------------------------|
		getsigb0

Get the standard error of the intercept (sigma of b0).
---------------------------------------------------------------------------*/
    public double getsigb0() {return this.sigb0;}
/*---------------------------------------------------------------------------|
		getsx

Get the sum of x values.
---------------------------------------------------------------------------*/
    public double getsx() {return this.sx;}
/*---------------------------------------------------------------------------|
		getsxx

Get the sum of x squared.
---------------------------------------------------------------------------*/
    public double getsxx() {return this.sxx;}
/*---------------------------------------------------------------------------|
		getsy

Get the sum of y values.
---------------------------------------------------------------------------*/
    public double getsy() {return this.sy;}
/*---------------------------------------------------------------------------|
		getsxy

Get the sum of x times y values.
---------------------------------------------------------------------------*/
    public double getsxy() {return this.sxy;}
/*---------------------------------------------------------------------------|
		getsyy

Get the sum of y squared.
---------------------------------------------------------------------------*/
    public double getsyy() {return this.syy;}
/*---------------------------------------------------------------------------|
		getup

Get an array of all these sums at one time.
---------------------------------------------------------------------------*/
    public double[] getup() {
        this.up[0]=this.ss;
        this.up[1]=this.sx;
        this.up[2]=this.sxx;
        this.up[3]=this.sy;
        this.up[4]=this.sxy;
        this.up[5]=this.syy;
        return this.up;
    }
/*---------------------------------------------------------------------------|
		getminx

Return the minimum x value.
---------------------------------------------------------------------------*/
    public double getminx() {return this.minx;}
/*---------------------------------------------------------------------------|
		getminy

Return the minimum y value.
---------------------------------------------------------------------------*/
    public double getminy() {return this.miny;}
/*---------------------------------------------------------------------------|
		getmaxx

Return the maximum x value.
---------------------------------------------------------------------------*/
    public double getmaxx() {return this.maxx;}
/*---------------------------------------------------------------------------|
		getmaxy

Return the maximum y value.
---------------------------------------------------------------------------*/
    public double getmaxy() {return this.maxy;}
/*---------------------------------------------------------------------------|
		getnData

Get the number of data points there is.
---------------------------------------------------------------------------*/
    public int getnData() {return this.ndata;}
/*---------------------------------------------------------------------------|
		reset

Set the line coefficients and their errors back to zero.
---------------------------------------------------------------------------*/
    public void reset() {
        this.b0=0.0;
        this.b1=0.0;
        this.sigb0=0.0;
        this.sigb1=0.0;
    }
/*---------------------------------------------------------------------------|
		computeY

Map a scalor x value to a y value using y=mx+b.
---------------------------------------------------------------------------*/
    public double computeY(double xi) {
        // The slope and intercept are whatever the last fitLine, setup or reset left behind.
        return this.b0+this.b1*xi;
    }
/*---------------------------------------------------------------------------|
		fitLine

Fit a straight line to the x and y data and compute the standard errors
of slope and intercept.  Returns the sum of squared residuals.
-----------------------------------------------------------------------------*/
    public double fitLine() throws Exception {
        //reset everything
        this.b1=0.0; this.b0=0.0;
        this.sx=0.0; this.sy=0.0;
        this.sxx=0.0; this.sxy=0.0; this.syy=0.0;
        this.ss=0.0;
        this.sigb1=0.0; this.sigb0=0.0;
        this.rho=0.0;
        double sse=0.0;

        // With no data the method returns 0 with every coefficient already cleared. Also, x and y
        // must each hold at least ndata values.
        if (this.ndata==0) return 0.0;

        this.minx=this.x[0];
        this.maxx=this.minx;
        this.miny=this.y[0];
        this.maxy=this.miny;
        for (int i=0; i<this.ndata; i++) {
            sx += this.x[i];
            sxx += this.x[i]*this.x[i];
            sy += this.y[i];
            sxy += this.x[i]*this.y[i];
            syy += this.y[i]*this.y[i];

            this.minx=Math.min(this.x[i], this.minx);
            this.miny=Math.min(this.y[i], this.miny);
            this.maxx=Math.max(this.maxx, this.x[i]);
            this.maxy=Math.max(this.maxy, this.y[i]);
        }
        // The divisions below turn the sums into means. Every later formula depends on this
        // scaling.
        this.ss=this.ndata;
        this.sx=this.sx/this.ss;
        this.sy=this.sy/this.ss;
        this.sxx=this.sxx/this.ss;
        this.sxy=this.sxy/this.ss;
        this.syy=this.syy/this.ss;

        sse = fitLineFromSums();

        //calculate rho (indicator of x and y relationship)
        this.rho=this.sxy-this.sx*this.sy;
        // This is the squared correlation r². With constant x or constant y it divides by zero and
        // gives NaN or Infinity instead of throwing.
        this.rho=this.rho*this.rho/(this.sxx-this.sx*this.sx);
        this.rho = this.rho/(this.syy - this.sy*this.sy);

        // This uses n-2 degrees of freedom. With two points it divides by zero, and with one point
        // it gives a negative mse.
        this.mse=sse/((double) this.ndata-2.0);
        if (this.sxx-this.sx*this.sx==0.0) return sse;
        // In mean form this is Var(b0) = mse·(1/n + x̄²/(n·Var x)).
        this.sigb0 = this.sx*this.sx/((this.sxx-this.sx*this.sx)*
             (double) this.ndata);
        this.sigb0 = this.sigb0+1.0/((double) this.ndata);
        this.sigb0 = this.sigb0*this.mse;
        // A negative value can come only from a negative mse, which means ndata < 2, or from a
        // negative x variance caused by rounding.
        if (this.sigb0<0.0) {    
            throw new Exception("ERROR in regression: sigb0 is negative");
        }
        this.sigb0 = Math.sqrt(this.sigb0);
        // Var(b1) = mse/(n·Var x). For example, mse=1, n=3 and Var x=2/3 give Var(b1)=0.5.
        this.sigb1 = this.mse/((this.sxx-this.sx*this.sx)*
            (double) this.ndata);
        if (this.sigb1<0.0) {
            throw new Exception("ERROR in regression: sigb1 is negative");
        }
        this.sigb1 = Math.sqrt(this.sigb1);
        return sse;
    }
/*****************************************************************************/
    private double fitLineFromSums() throws Exception {
        
	if (this.ss == 0.0) {
            this.b1=0.0; this.b0=0.0;
            this.sigb1=0.0; this.sigb0=0.0;
	}
	else {
            // The sums here are means, so delta is the population variance of x.
            double delta=this.sxx-this.sx*this.sx;
	    //all x values equal: no slope can be determined
            if (delta==0.0) {
		// When every x is the same, both coefficients stay at zero and the errors get EPS, so
		// callers can tell this case apart from a real zero-error fit.
		this.b1=0.0; this.b0=0.0; 
		this.sigb1=EPS; this.sigb0=EPS;
                return this.sumSquaredResiduals();
            }

	    this.b1=(this.sxy-this.sx*this.sy)/delta;
	    this.b0=(this.sxx*this.sy-this.sx*this.sxy)/delta;
	}
        return this.sumSquaredResiduals();
    }
/*****************************************************************************/
    public double sumSquaredResiduals() {
	// SSE = n·(ȳ² mean − b0·ȳ − b1·mean(xy)). This identity holds only for least-squares
	// coefficients and mean-form sums.
	double sse_=this.syy*this.ss;
	sse_-=this.b0*this.sy*this.ss;
	sse_-=this.b1*this.sxy*this.ss;
	// The result is clamped to at least EPS, so rounding can never yield a zero or negative sum of
	// squares, and mse stays positive.
	if (sse_<EPS) return EPS;
	return sse_;
    }
}
/*****************************************************************************/
