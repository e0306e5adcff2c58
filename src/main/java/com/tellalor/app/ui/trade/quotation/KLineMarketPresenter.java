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
 * Presenter for the K-line screen. It casts mView to KLineMarketActivity and BaseActivity, so it
 * only works with that activity as the view. Each method starts a model request and routes the
 * parsed callback to the view.
 */
public class KLineMarketPresenter extends KLineMarketContract.Presenter {
    public KLineMarketPresenter(KLineMarketActivity activity) {
        setVM(activity, new KLineMarketModelImpl());
    }

    @Override
    public void loadProductList(String accessToken) {
        mModel.queryProductDetail(new EntityCallback<NewProductDetail>(NewProductDetail.class) {

            @Override
            public void getData(BaseEntity data) {
                handleDetail((NewProductDetail) data);
            }

            public void handleDetail(NewProductDetail productDetail) {
                if (productDetail != null) {
                    if (productDetail.getData() != null) {
                        // The detail is shown only while the activity's onAttachToWindow flag is
                        // true. Otherwise the result is dropped and nothing retries it.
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
        }, (BaseActivity) mView, accessToken);
    }

    @Override
    public void submitOrder(String instrument, final String price, final String openPrice) {
        mModel.submitProductKpoint(new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // The price and openPrice shown here are the values captured when the call was
                // made, not values read from the response.
                mView.showPrice(price, openPrice);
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
                mView.showToast("网络异常");
                mView.dismissLoading();
            }
        }, (BaseActivity) mView, instrument, price, openPrice
        );
    }

    @Override
    public void loadJnAssetsByLogin(String url, final String resultCode) {
        mModel.submitProductName(new EntityCallback<BaseEntity>(BaseEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                // On success the caller's resultCode is handed back to the view unchanged.
                mView.showMessage(resultCode);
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
        }, (BaseActivity) mView, url, resultCode);
    }

    @Override
    public void loadHgAssets(String token) {
        // A null or empty token sends no request, so the view gets no onTradeResult at all.
        if (!TextUtils.isEmpty(token)) {
            mModel.queryHgAssets(new EntityCallback(HgAssetsEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleHgAssets((HgAssetsEntity) data);
                }

                public void handleHgAssets(HgAssetsEntity entity) {
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        // Only rc "200" shows the balance, formatted by getFloatStr2. Any other rc
                        // reports true with an empty string.
                        if ("200".equals(entity.getData().getData().getRc())) {
                            mView.onTradeResult(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.onTradeResult(true, "");
                        }
                    }
                }

                // Errors are silent here and dismissLoading is never called on these paths.
                @Override
                public void showExtraOp(String extraOp) {
                }

                @Override
                public void netConnectError() {
                }
            }, mView, token);
        }
    }

