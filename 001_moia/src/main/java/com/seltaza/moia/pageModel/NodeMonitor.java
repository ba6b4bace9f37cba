/*
 * Collects, for one node of an environment, a time series of monitor samples, each parsed by
 * ZkNodeData from a pipe-separated record and appended in arrival order. The two-argument
 * addZkNodeData trims the oldest samples before appending, while the overload taking a ready
 * ZkNodeData appends without trimming. getLastZkNodeData reads the newest sample, and ZkNodeData
 * derives a time-only display string, a usage percentage and a running-job total from its raw
 * fields.
 */
package com.seltaza.moia.pageModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NodeMonitor 
{
    /**
     * Bound used by the trimming loop in addZkNodeData.
     */
    private int MAX_DATA_SIZE = 10000; // 最多保留的监控数据条数
    
    private String envName;
    private String nodeName;
    /**
     * Node-level status starting at "0"; separate from the nodeStat held by each sample.
     */
    private String nodeStat="0";

    private List<ZkNodeData> datas = new ArrayList<ZkNodeData>();
    
    public NodeMonitor(String envName, String nodeName)
    {
        this.envName = envName;
        this.nodeName = nodeName;
    }

    public String getEnvName()
    {
        return envName;
    }

    public void setEnvName(String envName)
    {
        this.envName = envName;
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }

    public List<ZkNodeData> getDatas()
    {
        return datas;
    }
    
    public String getNodeStat()
    {
        return nodeStat;
    }

    /**
     * Drops from the front while more than MAX_DATA_SIZE samples exist, then appends, so the list
     * settles at MAX_DATA_SIZE + 1 entries: with 10001 held, one removal leaves 10000 and the add
     * brings it back to 10001. Each removal at index 0 shifts the rest of the ArrayList.
     */
    public void addZkNodeData(final String dataTime, String zkData)
    {
        while (datas.size()>MAX_DATA_SIZE)
            datas.remove(0);
        
        ZkNodeData zd = new ZkNodeData(dataTime, zkData);
        datas.add(zd);
    }
    
    public void addZkNodeData(ZkNodeData zkNodeData)
    {
        datas.add(zkNodeData);
    }

    /**
     * The newest sample is the last element; on an empty list this throws
     * IndexOutOfBoundsException.
     */
    public ZkNodeData getLastZkNodeData()
    {
        return datas.get(datas.size()-1);
    }
    
    public static class ZkNodeData
    {
        private String dataTime;
        private String nodeName;
        private String nodeIp;
        private String hostName;
        private String nodeType;
        private String nodeStat;
        
        private int recCount;
        private int recUse;
        private int canRuns;
        private int dsJobs;
        private int cmdJobs;
        private int pdJobs;

        private int pcCount;
        private double cpuRate;
        private long memCount;
        private double memRate;
        
        /**
         * Needs at least fifteen pipe-separated fields: nodeName, nodeIp, nodeType, nodeStat, then
         * recCount, recUse, canRuns, dsJobs, cmdJobs, pdJobs as ints, then pcCount, cpuRate,
         * memCount, memRate, with hostName last at index 14. Missing fields throw
         * ArrayIndexOutOfBoundsException, non-numeric counters NumberFormatException, and a null
         * zkData NullPointerException.
         */
        public ZkNodeData(String dataTime, String zkData)
        {
            this.dataTime = dataTime;
            
            String[] ds = zkData.split("\\|");
            this.nodeName = ds[0];
            this.nodeIp = ds[1];
            this.nodeType = ds[2];
            this.nodeStat = ds[3];
            
            this.recCount = Integer.valueOf(ds[4]);
            this.recUse = Integer.valueOf(ds[5]);
            this.canRuns = Integer.valueOf(ds[6]);
            this.dsJobs = Integer.valueOf(ds[7]);
            this.cmdJobs = Integer.valueOf(ds[8]);
            this.pdJobs = Integer.valueOf(ds[9]);
            
            this.pcCount = Integer.valueOf(ds[10]);
            this.cpuRate = Double.valueOf(ds[11]);
            this.memCount = Long.valueOf(ds[12]);
            this.memRate = Double.valueOf(ds[13]);
            this.hostName = ds[14];
        }
        
        /**
         * A 19-character value in the pattern "yyyy-MM-dd HH:mm:ss" is cut to its last eight
         * characters, the HH:mm:ss part; any other length, or null, is returned unchanged.
         */
        public String getDataTime()
        {
            if (dataTime!=null && dataTime.length()==19)
                return dataTime.substring(11);
            else
                return dataTime;
        }

        public void setDataTime(String dataTime)
        {
            this.dataTime = dataTime;
        }
        
        public String getNodeName()
        {
            return nodeName;
        }
        
        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }
        
        public String getNodeIp()
        {
            return nodeIp;
        }
        
        public void setNodeIp(String nodeIp) {
            this.nodeIp = nodeIp;
        }

        public String getNodeType()
        {
            return nodeType;
        }
        
        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getNodeStat()
        {
            return nodeStat;
        }

        public void setNodeStat(String nodeStat)
        {
            this.nodeStat = nodeStat;
        }

        public int getRecCount()
        {
            return recCount;
        }
        
        public void setRecCount(int recCount) {
            this.recCount = recCount;
        }

        public int getRecUse()
        {
            return recUse;
        }
        
        public void setRecUse(int recUse) {
            this.recUse = recUse;
        }
        
        /**
         * recUse as a percentage of recCount, rounded half-up to two places; 0 if either is zero,
         * so a zero recCount never reaches the division. Example: recUse 3 of recCount 8 gives 300
         * / 8 = 37.5.
         */
        public double getRecRate()
        {
            if (recCount==0 || recUse==0)
                return 0d;
            
            return BigDecimal.valueOf(recUse*100)
                             .divide(BigDecimal.valueOf(recCount), 2, BigDecimal.ROUND_HALF_UP)
                             .doubleValue();
        }
        
        public int getCanRuns()
        {
            return canRuns;
        }
        
        public void setCanRuns(int canRuns) {
            this.canRuns = canRuns;
        }

        public int getDsJobs()
        {
            return dsJobs;
        }
        
        public void setDsJobs(int dsJobs) {
            this.dsJobs = dsJobs;
        }

        public int getCmdJobs()
        {
            return cmdJobs;
        }
        
        public void setCmdJobs(int cmdJobs) {
            this.cmdJobs = cmdJobs;
        }

        public int getPdJobs()
        {
            return pdJobs;
        }
        
        public void setPdJobs(int pdJobs) {
            this.pdJobs = pdJobs;
        }
        
        /**
         * Sum of dsJobs, cmdJobs and pdJobs; canRuns is not included.
         */
        public int getRunJobs()
        {
            return dsJobs + cmdJobs + pdJobs;
        }
        
        public int getPcCount()
        {
            return pcCount;
        }
        
        public void setPcCount(int pcCount) {
            this.pcCount = pcCount;
        }

        public double getCpuRate()
        {
            return cpuRate;
        }
        
        public void setCpuRate(double cpuRate) {
            this.cpuRate = cpuRate;
        }

        public long getMemCount()
        {
            return memCount;
        }
        
        public void setMemCount(long memCount) {
            this.memCount = memCount;
        }

        public double getMemRate()
        {
            return memRate;
        }
        
        public void setMemRate(double memRate) {
            this.memRate = memRate;
        }
        
        public String getHostName()
        {
            return hostName;
        }
        
        public void setHostName(String hostName) {
            this.hostName = hostName;
        }
    }
}
