/*
 * Shows a list of news items fetched by POSTing the contents of the raw resource hangqing as a
 * JSON body to a fixed URL. onCreateView starts a background thread for the request. On HTTP 200
 * the whole response body goes to the main-thread Handler as message 0, which parses it with
 * fastjson and gives the "data" array to WorldwideAdapter. The fragment stays registered on
 * EventBus until onDestroy. The view is inflated only once and reused, but each onCreateView call
 * builds a new adapter and starts a new request.
 */
package com.tellalor.app.ui.home.fragment;

import android.content.res.Resources;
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
import com.tellalor.app.ui.home.adapter.WorldwideAdapter;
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

public class GlobalNewsFragment extends Fragment {


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // contentView is kept across view recreation, so the layout is inflated only on the first
        // call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_orderlist, null);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listView=contentView.findViewById(R.id.listView);
        adapter=new WorldwideAdapter(getActivity());
        listView.setAdapter(adapter);
        // The request runs off the main thread because Android rejects network calls on the main
        // thread with NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                postJsonRequest("http://api.news.example/app/knowledge/list",loadRawJson());
            }
        }).start();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //用HttpURLConnection 的方式去发送post请求
    public String postJsonRequest(String urlString, String requestString) {
        BufferedReader in = null;
        try {
            // 1.创建一个URL
            URL url = new URL(urlString);
            // 2.获取连接对象
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 3.设置一些基本的东西    // 设置请求方式
            conn.setRequestMethod("POST");
            // 设置允许输出
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 设置不能使用缓存
            conn.setUseCaches(false);
            //设置请求保持连接状态
            conn.setRequestProperty("Connection", "Keep-Alive");
            // 设置字符集
            conn.setRequestProperty("Charset", "UTF-8");
            // 设置内容类型为JSON
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("accept", "application/json");

            //写数据
            if ((null != requestString) && !TextUtils.isEmpty(requestString)) {
                // getBytes() uses the platform default charset, UTF-8 on Android, so the length
                // matches the bytes written below.
                conn.setRequestProperty("Content-Length", String.valueOf(requestString.getBytes().length));
                OutputStream os = conn.getOutputStream();
                //4.向OutPutStream中写入数据  //写送上传的JSON数据
                os.write(requestString.getBytes());
                os.flush();
                os.close();
                Log.d("jsonupload", "doJsonPost: conn" + conn.getResponseCode());
            }
            //5.请求成功得到一个数据源 ， 从response中拿数据
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //6.返回相应的输入流    从网络中读取数据

                InputStream inputStream = conn.getInputStream();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The whole body is collected in 1 KB chunks before it is decoded, so a multi-byte
                // character split across chunks is still decoded whole.
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                inputStream.close();
                baos.close();
                String result = new String(baos.toByteArray());
                System.out.println("***************" + "" + "******************");
                // The body travels as message 0 to the Handler, which runs it on the looper of the
                // thread that built the fragment, where the adapter may be touched.
                Message message = new Message();
                message.what = 0;
                message.obj = result;
                handler.sendMessage(message);
            } else {
                System.out.println("------------------链接失败-----------------");
            }
            // Every path returns an empty string; the result reaches the UI only through the
            // handler.
            return "";
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }
    WorldwideAdapter adapter;
    ListView listView;
    protected View contentView;
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //渲染数据
                    Map<String,Object> map=parseMap((String) msg.obj);
                    // parseMap never returns null, so a body that fails to parse just has no
                    // "data" and leaves the list as it was.
                    if(map.get("data")!=null){
                        List<Map<String,Object>> list=parseList(map.get("data").toString());
                        adapter.setItems(list);
                        // The height is recomputed after the adapter holds the new rows.
                        AndroidUtil.resetListViewHeight(listView);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                    }
                    break;
                case 1:
                    Toast.makeText(getActivity(),"网络错误请重新登录",Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNext(ReadMessageEvent event) {
    }


    /**
     * Returns an empty string when the resource can't be read, which makes postJsonRequest send no
     * body.
     */
    public String loadRawJson() {
        String raw = "";
        try {
            Resources resources = getResources();
            InputStream inputStream = resources.openRawResource(R.raw.hangqing);
            raw = readStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return raw;
    }
    /**
     * Each line gets a trailing "\n", so the text always ends with a newline when it is not empty.
     */
    private String readStream(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line = "";
        StringBuffer sb = new StringBuffer("");
        while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }
    /**
     * Falls back to an empty map when parsing throws or yields null.
     */
    public Map<String,Object> parseMap(String json){
        Map<String,Object> map=new HashMap<>();
        try {
            map= JSON.parseObject(json,new TypeReference<Map<String, Object>>(){});
        }catch (Exception e){
        }
        return map!=null?map:new HashMap<String,Object>();
    }
    /**
     * On a parse error this returns the empty list it started with.
     */
    public List<Map<String,Object>> parseList(String json){
       List<Map<String,Object>> list=new ArrayList<>();
        try {
            list=JSON.parseObject(json,new TypeReference<List<Map<String, Object>>>(){});
        }catch (Exception e){
        }
        return list;
    }
}
