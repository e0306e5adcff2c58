/*
 * Publishes a post, made of text and local pictures passed in through start2, into a circle
 * category the user picks. The presenter loads the categories and the activity lays them out three
 * per row, each item springing up from below the screen. Tapping publish compresses each picture
 * and uploads them one at a time. When the last upload finishes, presenter.publish runs and reads
 * the text, the uploaded urls and the chosen category back through the getters. canPublish gates
 * the publish button. It is false until the categories are shown and while an upload or a publish
 * is running, and it becomes true again on any result or error. A successful result posts an event
 * and a broadcast and then closes the screen.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.animation.SpringAnimation;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.callback.UploadProgressListener;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.event.Tuple;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.ui.community.bean.PublishInfo;
import com.tellalor.app.ui.community.contract.CirclePublishContract;
import com.tellalor.app.ui.community.presenter.CircleTabPresenter;
import com.tellalor.app.ui.user.widget.CircleTabItemView;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.Uploader;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布
 */

public class PublishActivity extends BaseActivity implements View.OnClickListener,
    CirclePublishContract.CirclePublishView {
  private static final String EXTRA_PIC_LIST = "PIC_LIST_PUBLISH";
  private static final String EXTRA_CONTENT = "CONTENT_PUBLISH";
  CircleTabPresenter presenter = new CircleTabPresenter(this);
  private RelativeLayout container;
  private ArrayList<SpringAnimation> animators;
  private List<CircleTabItemView> itemViews;
  private CircleTabList.CircleTabData selectedTab;
  private List<CircleTabList.CircleTabData> tabs = new ArrayList<>();
  private String content;
  private boolean canPublish = false;
  /**
   * The size of this list is also the index of the next local picture to upload.
   */
  private ArrayList<String> uploadedUrls = new ArrayList<>();
  private ArrayList<String> localPicPaths = new ArrayList<>();
  /**
   * Created when the activity is constructed on the main thread; the compression callbacks use it
   * to get back onto that thread.
   */
  private Handler handler = new Handler();

  public static void start2(String content, ArrayList<String> picList, Context mContext) {
    Intent intent = new Intent(mContext, PublishActivity.class);
    intent.putStringArrayListExtra(EXTRA_PIC_LIST, picList);
    intent.putExtra(EXTRA_CONTENT, content);
    mContext.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ac_publish;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dismissLoading();
    presenter.cancel();
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    if (intent != null) {
      content = intent.getStringExtra(EXTRA_CONTENT);
      localPicPaths = intent.getStringArrayListExtra(EXTRA_PIC_LIST);
    }
    container = (RelativeLayout) findViewById(R.id.ll_container);
    // The presenter answers with showTabs, or with showCachedTabs when it falls back to the saved
    // list.
    presenter.loadTabs();
    findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (canPublish) {
          submit();
        }
      }
    });
  }

  private void buildTabLayout() {
    // With no categories nothing is laid out and the publish button stays inactive.
    if (tabs.size() <= 0) {
      canPublish = false;
      return;
    }
    canPublish = true;
    // For example, 7 categories give rowCount 2 and reh 1, so row is 3: two full rows and a final
    // row holding one item.
    int rowCount = tabs.size() / 3;
    int reh = tabs.size() % 3;  // 除去一行3个之后剩余个数

    if (itemViews == null) {
      itemViews = new ArrayList<>();
    }
    itemViews.clear();

    for (int i = 0; i < tabs.size(); i++) {
      itemViews.add(new CircleTabItemView(this, i, this, tabs.get(i)));
    }

    int row = reh > 0 ? rowCount + 1 : rowCount;

    for (int idx = 0; idx < row; idx++) {
      if (idx < rowCount) {
        for (int i = idx * 3; i < (idx + 1) * 3; i++) {
          // i % 3 picks the column: 0 aligns to the left edge, 1 is centred and 2 aligns to the
          // right edge.
          if (i % 3 == 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                AndroidUtil.dip2px(this, 70),
                AndroidUtil.dip2px(this, 70));
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The left item of row idx gets id idx + 1, so the next row, idx + 1, anchors BELOW
            // that same number.
            itemViews.get(i).rootView.setId(idx + 1);
            lp.topMargin = AndroidUtil.dip2px(this, 20);
            if (idx > 0) {
              lp.addRule(RelativeLayout.BELOW, idx);
            }
            container.addView(itemViews.get(i).rootView, lp);
          } else if (i % 3 == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                AndroidUtil.dip2px(this, 70),
                AndroidUtil.dip2px(this, 70));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            itemViews.get(i).rootView.setId(idx + 2);
            lp.topMargin = AndroidUtil.dip2px(this, 20);
            if (idx > 0) {
              lp.addRule(RelativeLayout.BELOW, idx);
            }
            container.addView(itemViews.get(i).rootView, lp);
          } else if (i % 3 == 2) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                AndroidUtil.dip2px(this, 70),
                AndroidUtil.dip2px(this, 70));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            itemViews.get(i).rootView.setId(idx + 3);
            lp.topMargin = AndroidUtil.dip2px(this, 20);
            if (idx > 0) {
              lp.addRule(RelativeLayout.BELOW, idx);
            }
            container.addView(itemViews.get(i).rootView, lp);
          }
        }
      } else {
        // In the partial last row i runs from idx * 3 to the end, which covers the one or two
        // leftover items.
        for (int i = idx * 3; i < itemViews.size(); i++) {
          if (i % 3 == 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                AndroidUtil.dip2px(this, 70),
                AndroidUtil.dip2px(this, 70));
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            if (idx > 0) {
              lp.topMargin = AndroidUtil.dip2px(this, 20);
              // The last, partial row anchors below id idx, the left item of the row above.
              lp.addRule(RelativeLayout.BELOW, idx);
            }
            container.addView(itemViews.get(i).rootView, lp);
          } else if (i % 3 == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AndroidUtil.dip2px(this, 70),
                AndroidUtil.dip2px(this, 70));
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // idx is 0 here only when there are fewer than three categories, so the whole layout
            // is this single partial row.
            if (idx == 0) {
              lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (idx > 0) {
              lp.topMargin = AndroidUtil.dip2px(this, 20);
              lp.addRule(RelativeLayout.BELOW, idx);
            }
            container.addView(itemViews.get(i).rootView, lp);
          } else if (i % 3 == 2) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AndroidUtil.dip2px(this, 70),
                AndroidUtil.dip2px(this, 70));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            container.addView(itemViews.get(i).rootView, lp);
          }
        }
      }
    }

    // The first category starts out selected, so getCircleTypeId has a value even if the user
    // never taps an item.
    selectedTab = selectTab(0);
    int screenHeight = getResources().getDisplayMetrics().heightPixels;

    // 各项从屏幕底部弹入
    animators = new ArrayList<>();
    // Each item starts one screen height below its place and springs back to translation 0. On
    // pass i, every animator created so far is posted to start after i * 60 ms. With three items,
    // the first animator is therefore posted at 0, 60 and 120 ms.
    for (int i = 0; i < tabs.size(); i++) {
      final View view = itemViews.get(i).rootView;
      view.setTranslationY(screenHeight);
      final SpringAnimation tranY = new SpringAnimation(view, SpringAnimation.TRANSLATION_Y, 0f);
      // A stiffness of 50 gives a slow spring, and a damping ratio below 1 lets it overshoot
      // slightly before it settles.
      tranY.getSpring().setStiffness(50);
      tranY.getSpring().setDampingRatio(0.75f);
      animators.add(tranY);
      for (final SpringAnimation animator : animators) {
        container.postDelayed(new Runnable() {
          @Override
          public void run() {
            animator.start();
          }
        }, i * 60);
      }
    }
  }

  @Override
  public void onClick(View view) {
    // The clicked item's tag is read as its Integer position in itemViews.
    selectedTab = selectTab((Integer) view.getTag());
  }

  private CircleTabList.CircleTabData selectTab(int id) {
    // Falls back to the first category when no position matches; this needs tabs to be non-empty.
    CircleTabList.CircleTabData tab = tabs.get(0);
    for (int i = 0; i < itemViews.size(); i++) {
      if (id == i) {
        itemViews.get(i).select();
        tab = tabs.get(i);
      } else {
        itemViews.get(i).deselect();
      }
    }
    return tab;
  }

  @Override
  public void onPublishStart() {

  }

  @Override
  public void onPublishEnd() {

  }

  @Override
  public void showPublishInfo(PublishInfo info) {
    dismissLoading();
    canPublish = true;
    // Only code "200" counts as success. Any other code shows the server message and keeps the
    // screen open with publishing allowed again.
    if (info.code.equals("200")) {
      ToastUtils.showShort(getString(R.string.publish_success));
      Tuple tuple = new Tuple("to_circlehome_event_publish_circlepost", null, null);
      tuple.extra = selectedTab.circleTypeId;
      EventBus.getDefault().post(tuple);
      // 发送广播，通知首页刷新
      Intent atyIntent = new Intent(SPUtil.myBrHomeName);
      atyIntent.putExtra("tag", SPUtil.REFRESHDATA);//发送刷新请求
      sendBroadcast(atyIntent);
      finish();
    } else {
      ToastUtils.showShort(info.message);
    }
  }

  @Override
  public void onPublishError() {
    canPublish = true;
    // The loading dialog and toast are handled only while onAttachToWindow is set; canPublish is
    // reset either way.
    if (onAttachToWindow) {
      dismissLoading();
      ToastUtils.showShort(getString(R.string.net_connect_error));
    }
  }

  @Override
  public String getToken() {
    return AndroidUtil.getToken(this);
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public String getPicOne() {
    // pickImageUrl(0) and pickImageUrl(2) to (6) give the uploaded urls 1 to 6.
    return pickImageUrl(0);
  }

  @Override
  public String getPicTwo() {
    return pickImageUrl(2);
  }

  @Override
  public String getPicThree() {
    return pickImageUrl(3);
  }

  @Override
  public String getPicFour() {
    return pickImageUrl(4);
  }

  @Override
  public String getPicFive() {
    return pickImageUrl(5);
  }

  @Override
  public String getPicSix() {
    return pickImageUrl(6);
  }

  @Override
  public String getCircleTypeId() {
    return selectedTab.circleTypeId;
  }

  @Override
  public void showTabs(CircleTabList list) {
    // When the response has no category list, the list saved under "KEY_SAVE_CIRCLE_lIST" is used.
    // If nothing is saved, tabs keeps its previous value, which starts out empty and leaves
    // publishing off.
    if (null == list || null == list.data || null == list.data.data) {
      String circleLists = SPUtil.getString(this, "KEY_SAVE_CIRCLE_lIST", null);
      if (!TextUtils.isEmpty(circleLists)) {
        list = new Gson().fromJson(circleLists, CircleTabList.class);
        tabs = list.data.data;
      }
    } else {
      tabs = list.data.data;
    }
    CircleTabList.CircleTabData data = new CircleTabList.CircleTabData();
    data.typeName = "关注";
    // remove drops the first entry equal to a CircleTabData whose typeName is "关注", as judged by
    // CircleTabData.equals.
    tabs.remove(data);
    buildTabLayout();
  }

  @Override
  public void showCachedTabs() {
    String circleLists = SPUtil.getString(this, "KEY_SAVE_CIRCLE_lIST", null);
    if (!TextUtils.isEmpty(circleLists)) {
      CircleTabList list = new Gson().fromJson(circleLists, CircleTabList.class);
      tabs = list.data.data;
      CircleTabList.CircleTabData data = new CircleTabList.CircleTabData();
      data.typeName = "关注";
      tabs.remove(data);
      buildTabLayout();
    } else {
      // Without a cached list no categories are built, so publishing stays off.
      ToastUtils.showShort(R.string.net_connect_error);
    }
  }

  @Override
  public void showToast(String message) {

  }

  @Override
  public void netError() {

  }

  /**
   * Positions 0 and 1 both map to index 0; any other i maps to i - 1. With two uploaded urls, 0
   * gives the first, 2 gives the second and 3 gives "" because the size 2 is less than 3.
   */
  private String pickImageUrl(int i) {
    // 图片链接
    if (i == 0) {
      return uploadedUrls != null && uploadedUrls.size() > i ? uploadedUrls.get(i) : "";
    } else {
      return uploadedUrls != null && uploadedUrls.size() >= i ? uploadedUrls.get(i - 1) : "";
    }
  }


  private void submit() {
    showLoadingDialog();
    // Clearing the list restarts the uploads from the first picture on every tap.
    uploadedUrls.clear();
    // A post without pictures skips compression and upload and is published at once.
    if (localPicPaths.size() == 0) {
      publishText();
    } else {
      uploadNextImage();
    }
  }

  private void publishText() {
    if (onAttachToWindow) {
      dismissLoading();
    }
    canPublish = false;
    presenter.publish();
  }

  /**
   * Uploads one picture per call, chosen by the current count of uploaded urls, so each successful
   * upload starts the next call. Compression runs on a new thread, and its callbacks are posted to
   * the main-thread handler.
   */
  private void uploadNextImage() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Luban.get(PublishActivity.this)
            .load(new File(localPicPaths.get(uploadedUrls.size())))
            .putGear(3)
            .setCompressListener(new OnCompressListener() {

              //设置回调
              @Override
              public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
              }

              @Override
              public void onSuccess(final File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    // canPublish stays false while the upload runs, so repeated taps on publish
                    // are ignored.
                    canPublish = false;
                    Uploader.upload(ApiUrls.CircleUrls.circlePicList, file, new UploadProgressListener() {
                      @Override
                      public void onProgress(long percent) {

                      }

                      @Override
                      public void onSucceed(byte[] bytes) {
                        try {
                          String wrappedReplyString = new String(bytes);
                          JSONObject childJson = new JSONObject(wrappedReplyString);
                          // The reply is expected as {"data":{"data":url}}; a reply of another
                          // shape is handled in the catch like an upload error.
                          String imgUri = ((JSONObject) childJson.get("data")).getString("data");
                          uploadedUrls.add(imgUri);
                          // For example, with three pictures the uploads run for indexes 0, 1 and
                          // 2, and publish is called once the third url has been added.
                          if (uploadedUrls.size() == localPicPaths.size()) {
                            canPublish = false;
                            presenter.publish();
                          } else {
                            uploadNextImage();
                          }
                        } catch (Exception e) {
                          ToastUtils.showShort(getString(R.string.net_slow_retry));
                          canPublish = true;
                          dismissLoading();
                        }
                      }

                      @Override
                      public void onError() {
                        ToastUtils.showShort(getString(R.string.net_slow_retry));
                        canPublish = true;
                        dismissLoading();
                      }
                    });
                  }
                });
              }

              @Override
              public void onError(Throwable e) {
                // 当压缩过去出现问题时调用
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    ToastUtils.showShort(getString(R.string.net_slow_retry));
                    canPublish = true;
                    dismissLoading();
                  }
                });
              }
            }).launch();    //启动压缩
      }
    }).start();
  }
}
