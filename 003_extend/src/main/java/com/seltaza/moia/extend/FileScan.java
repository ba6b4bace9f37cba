/*
 * Scans configured directories in a loop, tracks each file's size and modification time in a map
 * keyed by path, reports files that have stopped changing to the first reachable server over a
 * socket, and saves the map with Kryo between rounds. In each round main reads the XML config,
 * ParsingDirList expands [DATE] directories, and ReadPath walks each tree while ReadFile creates
 * or updates entries. SendFileHashMap then prunes and sends, and WriteFileHashMap persists the
 * result. The methods share static state: logger and GRunningDir must be set before any other
 * call, and DeleteFlag must be set before scanning because the scan stamps it and the send step
 * compares against it.
 */
package com.seltaza.moia.extend;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.serializers.BeanSerializer;
import com.esotericsoftware.kryo.serializers.JavaSerializer;
import com.esotericsoftware.kryo.serializers.MapSerializer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.xml.sax.SAXException;

public class FileScan {
    /**
     * File states stored in FileProp: NewFile is still being checked for stability, NormalFile is
     * ready to send, and SendFile has been accepted by a server.
     */
    public final static int NormalFile = 0;
    public final static int NewFile = 1;
    public final static int SendFile = 2;
    public final static String version = "5.05.006";

    /**
     * Assigned in main; every method logs through it, so calling any of them before main sets it
     * throws NullPointerException.
     */
    public static Logger logger = null;

    /**
     * Per-round mark stamped on every file seen during the scan; at send time, entries carrying
     * any other value are removed from the map.
     */
    public static int DeleteFlag;
    /**
     * Count of files found in NormalFile state this round; SendFileHashMap opens a connection only
     * when it is positive.
     */
    public static int NorFileNum;
    /**
     * Base directory taken from the run.dir system property; the config, log settings, saved map
     * and pid file are all resolved under it.
     */
    public static String GRunningDir;

