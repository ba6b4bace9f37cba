/*
 * Starts or stops the agent process from the command line. Start checks the required JVM
 * properties log.root and moia.base.path, loads conf/config.properties under the base path into
 * system properties and GlobalConstants, creates the data directory tree, then launches the two
 * worker threads. Settings are read back from system properties, so init must finish before
 * startServer. Stop reads the agent address and port from the same file and sends a fixed framed
 * stop message to that port.
 */
package com.seltaza.moia.control.agent.startup;

import com.seltaza.moia.control.agent.clm.MClmThread;
import com.seltaza.moia.control.agent.constants.GlobalConstants;
import com.seltaza.moia.control.agent.ctrl.MCtrlThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <p>
 * 描述：MOIA Agent启动引导类
 * </p>
 * 
 */
public class Bootstrap {

    /**
     * Single shared instance, created lazily on the first main call.
     */
    private static Bootstrap daemon = null;
    private static Logger logger = Logger.getLogger(Bootstrap.class);

    // 主方法，最后一个参数为start（默认）或stop
    // stop通过向Agent侦听端口发送停止报文实现
    public static void main(java.lang.String args[]) throws InterruptedException {
        if (daemon == null) {
            daemon = new Bootstrap();
        }

        try {
            String command = "start";
            if (args.length > 0) {
                // Only the last argument is used as the command, so earlier arguments are ignored;
                // with no arguments the command defaults to start.
                command = args[args.length - 1];
            }
            if (command.equals("start")) {
                logger.info("Start server");
                daemon.init();
                daemon.startServer();
            } else if (command.equals("stop")) {
                logger.info("Stop server");
                // Stop needs only the boot properties, so it skips the config loading and
                // directory creation that init performs.
                daemon.checkBootParam();
                daemon.stopServer();
            } else {
                logger.error(new StringBuilder("Bootstrap: command \"").append(command).append("\" does not exist.").toString());
                logger.error("exit");
            }
        } catch (Throwable t) {
            // Every failure, including the bare exceptions from checkBootParam, ends here as a
            // printed stack trace.
            t.printStackTrace();
        }

    }

    /**
     * 辅助初始化
     */
    public void init() throws Exception {

        // 检查在JVM启动中指定的启动参数
        checkBootParam();

        // 读取配置文件
        initByCfgFile();

        // 创建数据目录
        createDataDir();
    }

    /**
     * 基于配置文件做初始化
     */
    private void initByCfgFile() throws Exception {
        String moiaBasePath = System.getProperty("moia.base.path");
        // The config file path is <base>/conf/config.properties, built with the platform
        // separator.
        String confFilePath = new StringBuilder(moiaBasePath).append(File.separator).append("conf").append(File.separator).append("config.properties").toString();
        Properties prop = new Properties();
        InputStream is = new BufferedInputStream(new FileInputStream(confFilePath));
        prop.load(is);
        String serverIp = prop.getProperty("server.ip.address");
        String serverSocketPort = prop.getProperty("server.socket.port");
        String backupServerIp = prop.getProperty("multi.server.ip.address");
        String backupServerSocketPort = prop.getProperty("multi.server.socket.port");
        // A missing or empty backup IP or port means a single server; when both are present the
        // type is multi and both values are published as system properties.
        if (backupServerIp == null || "".equals(backupServerIp) || backupServerSocketPort == null || "".equals(backupServerSocketPort)) {
            GlobalConstants.serverClusterType = "single";
            logger.info("Server cluster type:single server");
        } else {
            GlobalConstants.serverClusterType = "multi";
            logger.info("Server cluster type:multi server");
            
            System.setProperty("multi.server.ip.address", backupServerIp);
            System.setProperty("multi.server.socket.port", backupServerSocketPort);
        }

        GlobalConstants.avbServerIp = serverIp;
        // A missing or non-numeric server.socket.port makes parseInt throw, which aborts init
        // before any thread starts.
        GlobalConstants.avbServerPort = Integer.parseInt(serverSocketPort);

        String agentSocketPort = prop.getProperty("agent.socket.port");

        System.setProperty("server.ip.address", serverIp);
        System.setProperty("server.socket.port", serverSocketPort);
        // System.setProperty throws NullPointerException for a null value, so server.ip.address
        // and agent.socket.port must be present in config.properties.
        System.setProperty("agent.socket.port", agentSocketPort);
        // AGT通讯编码,默认为GBK
        System.setProperty("agent.socket.encode", prop.getProperty("agent.socket.encode", "GBK"));

        // DS的执行模式,默认为API
        System.setProperty("ds.execute.mode", prop.getProperty("ds.execute.mode", "API"));
        // Optional keys are copied only when present, so an absent key leaves any value already
        // set with -D untouched.
        if (prop.getProperty("ds.multi.invok") != null) { System.setProperty("ds.multi.invok", prop.getProperty("ds.multi.invok")); }
        if (prop.getProperty("ds.limit.warn") != null) { System.setProperty("ds.limit.warn", prop.getProperty("ds.limit.warn")); }
        // DS的Status执行循环时间
        if (prop.getProperty("status.loop.between") != null) { System.setProperty("status.loop.between", prop.getProperty("status.loop.between")); }
        // Debug日志级别
        if (prop.getProperty("job.log.level") != null) { System.setProperty("job.log.level", prop.getProperty("job.log.level")); }
        // Oracle的proc专用帐号
        if (prop.getProperty("oracle.proc.dba") != null) { System.setProperty("oracle.proc.dba", prop.getProperty("oracle.proc.dba")); }
        is.close();
    }

