package com.renvolin.analytics.impl;

import com.renvolin.analytics.AnalysisException;

/**
 * Basic statistics of a sample (computeBasicStats, then the getters) and the statistical helpers
 * the analysis models share: binomial CDF, Student t quantile, unpaired t test, distribution
 * similarity and time slot comparison.
 */
public class Statistics {

    private int nData = 0;
    /**
     * The getters return NaN until computeBasicStats has run.
     */
    private double mean = Double.NaN;
    private double var = Double.NaN;
    private double min = Double.NaN;
    private double max = Double.NaN;

    /** Lanczos coefficients (g = 7, 9 terms) for the log gamma function. */
    private static final double[] LANCZOS = { 0.99999999999980993, 676.5203681218851,
            -1259.1392167224028, 771.32342877765313, -176.61502916214059, 12.507343278686905,
            -0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7 };

    public Statistics() {
    }

    /**
     * Computes mean, sample variance (divided by n-1), standard deviation, minimum and maximum of
     * data. A single value has variance 0; an empty array gives NaN for all of them.
     */
    public void computeBasicStats(double[] data) {
        nData = data.length;
        if (nData == 0) {
            // Empty data gives NaN rather than an exception, so getStd is NaN too.
            mean = var = min = max = Double.NaN;
            return;
        }
        double sum = 0;
        // Starting from the first element gives the right extremes even when every value is
        // negative.
        min = data[0];
        max = data[0];
        for (int k = 0; k < nData; k++) {
            sum += data[k];
            min = Math.min(min, data[k]);
            max = Math.max(max, data[k]);
        }
        mean = sum / nData;
        // A second pass over deviations from the mean avoids the cancellation of computing sum of
        // squares minus n * mean^2.
        double sumSq = 0;
        for (int k = 0; k < nData; k++) {
            sumSq += (data[k] - mean) * (data[k] - mean);
        }
        // Example: {1, 2, 3} gives mean 2, sumSq 2 and var 2 / 2 = 1.
        var = (nData > 1) ? sumSq / (nData - 1) : 0.0;
    }

    /**
     * Same as computeBasicStats(double[]) for integer data.
     */
    public void computeBasicStats(int[] data) {
        double[] values = new double[data.length];
        for (int k = 0; k < data.length; k++) {
            values[k] = data[k];
        }
        computeBasicStats(values);
    }

    public double getMean() {
        return mean;
    }

    public double getVar() {
        return var;
    }

