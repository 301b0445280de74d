/*
 * A Serializable holder for one baby's period record: id, baby id, start and end as strings, and a
 * delete flag. All fields are public, and the no-arg constructor leaves them at their defaults.
 */
package jp.garrivan.papaikuji.data.model;

import java.io.Serializable;

public class PeriodStatistical implements Serializable {

    /**
     * A fixed serialVersionUID means recompiling does not change the serialized class identity.
     */
    private static final long serialVersionUID = 1L;

    // delete flag
    public static final int AVAILABLE = 0;
    public static final int NOT_AVAILABLE = 1;

    public int id;
    public int babyId;
    public String startPeriod;
    public String endPeriod;
    /**
     * Starts at AVAILABLE (0), so the no-arg constructor creates a live record. The full
     * constructor stores any int without checking it.
     */
    public int delFlag = 0; // 0 is available, 1 is not available

    public PeriodStatistical() {

    }

    public PeriodStatistical(final int id, final int babyId, String startPeriod, String endPeriod, final int delFlag) {
        super();

        this.id = id;
        this.babyId = babyId;
        this.startPeriod = startPeriod;
        this.endPeriod = endPeriod;
        this.delFlag = delFlag;
    }

}
