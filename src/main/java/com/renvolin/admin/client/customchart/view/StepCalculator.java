/*
 * Holds a sorted list of candidate axis step sizes for a value range and picks the one nearest a
 * requested step. The constructor calls populateSteps after setting minimumValue and maximumValue,
 * so an implementation may use those two but not fields its own subclass initialises.
 */
package com.renvolin.admin.client.customchart.view;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class StepCalculator implements Serializable {

    private List steps;

    protected double minimumValue;
    protected double maximumValue;

    public StepCalculator(double minValue, double maxValue) {
        this.minimumValue = minValue;
        this.maximumValue = maxValue;
        this.steps = populateSteps();
        sort(this.steps);
    }

    protected void sort(List steps) {
        Collections.sort(steps);
    }

    protected abstract List populateSteps();

    public void clean() {
        if(steps != null) {
            steps.clear();
            steps = null;
        }
    }

    /**
     * Adds values from start up to but excluding end; the loop ends only when step is positive.
     */
    public void addStepValues(double start, double end, double step, List stepList) {
        for (double value = start; value < end; value = value + step) {
            stepList.add(new Double(value));
        }
    }

    /**
     * Scans the sorted steps while the distance to appxStepValue shrinks and stops at the first
     * step that is farther away. The closest step wins unless it lies below the request by more
     * than tolerancePercent of it, in which case the next larger step wins. With steps 1, 2, 5,
     * 10, a request of 3 and a tolerance of 20, the scan stops at 5 and keeps 2; the gap of 1
     * exceeds the allowed 0.6, so 5 is returned. With steps empty the request comes back
     * unchanged.
     */
    public double getNearestStepValue(final double appxStepValue, final double tolerancePercent) {
        double lastDelta = -1;
        double lastStepValue = -1;
        int idx = 0;
        double nextStepValue = -1;
        for (idx = 0; idx < steps.size(); idx++) {
            double aStepValue = ((Double) steps.get(idx)).doubleValue();
            final double delta = Math.abs(appxStepValue - aStepValue);
            if (lastDelta != -1 && delta > lastDelta) {
                nextStepValue = aStepValue;
                break;
            }
            lastDelta = delta;
            lastStepValue = aStepValue;
        }
        // no steps available
        if (lastDelta == -1) {
            return appxStepValue;
        }

        final double delta = lastStepValue - appxStepValue;
        if (delta < 0) {
            double allowedTolerance = appxStepValue * (tolerancePercent / 100);
            allowedTolerance = Math.abs(allowedTolerance);
            double actualTolerance = Math.abs(delta);
            if (actualTolerance > allowedTolerance && idx < steps.size()) {
                return nextStepValue;
            }
        }
        return lastStepValue;
    }
}
