/*
 * Runs the renewal screen that sells in-app products through the Google Play Billing Library and
 * checks each purchase with the app's own servers. onCreate binds the views and shows a loading
 * dialog. It then connects a BillingClient, and a worker thread queries owned purchases and posts
 * the result to messageHandler. Owned purchases lead to a re-verification prompt. Otherwise the
 * server product list is fetched, matched against Play SKU details, sorted by price and shown.
 * Paying creates a server order, launches the Play flow, posts the resulting purchase to the
 * verify endpoint and, on success, consumes it. The shared field selectedSku carries the choice,
 * the server order and the Purchase between these asynchronous steps. Most failures are logged
 * through ExceptionErrorCollectManager and end in a dialog whose confirm button closes the
 * activity.
 */
package com.galderen.movie.activity.overseas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.setting.AboutActivity;
import com.galderen.movie.activity.web.PayRecordActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.entity.overseas.CreateOrderEntity;
import com.galderen.movie.entity.overseas.PayNotifyEntity;
import com.galderen.movie.entity.overseas.SkuListEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.Request;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.Constants;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.customdialog.LoadingDialog;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance owns one BillingClient, built in findContentLayout and released in onDestroy. All
 * UI updates happen on the main thread, including the result of the one query that runs on a
 * worker thread.
 */
public class GooglePlayActivity extends PumpkinBaseActivity {

    /**
     * verifyOrder compares the verify response's error_code with this value, and only a match
     * leads to consuming the purchase.
     */
    public static final String CODE_00000 = "00000";
    private static final String TAG = "GooglePlayActivity";
    /**
     * Sent as pay_type in the createOrder request body.
     */
    private final String paymentType = "GOOGLE_PAY";
    /**
     * Sent as platform_name in every JSON body built by buildPurchaseJson.
     */
    private final String platformName = "EXAMPLE_PLATFORM";
    /**
     * verifyOrder passes this base to RequestManager.getRequest, and the verify call is built on
     * the Request that callback returns.
     */
    private final String payUrl = "https://pay.vendor.example/";
    /**
     * Stays null when findContentLayout returns early for lack of network, which is why onDestroy
     * checks it before ending the connection.
     */
    private BillingClient billingClient;//调起GooglePaySDK
    private ImageView backButton;
    private TextView userNameText;
    private CircleImageView userHeadView;
    private TextView userPhoneText;
    private TextView vipDateText;
    private TextView recordText;
    private RecyclerView productList;
    /**
     * Filled by querySkuDetails. Its item listener hands back the SkuDetailsData the user tapped.
     */
    private GooglePlayActivityAdapter productAdapter = null;
    private LinearLayoutManager layoutManager;
    private Button payButton;//立即支付按钮
    /**
     * Set by an item click, or created by showUnfinishedOrderDialog. It gathers the Play
     * SkuDetails and the server product, then the server order (in createOrder), then the Purchase
     * (in the purchase listener). verifyOrder later reads the purchase token to consume from here.
     */
    private SkuDetailsData selectedSku;//选中商品
    /**
     * Shown in onCreate and first dismissed when messageHandler receives the owned-purchase query
     * result. After that, showLoading and hideLoading wrap each network or billing call.
     */
    private LoadingDialog loadingDialog2;
    private TextView titleText;
    private LinearLayout problemLayout;
    private LinearLayout agreementLayout;
    //用户点击取消码
    private final int userCancelCode = 1;
    private final int networkErrorCode = 2;

    /**
     * Title and message of the cancelable prompt built by showUnfinishedOrderDialog. The retry
     * prompt in unregisterJumpReceiver reuses the title.
     */
    private final String dialogTitle = "提示";
    private final String unfinishedOrderText = "您有未完成的订单";

    private final String confirmText = "确定";
    private final String cancelText = "取消";
    private final String retryPromptText = "获取产品信息失败，是否重试？";
    private final String requestParamErrorText = "请求参数异常。";

    private final String googleConnectErrorText = "连接Google服务异常。";

    private final String paymentFailedText = "支付失败,请重新支付。";
    private final String paymentReenterText = "支付失败，重新进入支付页面处理。";

