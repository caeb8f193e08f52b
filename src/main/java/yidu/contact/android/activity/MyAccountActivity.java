/*
 * Shows the user's account balances and starts WeChat payments to top up the balance. The
 * presenter loads the account on every resume and reports back through getAccount. A recharge
 * starts from a preset amount chosen in the grid or a typed amount plus the pay button. Both paths
 * build the same request, and the presenter's sendRecharge callback turns the server's signed
 * order into a WeChat PayReq. The WeChat API object created in initView is shared with
 * sendRecharge, so initView must run before any payment callback arrives.
 */
package yidu.contact.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.adapter.RechargeAdapter;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.entity.AccountEntity;
import yidu.contact.android.entity.RechargeEntity;
import yidu.contact.android.entity.WechatEntity;
import yidu.contact.android.http.present.AccountPresenter;
import yidu.contact.android.http.view.AccountView;
import yidu.contact.android.utils.StringUtils;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.ClearEditText;
import yidu.contact.android.view.NoScrollGridView;
import yidu.contact.android.view.TitleBar;
import yidu.contact.android.wxapi.WeChatShareUtil;

/**
 * Serves as the presenter's AccountView and as listener for both the adapter's selection and its
 * input callbacks.
 */
public class MyAccountActivity extends BaseActivity<AccountPresenter> implements AccountView ,
    RechargeAdapter.OnInputMoneyListener, RechargeAdapter.OnSelectListener{

    @BindView(R.id.tb_my_account_activity)
    TitleBar tbMyAccountActivity;
    @BindView(R.id.tv_account_score)
    TextView tvAccountScore;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.gridFlowTag)
    NoScrollGridView gridFlowTag;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_a_account)
    TextView tvAAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    private RechargeAdapter adapter;

    private WeChatShareUtil weChatShareUtil;

    /**
     * The same id is passed both to createWXAPI and registerApp below.
     */
    private final String App_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.select_color));
    }

    @Override
    public void initData() {

    }

    /**
     * The balance is re-fetched on every resume, for example when returning from the payment
     * screen, with an empty JSON object as the request body.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JsonObject jsonObject = new JsonObject();
        presenter.getAccount(context , jsonObject);
    }

    @Override
    public void initView() {
        //向微信平台注册
        api = WXAPIFactory.createWXAPI(this, App_ID, false);
        api.registerApp(App_ID);

        // Preset top-up amounts, kept as strings. Choosing one calls onItemSelect, which recharges
        // at once without using the pay button.
        List<String> stringList = new ArrayList<>();
        stringList.add("1");
        stringList.add("518");
        stringList.add("1048");
        stringList.add("3298");
        stringList.add("5898");
        stringList.add("6498");
        adapter = new RechargeAdapter(this, 20, stringList);
        adapter.setOnSelectListener(this);
        adapter.setListener(this);
        gridFlowTag.setAdapter(adapter);

    }

    @Override
    public void setListener() {
        tbMyAccountActivity.setTvTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAccountActivity.this.context, WebActivity.class);
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.ACCOUNT_RECORD.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", WebTransmitConstant.ACCOUNT_RECORD.getWebUrl());
                MyAccountActivity.this.startActivity(intent);
            }
        });

        tbMyAccountActivity.setTvTitleBarLeftTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountActivity.this.finish();
            }
        });

        tbMyAccountActivity.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountActivity.this.finish();
            }
        });

    }

    @OnClick({R.id.tv_account_score, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_score:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.POINT_DESCRIPTION.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", WebTransmitConstant.POINT_DESCRIPTION.getWebUrl());
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // Only emptiness is checked. The typed text goes to the server unchanged as the
                // amount, so any format check must happen server-side.
                if (StringUtils.isNotEmpty(etMoney.getText().toString())) {
                    recharge(etMoney.getText().toString());
                } else {
                    showError("请填写充值金额！");
                }
                break;
        }
    }

    @Override
    public void getAccount(AccountEntity accountEntity) {
        // A null result leaves the previously shown balances in place.
        if (accountEntity != null) {
            tvAAccount.setText(accountEntity.getNonExtractableValue());
            tvAccount.setText(accountEntity.getExtractableValue());
        }
    }

    /**
     * Copies the server-signed order fields into a PayReq unchanged. packageValue is the fixed
     * literal "Sign=WXPay". wechatEntity and its response must be non-null here or this throws.
     */
    @Override
    public void sendRecharge(WechatEntity wechatEntity) {
        RechargeEntity rechargeEntity = wechatEntity.getWechatResponse();
        PayReq req = new PayReq();
        req.appId = rechargeEntity.getAppid();
        req.partnerId = rechargeEntity.getPartnerid();
        req.prepayId = rechargeEntity.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.sign = rechargeEntity.getSign();
        req.timeStamp = rechargeEntity.getTimestamp();
        req.nonceStr = rechargeEntity.getNoncestr();
        api.sendReq(req);
    }

    @Override
    public void onItemSelect(String money) {
        recharge(money);
    }

    @Override
    public void OnInputMoney(String money) {

    }

    /**
     * Shared by the pay button and the preset grid. The amount is sent as a string with the fixed
     * codes "4" and "10" for the other two fields.
     */
    private void recharge(String money) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bizFromType", "4");
        jsonObject.addProperty("bizPayType", "10");
        jsonObject.addProperty("bizTotalFee", money);
        presenter.recharge(context , jsonObject);
    }
}
