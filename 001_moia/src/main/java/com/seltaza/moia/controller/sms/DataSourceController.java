/*
 * Exposes data source records over HTTP for paged listing, creation, editing, deletion, parameter
 * configuration and dropdown data, and hands all storage work to DataSourceServiceImpl. The add,
 * edit, remove, getParam and config handlers catch any exception and return it as an error Json
 * carrying the exception message, so those callers get a Json reply instead of a failed request.
 * Configuring parameters takes two steps: the owning data source is loaded to learn its type, then
 * vdDataSource applies the checks for that type before modifyParam stores anything.
 */
package com.seltaza.moia.controller.sms;

import com.seltaza.moia.common.ComboxOptionBean;
import com.seltaza.moia.common.EnumConstants;
import com.seltaza.moia.common.EnumUtil;
import com.seltaza.moia.model.control.DbsBase;
import com.seltaza.moia.model.control.EnvDbsInfo;
import com.seltaza.moia.model.control.EnvDbsParam;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.pageModel.DataGrid;
import com.seltaza.moia.pageModel.Json;
import com.seltaza.moia.service.impl.sms.DataSourceServiceImpl;
import com.seltaza.moia.validate.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 数据源 controller
 * 
 */
@Controller
@RequestMapping("/DataSourceController")
public class DataSourceController
{
    @Autowired
    private DataSourceServiceImpl sourceService;

    /**
     * 数据源列表查询
     * 
     * @param info
     *            查询条件
     * @param page
     *            当前页
     * @param rows
     *            每页条数
     * @return
     */
    @RequestMapping("/datagrid")
    @ResponseBody
    public DataGrid datagrid(EnvDbsInfo info, int page, int rows)
    {
        // page and rows go to the service unchanged, so their numbering and any bounds are set by
        // searchByPager.
        return sourceService.searchByPager(info, page, rows);
    }

    /**
     * 数据源增加
     * 
     * @param info
     *            数据源对象
     * @return
     */
    @RequestMapping("/add")
    @ResponseBody
    public Json add(EnvDbsInfo info)
    {
        try
        {
            // Checks run in order and the first failure returns at once, so an empty name is
            // reported even when the type is also bad.
            if (Validate.isEmpty(info.getDbsName()))
                return Json.newError("数据源名称不能为空");
            // A null type makes the matcher throw; the catch below turns that into an error Json.
            if (!ValidateDbType(info.getDbsType()))
                return Json.newError("数据源类型错误");
            // append receives the same object that is returned in the success reply, so any fields
            // the service fills in show up in the response.
            sourceService.append(info);
            return Json.newSuccess("添加成功", info);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return Json.newError(e.getMessage());
        }
    }

    /**
     * 数据源类型校验
     * 
     * @param Type
     *            类型
     * @return
     */
    public static boolean ValidateDbType(String Type)
    {
        // The two alternatives allow one digit from 1 to 9 or one ASCII letter.
        String reg = "([1-9])|([a-z]|[A-Z])";
        Pattern pattern = Pattern.compile(reg);
        // matches() needs the whole string to fit, so "6" and "b" pass while "0", "10" and "ab"
        // fail.
        boolean flag = pattern.matcher(Type).matches();
        return flag;
    }

    /**
     * 数据源编辑
     * 
     * @param info
     *            数据源对象
     * @return
     */
    @RequestMapping("/edit")
    @ResponseBody
    public Json edit(EnvDbsInfo info)
    {
        try
        {
            sourceService.modify(info);
            return Json.newSuccess("编辑成功", info);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return Json.newError(e.getMessage());
        }
    }

    /**
     * 数据源删除
     * 
     * @param ids
     *            删除数据源id（多个，号分隔）
     * @return
     */
    @RequestMapping("/remove")
    @ResponseBody
    public Json remove(String ids)
    {
        try
        {
            if (Validate.isEmpty(ids))
                return Json.newError("参数错误");
            // Trailing commas are dropped by split, but an empty middle entry, as in "a,,b", is
            // passed to the service as an empty id.
            sourceService.remove(ids.split(","));
            return Json.newSuccess("删除成功！");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return Json.newError(e.getMessage());
        }
    }

    /**
     * 获取数据源配置参数
     * 
     * @param id
     *            数据源id
     * @return
     */
    @RequestMapping("/getParam")
    @ResponseBody
    public Json getParam(String id)
    {
        try
        {
            if (Validate.isEmpty(id))
                return Json.newError("参数错误");
            // The parameter object from the service is sent back as the payload of the success
            // reply.
            return Json.newSuccess("查询数据源参数成功", sourceService.searchParamById(id));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return Json.newError(e.getMessage());
        }
    }

