/*
 * Keeps, per emId, the SessionInfo stored by holdSessionInfo and the last HttpSession that
 * validated against it, in static maps shared by the whole process, and holds the isGmServer flag
 * injected by Spring. validateSession succeeds only after holdSessionInfo for that emId, and it
 * keeps one bound HttpSession per emId at a time. invalidateSession clears both maps for an emId
 * and ends its bound session.
 */
package com.seltaza.moia.pageModel;

import com.seltaza.moia.util.ResourceUtil;
import com.seltaza.moia.validate.Validate;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class EmHolder
{
    private static boolean isGmServer = false;
    
    /**
     * Plain HashMaps shared across all request threads, guarded by the class lock.
     */
    private static Map<String, HttpSession>  sessMap  = new HashMap<>(); // 保存用户客户端的法人session
    private static Map<String, SessionInfo>  infoMap  = new HashMap<>(); // 保存用户客户端的会话信息
    
    public static boolean isGmServer()
    {
        return isGmServer;
    }

    /**
     * Spring calls this on the component instance and it writes the static field, so isGmServer()
     * reads false until the bean has been created.
     */
    @Value("${isGmServer}")
    public void setGmServer(boolean isGmServer)
    {
        EmHolder.isGmServer = isGmServer;
    }

    public static synchronized void holdSessionInfo(String emId, SessionInfo session)
    {
        infoMap.put(emId, session);
    }
    
    public static synchronized boolean hasSessionInfo(String emId)
    {
        return infoMap.containsKey(emId);
    }
    
    /**
     * On success copies info into the given session under ResourceUtil.getSessionInfoName(); for
     * an empty emId or one never held it returns null without touching the session or sessMap.
     */
    public static synchronized SessionInfo validateSession(String emId, HttpSession session)
    {
        // 只有法人id不为空且其保存的session信息存在时, 才能通过验证
        if (Validate.isNotEmpty(emId))
        {
            SessionInfo info = infoMap.get(emId);
            if (info != null)
            {
                session.setAttribute(ResourceUtil.getSessionInfoName(), info);
                
                // 用户一个客户端新的会话，则使原会话无效
                HttpSession emTmp = sessMap.get(emId);
                // Reference comparison: validating again from the same session keeps it, while a
                // second session for the emId ends the first one.
                if (emTmp != null && emTmp != session)
                    invalidate(emTmp);
                
                sessMap.put(emId, session);
                
                return info;
            }
        }
        return null;
    }
    
    /**
     * For an emId never held both removes do nothing and no session is invalidated.
     */
    public static synchronized void invalidateSession(String emId)
    {
        infoMap.remove(emId);
        
        HttpSession session = sessMap.get(emId);
        if (session != null)
            invalidate(session);
        
        sessMap.remove(emId);
    }
    
    /**
     * 使会话无效；已结束的会话（用户已注销或超时）直接放开
     */
    private static void invalidate(HttpSession session)
    {
        try
        {
            session.invalidate();
        }
        catch (IllegalStateException e)
        {
            // 会话已结束
        }
    }
}
