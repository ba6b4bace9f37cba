/*
 * Builds OS-specific command lists for starting jobs through a shell, with optional output
 * redirection, and for stopping them by process id, and reads a started process's id.
 * Platform.isWindows picks cmd /c or sh -c in each builder. getPid reads a private field of the
 * Process reflectively; on Windows that field is a native handle that kernel32's GetProcessId
 * turns into a pid through JNA.
 */
package com.seltaza.moia.control.agent.util;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Platform;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtil {
	
	/**
	 * JNA binding to kernel32; INSTANCE loads the library when the interface is first initialised.
	 */
	interface Kernel32 extends Library {
        Kernel32 INSTANCE = Native.loadLibrary("kernel32", Kernel32.class);
        
        int GetProcessId(Long hProcess);
    }
	
	/**
	 * 获取进程号(通过反射读取Process的内部字段),失败返回0
	 */
	public static int getPid(Process p) {
		if (Platform.isWindows()) {
			try {
				// On Windows the Process holds a native handle rather than a pid, so the handle
				// goes through GetProcessId.
				Field f = p.getClass().getDeclaredField("handle");
				f.setAccessible(true);
				int pid = Kernel32.INSTANCE.GetProcessId((Long) f.get(p));
				return pid;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			try {
				// Other platforms keep the pid directly in the private field.
				Field f = p.getClass().getDeclaredField("pid");
				f.setAccessible(true);
				int pid = (Integer) f.get(p);
				return pid;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Reached only when reflection or the native call throws; callers get 0 as the failure
		// value.
		return 0;
	}
	
	/**
	 * 获取调起作业的命令列表
	 */
	public static List<String> getCmdStartList(String cmdPath) {
		List<String> cmdList = new ArrayList<String>();
		if (Platform.isWindows()) {
            cmdList.add("cmd");
            cmdList.add("/c");
		} else {
			cmdList.add("sh");
			cmdList.add("-c");
		}
		cmdList.add(cmdPath);
		return cmdList;
	}
	
	/**
	 * 获取调起作业的命令列表(重定向输出日志)
	 */
	public static List<String> getRedirectCmdStartList(String cmdPath, String logPath, String logFlag) {
		List<String> cmdList = new ArrayList<String>();
		if (Platform.isWindows()) {
            cmdList.add("cmd");
            cmdList.add("/c");
            if ("1".equals(logFlag)) {
            	// With logFlag "1", stdout is appended (>>) to the log file and 2>&1 sends stderr
            	// with it; any other flag discards both.
            	cmdList.add(cmdPath.trim() + " " + ">" + ">" + "\"" + logPath + "\"" + " " + "2" + ">" + "&" + "1");
            } else {
            	cmdList.add(cmdPath + " " + ">" + "nul" + " " + "2" + ">" + "&" + "1");
            }
		} else {
			cmdList.add("sh");
			cmdList.add("-c");
			if ("1".equals(logFlag)) {
				cmdList.add(cmdPath + " " + ">" + ">" + shellQuote(logPath) + " " + "2" + ">" + "&" + "1");
			}else {
				cmdList.add(cmdPath + " " + ">" + "/dev/null" + " " + "2" + ">" + "&" + "1");
			}
		}
		
		return cmdList;
	}
	
	/**
	 * 将字符串作为单个sh参数引用
	 */
	private static String shellQuote(String s) {
		// Example: it's becomes 'it'\''s', which closes the quote, adds an escaped quote and
		// reopens it.
		return "'" + s.replace("'", "'\\''") + "'";
	}
	
	/**
	 * 获取作业停止的命令列表
	 */
	public static List<String> getCmdStopList(int pid) {
		List<String> cmdList = new ArrayList<String>();
		if (Platform.isWindows()) {
			cmdList.add("taskkill");
			cmdList.add("/F");
			// /T also ends the child processes of the pid, and /F forces termination.
			cmdList.add("/T");
			cmdList.add("/PID");
			cmdList.add(String.valueOf(pid));
		} else {
			cmdList.add("sh");
			cmdList.add("-c");
			// With the default "./", pid 42 gives .//bin/killProcess.sh 42.
			String moiaBasePath = System.getProperty("moia.base.path", "./");
			cmdList.add(moiaBasePath + File.separator + "bin" + File.separator + "killProcess.sh" + " " + pid);
		}
		return cmdList;
	}
}
