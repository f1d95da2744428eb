/*
 * On a background thread, asks a remote endpoint for a status and a control flag for a fixed
 * package id and version. When status is 1 and in_control is 0, it reads an update URL from the
 * reply. The two parsed flags are stored in instance fields, which are written from that worker
 * thread.
 */
package com.melvavio.utils;

import com.ixmelia.mode.GameInfosVersionModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class NeiTui {

    private int status;
    private int in_control;

    private void neitui() {
        new Thread(new Runnable() {


            @Override
            public void run() {
                // 打开与逆推的链接
                String path = "http://app.ping-service.example/gonglue_xilie/ping.php?id=" + "com.welririo.cleanmaster" + "&version=1.3.8&is_android=1";
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The 60-second limit covers connecting only; reading the body uses the
                    // connection's default read timeout.
                    conn.setConnectTimeout(60 * 1000);
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == 200) {
                        // 接收返回的数据
                        StringBuffer sb = new StringBuffer();
                        // 循环读取Json串操作
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String len;
                        // readLine strips line breaks, so the lines are joined with none between
                        // them before the whole text is parsed as one JSON object.
                        while ((len = reader.readLine()) != null) {
                            sb.append(len);
                        }
                        // 转化成字符串处理，进行结合取值
                        JSONObject jsonObj = new JSONObject(sb.toString());
                        status = jsonObj.getInt("status");
                        in_control = jsonObj.getInt("in_control");
                        if (status == 1) {
                            if (in_control == 0) {
                                // 获取该实体类型，准备进行赋值
                                GameInfosVersionModel model = new GameInfosVersionModel();
                                model.setUpdatePath(jsonObj.getString("update_url"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a non-200-free body that is not JSON or a missing key,
                    // is only printed. Fields parsed before the failure keep their new values; for
                    // example, if in_control is missing, status has already been updated.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
