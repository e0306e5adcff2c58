/*
 * Drives the main screen. Each operation asks MainModel for data and turns the callback into a
 * View2 call; empty or failed responses are dropped, hide the dialog or show a toast. loadData
 * groups the one-time checks and refreshData the repeatable ones. Both read the stored token to
 * decide whether the user-specific queries run. A separate MQTT client in mqttClient connects to
 * ApiUrls.thirdHost and forwards each message it receives to EventBusUtils, and cancel drops
 * pending HTTP requests tagged with the activity.
 */
package com.tellalor.app.ui.navigation;

import android.text.TextUtils;

import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.home.bean.MainDialogBean;
import com.tellalor.app.ui.home.bean.MarketAuditBean;
import com.tellalor.app.ui.home.bean.MessageCountBean;
import com.tellalor.app.ui.user.bean.JnQueryAccount;
import com.tellalor.app.ui.user.bean.TotalCouponEntity;
import com.tellalor.app.ui.user.bean.UpdateEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.AppUtils;
import com.tellalor.app.utils.DateUtil;
import com.tellalor.app.utils.EventBusUtils;
import com.tellalor.app.utils.SPUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MainPresenter extends MainContract.Presenter {

    /**
     * The screen this presenter serves; it is passed as the tag for each model call and as the
     * context for stored values.
     */
    private MainActivity activity;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        // Hands the activity and a new MainModel to setVM from BasePresenter; the operations below
        // reach the view and the model only through mView and mModel.
        setVM(this.activity, new MainModel());
    }

    /**
     * Base of the MQTT client id. connectMqtt appends the current millisecond count to this field
     * itself, so a second call gives "android" followed by two counts.
     */
    private String clientId = "android";
    /**
     * Null until connectMqtt runs; while it is null, subscribeTradeRemind does nothing.
     */
    private MqttAndroidClient mqttClient;

    /**
     * 连接服务器，同时设置回调监听
     */
    @Override
    public void connectMqtt() {
        clientId = clientId + System.currentTimeMillis();
        mqttClient = new MqttAndroidClient(activity.getApplicationContext(), ApiUrls.thirdHost, clientId);
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttToken) {
                //本方法在publish完成时调用(qos为 1	and 2)
            }

            @Override
            public void connectionLost(Throwable e) {
                //本方法在连接失败时调用
            }

            @Override
            public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
                //本方法在接收到消息时调用
            }

            // Paho passes b as true only when the connection comes from an automatic reconnect, so
            // the topic is subscribed again then. The first connect reports false and is handled
            // in onSuccess below, so each connection subscribes once.
            @Override
            public void connectComplete(boolean b, String s) {
                //本方法在重连成功时调用
                if (b) {
                    subscribeTradeRemind();
                }
            }
        });

        MqttConnectOptions options = new MqttConnectOptions();
        // Automatic reconnect lets Paho restore a lost connection and report it through
        // connectComplete. Clean session false asks the broker to keep the session across those
        // reconnects.
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);

        try {
            // connect is asynchronous, and the listener runs when the broker answers. A failure
            // there is ignored; only an MqttException thrown while starting the connect is
            // printed.
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // While offline, publishes are buffered in memory up to 100 messages. When the
                    // buffer is full, new ones are refused instead of dropping the oldest, and
                    // with persistence off the buffer does not outlive the process.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    mqttClient.setBufferOpts(disconnectedBufferOptions);

                    subscribeTradeRemind();
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅主题
     */
    @Override
    public void subscribeTradeRemind() {
        try {
            if (mqttClient != null) {
                // The topic is the same ApiUrls.thirdHost value used as the server URI; QoS 0
                // means each message is delivered at most once, with no acknowledgement.
                mqttClient.subscribe(ApiUrls.thirdHost, 0, new IMqttMessageListener() {
                    @Override
                    public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                        if (mqttMessage != null) {
                            // The payload bytes are decoded with the platform default charset
                            // before being handed to the event bus helper.
                            EventBusUtils.registerTradeRemind(new String(mqttMessage.getPayload()));
                        }
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkUpdate() {
        String version = AppUtils.getVersionName();
        mModel.checkUpdate(activity, "1", version, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Gson yields null for an empty body, which the next check covers.
                UpdateEntity entity = new Gson().fromJson(response, UpdateEntity.class);
                // If the body gives no entity, no data or an empty download URL, the view is told
                // there is no update; only a non-empty URL reaches the update dialog.
                if (entity == null || entity.getData() == null || TextUtils.isEmpty(entity.getData().getDownloadUrl())) {
                    mView.showNoUpdate();
                    return;
                }
                UpdateEntity.DataBean data = entity.getData();
                // Only isForce 1 makes the update forced; any other value passes false.
                boolean isForceUpdate = 1 == data.getIsForce();
                ezy.boost.update.UpdateManager.getInstance().showUpdate(activity, isForceUpdate, "发现新版本", data.getChangeDesc(), 1,
                        data.getAppVersion(), data.getDownloadUrl(), null);
            }

            @Override
            public void onErrorResponse() {
                // A failed request shows a toast and does not call showNoUpdate.
                mView.showToast("数据异常，请稍候再试");
            }
        });
    }

    /**
     * Request errors and network failures both hide the dialog; a successful body is judged by
     * handleDialog.
     */
    @Override
    public void loadDialog() {
        ((MainContract.Model) mModel).queryDialog(new EntityCallback<MainDialogBean>(MainDialogBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleDialog((MainDialogBean) data);
            }

            @Override
            public void showExtraOp(String error) {
                mView.hideDialog();
            }

            @Override
            public void netConnectError() {
                mView.hideDialog();
            }

            public void handleDialog(MainDialogBean dialogBean) {
                // A null bean returns without showing or hiding anything.
                if (dialogBean == null) {
                    return;
                }
                String isAlter = dialogBean.getData().getData().getIsAlter();
                String image = dialogBean.getData().getData().getImage();
                String title = dialogBean.getData().getData().getTitle();
                String url = dialogBean.getData().getData().getUrl();
                String startTime = dialogBean.getData().getData().getStartTime();
                String endTime = dialogBean.getData().getData().getEndTime();
                // Both sides are cast to double so the fraction is kept: a height of 600 and a
                // width of 400 give 1.5, not 1.
                double scale = (double) dialogBean.getData().getData().getHeight() / (double) dialogBean.getData().getData().getWidth();

                // For isAlter "1", the dialog shows only while the current time lies within start
                // and end inclusive, both parsed by DateUtil.dateToLong. For example, with start
                // 1000 and end 5000, a now of 3000 shows it and a now of 6000 hides it.
                if ("1".equals(isAlter)) {
                    long startTimeL = DateUtil.dateToLong(startTime);
                    long endTimeL = DateUtil.dateToLong(endTime);
                    long currentTimeL = System.currentTimeMillis();
                    if (currentTimeL < startTimeL || currentTimeL > endTimeL) {
                        mView.hideDialog();
                    } else {
                        mView.showDialog(image, url, title, scale);
                    }
                } else if ("0".equals(isAlter.trim())) {
                    mView.hideDialog();
                }
            }
        }, activity);
    }

    /**
     * Errors are ignored, and a null bean or null data never reaches showMessageCount.
     */
    @Override
    public void queryMessageCount() {
        ((MainContract.Model) mModel).queryMessageCount(new EntityCallback<MessageCountBean>(MessageCountBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleMessageCount((MessageCountBean) data);
            }

            public void handleMessageCount(MessageCountBean messageCountBean) {
                if (messageCountBean == null || messageCountBean.getData() == null) {
                    return;
                }
                mView.showMessageCount(messageCountBean);
            }

            @Override
            public void showExtraOp(String error) {

            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void queryAccount() {
        String mobile = AndroidUtil.getPhone(activity);
        ((MainContract.Model) mModel).queryAccount(mobile, new EntityCallback<JnQueryAccount>(JnQueryAccount.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAccount((JnQueryAccount) data);
            }

            public void handleAccount(JnQueryAccount account) {
                // The exists flag is saved under "lx_isRegister" before the view is told, so
                // anything reading that value during showAccount already sees the new flag.
                boolean isExist = account.getData().getData().isIsExist();
                SPUtil.setBoolean(activity, "lx_isRegister", isExist);
                mView.showAccount(account);
            }

            @Override
            public void showExtraOp(String error) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }


    /**
     * Uses HttpResultHandler, whose getData receives a BaseTestEntity instead of a BaseEntity; a
     * null bean or null data is dropped and errors are ignored.
     */
    @Override
    public void checkMarketAudit(String platform, String version, String market) {
        ((MainContract.Model) mModel).queryMarketAudit(platform, version, market, new HttpResultHandler(MarketAuditBean.class) {
            @Override
            public void getData(BaseTestEntity data) {
                handleMarketAudit((MarketAuditBean) data);
            }

            public void handleMarketAudit(MarketAuditBean auditBean) {
                if (auditBean == null || auditBean.getData() == null) {
                    return;
                }
                mView.showMarketAudit(auditBean);
            }

            @Override
            public void showExtraOp(String error) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    /**
     * The seven ids and the token pass through unchanged; the parsed entity goes straight to
     * showCoupon and errors are ignored.
     */
    @Override
    public void loadCoupon(String jnLoginId, String jnSessionId, String lxLoginId, String lxSessionId, String zjwlLoginId, String zjwlSessionId, String token) {
        ((MainContract.Model) mModel).queryCoupon(jnLoginId, jnSessionId, lxLoginId, lxSessionId, zjwlLoginId, zjwlSessionId, token, new EntityCallback<TotalCouponEntity>(TotalCouponEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleCoupon((TotalCouponEntity) data);
            }

            public void handleCoupon(TotalCouponEntity couponEntity) {
                mView.showCoupon(couponEntity);
            }

            @Override
            public void showExtraOp(String error) {
            }

            @Override
            public void netConnectError() {
            }
        }, activity);
    }

    @Override
    public void queryJpushTag() {
        // MainModel answers this synchronously from the local push table, and its "0" or "1" is
        // handed to the view as is.
        mModel.queryJpushTag(activity, new ResponseCallback() {
            @Override
            public void onResponse(String map) {
                mView.showJpushTag(map);
            }

            @Override
            public void onErrorResponse() {
            }
        });
    }


    /**
     * The checks MainActivity runs once when it is created: update, the start dialog, the trade
     * reminder channel and the push tag; with a user logged in, also the LX account check.
     */
    public void loadData() {
        // connectMqtt only starts the connection, and its subscription follows later in onSuccess.
        // queryJpushTag, which reads locally, has already answered before loadData returns.
        checkUpdate();
        loadDialog();
        connectMqtt();
        queryJpushTag();
        // A null or empty token skips the account check.
        if (!TextUtils.isEmpty(AndroidUtil.getToken(activity))) {
            queryAccount();
        }
    }

    /**
     * The checks MainActivity repeats each time it comes back: with a user logged in, the message
     * red dot and the coupon tips.
     */
    public void refreshData() {
        if (!TextUtils.isEmpty(AndroidUtil.getToken(activity))) {
            queryMessageCount();
            // The two jn values are always sent empty here; the other ids come from the
            // getLxLoginId, getLxSessionId, getZjLoginId and getZjSessionId helpers, and the token
            // from getToken.
            loadCoupon("", "", AndroidUtil.getLxLoginId(activity), AndroidUtil.getLxSessionId(activity),
                    AndroidUtil.getZjLoginId(activity), AndroidUtil.getZjSessionId(activity), AndroidUtil.getToken(activity));
        }
    }

    @Override
    public void cancel() {
        // Cancels each pending OkHttpUtils request tagged with this activity; the MQTT client is
        // left connected.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