    /**
     * 解析扫描目录列表，展开[DATE]日期宏
     */
    public static void ParsingDirList(List<String[]> dirlist, List<ScanDir> MacroDirList) {

        // Each row is read as [0] directory, [1] DataFile flag, [2] MaxRetry, and for [DATE] rows
        // also [3] date pattern, [4] days back and [5] days forward.
        for (int i = 0; i < dirlist.size(); i++) {
            String str[] = null;
            str = dirlist.get(i);
            String dir = str[0];
            ScanDir dirclass = new ScanDir();
            if (str[0].contains("[DATE]")) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
                // Uppercase D and Y are lowercased, so a pattern written as YYYYMMDD formats as
                // yyyyMMdd (calendar year, day of month) rather than week year and day of year.
                fmt.applyPattern(str[3].replace("D", "d").replace("Y", "y"));
                String nowdate;
                nowdate = fmt.format(calendar.getTime());
                dirclass.setDataFile(str[1]);
                dirclass.setMaxRetry(str[2]);
                dirclass.setScanDir(dir.replace("[DATE]", nowdate));

                MacroDirList.add(dirclass);
                logger.debug("待扫描dir:" + dirclass.getScanDir());

                // str[5]: 向后展开的天数
                for (int ii = Integer.parseInt(str[5]); ii > 0; ii--) {
                    calendar.add(Calendar.DATE, 1);

                    nowdate = fmt.format(calendar.getTime());
                    dirclass = new ScanDir();
                    dirclass.setDataFile(str[1]);
                    dirclass.setMaxRetry(str[2]);
                    dirclass.setScanDir(dir.replace("[DATE]", nowdate));
                    MacroDirList.add(dirclass);

                    logger.debug("待扫描dir:" + dirclass.getScanDir());
                }

                // The forward loop moved the calendar, so it is reset to now before stepping
                // backwards.
                calendar.setTime(new Date());

                // str[4]: 向前展开的天数
                for (int ii = Integer.parseInt(str[4]); ii > 0; ii--) {
                    calendar.add(Calendar.DATE, -1);

                    nowdate = fmt.format(calendar.getTime());
                    dirclass = new ScanDir();
                    dirclass.setDataFile(str[1]);
                    dirclass.setMaxRetry(str[2]);
                    dirclass.setScanDir(dir.replace("[DATE]", nowdate));
                    MacroDirList.add(dirclass);

                    logger.debug("待扫描dir:" + dirclass.getScanDir());
                }
            } else {
                dirclass = new ScanDir();
                dirclass.setDataFile(str[1]);
                dirclass.setMaxRetry(str[2]);
                dirclass.setScanDir(str[0]);
                MacroDirList.add(dirclass);

                logger.debug("待扫描dir:" + dirclass.getScanDir());
            }
        }
    }

    /**
     * Creates or updates the map entry for one file path and stamps it with the current DeleteFlag
     * so it survives pruning. Unreadable paths and directories are ignored and get no stamp.
     * DataFile 1 makes a file wait until it is unchanged across MaxRetry scans; for new entries,
     * any other value makes the file ready at once.
     */
    public static void ReadFile(HashMap fileMap, String filepath, String DataFile, String MaxRetry) {
        FileProp fileProp1 = null;
        File readfile = new File(filepath);
        if (readfile.canRead() == false) {
            return;
        }
        if (!readfile.isDirectory()) {
            if (fileMap.containsKey(readfile.getPath())) {
                logger.debug("已存在文件：" + readfile.getPath());
                fileProp1 = (FileProp) fileMap.get(readfile.getPath());

                // With DataFile 0, an existing entry keeps its status even if its size or time
                // changed; it is only counted and stamped.
                if (Integer.parseInt(DataFile) == 0) {
                    if (fileProp1.getFileStatus() == NormalFile) {
                        NorFileNum++;
                        logger.debug("文件待发送");
                    }
                    fileProp1.setFileDelete(DeleteFlag);
                    fileMap.put(readfile.getPath(), fileProp1);
                    return;
                }
                // Stability test: the same size and modification time as recorded at the previous
                // scan.
                if ((fileProp1.getFileSize() == readfile.length()) && (fileProp1.getFileDate() == readfile.lastModified())) {
                    if (fileProp1.getFileStatus() == NewFile) {
                        fileProp1.setRetry(fileProp1.getRetry() + 1);
                        // Example with MaxRetry "3": a new entry starts as NewFile with retry 0,
                        // and three unchanged scans raise retry to 1, 2 and 3. On the third it
                        // becomes NormalFile and is counted; any change before that resets retry
                        // to 0.
                        if (fileProp1.getRetry() >= Integer.parseInt(MaxRetry)) {
                            logger.debug("文件落地完成");
                            fileProp1.setFileStatus(NormalFile);
                            fileProp1.setRetry(0);
                            NorFileNum++;
                        }
                    } else if (fileProp1.getFileStatus() == NormalFile) {
                        NorFileNum++;
                        logger.debug("文件待发送");
                    } else {
                        logger.debug("文件已发送");
                    }
                } else {
                    // Any change, including to a file already sent, returns it to NewFile, so it
                    // is sent again once it settles.
                    logger.debug("文件发生变化");
                    fileProp1.setFileDate(readfile.lastModified());
                    fileProp1.setFileSize(readfile.length());
                    fileProp1.setFileStatus(NewFile);
                    fileProp1.setRetry(0);
                }
                fileProp1.setFileDelete(DeleteFlag);
                fileMap.put(readfile.getPath(), fileProp1);
            } else {
                logger.debug("新文件：" + readfile.getPath());
                fileProp1 = new FileProp();

                fileProp1.setFileDate(readfile.lastModified());
                fileProp1.setFileSize(readfile.length());
                fileProp1.setFileName(readfile.getPath());
                // Only the value 1 holds a new file back; every other value makes it NormalFile
                // immediately and counts it.
                if (Integer.parseInt(DataFile) == 1) {
                    fileProp1.setFileStatus(NewFile);
                } else {
                    fileProp1.setFileStatus(NormalFile);
                    NorFileNum++;
                }
                fileProp1.setRetry(0);
                fileProp1.setFileDelete(DeleteFlag);
                fileMap.put(readfile.getPath(), fileProp1);
            }
        }
    }

    /**
     * A file goes straight to ReadFile, while a directory has each readable child handled,
     * recursing into subdirectories so the whole tree is covered. Returns false only when the
     * starting path does not exist; the results of the recursive calls are ignored.
     */
    public static boolean ReadPath(HashMap fileMap, String dirpath, String DataFile, String MaxRetry) {

        String ScanDir = null;
        ScanDir = dirpath;

        logger.info("开始读取目录文件：" + dirpath);
        File file = new File(ScanDir);//读传递入当前读的目录。
        if (!file.exists()) {
            logger.info("输入路径不存在：" + ScanDir);
            return false;
        }
        if (file.isFile()) ReadFile(fileMap, file.getPath(), DataFile, MaxRetry);
        else if (file.isDirectory()) {

            File[] fileAry = file.listFiles();
            // listFiles returns null when the directory cannot be listed, and the directory is
            // then skipped.
            if (fileAry != null) {

                for (File readfile : fileAry) {
                    if (readfile.canRead() == true) {
                        ScanDir = readfile.getPath();
                        if (readfile.isFile()) ReadFile(fileMap, ScanDir, DataFile, MaxRetry);
                        else if (readfile.isDirectory()) ReadPath(fileMap, ScanDir, DataFile, MaxRetry);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Connects to the first server in serverList, tried in order, that accepts a connection. It
     * then walks the map, dropping entries not stamped this round and sending each NormalFile
     * entry, which is marked SendFile on success, and finishes with a closing message. Without a
     * connection, NormalFile entries are only logged and wait for a later round.
     */
    public static void SendFileHashMap(HashMap<String, FileProp> fileMap, List<String[]> serverList) throws IOException {
        int i;
        int Conn = 0;
        int j;
        Socket client = null;
        String[] Server;

        Writer writer = null;
        StringBuffer SendMsg;
        InputStream in = null;

        logger.info("文件发送并入库...");

        Iterator iter = fileMap.entrySet().iterator();
        FileProp fileProp1;
        StringBuffer RecvMsg;
        File f = new File(GRunningDir + File.separator + "data" + File.separator + "listfile.db");

        logger.info("待发送文件数： " + NorFileNum);
        // When nothing is ready, no connection is opened, so Conn stays 0 and the closing message
        // is skipped too.
        if (NorFileNum > 0) {
            for (i = 0; i < serverList.size(); i++) {
                try {
                    Server = serverList.get(i);
                    String ServerIP = Server[0];
                    String ServerPort = Server[1];
                    logger.info("连接服务端： " + ServerIP + ":" + ServerPort);
                    client = new Socket(ServerIP, Integer.parseInt(ServerPort));
                    writer = new OutputStreamWriter(client.getOutputStream());
                    in = client.getInputStream();
                    Conn = 1;
                    break;
                } catch (IOException e) {
                    logger.error("连接服务端失败!");
                }
            }
        }

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            fileProp1 = (FileProp) entry.getValue();
            // An entry not stamped this round was not seen by the scan (deleted, unreadable, or
            // its directory no longer configured). It is removed through the iterator so the loop
            // can continue.
            if (fileProp1.getFileDelete() != DeleteFlag) {
                logger.info("删除文件：" + fileProp1.getFileName());
                iter.remove();
            } else if (fileProp1.getFileStatus() == NormalFile) {
                if (Conn == 1) {
                    //发送文件名，文件长度
                    SendMsg = new StringBuffer();
                    RecvMsg = new StringBuffer();
                    // The body is |-separated: a fixed leading part, then the path, size and
                    // modification time formatted as yyyy/MM/dd HH:mm:ss, with a trailing |.
                    SendMsg.append("2110|2|1|");
                    SendMsg.append(fileProp1.getFileName());
                    SendMsg.append("|");
                    SendMsg.append(fileProp1.getFileSize());
                    SendMsg.append("|");
                    SendMsg.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(fileProp1.getFileDate()));
                    SendMsg.append("|");
                    // The byte length in the platform default encoding is zero-padded to four
                    // digits and prepended; for example, a 57-byte body gets the prefix 0057.
                    j = SendMsg.toString().getBytes().length;
                    String msglength = String.format("%04d", j);
                    SendMsg = SendMsg.insert(0, msglength);

                    try {
                        logger.debug("Send msg:" + SendMsg.toString());
                        writer.write(SendMsg.toString());
                        writer.flush();

                        byte[] buf = new byte[1024];
                        // The reply is read as a four-character length followed by that many more
                        // characters, so RecvMsg holds the length digits followed by the body.
                        if ((j = in.read(buf, 0, 4)) != -1) {
                            RecvMsg.append(new String(buf, 0, j));
                        }
                        logger.info("recvMsg: " + RecvMsg);
                        if ((j = in.read(buf, 0, Integer.parseInt(RecvMsg.toString()))) != -1) {
                            RecvMsg.append(new String(buf, 0, j));
                        }
                        logger.info("recvMsg: " + RecvMsg);
                        // If the character at index 5, the second one after the length digits, is
                        // 0, the reply counts as a rejection. The connection closes and Conn drops
                        // to 0, so later entries this round are only logged and the file stays
                        // NormalFile for the next round.
                        if (RecvMsg.length() >= 6 && (RecvMsg.substring(5, 6).equals("0")) == true) {
                            logger.error("File register Failed:" + RecvMsg.toString());
                            in.close();
                            writer.close();
                            client.close();
                            Conn = 0;
                            continue;
                        }

                    } catch (IOException e) {
                        // An I/O failure has the same effect as a rejection: the connection is
                        // closed and the remaining files wait for the next round.
                        logger.error("发送文件失败:" + fileProp1.getFileName());
                        in.close();
                        writer.close();
                        client.close();
                        Conn = 0;
                        continue;
                    }

                    // Reached only after a reply that was not rejected; SendFile entries are not
                    // sent again unless the file changes.
                    fileProp1.setFileStatus(SendFile);
                    fileMap.put(fileProp1.getFileName(), fileProp1);
                    logger.info("发送文件成功:" + fileProp1.getFileName() + "    SIZE:" + fileProp1.getFileSize());
                } else {
                    logger.info("待发送文件:" + fileProp1.getFileName() + "    SIZE:" + fileProp1.getFileSize());
                }
            } else if (fileProp1.getFileStatus() == SendFile) {
                logger.info("已发送文件:" + fileProp1.getFileName() + "    SIZE:" + fileProp1.getFileSize());
            } else {
                logger.info("新文件:" + fileProp1.getFileName() + "    SIZE:" + fileProp1.getFileSize());
            }
        }
        if (Conn == 1) {
            //通知
            SendMsg = new StringBuffer();
            RecvMsg = new StringBuffer();
            SendMsg.append("2110|1||");

            String msglength = String.format("%04d", SendMsg.length());
            SendMsg = SendMsg.insert(0, msglength);

            logger.debug("Send msg:" + SendMsg.toString());
            writer.write(SendMsg.toString());
            writer.flush();

            writer.close();
            in.close();
            client.close();
        }
    }

    /**
     * Wraps the map in FileHash and writes it with Kryo to data/listfile.db, replacing the file's
     * contents. An empty map returns before writing, so the previous file stays in place.
     */
    public static void WriteFileHashMap(HashMap fileMap) {

        logger.info("准备写入DB文件");

        try {
            if (fileMap.isEmpty())/*内容为空直接返回*/ return;

            FileHash filehash = new FileHash();
            filehash.setHashMapVal(fileMap);

            Kryo kryo = new Kryo();


            // The registration must match the one in ReadFileHashMap for the saved file to read
            // back.
            kryo.register(FileHash.class, new BeanSerializer(kryo, FileHash.class));

            File f = new File(GRunningDir + File.separator + "data" + File.separator + "listfile.db");
            Output output = new Output(new FileOutputStream(f));
            kryo.writeObject(output, filehash);
            output.close();
        } catch (FileNotFoundException e) {
            logger.error("写入文件失败");
        } catch (IOException e) {
            logger.error("写入文件失败");
        }

    }

    /**
     * Loads the saved map at startup. hashMap is cleared and refilled only after a full successful
     * read, so a missing file or any read error, runtime errors included, leaves it unchanged.
     */
    public static void ReadFileHashMap(HashMap hashMap) {

        logger.info("DB文件数据读取...");

        try {
            Kryo kryo = new Kryo();

            kryo.register(FileHash.class, new BeanSerializer(kryo, FileHash.class));

            File f = new File(GRunningDir + File.separator + "data" + File.separator + "listfile.db");
            if (f.canRead()) {
                Input input = new Input(new FileInputStream(f));
                try {
                    FileHash filehash = kryo.readObject(input, FileHash.class);

                    hashMap.clear();
                    hashMap.putAll(filehash.getHashMapVal());
                } finally {
                    input.close();
                }
            }
        } catch (FileNotFoundException e) {
            logger.error("读取文件失败");
        } catch (IOException e) {
            logger.error("读取文件失败");
        } catch (RuntimeException e) {
            logger.error("读取文件失败");
        }
    }

    /**
     * Reads the same file as a plain HashMap with non-null String keys and nullable values of
     * clazz, using a MapSerializer. It returns null if opening or reading fails, after printing
     * the stack trace.
     */
    public static <T> Object getSerializableMap(Class<T> clazz) {

        Kryo kryo = new Kryo();
        MapSerializer serializer = new MapSerializer();

        serializer.setKeyClass(String.class, new JavaSerializer());
        serializer.setKeysCanBeNull(false);

        serializer.setValueClass(clazz, new BeanSerializer(kryo, clazz));
        serializer.setValuesCanBeNull(true);
        kryo.register(HashMap.class, serializer);
        kryo.register(clazz, new BeanSerializer(kryo, clazz));

        HashMap simple = null;

        try {
            File f = new File(GRunningDir + File.separator + "data" + File.separator + "listfile.db");
            Input input = new Input(new FileInputStream(f));

            simple = kryo.readObject(input, HashMap.class, serializer);
            logger.info(input);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return simple;
    }

    public static void registPid() throws IOException {

        // On common JVMs this name has the form pid@host, so the part before @ is taken as the
        // process id.
        String name = ManagementFactory.getRuntimeMXBean().getName();

        String pid = name.split("@")[0];

        File f = new File(GRunningDir + File.separator + "data" + File.separator + "FileScan.pid");

        // FileWriter truncates, so data/FileScan.pid holds only the current process id.
        FileWriter fw = new FileWriter(f);

        BufferedWriter writer = new BufferedWriter(fw);

        writer.write(pid);

        writer.flush();

        writer.close();

    }


    public static void main(String[] args)
            throws InterruptedException, IOException, ParserConfigurationException, SAXException {
        HashMap<String, FileProp> fileMap = new HashMap();
        List<ScanDir> MacroDirList;
        GRunningDir = System.getProperty("run.dir");
        String XmlFile = GRunningDir + "/etc/MOIA_EXT.xml";
        String ScanDir;
        String DataFile;
        String MaxRetry;
        ReadXmlFile xml;
        String LogFile = GRunningDir + File.separator + "etc" + File.separator + "log4j.properties";

        logger = Logger.getLogger(FileScan.class.getName());
        PropertyConfigurator.configure(LogFile);
        // With no arguments, or a first argument other than -p or -P, the program runs as the
        // scanning loop; otherwise args[1] is scanned and sent once.
        if (args.length == 0 || !(args[0].equals("-p") || args[0].equals("-P"))) {
            registPid();

            ReadFileHashMap(fileMap);

            while (true) {
                logger.info("<----    文件扫描服务开始扫描 V" + version + "          ----> ");
                logger.info("读取配置文件参数:" + XmlFile);
                // The config is reread every round, so changes to directories, servers or scan
                // time take effect without a restart, and [DATE] directories follow the current
                // date.
                MacroDirList = new ArrayList();
                List<String> filepath = new ArrayList();

                xml = new ReadXmlFile(XmlFile);
                ParsingDirList(xml.getGDirList(), MacroDirList);

                Random random = new Random();
                // A new mark for this round; entries whose stamp differs from it when
                // SendFileHashMap runs are removed.
                DeleteFlag = random.hashCode() % 100000;
                NorFileNum = 0;
                for (int i = 0; i < MacroDirList.size(); i++) {
                    ScanDir dir = null;
                    dir = MacroDirList.get(i);
                    ScanDir = dir.getScanDir();
                    DataFile = dir.getDataFile();
                    MaxRetry = dir.getMaxRetry();
                    // Errors are caught per directory, so one failing directory does not stop the
                    // scan of the others.
                    try {
                        ReadPath(fileMap, ScanDir, DataFile, MaxRetry);
                    } catch (Exception e) {
                        logger.info(e.getStackTrace());
                    }
                }
                try {
                    // Sending comes before saving so that SendFile states are persisted; if
                    // sending throws, the save is skipped this round.
                    SendFileHashMap(fileMap, xml.getGServerList());
                    WriteFileHashMap(fileMap);
                } catch (Exception e2) {
                    logger.info(e2.getStackTrace());
                }

                logger.info("sleep " + Integer.parseInt(xml.getScanTime()) + " sec");

                // ScanTime is in seconds and is converted to milliseconds for the sleep.
                Thread.sleep(Integer.parseInt(xml.getScanTime()) * 1000);
            }
        } else {
            SendOnePath(args[1]);
        }

    }

    /**
     * One-shot run over a single path with a fresh empty map and DataFile "0", so every file found
     * becomes NormalFile and is sent regardless of earlier rounds. Nothing is loaded from or saved
     * to listfile.db, and logging relies on main having set logger.
     */
    public static void SendOnePath(String path)
            throws InterruptedException, IOException, ParserConfigurationException, SAXException {
        String ScanDir = path;
        HashMap fileMap = new HashMap();
        GRunningDir = System.getProperty("run.dir");
        String XmlFile = GRunningDir + "/etc/MOIA_EXT.xml";
        String LogFile = GRunningDir + File.separator + "etc" + File.separator + "log4j.properties";
        PropertyConfigurator.configure(LogFile);
        ReadXmlFile xml = new ReadXmlFile(XmlFile);

        Random random = new Random();
        DeleteFlag = random.hashCode() % 100000;
        NorFileNum = 0;
        String DataFile = "0";
        String MaxRetry = "3";
        logger.info("Begin Scan Path:" + path);
        // Stops without connecting when the path does not exist.
        if (ReadPath(fileMap, ScanDir, DataFile, MaxRetry) == false) return;
        logger.info("Begin Send Path");
        SendFileHashMap(fileMap, xml.getGServerList());
        logger.info("Scan Path ok");
    }


}
