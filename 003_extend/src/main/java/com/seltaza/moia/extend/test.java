/*
 * Writes a FileHash holding one FileProp entry with Kryo to data/listfile.db under the directory
 * named by the `run.dir` system property. It then reads the file back and prints each entry's file
 * name and date.
 */
package com.seltaza.moia.extend;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.serializers.BeanSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class test {
	public static String GRunningDir = null;
	public static void main(String[] args) throws FileNotFoundException {
		// If `run.dir` is unset this is null, and the path below then begins with the text "null".
		GRunningDir = System.getProperty("run.dir");
		HashMap<String, FileProp> map=new HashMap<>();
		FileHash filehash=new FileHash();
		filehash.setHashMapVal(map);
		FileProp fiprop=new FileProp();
		fiprop.setFileDate(234524525);
		fiprop.setFileSize(12341234);
		fiprop.setFileName("/test/file");
		fiprop.setFileStatus(1);
		fiprop.setRetry(0);
		fiprop.setFileDelete(1);
		filehash.filemap.put("1", fiprop);
	     Kryo kryo = new Kryo(); // 创建一个kryo工具，将对象存进文件
	     // BeanSerializer makes Kryo write FileHash through its bean getters and setters.
	     kryo.register(FileHash.class, new BeanSerializer(kryo, FileHash.class));
			File f = new File(GRunningDir + File.separator + "data"
					+ File.separator + "listfile.db");
			Output output = new Output(new FileOutputStream(f));
	        kryo.writeObject(output, filehash);
	        // Output buffers its writes, so it must be closed or flushed before the file is read
	        // back.
	        output.close();


	        Input input = new Input(new FileInputStream(f));
	        // Reading uses the same Kryo instance, so the registered BeanSerializer decodes what
	        // it wrote.
	        FileHash sfilehash = kryo.readObject(input, FileHash.class);
			for (Iterator iter = sfilehash.filemap.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				FileProp fileprop=(FileProp)entry.getValue();
				System.out.println("filename:"+fileprop.getFileName());
				System.out.println("date:"+fileprop.getFileDate());
				
			}
	}

}
