/*
 * Reads an InputStream to its end in 1024-byte chunks, returns all of its bytes and closes the
 * stream; HttpUtils.get uses it to read a reply body.
 */
package com.example.ylxt.tools.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamTool {
    public static byte[] readInputStream(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();  //存放数据
        byte[] buffer = new byte[1024];  //读取缓冲区
        int len = 0;  //每次读取的字节长度
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        byte[] data = out.toByteArray();  //把读取的字节变成字节数组
        out.close();  //记得关闭输出流，释放资源
        in.close();  //记得关闭输入流，释放资源
        return data;
    }
}