    public double getStd() {
        return Math.sqrt(var);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    /**
     * Binomial cumulative distribution: the probability of at most k successes in n trials of
     * probability p.
     */
    public static double binomcdf(int n, int k, double p) throws AnalysisException {
        // The negated test also rejects a NaN p. k is not checked here; the cases below handle it.
        if (n < 0 || !(p >= 0.0 && p <= 1.0)) {
            throw new AnalysisException(AnalysisException.ERROR_INVALID_INPUT,
                    "Invalid binomial parameters", "binomcdf: n=" + n + " p=" + p);
        }
        if (k < 0) {
            return 0.0;
        }
        // k >= n covers every outcome. With p = 0 there are no successes, and k >= 0 here.
        if (k >= n || p == 0.0) {
            return 1.0;
        }
        // With p = 1 all n trials succeed, which is more than k since k < n here; this also keeps
        // log(0) out of lnQ.
        if (p == 1.0) {
            return 0.0;
        }
        double sum = 0.0;
        double lnP = Math.log(p);
        double lnQ = Math.log(1.0 - p);
        // Each term C(n, i) p^i q^(n-i) is built in logs so the factorials of a large n do not
        // overflow. Example: n = 2, k = 1, p = 0.5 gives 0.25 + 0.5 = 0.75.
        for (int i = 0; i <= k; i++) {
            sum += Math.exp(lnGamma(n + 1.0) - lnGamma(i + 1.0) - lnGamma(n - i + 1.0) + i * lnP
                    + (n - i) * lnQ);
        }
        // Rounding can push the sum slightly above 1.
        return Math.min(1.0, sum);
    }

    /**
     * Quantile of Student's t distribution: the value t with P(T <= t) = p for df degrees of
     * freedom. Gives NaN when df is not positive or p is outside (0, 1).
     */
    public static double getTquantile(double p, double df) {
        // The negated tests also turn NaN inputs into NaN.
        if (!(df > 0.0) || !(p > 0.0 && p < 1.0)) {
            return Double.NaN;
        }
        if (p < 0.5) {
            // The t distribution is symmetric about 0, so the lower half is the negated upper
            // half.
            return -getTquantile(1.0 - p, df);
        }
        double lo = 0.0;
        double hi = 1.0;
        // Doubling brackets the quantile: hi grows until its CDF reaches p, and lo keeps the last
        // value below it.
        while (tCdf(hi, df) < p) {
            lo = hi;
            hi *= 2.0;
        }
        // Bisects to a relative width of 1e-12, in at most 200 steps.
        for (int i = 0; i < 200 && hi - lo > 1e-12 * hi; i++) {
            double mid = (lo + hi) / 2.0;
            if (tCdf(mid, df) < p) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return (lo + hi) / 2.0;
    }

    /**
     * Unpaired (Welch) t test of two samples: the 1-alpha confidence interval {low, high} of
     * mean(y) - mean(x), with the Welch-Satterthwaite degrees of freedom. An interval above zero
     * means y is larger, one that straddles zero means no significant difference.
     */
    public static double[] unpairedtTest(double[] x, double[] y, double alpha) {
        Statistics xStats = new Statistics();
        xStats.computeBasicStats(x);
        Statistics yStats = new Statistics();
        yStats.computeBasicStats(y);
        double diff = yStats.getMean() - xStats.getMean();
        // Squared standard errors of the two means.
        double vx = xStats.getVar() / x.length;
        double vy = yStats.getVar() / y.length;
        double se = Math.sqrt(vx + vy);
        // Both variances are 0 when each sample is constant or has one value; the interval then
        // shrinks to the difference.
        if (se == 0.0) {
            return new double[] { diff, diff };
        }
        double df = (vx + vy) * (vx + vy)
                / (vx * vx / Math.max(1, x.length - 1) + vy * vy / Math.max(1, y.length - 1));
        // Two-sided: alpha = 0.05 uses the 0.975 quantile.
        double t = getTquantile(1.0 - alpha / 2.0, df);
        return new double[] { diff - t * se, diff + t * se };
    }

    /**
     * Copy of data without its negative values.
     */
    public static double[] removeNegValues(double[] data) {
        int n = 0;
        // Sized for the worst case and trimmed to n afterwards. NaN fails the >= test and is
        // dropped as well.
        double[] tmp = new double[data.length];
        for (int k = 0; k < data.length; k++) {
            if (data[k] >= 0.0) {
                tmp[n++] = data[k];
            }
        }
        double[] result = new double[n];
        System.arraycopy(tmp, 0, result, 0, n);
        return result;
    }

    /**
     * Similarity of data2 to data1, seen from data1. First: mean similarity
     * max(0, 1 - |mean2 - mean1| / |mean1|). Second: frequency similarity, the overlap
     * sum(min(f1, f2)) of the relative frequencies of both samples over nBins equal bins spanning
     * the range of data1 (values of data2 outside that range add nothing). Both lie in [0, 1]; 1
     * means alike.
     */
    public static DblPoint compDistrSimilarity(double[] data1, double[] data2, int nBins) {
        Statistics s1 = new Statistics();
        s1.computeBasicStats(data1);
        Statistics s2 = new Statistics();
        s2.computeBasicStats(data2);
        double m1 = s1.getMean();
        double m2 = s2.getMean();
        double simM;
        if (m1 == 0.0) {
            // A relative difference is undefined when mean1 is 0, so only equal means count as
            // similar.
            simM = (m2 == 0.0) ? 1.0 : 0.0;
        } else {
            // Example: mean1 = 10 and mean2 = 12 give 0.8; a mean2 of 20 or more gives 0.
            simM = Math.max(0.0, 1.0 - Math.abs(m2 - m1) / Math.abs(m1));
        }
        double[] f1 = binFrequencies(data1, s1.getMin(), s1.getMax(), nBins);
        // Both samples use data1's range so that their bins line up.
        double[] f2 = binFrequencies(data2, s1.getMin(), s1.getMax(), nBins);
        double simF = 0.0;
        for (int k = 0; k < nBins; k++) {
            simF += Math.min(f1[k], f2[k]);
        }
        return new DblPoint(simM, simF);
    }

    /**
     * Compares the time slots of a series. The series is cut into whole slots of period points
     * (a trailing partial slot is left out); each slot is summarised by the means of consecutive
     * windows of winSize points. Element [i][j] is the distance of the profiles of slots i and j,
     * (mean |pi - pj|^order)^(1/order), so 0 means equal slots.
     */
    public static double[][] computeComparisonMatrix(double[] data, int order, int winSize, int period) {
        if (order < 1 || winSize < 1 || period < 1) {
            throw new IllegalArgumentException("order, window and period must be positive");
        }
        int nSlots = data.length / period;
        // Rounds up: period 10 and winSize 4 give 3 windows of 4, 4 and 2 points.
        int nWin = (period + winSize - 1) / winSize;
        double[][] profile = new double[nSlots][nWin];
        for (int s = 0; s < nSlots; s++) {
            for (int w = 0; w < nWin; w++) {
                int from = s * period + w * winSize;
                // The last window ends at the slot end, so each mean divides by its own length.
                int to = s * period + Math.min(period, (w + 1) * winSize);
                double sum = 0.0;
                for (int k = from; k < to; k++) {
                    sum += data[k];
                }
                profile[s][w] = sum / (to - from);
            }
        }
        // The diagonal stays 0 and the matrix is symmetric, so only the upper half is computed and
        // then mirrored.
        double[][] result = new double[nSlots][nSlots];
        for (int i = 0; i < nSlots; i++) {
            for (int j = i + 1; j < nSlots; j++) {
                double sum = 0.0;
                for (int w = 0; w < nWin; w++) {
                    sum += Math.pow(Math.abs(profile[i][w] - profile[j][w]), order);
                }
                // order 1 gives the mean absolute difference and order 2 the root mean square.
                result[i][j] = Math.pow(sum / nWin, 1.0 / order);
                result[j][i] = result[i][j];
            }
        }
        return result;
    }

    /** Relative frequencies of data over nBins equal bins from min to max (max in the last bin). */
    private static double[] binFrequencies(double[] data, double min, double max, int nBins) {
        double[] freq = new double[nBins];
        // The width is 0 when all of data1 is equal; every value in range then goes to bin 0.
        double width = (max - min) / nBins;
        for (int k = 0; k < data.length; k++) {
            if (data[k] < min || data[k] > max) {
                continue;
            }
            // Example: min 0, max 10 and 5 bins give width 2; 9.9 goes to bin 4, and 10 would give
            // 5, clamped to 4.
            int bin = (width > 0.0) ? Math.min(nBins - 1, (int) ((data[k] - min) / width)) : 0;
            // Divided by data.length rather than the count in range, so values out of range pull
            // the total below 1.
            freq[bin] += 1.0 / data.length;
        }
        return freq;
    }

    /** Cumulative distribution of Student's t with df degrees of freedom. */
    private static double tCdf(double t, double df) {
        // The two-sided tail P(|T| > |t|) is I_x(df/2, 1/2) with x = df/(df+t^2); half of it is
        // one tail.
        double tail = 0.5 * incompleteBeta(df / (df + t * t), df / 2.0, 0.5);
        // At t = 0, x is 1 and the tail is 0.5, which is returned.
        return (t > 0.0) ? 1.0 - tail : tail;
    }

    /** Natural log of the gamma function (Lanczos approximation, with reflection below 0.5). */
    private static double lnGamma(double x) {
        if (x < 0.5) {
            // Reflection Gamma(x) Gamma(1-x) = pi / sin(pi x); the absolute value gives log
            // |Gamma| for negative x.
            return Math.log(Math.PI / Math.abs(Math.sin(Math.PI * x))) - lnGamma(1.0 - x);
        }
        x -= 1.0;
        double a = LANCZOS[0];
        // 7.5 is g + 0.5 for g = 7.
        double t = x + 7.5;
        for (int i = 1; i < LANCZOS.length; i++) {
            a += LANCZOS[i] / (x + i);
        }
        return 0.5 * Math.log(2 * Math.PI) + (x + 0.5) * Math.log(t) - t + Math.log(a);
    }

    /** Regularized incomplete beta function I_x(a, b). */
    private static double incompleteBeta(double x, double a, double b) {
        if (x <= 0.0) {
            return 0.0;
        }
        if (x >= 1.0) {
            return 1.0;
        }
        // front is x^a (1-x)^b / B(a, b), computed in logs.
        double front = Math.exp(lnGamma(a + b) - lnGamma(a) - lnGamma(b) + a * Math.log(x)
                + b * Math.log(1.0 - x));
        // The continued fraction converges fast only below (a+1)/(a+b+2); above it use symmetry.
        if (x < (a + 1.0) / (a + b + 2.0)) {
            return front * betaContinuedFraction(x, a, b) / a;
        }
        return 1.0 - front * betaContinuedFraction(1.0 - x, b, a) / b;
    }

    /** Continued fraction of the incomplete beta function, evaluated by Lentz's method. */
    private static double betaContinuedFraction(double x, double a, double b) {
        // Any denominator smaller than tiny is replaced by tiny, so Lentz's method never divides
        // by zero.
        final double tiny = 1e-300;
        double c = 1.0;
        double d = 1.0 - (a + b) * x / (a + 1.0);
        d = 1.0 / (Math.abs(d) < tiny ? tiny : d);
        double h = d;
        // Stops when a step changes h by less than 1e-15 relative, or after 500 steps with the
        // value reached by then.
        for (int m = 1; m <= 500; m++) {
            int m2 = 2 * m;
            // even step
            double aa = m * (b - m) * x / ((a - 1.0 + m2) * (a + m2));
            d = 1.0 + aa * d;
            d = 1.0 / (Math.abs(d) < tiny ? tiny : d);
            c = 1.0 + aa / c;
            c = (Math.abs(c) < tiny) ? tiny : c;
            h *= d * c;
            // odd step
            aa = -(a + m) * (a + b + m) * x / ((a + m2) * (a + 1.0 + m2));
            d = 1.0 + aa * d;
            d = 1.0 / (Math.abs(d) < tiny ? tiny : d);
            c = 1.0 + aa / c;
            c = (Math.abs(c) < tiny) ? tiny : c;
            double del = d * c;
            h *= del;
            if (Math.abs(del - 1.0) < 1e-15) {
                break;
            }
        }
        return h;
    }
}
