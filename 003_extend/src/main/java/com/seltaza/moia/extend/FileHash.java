/*
 * Wraps the path-to-FileProp map in a bean so FileScan can persist it with Kryo and restore it.
 */
package com.seltaza.moia.extend;

import java.io.Serializable;
import java.util.HashMap;

public class FileHash implements Serializable {

    public HashMap<String,FileProp> filemap;

    public HashMap<String,FileProp> getHashMapVal() {
        return filemap;
    }

    public void setHashMapVal(HashMap<String,FileProp> hashMapVal) {
        this.filemap=hashMapVal;
    }
}
