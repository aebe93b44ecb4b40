package com.renvolin.analytics.impl;

/**
 * A dense matrix of doubles for the regression models: set the elements, check the condition
 * number, invert in place and multiply a vector by the (inverted) matrix.
 */
public class Matrices {

    private int nRows;
    private int nCols;
    private double[][] elements;

    public Matrices(int _nRows, int _nCols) {
        nRows = _nRows;
        nCols = _nCols;
        // All elements are 0.0 until setMatrix is called.
        elements = new double[nRows][nCols];
    }

    /**
     * Copies the nRows x nCols upper left part of matrix, so later changes to the caller's array do
     * not reach this one.
     */
    public void setMatrix(double[][] matrix) {
        for (int i = 0; i < nRows; i++) {
            // matrix needs at least nRows rows of at least nCols values, or arraycopy throws.
            System.arraycopy(matrix[i], 0, elements[i], 0, nCols);
        }
    }

    public double getElement(int row, int col) {
        return elements[row][col];
    }

    /**
     * Condition number in the 1-norm, ||A|| * ||inverse(A)||; infinite for a singular matrix.
     * The matrix itself is left unchanged.
     */
    public double getConditionNumber() {
        double[][] inv;
        try {
            // invert works on a copy, so elements stays as it was.
            inv = invert(elements);
        } catch (ArithmeticException e) {
            return Double.POSITIVE_INFINITY;
        }
        // Example: diag(2, 0.5) has norm 2, and its inverse diag(0.5, 2) also has norm 2, so the
        // condition number is 4.
        return norm1(elements) * norm1(inv);
    }

    /**
     * Replaces the matrix by its inverse.
     * 
     * @throws ArithmeticException
     *             if the matrix is not square or is singular.
     */
    public void inverse() {
        elements = invert(elements);
    }

    /**
     * Multiplies vector by the matrix: result = A * vector.
     */
    public void project(double[] vector, double[] result) {
        // vector needs nCols values and result needs nRows. result must not be vector, because
        // each written sum would change the input of later rows.
        for (int i = 0; i < nRows; i++) {
            double sum = 0.0;
            for (int j = 0; j < nCols; j++) {
                sum += elements[i][j] * vector[j];
            }
            result[i] = sum;
        }
    }

    /** Largest column sum of absolute values. */
    private static double norm1(double[][] a) {
        double norm = 0.0;
        for (int j = 0; j < a[0].length; j++) {
            double sum = 0.0;
            for (int i = 0; i < a.length; i++) {
                sum += Math.abs(a[i][j]);
            }
            norm = Math.max(norm, sum);
        }
        return norm;
    }

    /** Gauss-Jordan elimination with partial pivoting; a returns unchanged. */
    private static double[][] invert(double[][] a) {
        int n = a.length;
        if (n == 0 || a[0].length != n) {
            throw new ArithmeticException("Only a square matrix has an inverse");
        }
        // Each row is [A | I]; once the left half becomes I, the right half is the inverse.
        double[][] work = new double[n][2 * n];
        for (int i = 0; i < n; i++) {
            System.arraycopy(a[i], 0, work[i], 0, n);
            work[i][n + i] = 1.0;
        }
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int i = col + 1; i < n; i++) {
                // Taking the largest magnitude keeps the divisor large and the rounding error
                // small.
                if (Math.abs(work[i][col]) > Math.abs(work[pivot][col])) {
                    pivot = i;
                }
            }
            // Only an exact zero or NaN is rejected; a tiny pivot passes and gives huge entries.
            if (work[pivot][col] == 0.0 || Double.isNaN(work[pivot][col])) {
                throw new ArithmeticException("Singular matrix");
            }
            // Rows are swapped by reference inside work, a separate array, so a is not touched.
            double[] tmp = work[col];
            work[col] = work[pivot];
            work[pivot] = tmp;
            double p = work[col][col];
            for (int j = 0; j < 2 * n; j++) {
                work[col][j] /= p;
            }
            for (int i = 0; i < n; i++) {
                if (i != col && work[i][col] != 0.0) {
                    double f = work[i][col];
                    for (int j = 0; j < 2 * n; j++) {
                        work[i][j] -= f * work[col][j];
                    }
                }
            }
        }
        double[][] inv = new double[n][n];
        for (int i = 0; i < n; i++) {
            System.arraycopy(work[i], n, inv[i], 0, n);
        }
        return inv;
    }
}
