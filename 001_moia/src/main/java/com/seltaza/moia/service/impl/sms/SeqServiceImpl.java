/*
 * Handles job flows (SeqInfo): paged and per-task queries, deletion with cascading,
 * insert-or-update by name, and average run-time figures. removeById walks the child flows found
 * through selectByUpSeqId depth-first. removeSeq then clears every table keyed by that flow's id,
 * and calls EvtServiceImpl for each job node inside it. appendOrModify only accepts a name that
 * already exists if its task is among the given tasks.
 */
package com.seltaza.moia.service.impl.sms;

import com.seltaza.moia.dao.sms.CntJobDaoImpl;
import com.seltaza.moia.dao.sms.CntSeqDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowInfoDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowRelaDaoImpl;
import com.seltaza.moia.dao.sms.EvtFlowStatDaoImpl;
import com.seltaza.moia.dao.sms.FlowTaskDaoImpl;
import com.seltaza.moia.dao.sms.JobInfoDaoImpl;
import com.seltaza.moia.dao.sms.JobParamDaoImpl;
import com.seltaza.moia.dao.sms.NodDaoImpl;
import com.seltaza.moia.dao.sms.QueDealDaoImpl;
import com.seltaza.moia.dao.sms.QueResDaoImpl;
import com.seltaza.moia.dao.sms.QueWaitDaoImpl;
import com.seltaza.moia.dao.sms.SeqInfoDaoImpl;
import com.seltaza.moia.dao.sms.StatusJobDaoImpl;
import com.seltaza.moia.dao.sms.StatusSequenceDaoImpl;
import com.seltaza.moia.model.control.CntSeq;
import com.seltaza.moia.model.control.NodInfo;
import com.seltaza.moia.model.control.SeqInfo;
import com.seltaza.moia.model.control.SeqInfoTab;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.util.StringMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("seqService")
public class SeqServiceImpl
{

    @Autowired
    private NodDaoImpl nodeDao;
    
    @Autowired
    private SeqInfoDaoImpl seqDao;
    
    @Autowired
    private StatusSequenceDaoImpl seqStatDao;

    @Autowired
    private CntSeqDaoImpl cntSeqDao;
    
    @Autowired
    private JobInfoDaoImpl jobDao;
    
    @Autowired
    private JobParamDaoImpl jobParamDao;

    @Autowired
    private StatusJobDaoImpl jobStatDao;

    @Autowired
    private CntJobDaoImpl cntJobDao;
    
    @Autowired
    private FlowTaskDaoImpl flowTaskDao;

    @Autowired
    private EvtFlowInfoDaoImpl fsrcDao;
    
    @Autowired
    private EvtFlowRelaDaoImpl frlaDao;
    
    @Autowired
    private EvtFlowStatDaoImpl flowStatDao;
    
    @Autowired
    private QueWaitDaoImpl queWaitDao;

    @Autowired
    private QueResDaoImpl queResDao;

    @Autowired
    private QueDealDaoImpl queDealDao;
    
    @Autowired
    private EvtServiceImpl evtService;    
        
    public List<?> getAllSeqName(String taskId) throws IOException
    {
        return seqDao.selectByTaskId(taskId);
    }    
    
    /*
     * 根据条件分页查询
     * */
    public DataGrid datagrid(SeqInfo seqInfo, String rows, String page)
    {
        return seqDao.datagrid(seqInfo,rows,page);
    }
    
    public List expcombobox(String taskId) throws IOException
    {
        return seqDao.expcombobox(taskId);
    }

    public void removeByNodeId(String nodeId)
    {
        // The node's objId is used as the flow id.
        NodInfo node = nodeDao.selectById(NodInfo.class, nodeId);
        removeById(node.getObjId());
    }

    public void removeById(String seqId)
    {
        // Children are removed before their parent, so for a chain where A contains B and B
        // contains C, the order is C, B, A.
        List<SeqInfo> seqInfoList = seqDao.selectByUpSeqId(seqId);
        if(seqInfoList!=null && seqInfoList.size()>0)
            for(SeqInfo seq : seqInfoList)
                removeById(seq.getSeqId());
            
        // The flow's own node is looked up by flow id, and it drives the deletion of all its
        // dependent rows.
        removeSeq(nodeDao.selectBySeqId(seqId));
    }

    private void removeSeq(NodInfo node)
    {
        // Queue, flow-relation, flow-status and flow-source rows are cleared by flow id, and flow
        // tasks are cleared by both flow id and node id.
        queWaitDao.deleteBySeqId(node.getObjId());
        queResDao.deleteBySeqId(node.getObjId());
        queDealDao.deleteBySeqId(node.getObjId());
        frlaDao.deleteAllBySeqId(node.getObjId());
        flowStatDao.deleteBySeqId(node.getObjId());
        fsrcDao.deleteBySeqId(node.getObjId());
        flowTaskDao.deleteBySeqId(node.getObjId());
        flowTaskDao.deleteByNodeId(node.getNodeId());
        
        // The flow's job nodes are read here, before nodeDao.deleteBySeqId further down, because
        // they can no longer be found once those rows are deleted.
        List<NodInfo> jobNodes = nodeDao.selectAllBySeqId(node.getObjId());
        for(NodInfo nodInfo : jobNodes)
        {
            evtService.removeByNodeId(nodInfo.getNodeId());
        }
        jobStatDao.deleteBySeqId(node.getObjId());
        cntJobDao.deleteBySeqId(node.getObjId());
        jobParamDao.deleteBySeqId(node.getObjId());
        seqStatDao.deleteByNodeId(node.getNodeId());
        // The flow's count, node, job and info rows are deleted last, after everything that points
        // to them has gone.
        cntSeqDao.deleteById(node.getObjId());
        nodeDao.deleteBySeqId(node.getObjId());
        jobDao.deleteBySeqId(node.getObjId());
        seqDao.deleteById(node.getObjId());
    }

    public SeqInfoTab appendOrModify(SeqInfoTab seq, StringMap tasks)
    {
        // If the name is new, a new row is created. If the name already exists under a task whose
        // id is not among the values in tasks, a BiException is thrown and nothing is written.
        SeqInfoTab dbSeq = seqDao.selectTabByName(seq.getSeqName());
        if(dbSeq==null)
            dbSeq = new SeqInfoTab();
        else if(!tasks.containsValue(dbSeq.getTaskId()))
            throw BiException.instance("作业流["+seq.getSeqName()+"]名称已在其它任务下存在,更新失败!");
        // seqId is left out of the copy, so an existing row keeps its id.
        BeanUtils.copyProperties(seq, dbSeq, new String[]{"seqId"});
        seqDao.insertOrUpdate(dbSeq);
        return dbSeq;
    }
    
    public List<String[]> generSeqCount(int countNum)
    {
        List<CntSeq> cntseqlist = cntSeqDao.countSeqs();
        
        // num is the smaller of countNum and the number of rows; for example, countNum 10 with 3
        // rows gives 3. Rows are taken in the order countSeqs returns them.
        int num = 0;
        //最多取countNum条统计记录
        if(cntseqlist.size() > countNum)
            num = countNum;
        else
            num = cntseqlist.size();
            
        List<String[]> seqRunTimeCount = new ArrayList<String[]>();
        for(int i = 0; i < num; i++)
        {
            CntSeq cnt = cntseqlist.get(i);
            SeqInfo seq = seqDao.selectById(SeqInfo.class, cnt.getSeqId());
            // Each entry is a pair: the flow name and its average cost as a string.
            seqRunTimeCount.add(new String[]{seq.getSeqName(),cnt.getAvgCostValue().toString()});

        }
        return seqRunTimeCount;
    }

}
