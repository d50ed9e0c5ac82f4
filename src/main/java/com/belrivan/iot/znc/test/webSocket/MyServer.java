/*
 * Runs a WebSocket broadcast server for testing. Each join, leave and text message from a client
 * is logged and relayed as a notice to all connected clients. startServer creates a server on a
 * fixed port, starts it, and then turns each non-empty line read from standard input into a
 * broadcast. Logging in every path goes through the private log helper.
 */
package com.belrivan.iot.znc.test.webSocket;

import android.text.TextUtils;

import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.Iterator;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class MyServer extends WebSocketServer {

    private static MyServer server;

    private static MyServer getServer() {
        if (server == null) {
            server = new MyServer(8889);
        }
        return server;
    }

    /**
     * decodercount is passed to WebSocketServer as the number of decoder threads.
     */
    public MyServer(InetSocketAddress address, int decodercount) {
        super(address, decodercount);
    }

    public MyServer(InetSocketAddress address) {
        super(address);
    }

    /**
     * Wraps the port in an InetSocketAddress with the wildcard address, so the server listens on
     * all local interfaces.
     */
    public MyServer(int port) {

        this(new InetSocketAddress(port));
    }


    @Override
    public void onStart() {

    }

    //当客户端连接中断的时候触发
    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String info = conn.getRemoteSocketAddress().getAddress().getHostAddress() + " 断开!，reason=" + reason;
        showInfo(info);
        // The notice goes to every connection the server still holds.
        send2All("  onClose " + info);
        showInfo("发送：" + info);
    }


    //客户端打开连接时调用此方法
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String info = conn.getRemoteSocketAddress().getAddress().getHostAddress() + "接入!";
        showInfo(info);
        send2All("通知所有人，" + info);
        showInfo("发送：" + info);
    }


    //服务器接受到消息后触发此方法
    @Override
    public void onMessage(WebSocket conn, String msg) {
        String info = conn.getRemoteSocketAddress().getAddress().getHostAddress() + ", msg=>" + msg;
        showInfo("读取：" + info);
        // The sender is among connections() too, so it gets its own message echoed back with the
        // prefix.
        send2All("我接受到了数据：" + info);
        showInfo("发送：" + info);
    }


    //当服务器发生异常时触发
    @Override
    public void onError(WebSocket conn, Exception e) {
        // conn is null for an error of the server itself, such as a port already taken
        String info = (conn == null ? "server" : conn.getRemoteSocketAddress().getAddress().getHostAddress()) + ", error=>" + e;
        showInfo(info);
    }



    /**
     * Null or empty text is not sent; otherwise every connection receives the same string.
     */
    protected void send2All(String info) {
        if (!TextUtils.isEmpty(info)) {
            Iterator<WebSocket> iterator = connections().iterator();
            while (iterator.hasNext()) {
                iterator.next().send(info);
            }
        }
    }

    protected void showInfo(String info) {
        log(info);
    }


    /**
     * Each call builds and starts a new server, then reads standard input line by line on the
     * calling thread until the stream ends.
     */
    public static void startServer() {
        MyServer server = new MyServer(8889);
        server.start();
        log("服务端连接已开启，等待客户端接入，端口号：" + server.getPort());
        BufferedReader websocketIn = null;
        String strIn;
        try {
            websocketIn = new BufferedReader(new InputStreamReader(System.in));
            // stop reading once the input stream has ended
            while ((strIn = websocketIn.readLine()) != null) {
                if (!TextUtils.isEmpty(strIn)) {
                    server.showInfo("获取：" + strIn);
                    server.send2All("test1  " + strIn);
                }
            }
        } catch (IOException e) {
            log(e.toString());
            e.printStackTrace();
        }
    }

    private static void log(String log) {
        LogUtil.d("162345   log = " + log);
    }
}
