/*
 * Helpers for Android file system work: reading and writing files; moving, copying, renaming and
 * deleting files and folder trees; splitting path strings; measuring sizes; and copying bundled
 * assets to storage. Writers call makeDirs first so parent folders exist. moveFile falls back to
 * copyFile plus deleteFile when a plain rename fails. Path-string helpers split on File.separator
 * and the last "." without touching disk. Failure handling varies: some methods throw IOException,
 * some wrap it in RuntimeException, and some print the trace and return false.
 */
package com.framework.base.fw.utils.miscutils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    // 后缀分隔符
    public final static String FILE_SUFFIX_SEPARATOR = ".";

    // 读取文件全部内容
    public static String readFile(String filePath) throws IOException {
        File targetFile = new File(filePath);
        StringBuilder result = new StringBuilder();
        // 判断是否是一个文件
        if(targetFile.isFile() && targetFile.exists()){
            FileInputStream inputStream = new FileInputStream(filePath);
            // 读取文件内容
            byte [] tempByte = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads 1024 bytes at a time, stopping when read returns -1 at end of file.
            int hasRead = inputStream.read(tempByte);
            while(hasRead > 0){
                bytes.write(tempByte, 0, hasRead);
                hasRead = inputStream.read(tempByte);
            }
            inputStream.close();
            // Decodes the collected bytes with the platform default charset.
            result.append(bytes.toString());
        }else{
            throw new FileNotFoundException("file not exist: " + filePath);
        }

        return result.toString();
    }

    public static void writeFile(String filePath, String data) throws IOException {
        // Empty content is rejected before anything touches disk, and null data throws
        // NullPointerException.
        if (data.isEmpty()) {
            throw new IOException("content is empty");
        }

        FileWriter fo = null;
        try {
            makeDirs(filePath);
            // Removes whatever is at the path first, so the new text replaces old content. If the
            // path names a folder, its whole tree is deleted.
            deleteFile(filePath);
            fo = new FileWriter(filePath);
            fo.write(data);
        } catch (IOException e) {
            // Write failures reach the caller as unchecked RuntimeException rather than
            // IOException.
            throw new RuntimeException("IOException occurred. ", e);
        }  finally {
            IoUtils.close(fo);
        }
    }

    public static void writeFile(String filePath, InputStream inputStream) throws IOException {
        writeFile(filePath, inputStream, false);
    }
    public static void writeFile(String filePath, InputStream inputStream, boolean writeOnExit) throws IOException {
        // A null path yields a null File, and the next overload then throws NullPointerException
        // at getAbsolutePath.
        File file = (filePath != null) ? new File(filePath) : null;
        writeFile(file, inputStream, writeOnExit);
    }

    public static void writeFile(File file, InputStream inputStream) throws IOException {
        writeFile(file, inputStream, false);
    }
    public static void writeFile(File file, InputStream inputStream, boolean writeOnExit) throws IOException {
        FileOutputStream outputStream = null;
        try {
            makeDirs(file.getAbsolutePath());
            // writeOnExit is the stream's append flag: true adds to the existing content, false
            // truncates it.
            outputStream = new FileOutputStream(file, writeOnExit);
            byte [] tempByte = new byte[1024];
            int nBytesRead = 0;
            while((nBytesRead = inputStream.read(tempByte)) != -1) {
                outputStream.write(tempByte, 0, nBytesRead);
            }
            outputStream.flush();
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException", e);
        } finally {
            IoUtils.close(outputStream);
            // The caller's inputStream is closed here as well, so it cannot be reused after the
            // call.
            IoUtils.close(inputStream);
        }
    }

    /************************************************************************************************************************
     *
     * 该方法是重命名文件路径的。srcFilePath原文件路径，destFilePath新文件路径。
     * 例如：将D盘下的tmp.txt文件移动到E盘，命名为1.txt则调用的方法是：moveFile("D:/tmp.txt","E:/1.txt")。
     *
     *************************************************************************************************************************/
    public static void moveFile(String srcFilePath, String destFilePath) throws IOException {
        // Empty paths are rejected, and null paths throw NullPointerException from isEmpty.
        if (srcFilePath.isEmpty() || destFilePath.isEmpty()) {
            throw new RuntimeException("Both srcFilePath and destFilePath cannot be null.");
        }
        moveFile(new File(srcFilePath), new File(destFilePath));
    }

    public static void moveFile(File srcFile, File destFile) throws IOException {
        // renameTo can fail, for example across file systems; the content is then copied and the
        // source deleted. If the copy throws, the source stays in place.
        if (!srcFile.renameTo(destFile)) {
            copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
            deleteFile(srcFile.getAbsolutePath());
        }
    }

    /************************************************************************************************************************
     * 将文件从srcFilePath 复制到 destFilePath
     *************************************************************************************************************************/
    public static void copyFile(String srcFilePath, String destFilePath) throws IOException {
        FileInputStream inputStream = new FileInputStream(srcFilePath);
        // Overwrites any existing destination, and writeFile closes this stream.
        writeFile(destFilePath, inputStream);
    }

    // 重命名文件，保留原后缀，name 为新的文件名前缀；文件夹直接使用 name 作为新名称
    public static void renameFile(File file, String name) throws IOException {
        File newFile;
        if (file.isDirectory()) {
            newFile = new File(file.getParentFile(), name);
        } else {
            // Only the text after the last dot is kept. "report.txt" with name "draft" becomes
            // "draft.txt", "a.tar.gz" becomes "draft.gz", and "Makefile" becomes "draft".
            int suffixIndex = file.getName().lastIndexOf('.');
            String newName = suffixIndex != -1 ? name + file.getName().substring(suffixIndex) : name;
            newFile = new File(file.getParentFile(), newName);
        }
        if (!file.renameTo(newFile)) {
            throw new IOException("rename error");
        }
    }


    // 获取不带后缀的文件名
    public static String getFileNameWithoutSuffix(String pathname) {
        if (pathname.isEmpty()) return pathname;
        String result = pathname;
        // A dot counts as a suffix only after the last separator. "/sdcard/x.txt" gives "x".
        // "/sdcard/a.b/readme" has its dot at 9 and its separator at 11, so it gives "readme".
        int suffixIndex = pathname.lastIndexOf(FILE_SUFFIX_SEPARATOR);
        int pathIndex = pathname.lastIndexOf(File.separator);
        if (pathIndex == -1) {
            if (suffixIndex != -1) {
                result = pathname.substring(0, suffixIndex);
            } else {
                result = pathname;
            }
        } else {
            if (suffixIndex == -1) {
                result = pathname.substring(pathIndex + 1);
            } else {
                if (pathIndex < suffixIndex) {
                    result = pathname.substring(pathIndex + 1, suffixIndex);
                } else {
                    result = pathname.substring(pathIndex + 1);
                }
            }
        }
        return result;
    }

    // 获取带后缀的文件名
    public static String getFileName(String pathname) {
        if (pathname.isEmpty()) return pathname;
        String result = pathname;
        int index = pathname.lastIndexOf(File.separator);
        if (index != -1) {
            // A path ending in a separator gives "".
            result = pathname.substring(index + 1);
        }
        return result;
    }

    // 获取文件目录名称
    public static String getFolderName(String pathname) {
        if (pathname.isEmpty()) return pathname;
        String result = pathname;
        int index = pathname.lastIndexOf(File.separator);
        if (index != -1) {
            // A root-level path such as "/x.txt" has its separator at 0, so it gives "", the same
            // as a bare "x.txt".
            result = pathname.substring(0, index);
        } else {
            result = "";
        }
        return result;
    }

    // 获取文件后缀名
    public static String getFileSuffix(String pathname) {
        if (pathname.isEmpty()) return pathname;
        String result = pathname;
        int index = pathname.lastIndexOf(FILE_SUFFIX_SEPARATOR);
        int pathIndex = pathname.lastIndexOf(File.separator);
        if (index == -1) {
            result = "";
        } else {
            // "/a.b/c" gives "", "x.tar.gz" gives "gz", and "name." gives "".
            if (pathIndex < index) {
                result = pathname.substring(index + 1);
            } else {
                result = "";
            }
        }
        return result;
    }

    // 创建文件夹目录
    public static boolean makeDirs(String pathname) {
        // pathname is treated as a file path and only its parent is created, so passing the folder
        // "a/b" creates just "a".
        String folderName = getFolderName(pathname);
        // Returns false when there is no folder part, as in "x.txt" or "/x.txt". The writeFile
        // callers ignore this result and still attempt the write.
        if (folderName.isEmpty()) return false;

        File dir = new File(folderName);
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }

    // 判断文件是否存在
    public static boolean isFileExist(String pathname) {
        boolean result = false;
        if (pathname.isEmpty()) return result;
        File file = new File(pathname);

        result = file.exists() && file.isFile();
        return result;
    }

    // 判断文件夹是否存在
    public static boolean isFolderExist(String pathname) {
        boolean result = false;
        if (pathname.isEmpty()) return result;
        File file = new File(pathname);

        result = file.exists() && file.isDirectory();
        return result;
    }

    // 删除文件，可以是文件或文件夹
    public static boolean deleteFile(String pathname) {
        // An empty or nonexistent path counts as already deleted and returns true.
        if (pathname.isEmpty()) return true;

        File file = new File(pathname);
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        // Something that exists but is neither a file nor a folder returns false.
        if (!file.isDirectory()){
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            // Child results are ignored; if any child survives, the final delete of the now
            // non-empty folder returns false.
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()){
                    deleteFile(f.getAbsolutePath());
                }
            }
        }

        return file.delete();
    }

    /**
     * Unlike the String overload, there is no empty-path check, and a null file throws
     * NullPointerException. Recursion covers every child, and only the top-level delete result is
     * returned.
     */
    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }

        if (!file.isDirectory()){
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (File f : files) {
                    deleteFile(f);
                }
                return file.delete();
            } else {
                return file.delete();
            }
        }

        return false;
    }

    // 罗列文件夹下的所有文件，并返回绝对路径
    public static List<String> listFile(String pathname) {
        // Lists direct children only, without recursion. A missing path or a plain file gives an
        // empty list.
        File temp = new File(pathname);
        File[] files = temp.listFiles();
        if (files == null) {
            return new ArrayList<String>();
        }

        List<String> result = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            result.add(files[i].getAbsolutePath());
        }

        return result;
    }

    // 获取文件大小
    public static long getFileSize(String pathname) {
        // Returns -1 for an empty, missing or folder path, which keeps these apart from a 0-byte
        // file.
        long size = -1;
        if (pathname.isEmpty()) return size;
        File file = new File(pathname);
        if (file.exists() && file.isFile()) {
            size = file.length();
        }

        return size;
    }

    // 获取文件夹大小
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for an unreadable folder or a non-folder. The resulting
            // NullPointerException is caught here, so that level contributes only what it had
            // summed so far.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    private static String getAbsolutePath(File file) {
        return (file == null) ? "" : file.getAbsolutePath();
    }

    /**
     * 获取根目录的路径
     *
     * @return 根目录绝对路径, 不存在时返回空字符串
     */
    public static String getRootPath() {
        // Android's getRootDirectory gives the system partition root, and a null result becomes
        // "".
        return getAbsolutePath(Environment.getRootDirectory());
    }

    // 将文件夹 srcPathName 复制到 destPathName 目录中
    public static boolean copyFolder(String srcPathName, String destPathName) {
        boolean ret = false;
        try {
            File dest = new File(destPathName);
            // The destination tree is created when missing, and failing to create it returns
            // false.
            if(!dest.exists()) {
                ret = dest.mkdirs();
                if(!ret) {
                    return false;
                }
            }

            File f = new File(srcPathName);
            // If the source is not a readable folder, list returns null, and the loop's
            // NullPointerException is caught, returning false.
            String[] fList = f.list();

            for(String item : fList) {
                File newFile;
                if(srcPathName.endsWith(File.separator)) {
                    newFile = new File(srcPathName + item);
                } else {
                    newFile = new File(srcPathName + File.separator + item);
                }
                if(newFile.isDirectory()) {
                    // Subfolders are copied recursively, and the first failure aborts the whole
                    // copy.
                    if(!copyFolder(srcPathName + "/" + item, destPathName + "/" + item)) {
                        return false;
                    }
                } else {
                    // A missing, non-file or unreadable child stops the copy with false, leaving
                    // earlier copies in place.
                    if(!newFile.exists()) {
                        return false;
                    }
                    if(!newFile.isFile()) {
                        return false;
                    }
                    if(!newFile.canRead()) {
                        return false;
                    }

                    FileInputStream input = new FileInputStream(newFile);
                    // Overwrites an existing file of the same name in the destination.
                    FileOutputStream output = new FileOutputStream(destPathName + "/" + newFile.getName());

                    byte[] buffer = new byte[1024];
                    int nBytesRead;
                    while((nBytesRead=input.read(buffer)) != -1) {
                        output.write(buffer, 0, nBytesRead);
                    }

                    input.close();
                    output.flush();
                    output.close();
                }
            }

            ret = true;
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }

        return ret;
    }

    public static boolean copyAssetsToDst(Context context, String srcPath, String dstPath) {
        boolean result = true;
        try {
            // A path with no listed children is handled as a single asset file and opened
            // directly.
            String fileNames[] = context.getAssets().list(srcPath);
            if(fileNames.length > 0) {
                File file = new File(dstPath);
                if(!file.exists())
                    file.mkdirs();
                for(String fileName : fileNames) {
                    // An empty srcPath means the asset root, so child names take no leading
                    // separator.
                    if(!srcPath.equals("")) {
                        // The recursive call is evaluated before "&& result", so every child is
                        // still attempted after a failure, while result stays false.
                        result = copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName ) && result;
                    } else {
                        result = copyAssetsToDst(context, fileName, dstPath + File.separator + fileName) && result;
                    }
                }
            } else {
                File file = new File(dstPath);
                InputStream is = context.getAssets().open(srcPath);
                // Overwrites dstPath. Its parent folder is created only by the enclosing recursive
                // level, so a direct call with a file asset needs that folder to exist.
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount=0;
                while((byteCount=is.read(buffer))!=-1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        }catch(Exception e)
        {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

}
