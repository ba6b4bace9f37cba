/*
 * Holds plan and job counts for one environment and data type, either set one by one or parsed
 * from a pipe-separated string, and derives totals and percentage rates from the five job
 * counters. Plan counts take no part in the totals or rates.
 */
package com.seltaza.moia.pageModel;

import com.seltaza.moia.validate.Validate;

import java.math.BigDecimal;

public class CountMonitor 
{
    private String envName;
    private String dataType;
    
    private int donePlans;
    private int fildPlans;
    private int runPlans;
    private int waitPlans;
    
    private int undoJobs;
    private int waitJobs;
    private int runJobs;
    private int doneJobs;
    private int fildJobs;
    
    /**
     * Leaves every counter at zero, so all rates read 0 until setters run.
     */
    public CountMonitor(String envName, String dataType)
    {
        this.envName = envName;
        this.dataType = dataType;
    }
    
    /**
     * Expects at least nine pipe-separated integers in the order donePlans, fildPlans, runPlans,
     * waitPlans, then undoJobs, waitJobs, runJobs, doneJobs, fildJobs. Fewer fields throw
     * ArrayIndexOutOfBoundsException, non-numeric ones NumberFormatException, extra fields are
     * ignored, and empty data leaves every counter at zero.
     */
    public CountMonitor(String envName, String dataType, String data)
    {
        this.envName = envName;
        this.dataType = dataType;
        
        if (Validate.isEmpty(data))
            return;
        
        // The pipe is escaped because split takes a regular expression, where a bare "|" would
        // split between every character.
        String[] vs = data.split("\\|");
        
        donePlans = Integer.valueOf(vs[0]);
        fildPlans = Integer.valueOf(vs[1]);
        runPlans = Integer.valueOf(vs[2]);
        waitPlans = Integer.valueOf(vs[3]);
        
        undoJobs = Integer.valueOf(vs[4]);
        waitJobs = Integer.valueOf(vs[5]);
        runJobs = Integer.valueOf(vs[6]);
        doneJobs = Integer.valueOf(vs[7]);
        fildJobs = Integer.valueOf(vs[8]);
    }

    public String getEnvName()
    {
        return envName;
    }

    public void setEnvName(String envName)
    {
        this.envName = envName;
    }

    public String getDataType()
    {
        return dataType;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    public int getDonePlans()
    {
        return donePlans;
    }

    public void setDonePlans(int donePlans)
    {
        this.donePlans = donePlans;
    }

    public int getFildPlans()
    {
        return fildPlans;
    }

    public void setFildPlans(int fildPlans)
    {
        this.fildPlans = fildPlans;
    }

    public int getRunPlans()
    {
        return runPlans;
    }

    public void setRunPlans(int runPlans)
    {
        this.runPlans = runPlans;
    }

    public int getWaitPlans()
    {
        return waitPlans;
    }

    public void setWaitPlans(int waitPlans)
    {
        this.waitPlans = waitPlans;
    }

    public int getUndoJobs()
    {
        return undoJobs;
    }

    public void setUndoJobs(int undoJobs)
    {
        this.undoJobs = undoJobs;
    }

    public int getWaitJobs()
    {
        return waitJobs;
    }

    public void setWaitJobs(int waitJobs)
    {
        this.waitJobs = waitJobs;
    }

    public int getRunJobs()
    {
        return runJobs;
    }

    public void setRunJobs(int runJobs)
    {
        this.runJobs = runJobs;
    }

    public int getDoneJobs()
    {
        return doneJobs;
    }

    public void setDoneJobs(int doneJobs)
    {
        this.doneJobs = doneJobs;
    }

    public int getFildJobs()
    {
        return fildJobs;
    }

    public void setFildJobs(int fildJobs)
    {
        this.fildJobs = fildJobs;
    }
    
    /**
     * Jobs not yet finished: undo plus wait plus run.
     */
    public int getUndoneJobs()
    {
        return undoJobs + waitJobs + runJobs;
    }
    
    /**
     * Total over all five job counters and the denominator of every rate.
     */
    public int getAllJobs()
    {
        return getUndoneJobs() + doneJobs + fildJobs;
    }
    
    /**
     * Percentage rounded half-up to two decimals, returning 0 when there are no jobs or none
     * undone, which also keeps zero out of the divisor. Example: data "5|1|2|0|3|4|1|10|2" gives 8
     * undone of 20 jobs, so 800 / 20 = 40.0.
     */
    public double getUndoneRate()
    {
        if (getAllJobs()==0 || getUndoneJobs()==0)
            return 0d;
        
        return BigDecimal.valueOf(getUndoneJobs()*100)
                         .divide(BigDecimal.valueOf(getAllJobs()), 2, BigDecimal.ROUND_HALF_UP)
                         .doubleValue();
    }

    public double getFildRate()
    {
        if (getAllJobs()==0 || getFildJobs()==0)
            return 0d;
        
        return BigDecimal.valueOf(getFildJobs()*100)
                         .divide(BigDecimal.valueOf(getAllJobs()), 2, BigDecimal.ROUND_HALF_UP)
                         .doubleValue();
    }

    /**
     * Same scheme for doneJobs: with 1 done out of 3 jobs, 100 / 3 rounds to 33.33.
     */
    public double getDoneRate()
    {
        if (getAllJobs()==0 || getDoneJobs()==0)
            return 0d;
        
        return BigDecimal.valueOf(getDoneJobs()*100)
                         .divide(BigDecimal.valueOf(getAllJobs()), 2, BigDecimal.ROUND_HALF_UP)
                         .doubleValue();
    }
}
