/*
 * Shows a strategy list. onCreateView registers on the EventBus, inflates the layout once,
 * attaches a new StrategyAdapter and starts a thread. That thread reads the raw resource hangqing
 * and POSTs its text as JSON. A 200 response body is passed to a Handler, which parses
 * {"data":{"list":[...]}} with fastjson, fills the adapter and resizes the ListView. Non-200
 * responses and exceptions only print and change nothing on screen. The EventBus registration is
 * removed in onDestroy.
 */
package com.tellalor.app.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tellalor.app.R;
import com.tellalor.app.ui.home.adapter.StrategyAdapter;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ReadMessageEvent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrageNewsFragment  extends Fragment {

    ListView listView;
    protected View rootView;
    StrategyAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check avoids registering twice, since onCreateView can run again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // rootView is kept across view recreations. The list lookup, the new adapter and the
        // network request below still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_orderlist, null);

        }
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setDivider(null);

        adapter = new StrategyAdapter(getActivity());
        listView.setAdapter(adapter);

        // Network and resource I/O run on a new thread each time a view is created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The resource text becomes the request body, and postJson's return value is
                // ignored.
                postJson("http://api.newsapp.example/app/analyst/strategy/block", StrageNewsFragment.this.loadLocalData());
            }
        }).start();


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not onDestroyView, keeps the subscription while the view is
        // recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 以 POST 方式提交 JSON，请求成功后把响应交给 handler 处理
    public String postJson(String url, String jsonStr) {
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("accept", "application/json");

            // A null or empty body sends a POST with no content. Content-Length counts the same
            // getBytes() bytes that are written.
            if (jsonStr != null && !TextUtils.isEmpty(jsonStr)) {
                // 设置内容长度
                conn.setRequestProperty("Content-Length", String.valueOf(jsonStr.getBytes().length));
                OutputStream outwritestream = conn.getOutputStream();
                outwritestream.write(jsonStr.getBytes());
                outwritestream.flush();
                outwritestream.close();
                Log.d("hlhupload", "doJsonPost: conn" + conn.getResponseCode());
            }
            if (conn.getResponseCode() == 200) {
                String lines = "";
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The body is copied in 1024-byte chunks until read returns -1, then decoded with
                // the platform default charset.
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                baos.close();
                lines = new String(baos.toByteArray());
                System.out.println("***************" + "******************");

                //处理数据
                Message message = new Message();
                message.what = 0;
                message.obj = lines;
                handler.sendMessage(message);
            } else {
                System.out.println("------------------链接失败-----------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(final ReadMessageEvent messageEvent) {

    }

    /**
     * If reading fails, "" is returned, which makes postJson send no body.
     */
    public String loadLocalData() {
        String data = "";
        try {
            InputStream InputStream = getResources().openRawResource(R.raw.hangqing);
            data = readStream(InputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Each line gets a "\n" added, so the result always ends with a newline when the resource has
     * at least one line.
     */
    private String readStream(InputStream inStream) throws Exception {
        InputStreamReader inStreamReader = new InputStreamReader(inStream);
        BufferedReader reader = new BufferedReader(inStreamReader);
        String line = null;
        StringBuffer resultData = new StringBuffer("");
        while ((line = reader.readLine()) != null) {
            resultData.append(line);
            resultData.append("\n");
        }
        return resultData.toString();
    }


    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, and handleMessage
     * runs on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // parseMap gives an empty map for JSON it cannot parse, so a missing "data"
                    // leaves the list as it was.
                    Map<String, Object> map = parseMap((String) msg.obj);
                    // Expects the response shape {"data":{"list":[...]}}. A missing "list" key
                    // gives an empty list.
                    if (map.get("data") != null) {
                        Map<String, Object> mapData = parseMap(map.get("data").toString());

                        // The nested value is turned back into a JSON string and parsed again into
                        // a list of maps.
                        List<Map<String, Object>> list = parseList(mapData.get("list") == null ? "[]" : mapData.get("list").toString());
                        adapter.setData(list);

                        // The height is recomputed after setData so that it matches the new row
                        // count.
                        AndroidUtil.resetListViewHeight(listView);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                    }

                    break;
                case 1:
                    Toast.makeText(getActivity(), "网络错误请重新登录", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Any parse exception gives an empty HashMap instead of propagating.
     */
    public Map<String, Object> parseMap(String json) {
        Map<String, Object> map;
        try {
            map = JSON.parseObject(json,
                    new TypeReference<Map<String, Object>>() {
                    });
        } catch (Exception ex) {
            map = new HashMap<String, Object>();
        }
        return map;
    }

    /**
     * Any parse exception gives an empty ArrayList instead of propagating.
     */
    public List<Map<String, Object>> parseList(String json) {
        List<Map<String, Object>> list;
        try {
            list = JSON.parseObject(json,
                    new TypeReference<List<Map<String, Object>>>() {
                    });
        } catch (Exception ex) {
            list = new ArrayList<Map<String, Object>>();
        }
        return list;
    }
}
