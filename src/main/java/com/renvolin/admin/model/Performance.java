package com.renvolin.admin.model;

/**
 * Class holding "performance" data for a process.
 *
 */
public class Performance extends ProcessData {

    public static final String CONSISTENCY = "consistency";
    public static final String LAST_VIOLATION = "last violation";
    public static final String TARGET = "target";
    public static final String AVERAGE = "avg";

    protected int consistency;
    protected int lastViolation;
    protected int target;
    protected String targetIcon;
    protected int average;
    protected String averageIcon;

    /**
     * Constructor setting state and closed.
     * @param state
     * @param closed
     */
    public Performance(int state, boolean closed) {
        super(state, closed);
    }

    /**
     * Constructor setting all values.
     * @param state
     * @param closed
     * @param consistency
     * @param lastViolation
     * @param target
     * @param average
     */
    public Performance(int state, boolean closed, int consistency, int lastViolation, int target, int average) {
        // target and average must be set before their icons are made, and state is set in super
        // first, since the names depend on it.
        super(state, closed);
        this.consistency = consistency;
        this.lastViolation = lastViolation;
        this.target = target;
        resetTargetIcon();
        this.average = average;
        resetAverageIcon();
    }

    /**
     * The icon name is kept in step by setTarget; a later state change does not rebuild it.
     */
    private void resetTargetIcon() {
        String iconPrefix = getIconPrefix();
        targetIcon = getIconNameForValue(iconPrefix, ".gif", getTarget());
    }

    private void resetAverageIcon() {
        String iconPrefix = getIconPrefix();
        averageIcon = getIconNameForValue(iconPrefix, ".gif", getAverage());
    }

    /**
     * States other than NOT_AVAILABLE, NORMAL, WARNING and CRITICAL give null, so icon names would start with "null".
     */
    protected String getIconPrefix() {
        String iconPrefix = null;
        if (getState() == CRITICAL) {
            iconPrefix = "R4_redmeter";
        }
        else if (getState() == WARNING) {
            iconPrefix = "R4_yellowmeter";
        }
        else if (getState() == NORMAL) {
            iconPrefix = "R4_greenmeter";
        }
        else if (getState() == NOT_AVAILABLE) {
            iconPrefix = "R4_greenmeter";
        }
        return iconPrefix;
    }

    /**
     * Rounds to the nearest multiple of 5, e.g. 47 gives "45" and 48 gives "50"; below 3 is "00",
     * 98 or more is "100".
     */
    protected String getIconNameForValue(String prefix, String extension, int value) {
        // iconnumber:
        // 00 for < 3
        // incremented by 5 per 5
        String iconNumber = null;
        if (value < 3) {
            iconNumber = "00";
        }
        else if (value >= 3 && value < 8) {
            iconNumber = "05";
        }
        else if (value >= 8 && value < 13) {
            iconNumber = "10";
        }
        else if (value >= 13 && value < 18) {
            iconNumber = "15";
        }
        else if (value >= 18 && value < 23) {
            iconNumber = "20";
        }
        else if (value >= 23 && value < 28) {
            iconNumber = "25";
        }
        else if (value >= 28 && value < 33) {
            iconNumber = "30";
        }
        else if (value >= 33 && value < 38) {
            iconNumber = "35";
        }
        else if (value >= 38 && value < 43) {
            iconNumber = "40";
        }
        else if (value >= 43 && value < 48) {
            iconNumber = "45";
        }
        else if (value >= 48 && value < 53) {
            iconNumber = "50";
        }
        else if (value >= 53 && value < 58) {
            iconNumber = "55";
        }
        else if (value >= 58 && value < 63) {
            iconNumber = "60";
        }
        else if (value >= 63 && value < 68) {
            iconNumber = "65";
        }
        else if (value >= 68 && value < 73) {
            iconNumber = "70";
        }
        else if (value >= 73 && value < 78) {
            iconNumber = "75";
        }
        else if (value >= 78 && value < 83) {
            iconNumber = "80";
        }
        else if (value >= 83 && value < 88) {
            iconNumber = "85";
        }
        else if (value >= 88 && value < 93) {
            iconNumber = "90";
        }
        else if (value >= 93 && value < 98) {
            iconNumber = "95";
        }
        else if (value >= 98) {
            iconNumber = "100";
        }
        String iconName = prefix + "_" + iconNumber + extension;
        return iconName;
    }

    /**
     * Returns consistency.
     * @return int
     */
    public int getConsistency() {
        return consistency;
    }

    /**
     * Sets the consistency.
     * @param consistency The consistency to set
     */
    public void setConsistency(int consistency) {
        this.consistency = consistency;
    }

    /**
     * Returns last violation.
     * @return int
     */
    public int getLastViolation() {
        return lastViolation;
    }

    /**
     * Sets the last violation.
     * @param lastViolation The last violation to set
     */
    public void setLastViolation(int lastViolation) {
        this.lastViolation = lastViolation;
    }

    /**
     * Returns target.
     * @return int
     */
    public int getTarget() {
        return target;
    }

    /**
     * Sets the target.
     * @param target The target to set
     */
    public void setTarget(int target) {
        this.target = target;
        // Rebuilds the name with the current state and the new target.
        resetTargetIcon();
    }

    /**
     * Returns average.
     * @return int
     */
    public int getAverage() {
        return average;
    }

    /**
     * Sets the average.
     * @param average The average to set
     */
    public void setAverage(int average) {
        this.average = average;
        // Rebuilds the name with the current state and the new average.
        resetAverageIcon();
    }

    /**
     * Returns null for objects built with the two-argument constructor, since the icons are only
     * set in the full constructor or setters.
     */
    public String getTargetIconName() {
        return targetIcon;
    }

    public String getAverageIconName() {
        return averageIcon;
    }

}
