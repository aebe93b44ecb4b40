package com.renvolin.analytics.impl;

/*-----------------------------------------------------------------------------|
			Regression2

Class implementation of a two line regression model with a break point.
-----------------------------------------------------------------------------*/
public class Regression2 {
    private double[] x, y;
    private double[][] indata;
    private int ndata=0;
    private double[] sigma;
    
    private int ITMAX=200;
    private double EPS=3.0e-7;
    private double FPMIN=1.0e-30;

    private double xmin, xmax;

    /**
     * These arrays hold the published coefficients that computeY reads. line1 and line2 hold the
     * raw per-segment fits, which can differ after makeMonotonic.
     */
    private double[] b0=new double[2];
    private double[] b1=new double[2];
    private double[] sigb0=new double[2];
    private double[] sigb1=new double[2];

    private double xb=0.0;

    private Regression line1=new Regression();
    private Regression line2=new Regression();

/*----------------------------------------------------------------------------|
		setData

Take an array of x values and one of y values of equal lengths and load into
the class data.  Also set up sigma array should sigma actually be used.
-----------------------------------------------------------------------------*/
    public void setData(double[] x_, double[] y_) {
        // Extra values in the longer array are ignored.
        this.ndata = Math.min(x_.length, y_.length);
        this.indata = new double[2][this.ndata];
        this.sigma = new double[this.ndata];
        for (int i=0; i<this.ndata; i++) {
            this.indata[0][i]=x_[i];
            this.indata[1][i]=y_[i];
            this.sigma[i]=1.0;
        }
    }
/*----------------------------------------------------------------------------|
		setSigma

Take an array of sigma values (variance) and set up sigma array to be used.
Non-positive values are replaced by 1.0.
-----------------------------------------------------------------------------*/
    public void setSigma(double[] sigma_) {
        int num=Math.min(this.sigma.length, sigma_.length);
        for (int i=0; i<num; i++) {
            // Values are stored but fit() never passes sigma to the lines, so they do not change
            // the result.
            if (sigma_[i]>0.0) this.sigma[i]=sigma_[i];
            else this.sigma[i]=1.0;
        }
    }
/*----------------------------------------------------------------------------|
		geta

Get the y-intercepts array.
-----------------------------------------------------------------------------*/
    public double[] geta() {
        double[] aout = new double[2];
        aout[0]=this.b0[0];
        aout[1]=this.b0[1];
        return aout;
    }
/*----------------------------------------------------------------------------|
		seta

Set the y-intercepts array.
-----------------------------------------------------------------------------*/
    public void seta(double a1, double a2) {
        this.b0[0]=a1;
        this.b0[1]=a2;
    }
/*----------------------------------------------------------------------------|
		getb

Get the slopes array.
-----------------------------------------------------------------------------*/
    public double[] getb() {
        double[] bout = new double[2];
        bout[0]=this.b1[0];
        bout[1]=this.b1[1];
        return bout;
    }
/*----------------------------------------------------------------------------|
		setb

Set the slopes array.
-----------------------------------------------------------------------------*/
    public void setb(double k1, double k2) {
        this.b1[0]=k1;
        this.b1[1]=k2;
    }
/*----------------------------------------------------------------------------|
		getxb

Get the x break (transition) point.
-----------------------------------------------------------------------------*/
    public double getxb() {return this.xb;}
/*----------------------------------------------------------------------------|
		setxb

Set the x break (transition) point.
-----------------------------------------------------------------------------*/
    public void setxb(double xb_) {this.xb=xb_;}
/*----------------------------------------------------------------------------|
		getsigmaa

Gets the array of uncertainty about y-intercepts.
-----------------------------------------------------------------------------*/
    public double[] getsigmaa() {
        double[] sout = new double[2];
        sout[0]=line1.getsigb0();
        sout[1]=line2.getsigb0();
        return sout;
    }
/*----------------------------------------------------------------------------|
		getsigmab

Gets the array of uncertainty about slopes.
-----------------------------------------------------------------------------*/
    public double[] getsigmab() {
        double[] sout = new double[2];
        sout[0]=line1.getsigb1();
        sout[1]=line2.getsigb1();
        return sout;
    }
/*----------------------------------------------------------------------------|
		fit

Split the data at the current break point xb and fit one line to the points
at or below xb and one to the points at or above xb.  A line whose points
all share one x value is reset instead of fitted.
-----------------------------------------------------------------------------*/
    private void fit() throws Exception {
        // Points exactly at xb are counted in both segments, so n1 + n2 can exceed ndata.
        double[] sig = new double[this.sigma.length];

        int n1=0;
        int n2=0;

        double x1min=0.0, x1max=0.0;
        double x2min=0.0, x2max=0.0;

        boolean flag1=true;
        boolean flag2=true;

        int i;
        for (i=0; i<this.ndata; i++) {
            if (this.indata[0][i]<=this.xb) {
                n1++;
                if (flag1) {
                    x1min=this.indata[0][i];
                    x1max=this.indata[0][i];
                    flag1=false;
                }
                else {
                    x1min=Math.min(x1min, this.indata[0][i]);
                    x1max=Math.max(x1max, this.indata[0][i]);
                }
            }
            if (this.indata[0][i]>=this.xb) {
                n2++;
                if (flag2) {
                    x2min=this.indata[0][i];
                    x2max=this.indata[0][i];
                    flag2=false;
                }
                else {
                    x2min=Math.min(x2min, this.indata[0][i]);
                    x2max=Math.max(x2max, this.indata[0][i]);
                }
            }
        }

        double[] x_ = new double[n1];
        double[] y_ = new double[n1];

        //populate data for the first line
        int j=0;
        // A segment needs at least two distinct x values to be fitted. Otherwise its line is reset
        // to zero coefficients.
        if (x1min < x1max) {
            for (i=0; i<this.ndata; i++) {
                if (this.indata[0][i]<=this.xb) {
                    x_[j]=this.indata[0][i];
                    y_[j]=this.indata[1][i];
                    j++;
                }
            }
            this.line1.setX(x_);
            this.line1.setY(y_);

            this.line1.fitLine();
        }
        else this.line1.reset();

        x_ = new double[n2];
        y_ = new double[n2];

        //data for the second line
        j=0;
        if (x2min<x2max) {
            for (i=0; i<this.ndata; i++) {
                if (this.indata[0][i]>=this.xb) {
                    x_[j]=this.indata[0][i];
                    y_[j]=this.indata[1][i];
                    j++;
                }
            }
            this.line2.setX(x_);
            this.line2.setY(y_);

            this.line2.fitLine();
        }
        else this.line2.reset();
    }
/*----------------------------------------------------------------------------|
		fitLines

Iterate using fit() and compute best breakpoint (xb).  Return slopes, 
intercepts, and standard errors for slopes and intercepts in an array of 
arrays.
-----------------------------------------------------------------------------*/
    public double[][] fitLines() throws Exception {
        double[][] output = new double[2][4];

        // This seeds from index 1, so at least two points are required, or indexing fails. The
        // loop below still scans every point.
        this.xmin=this.indata[0][1];
        this.xmax=this.indata[0][1];
        int i;
        for (i=0; i<this.ndata; i++) {
            if (this.indata[0][i]<this.xmin) this.xmin=this.indata[0][i];
            if (this.indata[0][i]>this.xmax) this.xmax=this.indata[0][i];
        }

        // The first break is the midpoint of the x range.
        this.xb=(this.xmin+this.xmax)/2.0;

        fit();

        double a1old=line1.getb0();
        double a2old=line2.getb0();
        double b1old=line1.getb1();
        double b2old=line2.getb1();

        for (i=0; i<ITMAX; i++) {
            // The next break is where the two current lines intersect. Nearly parallel lines send
            // it to xmin. For example, lines 1+2x and 3+x give xb=(1-3)/(1-2)=2.
            if (Math.abs(b2old-b1old)<EPS) this.xb=this.xmin;
            else this.xb=(a1old-a2old)/(b2old-b1old);

            // Clamping keeps the break inside the data, so neither segment can be left out
            // entirely by extrapolation.
            if (this.xb<=this.xmin) this.xb=xmin;
            if (this.xb>=this.xmax) this.xb=xmax;

            fit();

            // The loop stops once all four coefficients move by less than EPS, or after ITMAX
            // rounds. If the limit is reached, the last fit stands without any signal.
            if ((Math.abs(a1old-line1.getb0())<EPS)&&
            (Math.abs(b1old-line1.getb1())<EPS)&&
            (Math.abs(a2old-line2.getb0())<EPS)&&
            (Math.abs(b2old-line2.getb1())<EPS)) {
                break;
            }

            a1old=line1.getb0();
            a2old=line2.getb0();
            b1old=line1.getb1();
            b2old=line2.getb1();
        }

        //lets return a good bit of information about the regression
        output[0][0]=line1.getb0();
        output[1][0]=line2.getb0();
        this.b0[0]=output[0][0];
        this.b0[1]=output[1][0];
        output[0][1]=line1.getb1();
        output[1][1]=line2.getb1();
        this.b1[0]=output[0][1];
        this.b1[1]=output[1][1];
        output[0][2]=line1.getsigb0();
        output[1][2]=line2.getsigb0();
        this.sigb0[0]=output[0][2];
        this.sigb0[1]=output[1][2];
        output[0][3]=line1.getsigb1();
        output[1][3]=line2.getsigb1();
        this.sigb1[0]=output[0][3];
        this.sigb1[1]=output[1][3];

        // A negative slope on either segment triggers the monotonic adjustment, and only the
        // adjusted coefficients are kept. The sigb arrays keep the unadjusted errors.
        if ((this.b1[0]<0.0)||(this.b1[1]<0.0)) {
            double[][] monotResults=makeMonotonic(output);
            this.b0[0]=monotResults[0][0];
            this.b0[1]=monotResults[1][0];
            this.b1[0]=monotResults[0][1];
            this.b1[1]=monotResults[1][1];
            return monotResults;
        }
        return output;
    }
/*----------------------------------------------------------------------------|
        makeMonotonic

The purpose of this routine is to ensure that the output from Regression2
is regressed on a function of data that is monotonic.  Slopes cannot be
negative.
-----------------------------------------------------------------------------*/
    public double[][] makeMonotonic(double[][] output) {
        double[][] monotResults = new double[2][4];
        monotResults[0][0]=output[0][0];
        monotResults[0][2]=output[0][2];
        monotResults[0][3]=output[0][3];
        monotResults[1][2]=output[1][2];
        monotResults[1][3]=output[1][3];

        monotResults[0][1]=Math.max(0.0, output[0][1]);
        // The first line's slope is floored at 0, and the second line starts at the first line's
        // value at xb, so the two segments meet there.
        double tmpYb=monotResults[0][0]+this.xb*monotResults[0][1];
        // computeY still reads b0/b1 as fitLines set them, which are the unadjusted fitted values,
        // so tmpY1 is the old second line's value at xmax.
        double tmpY1=computeY(xmax);
        tmpY1=Math.max(tmpY1, tmpYb);
        // Taking the max with tmpYb keeps the second slope non-negative. When xb equals xmax the
        // slope is set to zero.
        if (xmax>xb) monotResults[1][1]=(tmpY1-tmpYb)/(xmax-xb);
        else monotResults[1][1]=0.0;
        monotResults[1][0]=tmpYb-this.xb*monotResults[1][1];

        return monotResults;
    }
/*----------------------------------------------------------------------------|
		getXrange

Get the min and max range on the lines as one two-element array.
-----------------------------------------------------------------------------*/
    public double[] getXrange() {
        double[] range = new double[2];
        range[0]=xmin;
        range[1]=xmax;

        return range;
    }
/*----------------------------------------------------------------------------|
		computeY

Map a scalor x value to a y value using y=mx+b on one of the two lines,
chosen by comparing x with the break point xb.
-----------------------------------------------------------------------------*/
    public double computeY(double x) {
        if (x<=this.xb) return this.b0[0]+this.b1[0]*x;
        return this.b0[1]+this.b1[1]*x;
    }
/*****************************************************************************/
}
/*****************************************************************************/
