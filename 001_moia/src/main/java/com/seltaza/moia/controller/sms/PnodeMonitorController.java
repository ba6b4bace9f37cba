/*
 * Spring MVC controller for the physical node monitor: paged status queries, a node-state select
 * list, start/stop switching, and retrieval of node service logs. Queries go to
 * PnodeMonitorServiceImpl and log text is fetched through SendCmdServiceImpl. Start/stop and log
 * retrieval each append an operation-log entry before acting. Log downloads write the fetched text
 * into the web application's sms/monitor/file directory and return only the file name.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.DateHelper;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.dao.sms.PndDaoImpl;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.pageModel.sms.PnodeMonitor;
import com.seltaza.moia.service.impl.sms.OperLogServiceImpl;
import com.seltaza.moia.service.impl.sms.PnodeMonitorServiceImpl;
import com.seltaza.moia.service.impl.sms.SendCmdServiceImpl;
import com.seltaza.moia.util.FileUtil;
import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/pnodeMonitorController")
public class PnodeMonitorController {

  @Autowired
  private PnodeMonitorServiceImpl pnodeMonitorService;
  @Resource
  private OperLogServiceImpl logService;
  @Resource
  private SendCmdServiceImpl cmdService;
  @Autowired
  private PndDaoImpl pnodeDao;

  /**
   * 物理节点监控分页查询
   * 
   * @param nodeMonitor
   * @return
   */
  @RequestMapping("/datagrid")
  @ResponseBody
  public DataGrid datagrid(PnodeMonitor nodeMonitor){
    // Only a non-null name is normalised, so " abc " reaches the service as "ABC".
    if(nodeMonitor.getPnodeName()!=null){
      nodeMonitor.setPnodeName(nodeMonitor.getPnodeName().toUpperCase().trim());
    }
    return pnodeMonitorService.datagrid(nodeMonitor);
  }

  /**
   * 服务日志查询
   * 
   * @param pnodeId
   * @param logDate
   * @param serviceName
   * @param serviceNum
   * @return
   * @throws SQLException
   */
  @RequestMapping("/servicelogdatagrid")
  @ResponseBody
  public Json servicelogdatagrid(String pnodeId, String logDate, String serviceName, String serviceNum)
      throws SQLException{
    return cmdService.searchServicelog(pnodeId, logDate, serviceName, serviceNum);
  }


  /**
   * 用于物理节点状态下拉框
   * 
   * @return
   */
  @RequestMapping("/getPnodeStates")
  @ResponseBody
  public List<ComboxOptionBean> getPnodeStates(){
    List<ComboxOptionBean> cs = EnumUtil.generatorSelectItemsByEnum(EnumConstants.PnodeState.class);
    // The placeholder is inserted at index 0 and marked selected, ahead of the items generated
    // from the enum.
    cs.add(0, new ComboxOptionBean("", "请选择", true));
    return cs;
  }

  /**
   * 切换物理节点状态（启动或者停止）
   * 
   * @param pnodeId
   * @param prcType
   * @return
   * @throws SQLException
   */
  @RequestMapping("/pnodeStateChange")
  @ResponseBody
  public Json pnodeStateChange(String pnodeId, String prcType) throws SQLException{
    Json j = new Json();
    String prcText = "启动操作";
    // This is parsed before the try, so a non-numeric prcType throws out of the handler instead of
    // producing a Json. A value of 0 is labelled stop, and any other number is labelled start.
    int prcTypeI = Integer.parseInt(prcType);
    if(prcTypeI==0){
      prcText = "停止操作";
    }
    try{
      // The operation log is written before the state change, so it is kept even if the update
      // fails. Any exception here yields only the generic message.
      String operContent = "物理节点："+ pnodeDao.selectById(pnodeId).getPnodeName() + "进行" + prcText;
      logService.appendManualLog(operContent);
      pnodeMonitorService.updatePnodeStateChange(pnodeId, prcTypeI);
      j.setMsg("物理节点操作成功！");
    }catch(Exception e){
      j.setMsg("未知错误！");
    }
    return j;
  }

  /**
   * 日志查询及下载
   * 
   * @param option 0 只查询日志 其他 下载
   * @param nodeId
   * @param serviceName
   * @param logDate
   * @param logSize
   * @param encode
   * @return
   */
  @RequestMapping("/nodeServiceLogDown")
  @ResponseBody
  public Json nodeServiceLogDown(int option, String nodeId, String serviceName, String logDate,
      String logSize, String encode){
    try{
      if(Validate.isEmpty(nodeId)){
        return Json.newError("节点ID不能为空");
      }
      if(Validate.isEmpty(serviceName)){
        return Json.newError("日志文件名不能为空");
      }
      if(Validate.isEmpty(logDate)){
        return Json.newError("日期不能为空");
      }

      // The entry is appended before the command is sent, so it is recorded for both query and
      // download, and even if fetching fails.
      logService.appendManualLog("发送日志下载命令，下载日志" + serviceName);
      String jobLog = cmdService.searchNodeServiceLog(nodeId, serviceName, logDate, logSize, encode);
      // option 0 returns the log text itself, while any other value writes it to a file and
      // returns just the file name.
      if(option == 0){// 只显示日志不下载
        return Json.newSuccess("日志查询成功", jobLog);
      }else{
        // Example: serviceName "agent" gives "agent-<timestamp>-Log.txt". serviceName comes from
        // the request, so it may contain separators or "..".
        String filename =
            serviceName + "-" + DateHelper.getShortDateTimeTrim() + "-Log.txt";
        String baseDir =
            ResourceUtil.getRealPath("/") + File.separator + "sms" + File.separator + "monitor"
                + File.separator + "file";
        String path = baseDir + File.separator + filename;
        // Both write targets are checked against the base directory before anything is written, so
        // a name that resolves outside it is rejected.
        if(!isInsideDir(baseDir, path) || !isInsideDir(baseDir, path + filename)){
          return Json.newError("日志文件名不合法");
        }
        FileUtil.writeFile(path, jobLog.getBytes());
        FileUtil.writeFile(path + filename, jobLog.getBytes());
        return Json.newSuccess("日志查询成功", filename);
      }

    }catch(Exception e){
      e.printStackTrace();
      return Json.newError("日志查询失败：" + e.getMessage());
    }
  }

  /**
   * Resolves both paths with getCanonicalPath, which removes "." and ".." segments, and then
   * compares prefixes. The separator appended to the base stops a sibling such as ".../file2/x"
   * from matching the base ".../file".
   */
  private static boolean isInsideDir(String baseDir, String path) throws IOException{
    String base = new File(baseDir).getCanonicalPath() + File.separator;
    return new File(path).getCanonicalPath().startsWith(base);
  }

}
