/*
 * Shows an invitation screen for joining a team. It reads the team's logo path, name and number
 * from the launching intent, builds a join link, draws it as a QR code and shares it to WeChat,
 * WeChat Moments, QQ or Weibo. initViews fills the team fields and loadData builds the link
 * through makeQRCode. doShare later reads that same link, so the extras must be read and the QR
 * code made before any share button is used. QQ sharing first passes a storage permission check,
 * whose answer comes back through onRequestPermissionsResult.
 */
package com.daltavio.appMarket.ui.activity.PromotionPaid

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.BaseActivity
import com.daltavio.base.DefaultPresenter
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.utils.Interface.OnUMShareListener
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.QrCodeUtil
import com.daltavio.base.utils.ShareHelper
import com.daltavio.base.utils.StatEventKeys
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.act_join_group.*

import java.net.URLEncoder
import java.util.HashMap

@Route("JoinGroup")
class JoinGroupActivity : BaseActivity<Any, DefaultPresenter>() {

    /**
     * The team fields stay empty strings when the intent lacks the matching extra, and they are
     * set only in initViews.
     */
    private var teamLogoPath: String? = ""
    private var teamName: String? = ""
    private var teamNo: String? = ""


    override fun createPresenter(): DefaultPresenter {
        return DefaultPresenter()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so the views already exist when the base class's
        // onCreate runs.
        setContentView(R.layout.act_join_group)
        super.onCreate(savedInstanceState)
    }

    override fun initListeners() {
        toolbar_title_tv.text = "邀请入团"
        // Reads teamName as filled by initViews; if this runs before initViews, the label stays
        // empty.
        tvGroupName.text = teamName
        toolbar_back_layout.setOnClickListener {
            this@JoinGroupActivity.finish()
        }

        // Each share button shares first and then logs a click event whose type value names the
        // platform.
        layoutWechat.setOnClickListener {
            shareDirect(SHARE_MEDIA.WEIXIN)
            val map: MutableMap<String, String> = HashMap()
            map[StatEventKeys.typeKey] = "weixin"
            MobclickAgent.onEvent(this, StatEventKeys.promotionInviteTeamShareClick, map)

        }
        layoutWeixinMoment.setOnClickListener {
            shareDirect(SHARE_MEDIA.WEIXIN_CIRCLE)
            val map: MutableMap<String, String> = HashMap()
            map[StatEventKeys.typeKey] = "pengyouquan"
            MobclickAgent.onEvent(this, StatEventKeys.promotionInviteTeamShareClick, map)
        }
        layoutQQ.setOnClickListener {
            shareDirect(SHARE_MEDIA.QQ)
            val map: MutableMap<String, String> = HashMap()
            map[StatEventKeys.typeKey] = "qq"
            MobclickAgent.onEvent(this, StatEventKeys.promotionInviteTeamShareClick, map)
        }
        layoutSina.setOnClickListener {
            shareDirect(SHARE_MEDIA.SINA)
            val map: MutableMap<String, String> = HashMap()
            map[StatEventKeys.typeKey] = "weibo"
            MobclickAgent.onEvent(this, StatEventKeys.promotionInviteTeamShareClick, map)
        }


    }

    /**
     * Set only by makeQRCode and read by doShare, so a share made before the QR code exists sends
     * an empty link.
     */
    private var joinGroupUrl: String? = ""

    override fun initViews() {
        intent.extras?.apply {
            if (containsKey(TEAM_LOGO_PATH_KEY)) {
                // The stored logo value goes through ApiUrls.toXFolderUrl before Glide and the
                // share card use it.
                teamLogoPath = ApiUrls.toXFolderUrl(getString(TEAM_LOGO_PATH_KEY))
            }
            if (containsKey(TEAM_NAME_KEY)) {
                teamName = getString(TEAM_NAME_KEY)
            }
            if (containsKey(TEAM_NO_KEY)) {
                teamNo = getString(TEAM_NO_KEY)
            }
        }
    }

    fun makeQRCode() {
        // Example: teamNo 42 and teamName "A B" give ...activity/fzsteam/#/?id=42&name=A+B,
        // because URLEncoder turns spaces into plus signs; teamNo is inserted unencoded.
        joinGroupUrl = "${ApiUrls.getJoinGroupBaseUrl()}activity/fzsteam/#/?id=${teamNo}&name=${URLEncoder.encode(teamName, "utf-8")}"
        val bitmap = QrCodeUtil.createQrBitmap(joinGroupUrl, this)

        ivQRCode.setImageBitmap(bitmap)

        // With no logo path the default avatar is loaded; a path that fails to load also falls
        // back to it through error().
        if (TextUtils.isEmpty(teamLogoPath)) {
            Glide.with(this)
                    .load(R.mipmap.ic_default_group_avatar)
                    .error(R.mipmap.ic_default_group_avatar)
                    .centerCrop()
                    .into(ivLogo)
        } else {
            Glide.with(this)
                    .load(teamLogoPath)
                    .error(R.mipmap.ic_default_group_avatar)
                    .centerCrop()
                    .into(ivLogo)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the share SDK so it can complete callbacks returning from the
        // platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds a web share card with the team name in the title, the join link and the logo, and
     * hands it to ShareHelper with a listener bound to this activity.
     */
    fun doShare(sharePlatform: SHARE_MEDIA) {
        val mShareInfo = ShareH5Info().apply {
            shareType = "shareWeb"
            shareTitle = "$teamName，诚挚邀请您加入团队，佣金高赚得多"
            shareText = SHARE_TEXT
            shareLongUrl = joinGroupUrl
            shareLogoUrl = teamLogoPath
        }
        ShareHelper.getInstance().shareWeb(this, mShareInfo, sharePlatform,
                OnUMShareListener(this))
    }

    fun shareDirect(sharePlatform: SHARE_MEDIA) {
        // Only QQ waits on the storage permission; the other platforms share at once.
        if (SHARE_MEDIA.QQ == sharePlatform) {
            //获得存储权限
            requestPermissions()
        } else {
            doShare(sharePlatform)
        }
    }

    private fun requestPermissions() {
        try {
            // Below Android 6.0 permissions are granted at install time, so sharing goes ahead
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for write and read storage; the answer arrives in
                    // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
                } else {
                    doShare(SHARE_MEDIA.QQ)
                }
            } else {
                doShare(SHARE_MEDIA.QQ)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            try {
                // Only the first result, write storage, is checked; on denial nothing is shared
                // and no message is shown.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doShare(SHARE_MEDIA.QQ)
                }
                // Results for this request code return here without reaching super; other codes
                // fall through to it.
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun loadData() {
        makeQRCode()
    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 111
        const val TEAM_LOGO_PATH_KEY = "teamLogoPath"
        const val TEAM_NAME_KEY = "teamName"
        const val TEAM_NO_KEY = "teamNo"
        const val SHARE_TEXT = "高佣金，无风险，高收入等你来参与---星桥APP"

    }
}
