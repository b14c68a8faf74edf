/*
 * Shows a contact screen whose toolbar title, label text and QR image depend on an int extra.
 * TYPE_CUSTOMER selects the customer-service style, and every other value selects the common
 * style. requestData fills in the version text from the installed app's version name.
 * observeCallback has nothing to observe.
 */
package com.zalsavex.app.ui.setting

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ActivityContactUsBinding
import unnamed.BaseLoadingActivity
import unnamed.ClickDismissListener
import unnamed.disableNavigationLongClick
import unnamed.dp2px
import unnamed.loadRoundImage

/**
 * 描述：联系我们Activity
 */
class ContactUsActivity : BaseLoadingActivity<ActivityContactUsBinding>() {

    override fun initView(extras: Bundle?) {

        binding.toolbar.setNavigationOnClickListener(ClickDismissListener(4, this))
        binding.toolbar.disableNavigationLongClick()

        // A missing key falls back to DEFAULT_CONTACT_TYPE. So an intent whose extras lack the
        // key, or carry a value such as 2, gets the common style.
        val contactType = extras?.getInt(EXTRA_CONTACT_TYPE, DEFAULT_CONTACT_TYPE)
        // Any value other than TYPE_CUSTOMER, including a null contactType when the intent has no
        // extras, shows the common style.
        if (contactType == TYPE_CUSTOMER) { // 客户联系
            binding.toolbar.title = getString(R.string.tv_wechat_customer)
            binding.tvQrLabel.text = getString(R.string.tv_wechat_scan_customer_hint)
            binding.ivQrCode.loadRoundImage("https://assets.example/index/images/qr258.png", 12.dp2px())
        } else { // 通用联系我们
            binding.toolbar.title = getString(R.string.tv_wechat_official)
            binding.tvQrLabel.text = getString(R.string.tv_wechat_official)
            binding.ivQrCode.loadRoundImage("https://assets.example/index/images/qr258.jpg", 12.dp2px())
        }
    }

    override fun initViewBinding() {
        binding = ActivityContactUsBinding.inflate(layoutInflater)
    }

    override fun observeCallback() {

    }

    override fun requestData() {
        // The version line is filled here, in requestData, apart from the type-dependent setup in
        // initView.
        binding.tvVersion.text = getString(R.string.tv_version, AppUtils.getAppVersionName())
    }

    /**
     * Callers put a TYPE_ value under EXTRA_CONTACT_TYPE. initView compares only against
     * TYPE_CUSTOMER, so TYPE_COMMON matters only as the default.
     */
    companion object {
        /**
         * 定义传递的关键字，说明使用的是哪种联系我们类型
         */
        const val EXTRA_CONTACT_TYPE = "extra_contact_type"

        /**
         * 通用联系我们样式（显示官方公众号）
         */
        const val TYPE_COMMON = 0

        /**
         * 定义参数的默认类型
         */
        const val DEFAULT_CONTACT_TYPE = TYPE_COMMON

        /**
         * 专属客服样式（显示客服微信）
         */
        const val TYPE_CUSTOMER = 1
    }
}
