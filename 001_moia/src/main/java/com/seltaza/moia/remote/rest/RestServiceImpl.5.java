package com.seltaza.moia.remote.rest;

import com.seltaza.moia.model.all.SysUser;
import com.seltaza.moia.pageModel.BiException;
import com.seltaza.moia.remote.RemoteCache;
import com.seltaza.moia.remote.RemoteServiceImpl;
import com.seltaza.moia.remote.bean.EnvVar;
import com.seltaza.moia.remote.bean.EvtsrcInfo;
import com.seltaza.moia.remote.bean.Interpose;
import com.seltaza.moia.remote.bean.Permission;
import com.seltaza.moia.remote.bean.PermissionRespose;
import com.seltaza.moia.remote.bean.RMIRespose;
import com.seltaza.moia.remote.bean.RlaStat;
import com.seltaza.moia.remote.bean.RoleInfo;
import com.seltaza.moia.remote.bean.UserInfo;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring-managed bean that also serves as the JAX-RS resource under RestService. Every endpoint
 * takes form-encoded POST parameters and returns a serialized response string. Failures are never
 * thrown to the container; they are turned into error responses.
 */
@Service
@Path("RestService")
public class RestServiceImpl implements IRestService{
	@Autowired
	private RemoteServiceImpl service;
	