    /**
     * 检查指定的启动参数
     */
    private void checkBootParam() throws Exception {
        // 检查参数里是否有指定的日志输出路径 -Dlog.root=
        if (System.getProperty("log.root") == null) {
            // The thrown Exception carries no message, so this log line is the only record of
            // which property was missing.
            logger.error("Cannot found boot param -Dlog.root");
            // 标记异常
            throw new Exception();
        }

        // 检查参数里是否有指定的基础路径 -Dmoia.base.path=
        if (System.getProperty("moia.base.path") == null) {
            logger.error("Cannot found boot param -Dmoia.base.path");
            // 标记异常
            throw new Exception();
        }
    }

    /**
     * 创建数据目录
     */
    private void createDataDir() throws Exception {
        // 获取数据目录的父目录
        String moiaBasePath = System.getProperty("moia.base.path", "./");
        // Unlike initByCfgFile, this falls back to ./ when moia.base.path is unset, although init
        // has already required it.
        String moiaDataPath = new StringBuilder(moiaBasePath).append(File.separator).append("data").toString();
        // APT文件目录
        String aptFilePath = new StringBuilder(moiaDataPath).append(File.separator).append("apt_file").toString();
        // 交易日志目录
        String jobInfoFilePath = new StringBuilder(moiaDataPath).append(File.separator).append("job_info").toString();
        // 交易进程目录
        String jobRunFilePath = new StringBuilder(moiaDataPath).append(File.separator).append("job_run").toString();
        // 交易重发文件目录
        String jobResendFilePath = new StringBuilder(moiaDataPath).append(File.separator).append("job_resend").toString();
        // data目录
        File dirFile = new File(moiaDataPath);
        // mkdir creates one level only and its result is not checked, so data must be created
        // before its four subdirectories, which follow in this order.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        // APT文件目录
        dirFile = new File(aptFilePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        // 交易日志目录
        dirFile = new File(jobInfoFilePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        // 交易进程目录
        dirFile = new File(jobRunFilePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        // 交易重发文件目录
        dirFile = new File(jobResendFilePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        // Published as system properties so the four paths are available process-wide after init.
        System.setProperty("ds.apt.file.path", aptFilePath);
        System.setProperty("job.info.file.path", jobInfoFilePath);
        System.setProperty("job.run.file.path", jobRunFilePath);
        System.setProperty("job.resend.file.path", jobResendFilePath);
    }

    /**
     * 启动
     * 
     * @throws Exception
     */
    public void startServer() throws Exception {
        // 主控线程
        Thread mClmThread = new Thread(new MClmThread(), "MClmThread");
        // Both threads start without a join, so startServer returns at once; being non-daemon
        // threads created from main, they keep the JVM alive while they run.
        mClmThread.start();
        // Socket服务管理线程
        Thread mCtrlThread = new Thread(new MCtrlThread(), "MCtrlThread");
        mCtrlThread.start();
    }

    /**
     * 停止服务
     * 
     * @throws Exception
     */
    public void stopServer() throws Exception {
        Properties prop = new Properties();
        String moiaBasePath = System.getProperty("moia.base.path");
        // A missing or empty base path ends the JVM with status 1 here rather than throwing.
        if (moiaBasePath == null || "".equals(moiaBasePath)) {
            System.out.println("Cannot find env:moia.base.path,program will exit");
            System.exit(1);
        }
        String confFilePath = new StringBuilder(moiaBasePath).append(File.separator).append("conf").append(File.separator).append("config.properties").toString();
        // 读取配置文件
        String agentIp = "";
        String agentSocketPort = "";
        try {
            InputStream is = new BufferedInputStream(new FileInputStream(confFilePath));
            prop.load(is);
            agentIp = prop.getProperty("agent.ip.address");
            agentSocketPort = prop.getProperty("agent.socket.port");
            is.close();
            // The connection goes to agent.ip.address and agent.socket.port, the agent's own
            // listener, not the server address.
            Socket client = new Socket(agentIp, Integer.parseInt(agentSocketPort));
            Writer writer = new OutputStreamWriter(client.getOutputStream());
            // Frames the stop code the same way as the encoder: "3100" is 4 characters, so the
            // length header is "0004" and the text sent is "00043100".
            String msgBodyLenStr = String.format("%04d", "3100".length());
            writer.write(new StringBuilder(msgBodyLenStr).append("3100").toString());
            writer.flush();
            writer.close();
            logger.info("Server has been stopped");
        } catch (IOException ex) {
            logger.error("Stop server failed");
            ex.printStackTrace();
            System.exit(1);
        }
    }

}