    @Override
    public void loadOpsitionDetails(String token) {
        mModel.queryProductList(token, new EntityCallback(ProductListBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleProductList((ProductListBean) data);
            }

            public void handleProductList(ProductListBean detail) {
                // The cast entity reaches the view with no null check, so showProductList must
                // cope with whatever arrives.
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
    public void loadJnAssets(String url, String resultCode) {
        // Both url and resultCode must be non-empty, otherwise no request is made.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(resultCode)) {
            mModel.queryJnAssets(new EntityCallback<JnAssetsEntity>(JnAssetsEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleJnAssets((JnAssetsEntity) data);
                }

                public void handleJnAssets(JnAssetsEntity entity) {
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        // For this response type, result code "I001" is the only one that yields a
                        // balance.
                        if ("I001".equals(entity.getData().getData().getResultCD())) {
                            mView.onTradeResult(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.onTradeResult(true, "");
                        }
                    }
                }

                @Override
                public void showExtraOp(String extraOp) {
                }

                @Override
                public void netConnectError() {
                }
            }, mView, url, resultCode);
        }
    }

    @Override
    public void loadLxPositions(String url, String resultCode) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(resultCode)) {
            // Handling matches loadJnAssets, but the request goes through queryJnAssetsByLogin.
            mModel.queryJnAssetsByLogin(new EntityCallback<JnAssetsEntity>(JnAssetsEntity.class) {
                @Override
                public void getData(BaseEntity data) {
                    handleJnAssets((JnAssetsEntity) data);
                }

                public void handleJnAssets(JnAssetsEntity entity) {
                    if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                        if ("I001".equals(entity.getData().getData().getResultCD())) {
                            mView.onTradeResult(false, NumberUtils.getFloatStr2(entity.getData().getData().getBalance()));
                        } else {
                            mView.onTradeResult(true, "");
                        }
                    }
                }

                @Override
                public void showExtraOp(String extraOp) {
                }

                @Override
                public void netConnectError() {
                }
            }, mView, url, resultCode);
        }
    }

    @Override
    public void loadAccountInfo(String url, String resultCode) {
        // This method fetches LX positions. With "I001", the size of the inner list is passed to
        // showErrorCode.
        mModel.queryLxPositions(new EntityCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handlePositions((LXAndZJWLOpsitionDetails) data);
            }

            public void handlePositions(LXAndZJWLOpsitionDetails entity) {
                if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                    if ("I001".equals(entity.getData().getData().getResultCD())) {
                        if (entity.getData().getData().getData() != null) {
                            mView.showErrorCode(entity.getData().getData().getData().size());
                        }
                    } else {
                        // A non-"I001" code reaches showError only when the inner list is also
                        // non-null.
                        if (entity.getData().getData().getData() != null) {
                            mView.showError(entity.getData().getData().getResultCD());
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
        }, mView, url, resultCode);
    }

    @Override
    public void queryZjwlPositions(String url, String resultCode) {
        mModel.queryZjwlPositions(new EntityCallback<LXAndZJWLOpsitionDetails>(LXAndZJWLOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handlePositions((LXAndZJWLOpsitionDetails) data);
            }

            public void handlePositions(LXAndZJWLOpsitionDetails entity) {
                if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                    if ("I001".equals(entity.getData().getData().getResultCD())) {
                        if (entity.getData().getData().getData() != null) {
                            mView.showErrorCode(entity.getData().getData().getData().size());
                        }
                    } else {
                        // This checks the object already tested above, so every non-"I001" code
                        // reaches showError.
                        if (entity.getData().getData() != null) {
                            mView.showError(entity.getData().getData().getResultCD());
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
        }, mView, url, resultCode);

    }


    @Override
    public void loadCloseText(String token) {
        mModel.queryHgPositions(new EntityCallback(HGOpsitionDetails.class) {
            @Override
            public void getData(BaseEntity data) {
                handleHgPositions((HGOpsitionDetails) data);
            }

            public void handleHgPositions(HGOpsitionDetails entity) {
                if (entity != null && entity.getData() != null && entity.getData().getData() != null) {
                    // "200" passes the list size and "-99" calls showError. Any other rc is
                    // ignored.
                    if ("200".equals(entity.getData().getData().getRc())) {
                        if (entity.getData().getData().getDataList() != null) {
                            mView.showErrorCode(entity.getData().getData().getDataList().size());
                        }
                    } else if ("-99".equals(entity.getData().getData().getRc())) {
                        mView.showError("-99");
                    }

                }
            }

            @Override
            public void showExtraOp(String extraOp) {
                // This toast is the only failure feedback here and loading is not dismissed.
                mView.showToast(extraOp);
            }

            @Override
            public void netConnectError() {
            }
        }, mView, token);
    }

    @Override
    public void loadKLineData() {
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
                            // An empty list still calls showParams with an empty map.
                            Map<String, String> map = new HashMap<String, String>();
                            for (int i = 0; i < entity.getData().getData().size(); i++) {
                                map.put(entity.getData().getData().get(i).getName(), entity.getData().getData().get(i).getHughCopywriterWork());
                            }
                            ((KLineMarketActivity) mView).showParams(map);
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
        // The token is read fresh from AndroidUtil on each refresh. A network failure both toasts
        // and calls netError.
        mModel.queryAccountInfo(mView, AndroidUtil.getToken(mView), new EntityCallback<AccountInfoEntity>(AccountInfoEntity.class) {
            @Override
            public void getData(BaseEntity data) {
                handleAccountInfo((AccountInfoEntity) data);
            }

            public void handleAccountInfo(AccountInfoEntity entity) {
                mView.showAccountInfo(entity);
            }

            @Override
            public void showExtraOp(String extraOp) {
                mView.showToast(extraOp);
            }

            @Override
            public void netConnectError() {
                mView.showToast(mView.getString(R.string.net_err));
                mView.netError();
            }
        });
    }

    @Override
    public void showOrderDialog(CurrentOrderDialogFragment dialog) {
        dialog.show(mView.getSupportFragmentManager(), "EditNameDialog");
    }

    @Override
    public void queryCurrentOrders(String pageNumber) {
        // The first page ("1", as the order lists count) of 20; pageNumber is the goods type sent as
        // fxCode. Both failure paths call showLoading, which hides the view's position entry.
        mModel.queryCurrentOrders(AndroidUtil.getToken(mView), "1", "20", pageNumber, new EntityCallback<CurrentOrderBean>(CurrentOrderBean.class) {
            @Override
            public void getData(BaseEntity data) {
                handleCurrentOrders((CurrentOrderBean) data);
            }

            public void handleCurrentOrders(CurrentOrderBean entity) {
                mView.showCurrentOrder(entity);
            }

            @Override
            public void showExtraOp(String extraOp) {
                mView.showLoading();
            }

            @Override
            public void netConnectError() {
                mView.showLoading();
            }
        }, mView);
    }

    @Override
    public void cancel() {
        //取消请求
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