    /**
     * Injected by JAX-RS. It carries the RestUser property read by every endpoint.
     */
    @Context  
    private ContainerRequestContext request;	// 请求
	/**
	 * Used only for the caller's remote address.
	 */
	@Context
	private HttpServletRequest restRequest;

	
	@Override
	@POST
	@Path("nodeSetCut")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeSetCut(@FormParam("interpose") String interpose) {
		try {
			// The authenticated user is read from a request property named RestUser that this
			// class never sets. If it is absent, the next line throws NullPointerException. That
			// is reported through the generic Exception branch as an error response, not as an
			// HTTP failure.
			SysUser user = (SysUser) request.getProperty("RestUser");
			// Overwrites the login IP on the user object with the caller's address each time,
			// before the service call sees the user.
			user.setLoginIp(restRequest.getRemoteAddr());
			// A null or malformed interpose parameter makes json-lib throw. That ends in the
			// generic error response, and the service is not called.
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose) JSONObject.toBean(obj, Interpose.class);
			service.doSetCut(ip, user);
			return RMIRespose.done("发送[设置断点]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[设置断点]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[设置断点]命令:" + e.getMessage()).toJsonString();
		} finally {
			// Runs on success and on both error paths, so cached remote data never outlives a
			// single REST call. Every endpoint below ends the same way, and a new endpoint should
			// keep this finally block.
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("nodeDelCut")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeDelCut(@FormParam("interpose") String interpose) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose) JSONObject.toBean(obj, Interpose.class);
			service.doDelCut(ip, user);
			return RMIRespose.done("发送[取消断点]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[取消断点]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[取消断点]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("nodeRlaView")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeRlaView(@FormParam("interpose") String interpose) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			JSONObject obj = JSONObject.fromObject(interpose);
			Interpose ip = (Interpose) JSONObject.toBean(obj, Interpose.class);
			List<RlaStat> result = service.doRlaView(ip, user);
			// A null list from the service would throw here and be returned as an error even
			// though the command was already sent.
			return RMIRespose.done("发送[查看事件依赖]命令成功", result.toArray()).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[查看事件依赖]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[查看事件依赖]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("nodeEvtTrigger")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String nodeEvtTrigger(@FormParam("evtSrc") String evtSrc) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The evtSrc parameter is one JSON object mapped onto EvtsrcInfo. Its nested fields
			// are not given a classMap.
			JSONObject obj = JSONObject.fromObject(evtSrc);
			EvtsrcInfo es = (EvtsrcInfo) JSONObject.toBean(obj, EvtsrcInfo.class);
			service.doNodeEvtTrigger(es, user);
			return RMIRespose.done("发送[调度事件触发]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调度事件触发]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[调度事件触发]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("fileEvtTrigger")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String fileEvtTrigger(@FormParam("filePath") String filePath, @FormParam("size") long size, @FormParam("date") String date) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The size parameter is a primitive long bound by JAX-RS, so an absent size arrives as
			// 0, not null.
			service.doFileEvtTrigger(filePath, size, date, user);
			return RMIRespose.done("发送[文件事件触发]命令成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("发送[文件事件触发]命令:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("发送[文件事件触发]命令:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getRole")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getRole(@FormParam("roleName") String roleName) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return RMIRespose.done("查询角色信息成功", service.searchRole(roleName, user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询角色信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询角色信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("cfgRole")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgRole(@FormParam("roles") String roles) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The roles parameter must be a JSON array. Each element is converted to RoleInfo,
			// using RoleInfo.classMap when that static method exists.
			service.appendRole(toList(roles, RoleInfo.class), user);
			return RMIRespose.done("配置角色信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("配置角色信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("配置角色信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("delRole")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delRole(@FormParam("roleNames") String roleNames) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The names are expected as a JSON array of strings. A single bare string is not
			// split.
			service.removeRole(toList(roleNames, String.class), user);
			return RMIRespose.done("删除角色信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除角色信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除角色信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getPermission")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getPermission(@FormParam("permission") String permission) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// Both the success and the error responses go out as PermissionRespose. Callers of
			// this endpoint can then parse one response shape whatever the outcome.
			return PermissionRespose.done("查询权限信息成功", service.searchPermission(toBean(permission, Permission.class), user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			// The error result is wrapped rather than returned as a plain RMIRespose, to keep that
			// same shape.
			return new PermissionRespose(RMIRespose.error("查询权限信息:" + e.getDescribe(), e.getDetail())).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return new PermissionRespose(RMIRespose.error("查询权限信息:" + e.getMessage())).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("cfgPermission")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgPermission(@FormParam("permissions") String permissions) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The permissions parameter must be a JSON array, converted element by element to
			// Permission.
			service.appendPermission(toList(permissions, Permission.class), user);
			return RMIRespose.done("权限信息配置成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("权限信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("权限信息配置:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("delPermission")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delPermission(@FormParam("permission") String permission) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// A single permission object is converted here, not an array, unlike cfgPermission.
			service.removePermission(toBean(permission, Permission.class), user);
			return RMIRespose.done("删除权限信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除权限信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除权限信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getUser")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getUser(@FormParam("userName") String userName) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return RMIRespose.done("查询用户信息成功", service.searchUser(userName, user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询用户信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询用户信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("cfgUser")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgUser(@FormParam("users") String users) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The users parameter must be a JSON array of UserInfo objects.
			service.appendUser(toList(users, UserInfo.class), user);
			return RMIRespose.done("用户信息配置成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("用户信息配置:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("用户信息配置:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("delUser")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delUser(@FormParam("loginNames") String loginNames) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The login names are expected as a JSON array of strings.
			service.removeUser(toList(loginNames, String.class), user);
			return RMIRespose.done("删除用户信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除用户信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除用户信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("getEnvVar")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String getEnvVar(@FormParam("envVarName") String envVarName) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			return RMIRespose.done("查询环境变量信息成功", service.searchEnvVar(envVarName, user)).toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("查询环境变量信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("查询环境变量信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("cfgEnvVar")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String cfgEnvVar(@FormParam("envVars") String envVars) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The envVars parameter must be a JSON array of EnvVar objects.
			service.appendEnvVar(toList(envVars, EnvVar.class), user);
			return RMIRespose.done("环境变量信息配置成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("环境变量配置信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("环境变量配置信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	@Override
	@POST
	@Path("delEnvVar")
	@Consumes( MediaType.APPLICATION_FORM_URLENCODED )
	@Produces( { MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML } )
	public String delEnvVar(@FormParam("envVarNames") String envVarNames) {
		try {
			SysUser user = (SysUser) request.getProperty("RestUser");
			user.setLoginIp(restRequest.getRemoteAddr());
			// The variable names are expected as a JSON array of strings.
			service.removeEnvVar(toList(envVarNames, String.class), user);
			return RMIRespose.done("删除环境变量信息成功").toJsonString();
		} catch (BiException e) {
			e.printStackTrace();
			return RMIRespose.error("删除环境变量信息:" + e.getDescribe(), e.getDetail()).toJsonString();
		} catch (Exception e) {
			e.printStackTrace();
			return RMIRespose.error("删除环境变量信息:" + e.getMessage()).toJsonString();
		} finally {
			RemoteCache.clear();
		}
	}

	/**
	 * 把JSONArray转换成相应的<code>returnClass</code>的List，先尝试调用该类的静态classMap方法取得映射
	 */
	@SuppressWarnings("unchecked")
    private <T> List<T> toList(String json, Class<T> returnClass) {
	    try {
	        Method method = returnClass.getMethod("classMap");
	        Map<String, Class<?>> classMap = (Map<String, Class<?>>) method.invoke(null);
            return toList(json, returnClass, classMap);
	    } catch(Exception e) {
	    }
        // Without a classMap, nested objects inside each element come back from json-lib as
        // generic beans or maps rather than typed instances.
        return JSONArray.toList(JSONArray.fromObject(json), returnClass);
	}

	/**
	 * 把JSONArray转换成相应的<code>returnClass</code>的List
	 */
	private <T> List<T> toList(String json, Class<T> returnClass, Map<String, Class<?>> classMap) {
		return JSONArray.toList(JSONArray.fromObject(json), returnClass, classMap);
	}

	/**
	 * 根据需要转换的内容 转变成相应的javaBean，先尝试调用该类的静态classMap方法取得映射
	 */
	@SuppressWarnings("unchecked")
    private <T> T toBean(String json, Class<T> beanClass) {
        try {
            Method method = beanClass.getMethod("classMap");
            Map<String, Class<?>> classMap = (Map<String, Class<?>>) method.invoke(null);
            return toBean(json, beanClass, classMap);
        } catch(Exception e) {
        }
		return (T) JSONObject.toBean(JSONObject.fromObject(json), beanClass);
	}

	/**
	 * 根据需要转换的内容及classMap 转变成相应的javaBean
	 */
	private <T> T toBean(String json, Class<T> beanClass, Map<String, Class<?>> classMap) {
		// Unchecked cast. json-lib returns Object, so a mismatch would surface only where the
		// caller uses the result.
		return (T) JSONObject.toBean(JSONObject.fromObject(json), beanClass, classMap);
	}

	/**
	 * Exposes the injected remote service.
	 */
	public RemoteServiceImpl getService() {
		return service;
	}
}