    private final String loadSkuFailedText = "获取支付列表失败。";

    private final String consumeParamErrorText = "传入未消耗参数不正确。";

    private final String createOrderFailedText = "创建订单失败，请重新支付。";

    private final String orderProcessFailedText = "订单处理失败，请重新进入页面处理。";

    private final String orderSuccessText = "订单处理成功！";

    private final String userCancelText = "用户按上一步或取消对话框";
    private final String networkDisconnectText = "网络连接断开";
    private final String aidlNotSupportedText = "所请求的类型不支持 Google Play 结算服务 AIDL 版本";
    private final String productNoLongerSoldText = "请求的商品已不再出售。";
    private final String invalidApiParamText = "提供给 API 的参数无效。此错误也可能说明未针对 Google Play 结算服务正确签署或设置应用，或者在清单中没有所需的权限";
    private final String apiSevereErrorText = "API 操作期间出现严重错误";
    private final String alreadyOwnedText = "未能购买，因为已经拥有此商品";
    private final String notOwnedText = "未能消费，因为尚未拥有此商品";
    private final String unknownErrorText = "未知错误";

    /**
     * The worker thread in findContentLayout posts with this what code, and messageHandler ignores
     * every other code.
     */
    private final int PURCHASE_MESSAGE_WHAT = 3;
    //处理已购商品的查询结果：有未完成订单则提示，否则加载商品列表
    Handler
            messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is created in a field initializer, so it is bound to the activity's main
            // looper. The dialogs shown below therefore run on the UI thread even though the query
            // ran on a worker thread.
            switch (msg.what) {
                case PURCHASE_MESSAGE_WHAT:
                    loadingDialog2.dismiss();
                    // openCustomerService returns null when the client is missing or not ready, so
                    // a null here means no query ran. This is reported as a parameter error and
                    // the page closes.
                    if (msg.obj == null) {
                        ExceptionErrorCollectManager.getInstance().collectError("请求参数异常。");
                        showAlertDialog(getResources().getString(R.string.app_name), "请求参数异常。", "确定", new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        return false;
                    }
                    Purchase.PurchasesResult purchaseResult = (Purchase.PurchasesResult) msg.obj;
                    // Code 0 is BillingResponseCode.OK. Any in-app item still owned is treated as
                    // an unfinished order. An empty list, or a failed query, goes straight to
                    // loading products, so a query error does not block buying.
                    if (purchaseResult.getResponseCode() == 0) {
                        List<Purchase> purchases = purchaseResult.getPurchasesList();
                        if (purchases != null && purchases.size() > 0) {
                            showUnfinishedOrderDialog(purchases);
                        } else {
                            registerJumpReceiver();
                        }
                    } else {
                        registerJumpReceiver();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //构造布局
        setContentView(R.layout.activity_oversea_renew);
        // When the launcher starts the app again while its task already exists, this instance
        // would sit on top of that task. Finishing and returning here skips all setup.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The loading dialog must exist before findContentLayout, because messageHandler and every
        // later billing step dismiss it.
        loadingDialog2 = new LoadingDialog(this);
        loadingDialog2.init();
        // Binds views and builds productAdapter before any billing work starts. The adapter must
        // exist before querySkuDetails can deliver products.
        requestStoragePermission();
        loadingDialog2.show();
        findContentLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 检测网络
     */
    private void findContentLayout() {
        // Without a network, no BillingClient is built and the only way out is the dialog that
        // closes the page.
        if (!NetworkUtil.isConnectNetwork(this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.net_error_check_net), "确定", new DialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.cancel();
                    finish();
                }
            });
            return;
        }

        //初始化 BillingClient
        billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, purchases) -> {
                    //支付失败的回调
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        // The call only logs the response code with its text; the returned string
                        // is not used here. Every non-OK result, including a user cancel, shows
                        // the payment-failed dialog and closes the page.
                        getErrorMessage(billingResult.getResponseCode());
                        ExceptionErrorCollectManager.getInstance().collectError("支付失败,请重新支付。billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK");
                        showAlertDialog(getResources().getString(R.string.app_name), paymentFailedText, confirmText, new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        return;
                    }
                    if (purchases == null) {//支付完成后，订单对象为空
                        ExceptionErrorCollectManager.getInstance().collectError("支付失败,请重新支付。purchases == null");
                        showAlertDialog(getResources().getString(R.string.app_name), paymentFailedText, confirmText, new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        return;
                    }
                    if (purchases.size() == 0) {//订单列表为空
                        ExceptionErrorCollectManager.getInstance().collectError("支付失败,请重新支付。purchases.size() == 0");
                        showAlertDialog(getResources().getString(R.string.app_name), paymentFailedText, confirmText, new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        return;
                    }
                    //处理买的商品
                    for (Purchase purchase : purchases) {
                        // Adds the server order's sign and order number, both stored on
                        // selectedSku by createOrder, to the purchase JSON. The purchase is stored
                        // on selectedSku before verifyOrder runs because verifyOrder's response
                        // handler takes the token to consume from selectedSku, not from the
                        // request.
                        JSONObject jsonObject = buildPurchaseJson(purchase, selectedSku.getSkuPumpkinOrderDetail().getSign(), selectedSku.getSkuPumpkinOrderDetail().getOrder().getOrder_no());
                        selectedSku.setPurchase(purchase);
                        verifyOrder(jsonObject);
                    }
                })
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // queryPurchases returns synchronously from the client, so it runs on a new
                // thread. Its result goes back through messageHandler, which keeps all dialog work
                // on the main thread.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //查询支付详情
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Purchase.PurchasesResult purchasesResult = openCustomerService();
                            Message.obtain(messageHandler, PURCHASE_MESSAGE_WHAT, purchasesResult).sendToTarget();
                        }
                    }).start();
                } else {
                    ExceptionErrorCollectManager.getInstance().collectError(googleConnectErrorText);
                    showAlertDialog(getResources().getString(R.string.app_name), googleConnectErrorText, confirmText, new DialogCallback() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.cancel();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Binds the header, list and pay button, and wires the record, problem, agreement and back
     * entries. It also creates the adapter and fills the user panel from LoginUserManager. No
     * billing call is made here.
     */
    private void requestStoragePermission() {
        userNameText = findViewById(R.id.text_user_name);
        userHeadView = findViewById(R.id.renew_user_head);
        userPhoneText = findViewById(R.id.text_user_phone);
        vipDateText = findViewById(R.id.text_vip_date);
        payButton = findViewById(R.id.btn_renew_pay);
        titleText = findViewById(R.id.top_title_content);
        titleText.setText(R.string.renew_tip);
        recordText = findViewById(R.id.txt_right);
        recordText.setText(R.string.transaction_record);
        // The record entry is hidden, so its click listener only fires if it is made visible
        // elsewhere.
        recordText.setVisibility(View.GONE);
        //交易记录
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GooglePlayActivity.this, PayRecordActivity.class);
                startActivity(intent);
            }
        });
        //常见问题
        problemLayout = findViewById(R.id.ll_renew_problem);
        problemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GooglePlayActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        //服务协议
        agreementLayout = findViewById(R.id.ll_renew_agreement);
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rechargeVipIntent = new Intent(GooglePlayActivity.this, WebViewActivity.class);
                // Passes the terms-of-service address from Constants under the WEB_H5 extra key.
                rechargeVipIntent.putExtra("WEB_H5", Constants.TERMOFSERVICEURL);
                startActivity(rechargeVipIntent);
            }
        });


        backButton = findViewById(R.id.left_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        productList = findViewById(R.id.recycler_renew_product);
        layoutManager = new LinearLayoutManager(this);
        productList.setLayoutManager(layoutManager);

        productAdapter = new GooglePlayActivityAdapter(this, new GooglePlayActivityAdapter.OnClickItemListener() {
            @Override
            public void onClick(SkuDetailsData skuDetailProduct) {
                // A tap only records the choice and relabels the pay button; no order exists until
                // the pay button is pressed. Being offline at this point closes the page.
                if (skuDetailProduct != null) {
                    selectedSku = skuDetailProduct;
                    payButton.setText("");
                    // The label is the now_pay string, a space and Play's formatted price, for
                    // example "<now_pay> US$4.99".
                    payButton.setText(getResources().getString(R.string.now_pay) + " " + skuDetailProduct.getSkuGoogleDetail().getPrice());
                    if (!NetworkUtil.isConnectNetwork(GooglePlayActivity.this)) {
                        showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.net_error_check_net), "确定", new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        return;
                    }
                }
            }
        });

        productList.setAdapter(productAdapter);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until an item has been chosen. The server product code, the Play
                // SKU id and the server package key of that choice go into the order request.
                if (selectedSku != null) {
                    if (!NetworkUtil.isConnectNetwork(GooglePlayActivity.this)) {
                        showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.net_error_check_net), "确定", new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        return;
                    }
                    createOrder(selectedSku.getSkuPumpkinDetail().getProduct_code(), selectedSku.getSku(), selectedSku.getSkuPumpkinDetail().getPackage_key(), selectedSku);
                }
            }
        });

        // With no logged-in user, the name, phone, avatar and VIP fields keep their layout
        // defaults.
        UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userNameText.setText(userInfo.user_nickname);
            userPhoneText.setText(userInfo.user_phone);

            // getDimension returns pixels as a float, and the cast truncates it, so a value such
            // as 112.5 becomes 112 for both width and height.
            String url = GlideUtils.getHandleWHUrl(userInfo.user_photo,
                    (int) getResources().getDimension(R.dimen.base_dimen_112),
                    (int) getResources().getDimension(R.dimen.base_dimen_112));
            GlideUtils.loadCircleImageView(PumpkinGlobal.getInstance().mContext, url, userHeadView, R.drawable.logo_about, R.drawable.logo_about);
            vipDateText.setText("");
            // The VIP line is the vip_name string followed directly by the stored end date, with
            // no separator.
            vipDateText.setText(getResources().getString(R.string.vip_name) + userInfo.user_vip_end_date);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the connection releases the billing service binding held since startConnection.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Consumes a verified purchase, so Play stops reporting the item as owned and it can be bought
     * again. An OK response calls onSuccess2. Any other code calls onError with getErrorMessage's
     * "code: n   text" string. An empty token fails at once with a closing dialog and onError.
     */
    private void consumePurchase(String purchaseToken, String developload, ConsumeCallback callback) {
        if (TextUtils.isEmpty(purchaseToken)) {
            ExceptionErrorCollectManager.getInstance().collectError("支付失败，重新进入支付页面处理。TextUtils.isEmpty(purchaseToken)");
            showAlertDialog(getResources().getString(R.string.app_name), paymentReenterText, confirmText, new DialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.cancel();
                    finish();
                }
            });
            // verifyOrder checks the token is non-empty before calling, so this branch does not
            // run on that path.
            if (callback != null) {
                callback.onError(consumeParamErrorText);
            }
            return;
        }

        // The developer payload is passed exactly as the Purchase carried it.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .setDeveloperPayload(developload)
                        .build();
        showLoading();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // The loader is hidden before the callback runs, because both callback branches
                // open a dialog.
                hideLoading();
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (callback != null) {
                        callback.onSuccess2();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(getErrorMessage(billingResult.getResponseCode()));
                    }
                }
            }
        };
        billingClient.consumeAsync(consumeParams, listener);
    }


    /**
     * 获取支付详情
     */
    private Purchase.PurchasesResult openCustomerService() {
        if (billingClient != null && billingClient.isReady()) {
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            return result;
        }
        return null;
    }

    /**
     * 调起SDK支付界面
     */
    private void launchBillingFlow(SkuDetailsData data) {
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(data.getSkuGoogleDetail())
                .setAccountId("" + data.getSkuPumpkinOrderDetail().getOrder().getUser_id())
                .setDeveloperId(data.getSkuPumpkinOrderDetail().getOrder().getOrder_no())
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
        int code = billingResult.getResponseCode();
        if (code != BillingClient.BillingResponseCode.OK) {
            ExceptionErrorCollectManager.getInstance().collectError("支付失败,请重新支付。code != BillingClient.BillingResponseCode.OK");
            showAlertDialog(getResources().getString(R.string.app_name), paymentFailedText, confirmText, new DialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.cancel();
                    finish();
                }
            });
        }
    }

    /**
     * Asks Play for the in-app details of every server trade_product_id. Each returned SkuDetails
     * is paired with its server item, the pairs are sorted by the digits in the price, and the
     * list is handed to the adapter.
     */
    private void querySkuDetails(List<SkuListEntity.ContentBean> skuList) {

        if (skuList == null && skuList.size() == 0) {
            ExceptionErrorCollectManager.getInstance().collectError(loadSkuFailedText + "skuList == null && skuList.size() == 0");
            showAlertDialog(getResources().getString(R.string.app_name), loadSkuFailedText, confirmText, new DialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.cancel();
                    finish();
                }
            });
            return;
        }
        // Ids keep the server's order, and duplicates are passed on unchanged.
        List<String> skuIds = new ArrayList<>();
        for (SkuListEntity.ContentBean item : skuList) {
            skuIds.add(item.getTrade_product_id());
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIds).setType(BillingClient.SkuType.INAPP);

        showLoading();
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                hideLoading();

                // A non-OK details query logs the code and closes the page through the failure
                // dialog.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    getErrorMessage(billingResult.getResponseCode());
                    ExceptionErrorCollectManager.getInstance().collectError(loadSkuFailedText + "billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK");
                    showAlertDialog(getResources().getString(R.string.app_name), loadSkuFailedText, confirmText, new DialogCallback() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    return;
                }

                if (skuDetailsList == null && skuDetailsList.size() == 0) {
                    ExceptionErrorCollectManager.getInstance().collectError(loadSkuFailedText + "skuDetailsList == null && skuDetailsList.size() == 0");
                    showAlertDialog(getResources().getString(R.string.app_name), loadSkuFailedText, confirmText, new DialogCallback() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    return;
                }

                // Pairs are built from Play's reply. A Play SKU with no matching server item is
                // dropped, and one matched by two server items appears twice.
                List<SkuDetailsData> pageShowData = new ArrayList<>();
                for (SkuDetails skuDetail : skuDetailsList) {
                    String sku = skuDetail.getSku();
                    for (SkuListEntity.ContentBean item : skuList) {
                        if (item.getTrade_product_id().equals(sku)) {
                            SkuDetailsData data = new SkuDetailsData();
                            data.setSku(sku);
                            data.setSkuGoogleDetail(skuDetail);
                            data.setSkuPumpkinDetail(item);
                            pageShowData.add(data);
                        }
                    }
                }
                if (pageShowData != null && pageShowData.size() != 0) {
                    try {
                        Collections.sort(pageShowData, new Comparator<SkuDetailsData>() {
                            @Override
                            public int compare(SkuDetailsData o1, SkuDetailsData o2) {
                                return compareByPrice(o1, o2);
                            }

                            public int compareByPrice(SkuDetailsData o1, SkuDetailsData o2) {
                                // Removes every non-digit before parsing. "US$4.99" becomes 499
                                // and "US$12.99" becomes 1299, so the 4.99 item sorts first. This
                                // ordering is only meaningful when all prices share one currency
                                // format. A price with no digits makes parseInt throw.
                                int price1 = Integer.parseInt(o1.getSkuGoogleDetail().getPrice().replaceAll("[^0-9]*", ""));
                                int price2 = Integer.parseInt(o2.getSkuGoogleDetail().getPrice().replaceAll("[^0-9]*", ""));
                                return price1 - price2;
                            }
                        });
                    } catch (Exception e) {
                        // A parse failure is logged, and the list is still shown in whatever order
                        // the sort left it.
                        e.printStackTrace();
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                    }
                    productAdapter.addAll(pageShowData);
                    productAdapter.notifyDataSetChanged();
                } else {
                    ExceptionErrorCollectManager.getInstance().collectError(loadSkuFailedText + "pageShowData == null || pageShowData.size() == 0");
                    showAlertDialog(getResources().getString(R.string.app_name), loadSkuFailedText, confirmText, new DialogCallback() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.cancel();
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a Play response code to display text and logs it. The result has the form "code: " plus
     * the number, three spaces and the text. For example, USER_CANCELED (1) gives "code: 1
     * 用户按上一步或取消对话框". Codes not listed, such as FEATURE_NOT_SUPPORTED, fall to the default text.
     */
    private String getErrorMessage(int errorCode) {
        String errorMessage;

        switch (errorCode) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                errorMessage = "用户按上一步或取消对话框";
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                errorMessage = "网络连接断开";
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                errorMessage = "所请求的类型不支持 Google Play 结算服务 AIDL 版本";
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                errorMessage = "请求的商品已不再出售。";
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                errorMessage = "提供给 API 的参数无效。此错误也可能说明未针对 Google Play 结算服务正确签署或设置应用，或者在清单中没有所需的权限";
                break;
            case BillingClient.BillingResponseCode.ERROR:
                errorMessage = "API 操作期间出现严重错误";
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                errorMessage = "未能购买，因为已经拥有此商品";
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                errorMessage = "未能消费，因为尚未拥有此商品";
                break;
            default:
                errorMessage = "未知错误";
                break;
        }

        String final_error = "code: " + errorCode + "   " + errorMessage;
        ExceptionErrorCollectManager.getInstance().collectError(final_error);

        return final_error;
    }

    /**
     * Fetches the server's overseas product list for this platform and channel. A non-empty list
     * goes to querySkuDetails, while an empty list or a failed request opens the retry prompt. It
     * runs after the owned-purchase check and again on each retry.
     */
    private void registerJumpReceiver() {
        String channel = AppUtil.getChannelNo(PumpkinManager.mContext);
        String platform = String.valueOf(PumpkinParameters.platform);
        showLoading();
        RequestManager.get_overseas_prod_list(platform, channel, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleSkuList((SkuListEntity) baseEntity);
            }

            // Helper on the anonymous callback. The cast in onSuccess assumes the request yields a
            // SkuListEntity.
            public void handleSkuList(SkuListEntity skuListEntity) {
                hideLoading();
                if (skuListEntity != null && skuListEntity.getContent() != null && skuListEntity.getContent().size() != 0) {
                    querySkuDetails(skuListEntity.getContent());
                } else {
                    unregisterJumpReceiver();
                }
            }

            @Override
            public void onFailed(String message) {
                hideLoading();
                unregisterJumpReceiver();
            }
        });
    }

    /**
     * Creates the server order for the chosen product. On success, the returned content is stored
     * on detailData, which is the same object as selectedSku, and the Play flow is launched.
     * Unlike most failures here, a failed order only closes its dialog and leaves the page open
     * for another try.
     */
    private void createOrder(String product_code, String trade_product_id, String package_key, SkuDetailsData detailData) {
        int user_id = UserInfoGlobal.getInstance().getUserId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("package_key", package_key);
            jsonObject.put("product_code", product_code);
            jsonObject.put("pay_type", paymentType);
            jsonObject.put("trade_product_id", trade_product_id);
            jsonObject.put("user_id", user_id);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionErrorCollectManager.getInstance().collectError(e);
        }
        showLoading();
        RequestManager.create_overseas_order(jsonObject, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleCreateOrder((CreateOrderEntity) baseEntity);
            }

            public void handleCreateOrder(CreateOrderEntity createOrderEntity) {
                hideLoading();
                if (createOrderEntity != null && createOrderEntity.getContent() != null) {
                    // This must come first, because launchBillingFlow reads the user id and order
                    // number from it. The purchase listener later reads the sign and order number
                    // from it too.
                    detailData.setSkuPumpkinOrderDetail(createOrderEntity.getContent());
                    launchBillingFlow(detailData);
                } else {
                    ExceptionErrorCollectManager.getInstance().collectError(createOrderFailedText + "createOrderEntity == null || createOrderEntity.getContent() == null");
                    showAlertDialog(getResources().getString(R.string.app_name), createOrderFailedText, confirmText, new DialogCallback() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.cancel();
                        }
                    });
                }
            }

            @Override
            public void onFailed(String message) {
                hideLoading();
                ExceptionErrorCollectManager.getInstance().collectError(createOrderFailedText + "onFailed(String message) message:" + message);
                showAlertDialog(getResources().getString(R.string.app_name), createOrderFailedText, confirmText, new DialogCallback() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * Posts the purchase JSON to the verify endpoint. Consuming requires all of these: an HTTP
     * success, an error_code equal to CODE_00000, and a selectedSku holding a non-empty purchase
     * token. A successful consume shows the success dialog and then runs navigateToMain. Every
     * other outcome, including a consume error, shows the order-failed dialog and closes the page.
     */
    private void verifyOrder(JSONObject jsonObject) {
        if (jsonObject == null) {
            ExceptionErrorCollectManager.getInstance().collectError(orderProcessFailedText + "jsonObject == null");
            showAlertDialog(getResources().getString(R.string.app_name), orderProcessFailedText, confirmText, new DialogCallback() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.cancel();
                    finish();
                }
            });
            return;
        }
        showLoading();
        RequestManager.getRequest(payUrl);
        // The callback form supplies a Request for payUrl. getGoogle builds the verify call from
        // the JSON, and enqueue sends it asynchronously.
        RequestManager.getRequest(payUrl, new RequestManager.InitRequestCallback() {
            @Override
            public void onComplete(Request requestManager) {
                Call<PayNotifyEntity> call = requestManager.getGoogle(jsonObject);
                call.enqueue(new Callback<PayNotifyEntity>() {
                    @Override
                    public void onResponse(Call<PayNotifyEntity> call, Response<PayNotifyEntity> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            PayNotifyEntity payNotifyEntity = response.body();
                            // The token consumed is the one currently on selectedSku, which the
                            // caller set just before calling verifyOrder.
                            if (payNotifyEntity != null && payNotifyEntity.error_code.equals(CODE_00000) && selectedSku != null && selectedSku.getPurchase() != null && !TextUtils.isEmpty(selectedSku.getPurchase().getPurchaseToken())) {
                                //Purchase order message is correct, Can execute ConsumeProd API at once
                                consumePurchase(selectedSku.getPurchase().getPurchaseToken(), selectedSku.getPurchase().getDeveloperPayload(), new ConsumeCallback() {
                                    @Override
                                    public void onSuccess2() {
                                        // Confirming the success dialog routes through
                                        // navigateToMain, which always finishes this page.
                                        showAlertDialog(getResources().getString(R.string.app_name), orderSuccessText, confirmText, new DialogCallback() {
                                            @Override
                                            public void onConfirm(DialogInterface dialog) {
                                                dialog.cancel();
                                                navigateToMain();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String message) {
                                        ExceptionErrorCollectManager.getInstance().collectError(orderProcessFailedText + "isError(String message)");
                                        showAlertDialog(getResources().getString(R.string.app_name), orderProcessFailedText, confirmText, new DialogCallback() {
                                            @Override
                                            public void onConfirm(DialogInterface dialog) {
                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                                    }
                                });
                            } else {
                                ExceptionErrorCollectManager.getInstance().collectError(orderProcessFailedText + "mPaySkuDetail == null || mPaySkuDetail.getPurchase() == null || TextUtils.isEmpty(mPaySkuDetail.getPurchase().getPurchaseToken())");
                                showAlertDialog(getResources().getString(R.string.app_name), orderProcessFailedText, confirmText, new DialogCallback() {
                                    @Override
                                    public void onConfirm(DialogInterface dialog) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                            }
                        } else {
                            ExceptionErrorCollectManager.getInstance().collectError(orderProcessFailedText + "response.isSuccessful() else!");
                            showAlertDialog(getResources().getString(R.string.app_name), orderProcessFailedText, confirmText, new DialogCallback() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<PayNotifyEntity> call, Throwable t) {
                        hideLoading();
                        ExceptionErrorCollectManager.getInstance().collectError(orderProcessFailedText + "onFailure(retrofit2.Call<PayNotifyEntity> call, Throwable t)");
                        showAlertDialog(getResources().getString(R.string.app_name), orderProcessFailedText, confirmText, new DialogCallback() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.cancel();
                                finish();
                            }
                        });
                    }
                });
            }
        }, true);
    }


    /**
     * Confirm handler for showAlertDialog; each implementation decides whether to close the page.
     */
    interface DialogCallback {
        public void onConfirm(DialogInterface dialog);
    }

    /**
     * Reports the outcome of consumePurchase: onSuccess2 for an OK consume, onError with a message
     * otherwise.
     */
    interface ConsumeCallback {
        public void onSuccess2();

        public void onError(String message);
    }

    /**
     * Offers to finish purchases that are still owned. Confirm verifies each one again, and cancel
     * closes the page. Confirm also creates selectedSku if none exists, so verifyOrder's response
     * check finds the purchase just stored.
     */
    private void showUnfinishedOrderDialog(List<Purchase> purchases) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher_default);
        builder.setTitle(dialogTitle);
        builder.setMessage(unfinishedOrderText);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase purchase : purchases) {
                        if (selectedSku == null) {
                            selectedSku = new SkuDetailsData();
                        }
                        selectedSku.setPurchase(purchase);
                        // No server order exists for a purchase found this way, so the sign and
                        // order number are passed as empty strings. The purchase listener takes
                        // both from the server order instead.
                        JSONObject jsonObject = buildPurchaseJson(purchase, "", "");
                        verifyOrder(jsonObject);
                    }
                }
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks whether to retry the product list. Confirm calls registerJumpReceiver again, so the
     * user can retry any number of times; cancel closes the page.
     */
    private void unregisterJumpReceiver() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher_default);
        builder.setTitle(dialogTitle);
        builder.setMessage(retryPromptText);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                registerJumpReceiver();
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds a non-cancelable dialog with a single button, so back presses and outside taps cannot
     * dismiss it. The button runs the callback, or simply cancels the dialog when the callback is
     * null.
     */
    private void showAlertDialog(String title, String message, String text, DialogCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setIcon(R.drawable.ic_launcher_default)
                .setCancelable(false)
                .setPositiveButton(text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm(dialog);
                        } else {
                            dialog.cancel();
                        }
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Collects channel, platform, user id and the Purchase fields, plus the server sign and order
     * number. signature_data and signature carry Play's original purchase JSON and its signature.
     * A failure while filling is only printed, so the object returned may be partial but is never
     * null.
     */
    private JSONObject buildPurchaseJson(Purchase purchase, String paySign, String orderNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            String channel = AppUtil.getChannelNo(PumpkinManager.mContext);
            String platform = String.valueOf(PumpkinParameters.platform);

            jsonObject.put("channel", channel);
            jsonObject.put("platform", platform);
            jsonObject.put("platform_name", platformName);
            jsonObject.put("user_id", UserInfoGlobal.getInstance().getUserId());
            jsonObject.put("package_name", purchase.getPackageName());
            jsonObject.put("acknowledged", purchase.isAcknowledged());
            jsonObject.put("order_id", purchase.getOrderId());
            jsonObject.put("product_id", purchase.getSku());
            jsonObject.put("developer_payload", purchase.getDeveloperPayload());
            jsonObject.put("purchase_time", purchase.getPurchaseTime());
            jsonObject.put("purchase_state", purchase.getPurchaseState());
            jsonObject.put("purchase_token", purchase.getPurchaseToken());
            jsonObject.put("signature_data", purchase.getOriginalJson());
            jsonObject.put("signature", purchase.getSignature());
            jsonObject.put("pk_sign", paySign);
            jsonObject.put("pk_order_no", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * MainActivity is started only when vipStatus equals 3, and the page is finished in every
     * case.
     */
    private void navigateToMain() {
        int vipStatus = PumpkinGlobal.getInstance().vipStatus;
        if (vipStatus == 3) {
            startActivity(new Intent(GooglePlayActivity.this, MainActivity.class));
        }
        finish();
    }

    /**
     * Does nothing if the dialog is null. If it is already showing, it is dismissed and shown
     * again, so overlapping calls leave a single visible loader.
     */
    private void showLoading() {
        if (loadingDialog2 != null) {
            if (loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            loadingDialog2.show();
        }
    }

    /**
     * Dismisses the loader only when it is showing, so extra calls are harmless.
     */
    private void hideLoading() {
        if (loadingDialog2 != null) {
            if (loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
        }
    }
}
