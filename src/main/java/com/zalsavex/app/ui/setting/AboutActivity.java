/*
 * Builds the about screen: a toolbar close button, the app version and six tappable entries.
 * initView formats the version name from AppUtils into R.string.tv_version and gives each entry
 * its own click listener with a 300 interval. The listeners open the website, two
 * ContactUsActivity variants, the dialer and the two agreement pages in WebActivity.
 * observeCallback and requestData do nothing, so all content comes from resources and the
 * listeners.
 */
package com.zalsavex.app.ui.setting;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityAboutBinding;

import unnamed.BaseImmersiveActivity;
import unnamed.ClickDismissListener;
import unnamed.ViewUtils;

/**
 * 关于页面。
 */
public final class AboutActivity extends BaseImmersiveActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void initViewBinding() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeCallback() {
        // 不需要订阅
    }

    @Override
    public void requestData() {
        // 不需要请求网络数据
    }

    /**
     * Each entry listener gets its own view as anchor, so ViewUtils.acceptClick is checked per
     * view with the same 300 interval.
     */
    @Override
    public void initView(Bundle extras) {
        // 关闭按钮
        ((ActivityAboutBinding) getBinding()).toolbar.setNavigationOnClickListener(new ClickDismissListener(0, this));
        ViewUtils.disableNavigationLongClick(((ActivityAboutBinding) getBinding()).toolbar);

        // 设置版本号
        ((ActivityAboutBinding) getBinding()).tvVersion.setText(getString(R.string.tv_version, AppUtils.getAppVersionName()));

        ((ActivityAboutBinding) getBinding()).itemWebsite.setOnClickListener(new WebsiteClickListener(((ActivityAboutBinding) getBinding()).itemWebsite, 300L, this));
        ((ActivityAboutBinding) getBinding()).itemWechatOfficial.setOnClickListener(new WechatOfficialClickListener(((ActivityAboutBinding) getBinding()).itemWechatOfficial, 300L, this));
        ((ActivityAboutBinding) getBinding()).itemWechatCustomer.setOnClickListener(new WechatCustomerClickListener(((ActivityAboutBinding) getBinding()).itemWechatCustomer, 300L, this));
        ((ActivityAboutBinding) getBinding()).itemContactUs.setOnClickListener(new ContactPhoneClickListener(((ActivityAboutBinding) getBinding()).itemContactUs, 300L, this));
        ((ActivityAboutBinding) getBinding()).tvServiceAgreement.setOnClickListener(new UserAgreementClickListener(((ActivityAboutBinding) getBinding()).tvServiceAgreement, 300L, this));
        ((ActivityAboutBinding) getBinding()).tvPrivacyAgreement.setOnClickListener(new PrivacyPolicyClickListener(((ActivityAboutBinding) getBinding()).tvPrivacyAgreement, 300L, this));
    }
}
