package com.tencent.huanji.utils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a list of JCE structs in a file (such as apk.jce): the list is written as one JCE list
 * field with tag 0.
 */
public class JceFileUtils {

    /** Writes the list, making the folder if needed; false when the file can't be written. */
    public static boolean save(String path, List<? extends JceStruct> list) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf-8");
        os.write(list, 0);
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(os.toByteArray());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The list saved at path, each element a new clazz; empty when the file is missing or bad. */
    @SuppressWarnings("unchecked")
    public static <T extends JceStruct> ArrayList<T> readList(String path, Class<T> clazz) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                data.write(buf, 0, n);
            }
            JceInputStream is = new JceInputStream(data.toByteArray());
            is.setServerEncoding("utf-8");
            Object list = is.read(Collections.singletonList(clazz.getDeclaredConstructor().newInstance()), 0, false);
            return list == null ? new ArrayList<T>() : (ArrayList<T>) list;
        } catch (Exception e) {
            return new ArrayList<T>();
        }
    }
}