    /**
     * 数据源参数配置
     * 
     * @param param
     *            数据源参数对象
     * @return
     */
    @RequestMapping("/config")
    @ResponseBody
    public Json config(EnvDbsParam param)
    {
        try
        {
            // 校验
            EnvDbsInfo info = sourceService.searchById(param.getParamId());
            // The data source is looked up by the parameter's own id, and its stored type decides
            // which checks apply below.
            if (info == null)
            {
                return Json.newError(new StringBuilder("数据源[").append(param.getParamId()).append("]不存在").toString());
            }
            // Validation must come first: it throws on the first missing field, so modifyParam is
            // reached only when every check for this type passes.
            vdDataSource(info.getDbsType(), param);
            sourceService.modifyParam(param);
            return Json.newSuccess("配置成功", param);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return Json.newError(e.getMessage());
        }
    }

    /**
     * 数据源校验
     * 
     * @param dsType
     *            数据源的类型
     * @param param
     */
    private void vdDataSource(String dsType, EnvDbsParam param)
    {
        // 类型6以外，须包含IP地址和端口
        if (!"6".equals(dsType) && Validate.isEmpty(param.getDbsIpAddr()))
        {
            throw BiException.instance("IP地址不能为空");
        }
        // Port must lie in 1..65535, so 0, negatives and 70000 are rejected; type "6" skips both
        // the address and port checks.
        if (!"6".equals(dsType) && (param.getDbsPort() < 1 || param.getDbsPort() > 65535))
        {
            throw BiException.instance("端口错误");
        }
        // User name and password are required for every type, including "6".
        if (Validate.isEmpty(param.getDbsUser()))
        {
            throw BiException.instance("用户名不能为空");
        }
        if (Validate.isEmpty(param.getDbsUserPwd()))
        {
            throw BiException.instance("密码不能为空");
        }
        // For type "1" it is enough to fill either the server field or the TNS field; only both
        // empty is rejected.
        if ("1".equals(dsType) && (Validate.isEmpty(param.getDbsServer()) && Validate.isEmpty(param.getDbsTnsName())))
        {
            throw BiException.instance("Oracle数据库名和TNS名不能同时为空");
        }
        // Type "2" needs the TNS field filled, whatever is in the server field.
        if ("2".equals(dsType) && Validate.isEmpty(param.getDbsTnsName()))
        {
            throw BiException.instance("DB2数据库名不能为空");
        }
        // Type "5" additionally needs ExtColumn3, ExtColumn4 and the host field, checked in that
        // order.
        if ("5".equals(dsType))
        {
            if (Validate.isEmpty(param.getExtColumn3()))
            {
                throw BiException.instance("请求地址不能为空");
            }
            if (Validate.isEmpty(param.getExtColumn4()))
            {
                throw BiException.instance("鉴权方式不能为空");
            }
            if (Validate.isEmpty(param.getDbsHost()))
            {
                throw BiException.instance("库名称不能为空");
            }
        }
    }

    /**
     * 根据连接类型取数据源下拉列表数据
     * 
     * @param funcType
     *            连接类型
     * @return
     */
    @RequestMapping("/getByFuncType")
    @ResponseBody
    public List<ComboxOptionBean> getByFuncType(String funcType)
    {
        List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
        List<EnvDbsInfo> dataSources = sourceService.searchByFuncType(funcType);
        // A null result from the service yields an empty list, so the dropdown never receives
        // null.
        if (dataSources == null)
            return reList;
        // Each option is built from a data source's id and name, in the order the service returns
        // them.
        for (EnvDbsInfo ds : dataSources)
            reList.add(new ComboxOptionBean(ds.getDbsId(), ds.getDbsName()));
        return reList;
    }

    /**
     * 数据源类型下拉列表
     * 
     * @return 下拉列表
     */
    @RequestMapping("/getDbTypes")
    @ResponseBody
    public List<ComboxOptionBean> getDbTypes()
    {
        // The options are produced by EnumUtil from the DbType enum, not read from stored records.
        return EnumUtil.generatorSelectItemsByEnum(EnumConstants.DbType.class);
    }

    /**
     * 获取数据源名称
     * 
     * @param dbsId
     *            数据源ID
     * @return 数据源名称
     */
    @RequestMapping("/getdbsName")
    @ResponseBody
    public String getdbsName(String dbsId)
    {
        // The id passed in is handed to getIdByName, and whatever string it returns is the
        // response body.
        return sourceService.getIdByName(dbsId);
    }

    @RequestMapping("/getDbsBase")
    @ResponseBody
    public List<ComboxOptionBean> getDbsBase()
    {
        // Unlike getByFuncType, the options here are built from each DbsBase's type and host.
        List<ComboxOptionBean> reList = new ArrayList<ComboxOptionBean>();
        List<DbsBase> dataSources = sourceService.getDbsBase();
        if (dataSources == null)
            return reList;
        for (DbsBase db : dataSources)
            reList.add(new ComboxOptionBean(db.getDbsType(), db.getDbsHost()));
        return reList;
    }
}
