/*
 * Spring MVC controller that maps event-management requests under /evtController onto
 * EvtServiceImpl: event records, their dependency relations, event sources, and send and transmit
 * configurations. Handlers that change data check parameters with EvtCheck and Validate, fill
 * empty org and date rules with "0", call the service, and wrap the outcome in a Json success or
 * error message. Exceptions are caught, printed and reported through the error message rather than
 * propagated. Grid handlers return a DataGrid that stays the empty instance built at their start
 * when a check or the query throws. Batch handlers split an id list and call the service once per
 * item, so a failure partway leaves the service calls of earlier items already run.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.model.control.EvtFileSrc;
import com.seltaza.moia.model.control.EvtGlobInfo;
import com.seltaza.moia.model.control.EvtGlobRela;
import com.seltaza.moia.model.control.EvtGlobSrc;
import com.seltaza.moia.model.control.EvtSnd;
import com.seltaza.moia.model.control.EvtTrans;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.EvtServiceImpl;
import com.seltaza.moia.util.BaseConstants;
import com.seltaza.moia.validate.Validate;
import com.seltaza.moia.validate.bean.EvtCheck;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 事件管理ACTION
 * 
 */
@Controller
@RequestMapping("/evtController")
public class EvtController {
    /**
     * Service behind every handler that reads or changes data; the two view handlers do not use
     * it.
     */
    @Autowired
    private EvtServiceImpl evtService;

    /**
     * 根据条件查询事件信息，用于首页表格显示
     * 
     * @param evtinfo
     *            事件信息
     * @param rows
     *            每页行数
     * @param page
     *            当前页
     * @return DataGrid
     */
    @RequestMapping("/datagrid")
    @ResponseBody
    public DataGrid datagrid(EvtGlobInfo evtinfo, int rows, int page) {
        // The incoming value is shifted down by one and written back into evtinfo before the
        // search, so a request value of 1 is queried as 0.
        evtinfo.setExtClumn1(evtinfo.getExtClumn1() - 1);
        return evtService.searchByPager(evtinfo.getEvtName(), evtinfo.getExtClumn1(), rows, page);
    }

    /**
     * 打开新建事件页面
     * 
     * @return String
     */
    @RequestMapping("/evtinfo")
    public String evtadd() {
        return "sms/evt/evtInfo";
    }

    /**
     * 保存事件信息
     * 
     * @param evtinfo
     *            事件信息
     * @return Json
     */
    @RequestMapping("/add")
    @ResponseBody
    public Json add(EvtGlobInfo evtinfo) {
        try {
            // 保存
            evtService.appendEvtInfo(evtinfo);
            return Json.newSuccess("添加成功", evtinfo);

        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("添加失败:" + e.getMessage());
        }
    }

    /**
     * 更新事件信息
     * 
     * @param evtInfo
     *            事件信息
     * @return Json
     */
    @RequestMapping("/edit")
    @ResponseBody
    public Json edit(EvtGlobInfo evtInfo) {
        try {
            // 更新
            evtService.updateEvt(evtInfo);
            return Json.newSuccess("更新成功", evtInfo);
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("更新失败:" + e.getMessage());
        }
    }

