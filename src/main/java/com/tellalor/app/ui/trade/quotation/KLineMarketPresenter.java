/*
 * Presenter for the K-line market screen that turns each view request into one call on mModel and
 * sends the unwrapped reply back to mView. Each request method passes an anonymous EntityCallback
 * whose getData casts the reply to the expected bean, checks each nested getData() level for null
 * and then calls a view method. Three loaders share showAvailableBalance: the Hg loader treats rc
 * "200" as success, and the Jn and Zjwl loaders treat resultCD "I001" as success. The position
 * loaders share showPositionCount and onLoginRequired. Most callbacks leave showExtraOp and
 * netConnectError empty, so failures there change nothing on screen.
 */
package com.tellalor.app.ui.trade.quotation;

import android.text.TextUtils;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.ui.trade.bean.CloseTextBean;
import com.tellalor.app.ui.trade.bean.CurrentOrderBean;
import com.tellalor.app.ui.trade.bean.HGOpsitionDetails;
import com.tellalor.app.ui.trade.bean.LXAndZJWLOpsitionDetails;
import com.tellalor.app.ui.trade.bean.NewProductDetail;
import com.tellalor.app.ui.trade.myorder.CurrentOrderDialogFragment;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.bean.HgAssetsEntity;
import com.tellalor.app.ui.user.bean.JnAssetsEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.NumberUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Several methods cast mView to KLineMarketActivity or BaseActivity, so the view bound here must
 * be that activity; the constructor below guarantees it.
 */
public class KLineMarketPresenter extends KLineMarketContract.Presenter {
    public KLineMarketPresenter(KLineMarketActivity activity) {
        // setVM binds the activity as mView and a new KLineMarketModelImpl as mModel, and every
        // other method depends on both being set.
        setVM(activity, new KLineMarketModelImpl());
    }

    @Override
    public void loadProductDetail(String symbol) {
        // The detail reaches the view only when the bean and its inner data are non-null; errors
        // and network failures are ignored.
        mModel.queryProductDetail(new EntityCallback<NewProductDetail>(NewProductDetail.class) {

            @Override
            public void getData(BaseEntity data) {
                handleDetail((NewProductDetail) data);
            }

            public void handleDetail(NewProductDetail productDetail) {
                if (productDetail != null) {
                    if (productDetail.getData() != null) {
                        // A reply that arrives while the activity's onAttachToWindow flag is false
                        // is discarded, not kept for later.
                        if (((KLineMarketActivity) mView).onAttachToWindow) {
                            mView.showProductDetail(productDetail.getData());
                        }

                    }
                }

            }

            @Override
            public void showExtraOp(String extraOp) {
            }

            @Override
            public void netConnectError() {
            }
        }, (BaseActivity) mView, symbol);
    }

    @Override
    public void addQuoteReminder(String token, final String fxCode, final String kpoint) {
        // Each of the three outcomes ends with dismissLoading, so the loading state is cleared
        // whatever the result.
        mModel.addQuoteReminder(new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // The fxCode and kpoint passed here are the values captured when the call was
                // made, not values read from the response.
                mView.onQuoteReminderAdded(fxCode, kpoint);
                // The toast text is the server's message from the response, not a local string.
                mView.showToast(data.message);
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String extraOp) {
                mView.showToast(extraOp);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                // This message is a hard-coded literal, while refreshAssets uses the string
                // resource R.string.net_err.
                mView.showToast("网络异常");
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, token, fxCode, kpoint
        );
    }

    @Override
    public void deleteQuoteReminder(String token, final String fxCode) {
        // Unlike addQuoteReminder, success here shows no toast. Only the failure paths show one.
        mModel.deleteQuoteReminder(new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // On success the caller's fxCode is handed back to the view unchanged.
                mView.onQuoteReminderDeleted(fxCode);
                mView.dismissLoading();
            }

            @Override
            public void showExtraOp(String extraOp) {
                mView.showToast(extraOp);
                mView.dismissLoading();
            }

            @Override
            public void netConnectError() {
                mView.showToast("网络异常");
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, token, fxCode);
    }

