/*
 * Stand-in for the TV box on the local network, part of the stand-in back end. It listens
 * on UDP 127.0.0.1:20001 (a free port when that one is taken). To the request
 * "GET_FZS_REMOTE_SERVER" it answers the first item of the data list "boxes" as JSON, with
 * "boxServer" set to the stand-in server's URL (the box's HTTP routes - getwifi, setwifi, keys - are in
 * the data files). Any other datagram is taken as a remote-control key: the key code (the number in
 * it, or its JSON field key/keyCode/code) is appended to the list "boxKeys" and answered with
 * {"code":"0","msg":"ok"}.
 */
package com.daltavio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BoxResponder {

    static final int PORT = 20001;
    static final String DISCOVER = "GET_FZS_REMOTE_SERVER";

    private final DatagramSocket socket;
    private final String serverUrl;
    private final DataStore store;

    private BoxResponder(DatagramSocket socket, String serverUrl, DataStore store) {
        this.socket = socket;
        this.serverUrl = serverUrl;
        this.store = store;
    }

    static BoxResponder start(String serverUrl, DataStore store) {
        DatagramSocket socket;
        try {
            socket = bind(PORT);
        } catch (SocketException taken) {
            try {
                socket = bind(0);
            } catch (SocketException e) {
                System.err.println("stub server: no UDP port for the box: " + e);
                return null;
            }
        }
        BoxResponder box = new BoxResponder(socket, serverUrl, store);
        Thread t = new Thread(box::run, "stub-box");
        t.setDaemon(true);
        t.start();
        return box;
    }

    private static DatagramSocket bind(int port) throws SocketException {
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(false);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return s;
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        socket.close();
    }

    private void run() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(in);
                String msg = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8).trim();
                String reply = DISCOVER.equals(msg) ? describe() : key(msg);
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("stub server: box: " + e);
                }
            }
        }
    }

    private String describe() {
        JsonObject box = new JsonObject();
        for (JsonElement e : store.snapshot("boxes")) {
            if (e.isJsonObject()) {
                box = e.getAsJsonObject();
                break;
            }
        }
        box.addProperty("boxServer", serverUrl);
        return box.toString();
    }

    private String key(String msg) {
        String code = null;
        try {
            JsonElement e = JsonParser.parseString(msg);
            if (e.isJsonObject()) {
                for (String name : new String[]{"key", "keyCode", "code"}) {
                    if (e.getAsJsonObject().has(name)) {
                        code = e.getAsJsonObject().get(name).getAsString();
                        break;
                    }
                }
            }
        } catch (RuntimeException notJson) {
            // a plain text key
        }
        if (code == null) {
            Matcher m = Pattern.compile("\\d+").matcher(msg);
            code = m.find() ? m.group() : msg;
        }
        JsonObject pressed = new JsonObject();
        pressed.addProperty("key", code);
        pressed.addProperty("at", System.currentTimeMillis());
        store.add("boxKeys", pressed);
        return "{\"code\":\"0\",\"msg\":\"ok\"}";
    }
}