    /**
     * 删除事件
     * 
     * @param ids
     *            事件id
     * @return Json
     */
    @RequestMapping("/remove")
    @ResponseBody
    public Json remove(String ids) {
        try {
            // 逐个删除时需判断事件是否已经被对象配置
            String[] evtIds = ids.split(",");
            for(int i = 0; i < evtIds.length; i++) {
                String evtId = evtIds[i].toString();
                // 查询事件是否被对象配置
                if(evtService.evtHasConfigured(evtId)) {
                    throw BiException.instance("事件已被对象配置");
                }

                EvtGlobInfo evt = new EvtGlobInfo();
                // Deletion runs only when this lookup finds the event, so unknown ids in the list
                // are skipped without error.
                evt = evtService.checkEvtInfo(evtId);
                // 删除事件
                if(evt != null) {
                    evtService.delEvtInfo(evtId);
                }
            }
            return Json.newSuccess("删除成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("删除失败:" + e.getMessage());
        }
    }

    /**
     * 显示事件依赖关系
     * 
     * @param evtId
     *            事件id
     * @param objType
     *            对象类型
     * @param objName
     *            对象名称
     * @param page
     *            当前页
     * @param rows
     *            每页行数
     * @return DataGrid
     */
    @RequestMapping("/evtRlaDatagrid")
    @ResponseBody
    public DataGrid evtRlaDatagrid(String evtId, String objType, String objName, int page,
        int rows) {
        DataGrid dg = new DataGrid();
        try {
            // The event id must pass its check; the object type is checked only when given, and an
            // empty type goes to the service unchanged.
            EvtCheck.throwError(EvtCheck.vdId(evtId));
            if(Validate.isNotEmpty(objType)) {
                EvtCheck.throwError(EvtCheck.vdObjType(objType));
            }
            dg = evtService.searchEvtRlaDatagrid(evtId, objType, objName, page, rows);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dg;
    }

    /**
     * 显示依赖流程节点
     * 
     * @param evtId
     *            事件id
     * @param objType
     *            对象类型
     * @param objName
     *            对象名称
     * @param page
     *            当前页
     * @param rows
     *            每页行数
     * @return DataGrid
     */
    @RequestMapping("/rlaNodeDatagrid")
    @ResponseBody
    public DataGrid rlaNodeDatagrid(String evtId, String objType, String objName, int page,
        int rows) {
        DataGrid dg = new DataGrid();
        try {
            // Same checks as evtRlaDatagrid; only the service query differs.
            EvtCheck.throwError(EvtCheck.vdId(evtId));
            if(Validate.isNotEmpty(objType)) {
                EvtCheck.throwError(EvtCheck.vdObjType(objType));
            }
            dg = evtService.searchRlaNode(evtId, objType, objName, page, rows);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dg;
    }

    /**
     * 添加事件依赖关系
     * 
     * @param rela
     *            进程事件实体
     * @return Json
     */
    @RequestMapping("/addEvtRla")
    @ResponseBody
    public Json addEvtRla(EvtGlobRela rela) {
        try {
            // Checks run in order and the first failure stops the request before anything is
            // saved.
            EvtCheck.throwError(EvtCheck.vdId(rela.getEvtId()));
            if(Validate.isEmpty(rela.getEvtDesId())) {
                throw BiException.instance("依赖对象Id不能为空");
            }
            // An empty org rule is set to "0" before its check, so a missing rule is validated and
            // stored as "0"; the date rule below gets the same default.
            if(Validate.isEmpty(rela.getOrgRule())) {
                rela.setOrgRule("0");
            }
            // 校验机构规则
            EvtCheck.throwError(EvtCheck.vdOrgRule(rela.getOrgRule()));
            if(Validate.isEmpty(rela.getDateRule())) {
                rela.setDateRule("0");
            }
            // 校验日期规则
            EvtCheck.throwError(EvtCheck.vdDateRule(rela.getDateRule()));
            // 保存
            evtService.appendEvtRla(rela);
            return Json.newSuccess("新增成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("新增失败：" + e.getMessage());
        }
    }

    /**
     * 删除依赖流程
     * 
     * @param evtId
     *            事件id
     * @param ids
     *            依赖流程
     * @return Json
     */
    @RequestMapping("/delEvtRla")
    @ResponseBody
    public Json delEvtRla(String evtId, String ids) {
        try {
            // The event id is checked before ids, so an invalid id is reported as an exception
            // message even when ids is also empty.
            EvtCheck.throwError(EvtCheck.vdId(evtId));
            // 判断依赖关系id是否为空
            if(Validate.isEmpty(ids)) {
                // An empty id list returns an error directly without reaching the catch block.
                return Json.newError("依赖对象ID不能为空");
            }
            // 执行批量删除
            evtService.removeEvtRla(evtId, ids.split(","));

            return Json.newSuccess("删除成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("删除失败:" + e.getMessage());
        }
    }

    /**
     * 事件关联对象配置，显示事件源数据
     * 
     * @param evtType
     *            事件类型
     * @param evtId
     *            事件id
     * @param objType
     *            对象类型
     * @param objName
     *            对象名称
     * @param page
     *            当前页
     * @param rows
     *            每页行数
     * @return DataGrid
     */
    @RequestMapping("/evtSrcDatagrid")
    @ResponseBody
    public DataGrid evtSrcDatagrid(String evtType, String evtId, String objType, String objName,
        int page, int rows) {
        DataGrid result = new DataGrid();
        try {
            // Only the event type is checked here; evtId is passed to the service without
            // validation.
            EvtCheck.throwError(EvtCheck.vdType(evtType));

            if(Validate.isNotEmpty(objType)) {
                EvtCheck.throwError(EvtCheck.vdObjType(objType));
            }
            result = evtService.searchEvtSrcDatagrid(evtType, evtId, objType, objName, page, rows);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 显示事件源节点配置信息
     * 
     * @param evtId
     *            事件ID
     * @param objType
     *            对象类型
     * @param objName
     *            对象名称
     * @param page
     *            当前页
     * @param rows
     *            每页行数
     * @return DataGrid
     */
    @RequestMapping("/srcNodeDatagrid")
    @ResponseBody
    public DataGrid srcNodeDatagrid(String evtId, String objType, String objName, int page,
        int rows) {
        DataGrid dg = new DataGrid();
        try {
            EvtCheck.throwError(EvtCheck.vdId(evtId));
            if(Validate.isNotEmpty(objType)) {
                EvtCheck.throwError(EvtCheck.vdObjType(objType));
            }
            dg = evtService.searchSrcNode(evtId, objType, objName, page, rows);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return dg;
    }

    /**
     * 添加事件源
     * 
     * @param evtType
     *            事件类型
     * @param nodeSrc
     *            事件
     * @param filesrc
     *            事件
     * @return Json
     */
    @RequestMapping("/addEvtSrc")
    @ResponseBody
    public Json addEvtSrc(String evtType, EvtGlobSrc nodeSrc, EvtFileSrc filesrc) {
        // Spaces are stripped from the node date rule before validation and outside the try, so "
        // 0 " becomes "0" and then passes or fails its check.
        if(nodeSrc.getDateRule() != null) {
            nodeSrc.setDateRule(nodeSrc.getDateRule().replace(" ", ""));
        }
        try {
            // 新建事件类型校验
            EvtCheck.throwError(EvtCheck.vdType(evtType));
            // Type "1" takes the file-source path and validates filesrc, where orgCode and
            // dataDate carry the org and date rules; any other type that passes vdType validates
            // nodeSrc instead.
            if("1".equals(evtType)) {
                EvtCheck.throwError(EvtCheck.vdId(filesrc.getEvtId()));
                EvtCheck.throwError(EvtCheck.vdFilePath(filesrc.getDataName()));
                if(Validate.isEmpty(filesrc.getOrgCode())) {
                    filesrc.setOrgCode("0");
                }
                // 校验机构规则
                EvtCheck.throwError(EvtCheck.vdOrgRule(filesrc.getOrgCode()));
                if(Validate.isEmpty(filesrc.getDataDate())) {
                    filesrc.setDataDate("0");
                }
                EvtCheck.throwError(EvtCheck.vdDateRule(filesrc.getDataDate()));
            } else {
                // A node source needs both the event id and the id of the object that produces the
                // event.
                EvtCheck.throwError(EvtCheck.vdId(nodeSrc.getEvtId()));
                // 校验产生事件ID
                if(Validate.isEmpty(nodeSrc.getEvtSrcId())) {
                    throw BiException.instance("产生事件对象不能为空!");
                }
                // 校验机构规则
                if(Validate.isEmpty(nodeSrc.getOrgRule())) {
                    nodeSrc.setOrgRule("0");
                }
                EvtCheck.throwError(EvtCheck.vdOrgRule(nodeSrc.getOrgRule()));
                if(Validate.isEmpty(nodeSrc.getDateRule())) {
                    nodeSrc.setDateRule("0");
                }
                // 校验日期规则
                EvtCheck.throwError(EvtCheck.vdDateRule(nodeSrc.getDateRule()));
            }
            // Both beans are handed over; the service receives evtType to decide which one to
            // store.
            evtService.appendEvtSrc(evtType, nodeSrc, filesrc);
            return Json.newSuccess("新增成功！");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("新增失败：" + e.getMessage());
        }
    }

    /**
     * 删除事件源
     * 
     * @param evtType
     *            事件类型
     * @param evtId
     *            事件id
     * @param ids
     *            事件源id
     * @return Json
     */
    @RequestMapping("/delEvtSrc")
    @ResponseBody
    public Json delEvtSrc(String evtType, String evtId, String ids) {
        try {
            // Type and event id are both checked before the empty-ids test, so either failing
            // yields an exception-based error.
            EvtCheck.throwError(EvtCheck.vdType(evtType));
            EvtCheck.throwError(EvtCheck.vdId(evtId));
            // 判断事件源id是否为空
            if(Validate.isEmpty(ids)) {
                return Json.newError("事件源ID不能为空");
            }
            // 执行批量删除
            evtService.removeEvtSrc(evtType, evtId, ids.split(","));

            return Json.newSuccess("删除成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("删除失败:" + e.getMessage());
        }
    }

    /**
     * 定向到页面，evt_send evt_trans
     * 
     * @param type
     *            1：evt_trans 2：evt_send
     * @return String
     */
    @RequestMapping(value = "/evtsend")
    public String evtsend(String type) {
        // Type "1" opens the transmit view and "2" the send view; any other value returns an empty
        // view name.
        if(type.equals("1")) {
            return "sms/evt/evtTrans";
        } else if(type.equals("2")) {
            return "sms/evt/evtsend";
        }
        return "";
    }

    /**
     * 查询evt_send表中数据
     * 
     * @param evtId
     *            事件ID
     * @param rows
     *            每页行数
     * @param page
     *            当前页
     * @return DataGrid
     */
    @RequestMapping(value = "/evtsenddatagrid")
    @ResponseBody
    public DataGrid evtsenddatagrid(String evtId, String rows, String page) {
        // Paging values are passed as raw strings; any parsing happens in the service.
        return evtService.evtsenddatagrid(evtId, rows, page);
    }

    /**
     * 查询evt_trans表中数据
     * 
     * @param evtId
     *            事件ID
     * @param rows
     *            每页行数
     * @param page
     *            当前页
     * @return DataGrid
     */
    @RequestMapping(value = "/evtTransDatagrid")
    @ResponseBody
    public DataGrid evtTransDatagrid(String evtId, String rows, String page) {
        return evtService.evtTransDatagrid(evtId, rows, page);
    }

    /**
     * 添加事件发送
     * 
     * @param evtId
     *            事件id
     * @param sendips
     *            事件IP
     * @param sendports
     *            事件端口
     * @param sendmsgs
     *            事件发送信息
     * @return Json
     */
    @RequestMapping(value = "/addevtsend")
    @ResponseBody
    public Json addevtsend(String evtId, String sendips, String sendports, String sendmsgs) {
        try {

            // Only evtId and sendips are checked for emptiness; a null port or message list throws
            // on split and is reported as a save failure.
            if(Validate.isEmpty(evtId) || Validate.isEmpty(sendips)) {
                throw BiException.instance("参数错误");
            }
            // 添加事件信息
            String[] sendIps = sendips.split(BaseConstants.STR_SPLIT);
            String[] sendPorts = sendports.split(BaseConstants.STR_SPLIT);
            String[] sendMsgs = sendmsgs.split(BaseConstants.STR_SPLIT);
            // The IP, port and message lists are matched by position. If the port or message list
            // is shorter than the IP list, the request is rejected before any row is saved.
            if(sendPorts.length < sendIps.length || sendMsgs.length < sendIps.length) {
                throw BiException.instance("参数错误");
            }
            // Extra ports or messages beyond the IP count are ignored, e.g. three ports for two
            // IPs leaves the third unused. Each row is saved by its own call, so a failure on one
            // row keeps the rows saved before it.
            for(int i = 0; i < sendIps.length; i++) {
                String sendIp = sendIps[i].toString();
                String sendPort = sendPorts[i].toString();
                String sendMsg = sendMsgs[i].toString();
                EvtSnd snd = new EvtSnd();
                snd.setEvtId(evtId);
                snd.setSendIp(sendIp);
                snd.setSendMsg(sendMsg);
                snd.setSendPort(sendPort);
                evtService.saveEvtSnd(snd);
            }
            return Json.newSuccess("保存成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("保存失败:" + e.getMessage());
        }

    }

    /**
     * 添加事件传送
     * 
     * @param evtId
     *            事件id
     * @param envNames
     *            环境名称
     * @return Json
     */
    @RequestMapping(value = "/addEvtTrans")
    @ResponseBody
    public Json addEvtTrans(String evtId, String envNames) {
        try {

            if(Validate.isEmpty(evtId) || Validate.isEmpty(envNames)) {
                throw BiException.instance("参数错误");
            }
            String[] names = envNames.split(BaseConstants.STR_SPLIT);
            Set nameSet = new HashSet();
            // Duplicate names are rejected before any change is made, so a list repeating a name
            // leaves the existing configuration untouched.
            for(int i = 0; i < names.length; i++) {
                String envName = names[i].toString();
                if(nameSet.contains(envName)) {
                    throw BiException.instance("环境名称[" + envName + "]重复");
                }
                nameSet.add(envName);
            }
            // 删除原有配置
            evtService.delAllEvtTrans(evtId);

            // Saving starts only after every existing entry for the event was deleted, so the
            // request replaces the whole configuration; a failing save leaves only the names saved
            // before it.
            for(int i = 0; i < names.length; i++) {
                String envName = names[i].toString();

                EvtTrans trans = new EvtTrans();
                trans.setEvtId(evtId);
                trans.setEnvName(envName);
                evtService.saveEvtTrans(trans);
            }

            return Json.newSuccess("保存成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("保存失败:" + e.getMessage());
        }

    }

    /**
     * 删除事件发送
     * 
     * @param sendips
     *            发送IP列表
     * @param evtId
     *            事件ID
     * @return Json
     */
    @RequestMapping("/removeevtsend")
    @ResponseBody
    public Json removeevtsend(String sendips, String evtId) {
        try {

            if(Validate.isEmpty(evtId) || Validate.isEmpty(sendips)) {
                throw BiException.instance("参数错误");
            }
            String[] sendIps = sendips.split(BaseConstants.STR_SPLIT);
            EvtSnd evtsnd = null;
            // Stops at the first IP with no matching record and reports it; records for IPs
            // earlier in the list are already deleted.
            for(String sendIp : sendIps) {
                // 判断是否存在记录
                evtsnd = evtService.searchSendByKey(evtId, sendIp);
                if(evtsnd == null) {
                    throw BiException.instance("发送配置[" + sendIp + "]不存在");
                } else {// 删除单条记录
                    evtService.delEvtSnd(evtsnd);
                }
            }
            return Json.newSuccess("删除成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("删除失败:" + e.getMessage());
        }
    }

    /**
     * 删除事件传送
     * 
     * @param envNames
     *            环境名称列表
     * @param evtId
     *            事件ID
     * @return Json
     * @throws Exception
     *             异常
     */
    @RequestMapping("/removeEvtTrans")
    @ResponseBody
    public Json removeEvtTrans(String envNames, String evtId) throws Exception {
        try {

            if(Validate.isEmpty(evtId) || Validate.isEmpty(envNames)) {
                throw BiException.instance("参数错误");
            }
            String[] names = envNames.split(BaseConstants.STR_SPLIT);
            // Unlike removeevtsend, no existence check is made; each name is passed straight to
            // the service delete.
            for(int i = 0; i < names.length; i++) {
                EvtTrans trans = new EvtTrans();
                trans.setEvtId(evtId);
                trans.setEnvName(names[i]);
                evtService.delEvtTrans(trans);
            }
            return Json.newSuccess("删除成功");
        } catch(Exception e) {
            e.printStackTrace();
            return Json.newError("删除失败" + e.getMessage());
        }
    }
}
