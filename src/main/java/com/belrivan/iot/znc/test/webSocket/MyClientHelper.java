/*
 * Keeps one WebSocket client per process for the test client screen. getHelper creates the shared
 * helper, and connect opens the link on a background thread. sendMsg writes text only while the
 * link is open, and closeConnect closes and drops the client so the next connect builds a fresh
 * one. Every socket event and failure goes to the debug log through showInfo. The server URI comes
 * from a string resource read in the constructor.
 */
package com.belrivan.iot.znc.test.webSocket;

import android.content.Context;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MyClientHelper {
    private String address = "ws://172.16.10.197:8887";
    private Context mContext;
    private WebSocketClient mWebSocketClient;


    /**
     * If the resource holds a malformed URI, the exception is logged and no client exists yet;
     * each later connect builds the URI again and logs the same failure.
     */
    public MyClientHelper(Context mContext) {
        try {
            this.mContext = mContext;
            // the server's address is a setting (R.string.websocket_server_url), not the fixed one above
            address = mContext.getString(R.string.websocket_server_url);
            initSocketClient();
        } catch (URISyntaxException e) {
            showInfo(e.toString());
            e.printStackTrace();
        }
    }

    private static MyClientHelper helper;

    /**
     * The helper is made on the first call with that call's context; contexts passed to later
     * calls are ignored.
     */
    public static MyClientHelper getHelper(Context context) {
        if (helper == null) {
            helper = new MyClientHelper(context);
        }
        return helper;
    }


    /**
     * A client is built only when none exists, so repeated calls keep the current one; the
     * anonymous subclass routes each socket event to showInfo.
     */
    private void initSocketClient() throws URISyntaxException {
        if (mWebSocketClient == null) {
            mWebSocketClient = new WebSocketClient(new URI(address)) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    showInfo("opened connection");
                }

                @Override
                public void onMessage(String message) {
                    showInfo("12345  received:" + message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    showInfo("Connection closed by " + (remote ? "remote peer" : "us") + ", info=" + reason);
                    // A close from either side drops the client, so the next connect creates a new
                    // one instead of reusing a closed one.
                    closeConnect();
                }

                @Override
                public void onError(Exception e) {
                    showInfo("error:" + e);
                }
            };
        }
    }


    public void connect() {
        try {
            // a client dropped by closeConnect() is made again
            initSocketClient();
        } catch (URISyntaxException e) {
            showInfo(e.toString());
            return;
        }
        // The thread keeps this local reference, so a closeConnect that nulls the field in the
        // meantime does not change which client connects.
        final WebSocketClient client = mWebSocketClient;
        new Thread() {
            @Override
            public void run() {
                try {
                    client.connect();
                } catch (IllegalStateException e) {
                    // this client is already connecting or connected
                    showInfo(e.toString());
                }
            }
        }.start();
    }


    /**
     * The field is cleared in finally whether close succeeds or throws; a missing client also ends
     * up here, because its exception is caught and printed.
     */
    public void closeConnect() {
        try {
            mWebSocketClient.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebSocketClient = null;
        }
    }


    public void sendMsg(String msg) {
        // Nothing is sent while there is no open connection.
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            mWebSocketClient.send(msg);//发送消息
        } else {
            showInfo("not connected");
        }
    }


    public void showInfo(String info) {
        LogUtil.d("1980l1l1   info = "+info);
    }
}