    @Override
    public void loadHgAssets(String hgToken) {
        // A null or empty token sends no request, so the view gets no showAvailableBalance at all.
        if (!TextUtils.isEmpty(hgToken)) {
            // The callback is a raw EntityCallback, so the cast in getData is not checked at
            // compile time. A reply of another type would throw ClassCastException at runtime.
            mModel.queryHgAssets(new EntityCallback(HgAssetsEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleHgAssets((HgAssetsEntity) data);
                }

                public void handleHgAssets(HgAssetsEntity entity) {
                    // If any of the three nested levels is null, no view method is called and the
                    // balance shown before stays on screen.
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        if ("200".equals(entity.getData().getData().getRc())) {
                            // With rc "200" the balance is formatted by NumberUtils.getFloatStr2
                            // and passed with false. Any other rc passes true with empty text.
                            mView.showAvailableBalance(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.showAvailableBalance(true, "");
                        }
                    }
                }

                @Override
                public void showExtraOp(String extraOp) {
                }

                @Override
                public void netConnectError() {
                }
            }, mView, hgToken);
        }
    }

    @Override
    public void loadProductList(String goodsType) {
        mModel.queryProductList(goodsType, new EntityCallback(ProductListBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleProductList((ProductListBean) data);
            }

            public void handleProductList(ProductListBean detail) {
                // The bean is passed on without a null check, so showProductList must accept null.
                mView.showProductList(detail);
            }

            @Override
            public void showExtraOp(String extraOp) {
            }

            @Override
            public void netConnectError() {
            }
        }, mView);
    }

    @Override
    public void loadJnAssets(String loginId, String sessionId) {
        // Both loginId and sessionId must be non-empty, otherwise no request is made.
        if (!TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(sessionId)) {
            mModel.queryJnAssets(new EntityCallback<JnAssetsEntity>(JnAssetsEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleJnAssets((JnAssetsEntity) data);
                }

                public void handleJnAssets(JnAssetsEntity entity) {
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        // This family marks success with resultCD "I001", whereas the Hg reply
                        // uses rc "200".
                        if ("I001".equals(entity.getData().getData().getResultCD())) {
                            mView.showAvailableBalance(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.showAvailableBalance(true, "");
                        }
                    }
                }

                @Override
                public void showExtraOp(String extraOp) {
                }

                @Override
                public void netConnectError() {
                }
            }, mView, loginId, sessionId);
        }
    }

    @Override
    public void loadZjwlAssets(String loginId, String sessionId) {
        if (!TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(sessionId)) {
            // Handling matches loadJnAssets, but the request goes through queryZjwlAssets.
            mModel.queryZjwlAssets(new EntityCallback<JnAssetsEntity>(JnAssetsEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleJnAssets((JnAssetsEntity) data);
                }

                public void handleJnAssets(JnAssetsEntity entity) {
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        if ("I001".equals(entity.getData().getData().getResultCD())) {
                            mView.showAvailableBalance(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.showAvailableBalance(true, "");
                        }
                    }
                }

                @Override
                public void showExtraOp(String extraOp) {
                }

                @Override
                public void netConnectError() {
                }
            }, mView, loginId, sessionId);
        }
    }

    /**
     * Unlike the asset loaders, the ids are not checked for empty values, so the request is always
     * sent.
     */
    @Override
    public void loadLxPositions(String loginId, String sessionId) {
        // With "I001", the size of the inner list is passed to showPositionCount.
        mModel.queryLxPositions(new EntityCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handlePositions((LXAndZJWLOpsitionDetails) data);
            }

            // Example: resultCD "I001" with an inner list of 3 entries calls showPositionCount(3).
            // "I001" with a null list calls nothing.
            public void handlePositions(LXAndZJWLOpsitionDetails entity) {
                if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                    if ("I001".equals(entity.getData().getData().getResultCD())) {
                        if (entity.getData().getData().getData() != null) {
                            mView.showPositionCount(entity.getData().getData().getData().size());
                        }
                    } else {
                        // A non-"I001" code reaches onLoginRequired only when the inner list is
                        // also non-null.
                        if (entity.getData().getData().getData() != null) {
                            mView.onLoginRequired(entity.getData().getData().getResultCD());
                        }
                    }
                }
            }

            @Override
            public void showExtraOp(String extraOp) {
            }

            @Override
            public void netConnectError() {
            }
        }, mView, loginId, sessionId);
    }

    /**
     * The ids are not checked for empty values here either. The only difference from
     * loadLxPositions is the condition in the else branch.
     */
    @Override
    public void queryZjwlPositions(String loginId, String sessionId) {
        mModel.queryZjwlPositions(new EntityCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handlePositions((LXAndZJWLOpsitionDetails) data);
            }

            public void handlePositions(LXAndZJWLOpsitionDetails entity) {
                if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                    if ("I001".equals(entity.getData().getData().getResultCD())) {
                        if (entity.getData().getData().getData() != null) {
                            mView.showPositionCount(entity.getData().getData().getData().size());
                        }
                    } else {
                        // This checks the object already tested above, so every non-"I001" code
                        // reaches onLoginRequired.
                        if (entity.getData().getData() != null) {
                            mView.onLoginRequired(entity.getData().getData().getResultCD());
                        }
                    }
                }
            }

            @Override
            public void showExtraOp(String extraOp) {
            }

            @Override
            public void netConnectError() {
            }
        }, mView, loginId, sessionId);

    }


    /**
     * Unlike loadHgAssets, an empty hgToken still sends the request.
     */
    @Override
    public void loadHgPositions(String hgToken) {
        mModel.queryHgPositions(new EntityCallback(HGOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handleHgPositions((HGOpsitionDetails) data);
            }

            public void handleHgPositions(HGOpsitionDetails entity) {
                if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                    // "200" passes the list size and "-99" calls onLoginRequired. Any other rc is
                    // ignored.
                    if ("200".equals(entity.getData().getData().getRc())) {
                        if (entity.getData().getData().getDataList() != null) {
                            mView.showPositionCount(entity.getData().getData().getDataList().size());
                        }
                    } else if ("-99".equals(entity.getData().getData().getRc())) {
                        // The literal "-99" passed here is the same value as the rc just matched.
                        mView.onLoginRequired("-99");
                    }

                }
            }

            @Override
            public void showExtraOp(String extraOp) {
                // The server's extra message is shown, but a network failure stays silent.
                mView.showToast(extraOp);
            }

            @Override
            public void netConnectError() {
            }
        }, mView, hgToken);
    }

    @Override
    public void loadCloseText() {
        // Builds a map from entry name to its getHughCopywriterWork text and hands it to the
        // activity.
        mModel.queryCloseText(new EntityCallback(CloseTextBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleCloseText((CloseTextBean) data);
            }

            public void handleCloseText(CloseTextBean entity) {
                if (entity != null) {
                    if (entity.getData() != null) {
                        if (entity.getData().getData() != null) {
                            // If two entries share a name, the later one overwrites the earlier.
                            // An empty list still calls showCloseTexts with an empty map.
                            Map<String, String> map = new HashMap<String, String>();
                            // The inner list is fetched through the getter chain on each pass.
                            // Example: entries (A,x), (B,y), (A,z) give the map {A=z, B=y}.
                            for (int i = 0; i < entity.getData().getData().size(); i++) {
                                map.put(entity.getData().getData().get(i).getName(), entity.getData().getData().get(i).getHughCopywriterWork());
                            }
                            ((KLineMarketActivity) mView).showCloseTexts(map);
                        }
                    }
                }
            }

            @Override
            public void showExtraOp(String extraOp) {
            }

            @Override
            public void netConnectError() {
            }
        }, mView);
    }

    @Override
    public void refreshAssets() {
        // The token is read from AndroidUtil.getToken(mView) when the call is made. This model
        // method takes the view and token before the callback, unlike the others.
        mModel.queryAccountInfo(mView, AndroidUtil.getToken(mView), new EntityCallback<AccountInfoEntity>(AccountInfoEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAccountInfo((AccountInfoEntity) data);
            }

            public void handleAccountInfo(AccountInfoEntity entity) {
                // The entity is passed on without a null check.
                mView.showAccountInfo(entity);
            }

            @Override
            public void showExtraOp(String extraOp) {
                mView.showToast(extraOp);
            }

            @Override
            public void netConnectError() {
                // A network failure both shows the localized error and calls netError, so the view
                // can change its state as well as showing text.
                mView.showToast(mView.getString(R.string.net_err));
                mView.netError();
            }
        });
    }

    @Override
    public void showOrderDialog(CurrentOrderDialogFragment dialog) {
        // The dialog is attached through the activity's support fragment manager under the tag
        // "EditNameDialog".
        dialog.show(mView.getSupportFragmentManager(), "EditNameDialog");
    }

    @Override
    public void queryCurrentOrders(String fxCode) {
        // The first page ("1", as the order lists count) of 20. Both failure paths call
        // hidePositionEntry.
        mModel.queryCurrentOrders(AndroidUtil.getToken(mView), "1", "20", fxCode, new EntityCallback<CurrentOrderBean>(CurrentOrderBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleCurrentOrders((CurrentOrderBean) data);
            }

            public void handleCurrentOrders(CurrentOrderBean entity) {
                // Success forwards the bean as it is, possibly null, to showCurrentOrder.
                mView.showCurrentOrder(entity);
            }

            @Override
            public void showExtraOp(String extraOp) {
                mView.hidePositionEntry();
            }

            @Override
            public void netConnectError() {
                mView.hidePositionEntry();
            }
        }, mView);
    }

    @Override
    public void cancel() {
        //取消请求
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
